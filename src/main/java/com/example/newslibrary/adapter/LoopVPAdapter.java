package com.example.newslibrary.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A carousel adapter that sets itself on the given pager, repeats its items endlessly and moves
 * to the next page every few seconds while it is the pager's adapter. Subclasses make the page
 * view of an item. The context is not kept: subclasses inflate with their own.
 */
public abstract class LoopVPAdapter<T> extends PagerAdapter {

    private static final long INTERVAL = 3000;
    /** Rounds of the items the pager can be swiped through in each direction. */
    private static final int ROUNDS = 100;

    private final ArrayList<T> datas;
    private final ViewPager viewPager;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (viewPager.getAdapter() != LoopVPAdapter.this) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            if (next < getCount()) {
                viewPager.setCurrentItem(next);
            } else {
                viewPager.setCurrentItem(datas.size() * ROUNDS / 2, false);
            }
            viewPager.postDelayed(this, INTERVAL);
        }
    };

    public LoopVPAdapter(Context context, ArrayList<T> datas, ViewPager viewPager) {
        this.datas = datas;
        this.viewPager = viewPager;
        viewPager.setAdapter(this);
        if (datas.size() > 1) {
            viewPager.setCurrentItem(datas.size() * ROUNDS / 2, false);
            viewPager.postDelayed(autoPlay, INTERVAL);
        }
    }

    protected abstract View getItemView(T data);

    @Override
    public int getCount() {
        return datas.size() > 1 ? datas.size() * ROUNDS : datas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getItemView(datas.get(position % datas.size()));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
