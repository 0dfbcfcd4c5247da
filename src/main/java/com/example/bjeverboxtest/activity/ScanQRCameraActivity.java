/*
 * A full-screen camera screen that collects up to three evidence photos and, once the user
 * confirms, stores them with their capture times as one new record. The photo grid and the saved
 * record both read image paths from the static list Constant.tempImages. imgTimeList holds one
 * capture time per photo at the same index. Callbacks from the camera surface view refresh the
 * grid after a shot and open the submit-or-retake dialog. Both exit paths release the camera,
 * location client and orientation listener, and clear the static image list so the next capture
 * session starts empty.
 */
package com.example.bjeverboxtest.activity;

import android.app.Dialog;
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
import com.example.baselibrary.util.TimeUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.UI.ScanQRCameraSurfaceView;
import com.example.bjeverboxtest.bean.IllegalparkingEntity;
import com.example.bjeverboxtest.bean.LoginBean;
import com.example.bjeverboxtest.bean.SceneRequestBean;
import com.example.bjeverboxtest.constant.Constant;
import com.example.bjeverboxtest.greendao.IllegalparkingUtils;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ScanQRCameraActivity extends BaseActivity implements View.OnClickListener {
    private final static int MSG_LOAD_FAILED = 3;
    private final static int MSG_LOAD_SUCCESS = 2;
    private final int IMAGENUM = 3;
    private BaseQuickAdapter<String> popAdapter;
    private ScanQRCameraSurfaceView csv_illegal;
    private TextView tv_illegal_carno;
    private ImageView iv_illegal_takepicture;
    private boolean photoIsJump = false;
    private String carNumberStr = "";
    private MyGridView gv_illegalphoto;
    private MyAdapter adapter;
    private TextView tv_illegal_history;
    private FrameLayout fl_illegal_take_photo;
    private FrameLayout fl_illegal_take_photo2;
    private ImageView iv_illegal_takepicture2;
    private TextView tv_illegal_history2;
    private SceneRequestBean sceneRequestBean = new SceneRequestBean();
    /**
     * Capture times, kept index-aligned with Constant.tempImages; an entry is added on each
     * accepted shutter press and removed together with its image in the grid's close handler.
     */
    private List<String> imgTimeList = new ArrayList<>();
    private boolean isTimer = true;
    private TextView tv_illegal_timer;
    private TextView tv_illegal_timer2;
    private ArrayList<LoginBean.Road> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private String unicode;
    private String intentWFDD;
    private String intentZPSTR1;
    private String intentZPSTR2;
    private String intentZPSTR3;
    private String intentXH;
    private String intentHPHM;
    private String intentWFSJ1;
    private ShareUtils shareUtils;
    private String jsonLogin;
    private LoginBean loginBean;
    public int count;
    /**
     * Seconds shown on the timer labels; reset to 1 whenever a new counting run starts or all
     * photos are removed.
     */
    private int recLen = 1;
    private OrientationEventListener mOrientationListener;

    Handler handler = new Handler();
    /**
     * Self-rescheduling tick: each run adds one to recLen, writes it to both timer labels and
     * posts itself again one second later, so it keeps counting until its callbacks are removed
     * from the handler, as onDestroy does.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            recLen++;
            tv_illegal_timer.setText(recLen + "");
            tv_illegal_timer2.setText(recLen + "");
            handler.postDelayed(this, 1000);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        onCreateView(R.layout.activity_scan_qrcamera);

        // 默认设为竖屏
        getResources().getConfiguration().orientation = Configuration.ORIENTATION_PORTRAIT;
        // Rewrites the configuration's orientation field from the device angle in degrees, using
        // narrow bands around the four upright positions. For example, 95 gives landscape, and 5
        // or 355 gives portrait. An angle between bands, such as 45, leaves the previous value in
        // place, so small tilts do not flip the stored orientation.
        mOrientationListener = new OrientationEventListener(this,
                SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (rotation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return;
                }
                if (rotation < 10 || rotation > 350) {
                    getResources().getConfiguration().orientation = Configuration.ORIENTATION_PORTRAIT;//手机直立
                } else if (rotation > 80 && rotation < 100) {
                    getResources().getConfiguration().orientation = Configuration.ORIENTATION_LANDSCAPE;//手机左转
                } else if (rotation > 170 && rotation < 190) {
                    getResources().getConfiguration().orientation = 3;//手机颠倒
                } else if (rotation > 260 && rotation < 280) {
                    getResources().getConfiguration().orientation = 4;//手机右转
                }
            }
        };
        // The listener is only enabled when the device has a usable sensor; otherwise the portrait
        // value set above stays.
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void findWidgets() {
        this.tv_illegal_carno = (TextView) findView(R.id.tv_illegal_carno);
        this.iv_illegal_takepicture = (ImageView) findView(R.id.iv_illegal_takepicture);
        this.csv_illegal = (ScanQRCameraSurfaceView) findView(R.id.csv_illegal);
        this.gv_illegalphoto = (MyGridView) findView(R.id.gv_illegalphoto);
        this.tv_illegal_history = (TextView) findView(R.id.tv_illegal_history);
        this.fl_illegal_take_photo = (FrameLayout) findView(R.id.fl_illegal_take_photo);
        this.fl_illegal_take_photo2 = (FrameLayout) findView(R.id.fl_illegal_take_photo2);
        this.iv_illegal_takepicture2 = (ImageView) findView(R.id.iv_illegal_takepicture2);
        this.tv_illegal_history2 = (TextView) findView(R.id.tv_illegal_history2);
        this.tv_illegal_timer = (TextView) findView(R.id.tv_illegal_timer);
        this.tv_illegal_timer2 = (TextView) findView(R.id.tv_illegal_timer2);
    }

    @Override
    protected void initComponent() {
        // The unicode extra is stored into each record written by savesql.
        unicode = getIntent().getStringExtra("unicode");
        initPopData();
        initPhotoData();
        shareUtils = new ShareUtils(this, "DATA_POSITION");
        // The login session is read as JSON from the "DATA_POSITION" preferences under the "login"
        // key and parsed into a LoginBean.
        jsonLogin = shareUtils.getString("login");
        loginBean = JSON.parseObject(jsonLogin, LoginBean.class);
        csv_illegal.setmContext(this);
    }

    private void initPhotoData() {
        adapter = new MyAdapter();
        gv_illegalphoto.setAdapter(adapter);
    }

    private void initPopData() {
        popAdapter = new BaseQuickAdapter<String>(this, R.layout.my_spinner_item) {
            @Override
            public void convert(BaseViewHolder helper, String item, int position) {
                helper.setText(R.id.tv_illegal_pop_item, item);
            }
        };
    }

    @Override
    protected void initListener() {
        iv_illegal_takepicture.setOnClickListener(this);
        iv_illegal_takepicture2.setOnClickListener(this);
        tv_illegal_history.setOnClickListener(this);
        tv_illegal_history2.setOnClickListener(this);
        // The surface view reports events through this callback: a recognised plate, a request to
        // finish, and a completed shot.
        csv_illegal.setOnEventSendCallback(new ScanQRCameraSurfaceView.OnEventSendCallback() {

            @Override
            public void setText(String qrcode, String carno) {
                // Keeps the recognised plate, passes false to setInitKernal on the view, and tells
                // the user which plate was read.
                carNumberStr = carno;
                csv_illegal.setInitKernal(false);
                ToastUtils.custom("已识别车牌：" + carno);
            }

            @Override
            public void photo() {
                MobclickAgent.onEvent(ScanQRCameraActivity.this, "Yw_wt_qr");
                // Opens the modal dialog where the user either submits the photos or keeps
                // capturing.
                showNextDialog();
            }

            @Override
            public void onTakePic() {
                // Redraws the grid so it shows the image list as it stands after the shot.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterOne() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_illegal_takepicture:
            case R.id.iv_illegal_takepicture2:
                photoGraph();
                break;
            case R.id.tv_illegal_history:
            case R.id.tv_illegal_history2:
                MobclickAgent.onEvent(ScanQRCameraActivity.this, "Yw_wt_ls");
                IntentUtils.startAty(ScanQRCameraActivity.this, IllegalSceneUploadActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Accepts a shot only while the view reports fewer than three stored paths; otherwise it shows
     * a toast. Each accepted press appends the current time to imgTimeList. If the view still
     * reports fewer than two paths after the request, a fresh counting run starts at 1 and the
     * tick is posted one second later. Which timer label shows depends on isTimer. Once two or
     * more paths are reported, recLen is reset and the visible timer label is hidden.
     */
    private void photoGraph() {
        if (csv_illegal.getImgPaths().size() < 3) {
            csv_illegal.takePicture();
            imgTimeList.add(TimeUtils.getCurrentDate());
            if (csv_illegal.getImgPaths().size() < 2) {
                recLen = 1;
                tv_illegal_timer.setText("1");
                tv_illegal_timer2.setText("1");
                handler.removeMessages(0);
                handler.postDelayed(runnable, 1000);
                if (isTimer) {
                    tv_illegal_timer.setVisibility(View.VISIBLE);
                    tv_illegal_timer2.setVisibility(View.GONE);
                } else {
                    tv_illegal_timer.setVisibility(View.GONE);
                    tv_illegal_timer2.setVisibility(View.VISIBLE);
                }
            } else {
                recLen = 1;
                handler.removeMessages(0);
                if (isTimer) {
                    tv_illegal_timer.setVisibility(View.GONE);
                } else {
                    tv_illegal_timer2.setVisibility(View.GONE);
                }
            }
        } else {
            ToastUtils.custom("已拍摄3张照片");
        }
    }


    @Override
    protected void onDestroy() {
        // Teardown with null checks, so parts already released and nulled by goback are skipped.
        // This pass also removes the pending timer tick, which goback does not do.
        Log.i("------debug------", "------onDestroy-------");
        if (csv_illegal != null) {
            this.csv_illegal.onDestroy();
            csv_illegal.releaseCamera();
            csv_illegal = null;
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        if (mOrientationListener != null) {
            mOrientationListener.disable();
            mOrientationListener = null;
        }
        handler.removeCallbacks(runnable);
        // Constant.tempImages is static and outlives the activity, so it is cleared here to keep
        // old paths out of the next session.
        Constant.tempImages.clear();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The surface view is forwarded resume and pause only while it still exists, because
        // goback nulls it before finishing.
        if (csv_illegal != null) {
            csv_illegal.onResume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (csv_illegal != null) {
            csv_illegal.onPause();
        }
    }

    @Override
    protected void showErrorMessage(Integer errorCode, String errorMsg, String params) {
        ToastUtils.custom(errorMsg);
    }

    @Override
    protected void onFainal(VolleyError error, String URL) {

    }

    /**
     * The dialog cannot be dismissed by the back key or by touching outside it, so the user must
     * choose an option. Submit saves the record and closes the screen. Retake only closes the
     * dialog, so the captured images and times stay in place.
     */
    public void showNextDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog_Loading);
        View view = View.inflate(this, R.layout.dialog_delete_illegal2, null);
        TextView tv_delete_illegal_title = (TextView) view.findViewById(R.id.tv_delete_illegal_title);
        TextView tv_delete_illegal_ok = (TextView) view.findViewById(R.id.tv_delete_illegal_ok);
        TextView tv_delete_illegal_cencle = (TextView) view.findViewById(R.id.tv_delete_illegal_cencle);
        tv_delete_illegal_title.setText("请选择提交或者重新取证");
        tv_delete_illegal_ok.setText("提交");
        tv_delete_illegal_cencle.setText("重新取证");
        tv_delete_illegal_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoIsJump = true;
                // The record is saved before finish so the data is stored while the images are
                // still in the list; later teardown clears Constant.tempImages.
                savesql();
                dialog.dismiss();
                finish();
            }

        });
        tv_delete_illegal_cencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoIsJump = false;
                dialog.dismiss();
            }

        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Builds the record from exactly the first three image paths and the first three capture
     * times, by index. It expects both lists to hold at least three entries; with fewer, the get
     * calls throw IndexOutOfBoundsException. The status is written as "0" and the image type as
     * "jpg", and the record is inserted through IllegalparkingUtils.
     */
    private void savesql() {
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
        IllegalparkingUtils.insert(illegalparkingEntity);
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
     * Releases the camera, location client and orientation listener, and nulls each one so the
     * later onDestroy does not release it twice. It clears the shared image list before calling
     * finish.
     */
    private void goback(){
        if (csv_illegal != null) {
            this.csv_illegal.onDestroy();
            csv_illegal.releaseCamera();
            csv_illegal = null;
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        if (mOrientationListener != null) {
            mOrientationListener.disable();
            mOrientationListener = null;
        }
        Constant.tempImages.clear();
        finish();
    }

    /**
     * Grid adapter backed directly by the static Constant.tempImages, so its size and contents
     * follow whatever that list holds when the grid is redrawn.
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

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            // Standard view recycling: a row is inflated only when no recycled view is offered,
            // and its two image views are cached in a ViewHolder tag.
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(ScanQRCameraActivity.this).inflate(R.layout.item_photoillegal, null);
                holder.img = (ImageView) view.findViewById(R.id.iv_illegalphoto_img);
                holder.close = (ImageView) view.findViewById(R.id.iv_illegalphoto_close);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) convertView.getTag();
            }
            String pic = Constant.tempImages.get(position);
            holder.img.setImageURI(Uri.parse(Constant.tempImages.get(position)));
            // The close button deletes the image file and removes the entry at this position from
            // both lists, which keeps paths and times aligned. For example, with three photos,
            // closing position 1 leaves the former position 2 at index 1 in both lists. The size
            // check guards against a position captured earlier that no longer exists after the
            // list shrank.
            holder.close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(position<Constant.tempImages.size()){
                        FileUtils.delFile(Constant.tempImages.get(position));
                        Constant.tempImages.remove(position);
                        if (position < imgTimeList.size()) {
                            imgTimeList.remove(position);
                        }
                        iv_illegal_takepicture.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                        // When the last photo is removed, both timer labels are hidden and the
                        // counter value goes back to 1.
                        if(Constant.tempImages.size()<=0){
                            tv_illegal_timer.setVisibility(View.GONE);
                            tv_illegal_timer2.setVisibility(View.GONE);
                            recLen = 1;
                            handler.removeMessages(0);
                        }
                    }
                }
            });
            return view;
        }

    }

    private class ViewHolder {
        ImageView img;
        ImageView close;
    }


    /**
     * Location client and options; the client is stopped and nulled on both exit paths.
     */
    public AMapLocationClientOption mLocationOption = null;
    private AMapLocationClient mLocationClient = null;

    public AMapLocationListener mLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {
            // Only a fix with error code 0 is used. The address is built from street, street
            // number and AOI name, and the coordinates as "longitude,latitude". Both go into
            // static Constant fields.
            if (null != location && location.getErrorCode() == 0) {
                Constant.mainLocationAddress = location.getStreet() + location.getStreetNum() + location.getAoiName();
                Constant.mainLocationGPS = location.getLongitude() + "," + location.getLatitude();
                // While the client still exists, the position is sent once with the JYBH
                // preference and the current time, and then locating is stopped so only one fix is
                // reported.
                if (mLocationClient != null) {
                    ProxyUtils.getHttpProxy().savePolicePosition(ScanQRCameraActivity.this, PreferUtils.getString("JYBH", ""), Constant.mainLocationGPS, TimeUtils.getCurrentDate());
                    mLocationClient.stopLocation();
                }
            }
        }
    };
}
