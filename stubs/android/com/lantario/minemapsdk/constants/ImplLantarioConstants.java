package com.lantario.minemapsdk.constants;

import java.util.Locale;

/** Stand-in for the map renderer SDK's constants. */
public final class ImplLantarioConstants {

    public static final Locale LANTARIO_LOCALE = Locale.US;

    private ImplLantarioConstants() {
    }
}
