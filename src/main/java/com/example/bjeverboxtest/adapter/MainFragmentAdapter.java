/*
 * Backs a ViewPager with a fixed list of fragments and a parallel array of titles, creating and
 * destroying fragments as pages come and go. setPageTitle writes into the caller's array and then
 * notifies the adapter so titles are read again.
 */
package com.example.bjeverboxtest.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class MainFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * Indexed by page position. getPageTitle reads it without a bounds check, so it must hold at
     * least as many entries as there are fragments.
     */
    private String[] titles;
    List<Fragment> fragments;

    public MainFragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    public void setPageTitle(int index, String newTitle) {
        // An out-of-range index is ignored. For example, with three titles, index 3 changes
        // nothing and sends no notification.
        if (index >= 0 && index < titles.length) {
            titles[index] = newTitle;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }


}
