/*
 * Builds a two-column grid of photos for an appeal from history records. The list starts with one
 * add-button item of field type 1; tapping its ivType_0 view opens the Matisse picker with request
 * code 102. onActivityResult adds each returned path as a type 2 item and sorts the list newest
 * first. onCreate calls initView, initRecyclerView and initData in that order, because each step
 * uses the view or adapter created by the step before it.
 */
package com.example.bjeverboxtest.activity.EventReceiving;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;

import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.EventReceiving.adapter.PhototListAdapter;
import com.example.bjeverboxtest.activity.EventReceiving.bean.PhototLisstBean;
import com.example.bjeverboxtest.activity.EventReceiving.utils.Watermark;
import com.example.bjeverboxtest.util.DateUtils;
import com.example.bjeverboxtest.util.MatisseUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lidroid.xutils.util.LogUtils;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录上诉
 */

public class HistoricalRecordSappealActivity extends BaseActivity {

    private RecyclerView recycleViewPhoto;
    private PhototListAdapter phototListAdapter;
    private List<PhototLisstBean> photoList = new ArrayList<>();
    /**
     * Holds this activity; it is cast back to Activity when the picker is opened.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historical_records_sappeal);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        List<String> contentList = new ArrayList<>();
        contentList.add(PreferUtils.getString("XM", "") + "  " + PreferUtils.getString("JYBH", ""));
        contentList.add(PreferUtils.getString("DMSM1", ""));
        contentList.add(DateUtils.getCurrentTime());
        // Same watermark as the other screens: name and number, "DMSM1" and the time read at
        // creation.
        Watermark.getInstance().show(this, contentList, -30, 13);
        context = this;
        initToolbar();
        initView();
        initRecyclerView();
        initData();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.main_9);
        toolbar.setNavigationOnClickListener(v -> finish());
        //沉浸式状态栏
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .statusBarDarkFont(false)
                .init();
    }

    private void initRecyclerView() {
        phototListAdapter = new PhototListAdapter(photoList, context);
        // Two items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this,2);
        recycleViewPhoto.setLayoutManager(layoutManager);
        recycleViewPhoto.setNestedScrollingEnabled(false);
        recycleViewPhoto.setHasFixedSize(true);
        recycleViewPhoto.setFocusable(false);
        recycleViewPhoto.setAdapter(phototListAdapter);

        phototListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.ivType_0:
                    // The count includes the add-button item, so with that item and 7 photos the
                    // size is 8 and picking is refused.
                    if (photoList.size()==8){
                        ToastUtils.custom("最多图片数量为8");
                    }else {
                        // 102 is the request code that onActivityResult matches for picker
                        // results.
                        MatisseUtils.showMatisse((Activity) context,1,102);
                    }
                    break;
                default:
                    break;
            }
        });
    }

    private void initData() {
        PhototLisstBean phototLisstBean = new PhototLisstBean();
        // Field type 1 marks the add-button item; its creation time is what the sort compares, so
        // it stays behind photos picked later.
        phototLisstBean.setFieldType(1);
        phototLisstBean.setCreatTime(DateUtils.getCurrentTimeMillis());
        photoList.add(phototLisstBean);
        phototListAdapter.notifyDataSetChanged();
    }

    private void initView() {
        recycleViewPhoto = (RecyclerView) findViewById(R.id.recycleViewPhoto);
    }

    @Override
    protected void findWidgets() {

    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent intent) {
        super.onActivityResult(reqCode, resultCode, intent);
        LogUtils.e("requestCode="+reqCode);
        LogUtils.e("resultCode="+resultCode);
        // Returns early when no data Intent comes back, so the switch only sees results that carry
        // one.
        if (intent == null) return;
        switch (reqCode) {
            case 102:
                // Only a confirmed pick adds items.
                if (resultCode == Activity.RESULT_OK) {
                       List<String> lists = Matisse.obtainPathResult(intent);
                       for (int i=0;i<lists.size();i++){
                           PhototLisstBean phototLisstBean = new PhototLisstBean();
                           // Each picked path becomes a type 2 item with its own timestamp.
                           phototLisstBean.setFieldType(2);
                           phototLisstBean.setCreatTime(DateUtils.getCurrentTimeMillis());
                           phototLisstBean.setImgpath(lists.get(i));
                           photoList.add(phototLisstBean);
                       }
                       // Sorts by descending creation time. With the add item at 1000 ms and a
                       // photo at 5000 ms, compare(addItem, photo) returns 4000, which is
                       // positive, so the photo comes first. List.sort is stable, so items with
                       // equal times keep their insertion order.
                       photoList.sort((o1,o2)-> (int) (o2.getCreatTime()-o1.getCreatTime()));
                       phototListAdapter.notifyDataSetChanged();

                }
                break;
        }
    }
}
