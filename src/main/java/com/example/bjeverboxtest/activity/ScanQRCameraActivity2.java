/*
 * Runs a full-screen camera screen that collects three evidence photos of a parked vehicle, each
 * with a capture timestamp, and saves them as one local record. A shutter tap calls photoGraph,
 * which shows a loading dialog and starts the capture. The surface view's photo callback then
 * dismisses the dialog and picks the next prompt from the size of the shared static
 * Constant.tempImages list, while imgTimeList keeps the matching timestamps at the same indices.
 * After the first photo, unless unicode is already set, a seconds counter starts and a barcode
 * scanning screen opens for a result that fills unicode. At three photos a dialog lets the user
 * submit, which inserts an IllegalparkingEntity and resets all state for the next case.
 */
package com.example.bjeverboxtest.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.VolleyError;
import com.example.baselibrary.UI.MyGridView;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.base.BaseQuickAdapter;
import com.example.baselibrary.base.BaseViewHolder;
import com.example.baselibrary.util.FileUtils;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ShareUtils;
import com.example.baselibrary.util.StringUtils;
import com.example.baselibrary.util.TimeUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.UI.ScanQRCameraSurfaceView;
import com.example.bjeverboxtest.bean.IllegalparkingEntity;
import com.example.bjeverboxtest.bean.LoginBean;
import com.example.bjeverboxtest.bean.SceneRequestBean;
import com.example.bjeverboxtest.constant.Constant;
import com.example.bjeverboxtest.greendao.IllegalparkingUtils;
import com.example.bjeverboxtest.util.DialogUtils;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the click listener itself so both shutter images and both history links share the one
 * onClick switch.
 */
public class ScanQRCameraActivity2 extends BaseActivity implements View.OnClickListener {

    /**
     * Cap on photos per record; photoGraph refuses a capture once the surface view already reports
     * this many image paths.
     */
    private  final int  IMAGENUM = 3;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;

    public int count;

    private LoginBean loginBean;
    private String jsonLogin;
    private ShareUtils shareUtils;

    private TextView tv_illegal_timer;
    private TextView tv_notice;
    private TextView tv_tip;
    private TextView tv_illegal_history;
    private TextView tv_illegal_history2;
    private ImageView iv_illegal_takepicture;
    private ImageView iv_illegal_takepicture2;
    private ScanQRCameraSurfaceView csv_illegal;
    private ProgressBar progressBar;

    /**
     * Set to true when the user submits from the final dialog and to false on retake.
     */
    private boolean photoIsJump = false;

    /**
     * Holds the plate number from the surface view's latest recognition callback; each new result
     * overwrites it, and it is empty until the first one arrives.
     */
    private String carNumberStr = "";

    private String intentHPHM;
    private String intentXH;
    private String intentWFDD;

    private String intentWFSJ1;

    private String intentZPSTR1;

    private String intentZPSTR2;

    private String intentZPSTR3;

    private SceneRequestBean sceneRequestBean = new SceneRequestBean();

    /**
     * Capture timestamps, one per accepted photoGraph call, kept index-aligned with
     * Constant.tempImages. savesql reads indices 0 to 2 as the three violation times, and deleting
     * a photo removes the entry at the same index.
     */
    private List<String> imgTimeList = new ArrayList<>();

    private boolean isTimer = true;

    private int deletePos = -1;

    private MyGridView gv_illegalphoto;

    private TextView tv_tohistory;

    private FrameLayout fl_illegal_take_photo;

    private FrameLayout fl_illegal_take_photo2;

    private MyAdapter adapter;

    private OnItemDeletListener onItemDeletListener;

    private ArrayList<LoginBean.Road> options1Items =  new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items =  new ArrayList<>();
    private BaseQuickAdapter<String> popAdapter;

    private String saveTime;

    /**
     * Notice identifier, taken from the launching intent or from the scanner result and stored on
     * the saved record; refresh clears it, so the next first photo triggers scanning again.
     */
    private String unicode;

    /**
     * Sets the fullscreen flag before the base class inflates the layout, forces the configuration
     * to portrait, then installs a sensor listener that keeps rewriting the configuration's
     * orientation field from the device angle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreateView(R.layout.activity_scan_qrcamera);
        getResources().getConfiguration().orientation = Configuration.ORIENTATION_PORTRAIT;
        mOrientationListener = new OrientationEventListener(this,
                SensorManager.SENSOR_DELAY_NORMAL) {

            @Override
            public void onOrientationChanged(int rotation) {

                // An unknown angle is ignored so the last stored orientation stays in place.
                if (rotation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return;
                }

                // Angles 0 to 9 and 351 to 359 count as upright and reset to portrait. Inside 10
                // to 350 only the windows strictly between 80 and 100, 170 and 190, and 260 and
                // 280 change the value, so 45 leaves the previous value, 95 selects landscape and
                // 355 selects portrait.
                if ((rotation <= 350) && (rotation >= 10)) {
                    if ((rotation > 80) && (rotation < 100)) {

                        // 跳到横屏
                        getResources().getConfiguration().orientation = Configuration.ORIENTATION_LANDSCAPE;
                    } else if ((rotation > 170) && (rotation < 190)) {

                        // 倒置竖屏
                        getResources().getConfiguration().orientation = 3;
                    } else if ((rotation > 260) && (rotation < 280)) {

                        // 反向横屏
                        getResources().getConfiguration().orientation = 4;
                    }
                } else {

                    // 跳到竖屏
                    getResources().getConfiguration().orientation = Configuration.ORIENTATION_PORTRAIT;
                }
            }
        };
        // Enabled only when the device can report orientation; otherwise the configuration keeps
        // the portrait value set above. goback and onDestroy disable it.
        if (mOrientationListener.canDetectOrientation()) {

            mOrientationListener.enable();
        }
    }

    /**
     * Both tv_data and tv_tohistory open the same upload list screen; the tip starts on the
     * first-photo prompt.
     */
    @Override
    protected void findWidgets() {
        progressBar = (ProgressBar) findViewById(R.id.progress);
        findViewById(R.id.tv_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startAty(ScanQRCameraActivity2.this, IllegalParkingUploadActivity.class);
            }
        });
        tv_illegal_carno = (TextView)findView(R.id.tv_illegal_carno);
        iv_illegal_takepicture = (ImageView)findView(R.id.iv_illegal_takepicture);
        csv_illegal = (ScanQRCameraSurfaceView)findView(R.id.csv_illegal);

        gv_illegalphoto = (MyGridView) findView(R.id.gv_illegalphoto);
        tv_illegal_history = (TextView) findView(R.id.tv_illegal_history);

        tv_tohistory = (TextView) findViewById(R.id.tv_tohistory);
        tv_tohistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startAty(ScanQRCameraActivity2.this, IllegalParkingUploadActivity.class);
            }
        });

        fl_illegal_take_photo = (FrameLayout) findView(R.id.fl_illegal_take_photo);

        fl_illegal_take_photo2 = (FrameLayout) findView(R.id.fl_illegal_take_photo2);
        iv_illegal_takepicture2 = (ImageView)findView(R.id.iv_illegal_takepicture2);
        tv_illegal_history2 = (TextView) findView(R.id.tv_illegal_history2);
        tv_illegal_timer = (TextView) findView(R.id.tv_illegal_timer);

        tv_tip = (TextView) findViewById(R.id.tv_tip);
        tv_tip.setText("请拍摄第1张照片(车头/车尾)");

        tv_notice = (TextView) findViewById(R.id.tv_notice);
    }

    @Override
    protected void initComponent() {

        try {
            // getStringExtra returns null when the extra is absent, in which case the scanning
            // step runs after the first photo.
            unicode = getIntent().getStringExtra("unicode");
        } catch (Exception e) {
            e.printStackTrace();
        }

        initPopData();

        initPhotoData();

        // The login bean is parsed from the JSON stored under key "login" in the "DATA_POSITION"
        // preferences.
        shareUtils = new ShareUtils(this,"DATA_POSITION");
        jsonLogin = shareUtils.getString("login");
        loginBean = JSON.parseObject(jsonLogin,LoginBean.class);

        csv_illegal.setmContext(this);

    }

    /**
     * Creates the grid adapter and the delete callback that the adapter's close buttons call with
     * the tapped row position.
     */
    private void initPhotoData() {
        adapter = new MyAdapter();
        gv_illegalphoto.setAdapter(adapter);

        onItemDeletListener = new OnItemDeletListener() {
            @Override
            public void callback(int position) {

                // The prompt is rewound to the slot being removed; for example, deleting position
                // 1 of three photos asks for the second photo again.
                if (position == 0) {
                    tv_tip.setText("请拍摄第1张照片(车头/车尾)");
                } else if (position == 1) {
                    tv_tip.setText("请拍摄第2张照片(违停告知单/报告单)");
                } else if (position == 2){
                    tv_tip.setText("请拍摄第3张照片(车尾/车头)");
                }

                // The bounds check skips a position that no longer exists in the list. The file is
                // deleted using the path while it is still in the list, and only then is the entry
                // removed.
                if(position<Constant.tempImages.size()){
                    FileUtils.delFile(Constant.tempImages.get(position));
                    Constant.tempImages.remove(position);
                    // The timestamp is appended when the capture is requested, not when its path
                    // arrives, so the two list lengths are checked independently.
                    if (position < imgTimeList.size()) {
                        imgTimeList.remove(position);
                    }
                    // Shows the shutter button again so a replacement photo can be taken.
                    iv_illegal_takepicture.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * Binds each string item to tv_illegal_pop_item in a my_spinner_item row.
     */
    private void initPopData() {
        popAdapter = new BaseQuickAdapter<String>(ScanQRCameraActivity2.this, R.layout.my_spinner_item) {

            @Override
            public void convert(BaseViewHolder helper, String item, int position) {

                helper.setText(R.id.tv_illegal_pop_item, item);
            }
        };
    }

    /**
     * Both shutter images call photoGraph, both history links open the scene upload list, and the
     * surface view callback drives the prompt flow.
     */
    @Override
    protected void initListener() {
        iv_illegal_takepicture.setOnClickListener(this);
        iv_illegal_takepicture2.setOnClickListener(this);
        tv_illegal_history.setOnClickListener(this);
        tv_illegal_history2.setOnClickListener(this);
        csv_illegal.setOnEventSendCallback(new ScanQRCameraSurfaceView.OnEventSendCallback() {

            @Override
            public void setText(String text, String plateNumber) {
                carNumberStr = plateNumber;
                // After a plate is reported, false is passed to setInitKernal and the plate is
                // shown in a toast.
                csv_illegal.setInitKernal(false);
                ToastUtils.custom("已识别车牌：" + plateNumber);
            }

            @Override
            public void onTakePic() {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void photo() {
                // Runs after a capture finishes. It closes the loading dialog opened in
                // photoGraph, then chooses the prompt from how many photos Constant.tempImages now
                // holds.
                takephotoFinish();

                if (Constant.tempImages.size() == 0) {
                    tv_tip.setText("请拍摄第1张照片(车头/车尾)");
                } else if (Constant.tempImages.size() == 1) {

                    // First photo with no unicode yet: the counter is reset to 0 and started at
                    // once, after which the runnable ticks every second. If unicode is already
                    // set, from the intent or an earlier scan, the prompt moves straight to photo
                    // two.
                    if (StringUtils.isEmpty(unicode)) {
                        tv_tip.setText("请准备扫描告知单条形码");
                        recLen = 0;
                        tv_illegal_timer.setVisibility(View.VISIBLE);
                        handler.postDelayed(runnable, 0);
                        // Only the first capture opens the scanner. imgTimeList is trimmed when
                        // a photo is deleted, so retaking a deleted first photo opens it again.
                        if (imgTimeList.size() == 1) {
                            // The scanner opens with request code 1 after 2000 ms, during which
                            // the prompt and counter are already visible; onActivityResult matches
                            // this code.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    IntentUtils.startAtyForResult(ScanQRCameraActivity2.this, ScanQRcodeActivity2.class, 1);
                                }
                            },2000);
                        }
                    } else {
                        tv_tip.setText("请拍摄第2张照片(违停告知单/报告单)");
                    }

                } else if (Constant.tempImages.size() == 2){
                    tv_tip.setText("请拍摄第3张照片(车尾/车头)");
                } else if (Constant.tempImages.size() == 3) {
                    // With all three photos taken, the prompt is cleared, an analytics event is
                    // logged and the submit-or-retake dialog is shown.
                    tv_tip.setText("");
                    MobclickAgent.onEvent(ScanQRCameraActivity2.this, "Yw_wt_qr");

                    showNextDialog();

                }
            }

            @Override
            public void afterOne() {


            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_illegal_takepicture:

            case R.id.iv_illegal_takepicture2:

                photoGraph();

                break;

            case R.id.tv_illegal_history:

            case R.id.tv_illegal_history2:

                MobclickAgent.onEvent(this, "Yw_wt_ls");

                IntentUtils.startAty(ScanQRCameraActivity2.this, IllegalSceneUploadActivity.class);

                break;

            default:
                break;
        }
    }

    /**
     * Limits captures by the surface view's own image path count, not by Constant.tempImages. With
     * 2 paths a capture goes ahead; with 3 a toast reports that three photos exist. The loading
     * dialog tag must match the one in takephotoFinish, or the dialog is never dismissed.
     */
    private  void photoGraph(){
        try {

            if (csv_illegal.getImgPaths().size()<IMAGENUM) {

                DialogUtils.showLoading(ScanQRCameraActivity2.this,"takephotoFinish");
                csv_illegal.takePicture();

                // The timestamp is the moment of the tap, taken before the capture result comes
                // back.
                imgTimeList.add(TimeUtils.getCurrentDate());

                // From this point on, the counter view is hidden once two or more image paths
                // exist.
                if (csv_illegal.getImgPaths().size() >= 2) {
                    tv_illegal_timer.setVisibility(View.GONE);
                }

            }else{

                ToastUtils.custom("已拍摄3张照片");

            }
        }catch (Exception e){
            e.printStackTrace();

            Log.e("photoGraph", e.getMessage());

        }
    }

    /**
     * 拍摄完成
     */
    private  void  takephotoFinish(){
        DialogUtils.dismissLoading("takephotoFinish");
    }

    /**
     * Only request code 1 with result code 1 and non-null data is handled. Any other return, such
     * as backing out of the scanner, leaves unicode unset and the scanning prompt on screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == 1) {
                if (data != null) {
                    tv_tip.setText("请拍摄第2张照片(违停告知单/报告单)");
                    // The scanned value replaces unicode and is what savesql later stores; the
                    // grid is refreshed and the counter view hidden.
                    unicode = data.getStringExtra("unicode");
                    tv_notice.setVisibility(View.VISIBLE);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    handler.removeMessages(0);
                    tv_illegal_timer.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onFainal(VolleyError error, String method) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(csv_illegal!= null)
            csv_illegal.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(csv_illegal!= null)
            csv_illegal.onPause();
    }

    @Override
    protected void showErrorMessage(Integer errorCode, String errorMessage, String method) {
        ToastUtils.custom(errorMessage);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Neither the back key nor an outside tap closes this dialog, so the user must choose. Submit
     * saves and resets; retake only closes the dialog and leaves the three photos in the grid.
     */
    public void showNextDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog_Loading);
        View dialogView = View.inflate(this, R.layout.dialog_delete_illegal2, null);
        TextView tv_delete_illegal_title = (TextView) dialogView.findViewById(R.id.tv_delete_illegal_title);
        TextView tv_delete_illegal_ok = (TextView) dialogView.findViewById(R.id.tv_delete_illegal_ok);
        TextView tv_delete_illegal_cencle = (TextView) dialogView.findViewById(R.id.tv_delete_illegal_cencle);

        tv_delete_illegal_title.setText("请选择提交或者重新取证");
        tv_delete_illegal_ok.setText("提交");
        tv_delete_illegal_cencle.setText("重新取证");

        tv_delete_illegal_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                photoIsJump = true;

                savesql();

                dialog.dismiss();
            }
        });
        tv_delete_illegal_cencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                photoIsJump = false;

                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Expects Constant.tempImages and imgTimeList to each hold at least three entries, as they do
     * when the dialog opens after the third photo; with fewer, get(2) throws
     * IndexOutOfBoundsException. saveTime uses the "yyyy-MM-dd HH:mm:ss" pattern.
     */
    private void savesql() {
        saveTime = StringUtils.getDatetime("yyyy-MM-dd HH:mm:ss");


        IllegalparkingEntity illegalparkingEntity = new IllegalparkingEntity();

        illegalparkingEntity.setUnicode(unicode);

        illegalparkingEntity.setImgone(Constant.tempImages.get(0));
        illegalparkingEntity.setImgtwo(Constant.tempImages.get(1));
        illegalparkingEntity.setImgthree(Constant.tempImages.get(2));
        illegalparkingEntity.setImg_type("jpg");

        illegalparkingEntity.setStatus("0");

        illegalparkingEntity.setWfsj1(imgTimeList.get(0));
        illegalparkingEntity.setWfsj2(imgTimeList.get(1));
        illegalparkingEntity.setWfsj3(imgTimeList.get(2));
        illegalparkingEntity.setSaveTime(saveTime);

        // After the insert, refresh clears the path list without deleting the files, because the
        // saved record refers to them by path.
        IllegalparkingUtils.insert(illegalparkingEntity);

        refresh();
    }

    /**
     * Puts the screen back into the first-photo state. Clearing unicode means the next first photo
     * starts the counter and scanner again.
     */
    private void refresh() {

        tv_notice.setVisibility(View.GONE);
        unicode = "";

        imgTimeList.clear();

        Constant.tempImages.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        tv_tip.setText("请拍摄第1张照片(车头/车尾)");
    }

    @Override
    public void onBackPressed() {
        Log.i("------debug------", "------onBackPressed-------");
        goback();
    }

    @Override
    public void onBackClick(View view) {
        goback();
    }

    /**
     * Releases the camera view, location client and orientation listener and nulls each, so the
     * same null-checked steps in onDestroy are skipped afterwards, then finishes.
     */
    private void goback() {
        if(csv_illegal != null) {
            csv_illegal.onDestroy();
            csv_illegal.releaseCamera();
            csv_illegal = null;
        }

        if (null != mLocationClient) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }

        if (mOrientationListener != null) {

            mOrientationListener.disable();
            mOrientationListener = null;
        }

        // Constant.tempImages is static and outlives this screen; clearing it on exit stops the
        // next launch from starting with these paths in the grid and prompts.
        Constant.tempImages.clear();
        finish();
    }

    /**
     * Repeats goback's release steps behind null checks, so it is harmless after goback. It also
     * removes every handler callback, which stops the counter runnable and any pending scanner
     * launch.
     */
    @Override
    protected void onDestroy() {
        Log.i("------debug------", "------onDestroy-------");
        if(csv_illegal != null) {
            csv_illegal.onDestroy();
            csv_illegal.releaseCamera();
            csv_illegal = null;
        }

        if (null != mLocationClient) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }

        if (mOrientationListener != null) {

            mOrientationListener.disable();
            mOrientationListener = null;
        }

        Constant.tempImages.clear();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private OrientationEventListener mOrientationListener;

    /**
     * Uses Constant.tempImages itself as its data, reading it on every call, so the grid reflects
     * a change only after notifyDataSetChanged.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return Constant.tempImages.size();
        }

        @Override
        public Object getItem(int position) {
            return Constant.tempImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycles rows through the ViewHolder stored in the tag and loads each image from its
         * path as a URI. The close listener is replaced on every bind, so it always reports the
         * row's current position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(ScanQRCameraActivity2.this).inflate(R.layout.item_photoillegal, null);
                viewHolder.img = (ImageView) convertView.findViewById(R.id.iv_illegalphoto_img);
                viewHolder.close = (ImageView) convertView.findViewById(R.id.iv_illegalphoto_close);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final String path = Constant.tempImages.get(position);

            viewHolder.img.setImageURI(Uri.parse(Constant.tempImages.get(position)));

            viewHolder.close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemDeletListener != null) {
                        onItemDeletListener.callback(position);
                    }
                }
            });

            return convertView;
        }
    }

    private class ViewHolder {
        ImageView img;
        ImageView close;
    }

    /**
     * Receives the index of the photo whose close button was tapped.
     */
    public interface OnItemDeletListener {
        void callback(int position);
    }

    private TextView tv_illegal_carno;

    /**
     * Seconds elapsed since the first photo; photo() resets it to 0 before starting the runnable.
     */
    private int recLen = 0;
    Handler handler = new Handler();
    /**
     * Increments and shows the count, then reschedules itself 1000 ms later, so after three ticks
     * the view reads 3. It stops only when its callbacks are removed from the handler.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            recLen++;
            tv_illegal_timer.setText(recLen+"");
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * 获取定位
     */
    private AMapLocationClient mLocationClient = null;

    public AMapLocationClientOption mLocationOption = null;

    /**
     * On a fix with error code 0, stores the street, street number and AOI name joined as one
     * address, plus a "longitude,latitude" string, in Constant. It then reports the position with
     * the stored JYBH preference and the current time, and stops further location updates.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                Constant.mainLocationAddress = aMapLocation.getStreet() +
                        aMapLocation.getStreetNum() +
                        aMapLocation.getAoiName();
                Constant.mainLocationGPS = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();
                if (mLocationClient != null) {
                    ProxyUtils.getHttpProxy().savePolicePosition(ScanQRCameraActivity2.this, PreferUtils.getString("JYBH", ""),
                            Constant.mainLocationGPS, TimeUtils.getCurrentDate());
                }
                mLocationClient.stopLocation();
            }
        }
    };

}
