package com.talrirex.minenavi.mapdal;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The typeface the engine's map labels are drawn in: the font file given, or the system default.
 */
public final class GLFontImp {
    private static Typeface sTypeface = Typeface.DEFAULT;

    private GLFontImp() {
    }

    public static void init(Context context, String fontFilePath) {
        sTypeface = Tools.isStringValid(fontFilePath) ? Typeface.createFromFile(fontFilePath) : Typeface.DEFAULT;
    }
}
