/*
 * Shows a pull-to-refresh list of news items fetched one page at a time through the HTTP proxy,
 * with a cached first page for offline display. A pull-down sets page to 1 and upOrDown to "1",
 * and a pull-up increments page and sets "0"; both call requestData. The reply handlers use
 * upOrDown to decide whether to replace or append rows, and the failure handlers roll back a
 * pull-up's page. A pull-down reply is stored as JSON in preferences under getCacheKey()+"police",
 * which initViews reads back when there is no network. The inner adapter reads list and falls back
 * to that cached copy while offline.
 */
package com.example.bjeverboxtest.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.baselibrary.UI.TmallFooterLayout;
import com.example.baselibrary.UI.TmallHeaderLayout;
import com.example.baselibrary.base.BaseCatcheFragment;
import com.example.baselibrary.bean.SchoolNew;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.NetUtil;
import com.example.baselibrary.util.ParamUtils;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.WeiChartActivity;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.kevin.wraprecyclerview.WrapAdapter;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BootbarSchoolFragment extends BaseCatcheFragment {

    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private RecyclerView mRecyclerView;
    private RecyclerViewAdapter mAdapter;
    private WrapAdapter<RecyclerViewAdapter> mWrapAdapter;
    /**
     * Rows shared with the adapter; while offline with a cache, getItemCount repoints this at
     * schoolNew's data list, after which both names refer to the same list object.
     */
    private List<SchoolNew.DataBean> list = new ArrayList<>();
    private String releasTime = "";
    /**
     * "1" marks a pull-down or the first load, since this is its starting value, and "0" marks a
     * pull-up; it is read by refreshQueryContent and the failure handlers.
     */
    private String upOrDown = "1";
    /**
     * The offline cache parsed in initViews; it stays null when the network is up at startup or
     * nothing parseable was stored.
     */
    private SchoolNew schoolNew = null;
    /**
     * One-based page number sent with each request; only the pull listeners and the failure
     * handlers change it.
     */
    private int page = 1;
    private Gson gson = new Gson();
    /**
     * The last JSON written to the cache by a pull-down reply.
     */
    private String jsonStr;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createView(inflater.inflate(R.layout.fragment_bootbar_school, container, false));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void findWidgets() {
        // initViews must run first, because initEvents attaches its listener to the view that
        // initViews looks up.
        initViews();
        initEvents();
    }

    @Override
    protected void initComponent() {
        // The first load goes out with page 1 and upOrDown "1", so its reply replaces the list the
        // same way a pull-down does.
        requestData();
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findView(R.id.tool_bar);
        // Places the toolbar under the status bar with light status-bar text and dark
        // navigation-bar icons.
        ImmersionBar.with(this).titleBar(toolbar).statusBarDarkFont(false).navigationBarColor(R.color.tab_olor)
                .navigationBarDarkIcon(true).init();
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) findView(R.id.school_fragment_recycler_view);
        mPullToRefreshRecyclerView.setHeaderLayout(new TmallHeaderLayout(getActivity()));
        mPullToRefreshRecyclerView.setFooterLayout(new TmallFooterLayout(getActivity()));
        // Must follow the assignment above, since initRecyclerView takes its RecyclerView from
        // mPullToRefreshRecyclerView.
        initRecyclerView();
        // With no network, stop any refresh indicator and load the cached page from preferences;
        // the string is parsed once to check for null and again to keep the result.
        if (!NetUtil.isHasNet(getActivity())) {
            mPullToRefreshRecyclerView.onRefreshComplete();
            String string = PreferUtils.getString(getCacheKey() + "police", "");
            Gson gson = new Gson();
            if (gson.fromJson(string, SchoolNew.class) != null) {
                schoolNew = gson.fromJson(string, SchoolNew.class);
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    private void initEvents() {

        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A pull-down sets its direction before checking the network; offline it only
                // stops the indicator and leaves page unchanged.
                upOrDown = "1";
                if (!NetUtil.isHasNet(getActivity())) {
                    mPullToRefreshRecyclerView.onRefreshComplete();
                    ToastUtils.custom("请打开网络连接");
                } else {
                    // A pull-down restarts at page 1, so its reply replaces the list instead of
                    // appending to it.
                    page = 1;
                    requestData();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                upOrDown = "0";
                if (!NetUtil.isHasNet(getActivity())) {
                    mPullToRefreshRecyclerView.onRefreshComplete();
                    ToastUtils.custom("请打开网络连接");
                } else {
                    // The page moves forward before the request; on failure the handlers undo
                    // this, so page 3 becomes 4 and then returns to 3.
                    page = page + 1;
                    requestData();
                }

            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new RecyclerViewAdapter();
        // The adapter is wrapped, so change notifications below go through mWrapAdapter rather
        // than mAdapter.
        mWrapAdapter = new WrapAdapter<>(mAdapter);
        mRecyclerView.setAdapter(mWrapAdapter);
    }

    @Override
    public String getCacheKey() {
        // Combined with "police", this forms the preferences key "activepolice" used for the
        // offline cache.
        return "active";
    }

    protected void requestData() {
        String key = getCacheKey() + "police";
        // Always asks for content type "1" at the current page; the handlers below read page and
        // upOrDown as they stand when they run.
        ProxyUtils.getHttpProxy().queryContent(this,
                "1", page + "");
    }

    @Override
    protected void executeOnLoadDataSuccess(String requestUrl, Serializable obj) {
        // Replaces the rows with the reply whatever the direction; unlike refreshQueryContent, it
        // neither stops the indicator nor writes the cache.
        SchoolNew schoolNew = (SchoolNew) obj;
        List<SchoolNew.DataBean> data = schoolNew.getData();
        list.clear();
        list.addAll(data);
        mWrapAdapter.notifyDataSetChanged();
    }

    protected void refreshQueryContent(SchoolNew schoolNew) {
        // Stops the indicator first, so it stops even when the reply is empty.
        mPullToRefreshRecyclerView.onRefreshComplete();
        if (schoolNew.getData() != null && schoolNew.getData().size() > 0) {
            List<SchoolNew.DataBean> data = schoolNew.getData();
            // A pull-down clears the rows and caches this reply, while a pull-up appends to them.
            // For example, 10 rows plus a 10-row pull-up reply gives 20, and only pull-down
            // replies reach the cache.
            if ("1".equals(upOrDown)) {
                list.clear();
                jsonStr = gson.toJson(schoolNew);
                PreferUtils.put(getCacheKey() + "police", jsonStr);
            } else if ("0".equals(upOrDown)) {
                ToastUtils.custom("加载更多成功");
            }
            list.addAll(data);
            mWrapAdapter.notifyDataSetChanged();
        } else {
            // For an empty or missing data list the rows stay as they are, and only the message
            // depends on the direction.
            if ("1".equals(upOrDown)) {
                ToastUtils.custom("已是最新数据");
            } else {
                ToastUtils.custom("数据已加载完毕");
            }
        }
    }

    @Override
    protected void showErrorMessage(Integer errCode, String msg, String requestUrl) {
        super.showErrorMessage(errCode, msg, requestUrl);
        // Both error paths stop the indicator so it does not keep spinning, and a failed pull-up
        // steps the page back so the next pull-up asks for the same page again.
        mPullToRefreshRecyclerView.onRefreshComplete();
        if ("0".equals(upOrDown)) {
            page = page - 1;
        }
    }

    @Override
    protected void onFainal(VolleyError error, String requestUrl) {
        // Same recovery as showErrorMessage, for the VolleyError path: stop the indicator and undo
        // a pull-up's page increment.
        mPullToRefreshRecyclerView.onRefreshComplete();
        if ("0".equals(upOrDown)) {
            page = page - 1;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Reads the fragment's list directly and holds no copy, so it sees changes only after
     * mWrapAdapter is notified.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            // Offline with a cache, this points list at the cached rows before counting them, so
            // later binds, clicks and appends all use that same list.
            if (!NetUtil.isHasNet(getActivity()) && schoolNew != null) {
                list = schoolNew.getData();
            }
            return list.size();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_school_news, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            SchoolNew.DataBean dataBean = list.get(position);
            // While offline, the cached row at this position is preferred over the one from list.
            if (!NetUtil.isHasNet(getActivity()) && schoolNew != null && schoolNew.getData().get(position) != null) {
                dataBean = schoolNew.getData().get(position);
            }
            myHolder.tv_school_new_title.setText(dataBean.getTITLE());
            myHolder.tv_school_new_time.setText(dataBean.getRELEASETIME());
            myHolder.tv_school_new_count.setText(dataBean.getREADSIZE());
            // The video length is set only when it is non-empty; otherwise the text view keeps
            // whatever it already shows.
            if (!TextUtils.isEmpty(dataBean.getVideoTime())) {
                myHolder.tv_video_size.setText(dataBean.getVideoTime());
            }
            // Three layouts: no thumbnail with a subtitle shows text only; a thumbnail without a
            // subtitle shows the large image and video length; any other case, including both
            // present or both empty, shows the text with a small image.
            if ("".equals(dataBean.getTHUMBNAIL()) && !"".equals(dataBean.getSUBTITLE())) {
                myHolder.tv_school_new_content.setText(dataBean.getSUBTITLE());
                myHolder.iv_school_new_smallimg.setVisibility(View.GONE);
                myHolder.rl_school_new_bigimg.setVisibility(View.GONE);
                myHolder.tv_school_new_content.setVisibility(View.VISIBLE);
                myHolder.tv_video_size.setVisibility(View.GONE);
            } else if (!"".equals(dataBean.getTHUMBNAIL()) && "".equals(dataBean.getSUBTITLE())) {
                myHolder.rl_school_new_bigimg.setVisibility(View.VISIBLE);
                myHolder.tv_school_new_content.setVisibility(View.GONE);
                myHolder.iv_school_new_smallimg.setVisibility(View.GONE);
                myHolder.tv_video_size.setVisibility(View.VISIBLE);
                // Loads through the application context and skips the memory cache, storing only
                // the final transformed image on disk, with a placeholder shown until the image
                // arrives.
                Glide.with(getActivity().getApplicationContext())
                        .load(dataBean.getTHUMBNAIL())
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .skipMemoryCache(true)
                        .centerCrop()
                        .placeholder(R.drawable.bg_nodata_new)
                        .dontAnimate()
                        .into(myHolder.iv_school_new_bigimg);
            } else {
                myHolder.tv_school_new_content.setText(dataBean.getSUBTITLE());
                myHolder.tv_school_new_content.setVisibility(View.VISIBLE);
                myHolder.iv_school_new_smallimg.setVisibility(View.VISIBLE);
                myHolder.rl_school_new_bigimg.setVisibility(View.GONE);
                myHolder.tv_video_size.setVisibility(View.GONE);
                Glide.with(getActivity().getApplicationContext())
                        .load(dataBean.getTHUMBNAIL())
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .skipMemoryCache(true)
                        .centerCrop()
                        .placeholder(R.drawable.bg_nodata_new)
                        .dontAnimate()
                        .into(myHolder.iv_school_new_smallimg);
            }


        }

        private class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView tv_school_new_title;
            TextView tv_school_new_content;
            TextView tv_school_new_time;
            TextView tv_school_new_count;
            ImageView iv_school_new_smallimg;
            ImageView iv_school_new_bigimg;
            RelativeLayout rl_school_new_bigimg;
            TextView tv_video_size;

            public MyViewHolder(View itemView) {
                super(itemView);
                tv_school_new_title = itemView.findViewById(R.id.tv_school_new_title);
                tv_school_new_content = itemView.findViewById(R.id.tv_school_new_content);
                tv_school_new_time = itemView.findViewById(R.id.tv_school_new_time);
                tv_school_new_count = itemView.findViewById(R.id.tv_school_new_count);
                iv_school_new_smallimg = itemView.findViewById(R.id.iv_school_new_smallimg);
                iv_school_new_bigimg = itemView.findViewById(R.id.iv_school_new_bigimg);
                rl_school_new_bigimg = itemView.findViewById(R.id.rl_school_new_bigimg);
                tv_video_size = itemView.findViewById(R.id.tv_video_size);
                // The whole row is the click target.
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Records an analytics event before opening the detail page.
                MobclickAgent.onEvent(getActivity(), "original_list");
                // Looks up the clicked row in list by the holder's position and passes its page
                // path, id and title to WeiChartActivity.
                List<ParamUtils.NameValue> params = ParamUtils.build()
                        .put("url", list.get(getPosition()).getHTMLPATH())
                        .put("content_id", list.get(getPosition()).getID())
                        .put("tv_title_name", list.get(getPosition()).getTITLE())
                        .create();
                IntentUtils.startAtyWithParams(getActivity(), WeiChartActivity.class, params);
                // After a 1314 ms delay, raises only the displayed read count by one; the bound
                // data is unchanged, so rebinding the row shows its stored count again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // An empty count, as shown for a missing one, counts as 0.
                        String count = tv_school_new_count.getText().toString();
                        int i = TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count);
                        tv_school_new_count.setText((i + 1) + "");
                    }
                }, 1314);

            }
        }
    }

}
