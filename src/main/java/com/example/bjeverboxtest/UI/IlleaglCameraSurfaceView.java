/*
 * Shows camera 0 in a SurfaceView, feeds each preview frame to an LPR recognizer set up with a
 * region of interest computed from the screen size, and reports a recognized plate through
 * OnEventSendCallback. takePicture saves rotated JPEG photos into the shared Constant.tempImages
 * list and calls photo() when it reaches three. Pinch gestures change the camera zoom. setmContext
 * must run before surfaceCreated and onResume, because they use its screen size and its context,
 * which must be an IllegalCameraActivity; the callback must be set before frames or pictures
 * arrive.
 */
package com.example.bjeverboxtest.UI;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.base.BaseApplication;
import com.example.baselibrary.util.BitmapUtil;
import com.example.baselibrary.util.CameraParamUtil;
import com.example.baselibrary.util.ScreenUtils;
import com.example.baselibrary.util.StringUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.activity.IllegalCameraActivity;
import com.example.bjeverboxtest.constant.Constant;
import com.lpr.LPR;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class IlleaglCameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private Context mContext;
    private SurfaceHolder surfaceHolder;
    private Camera mycamera;
    private static final String TAG = "IlleaglCameraSurfaceView";
    private LPR api;
    private String filePath;

    private boolean bInitKernal = false;
    private int nRet;
    /**
     * Region of interest in preview pixels, ordered left, top, right, bottom, as passed to
     * LPR.Init.
     */
    private int[] m_ROI = {0, 0, 0, 0};
    private int roiLeft, roiTop, roiRight, roiBottom;
    private int width, height;
    /**
     * Defaults used until setStartPreview overwrites them with the size the camera actually chose;
     * VideoRec is told these dimensions for every frame.
     */
    private int preWidth = 1280, preHeight = 720;
    /**
     * Gate that lets only one takePicture run at a time; it is cleared on each shot and set again
     * when the picture callback finishes.
     */
    private boolean safeToTakePicture = false;
    /**
     * True for portrait; selects the last argument passed to VideoRec and which ROI formula was
     * used.
     */
    private boolean isOrientation = true;
    private String tackDataRes = "";

    public IlleaglCameraSurfaceView(Context context, AttributeSet attrs) {
        // Only this constructor takes the holder and registers the surface callbacks; with the
        // other two, surfaceHolder stays null and surfaceCreated is never called.
        super(context, attrs, 0);
        api = null;
        surfaceHolder = this.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);
    }

    public IlleaglCameraSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
    }


    public IlleaglCameraSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 设置context
     */
    public void setmContext(Context context) {
        mContext = context;
        this.setFocusable(true);
        // Screen size is captured once here, and both ROI formulas read width and height from it.
        DisplayMetrics dm = new DisplayMetrics();
        ((IllegalCameraActivity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        safeToTakePicture = true;
    }

    private Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {



        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            if (data != null) {
                Bitmap myBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                Matrix matrix = new Matrix();
                // orientConfig is a field, so this also updates the value setSurfaceOrientation
                // reads.
                orientConfig = getResources().getConfiguration().orientation;
                if (orientConfig == Configuration.ORIENTATION_PORTRAIT) {
                    matrix.setRotate(90);
                } else if (orientConfig == Configuration.ORIENTATION_LANDSCAPE) {
                    matrix.setRotate(180);
                } else if (orientConfig == Configuration.ORIENTATION_SQUARE) {
                    matrix.setRotate(270);
                } else if (orientConfig == 4) {
                    matrix.setRotate(0);
                }
                // Rotates around the bitmap's own bounds; with filter true the result is smoothed.
                myBitmap = Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.getWidth(), myBitmap.getHeight(), matrix, true);
                String path = BitmapUtil.SavePhoto(myBitmap, 0);
                Constant.tempImages.add(path);
                onEventSendCallback.onTakePic();
                safeToTakePicture = true;
                // Uses == rather than >=, so photo() fires only at the moment the third path is
                // added.
                if (Constant.tempImages.size() == 3) {
                    onEventSendCallback.photo();
                }
                // The camera stops its preview after taking a picture, so preview is restarted
                // here to keep frames flowing to onPreviewFrame.
                mycamera.startPreview();
            }
        }
    };

    //Shutter  快门
    Camera.ShutterCallback mShutterCallback = new Camera.ShutterCallback() {

        @Override
        public void onShutter() {

        }
    };
    private int orientConfig = Configuration.ORIENTATION_PORTRAIT;

    public SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // When the camera is not yet open it is only opened here; preview starts here only if a
        // camera already exists, for example one opened by onResume.
        if (mycamera == null) {
            mycamera = getCamera(0);
        } else {
            setStartPreview(holder);
            mycamera.setDisplayOrientation(90);
        }
        // The recognizer is set up once per api instance; onDestroy nulls api so a later surface
        // creation builds it again.
        if (api == null) {
            api = new LPR();
            filePath = Environment.getExternalStorageDirectory().toString() + "/lpr.key";
            roiLeft = 10;
            roiRight = width - 10;
            // The ROI spans the screen width minus 10 px per side, its height is 58/88 of that
            // width, and it is centered vertically. Example 1080x1920 screen with a 1280x720
            // preview: left 10, right 1070, box height 698, top (1920 - 698) / 2 = 611, bottom
            // 1309; with both ratios 1.5 this scales to 6, 407, 713, 872.
            roiTop = (roiRight - roiLeft) * 58 / 88;
            roiTop = (height - roiTop) / 2;
            roiBottom = roiTop + (roiRight - roiLeft) * 58 / 88;
            // In portrait the screen width maps onto the preview height and the screen height onto
            // the preview width, since the sensor frame is landscape.
            double xRatio = width * 1.0 / preHeight;
            double yRatio = height * 1.0 / preWidth;
            roiLeft = (int) ((double) roiLeft / xRatio);
            roiTop = (int) ((double) roiTop / yRatio);
            roiRight = (int) ((double) roiRight / xRatio);
            roiBottom = (int) ((double) roiBottom / yRatio);
            m_ROI[0] = roiLeft;
            m_ROI[1] = roiTop;
            m_ROI[2] = roiRight;
            m_ROI[3] = roiBottom;
            // Portrait passes preHeight before preWidth, the reverse of the landscape branch in
            // onConfigurationChanged; a nonzero result leaves recognition off.
            nRet = api.Init(mContext, m_ROI[0], m_ROI[1], m_ROI[2], m_ROI[3], preHeight, preWidth, filePath);
            if (nRet != 0) {
                ToastUtils.custom("激活失败");
                bInitKernal = false;
            } else {
                bInitKernal = true;
            }
        }

    }

    /**
     * Returns null when the camera cannot be opened, for example without permission; callers check
     * for that.
     */
    private Camera getCamera(int id) {
        Camera camera = null;
        try {
            camera = Camera.open(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return camera;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        safeToTakePicture = true;

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    private float startDis;
    private int mZoom;
    private static final int MODE_INIT = 0;
    private static final int MODE_ZOOM = 1;
    private int mode = MODE_INIT;//初始状态

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        /** 通过与运算保留最后八位 MotionEvent.ACTION_MASK = 255  */
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:

                // mode is never set back to MODE_INIT here, so the pointer-count check below is
                // what keeps single-finger moves from zooming.
                mode = MODE_ZOOM;

                startDis = spacing(event);  // 记录ZOOM时候的第一次get的值
                break;

            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_ZOOM) {
                    //只有同时触屏两个点的时候才执行
                    if (event.getPointerCount() < 2) {
                        return true;
                    }
                    float endDis = spacing(event);// 结束距离
                    // Each full 10 px change in finger distance moves zoom by one step, truncated
                    // toward zero: from 200 to 235 px gives 3. Below 10 px, startDis is kept, so
                    // small moves add up until they reach a step.
                    int scale = (int) ((endDis - startDis) / 10f);  // 每变化10f zoom ++
                    if (scale >= 1 || scale <= -1) {
                        int zoom = getZoom() + scale;
                        // 最大值的判断
                        if (zoom > getMaxZoom()) {
                            zoom = getMaxZoom();
                        }
                        // 最小值的判断
                        if (zoom < 0) {
                            zoom = 0;
                        }
                        // 设置缩放
                        setZoom(zoom);
                        startDis = endDis;
                    }
                }
                break;


            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        return true;
    }

    /** 两点的距离 */
    private float spacing(MotionEvent event) {
        if (event == null) {
            return 0.0f;
        }

        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /** 聚焦 */
    private boolean onFocus(Point point, Camera.AutoFocusCallback callback) {
        if (mycamera == null) {
            return false;
        }
        Camera.Parameters parameters = null;
        try {
            parameters = mycamera.getParameters();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // 不支持设置自定义聚焦，则使用自动聚焦，返回
        if (Build.VERSION.SDK_INT >= 14) {

            // Devices reporting no focus areas fall back to plain autofocus without touching
            // parameters.
            if (parameters.getMaxNumFocusAreas() <= 0) {
                return focus(callback);
            }

            Log.i(TAG, "onCameraFocus:" + point.x + "," + point.y);

            List<Camera.Area> areas = new ArrayList<Camera.Area>();
            int left = point.x - 300;
            int top = point.y - 300;
            int right = point.x + 300;
            int bottom = point.y + 300;
            left = left < -1000 ? -1000 : left;
            top = top < -1000 ? -1000 : top;
            right = right > 1000 ? 1000 : right;
            bottom = bottom > 1000 ? 1000 : bottom;
            // The single area gets weight 100; a failure to apply it returns false without
            // starting autofocus.
            areas.add(new Camera.Area(new Rect(left, top, right, bottom), 100));
            parameters.setFocusAreas(areas);
            try {
                mycamera.setParameters(parameters);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return focus(callback);
    }

    private boolean focus(Camera.AutoFocusCallback callback) {
        try {
            mycamera.autoFocus(callback);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /** 缩放 */
    public void setZoom(int zoom) {
        if (mycamera == null) {
            return;
        }
        Camera.Parameters parameters = mycamera.getParameters();
        // 判断是否支持
        if (!parameters.isZoomSupported()) {
            return;
        }
        parameters.setZoom(zoom);
        mycamera.setParameters(parameters);
        this.mZoom = zoom;
    }

    /** 获取最大缩放值 */
    public int getMaxZoom() {
        if (mycamera == null) {
            return -1;
        }

        Camera.Parameters parameters = mycamera.getParameters();
        // 判断是否支持
        if (!parameters.isZoomSupported()) {
            return -1;
        }
        int maxZoom = parameters.getMaxZoom();
        // 限制最大缩放值为40
        maxZoom = maxZoom <= 40 ? maxZoom : 40;
        return maxZoom;
    }

    /** 获取当前缩放值 */
    public int getZoom() {
        // Returns the last value set through setZoom, not one read back from the camera.
        return mZoom;
    }

    /**
     * 释放摄像头资源
     */
    public void releaseCamera() {
        if (mycamera != null) {
            // Clearing the preview callback first stops onPreviewFrame from being called for a
            // camera being released; nulling the field lets getCamera open it again later.
            mycamera.setPreviewCallback(null);
            mycamera.stopPreview();
            mycamera.release();
            mycamera = null;
        }
    }

    /**
     * 预览
     */
    public void setStartPreview(SurfaceHolder holder) {

        // Parameter errors are caught separately, so preview still starts with whatever settings
        // the camera kept.
        try {
            Camera.Parameters parameters = mycamera.getParameters();
            ScreenUtils.getScreenRate(BaseApplication.context());
            //获取摄像头支持的PreviewSize列表
            List<Camera.Size> previewSizeList = parameters.getSupportedPreviewSizes();
            // The chosen sizes come from CameraParamUtil; the 1200 and 2f arguments are passed
            // through as they stand.
            Camera.Size previewSize = CameraParamUtil.getInstance().getPreviewSize(previewSizeList, 1200, 2f);
            //获取摄像头支持的PictureSize列表
            List<Camera.Size> pictureSizeList = parameters.getSupportedPictureSizes();
            Camera.Size pictureSize = CameraParamUtil.getInstance().getPictureSize(pictureSizeList, 1200, 2f);

            parameters.setPreviewSize(previewSize.width, previewSize.height);
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
            // From here on, frames and ROI scaling use the chosen preview size instead of the
            // 1280x720 defaults.
            preWidth = previewSize.width;
            preHeight = previewSize.height;
            //设置自动聚焦
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            if (CameraParamUtil.getInstance().isSupportedPictureFormats(parameters.getSupportedPictureFormats(), ImageFormat.JPEG)) {
                parameters.setPictureFormat(ImageFormat.JPEG);
                parameters.setJpegQuality(100);
            }

            mycamera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Preview frames are routed to this view's onPreviewFrame, which is where recognition
            // happens.
            mycamera.setPreviewCallback(this);
            mycamera.setPreviewDisplay(holder);
            mycamera.startPreview();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (api == null) {
            api = new LPR();
            filePath = Environment.getExternalStorageDirectory().toString() + "/lpr.key";
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isOrientation = false;
            // The landscape ROI takes its top and bottom at 1/5 and 4/5 of width, with a width of
            // 88/58 of that height, centered across height. Example width 1080, height 1920,
            // preview 1280x720: top 216, bottom 864, span 983, left 468, right 1452; with both
            // ratios 1.5 this becomes 312, 144, 968, 576.
            roiTop = width * 1 / 5;
            roiBottom = width * 4 / 5;
            roiLeft = (height - (roiBottom - roiTop) * 88 / 58) / 2;
            roiRight = height - roiLeft;
            double xRatio = height * 1.0 / preWidth;
            double yRatio = width * 1.0 / preHeight;

            roiLeft = (int) ((double) roiLeft / xRatio);
            roiTop = (int) ((double) roiTop / yRatio);
            roiRight = (int) ((double) roiRight / xRatio);
            roiBottom = (int) ((double) roiBottom / yRatio);

            m_ROI[0] = roiLeft;
            m_ROI[1] = roiTop;
            m_ROI[2] = roiRight;
            m_ROI[3] = roiBottom;

            // Landscape passes preWidth then preHeight, unlike the portrait calls.
            nRet = api.Init(mContext, m_ROI[0], m_ROI[1], m_ROI[2], m_ROI[3], preWidth, preHeight, filePath);
            if (nRet != 0) {
                ToastUtils.custom("激活失败");
                bInitKernal = false;
            } else {
                bInitKernal = true;
            }
        } else {
            isOrientation = true;

            // Same portrait formula as in surfaceCreated, rerun so the recognizer matches the new
            // orientation.
            roiLeft = 10;
            roiRight = width - 10;
            roiTop = (roiRight - roiLeft) * 58 / 88;
            roiTop = (height - roiTop) / 2;
            roiBottom = roiTop + (roiRight - roiLeft) * 58 / 88;

            double xRatio = width * 1.0 / preHeight;
            double yRatio = height * 1.0 / preWidth;
            roiLeft = (int) ((double) roiLeft / xRatio);
            roiTop = (int) ((double) roiTop / yRatio);
            roiRight = (int) ((double) roiRight / xRatio);
            roiBottom = (int) ((double) roiBottom / yRatio);
            m_ROI[0] = roiLeft;
            m_ROI[1] = roiTop;
            m_ROI[2] = roiRight;
            m_ROI[3] = roiBottom;
            nRet = api.Init(mContext, m_ROI[0], m_ROI[1], m_ROI[2], m_ROI[3], preHeight, preWidth, filePath);
            if (nRet != 0) {
                ToastUtils.custom("激活失败");
                bInitKernal = false;
            } else {
                bInitKernal = true;
            }

        }
    }

    public void setSurfaceOrientation() {
        if (mycamera == null) {
            mycamera = getCamera(0);
        }
        orientConfig = getResources().getConfiguration().orientation;
        if (mycamera != null && orientConfig == Configuration.ORIENTATION_PORTRAIT) {
            mycamera.setDisplayOrientation(90);
        } else if (mycamera != null && orientConfig == 4) {
            mycamera.setDisplayOrientation(0);
        }
    }

    public void takePicture() {
        if (safeToTakePicture) {
            // No raw callback is passed; only the JPEG callback receives data.
            mycamera.takePicture(mShutterCallback, null, mPictureCallback);
            safeToTakePicture = false;
        }
    }

    private byte[] tackData;
    private byte[] tackDataResult;

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        tackData = data;
        // Recognition runs only while bInitKernal is true; a successful read sets it false, so
        // results stop until setInitKernal(true) is called.
        if (bInitKernal) {
            String colors[] = {"未识别颜色", "蓝色", "黑色", "黄色", "白色", "绿色"};

            if (isOrientation) {
                tackDataResult = api.VideoRec(tackData, preWidth, preHeight, 1);
            } else {
                tackDataResult = api.VideoRec(tackData, preWidth, preHeight, 0);
            }
            try {
                // The recognizer output is decoded as GB2312; if decoding throws, tackDataRes
                // keeps the previous frame's text.
                tackDataRes = new String(tackDataResult, "gb2312");

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(tackDataRes.trim())) {
                // Expects "text,colorIndex" with the index in 0..5 of colors: index 1, for
                // example, gives c[0] followed by 蓝色 and 车牌. Fewer than two fields or an empty
                // index ends handling for this frame.
                String[] c = tackDataRes.split(",");
                if (c.length < 2) {
                    return;
                }
                if (StringUtils.isEmpty(c[1])) {

                } else {
                    String s = c[0] + colors[Integer.parseInt(c[1])] + "车牌";
                    onEventSendCallback.setText(s, c[0]);
                    bInitKernal = false;
                }
            }
        }
    }

    private OnEventSendCallback onEventSendCallback;

    public interface OnEventSendCallback {
        void setText(String t, String carNum);

        void onTakePic();

        void photo();

    }

    public void setOnEventSendCallback(OnEventSendCallback onEventSendCallback) {
        this.onEventSendCallback = onEventSendCallback;
    }

    /**
     * Converts in 2x2 blocks: four luma samples share one chroma pair read from size + k, where k
     * advances by 2 per block. Example width 4: i = 0 and 2 fill rows 0 and 1; at i = 2, (2 + 2) %
     * 4 == 0 adds width, so i moves to 8 and row 1 is not visited again.
     */
    public int[] convertYUV420_NV21toARGB8888(byte[] data, int width, int height) {
        int size = width * height;
        int offset = size;
        int[] pixels = new int[size];
        int u, v, y1, y2, y3, y4;
        for (int i = 0, k = 0; i < size; i += 2, k += 2) {
            y1 = data[i] & 0xff;
            y2 = data[i + 1] & 0xff;
            y3 = data[width + i] & 0xff;
            y4 = data[width + i + 1] & 0xff;

            // The first byte of each pair is read into u and the second into v, both centered by
            // subtracting 128.
            u = data[offset + k] & 0xff;
            v = data[offset + k + 1] & 0xff;
            u = u - 128;
            v = v - 128;
            pixels[i] = convertYUVtoARGB(y1, u, v);
            pixels[i + 1] = convertYUVtoARGB(y2, u, v);
            pixels[width + i] = convertYUVtoARGB(y3, u, v);
            pixels[width + i + 1] = convertYUVtoARGB(y4, u, v);
            if (i != 0 && (i + 2) % width == 0) {
                i += width;
            }
        }
        return pixels;
    }

    /**
     * Uses unit weights for red and blue and clamps each channel to 0..255 with full alpha.
     * Example y 100, u 10, v -20: r 110, g 100 - (int) 0.26 = 100, b 80, giving 0xff6e6450.
     */
    private int convertYUVtoARGB(int y, int u, int v) {
        int r, g, b;
        r = y + u * 1;
        g = y - (int) (v * 0.344f + u * 0.714f);
        b = y + v * 1;
        r = r > 255 ? 255 : r < 0 ? 0 : r;
        g = g > 255 ? 255 : g < 0 ? 0 : g;
        b = b > 255 ? 255 : b < 0 ? 0 : b;
        return 0xff000000 | (r << 16) | (g << 8) | b;
    }

    public ArrayList<String> getImgPaths() {
        // Returns the shared static list, so callers and onPictureTaken see the same paths.
        return Constant.tempImages;
    }

    public void setInitKernal(boolean initKernal) {
        bInitKernal = initKernal;
    }

    /**
     * Opens the camera if needed and finishes the host activity if it cannot; mContext must
     * therefore be a BaseActivity.
     */
    public void onResume() {
        if (mycamera == null) {
            mycamera = getCamera(0);
            if (mycamera == null) {
                ToastUtils.custom("请开启相机权限进行拍摄");
                ((BaseActivity) mContext).finish();
                return;
            }
        }
        setStartPreview(surfaceHolder);
        safeToTakePicture = true;
    }

    /**
     * Only stops preview; the camera stays open until releaseCamera is called.
     */
    public void onPause() {
        if (mycamera != null) {
            mycamera.stopPreview();
        }

    }


    public void onDestroy() {
        // Drops the recognizer only when it is running; the camera is not released here.
        if (bInitKernal == true) {
            bInitKernal = false;
            api = null;
        }
    }

}
