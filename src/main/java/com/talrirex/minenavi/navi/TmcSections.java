package com.talrirex.minenavi.navi;

/**
 * Traffic (TMC) sections of a route bar, as the engine returns them.
 * Filled by the native engine, which is not part of this build.
 */
public class TmcSections {
}
