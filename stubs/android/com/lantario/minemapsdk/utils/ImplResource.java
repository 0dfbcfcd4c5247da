package com.lantario.minemapsdk.utils;

import android.content.Context;

/** Stand-in for the map renderer SDK's resource lookup: a resource id by type and name. */
public final class ImplResource {

    private ImplResource() {
    }

    public static int getIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
