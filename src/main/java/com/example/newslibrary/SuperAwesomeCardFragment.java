/*
 * Lists the news of one column, whose ID is passed as the "kind" argument. On refresh, the newest
 * three items go into a looping ViewPager header and the rest into an XListView. Every request
 * carries releasTime and upOrDown. Pull-down sets upOrDown to "1" and anchors on the newest
 * carousel item, and pull-up sets it to "0" and anchors on the oldest listed item. Responses from
 * the network or the cache arrive in reContent. A refresh prepends to the accumulated datas and
 * caches it per column, while a page from pull-up is only appended. Tapping an item opens
 * NewsDetailActivity with the item as JSON, and coming back reloads from the first page.
 */
package com.example.newslibrary;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.example.baselibrary.UI.XListView;
import com.example.baselibrary.base.BaseCatcheFragment;
import com.example.baselibrary.base.BaseQuickAdapter;
import com.example.baselibrary.base.BaseViewHolder;
import com.example.baselibrary.cache.CacheManager;
import com.example.baselibrary.util.ImageLoadUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.newslibrary.adapter.LoopVPAdapter;
import com.example.newslibrary.bean.Classify;
import com.example.newslibrary.bean.ClassifyBean;
import com.example.newslibrary.ui.EmptyLayout;
import com.example.newslibrary.ui.MyViewPager;
import com.example.newslibrary.ui.ScaleTransformer;
import com.example.newslibrary.utils.ProxyUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SuperAwesomeCardFragment extends BaseCatcheFragment<Classify> implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    private static final String ARG_POSITION = "kind";

    private String columnId;
    private XListView listView;
    private EmptyLayout mErrorLayout;
    private BaseQuickAdapter<Classify> adapter;
    private String releasTime = "";
    private String upOrDown = "1"; //是上拉还是下拉  1下拉  0上拉
    private MyViewPager viewPager;
    /**
     * Holds at most three items, the newest, which feed the carousel header.
     */
    List<Classify> viewpagerData = new ArrayList<>();
    private View heardView;
    /**
     * The full list gathered through refreshes. It is what gets cached under getCacheKey.
     */
    private List<Classify> datas = new ArrayList<>();


    public static SuperAwesomeCardFragment newInstance(String position) {
        SuperAwesomeCardFragment fragment = new SuperAwesomeCardFragment();
        Bundle b = new Bundle();
        b.putString(ARG_POSITION, position);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The column ID sent with every queryContent call and used in the cache key.
        columnId = getArguments().getString(ARG_POSITION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.createView(inflater.inflate(R.layout.fragment_newskind_list, container, false));
        return view;
    }

    @Override
    protected void findWidgets() {
        listView = (XListView) findView(R.id.news_kindlist);
        mErrorLayout = (EmptyLayout) findView(R.id.error_layout);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mErrorLayout.setErrorType(5);
                initRequestData(true);
            }
        });
    }

    @Override
    protected void initComponent() {
        adapter = new BaseQuickAdapter<Classify>(getActivity(), listView, R.layout.item_news) {
            @Override
            public void convert(BaseViewHolder helper, Classify classify, int position) {
                helper.setText(R.id.tv_news_title, classify.getTITLE());
                TextView tv_num = (TextView) helper.getView(R.id.tv_num);
                ImageView iv_image = (ImageView) helper.getView(R.id.iv_image);
                // Only the first three rows get a numbered badge, each with its own background.
                // Every other row hides the badge.
                if (position == 0) {
                    tv_num.setVisibility(View.VISIBLE);
                    tv_num.setText("1");
                    tv_num.setBackgroundResource(R.drawable.news_10);
                } else if (position == 1) {
                    tv_num.setVisibility(View.VISIBLE);
                    tv_num.setText("2");
                    tv_num.setBackgroundResource(R.drawable.news_11);
                } else if (position == 2) {
                    tv_num.setVisibility(View.VISIBLE);
                    tv_num.setText("3");
                    tv_num.setBackgroundResource(R.drawable.news_12);
                } else {
                    tv_num.setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_news_count, numFormat(classify.getREADSIZE()));
                helper.setText(R.id.tv_news_time, classify.getRELEASETIME());
                ImageLoadUtils.INSTANCE.loadImageView(iv_image, classify.getTHUMBNAIL());
            }
        };

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setPullLoadEnable(true);

        //加载并添加HeardView
        heardView = LayoutInflater.from(getActivity()).inflate(R.layout.item_news_heard, null);
        viewPager = (MyViewPager) heardView.findViewById(R.id.view_pager);
        viewPager.setPageTransformer(false, new ScaleTransformer());
        viewPager.setOffscreenPageLimit(2);
        listView.addHeaderView(heardView);
    }

    @Override
    protected void initListener() {
        listView.setXListViewListener(this);
    }

    @Override
    public void onRefresh() {
        // The newest release time anchors the refresh. With no carousel item the first page is
        // requested.
        releasTime = viewpagerData.isEmpty() ? "" : viewpagerData.get(0).getRELEASETIME();
        upOrDown = "1";
        requestData(true);
    }

    @Override
    public void onLoadMore() {
        // Loads the page after the oldest item in the list. If the list is empty, it falls back to
        // the oldest carousel item. With neither, the spinner is stopped and nothing is requested.
        if (adapter.getCount() > 0) {
            releasTime = adapter.getItem(adapter.getCount() - 1).getRELEASETIME();
        } else if (!viewpagerData.isEmpty()) {
            releasTime = viewpagerData.get(viewpagerData.size() - 1).getRELEASETIME();
        } else {
            listView.stopLoadMore();
            return;
        }
        upOrDown = "0";
        requestData(true);
    }

    @Override
    public String getCacheKey() {
        // Gives each column its own cache entry, for example "news_7" for column ID "7".
        return "news_" + columnId;
    }

    @Override
    public void asyncRetrive() {
        initRequestData(false);
    }

    private void initRequestData(boolean cache) {
        // An empty releasTime with upOrDown "1" means a first load, and reContent then drops the
        // accumulated data.
        releasTime = "";
        upOrDown = "1";
        requestData(cache);
    }

    protected void requestData(boolean cache) {
        String key = getCacheKey();
        boolean readCacheData = isReadCacheData(key, cache);
        if (readCacheData) {
            readCacheData(key);
        } else {
            ProxyUtils.getHttpProxy().queryContent(this, "1", releasTime, upOrDown, columnId);
        }
    }

    protected void reContent(ClassifyBean bean) {
        mErrorLayout.setErrorType(4);
        listView.stopLoadMore();
        listView.stopRefresh();
        // An empty result shows a toast that depends on the direction. It also closes pull-to-load
        // for pull-down and pull-up alike.
        if (bean == null || bean.getData().size() < 1) {
            if ("1".equals(upOrDown)) {
                ToastUtils.custom("已是最新数据");
            } else {
                ToastUtils.custom("数据已加载完毕");
            }
            listView.closePullLoadMore(0);
            return;
        }
        List<Classify> datas = bean.getData();

        List<Classify> newsDatas = new ArrayList<>(); //需要添加到listView中的数据
        if ("1".equals(upOrDown)) {
            // On the first load the accumulated list starts over. A refresh after that puts the
            // new items in front of what is already there.
            if ("".equals(releasTime)) {
                this.datas = new ArrayList<>();
            }
            this.datas.addAll(0, datas);
            // The whole accumulated list is written to the cache, not only this response, so a
            // cached read rebuilds the full list.
            bean.setData(this.datas);
            CacheManager.saveObject(getActivity(), bean, getCacheKey());

            //只有下拉刷新时才保存
            viewpagerData.clear();
            // Splits the list so the first three go to the carousel. With 5 items, 3 go to the
            // carousel and 2 to the list. With 2 items, both go to the carousel, the list gets
            // none, and closePullLoadMore(0) runs.
            if (this.datas.size() <= 3) {
                viewpagerData.addAll(this.datas);
            } else {
                viewpagerData.addAll(this.datas.subList(0, 3));
                newsDatas.addAll(this.datas.subList(3, this.datas.size()));
            }
            //添加ViewPager
            addViewPager(viewpagerData);
        } else {
            newsDatas.addAll(datas);
        }
        //拉出来的数据添加到adapter中
        if (newsDatas.size() > 0) {
            // pullRefresh is used for pull-down and pullLoad for pull-up.
            if ("1".equals(upOrDown)) {
                adapter.pullRefresh(newsDatas);
            } else if ("0".equals(upOrDown)) {
                adapter.pullLoad(newsDatas);
            }
        } else {
            listView.closePullLoadMore(newsDatas.size());
        }
    }

    private void requestSuccess() {
    }

    /**
     * 把获取到的数据添加到ViewPager
     *
     * @param datas
     */
    private void addViewPager(List<Classify> datas) {
        // The carousel is built again on every refresh with the current viewpagerData and bound to
        // viewPager.
        new LoopVPAdapter<Classify>(getActivity(), (ArrayList<Classify>) datas, viewPager) {

            @Override
            protected View getItemView(final Classify data) {
                View itemView = LayoutInflater.from(SuperAwesomeCardFragment.this.getActivity()).inflate(R.layout.item_viewpager_news, null);
                ImageView viewpagerImg = (ImageView) itemView.findViewById(R.id.viewpager_img);
                TextView viewpagerTitle = (TextView) itemView.findViewById(R.id.viewpager_title);

                ImageLoadUtils.INSTANCE.loadImageView(viewpagerImg, data.getTHUMBNAIL());
                viewpagerTitle.setText(data.getTITLE());

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SuperAwesomeCardFragment.this.getActivity(), NewsDetailActivity.class);
                        // Passes the item as JSON under "object", which is where
                        // NewsDetailActivity reads it.
                        JSON jsonObject = (JSON) JSON.toJSON(data);
                        intent.putExtra("object", jsonObject.toJSONString());
                        SuperAwesomeCardFragment.this.startActivity(intent);
                    }
                });
                return itemView;
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
        // List positions count two rows before the first adapter item, so position 2 opens item 0.
        // Clicks on those first rows, or past the last item, do nothing.
        int index = position - 2;
        if (index < 0 || index >= adapter.getCount()) {
            return;
        }
        JSON jsonObject = (JSON) JSON.toJSON(adapter.getItem(index));
        intent.putExtra("object", jsonObject.toJSONString());
        //共享元素的activity跳转动画
        ActivityOptions activityOptions = ActivityOptions.
                makeSceneTransitionAnimation(getActivity(), view, "shareNames");
        // Started with request code 1, so onActivityResult reloads the list when the detail page
        // closes.
        startActivityForResult(intent, 1, activityOptions.toBundle());
    }

    @Override
    protected void executeOnLoadDataSuccess(String tag, Serializable data) {
        // Cached and network results are both treated as a ClassifyBean for this column.
        reContent((ClassifyBean) data);
    }

    private String numFormat(String count) {
        // Read counts must be decimal integer text, because Integer.parseInt throws on anything
        // else. 9999 gives "9999人阅读". 12345 gives "1.2345万人阅读", with the remainder padded to four
        // digits, so 100000 gives "10.0000万人阅读".
        int num = Integer.parseInt(count);
        if (num < 10000) {
            return num + "人阅读";
        } else {
            return String.format(Locale.US, "%d.%04d", num / 10000, num % 10000) + "万人阅读";
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the result code, it goes back to the first page and passes the cache flag as
        // true.
        initRequestData(true);
    }

    @Override
    protected void onFainal(VolleyError error, String tag) {
        // A failed request shows the error overlay and stops both pull spinners, so the list can
        // be pulled again.
        mErrorLayout.setErrorType(3);
        listView.stopLoadMore();
        listView.stopRefresh();
    }


}
