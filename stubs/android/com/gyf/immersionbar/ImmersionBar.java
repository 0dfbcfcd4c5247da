// Stand-in for ImmersionBar (com.gyf.immersionbar), which no registry serves for the support library.
package com.gyf.immersionbar;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Status/navigation bar styling chain. Window styling is left to the theme: every call is a no-op.
 */
public class ImmersionBar {

    private ImmersionBar() {
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar();
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar();
    }

    public ImmersionBar titleBar(View view) {
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return this;
    }

    public ImmersionBar navigationBarColor(int navigationBarColor) {
        return this;
    }

    public ImmersionBar navigationBarDarkIcon(boolean isDarkIcon) {
        return this;
    }

    public void init() {
    }
}
