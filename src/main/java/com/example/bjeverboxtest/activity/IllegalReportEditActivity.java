/*
 * Keeps three lists in step: groups holds each report's photos, while plates and types hold the
 * user's entries at the same index. The adapter shows groups and reports edits through callBack,
 * which writes plates and types by position or removes one index from all three. save checks every
 * plate first, then stores one bean per index, adds each first-photo time to
 * Constant.saveIllegalReportList and persists that list.
 */
package com.example.bjeverboxtest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ShareUtils;
import com.example.baselibrary.util.TimeUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.adapter.IllegalReportEditAdapter;
import com.example.bjeverboxtest.adapter.IllegalReportItemCallBack;
import com.example.bjeverboxtest.bean.IllegalReportBean;
import com.example.bjeverboxtest.bean.IllegalReportMedianBean;
import com.example.bjeverboxtest.constant.Constant;
import com.example.bjeverboxtest.greendao.IllegalReportUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Turns the gallery photos chosen in IllegalReportActivity into violation reports: the photos,
 * sorted by time, are cut into groups of three (two plus the fixed-scale photo when one was
 * chosen); the user types each group's plate and picks its plate type; saving stores one
 * IllegalReportBean per group and opens the pending list (IllegalReportTodoActivity).
 * Extras: "illegalInfo" (IllegalReportMedianBean), "fixImageUrl" (optional).
 */
public class IllegalReportEditActivity extends BaseActivity implements IllegalReportItemCallBack {

    /** HPZL codes in the order of R.array.carType. */
    private static final String[] CAR_TYPE_CODES = {"02", "01", "52", "51", "07", "08"};

    /**
     * Read from the extra in initComponent and used at once, so the extra must be present.
     */
    private IllegalReportMedianBean info;
    /**
     * All three lists always have the same length; adding or removing at one index must touch all
     * three, or save would pair a group with the wrong plate.
     */
    private final List<List<IllegalReportMedianBean.ImageFile>> groups = new ArrayList<>();
    private final List<String> plates = new ArrayList<>();
    private final List<String> types = new ArrayList<>();
    private ListView listView;
    private IllegalReportEditAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_illegal_report_edit);
    }

    @Override
    protected void findWidgets() {
        listView = findView(R.id.lv_illegal_report_edit);
    }

    @Override
    protected void initComponent() {
        info = (IllegalReportMedianBean) getIntent().getSerializableExtra("illegalInfo");
        String fixImageUrl = getIntent().getStringExtra("fixImageUrl");
        int perGroup = info.isHasFixImage() ? 2 : 3;
        List<IllegalReportMedianBean.ImageFile> photos = info.getImgUrlList() == null
                ? new ArrayList<IllegalReportMedianBean.ImageFile>() : info.getImgUrlList();
        // Only whole groups are made. Example: 7 photos with no fixed-scale photo give groups 0–2
        // and 3–5 with one left over; with one, 5 photos give groups 0–1 and 2–3 plus one left.
        for (int i = 0; i + perGroup <= photos.size(); i += perGroup) {
            List<IllegalReportMedianBean.ImageFile> group = new ArrayList<>(photos.subList(i, i + perGroup));
            if (info.isHasFixImage()) {
                // The added photo takes the second photo's time, so every group ends with three
                // entries, as save expects.
                group.add(new IllegalReportMedianBean.ImageFile(fixImageUrl, group.get(1).getCreateDate()));
            }
            groups.add(group);
            plates.add("");
            // Each new group starts with the first plate type and an empty plate, which save
            // rejects until a plate is typed.
            types.add(getResources().getStringArray(R.array.carType)[0]);
        }
        if (photos.size() % perGroup != 0) {
            ToastUtils.custom("照片总数需为" + perGroup + "的倍数，余下" + photos.size() % perGroup + "张未加入");
        }
        ((TextView) findView(R.id.tv_illegal_report_edit_info)).setText(info.getLocation() + "\n" + info.getAction());
        // The adapter gets this activity as its IllegalReportItemCallBack, so row edits arrive in
        // callBack.
        adapter = new IllegalReportEditAdapter(this, groups, this);
        listView.setAdapter(adapter);
        findViewById(R.id.btn_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    public void callBack(View v, int id, int pos, String text) {
        // Positions at or past the end are dropped, so a stale row index cannot throw.
        if (pos >= groups.size()) {
            return;
        }
        // Empty text is skipped, so clearing the field keeps the last plate stored; other text is
        // trimmed.
        if (id == R.id.et_car_number && !TextUtils.isEmpty(text)) {
            plates.set(pos, text.trim());
        } else if (id == R.id.car_type) {
            // Stores the display name; save maps it to its code.
            types.set(pos, text);
        } else if (id == R.id.modify) {
            // ListView children exist only for visible rows: child index = position + header count
            // − first visible position, e.g. position 5 with no header and row 3 first gives child
            // 2; an off-screen row gives null.
            View row = listView.getChildAt(pos + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition());
            if (row != null) {
                row.findViewById(R.id.et_car_number).requestFocus();
            }
        } else if (id == R.id.delete) {
            groups.remove(pos);
            plates.remove(pos);
            types.remove(pos);
            adapter.notifyDataSetChanged();
        }
    }

    private void save() {
        if (groups.isEmpty()) {
            ToastUtils.custom("没有可上报的违法");
            return;
        }
        for (int i = 0; i < groups.size(); i++) {
            // A plate shorter than seven characters stops the whole save and names the first such
            // report; nothing is stored.
            if (plates.get(i).length() < 7) {
                ToastUtils.custom("请输入第" + (i + 1) + "例违法的完整车牌号");
                return;
            }
        }
        ShareUtils shareUtils = new ShareUtils(this, "DATA_POSITION");
        List<String> typeNames = Arrays.asList(getResources().getStringArray(R.array.carType));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String now = TimeUtils.getCurrentDate();
        for (int i = 0; i < groups.size(); i++) {
            List<IllegalReportMedianBean.ImageFile> group = groups.get(i);
            IllegalReportBean bean = new IllegalReportBean();
            bean.setJYBH(shareUtils.getString("JYBH"));
            bean.setZQMJ(shareUtils.getString("XM"));
            bean.setHPHM(plates.get(i));
            // Maps the chosen name to the code at the same index, e.g. the third name gives "52";
            // a name missing from the array gives -1, raised to 0, which gives "02".
            bean.setHPZL(CAR_TYPE_CODES[Math.max(0, typeNames.indexOf(types.get(i)))]);
            bean.setRoadMessage(info.getLocationWithCode());
            bean.setCustomRoad("");
            bean.setWFDD(info.getLocation());
            bean.setWFXW(info.getAction());
            bean.setZPLX("jpg");
            bean.setCSYS("");
            bean.setGPS(Constant.mainLocationGPS);
            bean.setXZQH("");
            bean.setZPSTR("");
            bean.setTimeStr(now);
            // createDate is in seconds, as the rows show it.
            bean.setWFSJ1(format.format(new Date(group.get(0).getCreateDate() * 1000)));
            // Times and URLs come from the group's photos in order; with a fixed-scale photo the
            // third time equals the second.
            bean.setWFSJ2(format.format(new Date(group.get(1).getCreateDate() * 1000)));
            bean.setWFSJ3(format.format(new Date(group.get(2).getCreateDate() * 1000)));
            bean.setImg1Url(group.get(0).getUrl());
            bean.setImg2Url(group.get(1).getUrl());
            bean.setImg3Url(group.get(2).getUrl());
            IllegalReportUtils.insert(bean);
            // Only the first photo's formatted time is recorded for each report.
            Constant.saveIllegalReportList.add(bean.getWFSJ1());
        }
        PreferUtils.put("saveIllegalReportList", Constant.saveIllegalReportList.toString());
        startActivity(new Intent(this, IllegalReportTodoActivity.class));
        // Finishing here means going back from the pending list skips this screen.
        finish();
    }
}
