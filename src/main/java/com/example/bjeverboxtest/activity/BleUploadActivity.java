/*
 * Lists locally stored print records, lets the user check some, and either deletes them or uploads
 * them one at a time through ProxyUtils. asyncRetrive loads every record from the database into
 * listData, and the adapter's checked items decide what the submit buttons act on. An upload is a
 * chain: tv_sumbitClick sends the first checked record, and each result callback (requestSuccess,
 * showErrorMessage) or timeOutGoReprot sends the next one, with submitNum indexing checkList and
 * isUploading blocking a second batch. After the last record a summary is saved to preferences and
 * shown in a dialog, and the screen returns to the non-editing mode with everything checked.
 */
package com.example.bjeverboxtest.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.bean.InfoBean;
import com.example.baselibrary.util.ImageAnd64Binary;
import com.example.baselibrary.util.KeyboardUtil;
import com.example.baselibrary.util.NetUtil;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ShareUtils;
import com.example.baselibrary.util.TimeUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.adapter.BleUploadAdapter;
import com.example.bjeverboxtest.bean.BlePrintBean;
import com.example.bjeverboxtest.bean.LoginBean;
import com.example.bjeverboxtest.constant.Constant;
import com.example.bjeverboxtest.greendao.BlePrintBeanUtils;
import com.example.bjeverboxtest.swipemenulistview.SwipeMenu;
import com.example.bjeverboxtest.swipemenulistview.SwipeMenuCreator;
import com.example.bjeverboxtest.swipemenulistview.SwipeMenuItem;
import com.example.bjeverboxtest.swipemenulistview.SwipeMenuListView;
import com.example.bjeverboxtest.util.DialogUtils;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles both list taps and button clicks itself; onClick switches on the clicked view's id.
 */
public class BleUploadActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * 是否在编辑状态
     */
    private boolean editFlag = false;
    private static final String TAG = "BleUploadActivity";
    private BleUploadAdapter mAdapter;
    public SwipeMenuListView mListView;
    public TextView tv_illegal_upload_shangbao;
    public RelativeLayout rl_illegal_upload_toolbar;
    /**
     * Records currently shown; replaced wholesale by asyncRetrive and shrunk by the delete methods
     * and by each successful upload.
     */
    private List<BlePrintBean> listData = new ArrayList<>();
    /**
     * Snapshot of the checked records taken when an upload starts; submitNum indexes into it, so
     * it stays fixed while listData shrinks during the chain.
     */
    private List<BlePrintBean> checkList = new ArrayList<>();
    public TextView edit;
    public TextView sumbit;
    public CheckBox allSelect;
    /**
     * Index in checkList of the record currently being sent; reset to 0 at the start of each
     * batch.
     */
    private int submitNum = 0;
    private boolean isUploading = false;
    /**
     * Item last tapped in the list; the popup's confirm button writes it back to the database.
     */
    private BlePrintBean itemEntityInfo;

    private KeyboardView keyboard_view;
    private TextView tv_illegal_photo_street_title;
    private TextView btn_illegal_photo_street_cancel;
    private TextView btn_illegal_photo_street_right;
    private EditText edt_illegal_photo_street_content;
    private RelativeLayout rl_illegal_photo_street_pop;
    private KeyboardUtil keyboardUtil;
    private PopupWindow mPopWindow;
    /**
     * Per-batch tallies used for the final summary; records skipped for age go into timeOutCount
     * instead.
     */
    private int submitSuccessCount = 0;
    private int submitErrorCount = 0;

    private String jsonLogin;
    /**
     * Supplies the JYBH and USERID sent with every save call.
     */
    private LoginBean loginBean;
    private ShareUtils shareUtils;
    private String isHomeMsgJump;
    /**
     * Photo paths of the record in flight, kept so requestSuccess deletes exactly that record's
     * files once the server accepts it.
     */
    private String tempImgOne;
    private String tempImgTwo;
    private String tempImgThree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_ble_upload);
        // Built after the layout is set, bound to the popup's text field and the custom keyboard
        // view.
        keyboardUtil = KeyboardUtil.shared(this, edt_illegal_photo_street_content, keyboard_view);
        shareUtils = new ShareUtils(BleUploadActivity.this, "DATA_POSITION");
        jsonLogin = shareUtils.getString("login");
        // Parsed from the "login" entry of the DATA_POSITION store; every save call dereferences
        // its data, so a login must exist before an upload.
        loginBean = JSON.parseObject(jsonLogin, LoginBean.class);
    }

    @Override
    protected void findWidgets() {
        mListView = findView(R.id.lv_illegal_upload);
        edit = findView(R.id.tv_illegal_edit);
        sumbit = findView(R.id.tv_illegal_sumbit);
        allSelect = findView(R.id.checkBox_illegal_all);
        tv_illegal_upload_shangbao = findView(R.id.tv_illegal_upload_shangbao);
        rl_illegal_upload_toolbar = findView(R.id.rl_illegal_upload_toolbar);

        keyboard_view = findView(R.id.keyboard_view_upload);
        tv_illegal_photo_street_title = findView(R.id.tv_illegal_photo_street_title);
        btn_illegal_photo_street_cancel = findView(R.id.btn_illegal_photo_street_cancel);
        btn_illegal_photo_street_right = findView(R.id.btn_illegal_photo_street_right);
        edt_illegal_photo_street_content = findView(R.id.edt_illegal_photo_street_content);
        rl_illegal_photo_street_pop = findView(R.id.rl_illegal_photo_street_pop);
    }


    @Override
    protected void initListener() {
        edit.setOnClickListener(this);
        sumbit.setOnClickListener(this);
        allSelect.setOnClickListener(this);
        tv_illegal_upload_shangbao.setOnClickListener(this);
        edt_illegal_photo_street_content.setOnClickListener(this);
        btn_illegal_photo_street_cancel.setOnClickListener(this);
        btn_illegal_photo_street_right.setOnClickListener(this);
        rl_illegal_photo_street_pop.setOnClickListener(this);
    }


    @Override
    protected void initComponent() {
        super.initComponent();
        // initData must run before reashView, because reashView reads the adapter's checked items.
        initData();
        reashView();
        isHomeMsgJump = getIntent().getStringExtra("isHomeMsgJump");
        // Falls back to "0" when the extra is missing or empty.
        if(TextUtils.isEmpty(isHomeMsgJump)){
            isHomeMsgJump = "0";
        }
    }

    private void initData() {
        // The adapter starts on the initial empty list; asyncRetrive later hands it the loaded
        // records through setData.
        mAdapter = new BleUploadAdapter(this, listData);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(R.color.delete_bg);
                // set item width
                deleteItem.setWidth(180);
                // set item title
                deleteItem.setTitle("删除");
                // set item title fontsize
                deleteItem.setTitleSize(15);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        mListView.setMenuCreator(creator);

        mListView
                .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                        // Index 0 is the only menu item, the delete entry created above.
                        switch (index) {
                            case 0: // delete
                               // The dialog is given the swiped row's position in the list.
                               DialogUtils.showDeleteBleDialog(BleUploadActivity.this,"1",position);
                                break;
                        }
                        // false : close the menu; true : not close the menu
                        return false;
                    }
                });


        // 全选或者全不选
        allSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
    }


    /**
     * Deletes one record by list position: its database row, its three photo files, and then the
     * in-memory entry, refreshing labels and adapter afterwards.
     */
    public void deleteAtPos(int pos) {
        BlePrintBeanUtils.delete(listData.get(pos).getId());
        delPhotoFile(listData.get(pos).getImgone());
        delPhotoFile(listData.get(pos).getImgtwo());
        delPhotoFile(listData.get(pos).getImgthree());
        // The save time is remembered and the whole list is persisted in its toString form, e.g.
        // "[a, b]"; tv_sumbitClick strips the brackets before reporting it.
        Constant.delSavePhotoTimeList.add(listData.get(pos).getSaveTime());
        PreferUtils.put("delSavePhotoTimeList", Constant.delSavePhotoTimeList.toString());
        listData.remove(pos);
        reashView();
        mAdapter.setData(listData);
    }

    /**
     * Removes the record with this id from the list and the database, without touching photo files
     * or the save-time list; requestSuccess deletes the photos itself.
     */
    public void deleteAtId(long id) {

        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).getId() == id) {
                listData.remove(i);
                BlePrintBeanUtils.delete(id);
            }
        }
        reashView();
        mAdapter.setData(listData);
    }

    /**
     * Deletes every checked record from the database and disk and logs its save time, then drops
     * the same records from listData by id.
     */
    public void deleteAtChoose() {
        List<BlePrintBean> chooseList = mAdapter.getCheckedInfo();
        if (chooseList.size() > 0) {
            for (BlePrintBean data : chooseList) {
                BlePrintBeanUtils.delete(data.getId());
                delPhotoFile(data.getImgone());
                delPhotoFile(data.getImgtwo());
                delPhotoFile(data.getImgthree());
                Constant.delSavePhotoTimeList.add(data.getSaveTime());
                PreferUtils.put("delSavePhotoTimeList", Constant.delSavePhotoTimeList.toString());
            }
        }

        // Called even when nothing was checked; with an empty list it only refreshes the view.
        deletaFinished(chooseList);
    }

    private void deletaFinished(List<BlePrintBean> ChosenList) {
        // Walks backwards so removing index i never shifts the entries still to be visited; the
        // inner break stops after the first id match.
        for (int i = listData.size() - 1; i >= 0; i--) {
            for (int j = 0; j < ChosenList.size(); j++) {
                if (listData.get(i).getId() == ChosenList.get(j).getId()) {
                    listData.remove(i);
                    break;
                }
            }
        }
        reashView();
        mAdapter.setData(listData);
    }


    @Override
    protected void asyncRetrive() {
        // Replaces the list with the full database contents, e.g. 4 stored records give "上报(4)"
        // after reashView.
        listData = BlePrintBeanUtils.queryAll();
        Log.d(TAG, "" + listData.size());
        mAdapter.setData(listData);

        // Starts in non-editing mode with every record checked, matching tv_editClick's leaving
        // branch.
        allSelect.setChecked(true);
        mAdapter.setChecked(1);
        reashView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Kept in a field so the popup's confirm button can persist this same item.
        itemEntityInfo = (BlePrintBean) parent.getItemAtPosition(position);
        // Taps only toggle checks while editing; outside editing they do nothing.
        if (editFlag) {
            if (itemEntityInfo.getIsCheck() == 0) {
                itemEntityInfo.setIsCheck(1);
                // Re-syncs select-all: with 3 records and 2 checked, checking the third makes 3 ==
                // 3 and ticks the box.
                if (mAdapter.getCheckedInfo().size() == listData.size()) {
                    allSelect.setChecked(true);
                }
            } else {
                itemEntityInfo.setIsCheck(0);
                // Unchecking any one record leaves fewer checked than listed, so select-all is
                // cleared.
                if (mAdapter.getCheckedInfo().size() != listData.size()) {
                    allSelect.setChecked(false);
                }
            }
            reashView();
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_illegal_photo_street_cancel://对话框 取消
                rl_illegal_photo_street_pop.setVisibility(View.GONE);
                keyboard_view.setVisibility(View.GONE);
                break;
            case R.id.btn_illegal_photo_street_right://对话框 确定
                // Persists the item last tapped in onItemClick and closes the popup and keyboard.
                BlePrintBeanUtils.update(itemEntityInfo);
                mAdapter.notifyDataSetChanged();
                rl_illegal_photo_street_pop.setVisibility(View.GONE);
                keyboard_view.setVisibility(View.GONE);
                break;
            case R.id.checkBox_illegal_all://全选 全不选
                // The box's state has already flipped when the click arrives, so it tells whether
                // to check or clear everything.
                if (allSelect.isChecked()) {
                    mAdapter.setChecked(1);
                } else {
                    mAdapter.setChecked(0);
                }
                reashView();
                break;
            case R.id.edt_illegal_photo_street_content://基本信息
                keyboardUtil.showKeyboard();
                break;
            case R.id.tv_illegal_edit://编辑
                tv_editClick();
                break;
            case R.id.tv_illegal_sumbit://上报删除
            case R.id.tv_illegal_upload_shangbao://上报删除
                // A batch in progress blocks both buttons; the chain's callbacks clear the flag.
                if (isUploading) {//正在上报中
                    ToastUtils.custom("正在上报中，请稍后");
                    return;
                }
                // With nothing checked neither delete nor upload is offered.
                if (mAdapter.getCheckedInfo().size() == 0) {
                    return;
                }
                // The label chosen by reashView decides the action: "删除(n)" while editing, "上报(n)"
                // otherwise; the other button follows the same label.
                String text = sumbit.getText().toString();
                if (text.contains("删除")) {
                    DialogUtils.showDeleteBleDialog(BleUploadActivity.this,"0",0);
                } else {
                    showUploadDialog();//提示对话框
                }
                break;
        }
    }

    private boolean checkMotoNo() {
        for (BlePrintBean record : listData) {
        }
        return true;
    }

    public void showUploadDialog() {
        // Refuses to start without any network, before a dialog is built.
        if (NetUtil.getNetworkState(getApplicationContext()) == NetUtil.NETWORK_NONE) {
            ToastUtils.custom("请打开网络连接");
            return;
        }

        final Dialog uploadDialog = new Dialog(BleUploadActivity.this, R.style.Dialog_Loading);
        View view = View.inflate(BleUploadActivity.this, R.layout.dialog_delete_illegal, null);
        TextView tv_delete_illegal_title = view.findViewById(R.id.tv_delete_illegal_title);
        TextView tv_delete_illegal_ok = view.findViewById(R.id.tv_delete_illegal_ok);//确定
        TextView tv_delete_illegal_cencle = view.findViewById(R.id.tv_delete_illegal_cencle);//取消
        // The prompt differs on Wi-Fi versus other connections; only the title changes, the action
        // is the same.
        if (NetUtil.getNetworkState(getApplicationContext()) == NetUtil.NETWORK_WIFI) {
            tv_delete_illegal_title.setText("上传至集成指挥平台？");
        } else {
            tv_delete_illegal_title.setText("当前为非wifi环境，确认使用流量上报？");
        }
        tv_delete_illegal_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming starts the upload chain and closes the prompt at once; progress shows
                // through toasts and the final summary.
                tv_sumbitClick();
                uploadDialog.dismiss();
            }
        });
        tv_delete_illegal_cencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadDialog.dismiss();
            }
        });
        uploadDialog.setContentView(view);
        uploadDialog.setCanceledOnTouchOutside(true);
        uploadDialog.setCancelable(true);
        uploadDialog.show();
    }

    /**
     * Toggles between editing, where the toolbar shows and submit deletes, and non-editing, where
     * the upload button shows.
     */
    private void tv_editClick() {
        if (editFlag) {
            editFlag = false;
            rl_illegal_upload_toolbar.setVisibility(View.GONE);
            tv_illegal_upload_shangbao.setVisibility(View.VISIBLE);
            edit.setText("编辑");
            // Leaving edit mode re-checks every record, so an upload by default covers the whole
            // list.
            mAdapter.setChecked(1);//默认选中
            mAdapter.setCheckBox(true);
        } else {
            editFlag = true;
            rl_illegal_upload_toolbar.setVisibility(View.VISIBLE);
            tv_illegal_upload_shangbao.setVisibility(View.GONE);
            edit.setText("完成");
            // Entering edit mode clears all checks and the select-all box, so deletion starts from
            // an empty selection.
            mAdapter.setChecked(0);
            mAdapter.setCheckBox(false);
            allSelect.setChecked(false);
        }
        mAdapter.notifyDataSetChanged();
        reashView();
    }


    /**
     * 重置界面
     */
    public void reashView() {
        // The checked count drives both the enabled state and the count in the labels; e.g. 0
        // checked greys out submit and makes it unclickable.
        int num = mAdapter.getCheckedInfo().size();
        if (num > 0) {
            sumbit.setClickable(true);
            sumbit.setBackgroundResource(R.color.red1);
        } else {
            sumbit.setClickable(false);
            sumbit.setBackgroundResource(R.color.sumbit_gray);
        }
        // Outside editing both buttons show the upload count; while editing only submit changes,
        // to the delete count.
        if (!editFlag) {
            tv_illegal_upload_shangbao.setText("上报(" + num + ")");
            sumbit.setText("上报(" + num + ")");
        } else {
            sumbit.setText("删除(" + num + ")");
        }
    }


    /**
     * Starts an upload batch: first reports the logged save and delete times, then resets the
     * counters and sends the first checked record or skips it if it is too old.
     */
    public void tv_sumbitClick() {

        //埋点
        String JYBH = PreferUtils.getString("JYBH","");
        // Both lists are stored as toString output, e.g. "[a, b]"; the substring keeps the inside,
        // "a, b".
        String mSavePhotoTimeList = PreferUtils.getString("savePhotoTimeList","");
        String mDelSavePhotoTimeList = PreferUtils.getString("delSavePhotoTimeList","");
        if(!TextUtils.isEmpty(mSavePhotoTimeList)){
            mSavePhotoTimeList = mSavePhotoTimeList.substring(1,mSavePhotoTimeList.length()-1);
        }

        if(!TextUtils.isEmpty(mDelSavePhotoTimeList)){
            mDelSavePhotoTimeList = mDelSavePhotoTimeList.substring(1,mDelSavePhotoTimeList.length()-1);
        }
        // The report is sent only when at least one of the two lists has entries;
        // refreshSaveReportLog empties both afterwards.
        if(!TextUtils.isEmpty(mSavePhotoTimeList) || !TextUtils.isEmpty(mDelSavePhotoTimeList)){
            ProxyUtils.getHttpProxy().saveReportLog(BleUploadActivity.this,JYBH,"0",mSavePhotoTimeList,mDelSavePhotoTimeList);
        }

        // While true, the upload buttons in onClick only show a toast. The upload callbacks clear
        // it on the last record, and onFainal clears it.
        isUploading = true;
        submitNum = 0;
        submitSuccessCount = 0;
        submitErrorCount = 0;
        timeOutCount = 0;
        // Snapshot of the checked records; the later steps index into it with submitNum.
        checkList = mAdapter.getCheckedInfo();
        if (checkList.size() == 0) {
            return;
        }
        BlePrintBean printBean = mAdapter.getCheckedInfo().get(submitNum);
        tempImgOne = printBean.getImgone();
        tempImgTwo = printBean.getImgtwo();
        tempImgThree = printBean.getImgthree();
        LogUtils.e("非现场批量取证图片路径=" + tempImgOne + "\n" + tempImgTwo + "\n" + tempImgThree);

        // Records whose first time is over 10 hours old are not sent; they are counted and the
        // chain moves on.
        if (isTimeOut(printBean.getWfsj1())) {
            timeOutCount++;
            timeOutGoReprot();
        } else {
            // Location comes from the global current GPS values and the three photos are packed
            // into one comma-joined string.
            ProxyUtils.getHttpProxy().save(BleUploadActivity.this, printBean.getUnicode(), loginBean.getData().getJYBH(), loginBean.getData().getUSERID(), printBean.getHphm(), printBean.getCsys(), printBean.getCllx(), printBean.getHpys(),
                    printBean.getWfsj(), Constant.mainLocationGPS, Constant.mainLocationAddress, printBean.getRoadMessage(), "",
                    "1039", TimeUtils.getCurrentDate(), "", "1", printBean.getWfsj1(), printBean.getWfsj2(), printBean.getWfsj3(), imageToBase64Str(tempImgOne, tempImgTwo, tempImgThree));
        }
    }

    /**
     * Success result for the record at submitNum: counts it, deletes its photo files and removes
     * it from the list and database, then either finishes the batch or sends the next record.
     */
    protected void requestSuccess(InfoBean modle) {
        submitSuccessCount++;
        // Stays true while records remain after this one, e.g. with 3 checked it becomes false
        // only when submitNum is 2.
        isUploading = submitNum < checkList.size() - 1;
        ToastUtils.custom("上报成功");
        delPhotoFile(tempImgOne);
        delPhotoFile(tempImgTwo);
        delPhotoFile(tempImgThree);
        sumbit.setText("上报");
        deleteAtId(checkList.get(submitNum).getId());

        if (submitNum == checkList.size() - 1) {
            // Forcing editFlag to true makes the tv_editClick below always take its leaving
            // branch, returning to non-editing mode with all remaining records checked.
            editFlag = true;
            // Stores success and error counts with a date, e.g. 3 successes and 1 error give
            // "3_1_" followed by the current date; timeouts are not included.
            PreferUtils.put("BleUploadActivity", submitSuccessCount + "_" + submitErrorCount + "_" + TimeUtils.getCurrentDateForYear());
            // Failures in the dialog include skipped old records: 1 error plus 1 timeout shows 2
            // failures, 1 of them over 10 hours.
            int failCount = submitErrorCount + timeOutCount;
            DialogUtils.showConfirmKnow(BleUploadActivity.this, "上报成功" + submitSuccessCount + "例，上报失败" + failCount + "例（超过10小时" + timeOutCount + "例）");
            timeOutCount = 0;
            homeMsgIsReade();
            tv_editClick();
        } else {
            submitNum++;
            // Sends the next record, or skips it through timeOutGoReprot when it is older than 10
            // hours.
            if (checkList.size() > 0 && submitNum < checkList.size()) {
                BlePrintBean printEntity2 = checkList.get(submitNum);
                tempImgOne = printEntity2.getImgone();
                tempImgTwo = printEntity2.getImgtwo();
                tempImgThree = printEntity2.getImgthree();
                if (isTimeOut(printEntity2.getWfsj1())) {
                    timeOutCount++;
                    timeOutGoReprot();
                } else {
                    ProxyUtils.getHttpProxy().save(BleUploadActivity.this,
                            printEntity2.getUnicode(), loginBean.getData().getJYBH(), loginBean.getData().getUSERID(), printEntity2.getHphm(), printEntity2.getCsys(),
                            printEntity2.getCllx(), printEntity2.getHpys(), printEntity2.getWfsj(), Constant.mainLocationGPS, Constant.mainLocationAddress,
                            printEntity2.getRoadMessage(), "", "1039", TimeUtils.getCurrentDate(), "", "1", printEntity2.getWfsj1(), printEntity2.getWfsj2(), printEntity2.getWfsj3(), imageToBase64Str(tempImgOne, tempImgTwo, tempImgThree));
                }
            }
        }
    }

    /**
     * Deletes only an existing regular file; a missing path is ignored and the delete result is
     * not checked.
     */
    private void delPhotoFile(String imgone) {
        File file = new File(imgone);
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public void onBackClick(View v) {
        super.onBackClick(v);
        this.finish();
    }

    @Override
    protected void showErrorMessage(Integer event, String url, String msg) {

        // Error result for the record at submitNum: the record stays in the list and database, and
        // the chain continues exactly as after a success.
        submitErrorCount++;
        isUploading = submitNum < checkList.size() - 1;
        // The toast shows the url argument passed to this callback.
        ToastUtils.custom(url);

        if (submitNum == checkList.size() - 1) {
            editFlag = true;
            PreferUtils.put("BleUploadActivity", submitSuccessCount + "_" + submitErrorCount + "_" + TimeUtils.getCurrentDateForYear());
            int failCount = submitErrorCount + timeOutCount;
            DialogUtils.showConfirmKnow(BleUploadActivity.this, "上报成功" + submitSuccessCount + "例，上报失败" + failCount + "例（超过10小时" + timeOutCount + "例）");
            timeOutCount = 0;
            homeMsgIsReade();
            tv_editClick();
        } else {
            submitNum++;
            if (checkList.size() > 0 && submitNum < checkList.size()) {
                BlePrintBean printEntity2 = checkList.get(submitNum);
                tempImgOne = printEntity2.getImgone();
                tempImgTwo = printEntity2.getImgtwo();
                tempImgThree = printEntity2.getImgthree();
                if (isTimeOut(printEntity2.getWfsj1())) {
                    timeOutCount++;
                    timeOutGoReprot();
                } else {
                    ProxyUtils.getHttpProxy().save(BleUploadActivity.this,
                            printEntity2.getUnicode(), loginBean.getData().getJYBH(), loginBean.getData().getUSERID(), printEntity2.getHphm(), printEntity2.getCsys(),
                            printEntity2.getCllx(), printEntity2.getHpys(), printEntity2.getWfsj(), Constant.mainLocationGPS, Constant.mainLocationAddress,
                            printEntity2.getRoadMessage(), "", "1039", TimeUtils.getCurrentDate(), "", "1", printEntity2.getWfsj1(), printEntity2.getWfsj2(), printEntity2.getWfsj3(), imageToBase64Str(tempImgOne, tempImgTwo, tempImgThree));
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Releases the shared keyboard helper whenever the screen is paused.
        KeyboardUtil.cleanInstance();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onFainal(VolleyError arg1, String url) {
        // Network-level failure: clears the in-progress flag and sends nothing more, so submitNum
        // is not advanced, no summary is shown and unsent records stay in the list.
        isUploading = false;
        ToastUtils.custom("当前位置网络信号差，请稍后再试");
    }

    /**
     * Converts each path with ImageAnd64Binary.getImageStr and joins the three results in order
     * with commas, e.g. "p1,p2,p3".
     */
    private String imageToBase64Str(String mPhotoUrl, String mPhotoUrl1, String mPhotoUrl2) {
        String photo1 = ImageAnd64Binary.getImageStr(mPhotoUrl);
        String photo2 = ImageAnd64Binary.getImageStr(mPhotoUrl1);
        String photo3 = ImageAnd64Binary.getImageStr(mPhotoUrl2);
        String allPhotoStr = photo1 + "," + photo2 + "," + photo3;
        return allPhotoStr;

    }

    /**
     * Empties both logged time lists in memory and in preferences, so the next batch reports only
     * times recorded after this point.
     */
    protected void refreshSaveReportLog(InfoBean event) {
        /**
         * 设置 "savePhotoTimeList"，"delSavePhotoTimeList" 为空
         */
        Constant.savePhotoTimeList.clear();
        Constant.delSavePhotoTimeList.clear();
        PreferUtils.put("savePhotoTimeList","");
        PreferUtils.put("delSavePhotoTimeList","");
    }

    public void disableShowSoftInput() {
        // API 10 and below suppress the soft keyboard through a null input type; later versions
        // call setShowSoftInputOnFocus(false) by reflection.
        if (Build.VERSION.SDK_INT <= 10) {
            edt_illegal_photo_street_content.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                // Any reflection failure is swallowed, leaving the field's keyboard behaviour
                // unchanged.
                Method e = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
                e.setAccessible(true);
                e.invoke(edt_illegal_photo_street_content, new Object[]{Boolean.valueOf(false)});
            } catch (Exception ignored) {
            }

        }
    }

    private void  homeMsgIsReade () {
        // Only server errors decide which home message flag is set; records skipped for age do not
        // count here.
        if(submitErrorCount == 0){
            PreferUtils.put("homeMsgIllegalIsReade3","1");
            PreferUtils.put("homeMsgIllegalIsReade5","0");
        }else{
            PreferUtils.put("homeMsgIllegalIsReade3","0");
            PreferUtils.put("homeMsgIllegalIsReade5","1");
        }
    }

    /**
     * 上报时间 是否超过 10小时
     */
    private boolean isTimeOut(String wfsj) {

        // Expects times like "2000-01-01 08:00:00"; text that fails to parse counts as not timed
        // out, so that record is still sent.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String start = null;
        try {
            start = String.valueOf(sdf.parse(wfsj).getTime());
        } catch (ParseException e) {
        }
        if (start == null) {
            return false;
        }
        // Elapsed time in seconds; e.g. 11 hours ago gives 39600, above the 36000 limit, while
        // exactly 10 hours is not over it.
        long goBackTime = (System.currentTimeMillis() - Long.parseLong(start)) / 1000;/** 秒 */
        if (goBackTime > 10 * 60 * 60) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Records skipped in the current batch for being over 10 hours old; reset when a batch starts
     * and after its summary.
     */
    private int timeOutCount = 0;

    private void timeOutGoReprot(){
        // The in-progress flag is cleared only when the skipped record is the last one.
        isUploading = submitNum < checkList.size() - 1;
        // Same end-of-batch handling as the result callbacks, so a batch whose last record is
        // skipped still saves and shows its summary.
        if (submitNum == checkList.size() - 1) {//最后一条
            editFlag = true;
            PreferUtils.put("BleUploadActivity", submitSuccessCount + "_" + submitErrorCount + "_" + TimeUtils.getCurrentDateForYear());
            int failCount = submitErrorCount + timeOutCount;
            DialogUtils.showConfirmKnow(BleUploadActivity.this, "上报成功" + submitSuccessCount + "例，上报失败" + failCount + "例（超过10小时" + timeOutCount + "例）");
            timeOutCount = 0;
            homeMsgIsReade();
            tv_editClick();
        } else {
            submitNum++;
            if (checkList.size() > 0 && submitNum < checkList.size()) {
                BlePrintBean printEntity2 = checkList.get(submitNum);
                tempImgOne = printEntity2.getImgone();
                tempImgTwo = printEntity2.getImgtwo();
                tempImgThree = printEntity2.getImgthree();
                // Consecutive old records recurse here, one call per skipped record, until one is
                // sent or the list ends.
                if (isTimeOut(printEntity2.getWfsj1())) {
                    timeOutCount++;
                    timeOutGoReprot();
                } else {
                    ProxyUtils.getHttpProxy().save(BleUploadActivity.this,
                            printEntity2.getUnicode(), loginBean.getData().getJYBH(), loginBean.getData().getUSERID(), printEntity2.getHphm(), printEntity2.getCsys(),
                            printEntity2.getCllx(), printEntity2.getHpys(), printEntity2.getWfsj(), Constant.mainLocationGPS, Constant.mainLocationAddress,
                            printEntity2.getRoadMessage(), "", "1039", TimeUtils.getCurrentDate(), "", "1", printEntity2.getWfsj1(), printEntity2.getWfsj2(), printEntity2.getWfsj3(), imageToBase64Str(tempImgOne, tempImgTwo, tempImgThree));
                }
            }
        }
    }

}
