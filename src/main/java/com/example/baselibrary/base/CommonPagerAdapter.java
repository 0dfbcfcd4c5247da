/*
 * ViewPager adapter over a fixed list of already-built views. Each page is the view at its
 * position, which is attached when the page is instantiated and detached when it is destroyed. The
 * view itself serves as the page key.
 */
package com.example.baselibrary.base;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CommonPagerAdapter extends PagerAdapter {

    private List<? extends View> views;

    public CommonPagerAdapter(List<? extends View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // Adds the same view instance from the list each time, so a view must not already have a
        // parent when its page is created.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void refreshViews(List<? extends View> views) {
        this.views = views;
        // getItemPosition keeps PagerAdapter's default, so pages already created stay in place
        // while the new count takes effect.
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        return v == o;
    }

}
