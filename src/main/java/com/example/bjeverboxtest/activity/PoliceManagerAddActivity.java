/*
 * Activity form for adding either a regular officer (status "2") or an auxiliary officer (status
 * "6"), with the starting mode taken from the "police_status" intent extra. findWidgets wires the
 * views, reads that extra and then lays out the form for the chosen mode; the status picker can
 * later switch modes through statusSwitch. Each onStart asks the HTTP proxy for the officers under
 * the current "JYBH" preference, and getPoliceData stores them so the owning-officer picker can
 * list them. Pressing the submit button runs inputCheck, then createPolice sends the form, and
 * createSuccess either closes the screen or shows the returned message.
 */
package com.example.bjeverboxtest.activity;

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
import com.example.bjeverboxtest.bean.PoliceBean;
import com.example.bjeverboxtest.bean.PoliceListResponseBean;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PoliceManagerAddActivity extends BaseActivity implements View.OnClickListener {

    private InfoCardEditView editName, editId, editCardId, editPhoneNumber;
    private InfoCardShowView showStatus, showLevel, editBelongId;
    private TextView btnModify;
    /**
     * Stays empty until the duty picker sets it; inputCheck blocks a regular officer while it is
     * empty, and switchPoliceLevel turns it into the numeric code sent to the server.
     */
    private String policeLevel = "";//职务
    /**
     * Filled from the intent extra, then changed by the status picker; every method compares it
     * with equals on this field, so the extra must be present.
     */
    private String policeStatusStr;//2警员，6辅警
    /**
     * Replaced wholesale by each getPoliceData call; the owning-officer picker builds its labels
     * from this list in the same order.
     */
    private List<PoliceBean> policeBeanList = new ArrayList<>();
    /**
     * Rebuilt from policeBeanList each time the owning-officer picker opens, so a picked index in
     * this list is also the index of that officer in policeBeanList.
     */
    private List<String> policePickerShowList = new ArrayList<>();
    private static final String STATUS_POLICE = "2";//警员
    private static final String STATUS_AUXILIARY_POLICE = "6";//辅警

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_police_manager_add);
    }

    @Override
    protected void findWidgets() {
        // Order matters: initView must find the views and initData must read the status before
        // bindData uses both.
        initToolbar();
        initView();
        initData();
        bindData();

    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.back_up);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
    }

    private void initView() {
        showStatus = (InfoCardShowView) findViewById(R.id.show_status);
        showLevel = (InfoCardShowView) findViewById(R.id.show_level);
        editBelongId = (InfoCardShowView) findViewById(R.id.edit_belong_id);
        editName = (InfoCardEditView) findViewById(R.id.edit_name);
        editId = (InfoCardEditView) findViewById(R.id.edit_id);
        editCardId = (InfoCardEditView) findViewById(R.id.edit_card_id);
        editPhoneNumber = (InfoCardEditView) findViewById(R.id.edit_phone_number);
        btnModify = (TextView) findViewById(R.id.modify);
        // Input types for the three editable ID fields; in auxiliary mode editId is later switched
        // to the grey type, because its number is generated automatically.
        editId.setEditType(InfoCardEditView.EDIT_TYPE_ID);
        editCardId.setEditType(InfoCardEditView.EDIT_TYPE_CARD_ID);
        editPhoneNumber.setEditType(InfoCardEditView.EDIT_TYPE_PHONE);

    }

    @Override
    protected void initListener() {
        super.initListener();
        showStatus.setOnClickListener(this);
        btnModify.setOnClickListener(this);
        showLevel.setOnClickListener(this);
        editBelongId.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_status:
                showPoliceStatusDialog();
                break;
            case R.id.show_level:
                showPoliceLevelDialog();
                break;
            case R.id.edit_belong_id:
                showPoliceSelectDialog();
                break;
            case R.id.modify:
                showModifyDialog();
                break;

            default:
                break;
        }
    }

    private void showModifyDialog() {
        if(inputCheck()){
            createPolice();
        }
    }


    private void initData() {
        // Expected to be "2" or "6"; in bindData any other non-null value takes the
        // regular-officer branch.
        policeStatusStr = getIntent().getStringExtra("police_status");

    }

    private void bindData() {
        if (policeStatusStr.equals(STATUS_AUXILIARY_POLICE)) {
            showLevel.setVisibility(View.GONE);
            showStatus.showInfo("非民警", "", R.drawable.at_14);
            editId.setTextShow("警员编号", "非民警编号自动生成", false);
            editId.setEditType(InfoCardEditView.EDIT_TYPE_COMMON_GREY);
            editBelongId.showInfo("请选择所属民警", "", R.drawable.at_14);
            editCardId.setHint("请输身份证号");
            editCardId.setKey("身份证号");
            editPhoneNumber.setHint("请输入联系电话");
            editPhoneNumber.setKey("联系电话");
        } else {
            editBelongId.setVisibility(View.GONE);
            showStatus.showInfo("民警", "", R.drawable.at_14);
            showLevel.showInfo("职务", "请选择职务", R.drawable.at_14);
            editId.setHint("请输入警号");
            editId.setKey("警员编号");
            editCardId.setHint("请输入警员身份证号");
            editCardId.setKey("身份证号");
            editPhoneNumber.setHint("请输入警员联系电话");
            editPhoneNumber.setKey("联系电话");
        }
        editName.setHint("请输入姓名");
        editName.setKey("姓名");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to this screen refreshes the list; it always asks for
        // status "2", so the owning-officer picker only offers regular officers.
        ProxyUtils.getHttpProxy().listAllZdPolice(this, PreferUtils.getString("JYBH", ""), STATUS_POLICE);
    }

    public void getPoliceData(PoliceListResponseBean policeListResponseBean) {
        // Clearing first means a repeated response replaces the list instead of adding duplicates.
        policeBeanList.clear();
        policeBeanList.addAll(policeListResponseBean.getData());
    }

    private void showPoliceList() {
    }

    private boolean inputCheck() {
        // Checks run in a fixed order and stop at the first failure with a toast, so the user
        // fixes one field at a time; the duty is required only in regular mode.
        if (policeStatusStr.equals(STATUS_POLICE) && TextUtils.isEmpty(policeLevel)) {
            Toast.makeText(this, "请选择民警职务！",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(editName.getValue())) {
            Toast.makeText(this, "请输入姓名！",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(editId.getValue())) {
            Toast.makeText(this, "请输入警号！",Toast.LENGTH_SHORT).show();
            return false;
        }if (editId.getValue().length()<6) {
            Toast.makeText(this, "请输入正确的警号！",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(editCardId.getValue())) {
            Toast.makeText(this, "请输入警员身份证号！",Toast.LENGTH_SHORT).show();
            return false;
        }
        // Only lengths 15 and 18 are accepted; a 17-character value fails. Characters are not
        // checked.
        if (editCardId.getValue().length()!=18 && editCardId.getValue().length()!=15) {
            Toast.makeText(this, "请输入正确的警员身份证号！",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(editPhoneNumber.getValue())) {
            Toast.makeText(this, "请输入警员联系电话！",Toast.LENGTH_SHORT).show();
            return false;
        }
        // The phone number must be exactly 11 characters long.
        if (editPhoneNumber.getValue().length()!=11) {
            Toast.makeText(this, "请输入正确的警员电话！",Toast.LENGTH_SHORT).show();
            return false;
        }
        // The row's key keeps its placeholder text until the owning-officer picker replaces it
        // with showKey, so matching that text means nothing has been picked.
        if (policeStatusStr.equals(STATUS_AUXILIARY_POLICE) && editBelongId.getKey().equals("请选择所属民警")) {
            Toast.makeText(this, "请选择所属民警！",Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    private void showPoliceLevelDialog() {
        OptionsPickerView pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // getPoliceLevel is called again here; it reads the same preference, so it returns
                // the same order the picker showed and options1 maps to the displayed entry.
                policeLevel = getPoliceLevel().get(options1);
                showLevel.showInfo("职务", policeLevel, R.drawable.at_14);

            }
        })

                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        pvCustomOptions.setPicker(getPoliceLevel());
        pvCustomOptions.show();
    }

    private List<String> getPoliceLevel() {
        List<String> policeLevelList = new ArrayList<>();
        // Which duties are offered depends on the stored "GLLX" preference: "3" and "2" each give
        // four titles, and any other value gives an empty list, so the picker shows nothing.
        if (PreferUtils.getString("GLLX", "").equals("3")) {
            policeLevelList.add("大队政委");
            policeLevelList.add("大队长");
            policeLevelList.add("副大队长");
            policeLevelList.add("民警");
        } else if (PreferUtils.getString("GLLX", "").equals("2")) {
            policeLevelList.add("中队长");
            policeLevelList.add("副中队长");
            policeLevelList.add("教导员");
            policeLevelList.add("民警");
        }
        return policeLevelList;
    }

    private List<String> getPoliceStatus() {
        List<String> policeLevelList = new ArrayList<>();
        policeLevelList.add("民警");
        policeLevelList.add("非民警");
        return policeLevelList;
    }

    private void showPoliceStatusDialog() {
        OptionsPickerView pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                LogUtils.e("options1=" + options1);
                // Index 0 ("民警" in getPoliceStatus) maps to "2" and index 1 maps to "6"; that
                // order must stay in step with getPoliceStatus.
                policeStatusStr = options1 == 0 ? STATUS_POLICE : STATUS_AUXILIARY_POLICE;
                statusSwitch(policeStatusStr);
            }
        })

                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        pvCustomOptions.setPicker(getPoliceStatus());
        pvCustomOptions.show();
    }


    private void showPoliceSelectDialog() {
        // Labels are rebuilt before the picker is created, so they reflect the latest
        // getPoliceData response.
        switchPolicePickerData();
        OptionsPickerView pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                editBelongId.showKey(policePickerShowList.get(options1));
            }
        })
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        pvCustomOptions.setPicker(policePickerShowList);
        pvCustomOptions.show();
    }

    private void switchPolicePickerData() {
        policePickerShowList.clear();
        for (int i = 0; i < policeBeanList.size(); i++) {
            // Labels use full-width parentheses, e.g. "Wang（012345）"; createPolice splits on these
            // exact characters to get the ID back.
            policePickerShowList.add(policeBeanList.get(i).getXm()
                    + "（" + policeBeanList.get(i).getJybh() + "）");
        }
    }

    /**
     * Does the same layout work as bindData, but also sets visibility both ways, because the user
     * can switch modes in either direction after the form is first shown.
     */
    private void statusSwitch(String policeStatusStr) {
        if (policeStatusStr.equals(STATUS_POLICE)) {
            showStatus.showKey("民警");
            showLevel.showInfo("民警", "", R.drawable.at_14);
            editBelongId.setVisibility(View.GONE);
            editId.setTextShow("警员编号", "", false);
            editId.setHint("请输入警员编号");
            editId.setKey("警员编号");
            showLevel.setVisibility(View.VISIBLE);
            editCardId.setHint("请输入警员身份证号");
            editCardId.setKey("身份证号");
            editPhoneNumber.setHint("请输入警员联系电话");
            editPhoneNumber.setKey("联系电话");
        } else {
            showStatus.showKey("非民警");
            showLevel.setVisibility(View.GONE);
            editBelongId.setVisibility(View.VISIBLE);
            editId.setEditType(InfoCardEditView.EDIT_TYPE_COMMON_GREY);
            editId.setTextShow("警员编号", "非民警编号自动生成", false);
            editBelongId.showInfo("请选择所属民警", "", R.drawable.at_14);
            editCardId.setHint("请输身份证号");
            editCardId.setKey("身份证号");
            editPhoneNumber.setHint("请输入联系电话");
            editPhoneNumber.setKey("联系电话");
        }
    }

    private void createPolice() {
        String belongId = "";
        String policeId = "";
        if (policeStatusStr.equals(STATUS_AUXILIARY_POLICE)) {
            LogUtils.e("bleongId=" + editBelongId.getKey());
            String key = editBelongId.getKey();
            // Takes the ID from the picked label: for "Wang（012345）", splitting on "（" gives
            // "012345）" at index 1, and splitting that on "）" gives "012345".
            belongId = key.split("（")[1].split("）")[0];
        }else {
            // Only regular officers send their typed number; auxiliary officers send an empty
            // policeId because their number is generated, and regular officers send an empty
            // belongId.
            policeId = editId.getValue();
        }
        // The current user's "JYBH" preference goes first, and the status, form values, owner ID
        // and duty code follow in the order the proxy's createUser expects.
        ProxyUtils.getHttpProxy().createUser(this,PreferUtils.getString("JYBH", ""),
                policeStatusStr, editName.getValue(), policeId,editCardId.getValue(), editPhoneNumber.getValue(),
                belongId, switchPoliceLevel(policeLevel));

    }

    /**
     * Auxiliary officers always get "7" whatever the duty; regular duties map to "0" through "6".
     * For example, "副中队长" gives "5".
     */
    private String switchPoliceLevel(String policeLevel) {
        if (policeStatusStr.equals(STATUS_AUXILIARY_POLICE))
            return "7";
        if (policeLevel.equals("民警"))
            return "0";
        if (policeLevel.equals("大队政委"))
            return "1";
        if (policeLevel.equals("大队长"))
            return "2";
        if (policeLevel.equals("副大队长"))
            return "3";
        if (policeLevel.equals("中队长"))
            return "4";
        if (policeLevel.equals("副中队长"))
            return "5";
        if (policeLevel.equals("教导员"))
            return "6";
        // Any text outside the known titles, including an empty duty, gives an empty code.
        return "";
    }

    public void createSuccess(MessageBean messageBean) {
        Log.i("-----createSuccess----",messageBean.getCode()+"*"+messageBean.getData());
        // Only a msg of exactly "成功" closes the screen; otherwise the server's data text is shown
        // as a toast and the form stays open so it can be corrected and sent again.
        if (messageBean.getMsg().equals("成功")) {
            finish();
        }else {
            Toast.makeText(this, messageBean.getData(),Toast.LENGTH_SHORT).show();
        }

    }
}
