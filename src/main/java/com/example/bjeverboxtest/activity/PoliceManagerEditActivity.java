/*
 * Shows one officer's record from intent extras, lets the user change the name, ID card number,
 * phone number and, for officers not of status "6", the duty, and sends edit or delete requests
 * through the ProxyUtils HTTP proxy with the logged-in officer number ("JYBH" preference) as
 * operator. findWidgets wires views, reads the extras and then binds them, so the fields it fills
 * must be loaded before bindData runs. Deleting goes one of two ways: a status "6" record is
 * deleted after a single confirmation, while any other record first has its info queried, and
 * getInfoSuccess either confirms directly or sends the user to PoliceAuxiliarySelectActivity when
 * the returned number is 1 or more. The edit and delete success handlers close the screen only
 * when the reply message is exactly "成功", and a "delete_success" result from the selection screen
 * also closes it.
 */
package com.example.bjeverboxtest.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.PreferUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.UI.InfoCardEditView;
import com.example.bjeverboxtest.UI.InfoCardShowView;
import com.example.bjeverboxtest.bean.MessageBean;
import com.example.bjeverboxtest.bean.PoliceInfoBean;
import com.example.bjeverboxtest.bean.PoliceInfoResponseBean;
import com.example.bjeverboxtest.util.DialogUtils;
import com.example.bjeverboxtest.util.ProxyUtils;

import java.util.ArrayList;
import java.util.List;

public class PoliceManagerEditActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the selection screen started in getInfoSuccess; onActivityResult looks only
     * at resultCode and the "result" extra, not at this value.
     */
    private static int EXTRA_INTENT_REQUEST_CODE = 108;
    /**
     * Value of the "police_status" extra that marks a 非民警 record: it hides the duty row, skips the
     * server check before deletion and makes switchPoliceLevel send "7".
     */
    private static final String STATUS_AUXILIARY_POLICE = "6";
    private static final String STATUS_POLICE = "2";

    private InfoCardShowView showStatus;
    private InfoCardEditView editName;
    private InfoCardEditView editId;
    private InfoCardEditView editCardId;
    private InfoCardEditView editPhoneNumber;
    private TextView btnModify;
    private InfoCardShowView showPoliceDuties;

    private String policeStatus;
    private String policeName;
    private String policeId;
    private String policeCardId;
    private String policePhone;
    /**
     * Holds the duty label text, e.g. "大队长", not its code; it starts from the "police_level"
     * extra, the picker replaces it, and switchPoliceLevel converts it only when the edit is sent.
     */
    private String policeLevel;//职务

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_police_manager_edit);
    }

    @Override
    protected void findWidgets() {
        // Order matters: bindData reads the views found in initView and the fields set in
        // initData, and it calls policeStatus.equals, so a missing "police_status" extra throws
        // there.
        initToolbar();
        initView();
        initData();
        bindData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The toolbar's title_right view is registered with this same listener in initToolbar, so
        // onClick serves both the modify button and the delete action.
        btnModify.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify:
                showModifyDialog();
                break;
            case R.id.title_right:
                deleteUser();
                break;
        }
    }

    //删除
    private void deleteUser() {
        // Stops users deleting their own record by comparing the target id with the logged-in
        // officer number; policeId comes from the "police_id" extra and must not be null here.
        if (policeId.equals(PreferUtils.getString("JYBH", ""))) {
            Toast.makeText(this, "请勿删除本人信息", Toast.LENGTH_SHORT).show();
        } else {
            showDeleteDialog();
        }
    }

    /**
     * 显示编辑弹窗
     */
    private void showModifyDialog() {
        if (inputCheck()) {
            DialogUtils.showTwobtnDialog(PoliceManagerEditActivity.this,
                    "是否确定修改？",
                    "修改", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            editPolice();
                        }
                    });
        }
    }

    /**
     * 显示删除弹窗
     */
    private void showDeleteDialog() {
        // A 非民警 record needs only a confirmation; any other status must first ask the server,
        // because the answer decides whether a plain delete is offered at all.
        if (policeStatus.equals(STATUS_AUXILIARY_POLICE)) {
            DialogUtils.showTwobtnDialog(PoliceManagerEditActivity.this,
                    "是否确定删除？",
                    "删除", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deletePolice();
                        }
                    });
        } else {
            //查询是否可删除
            getPoliceInfo();
        }
    }

    //查询警员信息
    private void getPoliceInfo() {
        // Sends the operator's number and the target's id; this method shows no dialog itself, and
        // the choice between a plain delete and the selection screen is made from the
        // PoliceInfoBean handled in getInfoSuccess.
        ProxyUtils.getHttpProxy().getPoliceInformation(this,
                PreferUtils.getString("JYBH", ""),
                policeId);
    }

    //查询警员信息成功
    private void getInfoSuccess(PoliceInfoResponseBean policeInfo) {
        final PoliceInfoBean policeInfoBean = policeInfo.getData();
        // A number below 1 leads straight to the delete confirmation. Otherwise the tip dialog
        // shows the number, e.g. 3, and on confirm opens the selection screen with the whole
        // PoliceInfoBean and the id to delete. That screen's "delete_success" result then closes
        // this one.
        if (policeInfoBean.getNumber() < 1) {
            DialogUtils.showTwobtnDialog(PoliceManagerEditActivity.this,
                    "是否确定删除？",
                    "删除", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deletePolice();
                        }
                    });
        } else {
            DialogUtils.showDeletePoliceTipDialog(PoliceManagerEditActivity.this,
                    policeInfoBean.getNumber(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(PoliceManagerEditActivity.this, PoliceAuxiliarySelectActivity.class);
                            intent.putExtra("police_info", policeInfoBean);
                            intent.putExtra("delete_police_id", policeId);
                            startActivityForResult(intent, EXTRA_INTENT_REQUEST_CODE);
                        }
                    });
        }
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.back_up);

        // The delete action is the title_right view inside the toolbar; its click is routed to
        // onClick and from there to deleteUser.
        View right = toolbar.findViewById(R.id.title_right);
        right.setOnClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        showStatus = findViewById(R.id.show_status);
        editName = findViewById(R.id.edit_name);
        editId = findViewById(R.id.edit_id);
        editCardId = findViewById(R.id.edit_card_id);
        editPhoneNumber = findViewById(R.id.edit_phone_number);
        btnModify = findViewById(R.id.modify);
        editId.setEditType(InfoCardEditView.EDIT_TYPE_ID_GREY);
        showPoliceDuties = findViewById(R.id.edit_police_duties);
    }

    private void initData() {
        Intent intent = getIntent();
        policeStatus = intent.getStringExtra("police_status");
        policeName = intent.getStringExtra("police_name");
        policeId = intent.getStringExtra("police_id");
        policeCardId = intent.getStringExtra("police_card_id");
        policePhone = intent.getStringExtra("police_phone");
        policeLevel = intent.getStringExtra("police_level");
    }

    private void bindData() {
        // An empty or missing duty shows the prompt "请选择职务" instead of a value; tapping the row
        // opens the picker, whose choice overwrites policeLevel.
        showPoliceDuties.showInfo("职务", TextUtils.isEmpty(policeLevel) ? "请选择职务" : policeLevel, R.drawable.at_14);
        showPoliceDuties.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPoliceLevelDialog();
            }
        });

        // Any status other than "6" is labelled 民警 and gets the duty row, so a record without the
        // "2" status still counts as police here.
        if (policeStatus.equals(STATUS_AUXILIARY_POLICE)) {
            showStatus.showInfo("非民警", "", 0);
            showPoliceDuties.setVisibility(View.GONE);
        } else {
            showStatus.showInfo("民警", "", 0);
            showPoliceDuties.setVisibility(View.VISIBLE);
        }
        editName.setTextShow("姓名", policeName, true);
        editId.setTextShow("警员编号", policeId, false);

        editName.setForbidInput(true);
        editName.setHint("请输入姓名");
        editId.setForbidInput(false);
        editCardId.setHint("请输入警员身份证号");
        editCardId.setTextShow("身份证号", policeCardId, true);
        editPhoneNumber.setHint("请输入警员联系电话");
        editPhoneNumber.setTextShow("手机号", policePhone, true);

        editPhoneNumber.setEditType(InfoCardEditView.EDIT_TYPE_PHONE);
        editCardId.setEditType(InfoCardEditView.EDIT_TYPE_CARD_ID);
    }

    /**
     * Checks run in order and stop at the first failure, which shows one toast and returns false,
     * so showModifyDialog opens no confirmation. Only emptiness and length are tested, not the
     * characters.
     */
    private boolean inputCheck() {
        if (TextUtils.isEmpty(editName.getValue())) {
            Toast.makeText(this, "请输入警员姓名！", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(editId.getValue())) {
            Toast.makeText(this, "请输入警员编号！", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(editCardId.getValue())) {
            Toast.makeText(this, "请输入警员身份证号！", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Accepts only 18- or 15-character ID numbers: "11010519491231002X" (18) passes, a
        // 17-character value is rejected.
        if (editCardId.getValue().length() != 18 && editCardId.getValue().length() != 15) {
            Toast.makeText(this, "请输入正确的警员身份证号！", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(editPhoneNumber.getValue())) {
            Toast.makeText(this, "请输入警员联系电话！", Toast.LENGTH_SHORT).show();
            return false;
        }

        // The phone must be exactly 11 characters, e.g. "13800000000" passes and a 10-digit value
        // fails.
        if (editPhoneNumber.getValue().length() != 11) {
            Toast.makeText(this, "请输入正确的警员电话！", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;

    }

    //编辑警员
    private void editPolice() {
        // Sends the current text of every field together with the duty code; the duty comes from
        // policeLevel, not from a view, so a picker choice counts even though no text field holds
        // it.
        ProxyUtils.getHttpProxy().editUser(this,
                PreferUtils.getString("JYBH", ""),
                editName.getValue(),
                editId.getValue(),
                editCardId.getValue(),
                editPhoneNumber.getValue(),
                switchPoliceLevel(policeLevel)
        );
    }

    //编辑警员成功
    private void editSuccess(MessageBean messageBean) {
        Log.i("-----editSuccess-----", messageBean.getCode() + " * " + messageBean.getMsg());
        // Success is judged only by the message text equalling "成功"; any other message keeps the
        // screen open and shows the reply's data field as the toast.
        if (messageBean.getMsg().equals("成功")) {
            finish();
        } else {
            Toast.makeText(this, messageBean.getData(), Toast.LENGTH_SHORT).show();
        }

    }

    //删除民警
    private void deletePolice() {
        // Deletes by the number currently shown in the ID field, not by the policeId extra that
        // deleteUser checked against the logged-in officer.
        ProxyUtils.getHttpProxy().deleteUser(this,
                PreferUtils.getString("JYBH", ""),
                editId.getValue());
    }

    //删除民警成功
    public void deleteSuccess(MessageBean messageBean) {
        Log.i("-----deleteSuccess-----", messageBean.getCode() + " * " + messageBean.getMsg());
        if (messageBean.getMsg().equals("成功")) {
            finish();
        } else {
            Toast.makeText(this, messageBean.getData(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reply must carry a non-null Intent with a "result" extra; only the value
        // "delete_success" closes this screen, and other values or a cancel leave it open.
        if (resultCode == RESULT_OK) {
            String result = data.getStringExtra("result");
            if (result.equals("delete_success")) {
                finish();
            }
        }
    }

    /**
     * 根据管理类型弹出职务选择对话框
     */
    private void showPoliceLevelDialog() {
        // A new picker is built on each tap, and its rows come from getPoliceLevel, which depends
        // on the "GLLX" preference. If that preference is neither "3" nor "2", the list is empty.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this
                , new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Calls getPoliceLevel again and indexes it with the chosen row; this matches the
                // shown list only because both lists are built from the same preference, e.g. row
                // 1 with "GLLX" "2" gives "副中队长".
                policeLevel = getPoliceLevel().get(options1);
                showPoliceDuties.showInfo("职务", policeLevel, R.drawable.at_14);
            }
        }).setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        pvOptions.setPicker(getPoliceLevel());
        pvOptions.show();
    }

    /**
     * 根据选择的管理类型，获取对应的职务列表
     *
     * @return 职务列表
     */
    private List<String> getPoliceLevel() {
        List<String> policeLevelList = new ArrayList<>();
        // "3" gives the 大队 duties and "2" the 中队 duties, each ending with "民警"; the preference is
        // read twice, and any other value returns an empty list.
        if (PreferUtils.getString("GLLX", "").equals("3")) {
            //大队
            policeLevelList.add("大队政委");
            policeLevelList.add("大队长");
            policeLevelList.add("副大队长");
            policeLevelList.add("民警");
        } else if (PreferUtils.getString("GLLX", "").equals("2")) {
            //中队
            policeLevelList.add("中队长");
            policeLevelList.add("副中队长");
            policeLevelList.add("教导员");
            policeLevelList.add("民警");
        }
        return policeLevelList;
    }

    //根据职务返回对应的值 0、民警、1、大队政委、2、大队长、3、副大队长、4、中队长、5、副中队长、6、教导员；非民警返回7
    private String switchPoliceLevel(String privateLevel) {
        // Status "6" always sends "7", whatever label is held. For other statuses a null or empty
        // label, or one not in the table, sends "". For example "副中队长" gives "5" and "民警" gives
        // "0".
        if (policeStatus.equals(STATUS_AUXILIARY_POLICE)) {
            return "7";
        } else {
            if (TextUtils.isEmpty(privateLevel)) {
                return "";
            }
            if (privateLevel.equals("民警")) {
                return "0";
            } else if (privateLevel.equals("大队政委")) {
                return "1";
            } else if (privateLevel.equals("大队长")) {
                return "2";
            } else if (privateLevel.equals("副大队长")) {
                return "3";
            } else if (privateLevel.equals("中队长")) {
                return "4";
            } else if (privateLevel.equals("副中队长")) {
                return "5";
            } else if (privateLevel.equals("教导员")) {
                return "6";
            } else {
                return "";
            }
        }
    }

}
