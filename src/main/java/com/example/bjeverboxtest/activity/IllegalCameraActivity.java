/*
 * Runs the roadside evidence-capture screen: the camera surface view takes up to three photos,
 * each press records a capture time, and a thumbnail grid shows the shared Constant.tempImages
 * paths with a delete button on each. After the first photo, a handler-driven counter shows
 * elapsed seconds. When the surface view reports the capture done through its callback, a dialog
 * offers submit or retake. Submit builds a BlePrintBean from the intent extras, the location
 * values in Constant, the three image paths and the three capture times, inserts it, and opens the
 * next screen. goback and onDestroy both release the camera, location client and orientation
 * listener, and clear Constant.tempImages.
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
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.example.bjeverboxtest.UI.IlleaglCameraSurfaceView;
import com.example.bjeverboxtest.bean.BlePrintBean;
import com.example.bjeverboxtest.bean.LoginBean;
import com.example.bjeverboxtest.bean.SceneRequestBean;
import com.example.bjeverboxtest.constant.Constant;
import com.example.bjeverboxtest.greendao.BlePrintBeanUtils;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class IllegalCameraActivity extends BaseActivity implements View.OnClickListener {
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;
    private String unicode;
    private String carnumber;
    private String carcolorselect;
    private String cartypeselect;
    private String numcolorselect;
    private String streetInCode;
    private String streetNoCode;
    private String wfsj;
    private String carcolorshowselect;
    private String numcolorshowselect;
    private String cartypeshowselect;
    private String dyrId;
    private String dyrCode;
    private String dyr;
    private String intentHPHM;
    private String intentXH;
    private String intentWFDD;
    private String intentWFSJ1;
    private String intentZPSTR1;
    private String intentZPSTR2;
    private String intentZPSTR3;
    public int count;

    /**
     * Maximum number of photos per record; photoGraph refuses further captures once the surface
     * view holds this many paths.
     */
    private final int IMAGENUM = 3;
    private BaseQuickAdapter<String> popAdapter;
    private boolean photoIsJump = false;
    /**
     * Set by the surface view's setText callback with the recognised plate text.
     */
    private String carNumberStr = "";
    private SceneRequestBean sceneRequestBean = new SceneRequestBean();

    private TextView tv_illegal_carno;
    private MyGridView gv_illegalphoto;
    private TextView tv_illegal_history, tv_illegal_timer, tv_illegal_history2, tv_illegal_timer2;
    private OrientationEventListener mOrientationListener;
    /**
     * Capture times kept index-aligned with Constant.tempImages: the delete button removes the
     * same index from both lists, and savesql reads entries 0 to 2 of each.
     */
    private List<String> imgTimeList = new ArrayList<>();
    private ImageView iv_illegal_takepicture2, iv_illegal_takepicture;
    /**
     * Chooses which of the two timer labels photoGraph shows; the other one is hidden.
     */
    private boolean isTimer = true;
    private ArrayList<LoginBean.Road> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ShareUtils shareUtils;
    private IlleaglCameraSurfaceView csv_illegal;
    private FrameLayout fl_illegal_take_photo2;
    private FrameLayout fl_illegal_take_photo;
    private MyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is applied before the layout is attached through onCreateView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        super.onCreateView(R.layout.activity_illegal_camera);
        // Seeds the configuration orientation so it holds a value before the sensor listener first
        // reports.
        this.getResources().getConfiguration().orientation = Configuration.ORIENTATION_PORTRAIT;//先将设置方向
        mOrientationListener = new OrientationEventListener(IllegalCameraActivity.this,
                SensorManager.SENSOR_DELAY_NORMAL) {

            // Only readings inside four 20-degree bands change the orientation value; anything
            // between them keeps the last one. For example, 355 gives portrait, 90 gives
            // landscape, and 45 leaves the value unchanged. The bands around 180 and 270 write the
            // raw values 3 and 4 as they stand.
            @Override
            public void onOrientationChanged(int rotation) {
                if (rotation == ORIENTATION_UNKNOWN) {
                    return;
                }

                if ((rotation > 350) || (rotation < 10)) {
                    getResources().getConfiguration().orientation = Configuration.ORIENTATION_PORTRAIT;
                } else if ((rotation > 80) && (rotation < 100)) {
                    getResources().getConfiguration().orientation = Configuration.ORIENTATION_LANDSCAPE;
                } else if ((rotation > 170) && (rotation < 190)) {
                    getResources().getConfiguration().orientation = 3;
                } else if ((rotation > 260) && (rotation < 280)) {
                    getResources().getConfiguration().orientation = 4;
                }
            }
        };
        // The listener is enabled only when a sensor can report orientation; otherwise the value
        // stays portrait.
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        }
    }


    @Override
    protected void findWidgets() {
        tv_illegal_carno = (TextView) findView(R.id.tv_illegal_carno);
        iv_illegal_takepicture = (ImageView) findView(R.id.iv_illegal_takepicture);
        csv_illegal = (IlleaglCameraSurfaceView) findView(R.id.csv_illegal);
        gv_illegalphoto = (MyGridView) findView(R.id.gv_illegalphoto);
        tv_illegal_history = (TextView) findView(R.id.tv_illegal_history);
        fl_illegal_take_photo = (FrameLayout) findView(R.id.fl_illegal_take_photo);
        fl_illegal_take_photo2 = (FrameLayout) findView(R.id.fl_illegal_take_photo2);
        iv_illegal_takepicture2 = (ImageView) findView(R.id.iv_illegal_takepicture2);
        tv_illegal_history2 = (TextView) findView(R.id.tv_illegal_history2);
        tv_illegal_timer = (TextView) findView(R.id.tv_illegal_timer);
        tv_illegal_timer2 = (TextView) findView(R.id.tv_illegal_timer2);
    }

    @Override
    protected void initComponent() {
        // Any missing extra is stored as null, and savesql copies these values into the saved
        // record unchanged.
        Intent intent = getIntent();
        unicode = intent.getStringExtra("unicode");
        carnumber = intent.getStringExtra("carnumber");
        carcolorselect = intent.getStringExtra("carcolorselect");
        cartypeselect = intent.getStringExtra("cartypeselect");
        numcolorselect = intent.getStringExtra("numcolorselect");
        streetInCode = intent.getStringExtra("streetInCode");
        streetNoCode = intent.getStringExtra("streetNoCode");
        wfsj = intent.getStringExtra("wfsj");
        carcolorshowselect = intent.getStringExtra("csysmc");
        numcolorshowselect = intent.getStringExtra("hpysmc");
        cartypeshowselect = intent.getStringExtra("cllxmc");
        dyrId = intent.getStringExtra("dyrId");
        dyrCode = intent.getStringExtra("dyrCode");
        dyr = intent.getStringExtra("dyr");
        initPopData();
        initPhotoData();
        shareUtils = new ShareUtils(this, "DATA_POSITION");
        // Gives the surface view this activity as its context before any capture happens.
        csv_illegal.setmContext(this);
    }

    private void initPhotoData() {

        adapter = new MyAdapter();
        gv_illegalphoto.setAdapter(adapter);
    }

    private void initPopData() {
        popAdapter = new BaseQuickAdapter<String>(this, R.layout.my_spinner_item) {
            @Override
            public void convert(BaseViewHolder holder, String item, int position) {
                holder.setText(R.id.tv_illegal_pop_item, item);
            }
        };
    }

    @Override
    protected void initListener() {
        iv_illegal_takepicture.setOnClickListener(this);
        iv_illegal_takepicture2.setOnClickListener(this);
        tv_illegal_history.setOnClickListener(this);
        tv_illegal_history2.setOnClickListener(this);
        // The surface view drives the flow through this callback: plate text arrives in setText, a
        // finished capture in photo, and each new picture in onTakePic.
        csv_illegal.setOnEventSendCallback(new IlleaglCameraSurfaceView.OnEventSendCallback() {
            @Override
            public void setText(String str, String carNumber) {
                carNumberStr = carNumber;
                // Passes false to setInitKernal after storing the plate text.
                csv_illegal.setInitKernal(false);
            }

            @Override
            public void photo() {
                MobclickAgent.onEvent(IllegalCameraActivity.this, "Yw_wt_qr");
                showNextDialog();
            }

            @Override
            public void onTakePic() {
                // Redraws the grid so that MyAdapter rereads Constant.tempImages and shows the new
                // thumbnail.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The two camera buttons and the two history links each do the same thing, so whichever
        // copy is on screen works.
        switch (v.getId()) {
            case R.id.iv_illegal_takepicture:
            case R.id.iv_illegal_takepicture2:
                photoGraph();
                break;
            case R.id.tv_illegal_history:
            case R.id.tv_illegal_history2:
                MobclickAgent.onEvent(IllegalCameraActivity.this, "Yw_wt_ls");
                IntentUtils.startAty(IllegalCameraActivity.this, IllegalSceneUploadActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 拍照
     */
    private void photoGraph() {
        // The capture is attempted only while the surface view reports fewer than three paths. Its
        // time is appended at the moment of the press, so imgTimeList grows in step with the
        // photos.
        if (csv_illegal.getImgPaths().size() < IMAGENUM) {
            csv_illegal.takePicture();
            imgTimeList.add(TimeUtils.getCurrentDate());

            // If fewer than two paths are reported after the capture call, the counter restarts at
            // 1 and ticks each second. Removing pending callbacks first stops two runnable chains
            // from running at once, which would advance the count twice per second. Otherwise the
            // counter is stopped and its visible label is hidden.
            if (csv_illegal.getImgPaths().size() < 2) {
                recLen = 1;
                tv_illegal_timer.setText("1");
                tv_illegal_timer2.setText("1");
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 1000); // 开始计时器
                if (isTimer) {
                    tv_illegal_timer.setVisibility(View.VISIBLE);
                    tv_illegal_timer2.setVisibility(View.GONE);
                } else {
                    tv_illegal_timer.setVisibility(View.GONE);
                    tv_illegal_timer2.setVisibility(View.VISIBLE);
                }
            } else {
                recLen = 1;
                handler.removeCallbacks(runnable);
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

        Log.i("------debug------", "------onDestroy-------");
        // Stops the one-second runnable so it does not keep touching the labels after the screen
        // is gone.
        handler.removeCallbacks(runnable);

        // Each resource is set to null after release, so when goback has already cleaned up before
        // finish, these blocks are skipped.
        if (csv_illegal != null) {
            csv_illegal.onDestroy();
            csv_illegal.releaseCamera();
            csv_illegal = null;
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();//销毁定位客户端。
            mLocationClient = null;
        }

        if (mOrientationListener != null){
            mOrientationListener.disable();
            mOrientationListener = null;
        }


        // Clearing the shared list keeps old photos out of the next capture session and out of any
        // adapter that reads it.
        Constant.tempImages.clear();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The surface view can already be null here after goback, hence the check.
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
    protected void onFainal(VolleyError volleyError, String flag) {
    }

    @Override
    protected void showErrorMessage(Integer errCode, String sErrMessage, String json) {
        ToastUtils.custom(sErrMessage);
    }

    /**
     * The dialog cannot be cancelled by back or outside touch, so the user must pick submit or
     * retake.
     */
    public void showNextDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog_Loading);
        View view = View.inflate(this, R.layout.dialog_delete_illegal2, null);
        TextView tv_illegal_title = (TextView) view.findViewById(R.id.tv_delete_illegal_title);
        TextView tv_illegal_okok = (TextView) view.findViewById(R.id.tv_delete_illegal_ok);
        TextView tv_illegal_cencle = (TextView) view.findViewById(R.id.tv_delete_illegal_cencle);
        tv_illegal_title.setText("请选择提交或者重新取证");
        tv_illegal_okok.setText("提交");
        tv_illegal_cencle.setText("重新取证");
        tv_illegal_okok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit saves the record first, then opens the printing screen when the
                // preference "isopendisting" is true, which is also the default when unset, or the
                // bill screen otherwise. It then finishes this screen.
                photoIsJump = true;
                savesql();
                dialog.dismiss();
                if (PreferUtils.getBoolean("isopendisting", true)) {
                    IntentUtils.startAty(IllegalCameraActivity.this, PrintingActivity.class);
                } else {
                    IntentUtils.startAty(IllegalCameraActivity.this, IllegalBillActivity.class);
                }
                IllegalCameraActivity.this.finish();
            }
        });

        tv_illegal_cencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retake only closes the dialog; the photos, times and counter stay as they are,
                // and individual photos are removed from the grid.
                photoIsJump = false;
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    //存入数据库
    private void savesql() {
        String currentFormat = "yyyy-MM-dd HH:mm:dd";
        StringUtils.getDatetime(currentFormat);
        // Precondition: Constant.tempImages and imgTimeList each hold at least three entries,
        // because indexes 0 to 2 are read below. The address and GPS values come from whatever the
        // location listener last wrote to Constant.
        BlePrintBean blePrintBean = new BlePrintBean();
        blePrintBean.setUnicode(unicode);
        blePrintBean.setCllx(cartypeselect);
        blePrintBean.setCsys(carcolorselect);
        blePrintBean.setHpys(numcolorselect);
        blePrintBean.setHphm(carnumber);
        blePrintBean.setRoadMessage(streetInCode);
        blePrintBean.setCustomRoad(streetNoCode);
        blePrintBean.setWfsj(wfsj);
        blePrintBean.setWfdd(Constant.mainLocationAddress);
        blePrintBean.setGps(Constant.mainLocationGPS);
        blePrintBean.setImgone(Constant.tempImages.get(0));
        blePrintBean.setImgtwo(Constant.tempImages.get(1));
        blePrintBean.setImgthree(Constant.tempImages.get(2));
        blePrintBean.setImg_type("jpg");
        blePrintBean.setStatus("0");
        blePrintBean.setWfsj1(imgTimeList.get(0));
        blePrintBean.setWfsj2(imgTimeList.get(1));
        blePrintBean.setWfsj3(imgTimeList.get(2));
        blePrintBean.setHpysmc(numcolorshowselect);
        blePrintBean.setCllxmc(cartypeshowselect);
        blePrintBean.setCsysmc(carcolorshowselect);
        blePrintBean.setDy_police_id(dyrId);
        blePrintBean.setDy_jybh(dyrCode);
        blePrintBean.setDyr(dyr);
        // The save time reuses the wfsj extra passed in by the caller, not the capture times.
        blePrintBean.setSaveTime(wfsj);
        // The record is written with status "0" through BlePrintBeanUtils.
        BlePrintBeanUtils.insert(blePrintBean);
    }

    /**
     * Shows the scene tip text, and the preference key "firstTipscene" is written only when the
     * checkbox is ticked on close.
     */
    private void firstShowDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog_Loading);
        View view = View.inflate(this, R.layout.dialog_first_showillegal, null);
        TextView tv_dialog_firstillegal = (TextView) view.findViewById(R.id.tv_dialog_firstillegal);
        TextView tv_first_tiptext = (TextView) view.findViewById(R.id.tv_first_tiptext);
        tv_first_tiptext.setText(R.string.scene_first_text);
        CheckBox cb_illegal_discern = (CheckBox) view.findViewById(R.id.cb_illegal_discern);
        tv_dialog_firstillegal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cb_illegal_discern.isChecked()) {
                    PreferUtils.put("firstTipscene", "firstTipscene");
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onBackPressed() {

        Log.i("------debug------", "------onBackPressed-------");

        goback();
    }

    @Override
    public void onBackClick(View v) {
        goback();
    }

    /**
     * Cleanup mirrors onDestroy so the camera is released before finish. Nulling the fields lets
     * the later onDestroy skip the same work.
     */
    private void goback() {
        if (csv_illegal != null) {
            csv_illegal.onDestroy();
            csv_illegal.releaseCamera();
            csv_illegal = null;
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();//销毁定位客户端。
            mLocationClient = null;
        }
        if (mOrientationListener != null){
            mOrientationListener.disable();
            mOrientationListener = null;
        }

        Constant.tempImages.clear();
        finish();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    private int recLen = 1;
    Handler handler = new Handler();
    /**
     * Each run adds one to recLen, shows it on both labels, and reschedules itself one second
     * later. Three ticks after a restart the labels read 4. It stops only through removeCallbacks.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            recLen++;
            tv_illegal_timer.setText("" + recLen);
            tv_illegal_timer2.setText("" + recLen);
            // handler自带方法实现定时器
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * The handling in goback, onDestroy and the location listener below each checks this field for
     * null before use.
     */
    private AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            double latitude = 0.00, longitude = 0.00;
            String streetNo = "";
            String street = "";
            if (location != null) {
                street = location.getStreet();
                streetNo = location.getStreetNum();
                String aoiNmae = location.getAoiName();
                Constant.mainLocationAddress = street + streetNo + aoiNmae;
                longitude = location.getLongitude();
                latitude = location.getLatitude();
                Constant.mainLocationGPS = longitude + "," + latitude;
                if (mLocationClient != null) {
                    // Reports the fix together with the JYBH preference, which defaults to an
                    // empty string, and the current time.
                    ProxyUtils.getHttpProxy().savePolicePosition(IllegalCameraActivity.this, PreferUtils.getString("JYBH", ""), Constant.mainLocationGPS, TimeUtils.getCurrentDate());
                }
                // Stopping after a non-null fix means each start of the client produces one
                // report.
                mLocationClient.stopLocation();
            }
        }
    };

    //内部类
    class MyAdapter extends BaseAdapter {
        /**
         * Backed directly by the shared Constant.tempImages list, so the grid reflects any change
         * the surface view or the delete button makes after notifyDataSetChanged.
         */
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Standard holder reuse: the inflated row's views are looked up once and kept in its
            // tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(IllegalCameraActivity.this).inflate(R.layout.item_photoillegal, null);
                holder.img = (ImageView) convertView.findViewById(R.id.iv_illegalphoto_img);
                holder.close = (ImageView) convertView.findViewById(R.id.iv_illegalphoto_close);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String item = Constant.tempImages.get(position);
            holder.img.setImageURI(Uri.parse(Constant.tempImages.get(position)));

            // The position is captured when the row is bound. The bounds check skips a tap on a
            // stale row after the list has shrunk.
            holder.close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position < Constant.tempImages.size()) {
                        // Deletes the file, then removes the same index from both lists so the
                        // paths and times stay aligned. For example, with three photos, deleting
                        // index 1 moves the third photo and its time to index 1.
                        FileUtils.delFile(Constant.tempImages.get(position));
                        Constant.tempImages.remove(position);
                        imgTimeList.remove(position);
                        iv_illegal_takepicture.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                        // Once no photos remain, the counter is hidden and reset to 1, so the next
                        // capture starts timing afresh.
                        if (Constant.tempImages.size() <= 0) {
                            tv_illegal_timer.setVisibility(View.GONE);
                            tv_illegal_timer2.setVisibility(View.GONE);
                            recLen = 1;
                            handler.removeCallbacks(runnable);
                        }
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Holds one thumbnail view and its delete button for a recycled grid row.
     */
    private class ViewHolder {
        ImageView img;
        ImageView close;
    }
}
