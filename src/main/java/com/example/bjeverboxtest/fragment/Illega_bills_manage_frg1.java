/*
 * Shows a paged list of bills fetched from the server for the logged-in user. Requests go through
 * ProxyUtils.getHttpProxy().findunevidencelist, using the JYBH from the login JSON saved under
 * "login". This class sends requests only on pull-to-refresh (page reset to 1), on load-more (page
 * raised), and on an "illega_bill_load_data" event carrying "1". getWQZListSuccess takes the
 * response, replacing the list for page 1 and appending for later pages, while the two error hooks
 * lower page again when a later page fails.
 */
package com.example.bjeverboxtest.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.example.baselibrary.base.BaseFragment;
import com.example.baselibrary.util.ShareUtils;
import com.example.baselibrary.util.StringUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.IllegaBillDetailsAct;
import com.example.bjeverboxtest.adapter.IllegaWQZAdapter;
import com.example.bjeverboxtest.bean.IllegaBill;
import com.example.bjeverboxtest.bean.IllegaBillEntity;
import com.example.bjeverboxtest.bean.LoginBean;
import com.example.bjeverboxtest.util.LoadRecyclerViewPlus;
import com.example.bjeverboxtest.util.ProxyUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class Illega_bills_manage_frg1 extends BaseFragment {
    private View view;
    private Activity context;
    /**
     * nowTime is taken when loadData sends a request and is handed to the adapter when the
     * response is handled.
     */
    private String jsonLogin, nowTime;
    private LoginBean loginBean;
    private SwipeRefreshLayout swipeRefreshLayout;
    private IllegaWQZAdapter adapter;
    private List<IllegaBill> illegaBills = new ArrayList<>();
    private ShareUtils shareUtils;
    /**
     * One-based page number sent as a string; only page 1 makes a successful response replace the
     * list.
     */
    private int page = 1;
    private LoadRecyclerViewPlus recyclerView;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        shareUtils = new ShareUtils(context, "DATA_POSITION");
        jsonLogin = shareUtils.getString("login");
        // loadData dereferences loginBean inside its try block, so a missing or unparsable login
        // ends in that catch, which stops the spinner.
        loginBean = JSON.parseObject(jsonLogin, LoginBean.class);
        if (view == null) {
            view = inflater.inflate(R.layout.frg_illega_bills_manage_list, container, false);
        }
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void findWidgets() {

    }

    private void initView() {
        LinearLayout ll_notice = view.findViewById(R.id.ll_notice);
        ll_notice.setBackgroundColor(context.getColor(R.color.gray_1));

        TextView tv_notice = view.findViewById(R.id.tv_notice);
        tv_notice.setTextColor(context.getColor(R.color.white));
        tv_notice.setText("文书打印后须在30分钟内取证，否则文书失效");

        swipeRefreshLayout = view.findViewById(R.id.refreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the next successful response replace the list instead of
                // appending to it.
                page = 1;
                loadData();
            }
        });

        recyclerView = view.findViewById(R.id.recyclerview);
        adapter = new IllegaWQZAdapter(context, illegaBills, new IllegaWQZAdapter.OnItemClick() {
            @Override
            public void callback(int position) {
                Intent intent = new Intent(context, IllegaBillDetailsAct.class);
                intent.putExtra("unicode", illegaBills.get(position).getUnicode());
                intent.putExtra("flag", illegaBills.get(position).getState());
                startActivity(intent);
                context.overridePendingTransition(0, 0);
            }
        });
        initRecyclerView(context, recyclerView, adapter);
        recyclerView.setMode(1);
        recyclerView.setOnLoadListener(new LoadRecyclerViewPlus.OnLoadListener() {
            @Override
            public void onLoadListener() {
                // page is raised before the request is sent; if that request fails, the error
                // hooks lower it again.
                page++;
                Log.e("上拉刷新", "page==" + page);
                loadData();
            }
        });

        Button bt_submit = view.findViewById(R.id.bt_submit);
        bt_submit.setText("去违停打印（仅拍照）模块采集");
    }

    @Override
    public void onStart() {
        super.onStart();
        //注册
        EventBus.getDefault().register(this);
    }

    //接收通知
    @Subscriber(mode = ThreadMode.MAIN, tag = "illega_bill_load_data")
    private void recNotice(String type) {
        // "1" selects this fragment among the three that share the tag.
        if (type.equals("1")) {
            loadData();
        }
    }

    private void loadData() {
        Log.e("第二个页面", "加载数据");
        nowTime = StringUtils.getDatetime("yyyy-MM-dd HH:mm:ss");
        try {
            String jybh = loginBean.getData().getJYBH();
            // The list is not touched here; it changes only when getWQZListSuccess handles the
            // response.
            ProxyUtils.getHttpProxy().findunevidencelist(this, jybh,
                    String.valueOf(page));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("未取证", e.getMessage());
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Example: page 1 returns 10 bills, which replace the list; a load-more sets page to 2 and its
     * 10 bills are appended, giving 20. A null entity or a code other than "1" clears the list
     * whatever the page, and the toast reports a service error.
     */
    public void getWQZListSuccess(IllegaBillEntity illegaBillEntity) {
        recyclerView.setLoaded();
        swipeRefreshLayout.setRefreshing(false);
        if (illegaBillEntity != null) {
            String returnCode = illegaBillEntity.getCode();
            if (returnCode != null && returnCode.equals("1")) {
                recyclerView.setLoaded();
                if (page == 1) {
                    illegaBills.clear();
                }
                List<IllegaBill> bills = illegaBillEntity.getData();
                if (bills != null && bills.size() > 0) {
                    illegaBills.addAll(bills);
                }
                if (adapter != null) {
                    // The adapter gets the time stamped when the request was sent, not when the
                    // response arrived.
                    adapter.setNowTime(nowTime);
                    adapter.notifyDataSetChanged();
                }
            } else {
                illegaBills.clear();
                ToastUtils.custom("服务异常");
                if (adapter != null) {
                    adapter.setNowTime(nowTime);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            illegaBills.clear();
            if (adapter != null) {
                adapter.setNowTime(nowTime);
                adapter.notifyDataSetChanged();
            }
            ToastUtils.custom("服务异常");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing and unregistering stop later events from triggering requests for this destroyed
        // fragment.
        illegaBills.clear();
        //销毁注册
        EventBus.getDefault().unregister(this);
    }

    // A failed next page steps the page back, so the next load-more asks for it again.
    @Override
    protected void showErrorMessage(Integer code, String status, String message) {
        super.showErrorMessage(code, status, message);
        // The page > 1 guard keeps a failed first-page request from pushing page down to 0.
        if ("getWQZListSuccess".equals(message) && page > 1) {
            page--;
        }
    }

    @Override
    protected void onFainal(VolleyError error, String info) {
        super.onFainal(error, info);
        // The same rollback applies to the other failure callback, which here is matched on info
        // rather than message.
        if ("getWQZListSuccess".equals(info) && page > 1) {
            page--;
        }
    }
}
