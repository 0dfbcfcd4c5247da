/*
 * When the surface is created, opens camera 0, picks preview and picture sizes, starts the
 * preview, and builds the LPR engine once with a recognition box taken from the screen size.
 * setmContext must come first, because it supplies that size and the Context that Init and
 * onResume use. bInitKernal gates recognition and is cleared after the first hit, so
 * setInitKernal(true) is needed to recognise again; safeToTakePicture blocks a second capture
 * until the first returns. The host drives onResume, onPause, releaseCamera and onDestroy.
 */
package com.example.bjeverboxtest.UI;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.base.BaseApplication;
import com.example.baselibrary.util.BitmapUtil;
import com.example.baselibrary.util.CameraParamUtil;
import com.example.baselibrary.util.ScreenUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.constant.Constant;
import com.lpr.LPR;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Camera preview of the violation-photo screen (IllegalPhotoActivity), like IlleaglSceneSurfaceView:
 * while recognition is on, each preview frame goes to the LPR plate recogniser, and the first
 * plate found is reported through setText; takePicture saves a photo whose path goes into
 * Constant.tempImages, with photo() once three are taken.
 */
public class IlleaglPhotoSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Indexed by the colour number the recogniser returns; a number outside 0-5 falls back to
     * index 0.
     */
    private static final String[] COLORS = {"未识别颜色", "蓝色", "黑色", "黄色", "白色", "绿色"};

    private final SurfaceHolder surfaceHolder;
    private Camera mycamera;
    private LPR api;
    private Context mContext;
    private int width;
    private int height;
    private int preWidth = 1280;
    private int preHeight = 720;
    /**
     * True only once Init has returned 0, and until a plate is reported or onDestroy runs; every
     * preview frame checks it.
     */
    private boolean bInitKernal = false;
    private boolean safeToTakePicture = false;
    private OnEventSendCallback onEventSendCallback;

    public interface OnEventSendCallback {
        void setText(String result, String carNo);

        void photo();

        void onTakePic();
    }

    public IlleaglPhotoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
    }

    /** Must be called before the surface is created: the screen size sizes the recognition ROI. */
    public void setmContext(Context context) {
        mContext = context;
        setFocusable(true);
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        width = metric.widthPixels;
        height = metric.heightPixels;
        safeToTakePicture = true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mycamera == null) {
            mycamera = getCamera();
        }
        // Runs before Init, so preWidth and preHeight already hold the chosen preview size when
        // the box is mapped.
        setStartPreview(holder);
        if (api == null) {
            api = new LPR();
            String keyPath = Environment.getExternalStorageDirectory().toString() + "/lpr.key";
            // A box 10 px in from each side, 88:58 wide to high, centred; mapped onto the rotated
            // preview frame (screen width to preHeight, screen height to preWidth).
            int left = 10;
            int right = width - 10;
            // Example: a 1080x1920 screen and a 1280x720 preview give left 10, right 1070 and a
            // 698 px box from 611 to 1309. h and v are both 1.5, so Init receives 6, 407, 713 and
            // 872.
            int top = (height - (right - left) * 58 / 88) / 2;
            int bottom = top + (right - left) * 58 / 88;
            double h = (double) width / preHeight;
            double v = (double) height / preWidth;
            int nRet = api.Init(mContext, (int) (left / h), (int) (top / v), (int) (right / h), (int) (bottom / v),
                    preHeight, preWidth, keyPath);
            // A non-zero result leaves bInitKernal false, so preview frames are ignored.
            if (nRet != 0) {
                ToastUtils.custom("激活失败");
                bInitKernal = false;
            } else {
                bInitKernal = true;
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        safeToTakePicture = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    private void setStartPreview(SurfaceHolder holder) {
        if (mycamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = mycamera.getParameters();
            float rate = ScreenUtils.getScreenRate(BaseApplication.context());
            // Both sizes come from the supported lists through CameraParamUtil, given 1200 and the
            // screen ratio.
            Camera.Size previewSize = CameraParamUtil.getInstance().getPreviewSize(parameters.getSupportedPreviewSizes(), 1200, rate);
            Camera.Size pictureSize = CameraParamUtil.getInstance().getPictureSize(parameters.getSupportedPictureSizes(), 1200, rate);
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
            // Stored so onPreviewFrame reports the real frame size; if any step above throws, the
            // previous values, 1280x720 at first, remain.
            preWidth = previewSize.width;
            preHeight = previewSize.height;
            if (CameraParamUtil.getInstance().isSupportedPictureFormats(parameters.getSupportedPictureFormats(), ImageFormat.JPEG)) {
                parameters.setPictureFormat(ImageFormat.JPEG);
                parameters.setJpegQuality(100);
            }
            mycamera.setPreviewCallback(this);
            mycamera.setParameters(parameters);
            mycamera.setPreviewDisplay(holder);
            // Only the displayed image is rotated; frames stay in sensor orientation, which is why
            // the box maps screen width onto preHeight.
            mycamera.setDisplayOrientation(90);
            mycamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!bInitKernal || api == null) {
            return;
        }
        // Frames are passed with the sensor width and height; a null result means no plate was
        // found in this frame.
        byte[] result = api.VideoRec(data, preWidth, preHeight, 1);
        if (result == null) {
            return;
        }
        String text;
        try {
            text = new String(result, "gb2312").trim();
        } catch (UnsupportedEncodingException e) {
            return;
        }
        // "plate,colourIndex"
        String[] parts = text.split(",");
        if (TextUtils.isEmpty(text) || parts.length < 2 || TextUtils.isEmpty(parts[1])) {
            return;
        }
        // Example: "plate,1" picks index 1 and reports the plate, its colour name and 车牌; the
        // plate alone goes as the second argument.
        int color = Integer.parseInt(parts[1].trim());
        String colorName = color >= 0 && color < COLORS.length ? COLORS[color] : COLORS[0];
        // Cleared before the callback, so later frames are ignored until setInitKernal(true).
        bInitKernal = false;
        onEventSendCallback.setText(parts[0] + colorName + "车牌", parts[0]);
    }

    public void takePicture() {
        if (safeToTakePicture && mycamera != null) {
            safeToTakePicture = false;
            // The old Camera API stops the preview after a capture and refuses a second
            // takePicture while one is running. The flag prevents the second case, and the
            // callback restarts the preview.
            mycamera.takePicture(null, null, mPictureCallback);
        }
    }

    private final Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            safeToTakePicture = true;
            Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap != null) {
                String path = BitmapUtil.SavePhoto(bitmap, 90);
                if (!TextUtils.isEmpty(path)) {
                    Constant.tempImages.add(path);
                    onEventSendCallback.onTakePic();
                    // photo() fires only when the shared list reaches exactly three, counting
                    // every path already in it; a fourth shot does not fire it again.
                    if (Constant.tempImages.size() == 3) {
                        onEventSendCallback.photo();
                    }
                }
            }
            if (mycamera != null) {
                mycamera.startPreview();
            }
        }
    };

    /** The shared list of photo paths (Constant.tempImages). */
    public ArrayList<String> getImgPaths() {
        return Constant.tempImages;
    }

    public void setOnEventSendCallback(OnEventSendCallback onEventSendCallback) {
        this.onEventSendCallback = onEventSendCallback;
    }

    public void setInitKernal(boolean initKernal) {
        bInitKernal = initKernal && api != null;
    }

    public void onResume() {
        if (mycamera == null) {
            mycamera = getCamera();
            // The Context given to setmContext must be a BaseActivity here, because it is finished
            // when no camera can be opened.
            if (mycamera == null) {
                ToastUtils.custom("请开启相机权限进行拍摄");
                ((BaseActivity) mContext).finish();
                return;
            }
        }
        setStartPreview(surfaceHolder);
        safeToTakePicture = true;
    }

    public void onPause() {
        if (mycamera != null) {
            mycamera.stopPreview();
        }
    }

    public void releaseCamera() {
        if (mycamera != null) {
            // The callback is removed before release, so no frame reaches onPreviewFrame on a
            // released camera; the null lets onResume or surfaceCreated open it again.
            mycamera.setPreviewCallback(null);
            mycamera.stopPreview();
            mycamera.release();
            mycamera = null;
        }
    }

    public void onDestroy() {
        bInitKernal = false;
        // Without an engine, onPreviewFrame returns at once, and a later surfaceCreated builds a
        // new one.
        api = null;
    }

    private Camera getCamera() {
        try {
            // Any exception from opening gives null, which onResume treats as a missing camera
            // permission.
            return Camera.open(0);
        } catch (Exception e) {
            return null;
        }
    }
}
