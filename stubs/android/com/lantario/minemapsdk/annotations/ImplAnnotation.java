package com.lantario.minemapsdk.annotations;

/** Stand-in for the map renderer SDK's annotation base: the id the map gives it when added. */
public abstract class ImplAnnotation {

    private long id = -1;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
