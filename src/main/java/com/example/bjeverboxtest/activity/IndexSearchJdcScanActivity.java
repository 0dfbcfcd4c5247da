/*
 * Opens the default camera once the preview surface exists and passes every preview frame to the
 * plate recogniser. The first non-empty plate it reads goes to the application's
 * IndexSearchSetCarNumUtils, and then the screen closes. surfaceCreated starts the preview first,
 * then initialises the recogniser with the preview size and a key file on external storage.
 * onPreviewFrame does nothing until that succeeds. surfaceDestroyed releases the camera and turns
 * recognition off.
 */
package com.example.bjeverboxtest.activity;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.JPushApplication;
import com.example.bjeverboxtest.R;
import com.lpr.LPR;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * 综合查询扫车牌：相机预览交给车牌识别，识别出的车牌经 IndexSearchSetCarNumUtils 交回综合查询页面。
 */
public class IndexSearchJdcScanActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private SurfaceView surfaceView;
    private Camera camera;
    private LPR api;
    /**
     * True only after Init returned 0; frames are ignored while it is false.
     */
    private boolean bInitKernal = false;
    private int preWidth;
    private int preHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_index_search_jdc_scan);
    }

    @Override
    protected void findWidgets() {
        surfaceView = findView(R.id.surfaceView_jdc_scan);
        findViewById(R.id.tv_jdc_scan_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initComponent() {
        // Camera work starts from the surface callbacks, so the camera opens only after the
        // surface exists.
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            ToastUtils.custom("打开摄像头失败");
            return;
        }
        // The preview size is read after startPreview and kept for decoding every frame.
        Camera.Size size = camera.getParameters().getPreviewSize();
        preWidth = size.width;
        preHeight = size.height;
        api = new LPR();
        String key = Environment.getExternalStorageDirectory().toString() + "/lpr.key";
        // Init receives the height before the width in each pair of arguments, while VideoRec
        // below receives width then height.
        bInitKernal = api.Init(this, 0, 0, preHeight, preWidth, preHeight, preWidth, key) == 0;
        if (!bInitKernal) {
            ToastUtils.custom("激活失败");
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (!bInitKernal) {
            return;
        }
        // A null result means no plate in this frame; the next frame is tried.
        byte[] result = api.VideoRec(data, preWidth, preHeight, 1);
        if (result == null) {
            return;
        }
        try {
            // The result is GB2312 text; only the part before the first comma is taken as the
            // plate.
            String plate = new String(result, "gb2312").split(",")[0].trim();
            if (plate.length() > 0) {
                ((JPushApplication) getApplication()).getIndexSearchSetCarNumUtils().setCarNumber(plate);
                finish();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // The callback is cleared before release so no frame reaches onPreviewFrame through a
            // released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        // Turning recognition off keeps any late frame from reaching api.
        bInitKernal = false;
    }
}
