/*
 * A camera preview view that opens camera 0 through the legacy Camera API, sends each preview
 * frame to the LPR recognizer and also takes still photos. surfaceCreated and
 * onConfigurationChanged turn the screen size into a region of interest in preview-frame
 * coordinates and pass it to api.Init, which sets bInitKernal. onPreviewFrame calls VideoRec only
 * while bInitKernal is true, reports the first parsed plate through OnEventSendCallback.setText,
 * then clears the flag. takePicture is gated by safeToTakePicture, which the picture callback
 * restores after saving the rotated photo into the shared Constant.tempImages list. The host must
 * call setmContext before the surface is created and must set the callback before frames or photos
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
import android.hardware.Camera.Area;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.Parameters;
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
import com.example.bjeverboxtest.activity.PrintingActivity;
import com.example.bjeverboxtest.constant.Constant;
import com.lpr.LPR;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * describe:自定义surfaceview,相机api1，车牌识别
 */
public class IlleaglPrintingfaceView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = "IlleaglPrintingfaceView";
    /**
     * True only after api.Init returned 0; onPreviewFrame skips recognition while it is false and
     * sets it false again after one result.
     */
    private boolean bInitKernal = false;
    /**
     * Region of interest as left, top, right, bottom in preview-frame pixels, handed to api.Init.
     */
    private int[] m_ROI = {0, 0, 0, 0};
    /**
     * Defaults until setStartPreview stores the chosen preview size; each ROI computation uses
     * whatever values are current at that moment.
     */
    private int preWidth = 1280, preHeight = 720;
    /**
     * width and height are the display pixels read in setmContext; left, top, right and bottom are
     * reused as scratch space while building m_ROI.
     */
    private int left, top, bottom, right, width, height;
    private Camera mycamera;
    private SurfaceHolder surfaceHolder;
    private LPR api = null;//车牌识别模块
    private int nRet;
    private String filePath;
    private byte[] tackData;
    private byte[] tackDataResult;

    private Context mContext;
    /**
     * Blocks a second takePicture while a capture is pending; it is set true again by the picture
     * callback, surfaceChanged, setmContext and onResume.
     */
    private boolean safeToTakePicture = false;
    /**
     * True means portrait and selects VideoRec's last argument, 1 versus 0. Only
     * onConfigurationChanged changes it.
     */
    private boolean isOrientation = true;
    private String tackDataRes = "";
    private int orientConfig = Configuration.ORIENTATION_PORTRAIT;
    private static final int MODE_INIT = 0;
    private static final int MODE_ZOOM = 1;
    /**
     * ACTION_MOVE changes the zoom only in MODE_ZOOM, which ACTION_POINTER_DOWN sets when a second
     * finger lands.
     */
    private int mode = MODE_INIT;      //初始化模式
    private float startDis;
    /**
     * Last zoom level applied by setZoom; getZoom returns this cached value without asking the
     * camera, and it starts at 0.
     */
    private int mZoom;
    private OnEventSendCallback onEventSendCallback;

    public IlleaglPrintingfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    public IlleaglPrintingfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
    }

    /**
     * Only this two-argument constructor fetches the holder and registers this view for surface
     * events; the other constructors leave surfaceHolder null.
     */
    public IlleaglPrintingfaceView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        surfaceHolder = getHolder();
        // The platform ignores setType on newer API levels, where buffers are managed
        // automatically.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);
    }

    //测量屏幕大小
    public void setmContext(Context context) {
        // mContext must be a BaseActivity because of the cast below. The width and height read
        // here feed every ROI computation, so this must run before surfaceCreated or
        // onConfigurationChanged.
        this.mContext = context;

        this.setFocusable(true); // 必须写上，保证对象能够获取焦点
        DisplayMetrics dm = new DisplayMetrics();
        BaseActivity app = ((BaseActivity) mContext);
        app.getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        safeToTakePicture = true;

    }

    public SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // With no camera yet, the camera is only opened here and the preview starts later through
        // onResume. If onResume already opened it, the preview is started on this holder and
        // rotated by 90 degrees.
        if (mycamera == null) {
            mycamera = getCamera(0);
        } else {
            setStartPreview(holder);
            mycamera.setDisplayOrientation(90);//方向调整
        }

        //激活车牌识别
        if (api == null) {
            api = new LPR();
            filePath = Environment.getExternalStorageDirectory().toString() + "/lpr.key";
            // The box is inset 10 px from each side, its height is (right-left)*58/88, and it is
            // centred vertically. It is then scaled into preview coordinates with screen x against
            // preHeight and screen y against preWidth. Example with a 1080x1920 screen and a
            // 1280x720 preview: left 10, right 1070, top 611, bottom 1309; both scales are 1.5,
            // giving an ROI of 6, 407, 713, 872.
            left = 10;
            right = width - 10;
            top = (height - (right - left) * 58 / 88) / 2;
            bottom = top + (right - left) * 58 / 88;
            double w_scale = 0;
            w_scale = width / (double) (preHeight);
            double h_scale = 0;
            h_scale = height / (double) (preWidth);
            left = (int) (left / w_scale);
            top = (int) (top / h_scale);
            right = (int) (right / w_scale);
            bottom = (int) (bottom / h_scale);

            m_ROI[0] = left;
            m_ROI[1] = top;
            m_ROI[2] = right;
            m_ROI[3] = bottom;
            // In portrait the frame size is passed as preHeight, preWidth, while the landscape
            // branch of onConfigurationChanged passes preWidth, preHeight.
            nRet = api.Init(mContext, m_ROI[0], m_ROI[1], m_ROI[2], m_ROI[3], preHeight, preWidth, filePath);//车牌识别
            if (nRet != 0) {
                ToastUtils.custom("激活失败");
                bInitKernal = false;
            } else
                bInitKernal = true;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Only re-enables capture; the preview is not restarted on a size or format change.
        safeToTakePicture = true;
    }

    /**
     * Nothing is released here; the camera stays open until releaseCamera is called.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking strips the pointer-index bits, so ACTION_POINTER_DOWN matches for any second
        // finger.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mode = MODE_ZOOM;
                startDis = spacing(event);
                break;
            //双指缩放
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_ZOOM) {
                    if (event.getPointerCount() < 2)
                        return true;
                    float newDis = spacing(event);
                    // Each 10 px change in finger distance is one zoom step, truncated toward
                    // zero; a spread of 35 px gives +3. startDis moves only when a step is
                    // applied, so small movements build up until they reach 10 px.
                    int scale = (int) ((newDis - startDis) / 10f);
                    if (scale >= 1 || scale <= -1) {
                        int zoom = getZoom() + scale;
                        // This clamps the zoom to 0..getMaxZoom(). When zoom is unsupported the
                        // maximum is -1, so the value ends at 0 and setZoom returns without
                        // change.
                        if (zoom > getMaxZoom())
                            zoom = getMaxZoom();
                        if (zoom < 0)
                            zoom = 0;
                        setZoom(zoom);
                        startDis = newDis;
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 计算两指间距
     */
    private float spacing(MotionEvent event) {
        // Distance between pointers 0 and 1; the move branch checks for two pointers first, and
        // ACTION_POINTER_DOWN implies at least two.
        if (event == null) {
            return 0;
        }
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 聚焦
     */
    private boolean onFocus(Point pos, AutoFocusCallback callback) {
        // pos is in focus-area coordinates (-1000..1000). It builds a 600x600 area of weight 100
        // around it, clipped to those bounds, and falls back to plain autofocus when the camera
        // reports no focus areas. It returns false if reading or applying the parameters throws.
        if (mycamera == null)
            return false;
        Parameters parameters = null;
        try {
            parameters = mycamera.getParameters();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        //不支持设置自定义聚焦，则使用自动聚焦，返回
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (parameters.getMaxNumFocusAreas() <= 0) {
                return focus(callback);
            }
            Log.i(TAG, "onCameraFocus:" + pos.x + "," + pos.y);
            List<Area> areas = new ArrayList<Area>();
            int left = pos.x - 300;
            int top = pos.y - 300;
            int right = pos.x + 300;
            int bottom = pos.y + 300;
            left = left < -1000 ? -1000 : left;
            top = top < -1000 ? -1000 : top;
            right = right > 1000 ? 1000 : right;
            bottom = bottom > 1000 ? 1000 : bottom;
            areas.add(new Area(new Rect(left, top, right, bottom), 100));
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

    /**
     * Any exception from autoFocus is logged and reported as false instead of being passed on.
     */
    private boolean focus(AutoFocusCallback callback) {
        try {
            mycamera.autoFocus(callback);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 缩放
     */
    public void setZoom(int zoom) {
        // Silently ignored without a camera or zoom support; mZoom is updated only after the
        // parameters were applied.
        if (mycamera == null)
            return;
        Parameters parameters = mycamera.getParameters();
        if (!parameters.isZoomSupported()) {
            return;
        }
        parameters.setZoom(zoom);
        mycamera.setParameters(parameters);
        mZoom = zoom;
    }

    /**
     * 获取最大缩放焦距
     */
    public int getMaxZoom() {
        if (mycamera == null)
            return -1;
        int maxZoom = -1;
        Parameters parameters = mycamera.getParameters();
        if (!parameters.isZoomSupported()) {
            return maxZoom;
        }
        // Capped at 40 even when the camera allows more.
        maxZoom = (parameters.getMaxZoom() <= 40 ? parameters.getMaxZoom() : 40);
        return maxZoom;
    }

    public int getZoom() {
        return mZoom;
    }

    /**
     * 关闭相机
     */
    public void releaseCamera() {
        // The preview callback is cleared before stopping, so no frame reaches onPreviewFrame for
        // a released camera. Setting the field to null lets onResume or surfaceCreated reopen it.
        if (mycamera != null) {
            mycamera.setPreviewCallback(null);
            mycamera.stopPreview();
            mycamera.release();
            mycamera = null;
        }
    }

    /**
     * Requires an open camera; every exception is caught and logged, which leaves the preview
     * stopped. The chosen preview size is stored in preWidth and preHeight, which onPreviewFrame
     * passes to VideoRec.
     */
    public void setStartPreview(SurfaceHolder holder) {
        try {
            Parameters parameters = mycamera.getParameters();
            ScreenUtils.getScreenRate(BaseApplication.context());
            //设置预览照片的大小
            Camera.Size m_previewSize = CameraParamUtil.getInstance().getPreviewSize(parameters.getSupportedPreviewSizes(), 1200, 2.0F);
            //设置保存图片的大小
            Camera.Size m_pictureSize = CameraParamUtil.getInstance().getPictureSize(parameters.getSupportedPictureSizes(), 1200, 2.0F);
            //设置相机的参数
            parameters.setPreviewSize(m_previewSize.width, m_previewSize.height);

            parameters.setPictureSize(m_pictureSize.width, m_pictureSize.height);
            preWidth = m_previewSize.width;
            preHeight = m_previewSize.height;

            // Continuous autofocus is set when supported, and the JPEG format with quality 100 is applied only
            // when the camera lists JPEG.
            if (parameters.getSupportedFocusModes() != null && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);//连续自动对焦
            List<Integer> supportedPictureFormats = parameters.getSupportedPictureFormats();
            if (CameraParamUtil.getInstance().isSupportedPictureFormats(supportedPictureFormats, ImageFormat.JPEG)) {
                parameters.setPictureFormat(ImageFormat.JPEG);
                parameters.setJpegQuality(100);
            }
            // The callback is registered before startPreview so the first frames already reach
            // onPreviewFrame.
            mycamera.setPreviewCallback(this);
            // Parameters are applied before startPreview because the preview size cannot change
            // while a preview is running.
            mycamera.setParameters(parameters);
            mycamera.setPreviewDisplay(holder);
            mycamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Recomputes the ROI for the new orientation and calls api.Init again, creating the
        // recognizer first if surfaceCreated has not done so.
        super.onConfigurationChanged(newConfig);
        //激活车牌识别
        if (api == null) {
            api = new LPR();
            filePath = Environment.getExternalStorageDirectory().toString() + "/lpr.key";
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isOrientation = false;
            // width and height still hold the values read in setmContext, so here width serves as
            // the vertical extent. The box spans 1/5 to 4/5 of it and its width is 88/58 of its
            // height, centred. Example 1080x1920 with a 1280x720 preview: top 216, bottom 864,
            // left 468, right 1452; both scales are 1.5, giving 312, 144, 968, 576.
            top = width * 1 / 5;
            bottom = width * 4 / 5;
            left = (height - (bottom - top) * 88 / 58) / 2;
            right = height - left;
            double w_scale = 0;
            w_scale = height / (double) (preWidth);
            double h_scale = 0;
            h_scale = width / (double) (preHeight);
            left = (int) (left / w_scale);
            top = (int) (top / h_scale);
            right = (int) (right / w_scale);
            bottom = (int) (bottom / h_scale);
            m_ROI[0] = left;
            m_ROI[1] = top;
            m_ROI[2] = right;
            m_ROI[3] = bottom;

            nRet = api.Init(mContext, m_ROI[0], m_ROI[1], m_ROI[2], m_ROI[3], preWidth, preHeight, filePath);//车牌识别
            if (nRet != 0) {
                ToastUtils.custom("激活失败");
                bInitKernal = false;
            } else
                bInitKernal = true;
        } else {
            // Same portrait computation as surfaceCreated.
            isOrientation = true;
            left = 10;
            right = width - 10;
            top = (height - (right - left) * 58 / 88) / 2;
            bottom = top + (right - left) * 58 / 88;
            double w_scale = 0;
            w_scale = width / (double) (preHeight);
            double h_scale = 0;
            h_scale = height / (double) (preWidth);
            left = (int) (left / w_scale);
            top = (int) (top / h_scale);
            right = (int) (right / w_scale);
            bottom = (int) (bottom / h_scale);

            m_ROI[0] = left;
            m_ROI[1] = top;
            m_ROI[2] = right;
            m_ROI[3] = bottom;
            nRet = api.Init(mContext, m_ROI[0], m_ROI[1], m_ROI[2], m_ROI[3], preHeight, preWidth, filePath);//车牌识别
            if (nRet != 0) {
                ToastUtils.custom("激活失败");
                bInitKernal = false;
            } else
                bInitKernal = true;
        }

    }

    /**
     * Opens camera 0 if needed and sets the display rotation to 90 in portrait or 0 in landscape;
     * any other orientation value leaves the rotation unchanged.
     */
    public void setSurfaceOrientation() {
        if (mycamera == null)
            mycamera = getCamera(0);

        orientConfig = getResources().getConfiguration().orientation;
        if (mycamera != null && orientConfig == Configuration.ORIENTATION_PORTRAIT) {
            mycamera.setDisplayOrientation(90);//方向调整
        } else if (mycamera != null && orientConfig == Configuration.ORIENTATION_LANDSCAPE) {
            mycamera.setDisplayOrientation(0);
        }
    }

    Camera.ShutterCallback mShutterCallback = new Camera.ShutterCallback() {
        @Override
        public void onShutter() {

        }
    };

    /**
     * 对拍照产生的数据进行处理
     */
    private Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // The JPEG is decoded and rotated by the current orientation (90 in portrait), saved
            // through BitmapUtil, and its path added to the shared list. Capture is then
            // re-enabled and the preview restarted, because takePicture stops it.
            if (data != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                Matrix matrix = new Matrix();
                orientConfig = getResources().getConfiguration().orientation;
                if (orientConfig == Configuration.ORIENTATION_PORTRAIT) {
                    //竖屏拍照时，需要旋转90度
                    matrix.setRotate(90);
                } else if (orientConfig == Configuration.ORIENTATION_LANDSCAPE) {
                    matrix.setRotate(0);
                } else if (orientConfig == Configuration.ORIENTATION_SQUARE) {
                    matrix.setRotate(270);
                } else if (orientConfig == 4) {
                    matrix.setRotate(0);
                }

                String path = BitmapUtil.SavePhoto(Bitmap.createBitmap(bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(), matrix, true), 0);
                // tempImages is static, so its count outlives this view; photo() fires only when
                // the size equals exactly 3.
                Constant.tempImages.add(path);
                onEventSendCallback.onTakePic();
                safeToTakePicture = true;
                if (Constant.tempImages.size() == 3)
                    onEventSendCallback.photo();
                mycamera.startPreview();//重新启动预览
            }
        }
    };

    /**
     * @return 返回的默认摄像头
     */
    private Camera getCamera(int id) {
        // Returns null when Camera.open throws, for example when the camera is in use or
        // permission is denied.
        Camera camera = null;
        try {
            camera = Camera.open(id);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return camera;
    }

    /**
     * Ignored while a capture is pending; the camera must already be open.
     */
    public void takePicture() {
        if (safeToTakePicture) {
            mycamera.takePicture(mShutterCallback, null, mPictureCallback);
            safeToTakePicture = false;
        }
    }

    /**
     * Frames arrive in the default preview format, NV21, at preWidth x preHeight.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        //yuv格式数据的接收部分

        tackData = data;


        if (!bInitKernal)
            return;

        if (isOrientation)//竖屏
            tackDataResult = api.VideoRec(tackData, preWidth, preHeight, 1);
        else
            tackDataResult = api.VideoRec(tackData, preWidth, preHeight, 0);

        try {
            // The recognizer's result bytes are read as GB2312 text.
            tackDataRes = new String(tackDataResult, "gb2312");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(tackDataRes.trim())) {
            return;
        }
        String preText = tackDataRes;
        // The result is expected as plate text, a comma, then a colour index 0..5 into the table
        // below; for example a second field of "1" selects 蓝色.
        String shuzu[] = preText.split(",");
        if (shuzu.length < 2) {
            return;
        }
        String licence_Color_txt[] = {"未识别颜色", "蓝色", "黑色", "黄色", "白色", "绿色"};
        if (StringUtils.isEmpty(shuzu[1]))
            return;
        preText = shuzu[0] + licence_Color_txt[Integer.parseInt(shuzu[1])] + "车牌";
        // The first argument is the plate with its colour name and suffix; the second is the bare
        // plate text.
        onEventSendCallback.setText(preText, shuzu[0]);
        // Recognition stops after one result until the host calls setInitKernal(true).
        bInitKernal = false;

    }

    /**
     * NV21 holds width*height Y bytes followed by interleaved V,U pairs at quarter resolution, so
     * width and height must be even and data at least 1.5*size bytes long. Each step converts one
     * 2x2 block that shares one chroma pair.
     */
    public int[] convertYUV420_NV21toARGB8888(byte[] data, int width, int height) {
        int size = width * height;
        int offset = size;
        int[] pixels = new int[size];
        int u, v, y1, y2, y3, y4;

        // i percorre os Y and the final pixels
        // k percorre os pixles U e V
        for (int i = 0, k = 0; i < size; i += 2, k += 2) {
            y1 = data[i] & 0xff;
            y2 = data[i + 1] & 0xff;
            y3 = data[width + i] & 0xff;
            y4 = data[width + i + 1] & 0xff;

            v = data[offset + k] & 0xff;
            u = data[offset + k + 1] & 0xff;
            v = v - 128;
            u = u - 128;

            pixels[i] = convertYUVtoARGB(y1, u, v);
            pixels[i + 1] = convertYUVtoARGB(y2, u, v);
            pixels[width + i] = convertYUVtoARGB(y3, u, v);
            pixels[width + i + 1] = convertYUVtoARGB(y4, u, v);

            // At a row's end the next row is skipped, because the block already filled it. Example
            // with width 4, height 2: i=0 fills pixels 0,1,4,5; i=2 fills 2,3,6,7, then i jumps to
            // 6, steps to 8 and the loop ends.
            if (i != 0 && (i + 2) % width == 0)
                i += width;
        }

        return pixels;
    }

    /**
     * Full-range YCbCr to RGB as in JPEG, with each channel clamped to 0..255 and alpha opaque;
     * y=128, u=v=0 gives 0xff808080.
     */
    private int convertYUVtoARGB(int y, int u, int v) {
        int r, g, b;

        r = y + (int) (1.402f * v);
        g = y - (int) (0.344f * u + 0.714f * v);
        b = y + (int) (1.772f * u);
        r = r > 255 ? 255 : r < 0 ? 0 : r;
        g = g > 255 ? 255 : g < 0 ? 0 : g;
        b = b > 255 ? 255 : b < 0 ? 0 : b;
        return 0xff000000 | (r << 16) | (g << 8) | b;
    }

    /**
     * Returns the shared static list itself, so changes by the caller affect later photo counting.
     */
    public ArrayList<String> getImgPaths() {
        return Constant.tempImages;
    }

    public void setOnEventSendCallback(OnEventSendCallback onEventSendCallback) {
        this.onEventSendCallback = onEventSendCallback;
    }

    public void setInitKernal(boolean initKernal) {
        bInitKernal = initKernal;
    }

    /**
     * photo fires once three images are stored, setText for each recognized plate, and onTakePic
     * after every saved picture.
     */
    public interface OnEventSendCallback {
        void photo();

        void setText(String carNo, String realNo);

        void onTakePic();
    }

    /**
     * Reopens camera 0 if it was released, restarts the preview with freshly chosen sizes and
     * re-enables capture.
     */
    public void onResume() {
        if (mycamera == null) {
            mycamera = getCamera(0);
            // If the camera cannot be opened, the hosting activity is closed. mContext must be a
            // BaseActivity here and in setmContext.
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
     * Stops the preview but keeps the camera open; releaseCamera is separate.
     */
    public void onPause() {
        if (mycamera != null) {
            mycamera.stopPreview();
        }
    }

    /**
     * The recognizer is dropped only while recognition is active; clearing the flag first keeps
     * onPreviewFrame from using api.
     */
    public void onDestroy() {
        if (bInitKernal) {
            bInitKernal = false;
            api = null;
        }
    }

}
