/*
 * Shows the violation records stored on the device, lets the user select and delete them, correct
 * a plate number on a pop-up panel with a custom plate keyboard, and upload the selected records
 * to the server one at a time. Records come from IllegalCarUtils into the shared list field, and
 * the adapter's checked items decide what is deleted or uploaded. An upload starts in
 * tv_sumbitClick with the first checked item, and each later step runs from requestSuccess,
 * showErrorMessage or timeOutGoReprot. Each of those advances submitNum and sends the next item,
 * and the last one stores the counts and shows a summary. onFainal ends the batch. The counters,
 * submitNum, checkList, the temp image paths and isUploading are shared by all of these steps, so
 * they must be reset together before a new batch starts.
 */
package com.example.bjeverboxtest.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.bean.InfoBean;
import com.example.baselibrary.util.ImageAnd64Binary;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.KeyboardUtil;
import com.example.baselibrary.util.NetUtil;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.TimeUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.adapter.IllegalUploadAdapter;
import com.example.bjeverboxtest.bean.IllegalCarEntity;
import com.example.bjeverboxtest.constant.Constant;
import com.example.bjeverboxtest.greendao.IllegalCarUtils;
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

public class IllegalUploadActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    public SwipeMenuListView mListView;
    private IllegalUploadAdapter mAdapter;
    public CheckBox allSelect;
    public TextView edit;
    public TextView sumbit, tv_illegal_upload_shangbao;
    public RelativeLayout rl_illegal_upload_toolbar;
    /**
     * The row last clicked outside edit mode. The plate confirm button writes the edited number
     * into it, so that button relies on an item click having set this field first.
     */
    private IllegalCarEntity itemEntityInfo;
    private KeyboardUtil keyboardUtil;
    /**车牌软键盘*/
    private KeyboardView keyboard_view;
    /**
     * False is upload mode: every row is checked and the buttons read as report. True is edit
     * mode: nothing starts checked and the submit button reads as delete.
     */
    private boolean editFlag = false;
    /**
     * The rows on screen. asyncRetrive replaces this reference with the database result, and the
     * delete methods remove entries from it.
     */
    private List<IllegalCarEntity> list = new ArrayList<>();
    /**
     * Snapshot of the checked rows taken when a batch upload starts. submitNum indexes into it
     * until the batch ends.
     */
    private List<IllegalCarEntity> checkList = new ArrayList<>();
    private TextView tv_illegal_photo_street_title;
    private TextView btn_illegal_photo_street_cancel;
    private TextView btn_illegal_photo_street_right;
    private EditText edt_illegal_photo_street_content;
    /**
     * Index in checkList of the item being uploaded or skipped. It only increases during a batch
     * and is reset to 0 by tv_sumbitClick.
     */
    private int submitNum = 0;
    /**
     * Blocks a second batch from starting while one is still running. It turns false once the last
     * item is handled or the network request fails.
     */
    private boolean isUploading = false;
    /**
     * Image paths of the item now being uploaded, kept so requestSuccess can delete that item's
     * photo files once the server accepts it.
     */
    private String tempImgOne;
    private String tempImgTwo;
    private String tempImgThree;

    private RelativeLayout rl_illegal_photo_street_pop;

    private PopupWindow mPopWindow;
    /**
     * Defaults to "0" when the intent has no value. With "1" the back actions only finish this
     * screen and don't open IllegalPhotoActivity.
     */
    private String isHomeMsgJump;

    /**
     * 默认提交成功条数
     */
    private int submitSuccessCount = 0;
    /**
     * 默认提交失败条数
     */
    private int submitErrorCount = 0;
    /**
     * 默认提交失败中，拍摄时间大于10小时的条数
     */
    private int timeOutCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_illegal_upload);
        // Both calls use the EditText and KeyboardView fields assigned in findWidgets, so they
        // must run after the layout is set and those fields are filled.
        disableShowSoftInput();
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
        keyboard_view = (KeyboardView) findView(R.id.keyboard_view_upload);
        tv_illegal_photo_street_title = (TextView) findView(R.id.tv_illegal_photo_street_title);
        btn_illegal_photo_street_cancel = (TextView) findView(R.id.btn_illegal_photo_street_cancel);
        btn_illegal_photo_street_right = (TextView) findView(R.id.btn_illegal_photo_street_right);
        edt_illegal_photo_street_content = (EditText) findView(R.id.edt_illegal_photo_street_content);
        rl_illegal_photo_street_pop = (RelativeLayout) findView(R.id.rl_illegal_photo_street_pop);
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
        initData();
        reashView();
        // The value is read after initData and reashView because only the back actions use it.
        isHomeMsgJump = getIntent().getStringExtra("isHomeMsgJump");
        if(TextUtils.isEmpty(isHomeMsgJump)){
            isHomeMsgJump = "0";
        }
    }

    /**
     * Sets up the adapter on the (still empty) list, the row click handler, and a swipe menu with
     * a single delete item.
     */
    private void initData() {

        mAdapter = new IllegalUploadAdapter(this, list);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // 创建删除
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                deleteItem.setBackground(R.color.delete_bg);
                // 设置宽度
                deleteItem.setWidth(180);
                // 设置文字布局
                deleteItem.setTitle("删除");
                // 字体大小
                deleteItem.setTitleSize(15);
                // 设置字体颜色
                deleteItem.setTitleColor(Color.WHITE);
                // 添加删除到菜单中
                menu.addMenuItem(deleteItem);
            }
        };
        mListView.setMenuCreator(creator);
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // Index 0 is the only menu item created above, the delete button. A swipe
                        // delete passes "1" with the row position, and the bulk delete in onClick
                        // passes "0" with 0.
                        DialogUtils.showDeleteIllegalDialog(IllegalUploadActivity.this, "1", position);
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
     * 单个删除
     */
    public void deleteAtPos(int position) {
        // Deletes the row's database record and its three photo files. It then adds the row's save
        // time to Constant.delSavePhotoTimeList and persists that list as text, which
        // tv_sumbitClick later sends with the report log.
        IllegalCarUtils.delete(list.get(position).getId());
        delPhotoFile(list.get(position).getImgone());
        delPhotoFile(list.get(position).getImgtwo());
        delPhotoFile(list.get(position).getImgthree());
        Constant.delSavePhotoTimeList.add(list.get(position).getSaveTime());
        PreferUtils.put("delSavePhotoTimeList",
                Constant.delSavePhotoTimeList.toString());
        // The row leaves the list only after its fields have been read above. reashView then
        // recounts the checked rows for the button label.
        list.remove(position);
        reashView();
        mAdapter.setData(list);
    }

    /**
     * 根据ID删除
     */
    public void deleteAtId(long did) {
        // Compares the primitive id with the entity's id through unboxing. This is the path
        // requestSuccess uses to drop each uploaded record from the screen and the database.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == did) {
                list.remove(i);
                IllegalCarUtils.delete(did);
            }
        }
        reashView();
        mAdapter.setData(list);
    }

    /**
     * 多选删除
     */
    public void deleteAtChoose() {
        // The local list shadows the field and holds only the checked rows, while this.list in
        // deletaFinished is the displayed list. With nothing checked the loop is skipped and the
        // screen is just refreshed.
        List<IllegalCarEntity> list = mAdapter.getCheckedInfo();
        if (list.size() > 0) {
            for (IllegalCarEntity info : list) {
                IllegalCarUtils.delete(info.getId());
                delPhotoFile(info.getImgone());
                delPhotoFile(info.getImgtwo());
                delPhotoFile(info.getImgthree());
                // Each deleted record's save time is appended and the whole list is saved again,
                // so the stored text always matches the in-memory list after every record.
                Constant.delSavePhotoTimeList.add(info.getSaveTime());
                PreferUtils.put("delSavePhotoTimeList",
                        Constant.delSavePhotoTimeList.toString());
            }
        }
        deletaFinished(list);
    }

    private void deletaFinished(List<IllegalCarEntity> list) {
        for (int i = 0; i < this.list.size(); i++) {
            for (int j = 0; j < list.size(); j++) {
                // Ids are compared with equals, so boxed ids with the same value match even when
                // they are different objects.
                if (this.list.get(i).getId().equals(list.get(j).getId())) {
                    this.list.remove(i);
                }
            }
        }
        reashView();
        mAdapter.setData(this.list);
    }

    @Override
    protected void asyncRetrive() {
        // Loads every stored record and checks all of them, so upload mode opens with all rows
        // selected and the button shows the full count.
        list = IllegalCarUtils.queryAll();
        mAdapter.setData(list);
        allSelect.setChecked(true);
        mAdapter.setChecked(1);
        reashView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        itemEntityInfo = (IllegalCarEntity) parent.getItemAtPosition(position);
        if (editFlag) {
            // 编辑状态
            if (itemEntityInfo.getIsCheck() == 0) {
                itemEntityInfo.setIsCheck(1);
                if (mAdapter.getCheckedInfo().size() == list.size()) {
                    allSelect.setChecked(true);
                }
            } else {
                itemEntityInfo.setIsCheck(0);
                if (mAdapter.getCheckedInfo().size() != list.size()) {
                    allSelect.setChecked(false);
                }
            }
            reashView();
            mAdapter.notifyDataSetChanged();
        } else {
            // 非编辑状态
            edt_illegal_photo_street_content.setText(itemEntityInfo.getCar_num());
            edt_illegal_photo_street_content.requestFocus(); //获取焦点 光标出现
            edt_illegal_photo_street_content.setSelection(edt_illegal_photo_street_content.getText().length());
            rl_illegal_photo_street_pop.setVisibility(View.VISIBLE);
            keyboardUtil.showKeyboard();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_illegal_edit:
                tv_editClick();
                break;
            case R.id.tv_illegal_sumbit:
            case R.id.tv_illegal_upload_shangbao:
                // A report tap during a running batch is refused, and with nothing checked nothing
                // happens.
                if (isUploading) {
                    ToastUtils.custom("正在上报中，请稍后");
                    return;
                }
                if (mAdapter.getCheckedInfo().size() == 0) {
                    return;
                }
                // The button label set by reashView picks the action. With editFlag true the label
                // holds the delete word and opens the bulk delete dialog; otherwise the upload
                // confirm dialog opens.
                if (sumbit.getText().toString().contains("删除")) {
                    DialogUtils.showDeleteIllegalDialog(this, "0", 0);
                } else {
                    showUploadDialog();
                }
                break;
            case R.id.checkBox_illegal_all:
                // The checkbox has already changed state when the click arrives, so its new value
                // is pushed to every row.
                if (allSelect.isChecked()) {
                    mAdapter.setChecked(1);
                } else {
                    mAdapter.setChecked(0);
                }
                reashView();
                break;
            case R.id.edt_illegal_photo_street_content:
                keyboardUtil.showKeyboard();
                break;
            case R.id.btn_illegal_photo_street_cancel:
                rl_illegal_photo_street_pop.setVisibility(View.GONE);
                keyboard_view.setVisibility(View.GONE);
                break;
            case R.id.btn_illegal_photo_street_right:
                // Saves the trimmed text as the plate number of the row opened in onItemClick,
                // writes it to the database, and closes the panel and keyboard.
                String edt_content = edt_illegal_photo_street_content.getText().toString().trim();
                itemEntityInfo.setCar_num(edt_content);
                IllegalCarUtils.update(itemEntityInfo);
                mAdapter.notifyDataSetChanged();
                rl_illegal_photo_street_pop.setVisibility(View.GONE);
                keyboard_view.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 校验摩托车牌号
     */
    private boolean checkMotoNo() {
        // Returns false if any row of car type "07" has an empty plate or one whose length isn't
        // 7. For example, a "07" row with a 6-character plate gives false, and rows of other types
        // are never checked.
        boolean isTrue = true;
        for (IllegalCarEntity carEntity : list) {
            String carType = carEntity.getCar_type();
            String car_num = carEntity.getCar_num();
            if( (carType.equals("07") && TextUtils.isEmpty(car_num)) ||
                    (carType.equals("07") && car_num.length() != 7)){
                isTrue = false;
            }
        }
        return isTrue;
    }

    /**
     * 上传数据的确认对话框
     */
    public void showUploadDialog() {

        // Nothing is shown without a network. On Wi-Fi the dialog asks plainly, and on any other
        // connection it warns that mobile data will be used.
        if (NetUtil.getNetworkState(getApplicationContext()) == NetUtil.NETWORK_NONE) {
            ToastUtils.custom("请打开网络连接");
            return;
        }

        final Dialog dialog = new Dialog(this, R.style.Dialog_Loading);
        final View view = View.inflate(this, R.layout.dialog_delete_illegal,
                null);
        TextView tv_delete_illegal_title = (TextView) view.findViewById(R.id.tv_delete_illegal_title);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_delete_illegal_ok);
        TextView tv_cencle = (TextView) view
                .findViewById(R.id.tv_delete_illegal_cencle);

        if (NetUtil.getNetworkState(getApplicationContext()) == NetUtil.NETWORK_WIFI) {
            tv_delete_illegal_title.setText("上传至集成指挥平台？");
        } else {
            tv_delete_illegal_title.setText("当前为非wifi环境，确认使用流量上报？");
        }

        tv_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirming starts the batch before the dialog closes. Cancel or a tap outside
                // only closes it.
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

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Unless this screen was opened with isHomeMsgJump "1", going back opens the photo screen
        // before this one finishes.
        if(!"1".equals(isHomeMsgJump)){
            IntentUtils.startAty(this, IllegalPhotoActivity.class);
        }
        finish();
    }

    @Override
    public void onBackClick(View view) {
        super.onBackClick(view);
        // Same rule as onBackPressed, for the toolbar back button.
        if(!"1".equals(isHomeMsgJump)){
            IntentUtils.startAty(this, IllegalPhotoActivity.class);
        }
        finish();
    }

    private void tv_editClick() {
        if (editFlag) {
            // 当前是true状态,点击后切换到非编辑状态
            editFlag = false;
            rl_illegal_upload_toolbar.setVisibility(View.GONE);
            tv_illegal_upload_shangbao.setVisibility(View.VISIBLE);
            edit.setText("编辑");
            mAdapter.setChecked(1);
            mAdapter.setCheckBox(true);
        } else {
            // 当前false状态,点击后切换到编辑状态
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
     * 刷新页面显示，按钮上显示所有选中的条数
     */
    public void reashView() {
        // The button is clickable and red only while at least one row is checked. With 3 rows
        // checked it reads report(3) in upload mode or delete(3) in edit mode.
        int count = mAdapter.getCheckedInfo().size();
        if (count > 0) {
            sumbit.setClickable(true);
            sumbit.setBackgroundResource(R.color.red1);
        } else {
            sumbit.setClickable(false);
            sumbit.setBackgroundResource(R.color.sumbit_gray);
        }
        if (!editFlag) {
            tv_illegal_upload_shangbao.setText("上报(" + count + ")");
            sumbit.setText("上报(" + count + ")");
        } else {
            sumbit.setText("删除(" + count + ")");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the shared keyboard helper created in onCreate whenever the screen is paused.
        KeyboardUtil.cleanInstance();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void tv_sumbitClick() {
        // The saved times are expected as a list's toString text, as deleteAtPos stores them.
        // Cutting the first and last character turns "[a, b]" into "a, b". The log is sent only if
        // at least one of the two strings is non-empty.
        String jybh = PreferUtils.getString("JYBH", "");
        String savePhotoTimes = PreferUtils.getString("savePhotoTimeList", "");
        String delSavePhotoTimes = PreferUtils.getString("delSavePhotoTimeList", "");

        if(!TextUtils.isEmpty(savePhotoTimes)){
            savePhotoTimes = savePhotoTimes.substring(1, savePhotoTimes.length() - 1);
        }

        if(!TextUtils.isEmpty(delSavePhotoTimes)){
            delSavePhotoTimes = delSavePhotoTimes.substring(1, delSavePhotoTimes.length() - 1);
        }

        if(!TextUtils.isEmpty(savePhotoTimes) || !TextUtils.isEmpty(delSavePhotoTimes)){
            ProxyUtils.getHttpProxy().saveReportLog(this, jybh, "0", savePhotoTimes, delSavePhotoTimes);
        }

        // All batch counters and the index are reset before the first item is taken, because the
        // result steps add to them.
        isUploading = true;submitSuccessCount = 0;submitErrorCount = 0;timeOutCount = 0;
        submitNum = 0;
        checkList = mAdapter.getCheckedInfo();
        if(checkList.size() == 0) return;
        // Only the first checked item is sent here. Each later item is sent from the result step
        // of the one before it, so at most one request is running at a time.
        IllegalCarEntity itemInfo = mAdapter.getCheckedInfo().get(submitNum);
        tempImgOne = itemInfo.getImgone();
        tempImgTwo = itemInfo.getImgtwo();
        tempImgThree = itemInfo.getImgthree();
        LogUtils.e("非现场批量取证图片路径=" + tempImgOne + "\n" + tempImgTwo + "\n" + tempImgThree);
        String wfType = itemInfo.getWfType();
        if (TextUtils.isEmpty(wfType)) wfType = "";
        // An item shot more than 10 hours ago is not sent. It counts as timed out, and
        // timeOutGoReprot moves straight on to the next item.
        if(isTimeOut(itemInfo.getTime1())){
            timeOutCount += 1;
            timeOutGoReprot();
        }else {
            ProxyUtils.getHttpProxy().saveAndReport(this, itemInfo.getCar_num(), itemInfo.getCar_type(), itemInfo.getAddress(), imageToBase64Str(tempImgOne, tempImgTwo, tempImgThree), wfType, itemInfo.getJybh(),
                    itemInfo.getImg_type(), itemInfo.getJy_name(), itemInfo.getGps(), itemInfo.getStreet(), itemInfo.getRoad(),
                    itemInfo.getTime1(), itemInfo.getTime2(), itemInfo.getTime3());
        }
    }

    @Override
    protected void onFainal(VolleyError volleyError, String error_msg) {
        // A network failure stops the batch where it is: submitNum doesn't advance, no later item
        // is sent and no summary appears. Clearing isUploading lets the user start again.
        isUploading = false;
        ToastUtils.custom("当前位置网络信号差，请稍后再试");
    }

    protected void requestSuccess(InfoBean entity) {
        submitSuccessCount += 1;
        // Stays true while more items follow. With 3 items it is true after index 0 and 1 and
        // turns false after index 2.
        isUploading = submitNum < checkList.size() - 1;
        ToastUtils.custom("上报成功");
        // The accepted item's photo files and record are removed, so it disappears from the list.
        // Failed and timed-out items stay on the device.
        delPhotoFile(tempImgOne);
        delPhotoFile(tempImgTwo);
        delPhotoFile(tempImgThree);
        sumbit.setText("上报");
        deleteAtId(checkList.get(submitNum).getId());
        // After the last item the counts are saved as success_error_date, and the dialog shows
        // errors plus timeouts as failures. For example, with 2 accepted, 1 rejected and 2 timed
        // out, the stored prefix is 2_1 and the dialog shows 2 succeeded and 3 failed, 2 of them
        // over 10 hours. editFlag is set to true so that the toggle in tv_editClick lands in
        // upload mode with every remaining row checked.
        if (submitNum == checkList.size() - 1) {
            editFlag = true;
            PreferUtils.put("IllegalUploadCount", submitSuccessCount + "_" + submitErrorCount + "_" + TimeUtils.getCurrentDateForYear());// 上报成功上报失败_年月日
            int submitTotal = submitErrorCount + timeOutCount;
            DialogUtils.showConfirmKnow(this, "上报成功" + submitSuccessCount + "例，上报失败" + submitTotal + "例（超过10小时"+timeOutCount+"例）");
            timeOutCount = 0;
            homeMsgIsReade();
            tv_editClick();
            return;
        }
        // Moves to the next checked item and either skips it as timed out or sends it. This block
        // is the same in showErrorMessage and timeOutGoReprot, so a change to how an item is sent
        // must be made in all three.
        submitNum += 1;
        if (checkList.size() > 0 && submitNum < checkList.size()) {
            IllegalCarEntity itemInfo = checkList.get(submitNum);
            tempImgOne = itemInfo.getImgone();
            tempImgTwo = itemInfo.getImgtwo();
            tempImgThree = itemInfo.getImgthree();
            String wfType = itemInfo.getWfType();
            if (TextUtils.isEmpty(wfType)) wfType = "";
            if(isTimeOut(itemInfo.getTime1())){
                timeOutCount += 1;
                timeOutGoReprot();
            }else {
                ProxyUtils.getHttpProxy().saveAndReport(this, itemInfo.getCar_num(), itemInfo.getCar_type(), itemInfo.getAddress(), imageToBase64Str(tempImgOne, tempImgTwo, tempImgThree), wfType,
                        itemInfo.getJybh(), itemInfo.getImg_type(), itemInfo.getJy_name(), itemInfo.getGps(), itemInfo.getStreet(), itemInfo.getRoad(),
                        itemInfo.getTime1(), itemInfo.getTime2(), itemInfo.getTime3());
            }
        }
    }

    @Override
    protected void showErrorMessage(Integer status, String message, String code) {
        // A server rejection counts as an error but the batch goes on with the next item. The end
        // of batch handling matches requestSuccess, except that the rejected item keeps its files
        // and record.
        submitErrorCount += 1;
        isUploading = submitNum < checkList.size() - 1;
        ToastUtils.custom(message);
        if (submitNum == checkList.size() - 1) {
            editFlag = true;
            PreferUtils.put("IllegalUploadCount", submitSuccessCount + "_" + submitErrorCount + "_" + TimeUtils.getCurrentDateForYear());// 上报成功上报失败_年月日
            int submitTotal = submitErrorCount + timeOutCount;
            DialogUtils.showConfirmKnow(this, "上报成功" + submitSuccessCount + "例，上报失败" + submitTotal + "例（超过10小时"+timeOutCount+"例）");
            timeOutCount = 0;
            homeMsgIsReade();
            tv_editClick();
            return;
        }
        submitNum += 1;
        if (checkList.size() > 0 && submitNum < checkList.size()) {
            IllegalCarEntity itemInfo = checkList.get(submitNum);
            tempImgOne = itemInfo.getImgone();
            tempImgTwo = itemInfo.getImgtwo();
            tempImgThree = itemInfo.getImgthree();
            String wfType = itemInfo.getWfType();
            if (TextUtils.isEmpty(wfType)) wfType = "";
            if(isTimeOut(itemInfo.getTime1())){
                timeOutCount += 1;
                timeOutGoReprot();
            }else {
                ProxyUtils.getHttpProxy().saveAndReport(this, itemInfo.getCar_num(), itemInfo.getCar_type(), itemInfo.getAddress(), imageToBase64Str(tempImgOne, tempImgTwo, tempImgThree), wfType,
                        itemInfo.getJybh(), itemInfo.getImg_type(), itemInfo.getJy_name(), itemInfo.getGps(), itemInfo.getStreet(), itemInfo.getRoad(), itemInfo.getTime1(),
                        itemInfo.getTime2(), itemInfo.getTime3());
            }
        }
    }

    /**
     * 删除图片文件
     */
    private void delPhotoFile(String pathName) {
        // A missing path or a directory is left alone. Only an existing regular file is deleted.
        File file = new File(pathName);
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    /**
     * 违法图片转为base64字符串并以逗号拼接
     */
    private String imageToBase64Str(String path1, String path2, String path3) {
        // Encodes the three images in order and joins them with commas into the single image
        // argument of saveAndReport.
        return ImageAnd64Binary.getImageStr(path1) +
                "," + ImageAnd64Binary.getImageStr(path2) +
                "," + ImageAnd64Binary.getImageStr(path3);
    }

    /**
     * 上报后，用于清空本地保存的在日志上报接口的文本列表
     */
    protected void refreshSaveReportLog(InfoBean bean) {
        // Empties both time lists in memory and in preferences, so the next tv_sumbitClick doesn't
        // send the same times to the report log again.
        Constant.savePhotoTimeList.clear();
        Constant.delSavePhotoTimeList.clear();
        PreferUtils.put("savePhotoTimeList","");
        PreferUtils.put("delSavePhotoTimeList","");
    }

    /**
     * 禁用系统软键盘
     */
    public void disableShowSoftInput() {
        // Up to API 10 the field gets a null input type. Later versions call
        // setShowSoftInputOnFocus(false) through reflection, so focusing the field doesn't open
        // the system keyboard and the custom plate keyboard is used instead. If the call fails,
        // the field keeps the default behaviour.
        if (Build.VERSION.SDK_INT <= 10) {
            edt_illegal_photo_street_content.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(edt_illegal_photo_street_content, false);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 将首页的消息改为已读
     */
    private void homeMsgIsReade(){
        // Only server rejections decide which home message flag is set. Timed-out items don't
        // count, so a batch with timeouts but no rejections still sets the "3" flag to "1".
        if(submitErrorCount == 0){
            PreferUtils.put("homeMsgIllegalIsReade3", "1");
            PreferUtils.put("homeMsgIllegalIsReade5", "0");
        }else{
            PreferUtils.put("homeMsgIllegalIsReade3", "0");
            PreferUtils.put("homeMsgIllegalIsReade5", "1");
        }
    }

    /**
     * 判断当前时间-传入时间是否大于10小时
     * @param time  拍摄时间
     */
    private boolean isTimeOut(String time){
        boolean isTimeOut = false;
        String shotTime = null;
        // The shot time must be in yyyy-MM-dd HH:mm:ss form. A value that can't be parsed leaves
        // shotTime null, and the item is then treated as not timed out and sent.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            shotTime = String.valueOf(sdf.parse(time).getTime());
        } catch (ParseException e) {
        }
        if (shotTime == null) {
            return false;
        }
        long elapsed = System.currentTimeMillis() - Long.parseLong(shotTime);
        long l = 36000;//10小时（秒）
        // The elapsed milliseconds are turned into whole seconds and compared with 36000. A photo
        // taken at 08:00 and checked at 18:30 is 37800 seconds old and counts as timed out, while
        // exactly 10 hours (36000) doesn't.
        if((elapsed/1000) > l){
            isTimeOut = true;
        }
        return isTimeOut;
    }

    /**
     * 当前图片拍摄时间大于10小时时，进行下一张图片的提交操作
     */
    private void timeOutGoReprot(){
        // Runs the same end of batch and next item steps as requestSuccess, but sends nothing for
        // the skipped item. When several items in a row are timed out, it calls itself once per
        // item until it reaches one to send or the end of checkList.
        isUploading = submitNum < checkList.size() - 1;
        if (submitNum == checkList.size() - 1) {
            editFlag = true;
            PreferUtils.put("IllegalUploadCount", submitSuccessCount + "_" + submitErrorCount + "_" + TimeUtils.getCurrentDateForYear());// 上报成功上报失败_年月日
            int submitTotal = submitErrorCount + timeOutCount;
            DialogUtils.showConfirmKnow(this, "上报成功" + submitSuccessCount + "例，上报失败" + submitTotal + "例（超过10小时"+timeOutCount+"例）");
            timeOutCount = 0;
            homeMsgIsReade();
            tv_editClick();
            return;
        }
        submitNum += 1;
        if (checkList.size() > 0 && submitNum < checkList.size()) {
            IllegalCarEntity itemInfo = checkList.get(submitNum);
            tempImgOne = itemInfo.getImgone();
            tempImgTwo = itemInfo.getImgtwo();
            tempImgThree = itemInfo.getImgthree();
            String wfType = itemInfo.getWfType();
            if (TextUtils.isEmpty(wfType)) wfType = "";
            if(isTimeOut(itemInfo.getTime1())){
                timeOutCount += 1;
                timeOutGoReprot();
            }else {
                ProxyUtils.getHttpProxy().saveAndReport(this, itemInfo.getCar_num(), itemInfo.getCar_type(), itemInfo.getAddress(), imageToBase64Str(tempImgOne, tempImgTwo, tempImgThree), wfType,
                        itemInfo.getJybh(), itemInfo.getImg_type(), itemInfo.getJy_name(), itemInfo.getGps(), itemInfo.getStreet(), itemInfo.getRoad(),
                        itemInfo.getTime1(), itemInfo.getTime2(), itemInfo.getTime3());
            }
        }
    }

}
