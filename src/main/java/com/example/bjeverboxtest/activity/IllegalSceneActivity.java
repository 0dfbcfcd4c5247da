/*
 * Runs the on-scene enforcement capture screen. A camera surface view recognizes plates and takes
 * photos, and a grid shows the paths in the shared Constant.tempImages list. Each shutter press
 * records a timestamp in imgTimeList and may restart a one-second counter driven by handler. When
 * the view calls photo(), a dialog offers to keep shooting or jump to editing. Either choice runs
 * saveClick, which stores one NowWfEntity built from three photos, three times, the plate, the
 * officer preferences and the last AMap fix, then resets that state. An orientation listener swaps
 * portrait and landscape controls, and goback and onDestroy release the camera, location client
 * and listener.
 */
package com.example.bjeverboxtest.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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
import com.example.baselibrary.util.AMapUtil;
import com.example.baselibrary.util.FileUtils;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ShareUtils;
import com.example.baselibrary.util.TimeUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.UI.IlleaglSceneSurfaceView;
import com.example.bjeverboxtest.bean.LoginBean;
import com.example.bjeverboxtest.bean.NowWfEntity;
import com.example.bjeverboxtest.bean.SceneRequestBean;
import com.example.bjeverboxtest.constant.Constant;
import com.example.bjeverboxtest.greendao.IllegalNowUtils;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *  功能：现场执法
 */

public class IllegalSceneActivity  extends BaseActivity implements View.OnClickListener{


    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;

    private TextView tv_illegal_carno;
    private ImageView iv_illegal_takepicture;
    private IlleaglSceneSurfaceView csv_illegal;
    private MyGridView gv_illegalphoto;
    private MyAdapter adapter;
    private TextView tv_illegal_history;
    private OrientationEventListener mOrientationListener;
    private ShareUtils shareUtils;
    private FrameLayout fl_illegal_take_photo;
    private FrameLayout fl_illegal_take_photo2;
    private ImageView iv_illegal_takepicture2;
    private TextView tv_illegal_history2;
    private final int IMAGENUM = 3;
    public int count;
    /**
     * Set by the dialog button just before saveClick runs; when true, saveClick opens the edit
     * screen with the id of the record it just inserted.
     */
    private boolean photoIsJump = false;
    private ExecutorService executorService;
    /**
     * Holds the last plate reported by the surface view callback. saveClick writes it into the
     * record and resets it to "", so a set saved with no recognition carries an empty plate.
     */
    private String carNumberStr = "";
    private SceneRequestBean sceneRequestBean = new SceneRequestBean();
    /**
     * Holds one capture time per shutter press, in press order. saveClick reads indices 0 to 2, so
     * it needs three entries. With fewer, get throws, the catch in saveClick swallows it, and no
     * record is stored.
     */
    private List<String> imgTimeList = new ArrayList<>();
    private TextView tv_illegal_timer;
    private TextView tv_illegal_timer2;
    /**
     * True while the portrait control set is shown and false in landscape; photoGraph uses it to
     * pick which of the two timer labels to show.
     */
    private boolean isTimer = true;
    /**
     * Seconds shown on the timer, reset to 1 whenever counting stops or restarts; a value above 1
     * means the counter has ticked at least once.
     */
    private int recLen = 1;
    private String intentWFDD;
    private String intentWFSJ1;
    private String intentHPHM;
    private String intentXH;
    private String intentZPSTR1;
    private String intentZPSTR2;
    private String intentZPSTR3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set before the layout is attached, so the camera preview gets the whole
        // screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Starts the key copy on a background thread so the UI setup below is not blocked by file
        // I/O.
        copyDataBase();

        super.onCreateView(R.layout.activity_illegal_scene);

        // Starts the configuration in portrait to match the portrait control set the screen begins
        // with.
        getResources().getConfiguration().orientation = Configuration.ORIENTATION_PORTRAIT;
        // Only the bands around 0° and 270° change the requested orientation and swap the
        // controls. The 90° and 180° bands only write a value into the configuration.
        mOrientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int rotation) {
                // Sensor readings can still arrive after the activity is destroyed, when the views
                // and the camera view have already been released.
                if (isDestroyed()) {
                    return;
                }
                // ORIENTATION_UNKNOWN is reported when the device lies flat and no tilt can be
                // measured.
                if (rotation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return;
                }
                // Upright is a 20° window that wraps through 360. For example, 355 and 5 both
                // match, but 10 and 350 do not.
                if (rotation > 350 || rotation < 10) {
                    getResources().getConfiguration().orientation = Configuration.ORIENTATION_PORTRAIT;
                    IllegalSceneActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    Log.i("------debug------", "------setSurfaceOrientation-------");
                    if(csv_illegal!=null){
                        csv_illegal.setSurfaceOrientation();
                    }
                    // Portrait grid shows the three photos on a single row.
                    gv_illegalphoto.setNumColumns(3);
                    isTimer = true;
                    // The portrait timer is shown again only if the counter has already ticked, so
                    // an idle timer stays hidden after rotation.
                    if(recLen>1){
                        tv_illegal_timer.setVisibility(View.VISIBLE);
                        tv_illegal_timer2.setVisibility(View.GONE);
                    }
                    fl_illegal_take_photo.setVisibility(View.VISIBLE);
                    fl_illegal_take_photo2.setVisibility(View.GONE);
                } else if (rotation > 80 && rotation < 100) {
                    getResources().getConfiguration().orientation = Configuration.ORIENTATION_LANDSCAPE;
                } else if (rotation > 170 && rotation < 190) {
                    getResources().getConfiguration().orientation = 3;
                } else if (rotation > 260 && rotation < 280) {
                    getResources().getConfiguration().orientation = 4;
                    IllegalSceneActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    csv_illegal.setSurfaceOrientation();
                    fl_illegal_take_photo.setVisibility(View.GONE);
                    fl_illegal_take_photo2.setVisibility(View.VISIBLE);
                    gv_illegalphoto.setNumColumns(6);
                    isTimer = false;
                    if(recLen>1){
                        tv_illegal_timer2.setVisibility(View.VISIBLE);
                        tv_illegal_timer.setVisibility(View.GONE);
                    }
                }
            }
        };
        // On devices without an orientation sensor the listener stays off and the screen keeps its
        // portrait controls.
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        }
    }

    //将assets中的lpr.key复制到外部存储根目录
    public void copyDataBase() {
        // The executor is created lazily on first use and shut down in onDestroy, which also
        // interrupts a copy still running.
        if (executorService == null) {
            executorService = Executors.newSingleThreadScheduledExecutor();
        }
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                String destinationFolder = Environment.getExternalStorageDirectory().toString();
                String keyFilePath = destinationFolder + "/lpr.key";
                InputStream keyFileStream;
                OutputStream myOutput;
                byte[] keyBuffer;
                File destinationFile = new File(keyFilePath);
                // Any existing file at the destination is removed first, so the asset always
                // replaces an older copy.
                if (destinationFile.exists()) {
                    destinationFile.delete();
                }
                try {
                    keyFileStream = getAssets().open("lpr.key");
                    myOutput = new FileOutputStream(keyFilePath);
                    keyBuffer = new byte[1024];
                    int length=0;
                    // Copies in 1 KB chunks until read returns -1 at the end of the asset.
                    while((length=keyFileStream.read(keyBuffer))>0){
                        myOutput.write(keyBuffer,0,length);
                    }
                    myOutput.flush();
                    myOutput.close();
                    keyFileStream.close();
                } catch (Exception e) {
                    System.out.println("lpr.keyis not found");
                }
            }
        });
    }


    @Override
    protected void onFainal(VolleyError error, String flag) {

    }

    @Override
    protected void findWidgets() {
        tv_illegal_carno = (TextView) findView(R.id.tv_illegal_carno);
        iv_illegal_takepicture = (ImageView) findView(R.id.iv_illegal_takepicture);
        csv_illegal = (IlleaglSceneSurfaceView) findView(R.id.csv_illegal);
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
        // Uses the same preference key that firstShowDialog stores when its checkbox is ticked.
        if (AMapUtil.isAgainTip("firstTipscene")) {
            firstShowDialog();
        }
        initPopData();
        initPhotoData();
        // Starts a one-shot location request whose result fills the address and GPS used later by
        // saveClick.
        initAmapLocation();
        shareUtils = new ShareUtils(this, "DATA_POSITION");
        csv_illegal.setmContext(this);
    }

    private void initPhotoData() {
        adapter = new MyAdapter();
        gv_illegalphoto.setAdapter(adapter);
    }

    private void initPopData() {
        // Binds each string item to the tv_illegal_pop_item text view of my_spinner_item.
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

        // The surface view drives the flow through these callbacks: a plate recognition, a prompt
        // to save the current set, and a finished capture.
        csv_illegal.setOnEventSendCallback(new IlleaglSceneSurfaceView.OnEventSendCallback() {
            @Override
            public void setText(String JCJGMS,String carNumber) {
                    // The plate is kept for saveClick. saveClick passes true back to setInitKernal
                    // after a successful insert.
                    carNumberStr = carNumber;
                    csv_illegal.setInitKernal(false);
                    ToastUtils.custom("已识别车牌："+carNumber);
            }

            @Override
            public void photo() {
                MobclickAgent.onEvent(IllegalSceneActivity.this,"Yw_wt_qr");
                showNextDialog();
            }

            @Override
            public void onTakePic() {
               // Redraws the grid from Constant.tempImages so the new photo appears.
               adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Portrait and landscape shutter buttons share one path, so the three-photo limit and
            // timer logic apply to both.
            case R.id.iv_illegal_takepicture:
            case R.id.iv_illegal_takepicture2:
                  photoGraph();
                break;
            case R.id.tv_illegal_history:
            case R.id.tv_illegal_history2:
                // Logs a Umeng event and then opens the upload history screen.
                MobclickAgent.onEvent(this,"Yw_wt_ls");
                IntentUtils.startAty(this,IllegalSceneUploadActivity.class);
                break;
            default:
                break;
        }
    }

    private void photoGraph() {
        // Caps a set at three photos, counted from the surface view's own path list; a further
        // press only shows a toast.
        if(csv_illegal.getImgPaths().size()<3){
            csv_illegal.takePicture();
            // The time is taken when the button is pressed, so the entries line up with press
            // order rather than with when the file is written.
            imgTimeList.add(TimeUtils.getCurrentDate());
            // The count is read again after takePicture. Below two, the counter restarts from 1;
            // otherwise the counter stops and its visible label is hidden.
            if(csv_illegal.getImgPaths().size()<2){
                recLen = 1;
                tv_illegal_timer.setText("1");
                tv_illegal_timer2.setText("1");
                // Removing pending callbacks before posting keeps a single runnable alive, so
                // repeated presses do not make the counter tick twice a second.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable,1000);
                if(isTimer){
                    tv_illegal_timer.setVisibility(View.VISIBLE);
                    tv_illegal_timer2.setVisibility(View.GONE);
                }else{
                    tv_illegal_timer.setVisibility(View.GONE);
                    tv_illegal_timer2.setVisibility(View.VISIBLE);
                }
            }else{
                recLen = 1;
                handler.removeCallbacks(runnable);
                if(isTimer){
                    tv_illegal_timer.setVisibility(View.GONE);
                }else{
                    tv_illegal_timer2.setVisibility(View.GONE);
                }
            }
        }else{
            ToastUtils.custom("已拍摄3张照片");
        }
    }

    private void saveClick() {
        try {
            // Officer number and name come from the "DATA_POSITION" preferences opened in
            // initComponent.
            String jybh = shareUtils.getString("JYBH");
            String xm = shareUtils.getString("XM");
            MobclickAgent.onEvent(this,"Yw_wt_ls_sb");
            NowWfEntity nowWfEntity = new NowWfEntity();
            // The record id is derived from the current time; it is later passed to the edit
            // screen as the "data" extra.
            nowWfEntity.setId(TimeUtils.getCurrentTimes());
            nowWfEntity.setIsCheck(0);
            nowWfEntity.setJybh(jybh);
            nowWfEntity.setJy_name(xm);
            nowWfEntity.setCarNum(carNumberStr);
            // Address and GPS are whatever the location listener last stored in Constant; if no
            // fix has arrived yet, they hold Constant's earlier values.
            nowWfEntity.setAddress(Constant.mainLocationAddress);
            nowWfEntity.setGps(Constant.mainLocationGPS);
            // Needs three image paths. With fewer, get throws before the insert, and none of the
            // reset steps below run.
            nowWfEntity.setImgone(Constant.tempImages.get(0));
            nowWfEntity.setImgtwo(Constant.tempImages.get(1));
            nowWfEntity.setImgthree(Constant.tempImages.get(2));
            nowWfEntity.setImg_type("jpg");
            nowWfEntity.setStatus("0");
            nowWfEntity.setTime1(imgTimeList.get(0));
            nowWfEntity.setTime2(imgTimeList.get(1));
            nowWfEntity.setTime3(imgTimeList.get(2));
            IllegalNowUtils.insert(nowWfEntity);
            // After the insert, the plate, photo list and grid are reset so the next set starts
            // empty.
            csv_illegal.setInitKernal(true);
            carNumberStr = "";
            Constant.tempImages.clear();
            adapter.notifyDataSetChanged();
            if (photoIsJump) {
                // 跳转
                Intent intent = new Intent(IllegalSceneActivity.this, IllegalSceneEditeActivity.class);
                intent.putExtra("data", nowWfEntity.getId());
                intent.putExtra("illegalSceneFrom", "IllegalSceneActivity");
                intent.putExtra("uploadListType",false);
                startActivity(intent);
            }
            // Timestamps are cleared on both dialog choices, after the optional navigation, ready
            // for the next set's three presses.
            imgTimeList.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    protected void onDestroy() {
        Log.i("------debug------", "------onDestroy-------");
        // shutdownNow interrupts a key copy still in progress, and the field is nulled so
        // copyDataBase would build a new executor.
        if(executorService!=null&&!executorService.isShutdown()){
            executorService.shutdownNow();
            executorService = null;
        }
        // goback may already have released the camera and location client and nulled the fields,
        // so these checks skip a second release.
        if(csv_illegal!=null){
            csv_illegal.onDestroy();
            csv_illegal.releaseCamera();
            csv_illegal = null;
        }
        if(mLocationClient!=null){
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        if (mOrientationListener != null) {
            mOrientationListener.disable();
            mOrientationListener = null;
        }
        // Clears the static photo list so a later visit does not show this session's photos.
        Constant.tempImages.clear();
        // Stops the counter so the runnable cannot update the timer labels after the activity is
        // gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }


    //拍照计时，每秒加一
    Handler handler=new Handler();
    /**
     * Reposts itself every second. Only removeCallbacks stops it, so each stop point in
     * photoGraph, the close button and onDestroy must call it.
     */
    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            recLen++;
            tv_illegal_timer.setText(recLen+"");
            tv_illegal_timer2.setText(recLen+"");
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * Caches the photo and close-button views of a recycled grid cell so getView does not search
     * for them again.
     */
    private class ViewHolder {
        ImageView img;
        ImageView close;
    }

    /**
     * Rows mirror Constant.tempImages in order, and the item id is just the position.
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return Constant.tempImages.size();
        }
        @Override
        public Object getItem(int item) {
            return Constant.tempImages.get(item);
        }
        @Override
        public long getItemId(int id) {
            return id;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(IllegalSceneActivity.this).inflate(R.layout.item_photoillegal, null);
                holder.img = (ImageView) convertView.findViewById(R.id.iv_illegalphoto_img);
                holder.close = (ImageView) convertView.findViewById(R.id.iv_illegalphoto_close);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String path = Constant.tempImages.get(position);
            holder.img.setImageURI(Uri.parse(Constant.tempImages.get(position)));
            // The listener captures the bind-time position, and it is rebuilt on every getView, so
            // after notifyDataSetChanged each cell refers to its current index.
            holder.close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The guard skips a tap whose position no longer exists after an earlier
                    // removal shrank the list.
                    if(position < Constant.tempImages.size()){
                        FileUtils.delFile(Constant.tempImages.get(position));
                        // Removes the photo's timestamp at the same index, clamped to the last
                        // entry. For example, with three photos and two times, deleting position 2
                        // removes time index 1.
                        Constant.tempImages.remove(position);imgTimeList.remove(Math.min(position, imgTimeList.size() - 1));
                        iv_illegal_takepicture.setVisibility(View.VISIBLE);
                        IllegalSceneActivity.this.adapter.notifyDataSetChanged();
                        // When the last photo is removed, both timer labels hide and the counter
                        // resets, as before the first shot.
                        if(Constant.tempImages.size()<=0){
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

    @Override
    protected void showErrorMessage(Integer code, String msg, String flag) {
        ToastUtils.custom(msg);
    }


    /**
     * Both buttons save the current set through saveClick. They differ only in photoIsJump, which
     * decides whether the edit screen opens. The dialog cannot be dismissed any other way.
     */
    public void showNextDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog_Loading);
        View view = View.inflate(this, R.layout.dialog_delete_illegal, null);
        TextView tv_delete_illegal_title = (TextView) view.findViewById(R.id.tv_delete_illegal_title);
        TextView tv_delete_illegal_ok = (TextView) view.findViewById(R.id.tv_delete_illegal_ok);
        TextView tv_delete_illegal_cencle = (TextView) view.findViewById(R.id.tv_delete_illegal_cencle);
        tv_delete_illegal_title.setText("请选择继续拍照或者跳转编辑");
        tv_delete_illegal_ok.setText("跳转编辑");
        tv_delete_illegal_cencle.setText("继续拍照");
        tv_delete_illegal_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoIsJump = true;
                saveClick();
                dialog.dismiss();
            }
        });
        tv_delete_illegal_cencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoIsJump = false;
                // 保存到本地数据库
                saveClick();
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }
    /**
     * Shows the first-use tip. Ticking the checkbox before confirming stores the key that
     * initComponent checks through AMapUtil.isAgainTip.
     */
    private void firstShowDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog_Loading);
        View view = View.inflate(this, R.layout.dialog_first_showillegal, null);
        TextView tv_dialog_firstillegal = (TextView) view.findViewById(R.id.tv_dialog_firstillegal);
        TextView tv_first_tiptext = (TextView) view.findViewById(R.id.tv_first_tiptext);
        tv_first_tiptext.setText(R.string.scene_first_text);
        final CheckBox cb_illegal_discern = (CheckBox) view.findViewById(R.id.cb_illegal_discern);
        tv_dialog_firstillegal.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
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

    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Error code 0 means a successful fix; failed fixes leave the stored address and GPS
            // unchanged.
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                // The address is street, street number and area name joined with no separator, and
                // GPS is stored as "longitude,latitude".
                Constant.mainLocationAddress = amapLocation.getStreet() + amapLocation.getStreetNum() + amapLocation.getAoiName();
                Constant.mainLocationGPS = amapLocation.getLongitude() + "," + amapLocation.getLatitude();
                // The fix is reported to the server under the officer number, then location is
                // stopped, so a fix that arrives after goback nulled the client is neither
                // reported nor stopped.
                if(mLocationClient!=null){
                    ProxyUtils.getHttpProxy().savePolicePosition(IllegalSceneActivity.this, PreferUtils.getString("JYBH", ""), Constant.mainLocationGPS, TimeUtils.getCurrentDate());
                    mLocationClient.stopLocation();
                }
            }
        }
    };
    private AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * High-accuracy, one-shot and with caching off, so the stored fix is fresh for this screen and
     * not a cached result.
     */
    private void initAmapLocation(){
        mLocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setInterval(5000);
        mLocationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        //启动定位
        mLocationClient.startLocation();
    }

    private ArrayList<LoginBean.Road> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private BaseQuickAdapter<String> popAdapter;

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
     * Releases the camera, location client and orientation listener and nulls them before finish,
     * so onDestroy only shuts the executor and stops the timer.
     */
    private void goback() {
        if(csv_illegal!=null){
            csv_illegal.onDestroy();
            csv_illegal.releaseCamera();
            csv_illegal = null;
        }
        if(mLocationClient!=null){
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

    @Override
    protected void onResume() {
        super.onResume();
        // Lifecycle calls go to the camera view only while it exists; after goback it is null and
        // they are skipped.
        if(csv_illegal!=null){
            csv_illegal.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(csv_illegal!=null){
            csv_illegal.onPause();
        }
    }

}
