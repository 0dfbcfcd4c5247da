// Stand-in for banner 1.4.x (com.youth.banner), which no registry serves.
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transition that folds the leaving page towards its outer edge and unfolds the entering one.
 */
public class AccordionTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            return;
        }
        page.setPivotX(position < 0 ? 0 : page.getWidth());
        page.setScaleX(position < 0 ? 1 + position : 1 - position);
    }
}
