/*
 * Shows records stored in the local database in two tabs, not yet reported and reported, and lets
 * the user delete them or report the checked ones one at a time. asyncRetrive loads the current
 * tab into the adapter. tv_editClick toggles edit mode, in which the toolbar button deletes
 * instead of reports, and reashView keeps that button's label and colour in step with the
 * adapter's checked count. Reporting runs as a chain: tv_sumbitClick sends the first checked
 * record, and each result handler (requestSaveReport, showErrorMessage, or timeOutGoReprot for
 * records older than ten hours) advances submitNum, sends the next record and shows a summary
 * after the last. Deleting on the reported tab adds the record's save time to a shared list kept
 * in preferences; that list is sent before the next report and cleared by refreshSaveReportLog.
 */
package com.example.bjeverboxtest.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.bean.InfoBean;
import com.example.baselibrary.util.ImageAnd64Binary;
import com.example.baselibrary.util.NetUtil;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ShareUtils;
import com.example.baselibrary.util.TimeUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.adapter.IllegalSceneUploadAdapter;
import com.example.bjeverboxtest.bean.NowWfEntity;
import com.example.bjeverboxtest.constant.Constant;
import com.example.bjeverboxtest.greendao.IllegalNowUtils;
import com.example.bjeverboxtest.swipemenulistview.SwipeMenu;
import com.example.bjeverboxtest.swipemenulistview.SwipeMenuCreator;
import com.example.bjeverboxtest.swipemenulistview.SwipeMenuItem;
import com.example.bjeverboxtest.swipemenulistview.SwipeMenuListView;
import com.example.bjeverboxtest.util.DialogUtils;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 非现场处罚信息list
 */
public class IllegalSceneUploadActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Edit mode flag: when true, tapping a row toggles its check and the toolbar button deletes
     * the checked rows; when false, tapping a row opens the editor and the button reports.
     * asyncRetrive and tv_editClick are the places that reset it.
     */
    private boolean sceneEditFlag = false;
    /**
     * 编辑
     */
    public TextView edit;

    /**
     * 提交,上报
     */
    public TextView sumbit;

    /**
     * 上报
     */
    public TextView tv_illegal_shangbao;

    /**
     * 全选按钮
     */
    public CheckBox allSelect;
    /**
     * 数据列表
     */
    public SwipeMenuListView mListView;

    /**
     * 数据列表适配器
     */
    private IllegalSceneUploadAdapter mAdapter;
    /**
     * Rows of the current tab as last loaded from the database; asyncRetrive replaces it and the
     * delete methods remove from it by index or id.
     */
    private List<NowWfEntity> list = new ArrayList<>();
    /**
     * Snapshot of the checked rows taken when a report run starts; submitNum indexes into it for
     * the rest of the chain.
     */
    private List<NowWfEntity> checkList = new ArrayList<>();
    /**
     * Index in checkList of the record currently being reported; a run ends when it reaches
     * checkList.size() - 1.
     */
    private int submitNum = 0;
    /**
     * Selects the branch in requestReportIllEntryAll that removes the row at deleteIndex without
     * reloading; it is cleared again after every call there.
     */
    private boolean isOnly = false;
    private Context mContext;
    /**
     * Row position passed to the last deleteAtPos call, used by requestReportIllEntryAll when
     * isOnly is set.
     */
    private int deleteIndex = 0;
    /**
     * Read from the "DATA_POSITION" shared preference in initComponent.
     */
    private String JYBH = "";
    private Button btn_illegal_noupload;
    private View line_illegal_noupload;
    private Button btn_illegal_uploaded;
    private View line_illegal_uploaded;
    /**
     * 上传按钮即自下而上弹出菜单栏
     */
    private RelativeLayout rl_scene_upload_toolbar;
    // 广播
    private MyReceiver myReceiver;
    /**
     * 展示已提交数据或未提交数据
     * true展示已上传数据，false展示未上传数据
     */
    private boolean uploadListType = false;

    /**
     * Photo paths of the record in flight, kept so requestSaveReport can delete those files once
     * the server accepts the record.
     */
    private String tempImgOne;
    private String tempImgTwo;
    private String tempImgThree;
    /**
     * 是否正在上报中
     */
    private boolean isUploading = false;
    /**
     * 上报成功的个数
     */
    private int submitSuccessCount = 0;
    /**
     * 上报失败的个数
     */
    private int submitErrorCount = 0;
    /**
     * 超10小时的个数
     */
    private int timeOutCount = 0;

    /**
     * The toolbar and the report button start hidden. Both fields are assigned only in
     * findWidgets, so the base-class calls above must already have bound them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_illegal_scene_upload);
        /**
         * 获取全局实例上下文
         */
        mContext = this;
        rl_scene_upload_toolbar.setVisibility(View.GONE);
        tv_illegal_shangbao.setVisibility(View.GONE);
    }

    @Override
    protected void findWidgets() {
        // Binds every view that the listeners and the list logic below use; each id must exist in
        // the layout or the later calls on these fields fail.
        mListView = (SwipeMenuListView) findView(R.id.lv_illegal_upload);
        edit = (TextView) findView(R.id.tv_illegal_edit);
        sumbit = (TextView) findView(R.id.tv_illegal_sumbit);
        allSelect = (CheckBox) findView(R.id.checkBox_illegal_all);
        btn_illegal_noupload = (Button) findView(R.id.btn_illegal_noupload);
        btn_illegal_uploaded = (Button) findView(R.id.btn_illegal_uploaded);
        line_illegal_noupload = (View) findView(R.id.line_illegal_noupload);
        line_illegal_uploaded = (View) findView(R.id.line_illegal_uploaded);
        rl_scene_upload_toolbar = (RelativeLayout) findView(R.id.rl_scene_upload_toolbar);
        tv_illegal_shangbao = (TextView) findView(R.id.tv_illegal_shangbao);
    }

    @Override
    protected void initListener() {
        // All clickable controls share one handler, onClick, which dispatches on the view id.
        edit.setOnClickListener(this);
        sumbit.setOnClickListener(this);
        allSelect.setOnClickListener(this);
        btn_illegal_noupload.setOnClickListener(this);
        btn_illegal_uploaded.setOnClickListener(this);
        tv_illegal_shangbao.setOnClickListener(this);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // 初始化广播及注册广播
        myReceiver = new MyReceiver();
        // Registers for the "finish ui broadcast" action before loading data; onDestroy
        // unregisters the same receiver.
        JYBH = new ShareUtils(this, "DATA_POSITION").getString("JYBH");
        IntentFilter filter = new IntentFilter("finish ui broadcast");
        registerReceiver(myReceiver, filter);
        initData();
        reashView();
        // 获取本地存储的已上传和未上传信息
        String saveScenePhotoTimeList = PreferUtils.getString("saveScenePhotoTimeList", "");
        if (!TextUtils.isEmpty(saveScenePhotoTimeList)) {
            String toArrayList = saveScenePhotoTimeList.substring(1, saveScenePhotoTimeList.length() - 1);
            Constant.saveScenePhotoTimeList.clear();
            Constant.saveScenePhotoTimeList.addAll(Arrays.asList(toArrayList.split(",\\s*")));
        }

        String delSaveScenePhotoTimeList = PreferUtils.getString("delSaveScenePhotoTimeList", "");
        if (!TextUtils.isEmpty(delSaveScenePhotoTimeList)) {
            String toArrayList = delSaveScenePhotoTimeList.substring(1, delSaveScenePhotoTimeList.length() - 1);
            Constant.delSaveScenePhotoTimeList.clear();
            Constant.delSaveScenePhotoTimeList.addAll(Arrays.asList(toArrayList.split(",\\s*")));
        }
        // Both street code preferences are reset each time the screen is built. requestSaveReport
        // resets them again after a run finishes successfully.
        PreferUtils.put("illegalSceneStreetInCode", "");
        PreferUtils.put("illegalSceneStreetNoCode", "");
    }

    private void initData() {
        // The adapter is built around the initial empty list. Later loads go through setData,
        // which also passes the tab type and the edit flag.
        mAdapter = new IllegalSceneUploadAdapter(this, list);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        // Each row gets one swipe action, a delete button 180 wide with a white 15-size title, so
        // index 0 in the click listener is the only possible case.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(R.color.delete_bg);
                deleteItem.setWidth(180);
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(15);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        mListView.setMenuCreator(creator);
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // A swipe delete passes "1" and the row position, whereas the toolbar
                        // delete in onClick passes "0" and 0.
                        DialogUtils.showDeleteIllegalSceneDialog(IllegalSceneUploadActivity.this, "1", position);
                        break;
                }
                return false;
            }
        });
        allSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
    }

    /**
     * 删除指定某一项
     *
     * @param index
     */
    public void deleteAtPos(int index) {
        // Removes one row everywhere: the database record by id, its three photo files and the
        // in-memory row. When the reported tab is showing, the row's save time is also appended to
        // the shared deletion list and the whole list is written back to preferences as its
        // toString form, so tv_sumbitClick can send it later. requestReportIllEntryAll then
        // refreshes and shows the success toast.
        this.deleteIndex = index;
        IllegalNowUtils.delete(list.get(index).getId());
        // 删除保存在本地(SDCard上)的照片
        delPhotoFile(list.get(index).getImgone());
        delPhotoFile(list.get(index).getImgtwo());
        delPhotoFile(list.get(index).getImgthree());
        // 上传时将该被删除的数据的上传时间存到sp中
        if (uploadListType) {
            Constant.delSaveScenePhotoTimeList.add(list.get(index).getSaveTime());
            PreferUtils.put("delSaveScenePhotoTimeList", Constant.delSaveScenePhotoTimeList.toString()); // 存当前上报的时间集合
        }
        list.remove(index);
        mAdapter.setData(list, uploadListType, sceneEditFlag);
        requestReportIllEntryAll();
    }

    /**
     * 删除指定的环境信息Id
     *
     * @param id
     */
    public void deleteAtId(long id) {
        // Removes the row with this id from the list and the database, then refreshes the button
        // and the adapter. It leaves the photo files alone because requestSaveReport deletes them
        // before calling here.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                list.remove(i);
                IllegalNowUtils.delete(id);
            }
        }
        reashView();
        mAdapter.setData(list, uploadListType, sceneEditFlag);
    }

    /**
     * 删除多项选择
     */
    public void deleteAtChoose() {
        // Deletes every checked row from the database and removes its photos. On the reported tab
        // it also records each row's save time in the deletion list, rewriting the preference
        // after each one. With nothing checked only the refresh in deletaFinished runs.
        List<NowWfEntity> infoList = mAdapter.getCheckedInfo();
        if (infoList.size() > 0) {
            for (NowWfEntity entity : infoList) {
                IllegalNowUtils.delete(entity.getId());
                // 删除保存在本地(SDCard上)的照片
                delPhotoFile(entity.getImgone());
                delPhotoFile(entity.getImgtwo());
                delPhotoFile(entity.getImgthree());
                // 上传时将该被删除的数据的上传时间存到sp中
                if (uploadListType) {
                    Constant.delSaveScenePhotoTimeList.add(entity.getSaveTime());
                    PreferUtils.put("delSaveScenePhotoTimeList", Constant.delSaveScenePhotoTimeList.toString()); // 存当前上报的时间集合
                }
            }
        }
        deletaFinished(infoList);
    }

    /**
     * Removes the deleted rows from the in-memory list by matching ids, refreshes the button and
     * the adapter, then calls requestReportIllEntryAll, which reloads the tab from the database.
     */
    private void deletaFinished(List<NowWfEntity> infoList) {
        for (int i = 0; i < this.list.size(); i++) {
            for (int j = 0; j < infoList.size(); j++) {
                if (this.list.get(i).getId() == infoList.get(j).getId()) {
                    this.list.remove(i);
                }
            }
        }
        reashView();
        mAdapter.setData(this.list, uploadListType, sceneEditFlag);
        requestReportIllEntryAll();
    }

    /**
     * Reloads the current tab: finished records for the reported tab, unfinished ones otherwise.
     * The reported tab starts with every row checked and the other tab with none, so the report
     * count reflects all reported rows. Edit mode is always switched off here, the toolbar hidden,
     * and the separate report button shown only on the reported tab. onResume calls this too, so
     * edits made in the editor show up on return.
     */
    @Override
    protected void asyncRetrive() {
        if (uploadListType) {
            list = IllegalNowUtils.queryFinish();
        } else {
            list = IllegalNowUtils.queryUnfinish();
        }
        mAdapter.setData(list, uploadListType, sceneEditFlag);
        if (uploadListType) {
            allSelect.setChecked(true);
        } else {
            allSelect.setChecked(false);
        }
        if (allSelect.isChecked()) {
            mAdapter.setChecked(1);
        } else {
            mAdapter.setChecked(0);
        }
        // The count is read after setChecked so that both labels show the new selection, for
        // example "上报(4)" when four reported rows are all checked.
        int checkedCount = mAdapter.getCheckedInfo().size();
        sceneEditFlag = false;
        edit.setText("编辑");
        mAdapter.setData(list, uploadListType, sceneEditFlag);
        tv_illegal_shangbao.setText("上报" + "(" + checkedCount + ")");
        sumbit.setText("上报" + "(" + checkedCount + ")");
        rl_scene_upload_toolbar.setVisibility(View.GONE);
        if (uploadListType) {
            tv_illegal_shangbao.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With isOnly clear, this resets the submit label and reloads the tab through asyncRetrive,
     * which also overwrites that label with the count. Either branch ends with the "删除成功" toast
     * and clears isOnly.
     */
    private void requestReportIllEntryAll() {
        if (isOnly) {
            list.remove(deleteIndex);
            mAdapter.setData(list, uploadListType, sceneEditFlag);
        } else {
            if (sceneEditFlag) {
                sumbit.setText("删除");
            } else {
                sumbit.setText("上报");
            }
            asyncRetrive();
        }
        ToastUtils.custom("删除成功");
        isOnly = false;
    }

    /**
     * listView的Item的点击事件
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In edit mode a tap toggles the row's isCheck between 0 and 1 and keeps the select-all
        // box in step: it turns on when the checked count equals the row count and off otherwise.
        // Outside edit mode the tap opens IllegalSceneEditeActivity with the record id, the tab
        // type and the name of this screen as the source.
        NowWfEntity entity = (NowWfEntity) parent.getItemAtPosition(position);
        if (sceneEditFlag) {
            if (entity.getIsCheck() == 0) {
                entity.setIsCheck(1);
                if (mAdapter.getCheckedInfo().size() == list.size()) {
                    allSelect.setChecked(true);
                }
            } else {
                entity.setIsCheck(0);
                if (mAdapter.getCheckedInfo().size() != list.size()) {
                    allSelect.setChecked(false);
                }
            }
            reashView();
            mAdapter.notifyDataSetChanged();
        } else {
            Intent intent = new Intent(this, IllegalSceneEditeActivity.class);
            intent.putExtra("data", entity.getId());
            intent.putExtra("uploadListType", uploadListType); // true上传的编辑
            intent.putExtra("illegalSceneFrom", "IllegalSceneUploadActivity");
            startActivity(intent);
        }
    }

    /**
     * 事件点击:编辑和上报
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // The submit and report buttons both refuse to start while a run is in progress and do
        // nothing when no row is checked. The submit button decides between delete and report by
        // its own label text, which reashView and tv_editClick set to "删除(n)" in edit mode.
        switch (view.getId()) {
            case R.id.tv_illegal_edit:
                tv_editClick();
                break;
            case R.id.tv_illegal_sumbit:
                if (isUploading) {
                    ToastUtils.custom("正在上报中，请稍后");
                    return;
                }
                if (mAdapter.getCheckedInfo().size() == 0) {
                    return;
                }
                if (sumbit.getText().toString().contains("删除")) {
                    DialogUtils.showDeleteIllegalSceneDialog(IllegalSceneUploadActivity.this, "0", 0);
                } else {
                    showUploadDialog();
                }
                break;
            case R.id.tv_illegal_shangbao:
                if (isUploading) {
                    ToastUtils.custom("正在上报中，请稍后");
                    return;
                }
                if (mAdapter.getCheckedInfo().size() != 0) {
                    showUploadDialog();
                }
                break;
            case R.id.checkBox_illegal_all:
                // The box has already toggled when the click arrives, so its new state selects
                // check-all (1) or uncheck-all (0).
                if (allSelect.isChecked()) {
                    mAdapter.setChecked(1);
                } else {
                    mAdapter.setChecked(0);
                }
                reashView();
                break;
            // Switching to the not-yet-reported tab: the report button is hidden, the tab colours
            // and underline move, and asyncRetrive reloads the list and leaves edit mode.
            case R.id.btn_illegal_noupload:
                tv_illegal_shangbao.setVisibility(View.GONE);
                if (!sceneEditFlag) {
                    rl_scene_upload_toolbar.setVisibility(View.GONE);
                }
                uploadListType = false;
                btn_illegal_noupload.setTextColor(getResources().getColor(R.color.app_system_blue));
                btn_illegal_uploaded.setTextColor(getResources().getColor(R.color.black));
                line_illegal_noupload.setVisibility(View.VISIBLE);
                line_illegal_uploaded.setVisibility(View.INVISIBLE);
                asyncRetrive();
                break;
            // Switching to the reported tab: uploadListType becomes true before the reload, so
            // asyncRetrive queries finished records and checks them all.
            case R.id.btn_illegal_uploaded:
                if (sceneEditFlag) {
                    tv_illegal_shangbao.setVisibility(View.GONE);
                    rl_scene_upload_toolbar.setVisibility(View.VISIBLE);
                } else {
                    tv_illegal_shangbao.setVisibility(View.VISIBLE);
                }
                uploadListType = true;
                btn_illegal_noupload.setTextColor(getResources().getColor(R.color.black));
                btn_illegal_uploaded.setTextColor(getResources().getColor(R.color.app_system_blue));
                line_illegal_noupload.setVisibility(View.INVISIBLE);
                line_illegal_uploaded.setVisibility(View.VISIBLE);
                asyncRetrive(); // 查询已提交的数据库
                break;
        }
    }

    /**
     * Confirmation step before a report run. It stops at once with a toast when there is no
     * network. The message changes for Wi-Fi and for other connections, and only the OK button
     * starts tv_sumbitClick.
     */
    public void showUploadDialog() {
        if (NetUtil.getNetworkState(getApplicationContext()) == NetUtil.NETWORK_NONE) {
            ToastUtils.custom("请打开网络连接");
            return;
        }
        final Dialog dialog = new Dialog(IllegalSceneUploadActivity.this, R.style.Dialog_Loading);
        // 得到加载view
        View dialogView = View.inflate(IllegalSceneUploadActivity.this, R.layout.dialog_delete_illegal, null);
        TextView tv_delMsg = (TextView) dialogView.findViewById(R.id.tv_delete_illegal_title);
        TextView tv_delOk = (TextView) dialogView.findViewById(R.id.tv_delete_illegal_ok);
        TextView tv_delCancle = (TextView) dialogView.findViewById(R.id.tv_delete_illegal_cencle);
        // 设置加载信息
        if (NetUtil.getNetworkState(getApplicationContext()) == NetUtil.NETWORK_WIFI) {
            tv_delMsg.setText("上传至集成指挥平台？");
        } else {
            tv_delMsg.setText("当前为非wifi环境，确认使用流量上报？");
        }

        // 点击监听
        tv_delOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_sumbitClick();
                dialog.dismiss();
            }
        });
        tv_delCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 点击编辑
     */
    private void tv_editClick() {
        // Toggles edit mode. Leaving edit mode checks every row and labels both buttons "上报(n)";
        // the report button is shown only on the reported tab. Entering edit mode unchecks every
        // row, shows the toolbar and labels it "删除(0)". The report-chain handlers set
        // sceneEditFlag to true just before calling here, so the leaving branch runs and the
        // screen ends in normal mode with all rows checked.
        if (sceneEditFlag) {
            sceneEditFlag = false;
            edit.setText("编辑");
            mAdapter.setData(list, uploadListType, sceneEditFlag);
            allSelect.setChecked(true);
            if (allSelect.isChecked()) {
                mAdapter.setChecked(1);
            } else {
                mAdapter.setChecked(0);
            }
            int checkedCount = mAdapter.getCheckedInfo().size();
            tv_illegal_shangbao.setText("上报" + "(" + checkedCount + ")");
            sumbit.setText("上报" + "(" + checkedCount + ")");
            rl_scene_upload_toolbar.setVisibility(View.GONE);
            if (uploadListType) {
                tv_illegal_shangbao.setVisibility(View.VISIBLE);
            }
        } else {
            sceneEditFlag = true;
            edit.setText("完成");
            mAdapter.setData(list, uploadListType, sceneEditFlag);
            allSelect.setChecked(false);
            if (allSelect.isChecked()) {
                mAdapter.setChecked(1);
            } else {
                mAdapter.setChecked(0);
            }
            int checkedCount = mAdapter.getCheckedInfo().size();
            rl_scene_upload_toolbar.setVisibility(View.VISIBLE);
            sumbit.setText("删除" + "(" + checkedCount + ")");
            tv_illegal_shangbao.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新控件
     */
    public void reashView() {
        // Derives the button state from the adapter's checked count: red and clickable when above
        // zero, grey and unclickable at zero. The label is "删除(n)" in edit mode and "上报(n)"
        // otherwise, with n the count.
        int checkedCount = mAdapter.getCheckedInfo().size();
        if (checkedCount > 0) {
            sumbit.setClickable(true);
            sumbit.setBackgroundResource(R.color.red1);
        } else {
            sumbit.setClickable(false);
            sumbit.setBackgroundResource(R.color.sumbit_gray);
        }
        if (!sceneEditFlag) {
            tv_illegal_shangbao.setText("上报" + "(" + checkedCount + ")");
            sumbit.setText("上报" + "(" + checkedCount + ")");
        } else {
            sumbit.setText("删除" + "(" + checkedCount + ")");
        }
    }

    /**
     * 实现多项提交
     */
    public void tv_sumbitClick() {
        // Before reporting, the stored save-time and deletion-time lists are sent through
        // saveReportLog if either one is non-empty, with the brackets stripped from their toString
        // form; refreshSaveReportLog clears both afterwards.
        String jybh = PreferUtils.getString("JYBH", "");
        String saveScenePhotoTime = PreferUtils.getString("saveScenePhotoTimeList", "");
        String delSaveScenePhotoTime = PreferUtils.getString("delSaveScenePhotoTimeList", "");

        if (!TextUtils.isEmpty(saveScenePhotoTime)) {
            saveScenePhotoTime = saveScenePhotoTime.substring(1, saveScenePhotoTime.length() - 1);
        }
        if (!TextUtils.isEmpty(delSaveScenePhotoTime)) {
            delSaveScenePhotoTime = delSaveScenePhotoTime.substring(1, delSaveScenePhotoTime.length() - 1);
        }

        if (!TextUtils.isEmpty(saveScenePhotoTime) || !TextUtils.isEmpty(delSaveScenePhotoTime)) {
            ProxyUtils.getHttpProxy().saveReportLog(this, jybh, "1",
                    saveScenePhotoTime, delSaveScenePhotoTime);
        }

        // A run resets every counter and snapshots the checked rows. Callers reach here only after
        // checking that at least one row is checked, since get(0) on an empty list would throw
        // IndexOutOfBoundsException.
        isUploading = true;submitSuccessCount = 0;submitErrorCount = 0;timeOutCount = 0;
        submitNum = 0;
        this.checkList = mAdapter.getCheckedInfo();
        NowWfEntity entity = mAdapter.getCheckedInfo().get(submitNum);
        tempImgOne = entity.getImgone();
        tempImgTwo = entity.getImgtwo();
        tempImgThree = entity.getImgthree();
        LogUtils.e("非现场取证图片路径=\n" + tempImgOne + "\n" + tempImgTwo + "\n" + tempImgThree);
        // A record whose time1 is more than ten hours old is not sent; it is counted and handed to
        // timeOutGoReprot, which moves the chain on.
        if (isTimeOut(entity.getTime1())) {
            timeOutCount++;
            timeOutGoReprot();
        } else { //  没有超10小时
            ProxyUtils.getHttpProxy().saveReport(this, entity.getJybh(), entity.getJy_name(),
                    imageToBase64Str(tempImgOne, tempImgTwo, tempImgThree), entity.getImg_type(),
                    entity.getCarNum(), entity.getCarNumType(), entity.getAddress(), entity.getGps(),
                    entity.getStreet(), entity.getCustomRoad(), entity.getWfType(), entity.getTime1(),
                    entity.getTime2(), entity.getTime3(), entity.getSfty(), entity.getZftcc(),
                    entity.getParkingCode());
        }
    }

    /**
     * Handles one accepted record: it counts the success, deletes the record's three photo files,
     * removes the row by id and then either finishes or sends the next record. With three checked
     * rows, indices 0, 1 and 2 are sent and the run finishes when submitNum is 2.
     */
    protected void requestSaveReport(InfoBean infoBean) {
        submitSuccessCount++;
        ToastUtils.custom("上报成功");
        // 删除保存在本地(SDCard上)的照片
        delPhotoFile(tempImgOne);
        delPhotoFile(tempImgTwo);
        delPhotoFile(tempImgThree);
        sumbit.setText("上报");
        deleteAtId(checkList.get(submitNum).getId());
        if (submitNum == checkList.size() - 1) {
            isUploading = false;
            sceneEditFlag = true;
            tv_editClick();
            // Stored as success_error_date; timed-out records are not part of the error figure
            // here, but they are added to the failure count in the dialog below.
            PreferUtils.put("SceneUploadCount", submitSuccessCount + "_" + submitErrorCount + "_" + TimeUtils.getCurrentDateForYear());
            int submitErrorCount2 = submitErrorCount + timeOutCount;
            // Example: five records, three accepted, one rejected and one timed out produce
            // "上报成功3例，上报失败2例（超过10小时1例）".
            DialogUtils.showConfirmKnow(this, "上报成功" + submitSuccessCount + "例，上报失败" + submitErrorCount2 + "例（超过10小时" + timeOutCount + "例）");
            timeOutCount = 0;
            homeMsgIsReade(); // 首页消息上报
            PreferUtils.put("illegalSceneStreetInCode", "");
            PreferUtils.put("illegalSceneStreetNoCode", "");
        } else {
            submitNum++;
            if (checkList.size() > 0 && submitNum < checkList.size()) {
                NowWfEntity entity = checkList.get(submitNum);
                tempImgOne = entity.getImgone();
                tempImgTwo = entity.getImgtwo();
                tempImgThree = entity.getImgthree();
                if (isTimeOut(entity.getTime1())) {
                    timeOutCount++;
                    timeOutGoReprot();
                } else {
                    ProxyUtils.getHttpProxy().saveReport(this, entity.getJybh(), entity.getJy_name(),
                            imageToBase64Str(tempImgOne, tempImgTwo, tempImgThree), entity.getImg_type(),
                            entity.getCarNum(), entity.getCarNumType(), entity.getAddress(), entity.getGps(),
                            entity.getStreet(), entity.getCustomRoad(), entity.getWfType(), entity.getTime1(),
                            entity.getTime2(), entity.getTime3(), entity.getSfty(), entity.getZftcc(),
                            entity.getParkingCode());
                }
            }
        }
    }

    /**
     * 删除上报成功文件
     *
     * @param path
     */
    private void delPhotoFile(String path) {
        // Deletes the path only when it exists and is a regular file, so a directory or a missing
        // file is left alone.
        File file = new File(path);
        if (file.exists()) {  // 如果路径是正确的文件
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    /**
     * Handles a rejected record the same way requestSaveReport handles an accepted one, except
     * that it counts an error and keeps the row and its photos. It either shows the summary after
     * the last record or sends the next.
     */
    @Override
    protected void showErrorMessage(Integer code, String message, String errorMsg) {
        submitErrorCount++;
        ToastUtils.custom(message);
        if (submitNum == checkList.size() - 1) {
            isUploading = false;
            PreferUtils.put("SceneUploadCount", submitSuccessCount + "_" + submitErrorCount + "_" + TimeUtils.getCurrentDateForYear());
            int submitErrorCount2 = submitErrorCount + timeOutCount;
            DialogUtils.showConfirmKnow(this, "上报成功" + submitSuccessCount + "例，上报失败" + submitErrorCount2 + "例（超过10小时" + timeOutCount + "例）");
            timeOutCount = 0;
            homeMsgIsReade(); // 首页消息上报
            sceneEditFlag = true;
            tv_editClick();
        } else {
            submitNum++;
            if (checkList.size() > 0 && submitNum < checkList.size()) {
                NowWfEntity entity = checkList.get(submitNum);
                tempImgOne = entity.getImgone();
                tempImgTwo = entity.getImgtwo();
                tempImgThree = entity.getImgthree();
                if (isTimeOut(entity.getTime1())) {
                    timeOutCount++;
                    timeOutGoReprot();
                } else {
                    ProxyUtils.getHttpProxy().saveReport(this, entity.getJybh(), entity.getJy_name(),
                            imageToBase64Str(tempImgOne, tempImgTwo, tempImgThree), entity.getImg_type(),
                            entity.getCarNum(), entity.getCarNumType(), entity.getAddress(), entity.getGps(),
                            entity.getStreet(), entity.getCustomRoad(), entity.getWfType(), entity.getTime1(),
                            entity.getTime2(), entity.getTime3(), entity.getSfty(), entity.getZftcc(),
                            entity.getParkingCode());
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onBackClick(View view) {
        super.onBackClick(view);
    }

    /**
     * A network failure only clears isUploading and shows a toast. The chain stops at the current
     * record, and a new run starts again from index 0 with fresh counters.
     */
    @Override
    protected void onFainal(VolleyError volleyError, String code) {
        isUploading = false;
        ToastUtils.custom("当前位置网络信号差，请稍后再试");
    }

    /**
     * Matches the registration in initComponent; the receiver is always created there before it is
     * registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myReceiver != null) {
            //注销广播
            unregisterReceiver(myReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        asyncRetrive();
    }

    /**
     * 三张图片转成Base64字符串集合
     *
     * @param tempImgOne
     * @param tempImgTwo
     * @param tempImgThree
     * @return
     */
    private String imageToBase64Str(String tempImgOne, String tempImgTwo, String tempImgThree) {
        // Joins the three Base64 images in order with commas, for example "A,B,C". The order
        // matches the imgone, imgtwo and imgthree fields.
        return ImageAnd64Binary.getImageStr(tempImgOne) + "," + ImageAnd64Binary.getImageStr(tempImgTwo) + "," + ImageAnd64Binary.getImageStr(tempImgThree);
    }

    /**
     * Clears both time lists in memory and in preferences, so the same times are not sent again by
     * the next tv_sumbitClick.
     */
    protected void refreshSaveReportLog(InfoBean base) {
        Constant.saveScenePhotoTimeList.clear();
        Constant.delSaveScenePhotoTimeList.clear();
        PreferUtils.put("saveScenePhotoTimeList", "");
        PreferUtils.put("delSaveScenePhotoTimeList", "");
    }

    /**
     * 定义内部类，广播接收器，收到结束界面的广播时关闭本页面
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Closes this screen when another part of the app sends the "finish ui broadcast"
            // action.
            if ("finish ui broadcast".equals(intent.getAction())) {
                IllegalSceneUploadActivity.this.finish();
            }
        }
    }

    /**
     * 添加数据到sp，首页消息展示“非现场已上报”等
     */
    private void homeMsgIsReade() {
        // Sets exactly one of the two home-screen flags to "1": flag 4 when no record was
        // rejected, flag 6 otherwise. Timed-out records do not count as rejections here.
        if (submitErrorCount == 0) {
            PreferUtils.put("homeMsgIllegalIsReade4", "1");
            PreferUtils.put("homeMsgIllegalIsReade6", "0");
        } else {
            PreferUtils.put("homeMsgIllegalIsReade4", "0");
            PreferUtils.put("homeMsgIllegalIsReade6", "1");
        }
    }

    /**
     * 判断数据取证时间是否超10个小时
     *
     * @param time1
     * @return
     */
    private boolean isTimeOut(String time1) {
        // Parses time1 as "yyyy-MM-dd HH:mm:ss" and compares its age in seconds with 36000 (10 ×
        // 60 × 60). Example: a record taken 11 hours ago is 39600 seconds old, so it returns true.
        // Exactly ten hours is not over the limit, and an unparseable time returns false, so such
        // records are still sent.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time1Millis = null;
        try {
            time1Millis = String.valueOf(sdf.parse(time1).getTime());
        } catch (ParseException e) {
        }
        if (time1Millis == null) {
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        long secondsTime1 = (currentTimeMillis - Long.parseLong(time1Millis)) / 1000;
        if (secondsTime1 > 60 * 60 * 10) {
            return true;
        } else {
            return false;
        }
    }

    // 超10小时后上报处理
    private void timeOutGoReprot() {
        // Skips a timed-out record without sending it. At the last index it closes the run exactly
        // as the other handlers do. Otherwise it moves to the next record and calls itself again
        // while records keep timing out, so a run of consecutive old records is skipped in one
        // call stack until a sendable record or the end is reached.
        if (submitNum == checkList.size() - 1) {
            isUploading = false;
            PreferUtils.put("SceneUploadCount", submitSuccessCount + "_" + submitErrorCount + "_" + TimeUtils.getCurrentDateForYear());
            int submitErrorCount2 = submitErrorCount + timeOutCount;
            DialogUtils.showConfirmKnow(this, "上报成功" + submitSuccessCount + "例，上报失败" + submitErrorCount2 + "例（超过10小时" + timeOutCount + "例）");
            timeOutCount = 0;
            homeMsgIsReade(); // 首页消息上报
            sceneEditFlag = true;
            tv_editClick();
        } else {
            submitNum++;
            if (checkList.size() > 0 && submitNum < checkList.size()) {
                NowWfEntity entity = checkList.get(submitNum);
                tempImgOne = entity.getImgone();
                tempImgTwo = entity.getImgtwo();
                tempImgThree = entity.getImgthree();
                if (isTimeOut(entity.getTime1())) {
                    timeOutCount++;
                    timeOutGoReprot();
                } else {
                    ProxyUtils.getHttpProxy().saveReport(this, entity.getJybh(), entity.getJy_name(),
                            imageToBase64Str(tempImgOne, tempImgTwo, tempImgThree), entity.getImg_type(),
                            entity.getCarNum(), entity.getCarNumType(), entity.getAddress(), entity.getGps(),
                            entity.getStreet(), entity.getCustomRoad(), entity.getWfType(), entity.getTime1(),
                            entity.getTime2(), entity.getTime3(), entity.getSfty(), entity.getZftcc(),
                            entity.getParkingCode());
                }
            }
        }
    }
}
