package com.lantario.minemapsdk.style.layers;

/** Stand-in for the map renderer SDK's property transition: duration and delay in milliseconds. */
public class ImplTransitionOptions {

    private final long duration;
    private final long delay;

    public ImplTransitionOptions(long duration, long delay) {
        this.duration = duration;
        this.delay = delay;
    }

    public long getDuration() {
        return duration;
    }

    public long getDelay() {
        return delay;
    }
}
