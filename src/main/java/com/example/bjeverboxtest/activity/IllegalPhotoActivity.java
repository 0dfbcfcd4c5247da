/*
 * Runs a camera screen on which a vehicle is photographed, a vehicle type, a violation code and a
 * road from the login data are picked, and the report is saved locally. The camera view fills the
 * shared Constant.tempImages path list. This activity keeps the matching capture times in
 * imgTimeList, and the grid adapter reads the same shared list. Road search filters loginBean's
 * roads by a keyword into two parallel lists that feed a two-level picker; the picker's choice
 * sets the coded and plain street strings. Submitting needs a picked road, at least three photos
 * and a violation code; saveClick then inserts an IllegalCarEntity and clears the photo state. A
 * one-shot location fix fills the shared address and GPS fields that the saved record uses.
 */
package com.example.bjeverboxtest.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.SensorManager;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.VolleyError;
import com.bigkoo.pickerview.OptionsPickerView;
import com.example.baselibrary.JCameraView.StringUtils;
import com.example.baselibrary.UI.MyGridView;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.base.BaseQuickAdapter;
import com.example.baselibrary.base.BaseViewHolder;
import com.example.baselibrary.bean.InfoBean;
import com.example.baselibrary.util.AMapUtil;
import com.example.baselibrary.util.FileUtils;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.KeyboardUtil;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ShareUtils;
import com.example.baselibrary.util.TimeUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.UI.IlleaglPhotoSurfaceView;
import com.example.bjeverboxtest.bean.IllegalCarEntity;
import com.example.bjeverboxtest.bean.LoginBean;
import com.example.bjeverboxtest.bean.SearchCarInfoBean;
import com.example.bjeverboxtest.constant.Constant;
import com.example.bjeverboxtest.greendao.IllegalCarUtils;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description:违法拍照
 */
public class IllegalPhotoActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_illegal_carno, tv_illegal_location, tv_illegal_carkind, tv_illegal_codes,tv_illegal_history;
    private ImageView iv_illegal_sumbit,iv_illegal_takepicture,iv_illegal_cencle,iv_illegal_search;
    /**
     * Camera view that captures images, reports recognized plates and shutter events through
     * OnEventSendCallback, and keeps the path list that photoGraph counts.
     */
    private IlleaglPhotoSurfaceView csv_illegal;
    private MyGridView gv_illegalphoto;
    private KeyboardView keyboard_view;
    /**
     * ll_illegal_photo_pop is the manual plate-entry panel. Tapping the plate text shows it, and
     * its confirm or cancel button hides it.
     */
    private LinearLayout ll_illegal_photo_pop,ll_illegal_photo_car_info;
    private TextView btn_illegal_photo_number_cancel,btn_illegal_photo_number_right;
    private TextView btn_illegal_photo_street_cancel,btn_illegal_photo_street_right;
    private EditText edt_illegal_photo_number,edt_illegal_photo_street_content;
    private TextView tv_illegal_photo_car_info,tv_illegal_photo_car_info2,
            tv_illegal_photo_car_info3,tv_illegal_photo_car_info4;

    /**
     * When checked, recognition in the camera view is switched on through setInitKernal(true), and
     * the plate label shows the recognizing placeholder until a result arrives.
     */
    private CheckBox cb_illegal_discern;

    private ShareUtils shareUtils;
    private  MyAdapter adapter;
    /**
     * Raw login JSON from the DATA_POSITION store. initJsonData checks it for emptiness before
     * anything reads loginBean, which is parsed from it.
     */
    private String jsonLogin;
    private LoginBean loginBean;
    private final int IMAGENUM = 3;//默认需要拍照的张数
    private PopupWindow eventPop;// 车辆类型弹出框
    private PopupWindow eventPopCodes;// 违法行为弹出框
    private String strIllegalCodes;// 违法行为代码
    private String strStreet;

    private String customRoad = "";//自定义路段
    /**
     * Set true when a road is chosen in the picker or a street is confirmed in the street popup;
     * savePhotoSumbit refuses to save while it is false. Nothing in this class sets it back to
     * false.
     */
    private boolean isSearchStreet = false;
    /**
     * Capture times, one added per photoGraph call, kept in the same order as Constant.tempImages
     * so that saveClick can pair image i with time i. It is cleared together with the images on
     * cancel and after saving.
     */
    private List<String> imgTimeList = new ArrayList<>();

    private  String carNumberStr;//保存牌照号
    //屏幕方向变化监听
    private OrientationEventListener mOrientationListener;
    private String illegalCarNumber;
    /**
     * Created in onResume and released in onPause, so the click on the plate field that calls
     * showKeyboard relies on the activity being resumed.
     */
    private KeyboardUtil keyboardUtil;
    private String streetInCode = "";//上传用的带编码路段

    //定位实例变量
    private AMapLocationClient mLocationClient = null;
    //定位参数
    public AMapLocationClientOption mLocationOption = null;
    /**
     * One adapter shared by both list popups. Each popup reloads it with its own list when it
     * opens, so it holds the list of whichever popup was shown last.
     */
    private BaseQuickAdapter<String> popAdapter;

    //定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Only a successful fix (error code 0) is used; on any other result the shared address
            // and GPS keep their previous values.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                // The address is the street, street number and AOI name joined with no separators.
                // The GPS string is longitude then latitude with a comma between them, e.g.
                // 108.9,34.2.
                Constant.mainLocationAddress = aMapLocation.getStreet() + aMapLocation.getStreetNum()+aMapLocation.getAoiName();
                Constant.mainLocationGPS = aMapLocation.getLongitude()+","+aMapLocation.getLatitude();

                if (mLocationClient != null) {
                    // Reports the fix to the server with the JYBH preference (an empty string when
                    // it is absent) and the current time.
                    ProxyUtils.getHttpProxy().savePolicePosition(IllegalPhotoActivity.this, PreferUtils.getString("JYBH", ""), Constant.mainLocationGPS, TimeUtils.getCurrentDate());
                }
                // The client is configured for a single fix, and it is stopped explicitly after
                // the first successful result.
                mLocationClient.stopLocation();
            }
        }
    };

    /**
     * First picker column: the roads whose name contains the search keyword.
     */
    private ArrayList<LoginBean.Road> options1Items = new ArrayList<>();
    /**
     * Second picker column: for the road at the same index in options1Items, the names of its
     * segments, or a single empty string when the road has none.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private String edtStreetText;
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;
    /**
     * Worker thread for MSG_LOAD_DATA. Once assigned it is never cleared, so only the first such
     * message starts parsing and later ones do nothing.
     */
    private Thread thread;
    /**
     * Plain road text that the picker writes into the street field, as road name, comma, segment
     * name. savePhotoSumbit requires the field to still equal it.
     */
    private String streetNoCode;
    private String defaultFirstStreet;
    /**
     * Every road from loginBean, in the order it arrives; initJsonData filters this list by
     * keyword.
     */
    private List<LoginBean.Road> unsortRoads;

    /***
     * 加载道路数据并弹出道路选择器的handler
     */
    @SuppressLint("HandlerLeak")
    private Handler mLocationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA://获取路段
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {

                                //子线程中解析道路数据
                                initJsonData();
                            }
                        });
                        thread.start();

                    }
                    break;

                // Sent by initJsonData. Because it goes through this handler, the picker is shown
                // on the main thread that created the handler, even when parsing ran on the worker
                // thread.
                case MSG_LOAD_SUCCESS:
                    ShowPickerView();
                    break;

                case MSG_LOAD_FAILED:
                    ToastUtils.custom("获取道路失败，数据请求中...");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Copies the lpr.key asset to external storage on every creation of the screen; see
        // copyDataBase.
        copyDataBase();
        super.onCreateView(R.layout.activity_illegalphoto);
        // Uses edt_illegal_photo_number, so it must run after findWidgets has bound that field.
        disableShowSoftInput();
        // Maps the device angle to an orientation code written straight into the shared resource
        // Configuration: near 0° gives portrait, near 90° landscape, near 180° the value 3 and
        // near 270° the value 4. An angle outside the four 20-degree windows, such as 45, leaves
        // the last value in place.
        mOrientationListener = new OrientationEventListener(this,
                SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (rotation == ORIENTATION_UNKNOWN) return;

                // The portrait window wraps around zero, covering 351 to 359 and 0 to 9; exactly
                // 350 and 10 fall outside it.
                if ((rotation > 350 && rotation < 360) || rotation < 10) {// 竖屏
                    getResources().getConfiguration().orientation=Configuration.ORIENTATION_PORTRAIT;
                } else if (rotation > 80 && rotation < 100) {// 横屏（旋转屏幕右侧接近水平角度）
                    getResources().getConfiguration().orientation=Configuration.ORIENTATION_LANDSCAPE;

                } else if (rotation > 170 && rotation < 190) {// 反向竖屏
                    getResources().getConfiguration().orientation=3;
                } else if (rotation > 260 && rotation < 280) {// 横屏（旋转屏幕左侧接近水平角度）
                    getResources().getConfiguration().orientation=4;
                }
            }
        };
        // On a device that can't report orientation the listener is never enabled, and the
        // configuration value is left alone.
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        }
    }

    @Override
    protected void findWidgets() {
        tv_illegal_carno = (TextView) findView(R.id.tv_illegal_carno);
        tv_illegal_carkind = (TextView) findView(R.id.tv_illegal_carkind);
        tv_illegal_codes = (TextView) findView(R.id.tv_illegal_codes);
        tv_illegal_street = (EditText) findView(R.id.tv_illegal_street);
        tv_illegal_location = (TextView) findView(R.id.tv_illegal_location);
        iv_illegal_sumbit = (ImageView) findView(R.id.iv_illegal_sumbit);
        iv_illegal_takepicture = (ImageView) findView(R.id.iv_illegal_takepicture);
        iv_illegal_cencle = (ImageView) findView(R.id.iv_illegal_cencle);
        csv_illegal = (IlleaglPhotoSurfaceView) findView(R.id.csv_illegal);
        gv_illegalphoto = (MyGridView) findView(R.id.gv_illegalphoto);
        tv_illegal_history = (TextView) findView(R.id.tv_illegal_history);
        keyboard_view = (KeyboardView) findView(R.id.keyboard_view_photo);
        ll_illegal_photo_pop = (LinearLayout) findView(R.id.ll_illegal_photo_pop);
        edt_illegal_photo_number = (EditText) findView(R.id.edt_illegal_photo_number);
        btn_illegal_photo_number_right = (TextView) findView(R.id.btn_illegal_photo_number_right);
        btn_illegal_photo_number_cancel = (TextView) findView(R.id.btn_illegal_photo_number_cancel);
        iv_illegal_search = (ImageView) findView(R.id.iv_illegal_search);
        tv_illegal_photo_car_info = (TextView) findView(R.id.tv_illegal_photo_car_info);
        tv_illegal_photo_car_info2 = (TextView) findView(R.id.tv_illegal_photo_car_info2);
        tv_illegal_photo_car_info3 = (TextView) findView(R.id.tv_illegal_photo_car_info3);
        tv_illegal_photo_car_info4 = (TextView) findView(R.id.tv_illegal_photo_car_info4);
        ll_illegal_photo_car_info = (LinearLayout) findView(R.id.ll_illegal_photo_car_info);
        cb_illegal_discern = (CheckBox) findView(R.id.cb_illegal_discern);
    }

    /**
     * Replaces lpr.key in the root of external storage with the copy bundled in assets, deleting
     * any existing file first. Data moves in 1024-byte chunks until read returns 0 or -1, and
     * try-with-resources closes both streams. Any failure, such as a missing asset or no write
     * access, only prints a line, so the activity still starts without the file.
     */
    public void copyDataBase() {
        String path = Environment.getExternalStorageDirectory().toString() + "/lpr.key";
        File file = new File(path);
        if (file.exists()){
            file.delete();
        }

        try (InputStream is = this.getAssets().open("lpr.key");
             OutputStream os = new FileOutputStream(path)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            os.flush();
        } catch (Exception e) {
            System.out.println("lpr.keyis not found");
        }
    }

    @Override
    protected void initComponent() {
        initAmapLocation();
        /***弹框*/
        if(AMapUtil.isAgainTip("firstillegal")){
            firstShowDialog();
        }

        initPopData();
        initPhotoData();

        shareUtils=new ShareUtils(this, "DATA_POSITION");
        csv_illegal.setmContext(this);

        jsonLogin = shareUtils.getString("login");
        // loginBean is read later by initStreetInfo. initJsonData returns early when jsonLogin is
        // empty, before loginBean would be used.
        loginBean = JSON.parseObject(jsonLogin, LoginBean.class);
        //1.已经拍过的照片的唯一时间戳存储集合
        String savePhotoTimeList = PreferUtils.getString("savePhotoTimeList", "");
        if(!TextUtils.isEmpty(savePhotoTimeList)){
            Constant.savePhotoTimeList.clear();
            // The stored value is the toString() form of a list, as written by saveClick, so the
            // first and last characters are the brackets. They are cut off before splitting on
            // commas and the spaces after them. For example "[a, b]" gives "a" and "b". An empty
            // preference leaves the in-memory list as it is.
            Constant.savePhotoTimeList.addAll(Arrays.asList(savePhotoTimeList.substring(1,savePhotoTimeList.length()-1).split(",\\s*")));
        }
        //2.已经删除过的拍照唯一时间戳存储集合
        String delSavePhotoTimeList = PreferUtils.getString("delSavePhotoTimeList", "");
        if(!TextUtils.isEmpty(delSavePhotoTimeList)){
            Constant.delSavePhotoTimeList.clear();
            // Same bracketed list format and parsing as savePhotoTimeList above.
            Constant.delSavePhotoTimeList.addAll(Arrays.asList(delSavePhotoTimeList.substring(1,delSavePhotoTimeList.length()-1).split(",\\s*")));
        }
    }

    private void initPhotoData() {
        adapter = new MyAdapter();
        gv_illegalphoto.setAdapter(adapter);
    }

    /**
     * Each row shows its string in tv_illegal_pop_item of the my_spinner_item layout.
     */
    private void initPopData(){
        popAdapter = new BaseQuickAdapter<String>(this, R.layout.my_spinner_item) {
            @Override
            public void convert(BaseViewHolder helper, String item, int position) {
                helper.setText(R.id.tv_illegal_pop_item,item);
            }
        };

    }

    /**
     * An EditText, so the street keyword can be typed; findWidgets binds it and initListener wires
     * its click and its IME actions.
     */
    private EditText tv_illegal_street;
    @Override
    protected void initListener() {
        tv_illegal_street.setOnClickListener(this);
        iv_illegal_takepicture.setOnClickListener(this);
        iv_illegal_cencle.setOnClickListener(this);
        iv_illegal_sumbit.setOnClickListener(this);
        tv_illegal_carkind.setOnClickListener(this);
        tv_illegal_codes.setOnClickListener(this);
        tv_illegal_history.setOnClickListener(this);
        edt_illegal_photo_number.setOnClickListener(this);
        btn_illegal_photo_number_right.setOnClickListener(this);
        btn_illegal_photo_number_cancel.setOnClickListener(this);
        iv_illegal_search.setOnClickListener(this);
        cb_illegal_discern.setOnClickListener(this);
        tv_illegal_carno.setOnClickListener(this);
        // Camera view callbacks: setText receives a recognized plate, photo switches the screen to
        // submit and cancel mode, and onTakePic refreshes the thumbnail grid after an image is
        // added.
        csv_illegal.setOnEventSendCallback(new IlleaglPhotoSurfaceView.OnEventSendCallback() {
            @Override
            public void setText(String key, String value) {
                tv_illegal_carno.setText(value);
                queryCarNumber(value);
                // Makes the plate tappable again for manual correction; it was made unclickable
                // while recognition ran.
                tv_illegal_carno.setClickable(true);
            }

            @Override
            public void photo() {
                MobclickAgent.onEvent(IllegalPhotoActivity.this,"Yw_wt_qr");
                iv_illegal_takepicture.setVisibility(View.GONE);
                iv_illegal_sumbit.setVisibility(View.VISIBLE);
                iv_illegal_cencle.setVisibility(View.VISIBLE);

            }

            @Override
            public void onTakePic() {
                adapter.notifyDataSetChanged();
            }
        });
        // Done or Next on the street field runs the road search, but only while the input method
        // reports itself active. The key is consumed by returning true whether or not the search
        // ran.
        tv_illegal_street.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_DONE||actionId==EditorInfo.IME_ACTION_NEXT){
                    InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()){
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        initJsonData();//开启道路的查询

                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 保存 点击 提交图片
     */
    private void savePhotoSumbit() {
        if(!isSearchStreet){
            ToastUtils.custom("请搜索违法地址");
            return;
        }
        if (Constant.tempImages.size() < 3) {
            ToastUtils.custom("完成上报需至少拍3张照片");
            return;
        }
        strIllegalCodes = tv_illegal_codes.getText().toString().trim();
        // matches treats the placeholder as a regex with no special characters, so this is true
        // only when the field still shows exactly the untouched placeholder.
        if(strIllegalCodes.matches("违法行为")){
            ToastUtils.custom("请选择违法行为");
            return;
        }
        strStreet = tv_illegal_street.getText().toString().trim();
        // streetNoCode is set only by the picker, so the texts differ and saving is blocked after
        // typing into the field or confirming a keyword in the street popup. Before any pick
        // streetNoCode is null, and equals returns false.
        if(strStreet.equals(streetNoCode)){
            customRoad = "";
        }else{
            ToastUtils.custom("违法地址不可手动修改，请重新搜索");
            return;
        }

        // Read before the label is overwritten below, so the stored plate is the one shown when
        // submit was pressed.
        carNumberStr = tv_illegal_carno.getText().toString().trim();
        iv_illegal_takepicture.setVisibility(View.VISIBLE);
        iv_illegal_sumbit.setVisibility(View.GONE);
        iv_illegal_cencle.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();

        // A placeholder label is not stored as a plate: the recognizing text, or the disabled text
        // when recognition is off, becomes an empty string. Recognition is then restarted for the
        // next vehicle.
        if (cb_illegal_discern.isChecked()) {
            if("车牌识别中".equals(carNumberStr)){
                carNumberStr = "";
            }

            csv_illegal.setInitKernal(true);
            tv_illegal_carno.setText("车牌识别中");
            tv_illegal_carno.setClickable(false);

        }else{
            if("识别已关闭".equals(carNumberStr)){
                carNumberStr = "";
            }
            tv_illegal_carno.setText("识别已关闭");

        }
        // Must come last, because it reads the three images and times before clearing them.
        saveClick();//暂保存一份在本地
    }

    /**
     * Loads the road list from loginBean and builds defaultFirstStreet from the first road as
     * code:name, followed by ",code:name" of that road's first segment when it has one. For
     * example, road code 10 named N with a first segment coded 3 and named S gives "10:N,3:S". An
     * empty list shows a toast and leaves defaultFirstStreet as it was.
     */
    private void initStreetInfo(){
        unsortRoads = loginBean.getRoadMessage();
        if(unsortRoads.size()<=0){
            ToastUtils.custom("无可选街道");
            return;
        }
        defaultFirstStreet = unsortRoads.get(0).getRoadDM()+":"+unsortRoads.get(0).getRoadMC();
        if(unsortRoads.get(0).getRoadSegite().size()>0){
            defaultFirstStreet += ","+unsortRoads.get(0).getRoadSegite().get(0).getLDDM()+":"+unsortRoads.get(0).getRoadSegite().get(0).getLDMC();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_illegal_photo_number_cancel:
                ll_illegal_photo_pop.setVisibility(View.GONE);
                // Cancelling manual entry restarts recognition in the camera view.
                csv_illegal.setInitKernal(true);
                break;
            case R.id.btn_illegal_photo_number_right:
                illegalCarNumber = edt_illegal_photo_number.getText().toString().trim();
                // A plate shorter than seven characters after trimming is rejected. Each Chinese
                // character counts as one, so "陕A1234" (6) fails and "陕A12345" (7) passes.
                if(illegalCarNumber.length()<7){
                    ToastUtils.custom("请输入完整的车牌号");
                    return;
                }

                tv_illegal_carno.setText(illegalCarNumber);
                ll_illegal_photo_pop.setVisibility(View.GONE);
                queryCarNumber(illegalCarNumber);
                break;
            case R.id.edt_illegal_photo_number:
                keyboardUtil.showKeyboard();
                break;
            case R.id.tv_illegal_carno:
                // Opens manual entry. With recognition on, the current label is prefilled, and
                // that may still be the recognizing placeholder; with it off, the field starts
                // empty.
                ll_illegal_photo_pop.setVisibility(View.VISIBLE);
                if (cb_illegal_discern.isChecked()) {
                    edt_illegal_photo_number.setText(tv_illegal_carno.getText().toString());
                }else{
                    edt_illegal_photo_number.setText("");
                }

                edt_illegal_photo_number.requestFocus();
                break;
            case R.id.btn_illegal_photo_street_cancel:
                // mPopWindow exists only after showPopupWindow, which is also where these two
                // buttons get their listeners.
                mPopWindow.dismiss();
                tv_illegal_street.setText("");
                break;
            case R.id.btn_illegal_photo_street_right:
                // Confirming a typed street sets the search flag but leaves streetNoCode
                // unchanged, so savePhotoSumbit still rejects the text unless it matches a picker
                // choice.
                isSearchStreet = true;//开启搜索标识
                tv_illegal_street.setText(edt_illegal_photo_street_content.getText().toString());
                mPopWindow.dismiss();
                break;
            case R.id.tv_illegal_codes:
                showEventPopCodes(tv_illegal_codes);
                break;
            case R.id.tv_illegal_history:

                MobclickAgent.onEvent(this,"Yw_wt_ls");
                IntentUtils.startAty(this, IllegalUploadActivity.class);
                break;
            case R.id.tv_illegal_carkind:
                showEventPop(tv_illegal_carkind);
                break;
            case R.id.iv_illegal_cencle:
                // Drops the current photo paths and their times together, so the two lists stay
                // aligned, and returns the buttons to capture mode.
                Constant.tempImages.clear();imgTimeList.clear();
                iv_illegal_takepicture.setVisibility(View.VISIBLE);
                iv_illegal_sumbit.setVisibility(View.GONE);
                iv_illegal_cencle.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                break;
            case R.id.iv_illegal_sumbit:
                savePhotoSumbit();
                break;
            case R.id.iv_illegal_takepicture:
                photoGraph();

                break;
            case R.id.iv_illegal_search:

                initJsonData();
                break;
            case R.id.cb_illegal_discern:
                // A CheckBox toggles before its click listener runs, so isChecked here is the new
                // state: checked means recognition was just switched on.
                if (cb_illegal_discern.isChecked()) {
                    cb_illegal_discern.setText("关闭车牌识别");
                    csv_illegal.setInitKernal(true);

                    tv_illegal_carno.setText("车牌识别中");
                    tv_illegal_carno.setClickable(false);
                    tv_illegal_photo_car_info.setText("车辆信息获取中...");

                }else{
                    cb_illegal_discern.setText("开启车牌识别");
                    csv_illegal.setInitKernal(false);

                    tv_illegal_carno.setText("识别已关闭");
                    tv_illegal_carno.setClickable(true);
                    tv_illegal_photo_car_info.setText("车牌识别已关闭");
                    tv_illegal_photo_car_info2.setText("");
                    tv_illegal_photo_car_info3.setText("");
                    tv_illegal_photo_car_info4.setText("");
                }

                break;
        }
    }

    private void queryCarNumber(String value) {
        // Only the two listed prefixes are queried, and the request sends the plate without its
        // first character, e.g. "陕A12345" becomes "A12345". Any other plate shows the unsupported
        // message and blanks the other three info lines.
        if(value.startsWith("陕A")|| value.startsWith("陕U")){
            ProxyUtils.getHttpProxy().vehInfor(IllegalPhotoActivity.this,value.substring(1,value.length()));
        }else{
            tv_illegal_photo_car_info.setText("暂时仅支持陕A、陕U车牌查询");
            tv_illegal_photo_car_info2.setText("");
            tv_illegal_photo_car_info3.setText("");
            tv_illegal_photo_car_info4.setText("");
        }
    }

    /**
     * Allows at most three captures, counted by the camera view's own path list, and records the
     * request time in imgTimeList right after takePicture returns.
     */
    private void photoGraph(){
        if(csv_illegal.getImgPaths().size()<3){
            csv_illegal.takePicture();

            imgTimeList.add(TimeUtils.getCurrentDate());
        }else{
            //已达到最大张数
            ToastUtils.custom(getResources().getString(R.string.max_image_num));
        }
    }
    /**
     * Rebuilds both picker lists from scratch on each call. The keyword is the field's text, or
     * its hint when the text is empty, and a road matches when its name contains the keyword, so a
     * keyword shared by two road names matches both. With no keyword at all a toast is shown and
     * the lists stay empty; the success message still reaches ShowPickerView, which then does
     * nothing.
     */
    private void initJsonData() {
        options1Items.clear();
        options2Items.clear();

        edtStreetText = tv_illegal_street.getText().toString().trim();
        if(StringUtils.isEmpty(edtStreetText)){
            edtStreetText = tv_illegal_street.getHint().toString().trim();
        }
        // Checked before initStreetInfo, which dereferences the loginBean parsed from this JSON.
        if(StringUtils.isEmpty(jsonLogin)){
            ToastUtils.custom("定位获取失败，请手动输入道路");
            return;
        }
        initStreetInfo();
        if(TextUtils.isEmpty(edtStreetText)){
            ToastUtils.custom("请输入关键字搜索");
        }else {
            for (int i = 0; i < unsortRoads.size(); i++) {
                String jdmc = unsortRoads.get(i).getRoadMC();
                if (jdmc.contains(edtStreetText)) {
                    options1Items.add(unsortRoads.get(i));
                }
            }

            if(options1Items.size()<=0){
                ToastUtils.custom(getResources().getString(R.string.noroad));
                return;
            }
        }

        for (int i=0;i<options1Items.size();i++){//遍历道路
            ArrayList<String> CityList = new ArrayList<>();//该道路的路段列表（第二级）
            // A road without segments gets one empty entry, so every first-column row has a second
            // column; ShowPickerView treats an empty segment as a road-only choice.
            if(options1Items.get(i).getRoadSegite().size()<=0){
                CityList.add("");
            }else {
                for (int j=0; j<options1Items.get(i).getRoadSegite().size();j++){//遍历该道路的所有路段

                    String CityName = options1Items.get(i).getRoadSegite().get(j).getLDMC();
                    CityList.add(CityName);//添加路段

                }
            }

            options2Items.add(CityList);
        }
        // The picker is shown through the handler rather than by a direct call.
        mLocationHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }


    /***
     * 从逗号分隔的地址中，取出每段中“路”字及其前两个字
     * @param address
     * @return   长安中路,学校西路,一环路
     */
    private String[] getRoads(String address){
        if(StringUtils.isEmpty(address)){
            return null;
        }
        String[] roadsType = address.split(",");
        String[] retRoadsType = new String[roadsType.length];
        for (int i = 0; i < roadsType.length; i++) {
            String roadsTypeStr = roadsType[i];
            if(StringUtils.isEmpty(roadsTypeStr))continue;
            if(roadsTypeStr.contains("路")){
                int endIndex = roadsTypeStr.indexOf("路");
                int startIndex = endIndex - 2;
                if(startIndex>-1){
                    retRoadsType[i] = roadsTypeStr.substring(startIndex, endIndex+1);
                }
            }
        }
        return retRoadsType;
    }

    /***
     * 将与地址中道路名匹配的道路排在前面，其余道路在后
     */
    private List<LoginBean.Road> sortRoad(String[] addrRoads,List<LoginBean.Road> unsortedRoads){
        if(addrRoads == null || unsortedRoads == null)
            return null;
        List<LoginBean.Road>  list = new ArrayList<>();
        for (int i = 0; i < addrRoads.length; i++) {
            String addrRoadStr = addrRoads[i];
            if(!StringUtils.isEmpty(addrRoadStr)){
                if(unsortedRoads == null || unsortedRoads.size() < 1)
                    return null;
                for (int i1 = 0; i1 < unsortedRoads.size(); i1++) {
                    LoginBean.Road road = unsortedRoads.get(i1);
                    String roadName = road.getRoadMC();
                    if(!StringUtils.isEmpty(roadName) && roadName.contains(addrRoadStr)){
                        list.add(road);
                    }
                }
            }
        }
        if(unsortedRoads == null || unsortedRoads.size() < 1)
            return null;
        for (int i1 = 0; i1 < unsortedRoads.size(); i1++) {
            LoginBean.Road road = unsortedRoads.get(i1);
            String roadName = road.getRoadMC();
            if(StringUtils.isEmpty(roadName)){
                continue;
            }
            if(addrRoads.length == 1){
                if(StringUtils.isEmpty(addrRoads[0])){
                    list.add(road);
                }else if(!roadName.contains(addrRoads[0])){
                    //匹配其余路段单独一个路段
                    list.add(road);
                }
            }else if(addrRoads.length == 2){
                // The single bar evaluates both checks; neither has side effects, so the result is
                // the same as with ||.
                if(StringUtils.isEmpty(addrRoads[0]) | StringUtils.isEmpty(addrRoads[1])){
                    list.add(road);
                }else if(!roadName.contains(addrRoads[0]) && !roadName.contains(addrRoads[1])){
                    //匹配其余路段两个路段
                    list.add(road);
                }
            }
        }
        return list;
    }
    /**
     * Builds a two-level picker over the parallel lists, where the chosen indexes select a road
     * and one of its segments. A real segment gives streetInCode
     * "roadCode:roadName,segCode:segName" and streetNoCode "roadName,segName"; the empty
     * placeholder gives only "roadCode:roadName" and "roadName". Touching outside does not dismiss
     * the picker.
     */
    private void ShowPickerView() {// 弹出选择器
        if(options1Items==null ||options1Items.size()<1) return;

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                isSearchStreet = true;//开启搜索标识
                String roadsType = options1Items.get(options1).getRoadMC();
                String roadsTypeCode = options1Items.get(options1).getRoadDM();
                String tx = options2Items.get(options1).get(options2);
                String roadCode = roadsTypeCode +":"+ roadsType;
                MobclickAgent.onEvent(IllegalPhotoActivity.this,"Yw_wt_jq");
                if(!StringUtils.isEmpty(tx)){
                    // options2 can index the segment list directly because options2Items was
                    // filled in the same order as getRoadSegite.
                    String segiteCode = options1Items.get(options1).getRoadSegite().get(options2).getLDDM();
                    segiteCode = segiteCode + ":"+tx;
                    streetInCode = roadCode +"," + segiteCode;
                    streetNoCode = roadsType+","+tx;

                    tv_illegal_street.setText(streetNoCode);

                }else{
                    streetInCode = roadCode;
                    streetNoCode = roadsType;
                    tv_illegal_street.setText(streetNoCode);

                }
            }
        })

                .setTitleText("违法地址选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    /**
     * Inflates a fresh list view on every call, but the PopupWindow itself is created only on the
     * first call. It drops down below the given anchor view.
     */
    private void showEventPop(View parentTitle) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View popView = layoutInflater.inflate(R.layout.pop_illegalphoto_list, null);

        // 创建弹框
        if (eventPop == null) {
            eventPop = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        initEventPopListener(popView);

        eventPop.setFocusable(true);
        // 点击外部可关闭
        eventPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        eventPop.setOutsideTouchable(true);
        popView.measure(0, 0);
        eventPop.showAsDropDown(parentTitle);
    }

    private void showEventPopCodes(View parentTitle) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View popViewCodes = layoutInflater.inflate(R.layout.pop_illegalphoto_list_codes, null);

        // 创建弹框
        if (eventPopCodes == null) {
            eventPopCodes = new PopupWindow(popViewCodes, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        initEventPopListenerCodes(popViewCodes);

        eventPopCodes.setFocusable(true);
        // 点击外部可关闭
        eventPopCodes.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        eventPopCodes.setOutsideTouchable(true);
        popViewCodes.measure(0, 0);
        eventPopCodes.showAsDropDown(parentTitle);
    }


    /**
     * Loads the six vehicle types into the shared popup adapter. A tap copies the text into
     * tv_illegal_carkind, which saveClick later maps to a two-digit type code.
     */
    private void initEventPopListener(View view){
        ListView lv_illegalphoto = (ListView) view.findViewById(R.id.lv_illegalphoto);
        List<String> datalist = new ArrayList<>();
        datalist.add("小型汽车");
        datalist.add("大型汽车");
        datalist.add("小型新能源车");
        datalist.add("大型新能源车");
        datalist.add("普通摩托车");
        datalist.add("轻便摩托车");
        lv_illegalphoto.setAdapter(popAdapter);
        popAdapter.refreshGridOrListViews(datalist);
        lv_illegalphoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                String event = (String) parent.getItemAtPosition(position);
                tv_illegal_carkind.setText(event);
                eventPop.dismiss();
            }
        });
    }
    private void initEventPopListenerCodes(View view){
        ListView lv_illegalphoto = (ListView) view.findViewById(R.id.lv_illegalphoto);
        List<String> datalist = new ArrayList<>();
        datalist.add("1039：不按规定停车");
        datalist.add("1344：违反禁令标志指示");
        datalist.add("1018：机动车不走机动车道");
        datalist.add("1019：机动车违规使用专用车道");
        datalist.add("1345A：违反禁止标线指示");
        datalist.add("1207：不戴安全头盔（摩托车专用）");
        datalist.add("6061：未按规定戴安全头盔的（摩托车专用）");
        lv_illegalphoto.setAdapter(popAdapter);
        popAdapter.refreshGridOrListViews(datalist);
        lv_illegalphoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                String event = (String) parent.getItemAtPosition(position);
                // Keeps only the part before the full-width colon, so the 1345A entry gives
                // "1345A"; every entry in this list contains that colon.
                tv_illegal_codes.setText(event.substring(0,event.indexOf("：")));
                eventPopCodes.dismiss();
            }
        });
    }

    /**
     * Caches the thumbnail and close views of a recycled grid cell.
     */
    private class ViewHolder{
        private ImageView img, close;
    }
    
    /**
     * Grid of the current photos, sized by Constant.tempImages. getItem and getItemId return fixed
     * values because rows are read straight from the shared list.
     */
    class MyAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return Constant.tempImages.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(IllegalPhotoActivity.this).inflate(R.layout.item_photoillegal, null);


                viewHolder.img = (ImageView) convertView.findViewById(R.id.iv_illegalphoto_img);
                viewHolder.close = (ImageView) convertView.findViewById(R.id.iv_illegalphoto_close);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Each stored path string is parsed into a URI to load the thumbnail.
            viewHolder.img.setImageURI(Uri.parse(Constant.tempImages.get(position)));

            // The listener is rebound on every getView call, so a recycled cell closes the
            // position it shows now.
            viewHolder.close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bounds check skips a stale cell whose position was already removed after
                    // it was drawn.
                    if (position < Constant.tempImages.size()) {
                        FileUtils.delFile(Constant.tempImages.get(position));//删除本地及数组中的照片

                        // Removes the image and the time at the same index, or the last time when
                        // the time list is shorter, so equal-length lists stay paired after a
                        // deletion.
                        Constant.tempImages.remove(position);imgTimeList.remove(Math.min(position, imgTimeList.size() - 1));

                        // A deletion leaves fewer than three photos, since photoGraph stops at
                        // three, so the screen returns to capture mode.
                        iv_illegal_takepicture.setVisibility(View.VISIBLE);
                        iv_illegal_sumbit.setVisibility(View.GONE);
                        iv_illegal_cencle.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
            return convertView;
        }
    }

    /**暂保存一份在本地*/
    private void saveClick() {
        String currentDate3 = TimeUtils.getCurrentDate();
        Constant.savePhotoTimeList.add(currentDate3);
        PreferUtils.put("savePhotoTimeList", Constant.savePhotoTimeList.toString());
        String carKind = tv_illegal_carkind.getText().toString();
        // Vehicle type text maps to a two-digit code: small car 02, large car 01, small new-energy
        // 52, large new-energy 51, ordinary motorcycle 07, light motorcycle 08. Any other text,
        // such as the unselected label, is stored unchanged.
        if("小型汽车".equals(carKind)){
            carKind = "02";
        }else if("大型汽车".equals(carKind)){
            carKind = "01";
        }else if("小型新能源车".equals(carKind)){
            carKind = "52";
        }else if("大型新能源车".equals(carKind)){
            carKind = "51";
        }else if("普通摩托车".equals(carKind)){
            carKind = "07";
        }else if("轻便摩托车".equals(carKind)){
            carKind = "08";
        }
        String jybh = shareUtils.getString("JYBH");
        String jyxm = shareUtils.getString("XM");
        MobclickAgent.onEvent(this,"Yw_wt_ls_sb");

        IllegalCarEntity illegalCar = new IllegalCarEntity();
        // New records start with the check flag at 0 and status "0".
        illegalCar.setIsCheck(0);
        illegalCar.setSaveTime(currentDate3);
        illegalCar.setJybh(jybh);
        illegalCar.setCar_num(carNumberStr);   //车牌
        illegalCar.setCar_type(carKind);  //车辆类型
        // Address and GPS come from the last successful location fix, not from the picked road.
        illegalCar.setAddress(Constant.mainLocationAddress);  //地址
        illegalCar.setImgone(Constant.tempImages.get(0));  //图片1
        illegalCar.setImgtwo(Constant.tempImages.get(1)); //图片2
        illegalCar.setImgthree(Constant.tempImages.get(2)); //图片3
        illegalCar.setImg_type("jpg");  //图片类型
        illegalCar.setJy_name(jyxm); //警员姓名
        illegalCar.setGps(Constant.mainLocationGPS);  //gps
        // Both street forms are stored: the coded one from the picker and the plain text that was
        // checked against streetNoCode.
        illegalCar.setStreet(streetInCode); //街道参数
        illegalCar.setStreetNoCode(strStreet); //街道参数
        illegalCar.setRoad(customRoad); //自定义路段参数
        illegalCar.setStatus("0"); //状态
        illegalCar.setTime1(imgTimeList.get(0));//一张照片的时间戳
        illegalCar.setTime2(imgTimeList.get(1));
        illegalCar.setTime3(imgTimeList.get(2));
        illegalCar.setWfType(strIllegalCodes); //违法类型
        IllegalCarUtils.insert(illegalCar);

        //车辆信息
        if (cb_illegal_discern.isChecked()) {
            tv_illegal_photo_car_info.setText("车辆信息识别中...");
        }else{
            tv_illegal_photo_car_info.setText("车牌识别已关闭");
        }
        tv_illegal_photo_car_info2.setText("");
        tv_illegal_photo_car_info3.setText("");
        tv_illegal_photo_car_info4.setText("");

        // Clearing the images and times here prepares the screen for the next report, and the grid
        // refresh between the two clears shows the empty state.
        Constant.tempImages.clear();

        adapter.notifyDataSetChanged();
        imgTimeList.clear();
    }

    /**
     * Shows the server message of a successful request as a toast.
     */
    protected void requestSuccess(InfoBean requestBean) {
        ToastUtils.custom(requestBean.getMsg());
    }

    /**
     * Request failures and server error codes give no feedback on this screen.
     */
    @Override
    protected void onFainal(VolleyError error, String functionName) {

    }

    @Override
    protected void showErrorMessage(Integer msgCode, String msgTip, String functionName) {

    }



    @Override
    protected void onResume() {
        super.onResume();
        csv_illegal.onResume();
        keyboardUtil=KeyboardUtil.shared(this, edt_illegal_photo_number, keyboard_view);
    }

    @Override
    protected void onPause() {
        // Hides the custom keyboard and releases the helper, so it is created again on the next
        // resume.
        super.onPause();
        csv_illegal.onPause();
        keyboard_view.setVisibility(View.GONE);
        keyboardUtil.cleanInstance();
    }

    @Override
    protected void onDestroy() {
        // Releases the location client and the camera, and clears the shared image list so that
        // the next instance starts with an empty grid.
        super.onDestroy();
        /**
         * 这里我们需要记得把资源释放
         */
        mLocationClient.onDestroy();
        csv_illegal.releaseCamera();
        Constant.tempImages.clear();
        csv_illegal.onDestroy();
        mOrientationListener.disable();
    }

    /** 禁止Android3.0的时候 自动打开输入法
     * */
    public void disableShowSoftInput() {
        // Stops the system keyboard from opening when the plate field gains focus, so input comes
        // from the custom KeyboardView. API level 10 and below use a null input type. Newer levels
        // call setShowSoftInputOnFocus(false) by reflection; if that call fails, the exception is
        // swallowed and the field keeps its default behaviour.
        if (Build.VERSION.SDK_INT <= 10) {
            edt_illegal_photo_number.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            try {
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(edt_illegal_photo_number, false);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 刷新车辆信息
     * @param info
     */
    protected void refreshVehInfor(SearchCarInfoBean info) {
        // Fills the four info lines from info.data in the order clpp, csys, yxqz, clsbdh; both
        // info and its data must be non-null.
        tv_illegal_photo_car_info.setText(info.data.clpp);
        tv_illegal_photo_car_info2.setText(info.data.csys);
        tv_illegal_photo_car_info3.setText(info.data.yxqz);
        tv_illegal_photo_car_info4.setText(info.data.clsbdh);
    }
    /**
     * Street keyword popup, created on first use by showPopupWindow.
     */
    private PopupWindow mPopWindow;
    /**
     * Opens a full-screen popup prefilled with the last search keyword, anchored below the plate
     * text.
     */
    private void showPopupWindow() {

        //设置contentView
        if (mPopWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.pop_illegal_photo_street, null);
            // The buttons and listeners are bound only when the popup is first created, and later
            // calls reuse them.
            mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            mPopWindow.setOutsideTouchable(true);
            mPopWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopWindow.setContentView(contentView);
            btn_illegal_photo_street_cancel = (TextView) contentView.findViewById(R.id.btn_illegal_photo_street_cancel);
            btn_illegal_photo_street_right = (TextView) contentView.findViewById(R.id.btn_illegal_photo_street_right);
            edt_illegal_photo_street_content = (EditText) contentView.findViewById(R.id.edt_illegal_photo_street_content);
            btn_illegal_photo_street_cancel.setOnClickListener(this);
            btn_illegal_photo_street_right.setOnClickListener(this);

        }

        edt_illegal_photo_street_content.setText(edtStreetText);
        mPopWindow.showAsDropDown(tv_illegal_carno);
    }

    /**
     * Modal first-use notice that closes only through its button. If its checkbox is ticked, the
     * "firstillegal" preference is stored, the same key initComponent passes to
     * AMapUtil.isAgainTip.
     */
    private void firstShowDialog(){
        final Dialog builder = new Dialog(this, R.style.Dialog_Loading);
        View startView = View.inflate(this, R.layout.dialog_first_showillegal, null);
        TextView tv_dialog_firstillegal = startView.findViewById(R.id.tv_dialog_firstillegal);
        TextView tv_first_tiptext = startView.findViewById(R.id.tv_first_tiptext);
        tv_first_tiptext.setText(R.string.illegal_first_text);
        // This local checkbox from the dialog layout hides the field of the same name inside this
        // method.
        final CheckBox cb_illegal_discern = startView.findViewById(R.id.cb_illegal_discern);
        tv_dialog_firstillegal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_illegal_discern.isChecked()) {
                    PreferUtils.put("firstillegal","firstillegal");
                }
                builder.dismiss();

            }
        });

        builder.setContentView(startView);
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        builder.show();
    }


    /*******************************高德地图   定位配置信息****************************************/
    private void initAmapLocation() {
        //初始化定位
        mLocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果
        mLocationOption.setOnceLocation(true);
        mLocationOption.setInterval(5000);//设置定位间隔，单位毫秒
        //关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);

        // Asks for a single high-accuracy fix with the cache off, so the result is fresh; the
        // listener receives it and stops the client.
        mLocationClient.setLocationOption(mLocationOption);

        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        // The listener is registered before starting, so the first result reaches it; onDestroy
        // releases the client.
        mLocationClient.startLocation();

    }
}
