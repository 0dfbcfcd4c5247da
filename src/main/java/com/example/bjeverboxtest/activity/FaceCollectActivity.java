/*
 * Full-screen face capture screen built from a CameraOnceView preview, a flash toggle, a shutter
 * button and a preview overlay. The camera view reports back through itemPhoto, which reads the
 * captured path from BaseConstant.oncePhotoPath and swaps the flash and history buttons for the
 * overlay. The delete button reverses that swap, and the confirm button moves on to
 * FaceSubmitActivity. The lifecycle drives the camera: the preview starts on resume, pauses on
 * pause and stops on destroy.
 */
package com.example.bjeverboxtest.activity;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.constant.BaseConstant;
import com.example.baselibrary.util.ImageUtils;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.UI.CameraOnceView;

public class FaceCollectActivity extends BaseActivity implements View.OnClickListener, CameraOnceView.CamOpenOverCallback {
    private CameraOnceView rxcj_camera_view;
    private TextView tv_face_collect_back;
    private ImageView iv_face_collect_flash;
    private ImageView iv_face_collect_history;
    private ImageView rxcj_photo_preview;
    private ImageView rxcj_btn_del;
    private ImageView rxcj_btn_putin;
    private RelativeLayout rl_rxcj_photo_preview;
    private ImageView btn_rxcj_take_photo;
    //是否需要打开闪关灯
    private Boolean flashType = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_face_collect);
    }

    @Override
    protected void findWidgets() {
        rxcj_camera_view = (CameraOnceView) findView(R.id.rxcj_camera_view);
        // Registers this activity as the receiver of itemPhoto callbacks from the camera view.
        rxcj_camera_view.setCamOpenOverCallback(this);
        tv_face_collect_back = (TextView) findView(R.id.tv_face_collect_back);
        iv_face_collect_flash = (ImageView) findView(R.id.iv_face_collect_flash);
        iv_face_collect_history = (ImageView) findView(R.id.iv_face_collect_history);
        btn_rxcj_take_photo = (ImageView) findView(R.id.btn_rxcj_take_photo);
        rxcj_photo_preview = (ImageView) findView(R.id.rxcj_photo_preview);
        rxcj_btn_del = (ImageView) findView(R.id.rxcj_btn_del);
        rxcj_btn_putin = (ImageView) findView(R.id.rxcj_btn_putin);
        rl_rxcj_photo_preview = (RelativeLayout) findView(R.id.rl_rxcj_photo_preview);

        tv_face_collect_back.setOnClickListener(this);
        iv_face_collect_flash.setOnClickListener(this);
        iv_face_collect_history.setOnClickListener(this);
        btn_rxcj_take_photo.setOnClickListener(this);
        rxcj_btn_del.setOnClickListener(this);
        rxcj_btn_putin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_face_collect_back:
                finish();
                break;
            case R.id.iv_face_collect_flash:
                // The field, the icon and the camera mode change together in both branches, so
                // after each tap the icon matches the mode requested.
                if (flashType) {
                    //关闭闪光灯
                    flashType = false;
                    iv_face_collect_flash.setImageResource(R.drawable.xxcj_flash_off);
                    rxcj_camera_view.changeFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                } else {
                    //打开闪光灯
                    flashType = true;
                    iv_face_collect_flash.setImageResource(R.drawable.xxcj_flash_on);
                    rxcj_camera_view.changeFlashMode(Camera.Parameters.FLASH_MODE_ON);
                }
                break;
            case R.id.iv_face_collect_history:
                ToastUtils.custom("历史记录暂未开通");
                break;
            case R.id.btn_rxcj_take_photo:
                // This only requests a capture; the preview overlay is shown in itemPhoto, not
                // here.
                rxcj_camera_view.doTakePicture();
                break;
            case R.id.rxcj_btn_del:
                //取消
                rl_rxcj_photo_preview.setVisibility(View.GONE);
                iv_face_collect_flash.setVisibility(View.VISIBLE);
                iv_face_collect_history.setVisibility(View.VISIBLE);
                break;
            case R.id.rxcj_btn_putin:
                // Finishing right after the start removes this screen from the back stack, so
                // going back from the submit screen does not return to the camera.
                IntentUtils.startAty(this, FaceSubmitActivity.class);
                finish();
                break;
        }
    }


    @Override
    public void itemPhoto() {
        // An empty path means no photo was stored, so the overlay stays hidden and the buttons
        // stay visible.
        if (!BaseConstant.oncePhotoPath.isEmpty()) {
            rl_rxcj_photo_preview.setVisibility(View.VISIBLE);
            iv_face_collect_flash.setVisibility(View.GONE);
            iv_face_collect_history.setVisibility(View.GONE);
            // ImageUtils.getimage decodes the file from its path and returns the bitmap directly,
            // on the calling thread.
            rxcj_photo_preview.setImageBitmap(ImageUtils.getimage(BaseConstant.oncePhotoPath));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview restarts on every resume, including the first, using the view's own surface
        // holder; this pairs with doPauseCamera in onPause.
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
        // Final stop of the camera after the pause that onPause has already done.
        rxcj_camera_view.doStopCamera();
    }
}
