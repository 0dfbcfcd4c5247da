package com.talrirex.minenavi.navi;

/**
 * ADAS data of a segment transition, as the engine returns it.
 * Filled by the native engine, which is not part of this build.
 */
public class TransitionAdas {
}
