/*
 * Runs a two-shot capture screen through CameraNonMotorSquareView: a face photo first, then a
 * person-and-vehicle photo, before handing off to NonMotorSubmitActivity. After the face shot,
 * itemPhoto sends the image string from ImageAnd64Binary.getImageStr to faceMatching, tagged with
 * a timestamp that refreshFaceMatching later checks as the request id. Matches under 90 similarity
 * are dropped, and the result is kept in Constant and announced with a "refresh compare"
 * broadcast. Capture state lives in static fields of Constant and BaseConstant, which onResume,
 * the delete button and onDestroy reset. A one-shot location fix supplies the address sent with
 * the match request and reports the position through savePolicePosition.
 */
package com.example.bjeverboxtest.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.constant.BaseConstant;
import com.example.baselibrary.util.AMapUtil;
import com.example.baselibrary.util.DeviceUtils;
import com.example.baselibrary.util.ImageAnd64Binary;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.TimeUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.UI.CameraNonMotorSquareView;
import com.example.bjeverboxtest.bean.ConfigDataBean;
import com.example.bjeverboxtest.bean.NonMotorCompareBean;
import com.example.bjeverboxtest.constant.Constant;
import com.example.bjeverboxtest.util.ProxyUtils;

public class NonMotorGatherActivity extends BaseActivity implements View.OnClickListener, CameraNonMotorSquareView.CamOpenOverCallback {
    private CameraNonMotorSquareView rxcj_camera_view;
    private ImageView btn_rxcj_take_photo;
    private ImageView rxcj_btn_del;
    private ImageView rxcj_btn_putin;
    private ImageView rxcj_photo_preview;
    private LinearLayout rl_rxcj_photo_preview;
    private ImageView iv_face_collect_flash;
    private View view_face_square_trans;
    /**
     * Tracks the torch state so each tap on iv_face_collect_flash flips between "on" and "off".
     */
    private Boolean flashType = false;
    private TextView tv_rxcj_take_text;
    /**
     * Reused scratch holder: it first carries the square overlay size, then the camera view size.
     */
    private ViewGroup.LayoutParams layoutParams;
    private TextView tv_face_collect_back;
    private TextView tv_ac_right;
    /**
     * Set to "1" when no face match survives filtering or when showErrorMessage fires, and back to
     * "0" when a new face request is sent; it is passed on to NonMotorSubmitActivity.
     */
    private String isRequestFail = "0";//比对请求是否失败




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_non_motor_gather);
        // Published statically so other screens can reach this instance; onDestroy clears it only
        // if it still points here.
        mNonMotorGatherActivity = this;

        // These widgets are used right after super.onCreateView, so they must already be bound by
        // then.
        layoutParams = view_face_square_trans.getLayoutParams();
        // Makes the overlay square, for example 1080 by 1080 on a screen 1080 pixels wide.
        layoutParams.height = DeviceUtils.getScreenWidth(this);
        //设置控件的高度为手机屏幕的宽度
        view_face_square_trans.setLayoutParams(layoutParams);
        //照片预览高度
        rxcj_photo_preview.setLayoutParams(layoutParams);
        layoutParams = rxcj_camera_view.getLayoutParams();
        // Integer arithmetic for a 9:16 portrait frame, for example 1080 * 16 / 9 = 1920.
        layoutParams.height = DeviceUtils.getScreenWidth(this) * 16 / 9;
        rxcj_camera_view.setLayoutParams(layoutParams);
    }

    @Override
    protected void findWidgets() {
        rxcj_camera_view = findView(R.id.rxcj_camera_view);
        view_face_square_trans = findView(R.id.view_face_square_trans);
        rxcj_camera_view.setCamOpenOverCallback(this);
        tv_face_collect_back = findView(R.id.tv_face_collect_back);
        iv_face_collect_flash = findView(R.id.iv_face_collect_flash);
        btn_rxcj_take_photo = findView(R.id.btn_rxcj_take_photo);
        rxcj_photo_preview = findView(R.id.rxcj_photo_preview);
        rxcj_btn_del = findView(R.id.rxcj_btn_del);
        rxcj_btn_putin = findView(R.id.rxcj_btn_putin);
        tv_ac_right = findView(R.id.tv_ac_right);
        rl_rxcj_photo_preview = findView(R.id.rl_rxcj_photo_preview);
        tv_rxcj_take_text = findView(R.id.tv_rxcj_take_text);
        tv_face_collect_back.setOnClickListener(this);
        iv_face_collect_flash.setOnClickListener(this);
        btn_rxcj_take_photo.setOnClickListener(this);
        rxcj_btn_del.setOnClickListener(this);
        rxcj_btn_putin.setOnClickListener(this);
        tv_ac_right.setOnClickListener(this);
    }

    @Override
    protected void initComponent() {
        initAmapLocation();//初始化获取定位信息
        // Shows the agreement dialog until the user accepts it, because accepting stores
        // "firstTipmessage" under the same key.
        if (AMapUtil.isAgainTip("firstTipmessage")) {
            firstShowDialog();
        }
        // A stored "0" opens NonMotorWarningActivity once, then flips the flag to "1" so it is not
        // shown again until something resets it to "0".
        if ("0".equals(PreferUtils.getString("resetLogin", ""))) {
            IntentUtils.startAty(this, NonMotorWarningActivity.class);
            PreferUtils.put("resetLogin", "1");
        }
        ProxyUtils.getHttpProxy().getDtSetting(this);
    }

    /**
     * A null bean leaves tv_ac_right unchanged. SFKT equal to "0" shows the button with the LSWF
     * text as its label, and any other value hides it.
     */
    protected void refreshDtSetting(ConfigDataBean configDataBean) {
        if (configDataBean != null) {
            if (configDataBean.getData().getSFKT().equals("0")) {
                tv_ac_right.setVisibility(View.VISIBLE);
                tv_ac_right.setText(configDataBean.getData().getLSWF());
            } else {
                tv_ac_right.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_face_collect_back:
                finish();
                break;
            case R.id.tv_ac_right:
                Intent tiaoIntent = new Intent(this, NewsWebActivity.class);
                // The page address carries the stored JYBH value as its policeNO query parameter,
                // and the button's current label becomes the page title.
                tiaoIntent.putExtra("urlStr", "http://203.0.113.10:8181/JYAppServerNew/apps/infoCollection/bjwfList?policeNO=" + PreferUtils.getString("JYBH", ""));
                tiaoIntent.putExtra("title", tv_ac_right.getText().toString());
                startActivity(tiaoIntent);
                break;
            case R.id.iv_face_collect_flash://闪光灯
                if (flashType) {
                    flashType = false;
                    iv_face_collect_flash.setImageResource(R.drawable.xxcj_flash_off);
                    rxcj_camera_view.changeFlashMode("off");
                } else {
                    flashType = true;
                    iv_face_collect_flash.setImageResource(R.drawable.xxcj_flash_on);
                    rxcj_camera_view.changeFlashMode("on");
                }
                break;
            case R.id.btn_rxcj_take_photo://拍照
                rxcj_camera_view.doTakePicture();
                break;
            case R.id.rxcj_btn_del://拍照开始---删除
                // Clearing nonMotorTime makes refreshFaceMatching ignore any reply to the face
                // request that was just discarded, because its request id no longer matches.
                nonMotorTime = "";
                tv_rxcj_take_text.setText("请进行人脸照片采集");
                iv_face_collect_flash.setVisibility(View.VISIBLE);
                view_face_square_trans.setVisibility(View.VISIBLE);
                btn_rxcj_take_photo.setVisibility(View.VISIBLE);
                // Resets the shared paths and UUID so the next itemPhoto call treats the coming
                // shot as a new face photo.
                Constant.NonMotorUUID = "";
                BaseConstant.oncePhotoPath = "";
                BaseConstant.NonMotorPhotoPath = "";
                rxcj_btn_del.setVisibility(View.GONE);
                rxcj_btn_putin.setVisibility(View.GONE);
                // Restarts the live preview on the existing surface so the user can shoot again
                // without leaving the screen.
                rxcj_camera_view.doStartPreview(rxcj_camera_view.getSurfaceHolder());
                break;
            case R.id.rxcj_btn_putin://页面跳转---需要人车照片
                IntentUtils.startAtyWithSingleParam(this, NonMotorSubmitActivity.class, "isRequestFail", isRequestFail);
                break;
        }
    }


    @Override
    public void itemPhoto() {
        // Branches on the shared paths: with only oncePhotoPath set, the face was just taken; with
        // NonMotorPhotoPath also set, both shots exist and submission is offered.
        if (!BaseConstant.oncePhotoPath.isEmpty()) {
            tv_rxcj_take_text.setText("请进行人车照片采集");
            rxcj_btn_del.setVisibility(View.VISIBLE);
            view_face_square_trans.setVisibility(View.INVISIBLE);
            if (BaseConstant.NonMotorPhotoPath.isEmpty()) {
                // The timestamp doubles as the request id, so only the reply to this exact request
                // is applied later.
                nonMotorTime = TimeUtils.getCurrentTime();
                ProxyUtils.getHttpProxy().faceMatching(this, ImageAnd64Binary.getImageStr(BaseConstant.oncePhotoPath), nonMotorTime, PreferUtils.getString("JYBH", ""), Constant.mainLocationAddress);
                isRequestFail = "0";
                // Empties the previous results so an old list is never shown while this request is
                // pending.
                Constant.nonMotorCompareList.clear();
            } else {
                rxcj_btn_putin.setVisibility(View.VISIBLE);
                iv_face_collect_flash.setVisibility(View.GONE);
                btn_rxcj_take_photo.setVisibility(View.GONE);
            }
        }
    }

    private String nonMotorTime;

    protected void refreshFaceMatching(NonMotorCompareBean nonMotorCompareBean) {
        // Replies whose requestId differs from the latest nonMotorTime are stale and are ignored.
        if (nonMotorTime.equals(nonMotorCompareBean.getData().getRequestId())) {
            Constant.nonMotorCompareList = nonMotorCompareBean.getData().getFaceMatchingList();
            Log.i("xxxxxxx--",""+Constant.nonMotorCompareList.size());
            // Only the first two entries are checked against 90. With [95, 80], the second is
            // removed, leaving [95]. With [85, 99], the whole list is cleared because the top
            // entry fails. With a single entry [70], it is cleared.
            if (Constant.nonMotorCompareList.size() >= 2) {
                if (Integer.parseInt(Constant.nonMotorCompareList.get(0).getSimilarity()) < 90) {
                    Constant.nonMotorCompareList.clear();
                } else {
                    if (Integer.parseInt(Constant.nonMotorCompareList.get(1).getSimilarity())<90){
                        Constant.nonMotorCompareList.remove(1);
                    }
                }
            }else if (Constant.nonMotorCompareList.size()>=1){
                if (Integer.parseInt(Constant.nonMotorCompareList.get(0).getSimilarity())<90){
                    Constant.nonMotorCompareList.clear();
                }
            }

            // An empty list after filtering counts as a failed comparison for the submit screen.
            if (Constant.nonMotorCompareList.size() <= 0) {
                isRequestFail = "1";
            }
            Constant.NonMotorUUID = nonMotorCompareBean.getData().getUuid();
            Intent intent = new Intent();
            intent.setAction("refresh compare");
            // The UUID is stored before the broadcast, so receivers of "refresh compare" can
            // already read it from Constant.
            sendBroadcast(intent);
        }
    }

    @Override
    protected void showErrorMessage(Integer errorCode, String message, String detail) {
        // Any request error is recorded only as a failure flag; error code, message and detail are
        // not used.
        isRequestFail = "1";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes back, for example returning from the submit screen, capture
        // restarts from the face step with all shared results cleared.
        Constant.nonMotorCompareList.clear();
        tv_rxcj_take_text.setText("请进行人脸照片采集");
        iv_face_collect_flash.setVisibility(View.VISIBLE);
        view_face_square_trans.setVisibility(View.VISIBLE);
        btn_rxcj_take_photo.setVisibility(View.VISIBLE);
        Constant.NonMotorUUID = "";
        BaseConstant.oncePhotoPath = "";
        BaseConstant.NonMotorPhotoPath = "";
        rxcj_btn_del.setVisibility(View.GONE);
        rxcj_btn_putin.setVisibility(View.GONE);
        rxcj_camera_view.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the camera here, with onResume reopening it, keeps the device free while the
        // screen is hidden.
        rxcj_camera_view.doPauseCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mNonMotorGatherActivity == this) {
            mNonMotorGatherActivity = null;
        }
        // Releases the location client created in initComponent.
        mLocationClient.onDestroy();
        BaseConstant.oncePhotoPath = "";
        BaseConstant.NonMotorPhotoPath = "";
        rxcj_camera_view.doStopCamera();
    }

    private void firstShowDialog() {
        // A modal dialog that cannot be dismissed by touching outside or by Back, so the user must
        // agree or leave the screen.
        final Dialog dialog = new Dialog(this, R.style.Dialog_Loading);
        View view = View.inflate(this, R.layout.dialog_first_showillegal_xieyi, null);
        TextView right_allow = view.findViewById(R.id.tv_dialog_firstillegal_right);
        TextView cancle_forbid = view.findViewById(R.id.tv_dialog_firstillegal_cancel);
        TextView tip_text = view.findViewById(R.id.tv_first_tiptext);
        tip_text.setText(R.string.message_first_text);
        final CheckBox cb_illegal_discern = view.findViewById(R.id.cb_illegal_discern);
        right_allow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreeing counts only with the checkbox ticked; the stored preference is what
                // stops the dialog from returning on later launches.
                if (cb_illegal_discern.isChecked()) {
                    PreferUtils.put("firstTipmessage", "firstTipmessage");
                    dialog.dismiss();
                } else {
                    ToastUtils.custom("请先勾选同意协议");
                }
            }
        });
        cancle_forbid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Declining closes both the dialog and this screen.
                finish();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    private AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null callback is ignored. A non-zero error code stops the client without touching
            // Constant, so earlier address and GPS values stay in place.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() != 0) {
                    mLocationClient.stopLocation();
                    return;
                }
                // Street, street number and AOI name are joined without separators; this address
                // goes with the face-match request.
                Constant.mainLocationAddress = amapLocation.getStreet() + amapLocation.getStreetNum() + amapLocation.getAoiName();
                // Longitude comes first, as in "116.4,39.9"; this string is reported with the
                // current date through savePolicePosition.
                Constant.mainLocationGPS = amapLocation.getLongitude() + "," + amapLocation.getLatitude();//经纬度
                if (null != mLocationClient) {
                    ProxyUtils.getHttpProxy().savePolicePosition(NonMotorGatherActivity.this, PreferUtils.getString("JYBH", ""), Constant.mainLocationGPS, TimeUtils.getCurrentDate());
                }
                // Stops after the first good fix, in line with the once-location option.
                mLocationClient.stopLocation();
            }
        }
    };

    /**
     * 高德地图获取定位方法
     */
    private void initAmapLocation() {
        //创建client对象
        mLocationClient = new AMapLocationClient(this);
        //初始化mLocationOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置单次定位
        mLocationOption.setOnceLocation(true);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(5 * 1000);
        //设置是否开启缓存
        mLocationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        //启动定位
        mLocationClient.startLocation();
    }

    public static Activity mNonMotorGatherActivity;
}
