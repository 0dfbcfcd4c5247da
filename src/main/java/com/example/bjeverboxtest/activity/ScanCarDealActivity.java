/*
 * Runs a full-screen camera preview, passes each frame to an LPR object, looks up the recognized
 * vehicle number over HTTP and shows the returned vehicle details with a per-day scan count.
 * surfaceCreated, or onResume after the surface was destroyed, opens the camera and runs
 * initCamera to pick the preview size and region of interest. It then initializes the LPR object
 * with those values. onPreviewFrame recognizes only while that object is ready and isSuccese is
 * clear; requestSuccess, noDataFound and showErrorMessage clear the flag again so scanning
 * resumes. A one-shot AMap location fix is uploaded when the screen opens, and onCreate copies the
 * lpr.key asset to external storage before the LPR object reads it.
 */
package com.example.bjeverboxtest.activity;

import android.app.Dialog;
import android.app.Service;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.baselibrary.JCameraView.StringUtils;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.AMapUtil;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.TimeUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.DataBean;
import com.example.bjeverboxtest.bean.SearchBean;
import com.example.bjeverboxtest.constant.Constant;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.example.baselibrary.util.ShareUtils;
import com.lpr.LPR;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @Description: 扫车功能扫车界面
 */
public class ScanCarDealActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private SurfaceView surfaceView;
    private TextView tv_scancar_carnoinfo;
    private TextView tv_scancar_carinfo;
    private TextView tv_scancar_code;
    private TextView tv_scancar_count;
    private TextView tv_scancar_state;
    private TextView tv_scancar_namenumh;
    private TextView tv_scancar_namenumo;
    private TextView tv_scancar_namenumt;
    private TextView tv_scancar_nodata;


    /**
     * Screen size in pixels, captured in excuteOther; initCamera passes height as the target width
     * because camera sizes are landscape while the preview is shown rotated 90 degrees.
     */
    private int height;
    private int width;
    private SurfaceHolder surfaceHolder;
    private Camera mycamera;
    /**
     * Latest preview frame; it is overwritten on every callback, whether or not recognition runs.
     */
    private byte[] tackData;
    /**
     * Set when surfaceDestroyed released the camera, so that onResume reopens the camera and
     * re-creates the LPR object.
     */
    private boolean isFromAgain = false;
    private LPR api = null;
    /**
     * Preview size chosen by initCamera; passed to api.Init as height then width, and to every
     * VideoRec call as width then height.
     */
    private int preWidth = 0;
    private int preHeight = 0;

    /**
     * True only after api.Init returned 0; while false, onPreviewFrame recognizes nothing. It is
     * cleared whenever the camera is released.
     */
    private boolean bInitKernal = false;

    /**
     * Full recognized string including its first character; getData sends it without that
     * character, but requestSuccess shows this complete value.
     */
    private String carNoStr = "";
    /**
     * While true, frames are skipped so that only one lookup is pending at a time; set after a
     * match is sent and cleared once a reply or error has been handled.
     */
    private boolean isSuccese = false;

    /**
     * m_ROI is computed once in initCamera, with bROI as the guard, and is then handed to api.Init
     * as four preview-pixel coordinates.
     */
    private boolean bROI = false;
    private int[] m_ROI = {0, 0, 0, 0};
    private AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            // The key file must exist on external storage before surfaceCreated passes its path to
            // api.Init; the copy replaces any earlier file each time the screen is created.
            copyDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);// 去掉信息栏
        // Keeps the display awake for as long as the scanning preview is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreateView(R.layout.activity_scan_car_deal);
    }

    @Override
    protected void findWidgets() {
        surfaceView = (SurfaceView) findView(R.id.surfaceView_scan_car);
        tv_scancar_carnoinfo = (TextView) findView(R.id.tv_scancar_carnoinfo);
        tv_scancar_carinfo = (TextView) findView(R.id.tv_scancar_carinfo);
        tv_scancar_code = (TextView) findView(R.id.tv_scancar_code);
        tv_scancar_count = (TextView) findView(R.id.tv_scancar_count);
        tv_scancar_state = (TextView) findView(R.id.tv_scancar_state);
        tv_scancar_namenumh = (TextView) findView(R.id.tv_scancar_namenumh);
        tv_scancar_namenumo = (TextView) findView(R.id.tv_scancar_namenumo);
        tv_scancar_namenumt = (TextView) findView(R.id.tv_scancar_namenumt);
        tv_scancar_nodata = (TextView) findView(R.id.tv_scancar_nodata);

    }

    @Override
    protected void initComponent() {
        initAmapLocation();
        // Whether the introductory dialog appears depends on the stored firstTipscancar
        // preference, which firstShowDialog writes only when its checkbox is ticked.
        if (AMapUtil.isAgainTip("firstTipscancar")) {
            firstShowDialog();
        }
    }

    @Override
    protected void excuteOther() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        width = dm.widthPixels;
        height = dm.heightPixels;

        // Registering this activity as the surface callback is what starts the camera:
        // surfaceCreated opens it once the surface exists.
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceView.setFocusable(true);
    }

    private Vibrator mVibrator;

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        tackData = data;
        // Recognition runs only when api.Init succeeded and no lookup is pending; otherwise the
        // frame is merely stored.
        if (bInitKernal && !isSuccese) {
            if (api != null) {
                // A new recognition attempt hides the no-data label that noDataFound may have
                // shown.
                tv_scancar_nodata.setVisibility(View.GONE);
                byte[] result = api.VideoRec(tackData, preWidth, preHeight, 1);
                String resultStr = "";
                try {
                    // The result bytes are decoded as gb2312; an all-blank string means this frame
                    // produced nothing and is ignored.
                    resultStr = new String(result, "gb2312");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                if (!"".equals(resultStr.trim())) {
                    // A short vibration signals any non-blank result, whether or not its prefix
                    // matches.
                    mVibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
                    mVibrator.vibrate(100);

                    // Fields are comma separated, and the first one is taken as the vehicle
                    // number.
                    String[] resultArray = resultStr.split(",");
                    carNoStr = resultArray[0];
                    if (resultArray.length < 1) {
                        return;
                    }
                    if (!TextUtils.isEmpty(resultArray[0])) {
                        // Only numbers whose first character is 陕 are looked up. For example,
                        // 陕A12345 sends A12345 and sets isSuccese so that later frames are skipped
                        // until the reply is handled. Any other prefix vibrates a second time and
                        // clears the display.
                        if (resultArray[0].substring(0, 1).equals("陕")){
                            getData(resultArray[0].substring(1,resultArray[0].length()));
                            // Shows the raw recognized string right away; requestSuccess later
                            // replaces it with the number plus the vehicle color.
                            tv_scancar_carnoinfo.setText(carNoStr);
                            isSuccese = true;

                            return;
                        } else {
                            mVibrator.vibrate(100);
                            noDataFound();
                        }
                    }

                }
            }
        }
    }

    /**
     * Clears every result field, shows the no-data label and clears isSuccese so that
     * onPreviewFrame resumes recognizing. It is reached for a non-matching prefix, an empty reply
     * and a request error.
     */
    private void noDataFound() {

        tv_scancar_nodata.setVisibility(View.VISIBLE);
        tv_scancar_carinfo.setText("");
        tv_scancar_carnoinfo.setText("");
        tv_scancar_code.setText("");
        tv_scancar_state.setText("");
        tv_scancar_count.setText("");
        isSuccese = false;

    }

    private void getData(String cphm) {
        String jybh = PreferUtils.getString("JYBH", "");
        // The uppercased number is sent with the stored JYBH value and the fixed tag cpsm.
        // Scanning stays paused until requestSuccess or showErrorMessage clears isSuccese.
        cphm = cphm.toUpperCase();
        ProxyUtils.getHttpProxy().queryVehicleOrDlicence(this, cphm, jybh, "cpsm");
    }

    private boolean redOrWhite = true;    //默认是第一个白色

    /**
     * Builds the display from the first entry of data, or from the first entry of data1 only when
     * data is empty; with neither, it falls back to noDataFound.
     */
    protected void requestSuccess(SearchBean searchBean) {

        List<SearchBean.SearchEntity> data = searchBean.getData();
        List<SearchBean.SearchEntity2> data1 = searchBean.getData1();

        DataBean dataBean = null;
        SearchBean.SearchEntity searchEntity = null;
        SearchBean.SearchEntity2 searchEntity2 = null;

        if ((data != null && data.size() > 0)) {
            searchEntity = data.get(0);
        }

        if (data1 != null && data1.size() > 0) {
            searchEntity2 = data1.get(0);
        }

        if (searchEntity == null && searchEntity2 == null) {
            noDataFound();
            return;
        }

        // 判断 当天的计数是 ＋1 还是 从来
        // 获取上次上次扫车时间,判断是否当天扫车，如果不是给count赋值从头开始
        ShareUtils loacation = new ShareUtils(this, "DATA_POSITION");
        String scanTime = loacation.getString("scanTime"); //上次扫描时间
        String scanCount = loacation.getString("scanCount");//当天扫描次数

        // The stored count is today's scans so far; this scan is added to it, saved and shown.
        int count = 0;

        if (!StringUtils.isEmpty(scanCount)) {
            count = Integer.parseInt(scanCount);
        }

        // An empty stored count starts at 0, and an empty stored time is treated as now, so the
        // very first scan shows 1.
        if (StringUtils.isEmpty(scanTime)) {
            scanTime = "" + System.currentTimeMillis();
        }

        int resultCount = count;

        // Example: a stored count of 3 saved earlier today gives 4; the same count saved on an
        // earlier day restarts at 1.
        if (isToday(scanTime)) { //当天的
            resultCount++;
        } else {//不是当天
            resultCount = 1;
        }

        //更新 本次扫描时间 和 次数
        loacation.setString("scanCount", "" + resultCount);
        loacation.setString("scanTime", "" + System.currentTimeMillis());


        // The same JYBH and XM preference values fill all three name labels.
        tv_scancar_namenumo.setText(PreferUtils.getString("JYBH", "") + "  " + PreferUtils.getString("XM", ""));
        tv_scancar_namenumt.setText(PreferUtils.getString("JYBH", "") + "  " + PreferUtils.getString("XM", ""));
        tv_scancar_namenumh.setText(PreferUtils.getString("JYBH", "") + "  " + PreferUtils.getString("XM", ""));


        if (searchEntity != null) {
            String csys = searchEntity.getCsys();
            String clpp1 = searchEntity.getClpp1();
            String clsbdh = searchEntity.getClsbdh();
            String yxqz = searchEntity.getYxqz();
            dataBean = new DataBean(csys, clpp1, clsbdh, yxqz, carNoStr);
        }

        // This block runs only when data had no entry, so data takes precedence when both lists
        // have results.
        if (searchEntity == null && searchEntity2 != null) {
            String csys = searchEntity2.getCsys();
            String clpp1 = searchEntity2.getClpp1();
            String clsbdh = searchEntity2.getClsbdh();
            String yxqz = searchEntity2.getYxqz();
            dataBean = new DataBean(csys, clpp1, clsbdh, yxqz, carNoStr);
        }

        // dataBean is non-null here, because the early return above handles the case where both
        // entries are null.
        tv_scancar_carnoinfo.setText(dataBean.getNo() + "  " + dataBean.getColor());
        tv_scancar_carinfo.setText(dataBean.getBrand());
        tv_scancar_code.setText(dataBean.getCode());
        tv_scancar_state.setText(dataBean.getDate());
        tv_scancar_count.setText("" + resultCount);

        // Alternating white and red makes each new result look different from the previous one,
        // even for the same vehicle.
        if (redOrWhite) {
            setWhite();
            redOrWhite = false;
        } else {
            setRed();
            redOrWhite = true;
        }

        // Clearing the flag lets the next preview frame start a new recognition.
        isSuccese = false;

    }

    @Override
    protected void showErrorMessage(Integer flag, String errorInfo, String extraObj) {
        super.showErrorMessage(flag, errorInfo, extraObj);
        // Any request error clears the display and resumes scanning through noDataFound.
        noDataFound();
    }

    private void setWhite() {
        tv_scancar_carnoinfo.setTextColor(Color.WHITE);
        tv_scancar_carinfo.setTextColor(Color.WHITE);
        tv_scancar_count.setTextColor(Color.WHITE);
        tv_scancar_state.setTextColor(Color.WHITE);
        tv_scancar_code.setTextColor(Color.WHITE);
    }

    private void setRed() {
        tv_scancar_carnoinfo.setTextColor(Color.RED);
        tv_scancar_carinfo.setTextColor(Color.RED);
        tv_scancar_count.setTextColor(Color.RED);
        tv_scancar_state.setTextColor(Color.RED);
        tv_scancar_code.setTextColor(Color.RED);
    }

    /**
     * Streams the asset lpr.key in 1024-byte chunks to lpr.key at the external storage root,
     * deleting an existing file first. A missing asset or a write failure is caught inside and
     * only printed, so onCreate's catch does not see it.
     */
    public void copyDataBase() throws IOException {
        String path = Environment.getExternalStorageDirectory()
                .toString()
                + "/lpr.key";
        File file = new File(path);
        if (file.exists())
            file.delete();

        InputStream is = null;
        OutputStream os = null;
        try {
            is = this.getAssets().open("lpr.key");
            os = new FileOutputStream(path);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            os.flush();
            os.close();
            is.close();
        } catch (Exception e) {
            System.out.println("lpr.keyis not found");
        } finally {
            // The finally block closes whichever streams were opened, covering the case where an
            // exception skipped the closes inside try; close errors are ignored.
            try {
                if (os != null) os.close();
            } catch (IOException ignored) {
            }
            try {
                if (is != null) is.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Chooses the preview size, computes the region of interest once and starts the preview with
     * this activity as the frame callback. It must run before api.Init, which reads preWidth,
     * preHeight and m_ROI.
     */
    private void initCamera() {
        // 设置参数，并开始预览
        try {

            Camera.Parameters p = mycamera.getParameters();

            List<Camera.Size> sizes1 = p.getSupportedPreviewSizes();
            // The screen height and width are passed as target width and height because camera
            // sizes are landscape while the screen is portrait.
            Size size1 = getOptimalPreviewSize(sizes1, this.height, this.width);
            int size1Size = sizes1.size();
            int i = sizes1.get(0).width;
            int j = sizes1.get(0).height;
            int w1 = size1.width;
            int h1 = size1.height;
            int minSize = h1;
            int minWidth = w1;

            // With only one supported size, that size is used as it is.
            if (size1Size == 1) {
                preWidth = w1;
                preHeight = h1;
            } else {
                // 在同比例且高度大于700的尺寸中取高度最小的
                for (int k = 0; k < size1Size; k++) {
                    Size tempSize = sizes1.get(k);
                    // A smaller size replaces the chosen one only if it has exactly the same
                    // aspect ratio (checked by cross-multiplying) and a height above 700 but below
                    // the chosen height. Example: with 1920x1080 chosen, a supported 1280x720
                    // satisfies 1280*1080 = 720*1920, so the preview becomes 1280x720.
                    if (tempSize.height > 700 && tempSize.height < h1 && tempSize.width * h1 == tempSize.height * w1 && tempSize.height < minSize) {
                        minSize = tempSize.height;
                        minWidth = tempSize.width;
                    }
                }
                preWidth = minWidth;
                preHeight = minSize;
            }

            p.setPictureFormat(ImageFormat.JPEG);// 设置图片格式
            p.setPreviewSize(preWidth, preHeight);// 设置预览大小
            if (!bROI) {
                // 坐标的换算
                int cameraRight = this.width - 10;
                int cameraLen = cameraRight - 10;
                int cameraHigh = cameraLen * 58 / 88;
                int y = (this.height - cameraHigh) / 2;
                int HzRow = y + cameraHigh;

                // Frames stay landscape while the view is rotated, so screen width maps to preview
                // height and screen height maps to preview width.
                double Ratio_width = (double)this.width/preHeight; //宽度比例
                double Ratio_higth = (double)this.height/preWidth; //高度比例
                int HardW = 10;
                // Continuing the example with a 1920x1080 preview, both ratios are 1.0 and m_ROI
                // becomes {10, 10, 1070, 1309}.
                m_ROI[0] = (int) (HardW/Ratio_width);
                m_ROI[1] = (int) (HardW/Ratio_width);
                m_ROI[2] = (int) ((cameraRight)/Ratio_width);
                m_ROI[3] = (int) ((HzRow)/Ratio_higth);
                bROI = true;
            }
            p.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            if (p.isZoomSupported()) {
                // setZoom takes an index into the camera's supported zoom steps, not a
                // magnification factor.
                p.setZoom(2);
            }

            mycamera.setPreviewCallback(this);// 这里重要，实现 PreviewCallback 的onPreviewFrame方法
            mycamera.setParameters(p);
            // Display rotation affects only what is drawn, not the frame bytes handed to
            // onPreviewFrame, which is why VideoRec receives landscape dimensions.
            mycamera.setDisplayOrientation(90);
            mycamera.setPreviewDisplay(surfaceHolder);
            mycamera.startPreview();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts an NV21 frame to opaque ARGB pixels. An NV21 frame is a full Y plane followed by
     * interleaved V and U bytes, with one pair per 2x2 block. Each step handles one 2x2 block
     * spanning two rows, so it expects even dimensions and at least width*height*3/2 bytes.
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

            // At the end of a row pair, i jumps over the second row, which was already written
            // through width + i. Example with width 4: after the block at i = 2, i becomes 6 and
            // then 8, the start of row 2.
            if (i != 0 && (i + 2) % width == 0)
                i += width;
        }

        return pixels;
    }

    /**
     * Applies fixed YUV-to-RGB factors to one pixel with u and v already centered on 0, clamps
     * each channel to 0..255 and packs the result as opaque ARGB. For example, y = 128 with u = v
     * = 0 gives 0xff808080.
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
     * Among sizes whose width/height ratio is within 0.1 of the target ratio, picks the one whose
     * height is closest to targetHeight, and the first such size wins a tie. If none qualifies, it
     * takes the closest height regardless of ratio. Example: target 1920x1080 (1.78) accepts
     * 1280x720 but rejects 640x480 (1.33).
     */
    private Size getOptimalPreviewSize(List<Size> sizes, int targetWidth, int targetHeight) {
        double ASPECT_TOLERANCE = 0.1;
        double targetWidthtHeightRatio = (double) targetWidth / targetHeight;
        if (sizes == null)
            return null;
        Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        double minDiffHeight = Double.MAX_VALUE;
        for (Size size : sizes) {
            double ratio = (double) size.width / (double) size.height;
            if (Math.abs(ratio - targetWidthtHeightRatio) > ASPECT_TOLERANCE)
                continue;
            if (Math.abs(size.height - targetHeight) < minDiffHeight) {
                optimalSize = size;
                minDiffHeight = Math.abs(size.height - targetHeight);
            }
        }

        if (optimalSize == null) {
            for (Size size : sizes) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }
        return optimalSize;
    }

    /**
     * Surface size changes are not handled; the preview size is fixed once in initCamera.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A camera already opened by onResume is reused. A failed open returns here, leaving api
        // uncreated and bInitKernal false.
        if (mycamera == null) {
            try {
                mycamera = Camera.open();// 开启相机
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "打开摄像头失败", Toast.LENGTH_LONG).show();
                return;
            }
        }
        if (mycamera != null) {
            initCamera();
        }
        if (api == null) {
            api = new LPR();
            String aa = Environment.getExternalStorageDirectory().toString()
                    + "/lpr.key";
            // Init receives the region, the preview size as height then width, and the path
            // written by copyDataBase; any nonzero return leaves bInitKernal false, so frames are
            // not recognized.
            if (api.Init(this, m_ROI[0], m_ROI[1], m_ROI[2], m_ROI[3], preHeight, preWidth, aa) != 0) {
                ToastUtils.custom("激活失败");
                bInitKernal = false;
            } else {
                bInitKernal = true;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after surfaceDestroyed has released the camera and repeats the surfaceCreated
        // steps, each one guarded so that an already open camera or an existing LPR object is
        // kept.
        if (isFromAgain) {
            if (mycamera == null) {
                try {
                    mycamera = Camera.open();// 开启相机
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "打开摄像头失败", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            if (mycamera != null) {
                initCamera();
            }
            if (api == null) {
                api = new LPR();
                String aa = Environment.getExternalStorageDirectory().toString()
                        + "/lpr.key";
                if (api.Init(this, m_ROI[0], m_ROI[1], m_ROI[2], m_ROI[3], preHeight, preWidth, aa) != 0) {
                    ToastUtils.custom("激活失败");
                    bInitKernal = false;
                } else {
                    bInitKernal = true;
                }
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            if (mycamera != null) {
                // The preview callback is removed before stopping and releasing, so onPreviewFrame
                // does not run against a camera that is being released.
                mycamera.setPreviewCallback(null);
                mycamera.stopPreview();
                mycamera.release();
                mycamera = null;
                isFromAgain = true;
            }
        } catch (Exception e) {
        }
        // Dropping api forces surfaceCreated or onResume to create and initialize a new LPR
        // object.
        if (bInitKernal) {
            bInitKernal = false;
            api = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back releases the camera and the LPR object in the same order as surfaceDestroyed before
        // finishing; the key event is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (mycamera != null) {
                    // 去除Preview回调函数
                    mycamera.setPreviewCallback(null);
                    // 停止预览
                    mycamera.stopPreview();
                    //释放相机资源
                    mycamera.release();
                    mycamera = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bInitKernal) {
                bInitKernal = false;
                api = null;
            }

            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Parses date as epoch milliseconds and returns true when the stored year, month and day are
     * each at least today's. A time from earlier today returns true; one from yesterday in the
     * same month has a smaller day and returns false. A non-numeric string throws
     * NumberFormatException.
     */
    private boolean isToday(String date) {
        if (StringUtils.isEmpty(date)) {
            return false;
        }

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(Long.parseLong(date));
        // 上次扫描时间
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        Date time = new Date();
        cal.setTime(time);
        // 现在时间
        int year_now = cal.get(Calendar.YEAR);
        int month_now = cal.get(Calendar.MONTH);
        int day_now = cal.get(Calendar.DAY_OF_MONTH);


        if (day >= day_now && month >= month_now && year >= year_now) {
            return true;
        }

        return false;
    }

    private void firstShowDialog() {

        // The dialog cannot be dismissed by Back or by touching outside it, so its button is the
        // only way out.
        final Dialog dialog = new Dialog(ScanCarDealActivity.this, R.style.Dialog_Loading);
        View contentView = View.inflate(ScanCarDealActivity.this, R.layout.dialog_first_showillegal, null);
        final TextView tv_dialog_firstillegal = contentView.findViewById(R.id.tv_dialog_firstillegal);
        TextView tv_first_tiptext = contentView.findViewById(R.id.tv_first_tiptext);
        tv_first_tiptext.setText(R.string.scancar_first_text);
        final CheckBox cb_illegal_discern = contentView.findViewById(R.id.cb_illegal_discern);
        tv_dialog_firstillegal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_illegal_discern.isChecked()) {
                    PreferUtils.put("firstTipscancar", "firstTipscancar");
                }
                dialog.dismiss();
            }
        });

        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /***
     * 初始化Amap
     */
    private void initAmapLocation() {
        //声明mAMapLocationClient类对象
        mLocationClient = new AMapLocationClient(this);
        //声明AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        //5 秒更新一次位置
        mLocationOption.setInterval(5000);
        // Cached locations are disabled so that the single requested fix is a fresh one.
        mLocationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * 定位监听
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Only error code 0 counts as a fix. The address joins street, street number and area
            // name with no separator, and the position is stored as longitude then latitude,
            // separated by a comma.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                StringBuilder sb = new StringBuilder();
                String street = aMapLocation.getStreet();//街道
                sb.append(street);
                String streetNumber = aMapLocation.getStreetNum();//门牌号
                sb.append(streetNumber);
                String aoiName = aMapLocation.getAoiName();//aoi
                sb.append(aoiName);
                Constant.mainLocationAddress = sb.toString();
                StringBuilder stringBuilder = new StringBuilder();
                double longitude = aMapLocation.getLongitude();
                stringBuilder.append(longitude);
                stringBuilder.append(",");
                double latitude = aMapLocation.getLatitude();
                stringBuilder.append(latitude);
                Constant.mainLocationGPS = stringBuilder.toString();
                // The position is uploaded with the stored JYBH value and the current date, after
                // which location updates are stopped.
                if (mLocationClient != null) {
                    //上传位置信息
                    ProxyUtils.getHttpProxy().savePolicePosition(ScanCarDealActivity.this, PreferUtils.getString("JYBH", ""), Constant.mainLocationGPS, TimeUtils.getCurrentDate());
                }
                //停止定位
                mLocationClient.stopLocation();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client that was created in initAmapLocation.
        mLocationClient.onDestroy();
    }
}
