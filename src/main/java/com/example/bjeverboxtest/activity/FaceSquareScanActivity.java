/*
 * Square face capture screen made of a CameraOnceSquareView with a flash toggle and a shutter, an
 * overlay sized to the screen width, and a preview panel shown after a shot. onCreate resizes the
 * overlay, the preview image and the camera view once the widgets are found. itemPhoto loads the
 * captured file from BaseConstant.oncePhotoPath into the preview with Glide, the delete button
 * hides the panel again, and the confirm button opens IndexSearchJsrResultActivity and closes this
 * screen. Resume, pause and destroy start, pause and stop the camera.
 */
package com.example.bjeverboxtest.activity;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.constant.BaseConstant;
import com.example.baselibrary.util.DeviceUtils;
import com.example.baselibrary.util.IntentUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.UI.CameraOnceSquareView;

public class FaceSquareScanActivity extends BaseActivity implements View.OnClickListener, CameraOnceSquareView.CamOpenOverCallback {
    private CameraOnceSquareView rxcj_camera_view;
    private TextView tv_face_collect_back;
    private ImageView iv_face_collect_flash;
    private ImageView rxcj_photo_preview;
    private ImageView rxcj_btn_del;
    private ImageView rxcj_btn_putin;
    private LinearLayout rl_rxcj_photo_preview;
    private ImageView btn_rxcj_take_photo;
    private View view_face_square_trans;
    /**
     * This field holds two different views' params in onCreate: first the overlay's, then the
     * camera view's.
     */
    private ViewGroup.LayoutParams layoutParams;
    //是否需要打开闪关灯
    private Boolean flashType = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_face_square_scan);
        
        // view_face_square_trans and the other views are assigned only in findWidgets, so this
        // block needs onCreateView to have filled them first; otherwise each line here would
        // dereference null.
        layoutParams = view_face_square_trans.getLayoutParams();
        // Makes the overlay as tall as the screen is wide; on a 1080 px wide screen it is 1080 px
        // tall.
        layoutParams.height= DeviceUtils.getScreenWidth(this);
        view_face_square_trans.setLayoutParams(layoutParams);

        // The preview ImageView receives the very same params object, so it gets the overlay's
        // width and its screen-width height.
        rxcj_photo_preview.setLayoutParams(layoutParams);

        layoutParams = rxcj_camera_view.getLayoutParams();
        // Integer math that multiplies first, so the 16/9 ratio is not truncated to 1: a width of
        // 1080 gives 1920 and a width of 720 gives 1280.
        layoutParams.height=DeviceUtils.getScreenWidth(this)*16/9;
        rxcj_camera_view.setLayoutParams(layoutParams);
    }

    @Override
    protected void findWidgets() {
        rxcj_camera_view = (CameraOnceSquareView) findView(R.id.rxcj_camera_view);
        view_face_square_trans=(View)findView(R.id.view_face_square_trans);
        rxcj_camera_view.setCamOpenOverCallback(this);
        tv_face_collect_back = (TextView) findView(R.id.tv_face_collect_back);
        iv_face_collect_flash = (ImageView) findView(R.id.iv_face_collect_flash);
        btn_rxcj_take_photo = (ImageView) findView(R.id.btn_rxcj_take_photo);
        rxcj_photo_preview = (ImageView) findView(R.id.rxcj_photo_preview);
        rxcj_btn_del = (ImageView) findView(R.id.rxcj_btn_del);
        rxcj_btn_putin = (ImageView) findView(R.id.rxcj_btn_putin);
        rl_rxcj_photo_preview = (LinearLayout) findView(R.id.rl_rxcj_photo_preview);

        tv_face_collect_back.setOnClickListener(this);
        iv_face_collect_flash.setOnClickListener(this);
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
                // flashType starts false, so the first tap sends FLASH_MODE_ON and shows the on
                // icon; the next tap reverses both.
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
            case R.id.btn_rxcj_take_photo:
                rxcj_camera_view.doTakePicture();
                break;
            case R.id.rxcj_btn_del:
                //取消
                rl_rxcj_photo_preview.setVisibility(View.GONE);
                iv_face_collect_flash.setVisibility(View.VISIBLE);
                break;
            case R.id.rxcj_btn_putin:
                // Finishing after the start keeps this camera screen out of the back stack behind
                // the result screen.
                IntentUtils.startAty(this,IndexSearchJsrResultActivity.class);
                finish();
                break;
        }
    }


    @Override
    public void itemPhoto() {
        if (!BaseConstant.oncePhotoPath.isEmpty()) {
            Glide.with(this)
                    .load(BaseConstant.oncePhotoPath).centerCrop().dontAnimate().into(rxcj_photo_preview);
            rl_rxcj_photo_preview.setVisibility(View.VISIBLE);
            iv_face_collect_flash.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview restarts on every resume, including the first, using the view's own surface
        // holder.
        rxcj_camera_view.doStartPreview(rxcj_camera_view.getSurfaceHolder());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the camera while the screen is hidden; doStopCamera in onDestroy does the final
        // stop.
        rxcj_camera_view.doPauseCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        rxcj_camera_view.doStopCamera();
    }
}
