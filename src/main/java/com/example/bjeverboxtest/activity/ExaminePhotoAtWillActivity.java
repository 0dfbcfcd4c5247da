/*
 * Lists photo-at-will records for review, with a violation-behavior filter and a list redraw every
 * second. asyncRetrive loads the behaviors that build a dropdown popup, and onResume loads the
 * records. obtainList keeps the full list in photoAtWillBeans, rebinds a new adapter, gives it
 * each record's violation time and restarts the redraw timer. Tapping a record stores its id in
 * selectId and asks for its lock status. isLockSuccess requests a lock, and lockSuccess opens the
 * review page with selectId. The filter builds its list from photoAtWillBeans, so the full data is
 * never lost.
 */
package com.example.bjeverboxtest.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.PreferUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.adapter.BaseRecyclerAdapter;
import com.example.bjeverboxtest.adapter.BaseSpaceItemDecoration;
import com.example.bjeverboxtest.adapter.ExaminePhotoAtWillAdapter;
import com.example.bjeverboxtest.adapter.IllegalBehiverAdapter;
import com.example.bjeverboxtest.bean.IllegalBehiverResponse;
import com.example.bjeverboxtest.bean.MessageBean;
import com.example.bjeverboxtest.bean.PhotoAtWillBean;
import com.example.bjeverboxtest.bean.PhotoAtWillBeanResponse;
import com.example.bjeverboxtest.bean.PhotoAtWillLockBeanResponse;
import com.example.bjeverboxtest.util.ProxyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 随意摄影审核
 */
public class ExaminePhotoAtWillActivity extends BaseActivity implements View.OnClickListener {
    //违法行为筛选下拉框
    private TextView tvIllegalBehiver;
    //随意摄影数据展示列表
    private RecyclerView rvPhotoAtWill;
    /**
     * This field stays null until the first list response arrives, and a new adapter replaces it
     * on every obtainList call.
     */
    private ExaminePhotoAtWillAdapter photoAtWillAdapter;
    //倒计时控制
    private CountDownTimer countDownTimer;
    //选中的随意摄影记录id
    private String selectId;
    //所有的数据
    private List<PhotoAtWillBean> photoAtWillBeans = new ArrayList<>();
    //所有数据的违法时间
    private List<Long> times = new ArrayList<>();
    //违法行为下拉框
    private PopupWindow illegalBehiverPopup;
    //违法行为下拉框适配器
    private IllegalBehiverAdapter illegalBehiverAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_examine_photo);
    }

    @Override
    protected void findWidgets() {
        initToolBar();
        initView();
    }

    private void initToolBar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.back_up);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The right-hand title item opens the history of past reviews.
        View right = toolbar.findViewById(R.id.title_right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startAty(ExaminePhotoAtWillActivity.this, ExamineRecordActivity.class);
            }
        });
    }

    private void initView() {
        tvIllegalBehiver = findViewById(R.id.tv_record_status);

        rvPhotoAtWill = findViewById(R.id.rv_record);
    }

    @Override
    protected void initListener() {
        tvIllegalBehiver.setOnClickListener(this);
    }

    @Override
    protected void asyncRetrive() {
        // The behavior list is loaded once through asyncRetrive, while the records are loaded
        // again on every resume.
        ProxyUtils.getHttpProxy().listSspWfxw(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Records are fetched on each resume, so the list is current again after returning from
        // the review page.
        ProxyUtils.getHttpProxy().getDataInformation(this, PreferUtils.getString("JYBH", ""));
    }

    private void initRecycleView() {
        // Each obtainList call builds a new adapter and click listener here, so earlier adapters
        // stop being used.
        photoAtWillAdapter = new ExaminePhotoAtWillAdapter(this);
        rvPhotoAtWill.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        photoAtWillAdapter.setAdapterItemListener(new BaseRecyclerAdapter.AdapterItemListener<PhotoAtWillBean>() {
            @Override
            public void onItemClickListener(PhotoAtWillBean t, int adapterType, int position, View view) {
                // selectId is set before the lock-status request, because isLockSuccess and
                // lockSuccess read it once the responses arrive.
                selectId = t.getId();
                ProxyUtils.getHttpProxy().getDataInformationJsztById(ExaminePhotoAtWillActivity.this, t.getId());
            }
        });

        rvPhotoAtWill.setAdapter(photoAtWillAdapter);
    }

    /**
     * 随意摄影数据刷新
     */
    public void obtainList(PhotoAtWillBeanResponse response) {
        // photoAtWillBeans holds the unfiltered records that switchIllegalBehiver filters from.
        // The adapter is given response.getData() directly.
        photoAtWillBeans.clear();
        photoAtWillBeans.addAll(response.getData());

        initRecycleView();

        photoAtWillAdapter.setPhotoAtWillBeans(response.getData());
        photoAtWillAdapter.notifyDataSetChanged();

        //设置倒计时控制时间集合
        initCountDownData();
        //设置随意摄影适配器的时间集合
        photoAtWillAdapter.setTimeList(times);
        // The timer starts only after the adapter has its data and time list, since each tick
        // redraws the adapter.
        startCountDown();
    }

    /**
     * 收集各条数据的违法时间
     */
    private void initCountDownData() {
        times.clear();
        for (int i = 0; i < photoAtWillBeans.size(); i++) {
            // times is filled in the same order as photoAtWillBeans, so entry i is the violation
            // time of record i.
            times.add(Long.valueOf(photoAtWillBeans.get(i).getWfsj()));
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        if (countDownTimer != null) {
            // The previous timer is cancelled so that repeated refreshes leave only one timer
            // redrawing the list.
            countDownTimer.cancel();
        }
        // The timer runs 20 × 60 × 60 × 1000 = 72,000,000 ms, which is 20 hours, and ticks every
        // 1000 ms. The list is redrawn once a second until then, and after that the empty onFinish
        // lets the redraws stop.
        countDownTimer = new CountDownTimer(20 * 60 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //每秒刷新列表
                photoAtWillAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    /**
     * 违法行为列表
     */
    public void obtainBehiver(IllegalBehiverResponse response) {
        // A "全部违法" entry with code "0" is put at index 0 of the response list itself.
        // switchIllegalBehiver matches this exact text to show every record.
        response.getData().add(0, new IllegalBehiverResponse.BehiverBean("0", "全部违法"));
        initIllegalBehiver(tvIllegalBehiver, response.getData());
    }

    /**
     * 违法行为下拉框设置
     */
    private void initIllegalBehiver(final TextView parentView, List<IllegalBehiverResponse.BehiverBean> list) {
        // The popup content is inflated without a parent, because the PopupWindow sizes it itself.
        View popView = LayoutInflater.from(this).inflate(R.layout.popup_illegal_behiver, null);

        RecyclerView rvRoot = popView.findViewById(R.id.rv_root);
        rvRoot.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The decoration adds a bottom gap of the DIMEN_1PX size under each behavior item.
        rvRoot.addItemDecoration(new BaseSpaceItemDecoration(0, 0, 0, (int) getResources().getDimension(R.dimen.DIMEN_1PX)));
        illegalBehiverAdapter = new IllegalBehiverAdapter();
        illegalBehiverAdapter.setDatas(list);
        illegalBehiverAdapter.setAdapterItemListener(new BaseRecyclerAdapter.AdapterItemListener<IllegalBehiverResponse.BehiverBean>() {
            @Override
            public void onItemClickListener(IllegalBehiverResponse.BehiverBean behiverBean, int adapterType, int position, View view) {
                // The picked description is shown in the header, the popup is closed, and the list
                // is then filtered by that same description text.
                parentView.setText(behiverBean.getWfms());
                illegalBehiverPopup.dismiss();

                //筛选切换违法行为
                switchIllegalBehiver(behiverBean.getWfms());
            }
        });

        rvRoot.setAdapter(illegalBehiverAdapter);

        // The PopupWindow is created only on the first call and is reused after that.
        if (illegalBehiverPopup == null)
            illegalBehiverPopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        illegalBehiverPopup.setFocusable(true);
        // A transparent background is set together with outside-touchable, so a tap outside the
        // popup can close it.
        illegalBehiverPopup.setBackgroundDrawable(new ColorDrawable(0));
        illegalBehiverPopup.setOutsideTouchable(true);
        popView.measure(0, 0);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_record_status) {
            showIllegalBehiverPop();
        }
    }

    /**
     * 违法行为下拉框展示
     */
    private void showIllegalBehiverPop() {
        // A null popup means the behavior list has not arrived yet, so a toast is shown. Otherwise
        // each tap on the header toggles the popup open or shut.
        if (illegalBehiverPopup != null) {
            if (!illegalBehiverPopup.isShowing()) {
                illegalBehiverPopup.showAsDropDown(tvIllegalBehiver);
            } else {
                illegalBehiverPopup.dismiss();
            }
        } else {
            Toast.makeText(this, "请稍等，违法行为数据还未加载完成！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 切换违法行为
     */
    private void switchIllegalBehiver(String wfms) {
        //拷贝
        List<PhotoAtWillBean> copyList = new ArrayList<>();
        // Filtering compares description text: the index-0 entry shows everything, and any other
        // entry keeps only records whose getWfxw equals it exactly.
        if (wfms.equals("全部违法")) {
            //显示全部数据
            copyList.addAll(photoAtWillBeans);
        } else {
            //筛选出符合当前wfms的item
            for (PhotoAtWillBean bean : photoAtWillBeans) {
                if (bean.getWfxw().equals(wfms)) {
                    copyList.add(bean);
                }
            }
        }
        //刷新回收列表
        photoAtWillAdapter.setPhotoAtWillBeans(copyList);
        // Only the adapter's list is replaced, and photoAtWillBeans stays whole for later filters.
        photoAtWillAdapter.notifyDataSetChanged();
    }

    /**
     * 判断记录是否未被锁定，未锁定则进行锁定
     */
    public void isLockSuccess(PhotoAtWillLockBeanResponse response) {
        // A jszt of "0" is taken as unlocked, so a lock is requested for selectId with "1". Any
        // other value shows the toast saying another officer is reviewing it.
        if (response.getData().getJszt().equals("0")) {
            ProxyUtils.getHttpProxy().lockOrUnLock(this, selectId, "1");
        } else {
            Toast.makeText(this, "该记录已被其他民警审核", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 记录锁定成功，跳转到审核页面
     */
    public void lockSuccess(MessageBean bean) {
        // Only the exact "成功" message opens the review page. Any other message does nothing and
        // leaves selectId as it was.
        if (bean.getMsg().equals("成功")) {
            //跳转到记录审核页面进行审核
            IntentUtils.startAtyWithSingleParam(this, ExaminePhotoAtWillDetailActivity.class, "id", selectId);
            // selectId is cleared after the review page is opened.
            selectId = "";
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before destruction so its ticks no longer redraw the adapter.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        super.onDestroy();
    }
}
