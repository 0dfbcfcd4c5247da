/*
 * Decodes Base64 text into a UTF-8 string. The private constructor prevents instances.
 */
package com.talrirex.minenavi.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Base64 of UTF-8 text.
 */
public final class Base64Util {
    private Base64Util() {
    }

    public static String decodeWord(String encoded) throws UnsupportedEncodingException {
        // With Base64.DEFAULT, malformed input makes decode throw IllegalArgumentException; the
        // decoded bytes are then read as UTF-8.
        return new String(Base64.decode(encoded, Base64.DEFAULT), "UTF-8");
    }
}
