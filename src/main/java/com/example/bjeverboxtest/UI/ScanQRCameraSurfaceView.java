/*
 * Shows the back camera's preview, runs every preview frame through the LPR plate recognizer, and
 * reports the first plate it finds through OnEventSendCallback. Call setmContext before the
 * surface is created, because the screen size it records decides the recognition region.
 * surfaceCreated opens the camera (or starts its preview) and, on first use, initialises LPR with
 * a region of interest mapped from screen pixels into preview pixels; onResume and onPause open
 * and release the camera around that. onPreviewFrame runs recognition only while bInitKernal is
 * true and clears the flag after a result, so setInitKernal(true) is needed to scan again. Pinch
 * gestures drive zoom, and takePicture saves a rotated JPEG into the shared Constant.tempImages
 * list.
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
import com.example.bjeverboxtest.activity.ScanQRCameraActivity2;
import com.example.bjeverboxtest.constant.Constant;
import com.lpr.LPR;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class ScanQRCameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String TAG = "IlleaglCameraSurfaceView";
    private Context mContext;
    private SurfaceHolder surfaceHolder;
    private Camera mycamera;
    /**
     * Gates recognition in onPreviewFrame; it becomes true only when api.Init returns 0 and is
     * cleared after a plate is reported or in onDestroy.
     */
    private boolean bInitKernal = false;
    /**
     * Left, top, right, bottom of the recognition region in preview-frame pixels, as passed to
     * api.Init.
     */
    private int[] m_ROI = {0, 0, 0, 0};
    private byte[] tackData; // 预览帧数据
    private byte[] tackDataResult;
    /**
     * Screen size in pixels, read once in setmContext and not refreshed on rotation; zero until
     * setmContext runs.
     */
    private int width;
    private int height;
    private int roiLeft;
    private int roiRight;
    private int roiTop;
    private int roiBottom;
    /**
     * Defaults until setStartPreview replaces them with the chosen preview size; both the ROI
     * scaling and VideoRec use them.
     */
    private int preWidth = 1280;
    private int preHeight = 720;
    private LPR api = null;
    private int nRet;
    private String filePath;
    /**
     * Blocks a second takePicture until the picture callback has run; setmContext, surfaceChanged,
     * onResume and the callback set it back to true.
     */
    private boolean safeToTakePicture = false;
    private OnEventSendCallback onEventSendCallback;
    /**
     * True for portrait; it selects the last VideoRec argument, 1 in portrait and 0 in landscape.
     */
    private boolean isOrientation = true;
    private String tackDataRes = "";

    /**
     * Last zoom level applied by setZoom, starting at 0; getZoom returns this instead of asking
     * the camera.
     */
    private int mZoom;
    /**
     * Finger spacing at the last applied zoom step; pinch changes are measured against it.
     */
    private float startDis;

    /**
     * The context must be a ScanQRCameraActivity2, or the cast below throws; onResume later also
     * casts it to BaseActivity.
     */
    public void setmContext(Context mContext) {
        this.mContext = mContext;

        // 设置可获取焦点
        setFocusable(true);

        DisplayMetrics dm = new DisplayMetrics();
        ((ScanQRCameraActivity2) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;

        safeToTakePicture = true;
    }

    /**
     * Refreshed from resources each time a picture is taken and in setSurfaceOrientation.
     */
    private int orientConfig = Configuration.ORIENTATION_PORTRAIT;


    /**
     * 快门回调
     */
    Camera.ShutterCallback mShutterCallback = new Camera.ShutterCallback() {
        @Override
        public void onShutter() {
        }
    };

    /**
     * 拍照回调：按屏幕方向旋转图片后保存，并通知回调
     */
    private Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // With null data nothing runs, so safeToTakePicture stays false and the preview is not
            // restarted.
            if (data != null) {
                // 获取相机获取到的数据
                Bitmap b = BitmapFactory.decodeByteArray(data, 0, data.length);
                Matrix matrix = new Matrix();
                // 获取系统配置
                orientConfig = getResources().getConfiguration().orientation;

                // Portrait turns the JPEG 90° and square 270°. Landscape and any other value
                // leave the matrix unrotated.
                if (orientConfig == Configuration.ORIENTATION_PORTRAIT) { // 系统配置设备竖屏
                    matrix.setRotate(90);
                } else if (orientConfig == Configuration.ORIENTATION_LANDSCAPE) { // 系统配置设备横屏
                    matrix.setRotate(0);
                } else if (orientConfig == Configuration.ORIENTATION_SQUARE) { // 系统配置设备为方屏
                    matrix.setRotate(270);
                } else if (orientConfig == 4) {
                    matrix.setRotate(0);
                }
                // Produces a rotated, filtered copy; with a 90° turn a 4000x3000 JPEG becomes
                // 3000x4000.
                b = Bitmap.createBitmap(b, 0, 0, b.getWidth(),
                        b.getHeight(), matrix, true);
                // The saved path goes into the static list that getImgPaths returns.
                String path = BitmapUtil.SavePhoto(b, 0);
                Constant.tempImages.add(path);
                onEventSendCallback.onTakePic();
                safeToTakePicture = true;
                if (Constant.tempImages.size() >= 0) {
                    // photo() follows onTakePic() after each saved picture.
                    onEventSendCallback.photo();
                }
                // The camera stops its preview when it takes a picture, so it is restarted here to
                // resume frames and recognition.
                mycamera.startPreview();
            }
        }
    };


    /**
     * This is the constructor LayoutInflater uses; only it fetches the holder and registers this
     * view for surface callbacks, and the other two do neither.
     */
    public ScanQRCameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        surfaceHolder = getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);
    }

    /**
     * Passes 0 as defStyleRes.
     */
    public ScanQRCameraSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, 0);
    }

    public ScanQRCameraSurfaceView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    public SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // When the camera is opened here, this method does not start the preview; onResume's
        // setStartPreview does. When the camera is already open, the preview starts on this
        // holder, turned 90° for portrait.
        if (mycamera == null) {
            mycamera = getCamera(0);// 打开摄像头
        } else {
            setStartPreview(surfaceHolder);// 打开预览
            mycamera.setDisplayOrientation(90); // 设置横竖屏显示
        }
        // LPR is built and initialised only once here; later surface creations reuse it.
        if (api == null) {
            api = new LPR();
            filePath = Environment.getExternalStorageDirectory().toString() + "/lpr.key";

            // Portrait region: a box 10 px in from each side with an 88:58 aspect, centred
            // vertically. Screen 1080x1920 gives box height 1060*58/88 = 698, top (1920-698)/2 =
            // 611, bottom 1309.
            roiLeft = 10;
            roiRight = width - 10;
            roiTop = (height - (roiRight-roiLeft)*58/88) / 2;
            roiBottom = roiTop + (roiRight-roiLeft)*58/88;

            // The portrait screen width runs along the preview's short side, so width is divided
            // by preHeight. A 1280x720 preview on 1080x1920 gives 1.5 for both factors, so the ROI
            // becomes (6, 407, 713, 872).
            double x_times = width / (double) preHeight;
            double y_times = height / (double) preWidth;

            roiLeft = (int) (roiLeft / x_times);
            roiTop = (int) (roiTop / y_times);
            roiRight = (int) (roiRight / x_times);
            roiBottom = (int) (roiBottom / y_times);

            m_ROI[0] = roiLeft;
            m_ROI[1] = roiTop;
            m_ROI[2] = roiRight;
            m_ROI[3] = roiBottom;

            // Portrait passes preHeight then preWidth; the landscape branch in
            // onConfigurationChanged passes them in the other order. Any nonzero nRet shows a
            // toast and leaves recognition off.
            nRet = api.Init(mContext, m_ROI[0], m_ROI[1], m_ROI[2], m_ROI[3], preHeight, preWidth, filePath);
            if (nRet != 0) {
                ToastUtils.custom("激活失败");
                bInitKernal = false;
            } else {
                bInitKernal = true;
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        // Only re-arms picture taking; size changes do not reconfigure or restart the preview.
        safeToTakePicture = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }


    /**
     * 触屏事件
     *
     * @param event
     * @return
     */
    public boolean onTouchEvent(MotionEvent event) {

        // Only a second finger going down and finger movement are handled; every event is consumed
        // by returning true.
        int pointerCount = event.getPointerCount();
        // handle touch events here
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:

                // Mode is never set back to MODE_INIT, so once a second finger has gone down,
                // one-finger moves end at the pointer check below.
                mode = MODE_ZOOM;
                startDis = spacing(event);

                break;


            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_ZOOM) {
                    //只有两个点同时触屏才执行
                    if (pointerCount < 2) return true;
                    float endDis = spacing(event);// 结束距离

                    // Each 10 px change in spacing is one zoom step. Spreading 35 px gives +3;
                    // moving 8 px gives 0, and because startDis is then kept, small moves add up
                    // until they cross 10 px.
                    int scale_temp = (int) ((endDis - startDis) / 10f);// scale为变化粒度

                    if (scale_temp >= 1 || scale_temp <= -1) {
                        // When zoom is unsupported getMaxZoom returns -1, so nextZoom ends up 0
                        // and setZoom returns without change.
                        int nextZoom = getZoom() + scale_temp;

                        //不超过最大缩放值
                        if (nextZoom > getMaxZoom()) nextZoom = getMaxZoom();

                        if (nextZoom < 0) nextZoom = 0;

                        setZoom(nextZoom);
                        startDis = endDis;// 临时记录上一次两触屏距离
                    }
                }
                break;
        }

        return true;
    }

    /**
     * 获取两触屏距离
     *
     * @param event
     * @return
     */
    private float spacing(MotionEvent event) {
        if (event == null) return 0;
        // Uses the first two pointers; the ACTION_MOVE caller checks that there are at least two,
        // and ACTION_POINTER_DOWN always has two.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 聚焦
     *
     * @param pFocusArea
     *            触屏对焦的坐标
     * @param pFocusCallback
     * @return
     */
    private boolean onFocus(Point pFocusArea,
                            android.hardware.Camera.AutoFocusCallback pFocusCallback) {
        // The point is used as given, in the camera's -1000..1000 focus-area space, not in screen
        // pixels.
        boolean result = false;
        if (null == mycamera) {
            return result;
        }

        Camera.Parameters mParameters;
        try {
            mParameters = mycamera.getParameters();
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
        if (Build.VERSION.SDK_INT >= 14) {
            // Cameras that accept no focus areas fall back to a plain autofocus.
            if (mParameters.getMaxNumFocusAreas() <= 0) {
                return focus(pFocusCallback);
            }

            Log.i(TAG, "onCameraFocus:"
                    + pFocusArea.x + "," + pFocusArea.y);

            List<Camera.Area> areas = new ArrayList<Camera.Area>();
            // A 600x600 square centred on the point, with its outer edges clamped to ±1000; the
            // point (900, -800) gives (600, -1000, 1000, -500).
            int left = pFocusArea.x - 300;
            int top = pFocusArea.y - 300;
            int right = pFocusArea.x + 300;
            int bottom = pFocusArea.y + 300;
            left = left < -1000 ? -1000 : left;
            top = top < -1000 ? -1000 : top;
            right = right > 1000 ? 1000 : right;
            bottom = bottom > 1000 ? 1000 : bottom;
            // With a single area its weight of 100 does not matter relative to other areas.
            areas.add(new Camera.Area(new Rect(left, top, right, bottom), 100));

            mParameters.setFocusAreas(areas);
            try {
                // 设置聚焦区域可能抛出异常
                mycamera.setParameters(mParameters);
            } catch (Exception e) {
                e.printStackTrace();
                return result;
            }
        }

        return focus(pFocusCallback);
    }

    private boolean focus(android.hardware.Camera.AutoFocusCallback pCallback) {
        boolean result = true;

        try {
            // Any exception from autoFocus is turned into a false result instead of propagating.
            mycamera.autoFocus(pCallback);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * 设置缩放
     *
     * @param pZoom
     * @return
     */
    public void setZoom(int pZoom) {
        if(mycamera==null)return;
        Camera.Parameters mParameters = mycamera.getParameters();
        if (!mParameters.isZoomSupported()) {
            return;
        }
        mParameters.setZoom(pZoom);
        mycamera.setParameters(mParameters);
        // mZoom changes only after the camera accepted the new zoom, so it stays put when zoom is
        // unsupported.
        this.mZoom=pZoom;
    }

    /**
     * 获取最大缩放
     *
     * @return
     */
    public int getMaxZoom() {
        if(mycamera==null)return -1;
        Camera.Parameters mParameters = mycamera.getParameters();
        if (!mParameters.isZoomSupported()) {
            return -1;
        }
        // Caps the usable zoom at 40; a camera reporting 99 yields 40 and one reporting 30 yields
        // 30.
        return mParameters.getMaxZoom()<=40?mParameters.getMaxZoom():40;
    }

    /**
     * 获取现在缩放大小
     *
     * @return
     */
    public int getZoom() {
        return this.mZoom;
    }

    public void releaseCamera() {
        if (mycamera != null) {
            // The callback is detached before stopping so no further preview frames reach
            // onPreviewFrame; clearing mycamera lets getCamera reopen later.
            mycamera.setPreviewCallback(null);
            mycamera.stopPreview();
            mycamera.release();
            mycamera = null;
        }
    }

    /**
     * 设置相机参数并开始预览
     */
    public void setStartPreview(SurfaceHolder holder) {
        try {
            if (mycamera != null) {
                Camera.Parameters parameters = mycamera.getParameters();

                ScreenUtils.getScreenRate(BaseApplication.context());
                Camera.Size previewSize = CameraParamUtil.getInstance().getPreviewSize(parameters
                        .getSupportedPreviewSizes(), 1200, 2f);
                Camera.Size pictrueSize = CameraParamUtil.getInstance().getPictureSize(parameters
                        .getSupportedPictureSizes(), 1200, 2f);
                parameters.setPreviewSize(previewSize.width, previewSize.height);
                parameters.setPictureSize(pictrueSize.width, pictrueSize.height);
                // Storing the real frame size keeps VideoRec and any later ROI calculation in step
                // with the frames actually delivered.
                preWidth = previewSize.width;
                preHeight = previewSize.height;

                // This equals FOCUS_MODE_CONTINUOUS_PICTURE, set only when the camera lists it.
                if (parameters.getSupportedFocusModes() != null && parameters.getSupportedFocusModes().contains("continuous-picture"))
                    parameters.setFocusMode("continuous-picture");

                if (CameraParamUtil.getInstance().isSupportedPictureFormats(parameters
                        .getSupportedPictureFormats(), ImageFormat.JPEG)) {
                    parameters.setPictureFormat(ImageFormat.JPEG);
                    parameters.setJpegQuality(100);
                }

                // Callback and parameters are set before the display and startPreview, so the
                // first frames are delivered here. Any exception is only printed, leaving the
                // preview not started.
                mycamera.setPreviewCallback(this);
                mycamera.setParameters(parameters);
                mycamera.setPreviewDisplay(holder);
                mycamera.startPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 横竖屏切换时回调的方法
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Every configuration change re-runs api.Init with a freshly computed ROI, creating the
        // LPR first if onDestroy dropped it.
        if (api == null) {
            api = new LPR();
            filePath = Environment.getExternalStorageDirectory().toString() + "/lpr.key";
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isOrientation = false;
            // 初始化横屏参数

            roiTop = width*1 / 5;
            roiBottom = width*4 / 5;
            roiLeft = (height - (roiBottom-roiTop)*88/58) / 2;
            roiRight = height - roiLeft;

            // The stored height now runs along the preview's long side; with a 1280x720 preview
            // both factors are 1.5, giving ROI (312, 144, 968, 576).
            double x_times = height / (double) this.preWidth;
            double y_times = width / (double) this.preHeight;

            roiLeft = (int) (roiLeft / x_times);
            roiTop = (int) (roiTop / y_times);
            roiRight = (int) (roiRight / x_times);
            roiBottom = (int) (roiBottom / y_times);

            m_ROI[0] = roiLeft;
            m_ROI[1] = roiTop;
            m_ROI[2] = roiRight;
            m_ROI[3] = roiBottom;

            // Unlike the portrait branch, the preview width is passed before the height here.
            nRet = api.Init(mContext, m_ROI[0], m_ROI[1], m_ROI[2], m_ROI[3], preWidth, preHeight, filePath);
            if (nRet != 0) {
                ToastUtils.custom("激活失败");
                bInitKernal = false;
            } else {
                bInitKernal = true;
            }
        } else {
            isOrientation = true;
            // 初始化竖屏参数

            roiLeft = 10;
            roiRight = width - 10;
            roiTop = (height - (roiRight-roiLeft)*58/88) / 2;
            roiBottom = roiTop + (roiRight-roiLeft)*58/88;

            double x_times = width / (double) preHeight;
            double y_times = height / (double) preWidth;

            roiLeft = (int) (roiLeft / x_times);
            roiTop = (int) (roiTop / y_times);
            roiRight = (int) (roiRight / x_times);
            roiBottom = (int) (roiBottom / y_times);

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

    /**
     * 切换横竖屏之前先获取手机屏幕配置，根据不同的屏幕配置来进行旋转摄像头以便适应当前屏幕
     */
    public void setSurfaceOrientation() {
        // Opens the camera when needed; orientations other than portrait and landscape leave the
        // display rotation unchanged.
        if (mycamera == null) {
            mycamera = getCamera(0);
        }
        orientConfig = getResources().getConfiguration().orientation;

        if (mycamera != null && orientConfig == Configuration.ORIENTATION_PORTRAIT) {
            mycamera.setDisplayOrientation(90);
        } else if (mycamera != null && orientConfig == Configuration.ORIENTATION_LANDSCAPE) {
            mycamera.setDisplayOrientation(0);
        }
    }

    /**
     * 拍照
     */
    public void takePicture() {
        if (safeToTakePicture) {
            // No raw callback is given; the flag is cleared so repeated taps are ignored until the
            // JPEG callback re-arms it.
            mycamera.takePicture(mShutterCallback, null, mPictureCallback);
            //获取相机非预览状态的数据，包括相关的参数等
            safeToTakePicture = false;
        }
    }

    /**
     * 系统回调预览帧数据
     *
     * @param bytes
     * @param camera
     */
    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        // Runs on every preview frame, but does work only while bInitKernal is true.
        tackData = bytes;
        if (bInitKernal) {
            if (isOrientation) {
                tackDataResult = api.VideoRec(tackData, preWidth, preHeight, 1);
            } else {
                tackDataResult = api.VideoRec(tackData, preWidth, preHeight, 0);
            }
            try {
                // The recognizer's bytes are read as GB2312 text of the form "plate,colourIndex".
                tackDataRes = new String(tackDataResult, "gb2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(tackDataRes.trim())) {
                String result[] = tackDataRes.split(",");
                if (result.length < 2) {
                    return;
                }
                // result[1] is parsed as an index into this array, so it must be a number from 0
                // to 5; for example 1 selects 蓝色.
                String colors[] = {"未识别颜色", "蓝色", "黑色", "黄色", "白色", "绿色"};
                if (StringUtils.isEmpty(result[1])) {
                    return;
                }
                String str = result[0] + colors[Integer.parseInt(result[1])] + "车牌";

                onEventSendCallback.setText(str, result[0]);

                // Stops recognition after the first plate; setInitKernal(true) resumes it.
                bInitKernal = false;
            }
        }
    }

    /**
     * 此方法的作用就是通过preview buffer画一个和预览一模一样的bitmap
     *
     * @param yuv420sp 待转换bitmap数据
     * @param width     转换后bitmap宽
     * @param height    转换后bitmap高
     * @return
     */
    public int[] convertYUV420_NV21toARGB8888(byte[] yuv420sp, int width, int height) {
        // NV21 layout: a full-size Y plane of width*height bytes, then interleaved V,U bytes, one
        // pair per 2x2 pixel block. Width and height must be even, and the input must be at least
        // size*3/2 bytes long.
        int size = width * height;
        int[] pixels = new int[size];
        int u, v, y1, y2, y3, y4;

        // i percorre os Y and the final pixels
        // k percorre os pixles U e V
        for (int i = 0, k = 0; i < size; i += 2, k += 2) {
            y1 = yuv420sp[i] & 0xff;
            y2 = yuv420sp[i + 1] & 0xff;
            y3 = yuv420sp[width + i] & 0xff;
            y4 = yuv420sp[width + i + 1] & 0xff;

            v = yuv420sp[size + k] & 0xff;
            u = yuv420sp[size + k + 1] & 0xff;
            u = u - 128;
            v = v - 128;

            pixels[i] = convertYUVtoARGB(y1, u, v);
            pixels[i + 1] = convertYUVtoARGB(y2, u, v);
            pixels[width + i] = convertYUVtoARGB(y3, u, v);
            pixels[width + i + 1] = convertYUVtoARGB(y4, u, v);

            // At the end of a row pair, i jumps over the odd row. With width 4 and height 2, the
            // blocks start at i=0 and i=2, the jump takes i to 8, and the loop ends.
            if (i != 0 && (i + 2) % width == 0)
                i += width;
        }

        return pixels;
    }

    private int convertYUVtoARGB(int y, int u, int v) {
        int r, g, b;

        // Standard YUV-to-RGB coefficients with U and V centred on zero, each channel clamped to
        // 0..255; y=128 with u=v=0 gives 0xFF808080.
        r = y + (int) (1.402f * v);
        g = y - (int) (0.344f * u + 0.714f * v);
        b = y + (int) (1.772f * u);
        r = r > 255 ? 255 : r < 0 ? 0 : r;
        g = g > 255 ? 255 : g < 0 ? 0 : g;
        b = b > 255 ? 255 : b < 0 ? 0 : b;

        // The alpha byte is always opaque.
        return 0xff000000 | (r << 16) | (g << 8) | b;
    }

    /**
     * 获取拍照后的图片路径
     *
     * @return
     */
    public ArrayList<String> getImgPaths() {
        // Returns the shared list itself, not a copy.
        return Constant.tempImages;
    }

    public void setOnEventSendCallback(OnEventSendCallback onEventSendCallback) {
        this.onEventSendCallback = onEventSendCallback;
    }

    public void setInitKernal(boolean bInitKernal) {
        // Setting true resumes recognition on the next frame; it does not call api.Init again.
        this.bInitKernal = bInitKernal;
    }

    public void onResume() {
        // If opening the camera fails (for example without camera permission), a toast is shown
        // and the activity finishes; otherwise the preview is restarted and picture taking is
        // re-armed.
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
     * 获取Camera对象
     *
     * @return
     */
    private Camera getCamera(int id) {
        Camera camera = null;
        try {
            // Returns null instead of throwing when the camera cannot be opened.
            camera = Camera.open(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return camera;
    }

    public void onPause() {

        // Releases the camera while paused; onResume reopens it and restarts the preview.
        if (mycamera != null) {
            mycamera.stopPreview();
            mycamera.release();
            mycamera = null;
        }

    }

    public void onDestroy() {
        // The recognizer is dropped only while recognition is active; otherwise api is kept.
        if (bInitKernal) {
            bInitKernal = false;
            api = null;
        }
    }

    // ************************************************************************
// Fileds..
// ************************************************************************
    private static final int MODE_INIT = 0;
    private static final int MODE_ZOOM = 1;
    private int mode = MODE_INIT;// 初始状态

    public interface OnEventSendCallback {

        /**
         * Receives the display text (plate, colour, 车牌) and the plate number alone.
         */
        void setText(String chepai, String car_no);

        /**
         * photo and onTakePic are each called once per saved picture, onTakePic first.
         */
        void photo();

        void afterOne();

        void onTakePic();

    }
}
