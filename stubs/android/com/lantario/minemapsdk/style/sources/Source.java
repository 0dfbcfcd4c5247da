package com.lantario.minemapsdk.style.sources;

/** Stand-in for the older renderer API's style source: its id. */
public abstract class Source {

    private final String id;

    protected Source(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
