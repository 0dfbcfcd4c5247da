package com.lantario.minemapsdk.style.sources;

/** Stand-in for the map renderer SDK's style source base: its id (state kept in Java, not native code). */
public abstract class ImplSource {

    private static long nextPtr = 1;

    private final long nativePtr = nextPtr++;
    private final String id;

    protected ImplSource(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public long getNativePtr() {
        return nativePtr;
    }
}
