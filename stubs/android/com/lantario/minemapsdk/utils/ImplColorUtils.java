package com.lantario.minemapsdk.utils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stand-in for the map renderer SDK's colour helpers: colour ints to and from style colour strings. */
public final class ImplColorUtils {

    private static final Pattern RGBA = Pattern.compile(
            "rgba?\\(\\s*([\\d.]+)\\s*,\\s*([\\d.]+)\\s*,\\s*([\\d.]+)\\s*(?:,\\s*([\\d.]+)\\s*)?\\)");

    private ImplColorUtils() {
    }

    /** "rgba(r, g, b, a)" with alpha from 0 to 1. */
    public static String colorToRgbaString(int color) {
        float alpha = ((color >> 24) & 0xff) / 255f;
        return String.format(Locale.US, "rgba(%d, %d, %d, %s)", (color >> 16) & 0xff, (color >> 8) & 0xff, color & 0xff,
                new java.text.DecimalFormat("#.###", java.text.DecimalFormatSymbols.getInstance(Locale.US)).format(alpha));
    }

    /** "#rrggbb" (alpha dropped). */
    public static String colorToString(int color) {
        return String.format("#%06X", 0xFFFFFF & color);
    }

    /** Reads "rgba(r, g, b, a)", "rgb(r, g, b)" or "#rrggbb" / "#aarrggbb". */
    public static int rgbaToColor(String value) {
        Matcher m = RGBA.matcher(value.trim());
        if (m.matches()) {
            int alpha = m.group(4) == null ? 255 : Math.round(Float.parseFloat(m.group(4)) * 255);
            return (alpha << 24) | (Math.round(Float.parseFloat(m.group(1))) << 16)
                    | (Math.round(Float.parseFloat(m.group(2))) << 8) | Math.round(Float.parseFloat(m.group(3)));
        }
        String hex = value.trim().substring(1);
        long parsed = Long.parseLong(hex, 16);
        return (int) (hex.length() == 6 ? parsed | 0xff000000L : parsed);
    }
}
