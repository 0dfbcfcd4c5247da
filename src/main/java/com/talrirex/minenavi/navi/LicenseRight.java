package com.talrirex.minenavi.navi;

/**
 * The camera data right of the data licence, as the engine's checker returns it (License).
 * Filled by the native engine, which is not part of this build.
 */
public class LicenseRight {
}
