/*
 * Builds the news home screen: a tab strip over a ViewPager with one SuperAwesomeCardFragment per
 * news column. asyncRetrive and the error overlay's retry both go through requestData, which
 * either reads cached columns under NEWS_TYPE or asks the HTTP proxy for them. Cached and fetched
 * data both end in getColumn. getColumn saves the bean back to the cache, adds one fragment per
 * column, binds the tabs and refreshes MyPagerAdapter. MyPagerAdapter reads titles from columns
 * and pages from fragments by the same position.
 */
package com.example.newslibrary;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.example.baselibrary.base.BaseCatcheFragment;
import com.example.baselibrary.base.BaseFragment;
import com.example.baselibrary.cache.CacheManager;
import com.example.newslibrary.bean.Classify;
import com.example.newslibrary.bean.NewsColumnBean;
import com.example.newslibrary.ui.EmptyLayout;
import com.example.newslibrary.ui.PagerSlidingTabStrip;
import com.example.newslibrary.utils.ProxyUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsFirstFragment extends BaseCatcheFragment<Classify> {

    private final String KEY_TYPE = "NEWS_TYPE";

    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private MyPagerAdapter adapter;
    /**
     * Read by MyPagerAdapter for the tab count and titles. It must line up index by index with
     * fragments.
     */
    private ArrayList<NewsColumnBean.NewsColumn> columns = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();

    private EmptyLayout mErrorLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.createView(inflater.inflate(R.layout.fragment_newslist, container, false));
        return view;
    }


    @Override
    protected void findWidgets() {
        tabs = (PagerSlidingTabStrip) findView(R.id.tabs1);
        pager = (ViewPager) findView(R.id.pager);
        mErrorLayout = (EmptyLayout) findView(R.id.error_layout);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the overlay retries with the cache flag set to true.
                mErrorLayout.setErrorType(5);
                requestData(true);
            }
        });
    }

    @Override
    protected void initComponent() {
        adapter = new MyPagerAdapter(getChildFragmentManager());

        pager.setAdapter(adapter);

        // Converts 4dp to pixels for the gap between pages. At a display density of 2.0 this gives
        // 8 pixels.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);

    }

    @Override
    public void asyncRetrive() {
        requestData(false);
    }

    protected void requestData(boolean cache) {
        // isReadCacheData decides between the cached copy and a network request. Either way, the
        // columns end up in getColumn.
        boolean readCacheData = isReadCacheData(KEY_TYPE, cache);
        if (readCacheData) {
            readCacheData(KEY_TYPE);
        } else {
            ProxyUtils.getHttpProxy().getColumn(this);
        }
    }

    protected void getColumn(NewsColumnBean bean) {
        mErrorLayout.setErrorType(4);
        // The overlay is cleared even when no columns arrived, so an empty answer leaves a blank
        // pager rather than an error.
        if (bean == null || bean.getData() == null) {
            return;
        }
        columns.addAll(bean.getData());
        //将获取的数据保持到缓存
        CacheManager.saveObject(getActivity(), bean, KEY_TYPE);
        // Each new column gets one page fragment, made from the column ID at the same index.
        for (int i = 0; i < bean.getData().size(); i++) {
            fragments.add(SuperAwesomeCardFragment.newInstance(columns.get(i).getID()));
        }
        // The tabs are bound only after data exists, so the strip is built from the filled
        // adapter.
        tabs.setViewPager(pager);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void executeOnLoadDataSuccess(String flag, Serializable o) {
        // Only results stored under the column key are handled here.
        if (KEY_TYPE.equals(flag)) {
            getColumn((NewsColumnBean) o);
        }
    }

    @Override
    protected void onFainal(VolleyError error, String tag) {
        mErrorLayout.setErrorType(3);
    }


    public class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return columns.get(position).getNAME();
        }

        @Override
        public int getCount() {
            return columns.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }

}
