/*
 * Shows the back camera's preview on this surface, runs licence-plate recognition on each preview
 * frame inside a centred region, and takes still photos for the hosting screen. Call setmContext
 * first: it stores the screen size that the region maths in surfaceCreated and
 * onConfigurationChanged depend on. setStartPreview sets the preview size and registers this view
 * as the frame callback, so onPreviewFrame receives frames sized preWidth by preHeight. A
 * recognised plate is sent once through OnEventSendCallback.setText, and recognition then pauses
 * until setInitKernal(true). Each photo is rotated, saved, and its path added to the shared
 * Constant.tempImages list, and photo() fires when that list reaches three entries.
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
import com.example.bjeverboxtest.activity.IllegalSceneActivity;
import com.example.bjeverboxtest.constant.Constant;
import com.lpr.LPR;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class IlleaglSceneSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = "IlleaglSceneSurfaceView";
    private SurfaceHolder surfaceHolder;
    private Camera mycamera;
    private int mZoom;
    /**
     * Gates recognition in onPreviewFrame; it is true only after api.Init returned 0, and it is
     * cleared again after the first plate is read.
     */
    private boolean bInitKernal = false;    //啟活狀態
    /**
     * Recognition region as left, top, right, bottom, in preview-frame pixels rather than screen
     * pixels.
     */
    private int[] m_ROI = new int[4];    //ROI
    /**
     * Defaults only; setStartPreview replaces both with the preview size the camera actually
     * accepted.
     */
    private int preWidth = 1280;    //預覽的寬度
    private int preHeight = 720;    //預覽的高度
    private LPR api = null;
    private int nRet;
    private String filePath;
    private Context mContext;
    /**
     * Screen size in pixels, read once in setmContext and not refreshed when orientation changes.
     */
    private int width;
    private int height;
    private byte[] tackData, tackDataResult;
    /**
     * Guards takePicture so that a second shot cannot start until mPictureCallback has handled the
     * current one.
     */
    private boolean safeToTakePicture = false;   //是否可拍照
    /**
     * Chooses the orientation flag passed to api.VideoRec; onConfigurationChanged updates it.
     */
    private boolean isOrientation = true;   //是否为竖屏
    private OnEventSendCallback onEventSendCallback;
    /**
     * Kept between frames; if decoding throws, the previous frame's text is checked again.
     */
    private String tackDataRes = "";
    private int orientConfig = Configuration.ORIENTATION_PORTRAIT, roiLeft, roiTop, roiRight, roiBottom;

    /**
     * This is the only constructor that registers the holder callback, so surfaceCreated runs only
     * for views built through it, such as from XML.
     */
    public IlleaglSceneSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceHolder = this.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);
    }

    public IlleaglSceneSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IlleaglSceneSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The context is cast to IllegalSceneActivity, so it must be that activity; it also arms
     * safeToTakePicture.
     */
    public void setmContext(Context mContext) {
        this.mContext = mContext;
        IlleaglSceneSurfaceView.this.setFocusable(true);
        DisplayMetrics metric = new DisplayMetrics();
        ((IllegalSceneActivity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metric);
        width = metric.widthPixels;     // 屏幕宽度（像素）
        height = metric.heightPixels;   // 屏幕高度（像素）
        safeToTakePicture = true;
    }

    public SurfaceHolder getSurfaceHolder() {
        return this.surfaceHolder;
    }

    /**
     * Opens the camera without starting the preview when none is open; otherwise it restarts the
     * preview in portrait rotation. The recognizer is set up only while api is null, so later
     * surface recreations keep the existing region.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mycamera == null) {
            this.mycamera = getCamera(0);
        } else {
            setStartPreview(holder);
            mycamera.setDisplayOrientation(90);
        }
        if (api == null) {
            api = new LPR();

            //车牌识别激活文件
            filePath = Environment.getExternalStorageDirectory().toString() + "/lpr.key";

            //ROI区域计算
            roiLeft = 10;
            // The box spans the screen width minus a 10-pixel margin on each side, with a height
            // of 58/88 of its width, centred vertically. For example, with a 1080x1920 screen:
            // left 10, right 1070, height 1060*58/88 = 698, top (1920-698)/2 = 611, bottom 1309.
            roiRight = width - 10;
            roiTop = (roiRight - roiLeft) * 58 / 88;
            roiTop = (height - roiTop) / 2;
            roiBottom = (roiRight - roiLeft) * 58 / 88 + roiTop;

            // In portrait the screen's x axis maps to the preview height and its y axis maps to
            // the preview width. With 1080x1920 and a 1280x720 preview, both scales are 1.5.
            double h_scale1 = (double) width / (double) preHeight;
            double v_scale1 = (double) height / (double) preWidth;
            // Compound division on an int truncates, so the example region becomes 6, 407, 713,
            // 872.
            roiLeft /= h_scale1;
            roiTop /= v_scale1;
            roiRight /= h_scale1;
            roiBottom /= v_scale1;

            m_ROI[0] = roiLeft;
            m_ROI[1] = roiTop;
            m_ROI[2] = roiRight;
            m_ROI[3] = roiBottom;
            //初始化车牌识别
            nRet = api.Init(mContext, m_ROI[0], m_ROI[1], m_ROI[2], m_ROI[3], preHeight, preWidth, filePath);
            //车牌识别返回
            if (nRet != 0) {
                // The recognition flag stays false, so preview frames are ignored until a later
                // Init succeeds.
                ToastUtils.custom("激活失败");
                bInitKernal = false;
            } else {
                bInitKernal = true;
            }
        }
    }

    /**
     * Re-arms photo taking whenever the surface changes size or format.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        safeToTakePicture = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * Touch state for pinch zoom: a second finger going down switches to MODE_ZOOM, and startDis
     * records the finger gap at the last applied zoom step.
     */
    private static final int MODE_INIT = 0;
    private static final int MODE_ZOOM = 1;
    private int mode = MODE_INIT;
    private float startDis;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //获取处理过的动作属性MotionEvent.getAction() 与 MotionEvent.getActionMasked()功能相同
        //用于区分第二个及以后手指的按下与抬起事件
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN://第二个及以后非主要的手指按下事件
                mode = MODE_ZOOM;
                startDis = spacing(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_ZOOM) {
                    if (event.getPointerCount() < 2) {// 检测双指操作
                        return true;
                    }
                    float endDis = spacing(event);// 结束距离
                    // Each 10 pixels of change in the finger gap is one zoom step, truncated
                    // toward zero. Spreading from 200 to 235 pixels gives 3 steps; a 5-pixel
                    // change gives 0, and startDis is kept, so small moves add up.
                    int scale = (int) ((endDis - startDis) / 10f);
                    if (scale >= 1 || scale <= -1) {
                        int zoom = getZoom() + scale;
                        //判断防止超过缩放范围
                        if (zoom > getMaxZoom())
                            zoom = getMaxZoom();
                        // When zoom is unsupported, getMaxZoom returns -1, the value clamps to -1
                        // and then to 0, and setZoom returns without doing anything.
                        if (zoom < 0)
                            zoom = 0;
                        //实现缩放后设置缩放
                        setZoom(zoom);
                        //将最后一次的距离设为当前距离
                        startDis = endDis;
                    }
                }
                break;
        }
        return true;
    }

    /**
     * 触碰两点间距离
     */
    private float spacing(MotionEvent event) {
        // Reads pointers 0 and 1, so the caller must make sure at least two pointers are down.
        if (event == null) {
            return 0;
        }
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 对焦
     *
     * @param point    对焦坐标
     */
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
        //不支持设置自定义聚焦，则使用自动聚焦，返回
        if (Build.VERSION.SDK_INT >= 14) {
            // Devices that report no focus areas fall back to plain autofocus.
            if (parameters.getMaxNumFocusAreas() <= 0) {
                return focus(callback);
            }
            Log.i(TAG, "onCameraFocus:" + point.x + "," + point.y);

            List<Camera.Area> areas = new ArrayList<>();
            // Builds a 600-unit square around the point in the camera's -1000..1000 area space and
            // clamps each edge. For example, the point (900, -800) gives left 600, top -1000,
            // right 1000, bottom -500.
            int left = point.x - 300;
            int top = point.y - 300;
            int right = point.x + 300;
            int bottom = point.y + 300;
            left = left < -1000 ? -1000 : left;
            top = top < -1000 ? -1000 : top;
            right = right > 1000 ? 1000 : right;
            bottom = bottom > 1000 ? 1000 : bottom;
            areas.add(new Camera.Area(new Rect(left, top, right, bottom), 100));
            parameters.setFocusAreas(areas);
            try {
                //本段代码可能会出异常
                mycamera.setParameters(parameters);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return focus(callback);
    }

    /**
     * 自动对焦
     */
    private boolean focus(Camera.AutoFocusCallback callback) {
        try {
            mycamera.autoFocus(callback);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 设置缩放
     */
    public void setZoom(int zoom) {
        // Does nothing without a camera or zoom support; mZoom changes only after the parameters
        // are applied.
        if (mycamera == null) {
            return;
        }
        Camera.Parameters parameters = mycamera.getParameters();
        if (!parameters.isZoomSupported()) {
            return;
        }
        parameters.setZoom(zoom);
        mycamera.setParameters(parameters);
        mZoom = zoom;
    }

    /**
     * 获取最大缩放值
     */
    public int getMaxZoom() {
        if (mycamera == null) {
            return -1;
        }
        Camera.Parameters parameters = mycamera.getParameters();
        if (!parameters.isZoomSupported()) {
            return -1;
        }

        // Caps the reported maximum at 40 steps.
        return parameters.getMaxZoom() <= 40 ? parameters.getMaxZoom() : 40;
    }

    /**
     * 获取当前缩放值
     */
    public int getZoom() {
        return mZoom;
    }

    /**
     * 停止预览，释放摄像头
     */
    public void releaseCamera() {
        if (mycamera != null) {
            // The frame callback is detached before stop and release, and the field is nulled so
            // onResume or setSurfaceOrientation opens a fresh camera.
            mycamera.setPreviewCallback(null);
            mycamera.stopPreview();
            mycamera.release();
            mycamera = null;
        }
    }

    /**
     * 预览加载
     */
    public void setStartPreview(SurfaceHolder holder) {
        try {
            Camera.Parameters parameters = mycamera.getParameters();
            //缩放分辨率保持
            ScreenUtils.getScreenRate(BaseApplication.context());
            // The chosen preview size becomes preWidth and preHeight, and onPreviewFrame passes
            // these to VideoRec as the frame size.
            Camera.Size previewSize = CameraParamUtil.getInstance().getPreviewSize(parameters
                    .getSupportedPreviewSizes(), 1200, 2f);
            Camera.Size pictureSize = CameraParamUtil.getInstance().getPictureSize(parameters
                    .getSupportedPictureSizes(), 1200, 2f);
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
            preWidth = previewSize.width;
            preHeight = previewSize.height;
            //设置自动聚焦
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            if (CameraParamUtil.getInstance().isSupportedPictureFormats(parameters.getSupportedPictureFormats(),
                    ImageFormat.JPEG)) {
                parameters.setPictureFormat(ImageFormat.JPEG);
                parameters.setJpegQuality(100);
            }
            // The order matters: callback, then parameters, then display surface, then start. Any
            // exception is printed and swallowed, which leaves the preview stopped.
            mycamera.setPreviewCallback(this);
            mycamera.setParameters(parameters);
            mycamera.setPreviewDisplay(holder);
            mycamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the recognizer if onDestroy dropped it, then re-runs Init with a region for the
        // new orientation.
        if (null == api) {
            api = new LPR();
            filePath = Environment.getExternalStorageDirectory().toString() + "/lpr.key";
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            isOrientation = false;
            //ROI的区域初始化
            roiTop = width * 1 / 5;
            roiBottom = width * 4 / 5;
            roiLeft = (height - (roiBottom - roiTop) * 88 / 58) / 2;
            roiRight = height - roiLeft;

            double h_scale = (double) height / (double) preWidth;
            double v_scale = (double) width / (double) preHeight;
            roiLeft /= h_scale;
            roiTop /= v_scale;
            roiRight /= h_scale;
            roiBottom /= v_scale;

            m_ROI[0] = roiLeft;
            m_ROI[1] = roiTop;
            m_ROI[2] = roiRight;
            m_ROI[3] = roiBottom;
            //初始化车牌识别
            nRet = api.Init(mContext, m_ROI[0], m_ROI[1], m_ROI[2], m_ROI[3], preWidth, preHeight, filePath);
            // The landscape Init passes preWidth and preHeight in the opposite order from the
            // portrait call.
            if (nRet != 0) {
                ToastUtils.custom("激活失败");
                bInitKernal = false;
            } else {
                bInitKernal = true;
            }
        } else {
            //竖屏
            isOrientation = true;
            // Same portrait region and scaling as in surfaceCreated.
            roiLeft = 10;
            roiRight = width - 10;
            roiTop = (roiRight - roiLeft) * 58 / 88;
            roiTop = (height - roiTop) / 2;
            roiBottom = (roiRight - roiLeft) * 58 / 88 + roiTop;

            double h_scale1 = (double) width / (double) preHeight;
            double v_scale1 = (double) height / (double) preWidth;
            roiLeft /= h_scale1;
            roiTop /= v_scale1;
            roiRight /= h_scale1;
            roiBottom /= v_scale1;

            m_ROI[0] = roiLeft;
            m_ROI[1] = roiTop;
            m_ROI[2] = roiRight;
            m_ROI[3] = roiBottom;
            //初始化车牌识别
            nRet = api.Init(mContext, m_ROI[0], m_ROI[1], m_ROI[2], m_ROI[3], preHeight, preWidth, filePath);
            if (nRet != 0) {
                ToastUtils.custom("激活失败");
                bInitKernal = false;
            } else {
                bInitKernal = true;
            }
        }
    }

    //根据屏幕切换设置预览图像
    public void setSurfaceOrientation() {
        // May open the camera as a side effect; other orientation values leave the display
        // rotation unchanged.
        if (mycamera == null) {
            this.mycamera = getCamera(0);
        }
        orientConfig = getResources().getConfiguration().orientation;
        //竖屏
        if (mycamera != null && orientConfig == Configuration.ORIENTATION_PORTRAIT) {
            mycamera.setDisplayOrientation(90);
        } else if (mycamera != null && orientConfig == Configuration.ORIENTATION_LANDSCAPE) {
            mycamera.setDisplayOrientation(0);
        }
    }

    //拍摄模式
    public void takePicture() {
        // The flag is cleared right after the call and restored in mPictureCallback, so repeated
        // taps while a capture is running do nothing.
        if (safeToTakePicture) {
            mycamera.takePicture(mShutterCallback, null, mPictureCallback);
            safeToTakePicture = false;
        }
    }

    /**
     * The host supplies this: setText receives the plate message, onTakePic fires after each saved
     * photo, and photo fires when three paths are stored.
     */
    public interface OnEventSendCallback {
        void setText(String result, String carNo);

        void photo();

        void onTakePic();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The last argument to VideoRec is 1 for portrait and 0 for landscape.
        tackData = data;
        if (bInitKernal) {
            if (isOrientation == true) {
                //竖屏
                tackDataResult = api.VideoRec(tackData, preWidth, preHeight, 1);
            } else {
                //横屏
                tackDataResult = api.VideoRec(tackData, preWidth, preHeight, 0);
            }
            try {
                // The recognizer's result bytes are decoded as GB2312 text.
                tackDataRes = new String(tackDataResult, "gb2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // A result is expected as plate, then a colour index, separated by a comma. Fewer
            // fields or an empty index skip the frame.
            if (!TextUtils.isEmpty(tackDataRes.trim())) {
                String[] str = tackDataRes.split(",");
                if (str.length < 2) {
                    return;
                }
                // The colour index selects from this table, where 0 means the colour was not
                // recognised.
                String[] color = {"未识别颜色", "蓝色", "黑色", "黄色", "白色", "绿色"};
                if (StringUtils.isEmpty(str[1])) {
                    return;
                }
                // For example, plate text P with index 1 becomes P + 蓝色 + 车牌, and the plate text
                // alone is passed as carNo.
                String result = str[0] + color[Integer.parseInt(str[1])] + "车牌";
                onEventSendCallback.setText(result, str[0]);
                //识别成功后停止识别
                bInitKernal = false;
            }
        }
    }

    /**
     * Converts NV21 data: w*h luma bytes followed by interleaved V,U pairs at half resolution.
     * Each loop fills a 2x2 pixel block from one V,U pair.
     */
    public int[] convertYUV420_NV21toARGB8888(byte[] date, int w, int h) {
        int size = w * h;
        int[] pixels = new int[size];
        int i = 0;
        int k = 0;
        // 每次处理2x2个像素，共用一组VU值
        while (i < size) {
            int y1 = date[i] & 0xFF;
            int y2 = date[i + 1] & 0xFF;
            int y3 = date[w + i] & 0xFF;
            int y4 = date[w + i + 1] & 0xFF;
            // The first byte of each pair is V (Cr) and the second is U (Cb), both centred by
            // subtracting 128.
            int Cr = (date[size + k] & 0xFF) - 128;
            int Cb = (date[size + k + 1] & 0xFF) - 128;
            pixels[i] = convertYUVtoARGB(y1, Cr, Cb);
            pixels[i + 1] = convertYUVtoARGB(y2, Cr, Cb);
            pixels[w + i] = convertYUVtoARGB(y3, Cr, Cb);
            pixels[w + i + 1] = convertYUVtoARGB(y4, Cr, Cb);
            // 一行处理完后跳过已处理的下一行
            if (i != 0 && (i + 2) % w == 0) {
                i += w;
            }
            i += 2;
            k += 2;
        }
        return pixels;
    }

    /**
     * Applies the full-range BT.601 YCbCr-to-RGB formula; its v and u parameters receive Cr and
     * Cb.
     */
    private int convertYUVtoARGB(int y, int v, int u) {
        int r, g, b;
        r = y + (int) (1.402f * v);
        g = y - (int) (0.344f * u + 0.714f * v);
        b = y + (int) (1.772f * u);
        // Each channel is clamped to 0..255 before being packed with opaque alpha into one ARGB
        // int.
        r = r > 255 ? 255 : r < 0 ? 0 : r;
        g = g > 255 ? 255 : g < 0 ? 0 : g;
        b = b > 255 ? 255 : b < 0 ? 0 : b;
        return 0xff000000 | (r << 16) | (g << 8) | b;
    }

    Camera.ShutterCallback mShutterCallback = new Camera.ShutterCallback() {
        //快门按下的回调，在这里我们可以设置类似播放“咔嚓”声之类的操作。
        public void onShutter() {
        }
    };
    /**
     * Runs after takePicture and rotates the JPEG by the current orientation: portrait 90 degrees,
     * landscape 0, square 270.
     */
    private Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {
        //对jpeg图像数据的回调,最重要的一个回调
        public void onPictureTaken(byte[] data, Camera camera) {
            if (data != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                Matrix matrix = new Matrix();
                orientConfig = getResources().getConfiguration().orientation;
                if (orientConfig == Configuration.ORIENTATION_PORTRAIT) {
                    //竖屏
                    matrix.setRotate(90);
                } else if (orientConfig == Configuration.ORIENTATION_LANDSCAPE) {
                    matrix.setRotate(0);
                } else if (orientConfig == Configuration.ORIENTATION_SQUARE) {
                    matrix.setRotate(270);
                } else if (orientConfig == 4) {
                    // An orientation value of 4 also gets no rotation.
                    matrix.setRotate(0);
                }
                // Saves the rotated copy and adds its path to the static Constant.tempImages list,
                // which getImgPaths also returns.
                Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                String path = BitmapUtil.SavePhoto(bitmap1, 0);
                Constant.tempImages.add(path);
                onEventSendCallback.onTakePic();
                safeToTakePicture = true;
                // Checks for exactly three, so photo() fires once, when the third path is added.
                if (Constant.tempImages.size() == 3) {
                    onEventSendCallback.photo();
                }
                // takePicture stops the preview, so it must be restarted here for frames and
                // further photos.
                mycamera.startPreview();
            }
        }
    };

    public ArrayList<String> getImgPaths() {
        return Constant.tempImages;
    }

    public void setOnEventSendCallback(OnEventSendCallback onEventSendCallback) {
        this.onEventSendCallback = onEventSendCallback;
    }

    /**
     * Passing true resumes recognition after a plate has been read; it does not re-run Init.
     */
    public void setInitKernal(boolean initKernal) {
        this.bInitKernal = initKernal;
    }

    /**
     * Reopens the camera if it was released. If opening fails, it shows a permission toast and
     * finishes the host, which must be a BaseActivity.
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
     * Returns null instead of throwing when the camera cannot be opened.
     */
    private Camera getCamera(int id) {
        Camera camera = null;
        try {
            //如果id不合法，那么open就会抛出异常。
            camera = Camera.open(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return camera;
    }

    /**
     * Stops the preview but keeps the camera open; onResume restarts the preview.
     */
    public void onPause() {
        if (mycamera != null) {
            mycamera.stopPreview();
        }
    }

    /**
     * The recognizer is dropped only if it is active; onConfigurationChanged recreates it when
     * needed.
     */
    public void onDestroy() {
        if (bInitKernal) {
            bInitKernal = false;
            api = null;
        }
    }
}
