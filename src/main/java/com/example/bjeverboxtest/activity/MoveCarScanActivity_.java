package com.example.bjeverboxtest.activity;

import com.example.baselibrary.util.ImageAnd64Binary;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.TimeUtils;
import com.example.bjeverboxtest.bean.InfoBeanData;
import com.example.bjeverboxtest.constant.Constant;
import com.example.bjeverboxtest.util.ProxyUtils;

/**
 * Stop-warning urging (extra taskId "01" from the move-car hub): each scanned or entered plate is
 * reported, with the recogniser's photo, as an illegally parked small car at the officer's place
 * and time, and its owner is urged.
 */
public class MoveCarScanActivity_ extends MoveCarScanActivity {

    @Override
    protected void send(String plate) {
        ProxyUtils.getHttpProxy().sendIllegalParkingUrgingMsg(this, taskId, PreferUtils.getString("JYBH", ""), plate, plate,
                "02", Constant.mainLocationAddress, TimeUtils.getCurrentDate(), ImageAnd64Binary.getImageStr(photoPath), Constant.mainLocationGPS, "");
    }

    protected void sendSuccess(InfoBeanData bean) {
        sent("发送成功");
    }
}
