package com.talrirex.minenavi.mapdal;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * The resources of the app NativeEnv was initialised with, for the SDK's own widgets.
 */
public final class ResourceManager {
    private ResourceManager() {
    }

    public static Resources getResources() {
        return NativeEnv.getContext().getResources();
    }

    public static Drawable getDrawable(int id) {
        return getResources().getDrawable(id);
    }
}
