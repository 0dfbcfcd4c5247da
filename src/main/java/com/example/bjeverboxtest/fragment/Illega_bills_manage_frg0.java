/*
 * Lists print records stored in the local database that still need uploading. Data is reloaded
 * when the activity is created, on pull-to-refresh, and when an "illega_bill_load_data" event
 * carries "0". loadData rebuilds the shared illegaBills list that the adapter displays and sets
 * upState "3" on records saved more than 10 hours earlier. It also sets two flags: isShowTip
 * toggles tv_msg, and isClick records whether any record is in state "2", which decides the submit
 * button's background and whether its click shows a dialog. Tapping a row opens the detail screen
 * with the whole record, unless that record is in state "2".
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

import com.example.baselibrary.base.BaseFragment;
import com.example.baselibrary.util.StringUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.IllegaBillDetailsAct;
import com.example.bjeverboxtest.adapter.IllegaNoUploadAdapter;
import com.example.bjeverboxtest.bean.BlePrintBean;
import com.example.bjeverboxtest.greendao.BlePrintBeanUtils;
import com.example.bjeverboxtest.util.DialogUtils;
import com.example.bjeverboxtest.util.LoadRecyclerViewPlus;
import com.example.bjeverboxtest.util.TimeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class Illega_bills_manage_frg0 extends BaseFragment {
    private View view;
    private Activity context;
    private Button bt_submit;
    private SwipeRefreshLayout swipeRefreshLayout;
    private IllegaNoUploadAdapter adapter;
    private TextView tv_msg;
    private List<BlePrintBean> illegaBills = new ArrayList<>();
    /**
     * nowTime is stamped with the dateStyle pattern at the start of every loadData, then passed to
     * TimeUtil.getHourET together with each record's save time.
     */
    private String nowTime, dateStyle = "yyyy-MM-dd HH:mm:ss";

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        super.onCreateView(inflater, container,savedInstanceState);
        // The inflated view is kept in a field and reused if onCreateView runs again, but initView
        // still runs every time, rebuilding the adapter and listeners over the same illegaBills
        // list.
        if (view == null) {
            view = inflater.inflate(R.layout.frg_illega_bills_manage_list, container, false);
        }
        initView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        //注册
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView has returned, so initView has already assigned adapter,
        // tv_msg and bt_submit, which loadData writes to.
        loadData();
    }

    @Override
    protected void findWidgets() {

    }

    /**
     * Set by loadData when at least one record is more than 10 hours old; only tv_msg's visibility
     * reads it.
     */
    private boolean isShowTip = false;//是否显示顶部注意信息
    private void initView() {
        LinearLayout ll_notice = view.findViewById(R.id.ll_notice);
        ll_notice.setBackgroundColor(context.getColor(R.color.yellow_FCEFD0));

        TextView tv_notice = view.findViewById(R.id.tv_notice);
        tv_notice.setTextColor(context.getColor(R.color.red));
        tv_notice.setText("退出App前确保所有数据全部上传，10小时未上传将失效");
        tv_msg = view.findViewById(R.id.tv_msg);

        swipeRefreshLayout = view.findViewById(R.id.refreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
                // loadData reads the local database before returning, so the spinner can be
                // stopped straight after the call.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        LoadRecyclerViewPlus recyclerView = view.findViewById(R.id.recyclerview);
        adapter = new IllegaNoUploadAdapter(context, illegaBills, new IllegaNoUploadAdapter.OnItemClick() {
            @Override
            public void callback(int position) {
                String upState = illegaBills.get(position).getUpState();
                // This is true for null and for every state except "2", so only records in state
                // "2" are kept from the detail screen and get the notice dialog instead.
                if (null == upState || !"2".equals(upState) || "1".equals(upState)) {
                    Intent intent = new Intent(context, IllegaBillDetailsAct.class);
                    // The detail screen receives the full local record under "data", whereas the
                    // two server-backed lists pass only "unicode" and "flag".
                    intent.putExtra("data", (Serializable) illegaBills.get(position));
                    startActivity(intent);
                    context.overridePendingTransition(0, 0);
                } else if ("2".equals(upState)) {
                    DialogUtils.showNoticeDialog(context, "提示", "禁止查看，上传失败可重启上传", "知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                } else {
                    Intent intent = new Intent(context, IllegaBillDetailsAct.class);
                    intent.putExtra("data", (Serializable) illegaBills.get(position));
                    startActivity(intent);
                    context.overridePendingTransition(0, 0);
                }
            }
        });
        initRecyclerView(context, recyclerView, adapter);
        recyclerView.setMode(0);
        bt_submit = view.findViewById(R.id.bt_submit);
        bt_submit.setText("启动上传");
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isClick reflects the last loadData. When no record was in state "2", a dialog
                // explains the button, switching to the no-data text if the list is empty.
                if (!isClick) {
                    String msg = "因网络问题造成“上传失败”的文书，可再次启动进行上传";
                    if (illegaBills.size() == 0) {
                        msg = "当前没有需要上传的数据";
                    }
                    DialogUtils.showNoticeDialog(context, "提示", msg, "知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            }
        });
    }

    //接收通知
    @Subscriber(mode = ThreadMode.MAIN, tag = "illega_bill_load_data")
    private void recNotice(String type) {
        // All three list fragments subscribe to the same tag; "0" selects this one.
        if (type.equals("0")) {
            loadData();
        }
    }

    /**
     * True when the last loadData found at least one record whose upState is "2".
     */
    private boolean isClick = false;//是否有上传失败的数据

    private void loadData() {
        try {
            nowTime = StringUtils.getDatetime(dateStyle);
            Log.e("第一个页面", "加载数据");
            // Clearing the list and both flags first makes every call rebuild its state from
            // scratch, so a record that was removed or is no longer failed stops affecting the
            // flags.
            illegaBills.clear();
            isShowTip = false;
            isClick = false;
            List<BlePrintBean> blePrintBeans = BlePrintBeanUtils.queryAll();
            if (blePrintBeans != null && blePrintBeans.size() > 0) {
                for (int i = 0; i < blePrintBeans.size(); i++) {
                    BlePrintBean blePrintBean = blePrintBeans.get(i);
                    String noticeType = blePrintBean.getSaveTime();
                    // Records without a save time skip the expiry check and keep their stored
                    // state.
                    if (!com.example.baselibrary.JCameraView.StringUtils.isEmpty(noticeType)) {//大于十个小时
                        long limit = TimeUtil.getHourET(noticeType, nowTime);
                        // The comparison is strict: a result of 10 leaves the record unchanged, 11
                        // sets it to "3". Because this runs before the failure test, an expired
                        // record that was "2" becomes "3" and no longer sets isClick.
                        if (limit > 10) {
                            blePrintBean.setUpState("3");
                            isShowTip = true;
                        }
                    }
                    String state = blePrintBean.getUpState();
                    if (null != state && state.equals("2")) {//失败
                        isClick = true;
                    }
                }
                // The list holds the same objects the query returned, so the "3" states set above
                // are what the adapter shows.
                illegaBills.addAll(blePrintBeans);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (isShowTip) {
                tv_msg.setVisibility(View.VISIBLE);
            } else {
                tv_msg.setVisibility(View.GONE);
            }

            // The blue background appears only when the list has records and at least one of them
            // is in state "2"; otherwise the button is gray.
            if (illegaBills.size() > 0 && isClick) {
                bt_submit.setBackground(context.getDrawable(R.drawable.selector_round_button_blue_2_2));
            } else {
                bt_submit.setBackground(context.getDrawable(R.drawable.shape_round_gray_bg_selected));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the button falls back to gray and a toast reports the failure; by
            // then the list and flags may already have been cleared.
            bt_submit.setBackground(context.getDrawable(R.drawable.shape_round_gray_bg_selected));
            ToastUtils.custom("数据加载异常！");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Emptying the list and unregistering stop later events from reloading into this destroyed
        // fragment.
        illegaBills.clear();
        //销毁注册
        EventBus.getDefault().unregister(this);
    }
}
