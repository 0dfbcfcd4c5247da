/*
 * Runs a full-screen QR scan screen whose camera preview, viewfinder and torch views are handed to
 * a CaptureHelper that does the scanning. findWidgets wires the back and history labels and then
 * calls initUI, which looks up those views and builds the helper. The lifecycle calls and touch
 * events are then forwarded to the helper. A decoded result arrives in onResultCallback, which
 * returns it to the calling activity under the extra "unicode" with result code 1. Pressing Back
 * asks for confirmation and goes to MainActivity instead of simply closing.
 */
package com.example.bjeverboxtest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.MainActivity;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.util.DialogUtils;
import com.king.zxing.CaptureHelper;
import com.king.zxing.OnCaptureCallback;
import com.king.zxing.ViewfinderView;
import com.king.zxing.camera.CameraManager;

public class ScanQRcodeActivity2 extends BaseActivity implements OnCaptureCallback {

    public static final String KEY_RESULT = "SCAN_RESULT";

    private CaptureHelper mCaptureHelper;
    private SurfaceView surfaceView;
    private ViewfinderView viewfinderView;
    private View ivTorch;
     private TextView tv_backleft;
    private TextView tv_tohistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_scan_qrcode);
        // mCaptureHelper is only assigned in initCaptureHelper, which is reached from findWidgets
        // through initUI, so it must already be set when this line runs; otherwise this call and
        // every later lifecycle forward fail on a null reference.
        mCaptureHelper.onCreate();

    }

    @Override
    protected void findWidgets() {
        tv_tohistory = findViewById(R.id.tv_tohistory);
        tv_backleft = findViewById(R.id.tv_backleft);

        // Unlike the Back key, this label closes the screen at once, with no confirmation dialog
        // and no result set.
        tv_backleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The history label is hidden, so its listener below only fires if something makes the
        // label visible again.
        tv_tohistory.setVisibility(View.GONE);
        tv_tohistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startAty(ScanQRcodeActivity2.this, IllegalParkingUploadActivity.class);
            }
        });
        initUI();
    }

    /**
     * 初始化相关UI
     */
    public void initUI() {
        surfaceView = findViewById(getSurfaceViewId());

        int viewfinderViewId = getViewfinderViewId();
        // An id of 0 leaves viewfinderView null, and that null is what CaptureHelper then
        // receives.
        if(viewfinderViewId != 0) {
            viewfinderView = findViewById(viewfinderViewId);
        }

        int ivTorchId = getIvTorchId();
        if(ivTorchId != 0) {
            ivTorch = findViewById(ivTorchId);
            // Nothing in this class makes the torch visible again; the view is only passed on to
            // CaptureHelper below.
            ivTorch.setVisibility(View.INVISIBLE);
        }

        initCaptureHelper();
    }

    /**
     * 初始化CaptureHelper
     */
    public void initCaptureHelper() {
        // This must run after the lookups in initUI, because the views are passed in here;
        // registering this activity as the callback routes decoded text to onResultCallback.
        mCaptureHelper = new CaptureHelper(this, surfaceView, viewfinderView, ivTorch);
        mCaptureHelper.setOnCaptureCallback(this);
    }

    public CaptureHelper getCaptureHelper() {
        return mCaptureHelper;
    }

    @Deprecated
    public CameraManager getCameraManager() {
        return mCaptureHelper.getCameraManager();
    }

    @Override
    public void onResume() {
        super.onResume();
        mCaptureHelper.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mCaptureHelper.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCaptureHelper.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The helper sees every touch first, but the value returned is still the superclass
        // result.
        mCaptureHelper.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    /**
     * 布局ID
     */
    public int getLayoutId() {
        return R.layout.zxl_capture;
    }

    /**
     * 预览的SurfaceView 的ID
     */
    public int getSurfaceViewId(){
        return R.id.surfaceView;
    }

    /**
     * viewfinderView 的ID，不需要可以返回0
     * @see com.king.zxing.ViewfinderView
     */
    public int getViewfinderViewId(){
        return R.id.viewfinderView;
    }

    /**
     * ivTorch 的ID，不需要可以返回0
     * 自定义的手电筒照明button
     */
    public int getIvTorchId(){
        return R.id.ivTorch;
    }

    public boolean isContentView(int layoutResID) {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back opens the confirmation dialog. The key event is consumed here and not passed to
            // the superclass.
            case KeyEvent.KEYCODE_BACK:
                showDeleteDialog();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showDeleteDialog() {
        // The first button ("继续扫码") has a null listener. Only the second ("立即取消") acts: it opens
        // MainActivity and finishes this screen, so no scan result is returned.
        DialogUtils.showTwoButtonDialog(this, "是否要取消扫码操作，并返回到主界面？", "继续扫码", "立即取消", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startAty(ScanQRcodeActivity2.this, MainActivity.class);//跳转到主界面
                ScanQRcodeActivity2.this.finish();
            }
        });

    }

    /**
     * 处理扫码结果
     * 自行处理结果
     */
    @Override
    public boolean onResultCallback(String result) {

        ToastUtils.custom("信息已匹配");

        // The caller must read the scan under the key "unicode" with result code 1, not under
        // KEY_RESULT; finish() after setResult delivers this intent to the caller's
        // onActivityResult.
        Intent intent=new  Intent();
        intent.putExtra("unicode",result);
        setResult(1, intent);
        finish();//此方法后得到数据
        return true;
    }
}
