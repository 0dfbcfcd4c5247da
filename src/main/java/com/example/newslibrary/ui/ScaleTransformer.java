/*
 * Shrinks and fades ViewPager pages by their offset from the centre. The centred page is full size
 * and opaque, and pages beyond one step away stay at 0.9 scale and 0.5 alpha.
 */
package com.example.newslibrary.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScaleTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9F;  //设置视图最小缩放值
    private static final float MIN_ALPHA = 0.5f;  //最小透明度

    @Override
    public void transformPage(View view, float position) {
        if (position < -1 || position > 1) {
            view.setAlpha(MIN_ALPHA);
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);

        } else if (position <= 1) {
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            if (position < 0) {
                // Both branches give 1 - 0.1·|position|, for example 0.95 at ±0.5, reaching
                // MIN_SCALE at ±1 to match the outer branch.
                float scaleValue = (1 + 0.1f * position);
                view.setScaleX(scaleValue);
                view.setScaleY(scaleValue);
            } else {
                float scaleValue = (1 - 0.1f * position);
                view.setScaleX(scaleValue);
                view.setScaleY(scaleValue);
            }

            // Because scaleFactor is clamped at MIN_SCALE, alpha is 1 at position 0, 0.75 at 0.05
            // and already MIN_ALPHA from |position| 0.1 on.
            float a = MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA);
            view.setAlpha(a);

        }
    }

}
