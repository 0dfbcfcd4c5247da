/*
 * Returns the default display's width and height in pixels as the array {width, height}, read from
 * the WindowManager system service of the given Context.
 */
package com.welridor.util;

import android.content.Context;
import android.view.WindowManager;

public class AppUtil {

    /**
     * 获取设备屏幕的分辨率
     *
     * @return {宽, 高}
     */
    public static int[] getScreenDispaly(Context context) {

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        int result[] = {width, height};

        return result;

    }
}
