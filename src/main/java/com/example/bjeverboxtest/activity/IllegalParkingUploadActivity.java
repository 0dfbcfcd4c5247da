/*
 * Shows the illegal-parking records stored in the local database in a swipe list, where the user
 * can select them, delete them with their photo files, or upload the selected ones. Uploading is a
 * chain: tv_sumbitClick copies the checked records into checkList and sends the first one. Each
 * server reply (requestSuccess or showErrorMessage), or a record that timeOutGoReprot skips, moves
 * submitNum on and sends the next, until the last index shows a summary dialog. editFlag switches
 * between upload mode and delete mode, and reashView sets the button labels from the checked
 * count.
 */
package com.example.bjeverboxtest.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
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
import com.example.bjeverboxtest.adapter.IllegalParkingUploadAdapter;
import com.example.bjeverboxtest.bean.IllegalparkingEntity;
import com.example.bjeverboxtest.bean.LoginBean;
import com.example.bjeverboxtest.constant.Constant;
import com.example.bjeverboxtest.greendao.IllegalparkingUtils;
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
import java.util.List;

/**
 * Most screen setup runs through the BaseActivity hooks overridden here: findWidgets,
 * initListener, initComponent and asyncRetrive. requestSuccess, showErrorMessage, onFainal and
 * refreshSaveReportLog are not called anywhere in this file.
 */
public class IllegalParkingUploadActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    public TextView edit;
    /**
     * When false the screen is in upload mode and the buttons read the upload label with the
     * count. When true it is in delete mode: row taps toggle selection and the submit button reads
     * the delete label.
     */
    private boolean editFlag = false;
    public TextView sumbit;
    private LoginBean loginBean;
    private String jsonLogin;
    public CheckBox allSelect;
    public SwipeMenuListView mListView;
    private IllegalParkingUploadAdapter mAdapter;
    /**
     * Starts empty and is replaced by IllegalparkingUtils.queryAll in asyncRetrive. Rows are
     * removed after deletes and after each successful upload.
     */
    private List<IllegalparkingEntity> dataList = new ArrayList<>();
    private IllegalparkingEntity itemEntityInfo;
    public TextView tv_illegal_upload_shangbao;
    /**
     * A copy of the checked records, taken when a batch upload starts. submitNum indexes into this
     * list, not into dataList.
     */
    private List<IllegalparkingEntity> checkList = new ArrayList<>();
    private int submitNum = 0;
    private ShareUtils shareUtils;
    public RelativeLayout rl_illegal_upload_toolbar;
    private KeyboardView keyboard_view;
    private TextView tv_illegal_photo_street_title;
    private TextView btn_illegal_photo_street_cancel;
    private TextView btn_illegal_photo_street_right;
    private EditText edt_illegal_photo_street_content;
    private RelativeLayout rl_illegal_photo_street_pop;
    private PopupWindow mPopWindow;
    private KeyboardUtil keyboardUtil;
    private String isHomeMsgJump;
    /**
     * Set by tv_sumbitClick and cleared when a batch ends or in onFainal. While it is true,
     * onClick refuses to start another upload.
     */
    private boolean isUploading = false;
    /**
     * The success, error and timeout counts are reset at the start of each batch and feed the
     * summary dialog and the stored result string.
     */
    private int submitSuccessCount = 0;
    private int submitErrorCount = 0;
    private int timeOutCount = 0;
    /**
     * Photo paths of the record being uploaded now. requestSuccess deletes these files once the
     * server accepts the record.
     */
    private String tempImgOne;
    private String tempImgTwo;
    private String tempImgThree;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_illegal_paking_upload);
        // The field is kept so that onPause can release the shared instance through
        // KeyboardUtil.cleanInstance.
        keyboardUtil = KeyboardUtil.shared(this, edt_illegal_photo_street_content, keyboard_view);
    }

    @Override
    protected void findWidgets() {
        mListView = (SwipeMenuListView) findView(R.id.lv_illegal_upload);
        edit = (TextView) findView(R.id.tv_illegal_edit);
        sumbit = (TextView) findView(R.id.tv_illegal_sumbit);
        allSelect = (CheckBox) findView(R.id.checkBox_illegal_all);
        tv_illegal_upload_shangbao = (TextView) findView(R.id.tv_illegal_upload_shangbao);
        rl_illegal_upload_toolbar = (RelativeLayout) findView(R.id.rl_illegal_upload_toolbar);
        keyboard_view= (KeyboardView) findView(R.id.keyboard_view_upload);
        tv_illegal_photo_street_title = (TextView) findView(R.id.tv_illegal_photo_street_title);
        btn_illegal_photo_street_cancel = (TextView) findView(R.id.btn_illegal_photo_street_cancel);
        btn_illegal_photo_street_right = (TextView) findView(R.id.btn_illegal_photo_street_right);
        edt_illegal_photo_street_content = (EditText) findView(R.id.edt_illegal_photo_street_content);
        rl_illegal_photo_street_pop= (RelativeLayout) findView(R.id.rl_illegal_photo_street_pop);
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
        // The login JSON read from the "DATA_POSITION" preferences becomes loginBean. Every
        // additionalPhotos call later reads JYBH and USERID from it.
        shareUtils = new ShareUtils(this, "DATA_POSITION");
        jsonLogin= shareUtils.getString("login");
        loginBean = JSON.parseObject(jsonLogin, LoginBean.class);
        // initData must run before reashView, because reashView reads mAdapter, which initData
        // creates.
        initData();
        reashView();
        isHomeMsgJump=getIntent().getStringExtra("isHomeMsgJump");
        // A missing or empty intent extra becomes "0".
        if(TextUtils.isEmpty(isHomeMsgJump)){
            isHomeMsgJump="0";
        }
    }

    private void initData() {

        // The adapter is built over the empty starting list; asyncRetrive later supplies the real
        // records through setData.
        mAdapter = new IllegalParkingUploadAdapter(this, dataList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                openItem.setBackground(R.color.delete_bg);
                // set item width
                openItem.setWidth(180);
                // set item title
                openItem.setTitle("删除");
                // set item title fontsize
                openItem.setTitleSize(15);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
        // set creator
        mListView.setMenuCreator(creator);

        // step 2. listener item click event
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // The "1" mode and the row position go to the delete confirmation. The
                        // batch delete in onClick passes "0" and position 0.
                        DialogUtils.showDeleteParkingDialog(IllegalParkingUploadActivity.this, "1", position);
                        break;
                }
                return false;
            }
        });
        allSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
    }

    /**
     * Reads every field of the row before dataList.remove. Doing the removal first would shift the
     * index onto the wrong record.
     */
    public void deleteAtPos(int pos) {
        IllegalparkingUtils.delete(dataList.get(pos).getId());
        delPhotoFile(dataList.get(pos).getImgone());
        delPhotoFile(dataList.get(pos).getImgtwo());
        delPhotoFile(dataList.get(pos).getImgthree());
        // The save time goes into the shared delete log, which is stored in its toString form with
        // brackets. tv_sumbitClick strips those brackets before it sends the log.
        Constant.delSavePhotoTimeList.add(dataList.get(pos).getSaveTime());
        PreferUtils.put("delSavePhotoTimeList",Constant.delSavePhotoTimeList.toString());
        dataList.remove(pos);
        reashView();
    }

    /**
     * Removes the uploaded record from the list and the database only. requestSuccess has already
     * deleted its photo files through the temp paths.
     */
    public void deleteAtId(long id) {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getId() == id) {
                dataList.remove(i);
                IllegalparkingUtils.delete(id);
            }
        }
        reashView();
        mAdapter.setData(dataList);

    }

    /**
     * Deletes every checked record from the database, with its three photo files and a delete-log
     * entry, then lets deletaFinished remove them from the list.
     */
    public void deleteAtChoose() {
        List<IllegalparkingEntity> deleteList = mAdapter.getCheckedInfo();
        if (deleteList.size() > 0) {
            for (IllegalparkingEntity idEntity : deleteList) {
                IllegalparkingUtils.delete(idEntity.getId());
                delPhotoFile(idEntity.getImgone());
                delPhotoFile(idEntity.getImgtwo());
                delPhotoFile(idEntity.getImgthree());
                Constant.delSavePhotoTimeList.add(idEntity.getSaveTime());
                PreferUtils.put("delSavePhotoTimeList",Constant.delSavePhotoTimeList.toString());
            }
        }
        deletaFinished(deleteList);
    }

    private void deletaFinished(List<IllegalparkingEntity> deleteList) {
        // Walks backwards so that a removal at i does not shift rows not yet visited. For example,
        // ids [1,2,3] with deleteList [1,3]: i=2 removes 3, i=1 keeps 2, i=0 removes 1, leaving
        // [2].
        for (int i = dataList.size() - 1; i >= 0; i--) {
            for (int j = 0; j < deleteList.size(); j++) {
                if (dataList.get(i).getId() == deleteList.get(j).getId()) {
                    dataList.remove(i);
                    break;
                }
            }
        }
        reashView();
        mAdapter.setData(dataList);
    }

    @Override
    protected void asyncRetrive() {
        dataList = IllegalparkingUtils.queryAll();
        mAdapter.setData(dataList);
        // Every loaded record starts checked and the all-select box ticked, so reashView shows the
        // full count straight away.
        allSelect.setChecked(true);
        mAdapter.setChecked(1);
        reashView();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Kept in a field because the confirm button of the street popup writes this last tapped
        // record back to the database.
        itemEntityInfo = (IllegalparkingEntity) adapterView.getItemAtPosition(i);
        // In upload mode a tap changes nothing; selection toggles only in edit mode.
        if (editFlag) {
            if (itemEntityInfo.getIsCheck() == 0) {
                itemEntityInfo.setIsCheck(1);
                // After a check, the all-select box is ticked once every row is checked, for
                // example when the third of three is ticked. After an uncheck it is cleared as
                // soon as the counts differ.
                if (mAdapter.getCheckedInfo().size() == dataList.size()) {
                    allSelect.setChecked(true);
                }
            } else {
                itemEntityInfo.setIsCheck(0);
                if (mAdapter.getCheckedInfo().size() != dataList.size()) {
                    allSelect.setChecked(false);
                }
            }
            reashView();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_illegal_edit:
                tv_editClick();
                break;
            case R.id.tv_illegal_upload_shangbao:
            case R.id.tv_illegal_sumbit:
                // Both upload buttons share this path. An upload in progress, or no checked rows,
                // stops it before any dialog appears.
                if (isUploading){
                    ToastUtils.custom("正在上报中，请稍后");
                    return;
                }
                if (mAdapter.getCheckedInfo().size() == 0) {
                    return;
                }
                // The mode is read from the button label. In edit mode reashView writes the delete
                // word there, so the click asks to delete; otherwise it asks to upload.
                if(sumbit.getText().toString().contains("删除")){
                    DialogUtils.showDeleteParkingDialog(IllegalParkingUploadActivity.this, "0", 0);
                }else{
                    showUploadDialog();

                }
                break;
            case R.id.checkBox_illegal_all:
                // The checkbox has already changed its state when the click arrives, so its new
                // state decides whether all rows become checked or unchecked.
                if (allSelect.isChecked()) {
                    mAdapter.setChecked(1);
                } else {
                    mAdapter.setChecked(0);
                }
                reashView();
                break;
            case R.id.btn_illegal_photo_street_cancel:
                rl_illegal_photo_street_pop.setVisibility(View.GONE);
                keyboard_view.setVisibility(View.GONE);
                break;
            case R.id.btn_illegal_photo_street_right:
                String content=edt_illegal_photo_street_content.getText().toString().trim();
                // Saves the last tapped record back to the database, then hides the popup and the
                // custom keyboard.
                IllegalparkingUtils.update( itemEntityInfo);
                mAdapter.notifyDataSetChanged();
                rl_illegal_photo_street_pop.setVisibility(View.GONE);
                keyboard_view.setVisibility(View.GONE);
                break;
            case R.id.edt_illegal_photo_street_content:
                // Tapping the text field opens the custom keyboard view.
                keyboardUtil.showKeyboard();
                break;
            default:
                break;
        }
    }

    /**
     * Without a network it only shows a toast. On Wi-Fi the prompt asks for a plain upload; on any
     * other connection it warns about mobile data. Confirming starts tv_sumbitClick.
     */
    public void showUploadDialog(){
        if(NetUtil.getNetworkState(this.getApplicationContext())==NetUtil.NETWORK_NONE){
            ToastUtils.custom("请打开网络连接");
            return;
        }
        final Dialog dialog = new Dialog(this, R.style.Dialog_Loading);
        View rootView = View.inflate(this, R.layout.dialog_delete_illegal, null);
        TextView tv_title = (TextView) rootView.findViewById(R.id.tv_delete_illegal_title);
        TextView tv_ok = (TextView) rootView.findViewById(R.id.tv_delete_illegal_ok);
        TextView tv_cencle = (TextView) rootView.findViewById(R.id.tv_delete_illegal_cencle);
        if(NetUtil.getNetworkState(this.getApplicationContext())==NetUtil.NETWORK_WIFI){
            tv_title.setText("上传至集成指挥平台？");
        }else{
            tv_title.setText("当前为非wifi环境，确认使用流量上报？");

        }
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_sumbitClick();
                dialog.dismiss();
            }
        });
        tv_cencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }
    /**
     * Leaving edit mode re-checks every row and passes true to setCheckBox. Entering edit mode
     * unchecks them all, passes false and clears the all-select box.
     */
    private void tv_editClick() {
        if (editFlag) {
            editFlag = false;
            rl_illegal_upload_toolbar.setVisibility(View.GONE);
            tv_illegal_upload_shangbao.setVisibility(View.VISIBLE);
            edit.setText("编辑");
            mAdapter.setChecked(1);
            mAdapter.setCheckBox(true);
        } else {
            editFlag = true;
            rl_illegal_upload_toolbar.setVisibility(View.VISIBLE);
            tv_illegal_upload_shangbao.setVisibility(View.GONE);
            edit.setText("完成");
            mAdapter.setChecked(0);
            mAdapter.setCheckBox(false);
            allSelect.setChecked(false);
        }
        mAdapter.notifyDataSetChanged();
        reashView();
    }

    /**
     * The submit button is clickable and red only when at least one row is checked. For example, 3
     * checked in upload mode gives "上报(3)" on both buttons, and in edit mode the button shows
     * "删除(3)".
     */
    public void reashView() {
        int i = mAdapter.getCheckedInfo().size();
        if (i > 0) {
            sumbit.setClickable(true);
            sumbit.setBackgroundResource(R.color.red1);
        } else {
            sumbit.setClickable(false);
            sumbit.setBackgroundResource(R.color.sumbit_gray);
        }
        if (!editFlag) {
            tv_illegal_upload_shangbao.setText("上报(" + i + ")");
            sumbit.setText("上报(" + i + ")");
        } else {
            sumbit.setText("删除(" + i + ")");
        }


    }

    /**
     * Sends the pending save and delete logs first, if either holds any entry, and then starts the
     * upload chain with the first checked record.
     */
    public void tv_sumbitClick( ) {
        String jybh = PreferUtils.getString("JYBH", "");
        String haveLog = PreferUtils.getString("savePhotoTimeList", "");
        String delLog = PreferUtils.getString("delSavePhotoTimeList", "");
        // strip the surrounding brackets of the stored list strings
        if (!TextUtils.isEmpty(haveLog)) {
            // For example, a stored "[a, b]" becomes "a, b".
            haveLog = haveLog.substring(1, haveLog.length() - 1);
        }
        if (!TextUtils.isEmpty(delLog)) {
            delLog = delLog.substring(1, delLog.length() - 1);
        }
        if (!TextUtils.isEmpty(haveLog) || !TextUtils.isEmpty(delLog)) {
            ProxyUtils.getHttpProxy().saveReportLog(this, jybh, "0", haveLog, delLog);
        }
        isUploading=true;
        // The counters are cleared so the summary covers only this batch.
        submitNum = 0;
        submitSuccessCount = 0;
        submitErrorCount = 0;
        timeOutCount = 0;
        checkList = mAdapter.getCheckedInfo();
        if (checkList.size() == 0) {
            return;
        }
        // submitNum is 0 here, so this is the first record of the batch.
        IllegalparkingEntity illegalEntity = mAdapter.getCheckedInfo().get(submitNum);
        tempImgOne=illegalEntity.getImgone();
        tempImgTwo=illegalEntity.getImgtwo();
        tempImgThree=illegalEntity.getImgthree();
        LogUtils.e("非现场批量取证图片路径="+tempImgOne+"\n"+tempImgTwo+"\n"+tempImgThree);
        // A record whose wfsj1 is more than ten hours old is not sent. It is counted as a timeout,
        // and timeOutGoReprot moves on to the next record.
        if(isTimeOut(illegalEntity.getWfsj1())){
            timeOutCount++;
            timeOutGoReprot();
        }else{
            // Sends one record: its unicode, the login ids, the current date, the three wfsj
            // values, and the three photos as Base64 joined by commas. The reply arrives in
            // requestSuccess or showErrorMessage, and each of them continues the chain.
            ProxyUtils.getHttpProxy().additionalPhotos(this, illegalEntity.getUnicode(), loginBean.getData().getJYBH(), loginBean.getData().getUSERID(), TimeUtils.getCurrentDate(), illegalEntity.getWfsj1(),illegalEntity.getWfsj2(),illegalEntity.getWfsj3(),imageToBase64Str(tempImgOne,tempImgTwo, tempImgThree));
        }
    }
    /**
     * Counts the success, deletes the uploaded record's photo files and removes it by id, then
     * either ends the batch or sends the next record.
     */
    protected void requestSuccess(InfoBean infoBean) {
        Log.d("slw", infoBean.toString());
        submitSuccessCount++;
        ToastUtils.custom("上报成功");
        delPhotoFile(tempImgOne);
        delPhotoFile(tempImgTwo);
        delPhotoFile(tempImgThree);
        sumbit.setText("上报");
        deleteAtId(checkList.get(submitNum).getId());
        // The batch ends when the record just handled has the last index of checkList; with 3
        // checked records that is submitNum 2.
        if (submitNum == checkList.size() - 1) {
            isUploading=false;
            // Set to true so that the toggle in tv_editClick below ends in upload mode, with every
            // remaining row checked again.
            editFlag = true;
            // Stored as "success_error_date", for example "2_1_" followed by the date from
            // TimeUtils.getCurrentDateForYear.
            PreferUtils.put("IllegalParkingUploadActivity",
                    submitSuccessCount+"_"+submitErrorCount+"_"+TimeUtils.getCurrentDateForYear());
            // Timeouts count as failures. For example, 2 successes, 0 errors and 1 timeout report
            // 2 succeeded and 1 failed, with 1 over ten hours.
            int failCount=submitErrorCount+timeOutCount;
            DialogUtils.showConfirmKnow(this, "上报成功" + submitSuccessCount + "例，上报失败" + failCount + "例（超过10小时"+timeOutCount+"例）");
            timeOutCount=0;
            homeMsgIsReade();
            tv_editClick();
        }else{
            submitNum++;
            // Guards the index before fetching the next record to send.
            if (checkList.size() > 0 && (submitNum < checkList.size())) {
                IllegalparkingEntity illegalEntity = checkList.get(submitNum);
                tempImgOne=illegalEntity.getImgone();
                tempImgTwo=illegalEntity.getImgtwo();
                tempImgThree=illegalEntity.getImgthree();
                if(isTimeOut(illegalEntity.getWfsj1())){
                    timeOutCount++;
                    timeOutGoReprot();
                }else{
                    ProxyUtils.getHttpProxy().additionalPhotos(this, illegalEntity.getUnicode(), loginBean.getData().getJYBH(), loginBean.getData().getUSERID(), TimeUtils.getCurrentDate(), illegalEntity.getWfsj1(),illegalEntity.getWfsj2(),illegalEntity.getWfsj3(),imageToBase64Str(tempImgOne,tempImgTwo, tempImgThree));
                }
            }
        }
    }
    /**
     * Deletes only an existing regular file; a missing path or a directory is left alone.
     */
    private void delPhotoFile(String pathStr) {
        File file=new File(pathStr);
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    @Override
    public void onBackClick(View view) {
        super.onBackClick(view);
        finish();
    }

    @Override
    protected void showErrorMessage(Integer code, String message,String requestUrl) {
        submitErrorCount++;
        ToastUtils.custom(message);
        if (submitNum == checkList.size() - 1) {
            isUploading=false;
            editFlag = true;
            PreferUtils.put("IllegalParkingUploadActivity",
                    submitSuccessCount+"_"+submitErrorCount+"_"+TimeUtils.getCurrentDateForYear());
            int failCount=submitErrorCount+timeOutCount;
            DialogUtils.showConfirmKnow(this, "上报成功" + submitSuccessCount + "例，上报失败" + failCount + "例（超过10小时"+timeOutCount+"例）");
            timeOutCount=0;
            homeMsgIsReade();
            tv_editClick();
        }else {
            submitNum++;
            if (checkList.size() > 0 && (submitNum < checkList.size())) {
                IllegalparkingEntity illegalEntity = checkList.get(submitNum);
                tempImgOne=illegalEntity.getImgone();
                tempImgTwo=illegalEntity.getImgtwo();
                tempImgThree=illegalEntity.getImgthree();
                if(isTimeOut(illegalEntity.getWfsj1())){
                    timeOutCount++;
                    timeOutGoReprot();
                }else{
                    ProxyUtils.getHttpProxy().additionalPhotos(this, illegalEntity.getUnicode(), loginBean.getData().getJYBH(), loginBean.getData().getUSERID(), TimeUtils.getCurrentDate(), illegalEntity.getWfsj1(),illegalEntity.getWfsj2(),illegalEntity.getWfsj3(),imageToBase64Str(tempImgOne,tempImgTwo, tempImgThree));
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the shared KeyboardUtil instance each time the screen is paused.
        KeyboardUtil.cleanInstance();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onFainal(VolleyError error, String requestUrl) {
        isUploading=false;
        ToastUtils.custom("当前位置网络信号差，请稍后再试");
    }

    /**
     * Encodes each image with ImageAnd64Binary and joins the three results with commas, in the
     * order one, two, three.
     */
    private String imageToBase64Str(String imgOne,String imgTwo, String imgThree) {
        return  ImageAnd64Binary.getImageStr(imgOne) + "," + ImageAnd64Binary.getImageStr(imgTwo)+ "," + ImageAnd64Binary.getImageStr(imgThree);
    }

    /**
     * Clears both in-memory logs and their stored strings, so the next tv_sumbitClick finds them
     * empty and skips saveReportLog.
     */
    protected void refreshSaveReportLog(InfoBean infoBean) {
        Constant.savePhotoTimeList.clear();
        Constant.delSavePhotoTimeList.clear();
        PreferUtils.put("savePhotoTimeList", "");
        PreferUtils.put("delSavePhotoTimeList", "");
    }
    /**
     * The two home flags are always set opposite to each other, and only submitErrorCount decides
     * them. Timeouts alone leave the success state set.
     */
    private void homeMsgIsReade(){
        if(submitErrorCount==0){
            PreferUtils.put("homeMsgIllegalIsReade3","1");
            PreferUtils.put("homeMsgIllegalIsReade5","0");
        }else{
            PreferUtils.put("homeMsgIllegalIsReade3","0");
            PreferUtils.put("homeMsgIllegalIsReade5","1");
        }
    }
    /**
     * Parses the time as "yyyy-MM-dd HH:mm:ss" and reports whether it is more than ten hours old.
     * For example, a record from 08:00:00 checked at 18:00:01 is 36001 s old and timed out, while
     * one exactly 36000 s old is not. A time in any other form does not count as timed out.
     */
    private boolean isTimeOut(String saveTime){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = null;
        try {
            date = String.valueOf(formatter.parse(saveTime).getTime());
        } catch (ParseException e) {

        }
        if (date == null) {
            return false;
        }
        // Elapsed time in whole seconds. A time in the future gives a negative value and so never
        // counts as timed out.
        long time=(System.currentTimeMillis()-Long.parseLong(date))/1000;
        long time10=10*60*60;
        return time>time10;
    }
    /**
     * Skips the current timed-out record with the same finish-or-advance step the reply handlers
     * use. If several timed-out records follow one another, it calls itself for each. For example,
     * with 3 checked records that are all timed out, the calls run through submitNum 0, 1 and 2.
     * The last call reports 0 succeeded and 3 failed, all 3 over ten hours.
     */
    private void timeOutGoReprot(){
        if (submitNum == checkList.size() - 1) {
            isUploading=false;
            editFlag = true;
            PreferUtils.put("IllegalParkingUploadActivity",
                    submitSuccessCount+"_"+submitErrorCount+"_"+TimeUtils.getCurrentDateForYear());
            int failCount=submitErrorCount+timeOutCount;
            DialogUtils.showConfirmKnow(this, "上报成功" + submitSuccessCount + "例，上报失败" + failCount + "例（超过10小时"+timeOutCount+"例）");
            timeOutCount=0;
            homeMsgIsReade();
            tv_editClick();
        }else {
            submitNum++;
            if (checkList.size() > 0 && (submitNum < checkList.size())) {
                IllegalparkingEntity illegalEntity = checkList.get(submitNum);
                tempImgOne=illegalEntity.getImgone();
                tempImgTwo=illegalEntity.getImgtwo();
                tempImgThree=illegalEntity.getImgthree();
                if(isTimeOut(illegalEntity.getWfsj1())){
                    timeOutCount++;
                    timeOutGoReprot();
                }else{
                    ProxyUtils.getHttpProxy().additionalPhotos(this, illegalEntity.getUnicode(), loginBean.getData().getJYBH(), loginBean.getData().getUSERID(), TimeUtils.getCurrentDate(), illegalEntity.getWfsj1(),illegalEntity.getWfsj2(),illegalEntity.getWfsj3(),imageToBase64Str(tempImgOne,tempImgTwo, tempImgThree));
                }
            }
        }
    }
}
