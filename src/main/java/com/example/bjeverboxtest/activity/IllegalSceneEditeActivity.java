/*
 * Loads one quick-scene record by the id from the intent and shows its three photos, plate, plate
 * type and violation. The road is picked from the roads carried in the saved login data.
 * initComponent fills both spinners and reads the record before the form is set from it.
 * searchStreet and save share streetInCode and streetNoCode, which hold the picked road in coded
 * and name-only form. save checks the plate length and that the road field still shows the picked
 * name, writes the form back to the record and remembers the road for the next record.
 */
package com.example.bjeverboxtest.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.example.baselibrary.activity.BIgImageActivity;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ShareUtils;
import com.example.baselibrary.util.TimeUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.LoginBean;
import com.example.bjeverboxtest.bean.NowWfEntity;
import com.example.bjeverboxtest.constant.Constant;
import com.example.bjeverboxtest.greendao.IllegalNowUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Completes one quick-scene record (NOW_WF_ENTITY) before it is uploaded: plate, plate type,
 * violation and the road picked from the login's road list. Saving marks the record finished
 * (status "1", listed under the upload tab of IllegalSceneUploadActivity) and logs its save time.
 * Extras: "data" (the record id), "illegalSceneFrom" (the calling screen), "uploadListType" (true
 * when the record is already finished).
 */
public class IllegalSceneEditeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Labels shown in the plate-type spinner; index i pairs with CAR_TYPE_CODES[i], so both arrays
     * must keep the same order and length.
     */
    private static final String[] CAR_TYPES = {"小型汽车", "大型汽车", "小型新能源车", "大型新能源车", "普通摩托车", "轻便摩托车"};
    /**
     * Codes stored in the record; save reads the code at the spinner's selected position, and
     * initComponent finds the position by matching the stored code.
     */
    private static final String[] CAR_TYPE_CODES = {"02", "01", "52", "51", "07", "08"};
    /**
     * Each entry is a code, a full-width colon, then a description; save splits on that colon and
     * initComponent matches the stored code plus the colon, so every entry must contain it.
     */
    private static final String[] ILLEGAL_CODES = {"1039：不按规定停车", "1344：违反禁令标志指示", "1018：机动车不走机动车道",
            "1019：机动车违规使用专用车道", "1345A：违反禁止标线指示"};

    /**
     * The three photo views, in the same order as imgone, imgtwo and imgthree of the record.
     */
    private ImageView[] images;
    private EditText etCarNo;
    private Spinner spCarType;
    private Spinner spIllegal;
    private EditText etStreet;
    private TextView btnSave;

    /**
     * The record being edited; set in initComponent and written back by save.
     */
    private NowWfEntity entity;
    /**
     * Picked road as code:name, with ',' and the segment's code:name appended when a segment
     * exists; empty means no road has been picked yet.
     */
    private String streetInCode = "";
    /**
     * Name-only form of the road shown in the street field; save compares the field's text with it
     * to catch edits made after picking.
     */
    private String streetNoCode = "";
    /**
     * Roads from the saved login; stays empty when the login data or its road list is missing, and
     * then every search finds nothing.
     */
    private List<LoginBean.Road> roads = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_illegal_scene_edite);
    }

    @Override
    protected void findWidgets() {
        images = new ImageView[]{findView(R.id.iv_scene_edite_img1), findView(R.id.iv_scene_edite_img2), findView(R.id.iv_scene_edite_img3)};
        etCarNo = findView(R.id.et_scene_edite_carno);
        spCarType = findView(R.id.sp_scene_edite_cartype);
        spIllegal = findView(R.id.sp_scene_edite_illegal);
        etStreet = findView(R.id.et_scene_edite_street);
        btnSave = findView(R.id.btn_scene_edite_save);
    }

    @Override
    protected void initComponent() {
        spCarType.setAdapter(new ArrayAdapter<>(this, R.layout.item_illegal_type, CAR_TYPES));
        spIllegal.setAdapter(new ArrayAdapter<>(this, R.layout.item_illegal_type, ILLEGAL_CODES));
        // The login JSON is read from shared storage under DATA_POSITION; the null checks below
        // keep roads empty when no login or road list is stored.
        LoginBean loginBean = JSON.parseObject(new ShareUtils(this, "DATA_POSITION").getString("login"), LoginBean.class);
        if (loginBean != null && loginBean.getRoadMessage() != null) {
            roads = loginBean.getRoadMessage();
        }
        // With no id extra the lookup uses 0; an unknown id leaves entity null and the screen
        // closes before any field is filled from it.
        entity = IllegalNowUtils.queryById(getIntent().getLongExtra("data", 0));
        if (entity == null) {
            ToastUtils.custom("记录不存在");
            finish();
            return;
        }
        // Empty paths are skipped, so those views keep what the layout shows.
        String[] paths = {entity.getImgone(), entity.getImgtwo(), entity.getImgthree()};
        for (int i = 0; i < images.length; i++) {
            if (!TextUtils.isEmpty(paths[i])) {
                images[i].setImageURI(Uri.parse(paths[i]));
            }
        }
        etCarNo.setText(entity.getCarNum());
        // There is no break and no default: if no code matches, the spinner stays on its first
        // item, which save then writes back. E.g. a stored code equal to CAR_TYPE_CODES[2] selects
        // index 2.
        for (int i = 0; i < CAR_TYPE_CODES.length; i++) {
            if (CAR_TYPE_CODES[i].equals(entity.getCarNumType())) {
                spCarType.setSelection(i);
            }
        }
        for (int i = 0; i < ILLEGAL_CODES.length; i++) {
            // Matching the code together with the colon keeps a short code from matching a longer
            // code that starts with it; e.g. a stored wfType of 1039 selects index 0.
            if (ILLEGAL_CODES[i].startsWith(entity.getWfType() + "：")) {
                spIllegal.setSelection(i);
            }
        }
        // A finished record keeps its road; a new one starts from the road used last.
        streetInCode = TextUtils.isEmpty(entity.getStreet()) ? PreferUtils.getString("illegalSceneStreetInCode", "") : entity.getStreet();
        // Both values key on whether the record already has a road, so the coded and name forms
        // always come from the same source.
        streetNoCode = TextUtils.isEmpty(entity.getStreet()) ? PreferUtils.getString("illegalSceneStreetNoCode", "") : entity.getStreetNoCode();
        etStreet.setText(streetNoCode);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_scene_edite_search).setOnClickListener(this);
        btnSave.setOnClickListener(this);
        // Each photo opens the large-image viewer at its own index; pos is copied into a final
        // local because the anonymous listener captures it.
        for (int i = 0; i < images.length; i++) {
            final int pos = i;
            images[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All three paths are sent whatever each holds, so the index pos lines up with
                    // the list.
                    ArrayList<String> imgs = new ArrayList<>();
                    imgs.add(entity.getImgone());
                    imgs.add(entity.getImgtwo());
                    imgs.add(entity.getImgthree());
                    Intent intent = new Intent(IllegalSceneEditeActivity.this, BIgImageActivity.class);
                    intent.putStringArrayListExtra("imgs", imgs);
                    intent.putExtra("pos", String.valueOf(pos));
                    intent.putExtra("isLocal", "1");
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_scene_edite_search) {
            searchStreet();
        } else if (v.getId() == R.id.btn_scene_edite_save) {
            save();
        }
    }

    /** Offers the roads whose name holds the typed text, then their segments. */
    private void searchStreet() {
        // An empty key matches every road, since contains("") is true.
        String key = etStreet.getText().toString().trim();
        final List<LoginBean.Road> found = new ArrayList<>();
        // segments.get(i) holds the segment names of found.get(i); the picker's second column
        // relies on this pairing.
        List<List<String>> segments = new ArrayList<>();
        for (LoginBean.Road road : roads) {
            if (road.getRoadMC().contains(key)) {
                found.add(road);
                List<String> names = new ArrayList<>();
                for (LoginBean.Road.RoadChild segite : road.getRoadSegite()) {
                    names.add(segite.getLDMC());
                }
                segments.add(names);
            }
        }
        // No matching road means no picker, and the stored road stays as it was.
        if (found.isEmpty()) {
            ToastUtils.custom(getString(R.string.noroad));
            return;
        }
        OptionsPickerView picker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                // options1 indexes found, and options2 indexes that road's segments.
                LoginBean.Road road = found.get(options1);
                streetInCode = road.getRoadDM() + ":" + road.getRoadMC();
                streetNoCode = road.getRoadMC();
                // A road without segments can still be picked; the size check keeps options2
                // inside the list. E.g. road code R1 named Main with segment S2 named Park gives
                // streetInCode "R1:Main,S2:Park" and streetNoCode "Main,Park".
                if (road.getRoadSegite().size() > options2) {
                    LoginBean.Road.RoadChild segite = road.getRoadSegite().get(options2);
                    streetInCode += "," + segite.getLDDM() + ":" + segite.getLDMC();
                    streetNoCode += "," + segite.getLDMC();
                }
                etStreet.setText(streetNoCode);
            }
        }).setTitleText("违法地址选择").build();
        picker.setPicker(found, segments);
        picker.show();
    }

    private void save() {
        String carNo = etCarNo.getText().toString().trim();
        // Only the length is checked: seven characters or more pass, so "ABC1234" passes and a
        // six-character entry stops here.
        if (carNo.length() < 7) {
            ToastUtils.custom("请输入完整的车牌号");
            return;
        }
        // Typing in the street field after picking makes its text differ from streetNoCode, which
        // forces a new search. A road restored from the record or the last save passes as long as
        // the text is untouched.
        if (TextUtils.isEmpty(streetInCode) || !etStreet.getText().toString().trim().equals(streetNoCode)) {
            ToastUtils.custom("请搜索违法地址");
            return;
        }
        String illegal = (String) spIllegal.getSelectedItem();
        entity.setCarNum(carNo);
        // The spinner position indexes CAR_TYPE_CODES directly, which relies on the two arrays
        // keeping the same order.
        entity.setCarNumType(CAR_TYPE_CODES[spCarType.getSelectedItemPosition()]);
        // E.g. the first entry gives wfType "1039" and the text after the colon as wfTypeContent.
        entity.setWfType(illegal.substring(0, illegal.indexOf("：")));
        entity.setWfTypeContent(illegal.substring(illegal.indexOf("：") + 1));
        entity.setStreet(streetInCode);
        entity.setStreetNoCode(streetNoCode);
        entity.setCustomRoad("");
        // The upload sends these as they are; a record from the camera has none yet.
        entity.setSfty(entity.getSfty() == null ? "" : entity.getSfty());
        entity.setZftcc(entity.getZftcc() == null ? "" : entity.getZftcc());
        entity.setParkingCode(entity.getParkingCode() == null ? "" : entity.getParkingCode());
        // Only the first save of a record sets its status and save time and logs that time. Saving
        // an already finished record again keeps its original time. The log is appended in memory
        // and stored in preferences as the list's toString form.
        if (!"1".equals(entity.getStatus())) {
            entity.setStatus("1");
            entity.setSaveTime(TimeUtils.getCurrentDate());
            Constant.saveScenePhotoTimeList.add(entity.getSaveTime());
            PreferUtils.put("saveScenePhotoTimeList", Constant.saveScenePhotoTimeList.toString());
        }
        // The record is written before the road is remembered; the road stored in preferences
        // becomes the starting road for the next record that has none.
        IllegalNowUtils.update(entity);
        PreferUtils.put("illegalSceneStreetInCode", streetInCode);
        PreferUtils.put("illegalSceneStreetNoCode", streetNoCode);
        ToastUtils.custom("保存成功");
        finish();
    }
}
