/*
 * Camera screen that captures a single face photo and hands it on to the face-comparison result
 * screen. CameraOnceView shows the preview and takes the picture, and the itemPhoto callback
 * registered on it shows the shot in a preview overlay. The photo path is shared through the
 * static BaseConstant.oncePhotoPath, which IndexSearchJsrResultActivity reads when it encodes the
 * image. The camera lifecycle follows the activity: the preview starts in onResume, pauses in
 * onPause and stops in onDestroy.
 */
package com.example.bjeverboxtest.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.constant.BaseConstant;
import com.example.baselibrary.util.IntentUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.UI.CameraOnceView;

/**
 * 扫描驾驶人界面
 */
public class IndexSearchJsrScanActivity extends BaseActivity implements View.OnClickListener, CameraOnceView.CamOpenOverCallback {
    /**
     * 布局定义
     */
    private CameraOnceView rxcj_camera_view;
    private RelativeLayout rl_rxcj_photo_preview;
    private ImageView iv_face_collect_flash, rxcj_photo_preview, btn_rxcj_take_photo, rxcj_btn_del, rxcj_btn_putin;
    private TextView tv_face_collect_back;
    /**
     * 自定义变量
     */
    private Boolean flashType = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_index_search_jsr_scan);

    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void findWidgets() {
        rxcj_camera_view = (CameraOnceView) findView(R.id.rxcj_camera_view);
        // Registering this activity as the callback is what routes completed captures to
        // itemPhoto.
        rxcj_camera_view.setCamOpenOverCallback(this);
        tv_face_collect_back = (TextView) findView(R.id.tv_face_collect_back);
        iv_face_collect_flash = (ImageView) findView(R.id.iv_face_collect_flash);
        btn_rxcj_take_photo = (ImageView) findView(R.id.btn_rxcj_take_photo);
        rxcj_photo_preview = (ImageView) findView(R.id.rxcj_photo_preview);
        rxcj_btn_del = (ImageView) findView(R.id.rxcj_btn_del);
        rxcj_btn_putin = (ImageView) findView(R.id.rxcj_btn_putin);
        rl_rxcj_photo_preview = (RelativeLayout) findView(R.id.rl_rxcj_photo_preview);
        tv_face_collect_back.setOnClickListener(this);
        iv_face_collect_flash.setOnClickListener(this);
        btn_rxcj_take_photo.setOnClickListener(this);
        rxcj_btn_del.setOnClickListener(this);
        rxcj_btn_putin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_rxcj_take_photo:
                //拍照
                rxcj_camera_view.doTakePicture();
                break;
            case R.id.iv_face_collect_flash:
                // Keeps three things in step: the flag, the button icon, and the "on"/"off" mode
                // string passed to the camera view.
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
            // Discarding only hides the preview overlay and brings back the flash button, so
            // another photo can be taken.
            case R.id.rxcj_btn_del:
                rl_rxcj_photo_preview.setVisibility(View.GONE);
                iv_face_collect_flash.setVisibility(View.VISIBLE);
                break;
            case R.id.rxcj_btn_putin://进入人像比对结果界面
                // The result screen reads oncePhotoPath, so it must already hold the captured
                // photo. Finishing removes this screen, so pressing back from the results does not
                // return to the camera.
                IntentUtils.startAty(this, IndexSearchJsrResultActivity.class);
                finish();
                break;
            case R.id.tv_face_collect_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void itemPhoto() {
        //拍照图片
        if (!BaseConstant.oncePhotoPath.isEmpty()) {
            Glide.with(this)
                    .load(BaseConstant.oncePhotoPath)
                    .dontAnimate()
                    .into(rxcj_photo_preview);
            rl_rxcj_photo_preview.setVisibility(View.VISIBLE);
            iv_face_collect_flash.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview restarts on every return to the foreground, pairing with the doPauseCamera
        // call in onPause.
        rxcj_camera_view.doStartPreview(rxcj_camera_view.getSurfaceHolder());
    }

    @Override
    protected void onPause() {
        super.onPause();
        rxcj_camera_view.doPauseCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        rxcj_camera_view.doStopCamera();
    }
}
