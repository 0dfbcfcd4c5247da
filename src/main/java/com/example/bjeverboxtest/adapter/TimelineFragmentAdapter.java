package com.example.bjeverboxtest.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.example.bjeverboxtest.fragment.Page1Fragment;
import com.example.bjeverboxtest.fragment.Page2Fragment;
import com.example.bjeverboxtest.fragment.Page3Fragment;
import com.example.bjeverboxtest.fragment.Page4Fragment;
import com.example.bjeverboxtest.fragment.Page5Fragment;
import com.example.bjeverboxtest.fragment.Page6Fragment;
import com.example.bjeverboxtest.fragment.Page7Fragment;
import com.example.bjeverboxtest.fragment.Page8Fragment;

/**
 * Supplies a pager with eight pages, each backed by its own fragment class, and gives every page
 * the same Bundle as its arguments. FragmentPagerAdapter looks for an existing fragment for a
 * position before calling getItem, so getItem runs only when a page has to be created. destroyItem
 * and instantiateItem pass straight through to the base class.
 */
public class TimelineFragmentAdapter extends FragmentPagerAdapter {

    /**
     * The same Bundle object is handed to every page created.
     */
    private Bundle bundle;

    public TimelineFragmentAdapter(FragmentManager fm, Bundle bundle) {
        super(fm);
        this.bundle = bundle;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment f;
        // Positions 0 to 7 map to Page1Fragment to Page8Fragment. For example, position 3 creates
        // Page4Fragment. Any other position yields a plain Fragment, which getCount keeps the
        // pager from requesting.
        if (position == 0) {
            f = new Page1Fragment();
            f.setArguments(this.bundle);
        } else if (position == 1) {
            f = new Page2Fragment();
            f.setArguments(this.bundle);
        } else if (position == 2) {
            f = new Page3Fragment();
            f.setArguments(this.bundle);
        } else if (position == 3) {
            f = new Page4Fragment();
            f.setArguments(this.bundle);
        } else if (position == 4) {
            f = new Page5Fragment();
            f.setArguments(this.bundle);
        } else if (position == 5) {
            f = new Page6Fragment();
            f.setArguments(this.bundle);
        } else if (position == 6) {
            f = new Page7Fragment();
            f.setArguments(this.bundle);
        } else if (position == 7) {
            f = new Page8Fragment();
            f.setArguments(this.bundle);
        }  else {
            f = new Fragment();
            f.setArguments(this.bundle);
        }
        return f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The base class detaches the fragment instead of removing it, so the instance can be
        // reattached later.
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        // Must match the number of branches in getItem; raising it without adding a branch shows
        // empty plain Fragments.
        return 8;
    }
}
