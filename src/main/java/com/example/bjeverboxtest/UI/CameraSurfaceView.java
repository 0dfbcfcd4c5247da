/*
 * A SurfaceView that opens the first back camera when its surface is created, chooses picture and
 * preview sizes, and keeps preview running. Each preview frame goes to the LPR recognizer. A
 * non-empty result is shown as plate plus colour through Send.setText, with a short vibration.
 * takePicture captures a JPEG, saves it through BitmapUtil, appends the path to the shared
 * Constant.tempImages list, notifies TakePicCallBack and restarts preview; when that list holds
 * exactly three paths, Send.photo is called. Destroying the surface or pressing back releases the
 * camera, so the next surfaceCreated reopens it.
 */
package com.example.bjeverboxtest.UI;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.Toast;

import com.example.baselibrary.JCameraView.StringUtils;
import com.example.baselibrary.util.BitmapUtil;
import com.example.bjeverboxtest.constant.Constant;
import com.lpr.LPR;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Camera.AutoFocusCallback, Camera.PreviewCallback {
    private static final String TAG = "CameraSurfaceView";
    private Context mContext;
    private SurfaceHolder holder;
    private Camera mCamera;
    //存储车牌框在取景框的位置（左、上、宽、高）
    private int[] area = {0, 0, 0, 0};
    private int mScreenWidth;
    private int mScreenHeight;
    private String result = null;
    /**
     * Holds the latest raw preview frame; onPreviewFrame overwrites it on every frame.
     */
    private byte[] tackData;
    /**
     * Created lazily by initLpr, either on the first preview frame or by setArea, which replaces
     * any earlier instance.
     */
    private LPR api = null;
    /**
     * Set true only when LPR.Init returns 0.
     */
    private boolean renzhengFlag = false;
    /**
     * Becomes true after the first non-empty recognition result. onPreviewFrame skips a frame only
     * when this is true and renzhengFlag is false.
     */
    private boolean zhuaquFlag = false;
    private Vibrator mVibrator;
    /**
     * Chosen in initCamera and used as both picture and preview size, and as the frame size given
     * to LPR. Preview buffers are therefore expected to be picWidth*picHeight*3/2 bytes.
     */
    private int picWidth;
    private int picHeight;
    /**
     * Starts at 1, is incremented per saved JPEG and is reset to 1 when three images are
     * collected.
     */
    private int takePicCount = 1;
    private String[] numChinese = {"零", "一", "二", "三"};
    /**
     * Must be set before a plate is recognised or a third picture is saved, because both paths
     * call it directly.
     */
    public Send send;

    public void setTakePicCallBack(TakePicCallBack takePicCallBack) {
        this.takePicCallBack = takePicCallBack;
    }

    private TakePicCallBack takePicCallBack;

    public interface TakePicCallBack {
        public void onTakePic();
    }

    public interface Send {
        public void photo();

        public void setText(String text, String carPlate);
    }

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Screen size is read once here, so mScreenWidth and mScreenHeight keep the orientation that
     * was current at construction.
     */
    public CameraSurfaceView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.mContext = context;
        getScreenMetrix(context);
        initView();
    }

    private void getScreenMetrix(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        mScreenWidth = displayMetrics.widthPixels;
        mScreenHeight = displayMetrics.heightPixels;
    }

    private void initView() {
        holder = getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Log.i(TAG, "surfaceCreated");
        // A camera is opened only after destroyCamera has cleared mCamera, so a repeated
        // surfaceCreated keeps the existing camera.
        if (mCamera == null) {
            mCamera = Camera.open();
            try {
                //通过surfaceview显示取景画面
                mCamera.setPreviewDisplay(surfaceHolder);
            } catch (IOException e) {
                e.printStackTrace();
            }
            initCamera();
        }
    }

    /**
     * Sorts picture sizes by ascending width and takes the first one that is wider and taller than
     * 700 with a 16:9 or 16:10 ratio. For [640x480, 1280x720, 1920x1080] this picks 1280x720. If
     * nothing qualifies, it falls back to the size whose ratio best fits the screen. If the
     * preview list lacks that size, the preview uses the closest preview size, and picture and
     * preview sizes can then differ.
     */
    private void initCamera() {
        //获得屏幕宽高
        int width = mScreenWidth;
        int height = mScreenHeight;
        Camera.Parameters parameters = mCamera.getParameters();
        List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
        //几个分辨率排序
        Collections.sort(supportedPictureSizes, new Comparator<Camera.Size>() {
            public int compare(Camera.Size size, Camera.Size size2) {
                return size.width == size2.width ? 0 : (size.width > size2.width ? 1 : -1);
            }
        });
        //排序完后寻找最适合屏幕的分辨率
        Camera.Size propSize = getOptimalPreviewSize(supportedPictureSizes, width, height);
        //得到分辨率个数
        int size = supportedPictureSizes.size();
        //筛选分辨率最小的
        picWidth = supportedPictureSizes.get(0).width;
        picHeight = supportedPictureSizes.get(0).height;
        //先存储之前得到的适合屏幕的分辨率
        int propWidth = propSize.width;
        int propHeight = propSize.height;
        if (size != 1) {
            for (int index = 0; index < size; index++) {
                Camera.Size candidate = supportedPictureSizes.get(index);
                //挑选宽高都大于700的分辨率
                if (candidate.width > 700 && candidate.height > 700) {
                    if (chuckCrmeraSize(candidate)) {
                        propWidth = candidate.width;
                        propHeight = candidate.height;
                        break;
                    }
                }
            }
            picWidth = propWidth;
            picHeight = propHeight;
        } else {
            //只有一个分辨率直接设置
            picWidth = propWidth;
            picHeight = propHeight;
        }
        //设置照片格式
        parameters.setPictureFormat(ImageFormat.JPEG);
        //设置相机所识别画面的帧数据尺寸，大小都为筛选后的适合预览界面的分辨率
        parameters.setPictureSize(picWidth, picHeight);
        // Camera.Size compares by width and height, so a fresh Size instance works for contains.
        if (!parameters.getSupportedPreviewSizes().contains(mCamera.new Size(picWidth, picHeight))) {
            Camera.Size previewSize = getOptimalPreviewSize(parameters.getSupportedPreviewSizes(), picWidth, picHeight);
            picWidth = previewSize.width;
            picHeight = previewSize.height;
        }
        parameters.setPreviewSize(picWidth, picHeight);
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            //设置连续聚焦
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        if (parameters.isZoomSupported()) {
            // The zoom value is an index into the camera's zoom ratios, not a magnification
            // factor.
            parameters.setZoom(2);
        }
        //设置预览帧回调
        mCamera.setPreviewCallback(this);
        //将相关参数配置到相机中
        mCamera.setParameters(parameters);
        mCamera.startPreview();
        // Capture is allowed only once preview is running; takePicture checks this flag.
        safeToTakePicture = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        Log.i(TAG, "surfaceChanged");
        // Restarts preview after a surface change and re-enables capture.
        setCameraParams(mCamera, mScreenWidth, mScreenHeight);
        mCamera.startPreview();
        safeToTakePicture = true;
    }

    public void setPicCount(Integer integer) {
        takePicCount = integer;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        Log.i(TAG, "surfaceDestroyed");
        destroyCamera();
    }

    /**
     * Releases the camera on back before default key handling, so no frames arrive after leaving.
     */
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            destroyCamera();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            Log.i(TAG, "onAutoFocus success=" + success);
        }
    }

    private ArrayList<String> imgPaths = new ArrayList<>();

    public void setImgPaths(ArrayList<String> arr) {
        imgPaths = arr;
    }

    public ArrayList<String> getImgPaths() {
        return Constant.tempImages;
    }

    public Camera getCamera() {
        return mCamera;
    }

    public void setAutoFocus() {
        mCamera.autoFocus(this);
    }


    /**
     * The flag is cleared as soon as a capture is requested, so repeated taps before the JPEG
     * callback issue no second takePicture. The jpeg callback sets it back.
     */
    public void takePicture() {
        if (safeToTakePicture) {
            mCamera.takePicture(shutter, null, jpeg);
            safeToTakePicture = false;
        }
    }

    /**
     * 快门按下的时候onShutter()被回调，需要播放“咔嚓”声时在这里处理
     */
    private Camera.ShutterCallback shutter = new Camera.ShutterCallback() {
        @Override
        public void onShutter() {
            Log.i(TAG, "shutter");
        }
    };

    private Camera.PictureCallback raw = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Log.i(TAG, "raw");
        }
    };


    Bitmap bm = null;
    BufferedOutputStream bos = null;

    //保存图片，startPreview()是再次开启相机预览
    private Camera.PictureCallback jpeg = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            if (data != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                Matrix matrix = new Matrix();
                String imgpath = BitmapUtil.SavePhoto(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true), 0);

                Constant.tempImages.add(imgpath);
                takePicCallBack.onTakePic();
                takePicCount++;
                mCamera.stopPreview();
                mCamera.setPreviewCallback(CameraSurfaceView.this);
                mCamera.startPreview();
                invalidate();
                safeToTakePicture = true;
                if (Constant.tempImages.size() == 3) {
                    takePicCount = 1;
                    send.photo();
                }
            }
        }
    };
    private boolean safeToTakePicture = false;

    //设置最佳的宽高预览
    private Camera.Size getProperSize(List<Camera.Size> list, float screenRatio) {
        Camera.Size size = null;
        Log.i(TAG, "screenRatio=" + screenRatio);
        Iterator<Camera.Size> it = list.iterator();
        while (true) {
            if (it.hasNext()) {
                size = it.next();
                float ratio = (float) size.width / (float) size.height;
                if (ratio - screenRatio == 0.0f) {
                    break;
                }
            } else {
                size = null;
                break;
            }
        }
        if (size == null) {
            Iterator<Camera.Size> it2 = list.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                Camera.Size candidate = it2.next();
                if ((float) candidate.width / (float) candidate.height == 1.3333334f) {
                    size = candidate;
                    break;
                }
            }
        }
        return size;
    }

    private void setCameraParams(Camera camera, int width, int height) {
    }

    /**
     * Copies the key asset to external storage first, because Init reads it from that path. An
     * area with zero width or height becomes the whole frame; for example, {0,0,0,0} at 1280x720
     * becomes {0,0,1280,720}.
     */
    private void initLpr() {
        try {
            copyDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (area[2] == 0 || area[3] == 0) {
            area[0] = Math.round(0);
            area[1] = Math.round(0);
            area[2] = Math.round(picWidth);
            area[3] = Math.round(picHeight);
        }
        api = new LPR();
        String key = Environment.getExternalStorageDirectory().toString() + "/lpr.key";
        //设置距离取景框左边界、上边界、宽、高
        int initResult = api.Init(mContext, area[0], area[1], area[2], area[3], picWidth, picHeight, key);

        //lpr返回状态码，正常启动返回值为0
        //lpr.Init最后一个参数：Lpr.key的路径，
        if (initResult != 0) {
            // On a non-zero Init result renzhengFlag stays false, and the user only sees a toast.
            Toast.makeText(mContext, "摄像头初始化失败", Toast.LENGTH_SHORT).show();
        } else {
            this.renzhengFlag = true;
        }
    }

    /**
     * Deletes any existing key file, then copies the asset in 1024-byte chunks until read returns
     * -1. A missing asset is caught and logged, leaving no key file. Streams are closed in finally
     * whether or not copying succeeded.
     */
    private void copyDataBase() throws IOException {
        String key = Environment.getExternalStorageDirectory().toString() + "/lpr.key";
        File realKeyFile = new File(key);
        if (realKeyFile.exists()) {
            realKeyFile.delete();
        }
        InputStream is = null;
        OutputStream os = null;
        try {
            is = mContext.getAssets().open("lpr.key");
            os = new FileOutputStream(key);
            byte[] bytes = new byte[1024];
            while (true) {
                int read = is.read(bytes);
                if (read <= 0) {
                    break;
                }
                os.write(bytes, 0, read);
            }
            os.flush();
        } catch (Exception e) {
            Log.i("level1", "lpr.key is not found");
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //筛选所选的分辨率比例为16:9和16:10的才是我们想要的
    private static boolean chuckCrmeraSize(Camera.Size size) {
        float width = (float) size.width;
        if (width / size.height != 1.7777778f && width / size.height != 1.6f) {
            return false;
        }
        return true;
    }

    //根据比例来适配屏幕
    private Camera.Size getOptimalPreviewSize(List<Camera.Size> list, int width, int height) {
        Camera.Size size = null;
        double targetRatio = ((double) width) / ((double) height);
        if (list == null) {
            return null;
        }
        double minDiff = Double.MAX_VALUE;
        for (Camera.Size candidate : list) {
            if (Math.abs(((double) candidate.width) / ((double) candidate.height) - targetRatio) <= 0.1d && Math.abs(((double) candidate.height) - ((double) height)) < minDiff) {
                minDiff = Math.abs(((double) candidate.height) - ((double) height));
                size = candidate;
            }
        }
        if (size == null) {
            double minHeightDiff = Double.MAX_VALUE;
            for (Camera.Size next : list) {
                if (Math.abs(((double) next.height) - ((double) height)) < minHeightDiff) {
                    minHeightDiff = Math.abs(((double) next.height) - ((double) height));
                    size = next;
                }
            }
        }
        return size;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Log.i(TAG, "onAutoFocus success=抓取");
        // On the first frame both flags are false, so recognition proceeds; skipping begins only
        // after a plate is found without successful LPR initialisation.
        if (!this.renzhengFlag && this.zhuaquFlag) {
            return;
        }
        this.tackData = data;
        this.result = "";
        // The length matches an NV21 frame at the preview size, for example 1280x720 gives
        // 1382400, so data must be at least that long.
        short[] frameData = new short[((picWidth * picHeight) * 3 / 2)];
        for (int index = 0; index < frameData.length; index++) {
            frameData[index] = (short) this.tackData[index];
        }
        if (api == null) {
            initLpr();
        }
        byte[] recBytes;
        //判断屏幕方向，进行调用不同的鉴别帧
        int orientation = getResources().getConfiguration().orientation;
        // Portrait passes 1 to VideoRec, and any other orientation passes 0.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            recBytes = api.VideoRec(this.tackData, picWidth, picHeight, 1);
        } else {
            recBytes = api.VideoRec(this.tackData, picWidth, picHeight, 0);
        }
        String recResult = "";
        try {
            //按gb2312把字节转成字符串
            recResult = new String(recBytes, "gb2312");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        //判断识别字符串是否为空
        if (!"".equals(recResult.trim())) {
            //判断后令抓取状态位为true
            this.zhuaquFlag = true;
            //拿振动器
            mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            //振动
            mVibrator.vibrate(100);
            //抓取到车牌的result置空
            this.result = "";
            //把result赋值
            this.result = recResult;
            String result = this.result;
            if (result != "") {
                //,分割
                String[] split = result.split(",");
                Log.i("XXXXXX", this.result);
                if (split.length < 2) {
                    return;
                }
                String[] arrCarColor = {"未识别颜色", "蓝色", "黑色", "黄色", "白色", "绿色"};
                if (StringUtils.isEmpty(split[1])) {
                    return;
                }
                //最终显示的车牌，号牌＋颜色＋车牌
                result = split[0] + arrCarColor[Integer.parseInt(split[1])] + "车牌";
                this.send.setText(result, split[0]);
            }
        }
    }

    //NV21格式转ARGB8888
    public int[] convertYUV420_NV21toARGB8888(byte[] bytes, int w, int h) {
        int size = w * h;
        int u, v, y1, y2, y3, y4;
        int i, k = 0;
        int[] rgb = new int[size];
        for (i = 0, k = 0; i < size; i += 2, k += 2) {
            y1 = bytes[i] & 0xff;
            y2 = bytes[i + 1] & 0xff;
            y3 = bytes[w + i] & 0xff;
            y4 = bytes[w + i + 1] & 0xff;
            v = bytes[size + k] & 0xff;
            u = bytes[size + k + 1] & 0xff;
            u = u - 128;
            v = v - 128;
            rgb[i] = convertYUVtoARGB(y1, u, v);
            rgb[i + 1] = convertYUVtoARGB(y2, u, v);
            rgb[w + i] = convertYUVtoARGB(y3, u, v);
            rgb[w + i + 1] = convertYUVtoARGB(y4, u, v);

            if (i != 0 && (i + 2) % w == 0) {
                i += w;
            }
        }
        return rgb;

    }

    /**
     * Approximates YUV-to-RGB with fixed coefficients, clamps each channel to 0..255 and sets full
     * alpha. For example, y=128 with u=v=0 gives 0xff808080.
     */
    private int convertYUVtoARGB(int y, int u, int v) {
        int r, g, b;
        r = y + (int) (1.4f * v);
        g = y - (int) (0.344f * u + 0.714f * v);
        b = y + (int) (1.765f * u);

        r = r > 255 ? 255 : r < 0 ? 0 : r;
        g = g > 255 ? 255 : g < 0 ? 0 : g;
        b = b > 255 ? 255 : b < 0 ? 0 : b;

        return 0xff000000 | (r << 16) | (g << 8) | b;
    }

    /**
     * Copies the first four values into the existing array rather than keeping the caller's array,
     * then reinitialises LPR with the new region.
     */
    public void setArea(int[] newArea) {
        area[0] = newArea[0];
        area[1] = newArea[1];
        area[2] = newArea[2];
        area[3] = newArea[3];
        initLpr();
    }

    /**
     * Clears the frame callback before stopping and releasing, so no frame reaches onPreviewFrame
     * with a released camera. Nulling mCamera lets surfaceCreated reopen it.
     */
    private void destroyCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            this.mCamera = null;
        }
    }

    //设置识别结果与拍照的回调
    public void setSend(Send send) {
        this.send = send;
    }
}
