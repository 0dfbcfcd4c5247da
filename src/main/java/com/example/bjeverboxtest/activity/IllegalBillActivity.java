/*
 * Fills in and prints an on-street parking violation notice, then records it. Plate, body colour,
 * vehicle type, plate colour and a street picked from the login's road list are gathered into
 * fields. Those fields, with a daily serial number, feed both the receipt that printinit sends
 * line by line through WorkService.workThread and the record passed on by the two submit paths.
 * initData must run before anything else reads loginBean or the colour and type lists, and
 * inittime must run before a print so that unicode and countNum are set. The serial counter, the
 * day it belongs to and the last chosen street live in PreferUtils, so they carry over between
 * visits.
 */
package com.example.bjeverboxtest.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.example.baselibrary.JCameraView.StringUtils;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.bean.InfoBean;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ShareUtils;
import com.example.baselibrary.util.TimeUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.UI.MyRadioGroup;
import com.example.bjeverboxtest.activity.EventReceiving.bean.CarColoreBean;
import com.example.bjeverboxtest.adapter.Spinneradapter;
import com.example.bjeverboxtest.bean.LoginBean;
import com.example.bjeverboxtest.bean.UsedBLE;
import com.example.bjeverboxtest.constant.Constant;
import com.example.bjeverboxtest.greendao.UsedBLEUtils;
import com.example.bjeverboxtest.myprinter.Global;
import com.example.bjeverboxtest.myprinter.WorkService;
import com.example.bjeverboxtest.util.DataUtils;
import com.example.bjeverboxtest.util.DateUtils;
import com.example.bjeverboxtest.util.KeyboardViewDialog;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class IllegalBillActivity extends BaseActivity implements View.OnClickListener {
    /**
     * View references bound in findWidgets; the title, content, officer and hint texts set in
     * initComponent are read back verbatim by printinit, so the printed receipt matches what the
     * screen shows.
     */
    private TextView title_name, tv_unique_number, tv_time_illegal, illegal_content, tv_name_police, tv_dateNow, tv_tishi, title_right, police_title_name;
    private MyRadioGroup myRadioGroup;
    private TextView tv_police_type;
    private EditText tv_illegal_scene_number;
    private EditText tv_illegal_scene_street;
    private Spinner spinner_car_color, spinner_car_typr, spinner_carnumber_color;
    private Button btn_tocamera, btn_toprint;
    /**
     * Parallel code/name lists built in initData; spinner and radio-group positions index straight
     * into them, so their order must stay in step with the layout.
     */
    private List<CarColoreBean> carclolrlist = new ArrayList<>();
    private List<CarColoreBean> cartypelist = new ArrayList<>();
    private List<CarColoreBean> numclolrlist = new ArrayList<>();
    private Spinneradapter carcolorSpinneradapter, cartypeSpinneradapter, numcolorSpinneradapter;
    private ShareUtils shareUtils;
    /**
     * Fixed when the activity is created, so the printed date does not change if the screen stays
     * open past midnight.
     */
    private String today = DateUtils.getDatetime("yyyy年MM月dd日");
    private String jsonLogin;
    private LoginBean loginBean;
    private ImageView iv_illegal_scene_search;
    private CheckBox cb_illegal_discern;

    /**
     * Picker data: options1Items holds the matching roads and options2Items holds, at the same
     * index, the segment names of that road, with a single empty string when a road has no
     * segments.
     */
    private ArrayList<LoginBean.Road> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private boolean isSearchStreet = false;
    /**
     * Values captured at submit time or from spinner and radio selections; the *select fields hold
     * codes sent with the record and the *showselect fields hold the names that are printed.
     */
    private String carnumber, carcolorselect, cartypeselect, numcolorselect, carcolorshowselect, cartypeshowselect, numcolorshowselect, addressname;
    /**
     * Serial number of the current notice, built by inittime from a date string, the officer's
     * JYBH and the five-digit countNum.
     */
    private String unicode;
    private CheckBox noCarNum;

    /**
     * Sequence number for today; it is read from and written to "unicodecountNum" in preferences
     * so that it keeps counting across restarts of the screen.
     */
    private int countNum;
    /**
     * Colon-coded street string from the picker; empty until a street is picked or restored from
     * preferences, and an empty value blocks both submit paths.
     */
    private String streetInCode = "";
    /**
     * Runs on the thread that constructs the activity, so initJsonData can post MSG_LOAD_SUCCESS
     * and have the picker shown after the current click handler returns.
     */
    private Handler mLocationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_SUCCESS:
                    ShowPickerView();
                    break;
            }
        }
    };
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private boolean isPolice = false;
    /**
     * streetNoCode is the plain road text shown in the street field, and streetPrint is the text
     * put on the receipt; carNUm is the plate passed in under "CarNo".
     */
    private String wfsj = "", defaultFirstStreet, streetNoCode, streetPrint, carNUm;
    private KeyboardViewDialog keyboardViewDialog;
    /**
     * Static handler registered with WorkService to receive printer command results; onDestroy
     * unregisters and clears it.
     */
    private static Handler mHandler;
    private List<LoginBean.Road> unsortRoads;
    private String edtStreetText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_illegal_bill);
        // Needs tv_illegal_scene_number to be bound already; the plate field is typed through
        // keyboardViewDialog rather than the system keyboard.
        disableShowSoftInput();
        mHandler = new MHandler(this);
        // Lets WorkService deliver command results for this screen to MHandler.
        WorkService.addHandler(mHandler);
    }

    /**
     * Stops the system soft keyboard from opening when the plate field gets focus. API 10 and
     * lower do this by giving the field no input type; later versions call
     * setShowSoftInputOnFocus(false) through reflection. A failed reflective call is swallowed,
     * which leaves the field with its normal keyboard behaviour.
     */
    public void disableShowSoftInput() {
        if (Build.VERSION.SDK_INT <= 10) {
            tv_illegal_scene_number.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                Method setShowSoftInputOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(tv_illegal_scene_number, false);
            } catch (Exception e) {
// 反射出错处理
            }
        }
    }

    @Override
    protected void findWidgets() {
        myRadioGroup = (MyRadioGroup) findViewById(R.id.myRadioGroup);
        noCarNum = findViewById(R.id.noCarNum);
        title_name = (TextView) findViewById(R.id.title_name);
        police_title_name = (TextView) findViewById(R.id.police_title_name);
        tv_unique_number = (TextView) findViewById(R.id.tv_unique_number);
        tv_time_illegal = (TextView) findViewById(R.id.tv_time_illegal);
        illegal_content = (TextView) findViewById(R.id.illegal_content);
        tv_police_type = (TextView) findViewById(R.id.tv_police_type);
        tv_name_police = (TextView) findViewById(R.id.tv_name_police);
        tv_dateNow = (TextView) findView(R.id.tv_dateNow);
        tv_tishi = (TextView) findViewById(R.id.tv_tishi);

        tv_illegal_scene_number = (EditText) findViewById(R.id.tv_illegal_scene_number);
        tv_illegal_scene_street = (EditText) findViewById(R.id.tv_illegal_scene_street);
        iv_illegal_scene_search = (ImageView) findViewById(R.id.iv_illegal_scene_search);
        iv_illegal_scene_search.setOnClickListener(this);
        spinner_car_color = (Spinner) findViewById(R.id.spinner_car_color);
        spinner_car_typr = (Spinner) findViewById(R.id.spinner_car_typr);
        spinner_carnumber_color = (Spinner) findViewById(R.id.spinner_carnumber_color);
        btn_tocamera = (Button) findViewById(R.id.btn_tocamera);
        btn_toprint = (Button) findViewById(R.id.btn_toprint);
        cb_illegal_discern = (CheckBox) findViewById(R.id.cb_illegal_discern);
        title_right = (TextView) findViewById(R.id.title_right);
        title_right.setOnClickListener(this);
        btn_tocamera.setOnClickListener(this);
        btn_toprint.setOnClickListener(this);
        tv_illegal_scene_number.setOnClickListener(this);
        cb_illegal_discern.setOnClickListener(this);
        // Ticking "no plate" empties the plate field; the clear makes the text length zero, so the
        // watcher below does not untick the box again.
        noCarNum.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tv_illegal_scene_number.getText().clear();
                }
            }
        });
        tv_illegal_scene_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any typed character unticks "no plate". An 8-character plate selects cartypelist
                // index 3 (小型新能源车, code 52); any other non-empty length selects index 1 (小型车, code
                // 02).
                if (s.length() > 0) {
                    noCarNum.setChecked(false);
                    if (s.length() == 8) {
                        spinner_car_typr.setSelection(3);
                    } else {
                        spinner_car_typr.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Custom plate keyboard bound to the plate field; it is shown from onClick and cleared in
        // onDestroy.
        keyboardViewDialog = new KeyboardViewDialog(this, tv_illegal_scene_number);
    }


    @Override
    protected void initComponent() {
        super.initComponent();
        // initData has to run first, because everything below reads loginBean, carNUm and the
        // three lists it fills.
        initData();
        // The checkbox label shows the action the next tap will take: when "isopendisting" is true
        // (the default) it offers to switch recognition off.
        if (PreferUtils.getBoolean("isopendisting", true)) {
            cb_illegal_discern.setText("关闭车牌识别");
        } else {
            cb_illegal_discern.setText("开启车牌识别");
        }
        carcolorSpinneradapter = new Spinneradapter(carclolrlist, this);
        cartypeSpinneradapter = new Spinneradapter(cartypelist, this);
        numcolorSpinneradapter = new Spinneradapter(numclolrlist, this);
        //为spinner绑定我们定义好的数据适配器
        spinner_car_color.setAdapter(carcolorSpinneradapter);
        spinner_car_typr.setAdapter(cartypeSpinneradapter);
        spinner_carnumber_color.setAdapter(numcolorSpinneradapter);

        spinner_car_color.setDropDownVerticalOffset(48);
        spinner_car_typr.setDropDownVerticalOffset(48);
        spinner_carnumber_color.setDropDownVerticalOffset(48);
        spinner_car_color.setSelection(0);

        // Uses the same rule as the plate TextWatcher for a plate passed in by intent: an
        // 8-character plate picks index 3 and any other plate, or none, picks index 1.
        if (!StringUtils.isEmpty(carNUm)) {
            if (carNUm.length() == 8) {
                spinner_car_typr.setSelection(3);
            } else {
                spinner_car_typr.setSelection(1);
            }
        } else {
            spinner_car_typr.setSelection(1);
        }

        // Defaults plate colour to index 1, 蓝色 (code 2).
        spinner_carnumber_color.setSelection(1);

        // Each spinner listener copies both the code and the display name for the chosen position;
        // the code goes into the saved record and the name onto the printout.
        spinner_car_color.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                carcolorselect = carclolrlist.get(position).getCode();
                carcolorshowselect = carclolrlist.get(position).getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner_car_typr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                cartypeselect = cartypelist.get(position).getCode();
                cartypeshowselect = cartypelist.get(position).getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner_carnumber_color.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                numcolorselect = numclolrlist.get(position).getCode();
                numcolorshowselect = numclolrlist.get(position).getName();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        inittime();
        tv_dateNow.setText(today);
        // JYLX "2" in the login data selects the police wording, title and "告知人" label; any other
        // value gets the auxiliary-staff report wording. Both use the unit name cut at the first
        // slash by getdaduiname.
        if (isPolice) {
            title_name.setVisibility(View.VISIBLE);
            title_name.setText("西安市公安局交通警察支队" + getdaduiname(loginBean.getData().getDMSM1()));
            police_title_name.setText("违法停车告知单");
            illegal_content.setText("    该机动车在上述时间、地点停放，违反了《道路交通安全法》第五十六条、《道路交通安全法实施条例》第六十三条的规定，请于5日后持本告知单，到交警大队警务大厅接受处理，或登录交通安全综合服务管理平台（www.122.gov.cn）查询、处理。");
            tv_police_type.setText("告知人:");
            tv_name_police.setText(loginBean.getData().getXM());
            tv_tishi.setText("备注：机动车所有人登记的住所地址或联系方式发生变化的，请及时到机动车登记地公安机关交通管理部门变更，或者通过“交管12123”手机APP或者机动车登记地公安机关交通管理部门公布的方式自行变更。");
        } else {
            title_name.setVisibility(View.GONE);
            police_title_name.setText("西安市道路违法停车记录报告单");
            illegal_content.setText("    该机动车违反规定停放的行为已影响道路交通秩序，请及时挪移车辆。现已对以上违法停车行为进行了图像记录，并将报告给" + getdaduiname(loginBean.getData().getDMSM1()) + "审核。");
            tv_police_type.setText("警务辅助人员:");
            tv_name_police.setText(loginBean.getData().getXM());
            tv_tishi.setText("温馨提示：为了城市道路的畅通有序和您车辆的安全，请您按规定停放车辆，谢谢配合。");
        }
    }

    /**
     * Shows the current time and builds the serial. If the stored "yestodaytime" falls on today,
     * the stored counter is reused; otherwise the counter restarts at 1. The default of 100000 ms
     * lies in 1970, so on a first run the counter starts at 1. For example, with a stored counter
     * of 7 the suffix is "00007". The timestamp is rewritten on every call, so the next call
     * compares against now.
     */
    private void inittime() {
        tv_time_illegal.setText(DateUtils.getCurrentTime());
        long yestodaytime = DateUtils.getCurrentTimeMillis();
        if (sameDay(PreferUtils.getLong("yestodaytime", 100000L), yestodaytime)) {
            countNum = PreferUtils.getInt("unicodecountNum", 1);
        } else {
            countNum = 1;
            PreferUtils.put("unicodecountNum", countNum);
        }
        PreferUtils.put("yestodaytime", yestodaytime);
        String countNummm = String.format("%05d", countNum);
        unicode = DateUtils.getTodayDate2() + loginBean.getData().getJYBH() + countNummm;
        tv_unique_number.setText(unicode);
    }

    /**
     * Returns the text before the first slash, so "A/B/C" gives "A"; text without a slash is
     * returned whole. The input must not be null.
     */
    private String getdaduiname(String s) {
        if (s.contains("/")) {
            int d = s.indexOf("/");
            return s.substring(0, d);
        }
        return s;
    }

    /**
     * Compares the year and day-of-year fields in the default time zone.
     */
    public static boolean sameDay(long t1, long t2) {
        Calendar calst = Calendar.getInstance();
        Calendar caled = Calendar.getInstance();
        calst.setTimeInMillis(t1);
        caled.setTimeInMillis(t2);
        int a = calst.get(Calendar.DAY_OF_YEAR);
        int b = caled.get(Calendar.DAY_OF_YEAR);

        // Day-of-year alone would match the same date in different years, so the year is compared
        // too.
        return a == b && calst.get(Calendar.YEAR) == caled.get(Calendar.YEAR);
    }

    @Override
    protected void initListener() {
        // The street field keeps the normal soft keyboard, opened on focus and hidden on blur,
        // unlike the plate field that uses the custom keyboard.
        tv_illegal_scene_street.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (hasFocus) {
                    imm.showSoftInput(tv_illegal_scene_street, InputMethodManager.SHOW_FORCED);
                } else {
                    imm.hideSoftInputFromWindow(tv_illegal_scene_street.getWindowToken(), 0);
                }
            }
        });
        myRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Radio buttons rb_A to rb_L map to carclolrlist indexes 0 to 11, which are
                // exactly the twelve colours added in initData. They write the same fields as
                // spinner_car_color, so whichever was used last sets the body colour.
                switch (i) {
                    case R.id.rb_A:
                        carcolorselect = carclolrlist.get(0).getCode();
                        carcolorshowselect = carclolrlist.get(0).getName();
                        break;
                    case R.id.rb_B:
                        carcolorselect = carclolrlist.get(1).getCode();
                        carcolorshowselect = carclolrlist.get(1).getName();
                        break;
                    case R.id.rb_C:
                        carcolorselect = carclolrlist.get(2).getCode();
                        carcolorshowselect = carclolrlist.get(2).getName();
                        break;
                    case R.id.rb_D:
                        carcolorselect = carclolrlist.get(3).getCode();
                        carcolorshowselect = carclolrlist.get(3).getName();
                        break;
                    case R.id.rb_E:
                        carcolorselect = carclolrlist.get(4).getCode();
                        carcolorshowselect = carclolrlist.get(4).getName();
                        break;
                    case R.id.rb_F:
                        carcolorselect = carclolrlist.get(5).getCode();
                        carcolorshowselect = carclolrlist.get(5).getName();
                        break;
                    case R.id.rb_G:
                        carcolorselect = carclolrlist.get(6).getCode();
                        carcolorshowselect = carclolrlist.get(6).getName();
                        break;
                    case R.id.rb_H:
                        carcolorselect = carclolrlist.get(7).getCode();
                        carcolorshowselect = carclolrlist.get(7).getName();
                        break;
                    case R.id.rb_I:
                        carcolorselect = carclolrlist.get(8).getCode();
                        carcolorshowselect = carclolrlist.get(8).getName();
                        break;
                    case R.id.rb_J:
                        carcolorselect = carclolrlist.get(9).getCode();
                        carcolorshowselect = carclolrlist.get(9).getName();
                        break;
                    case R.id.rb_K:
                        carcolorselect = carclolrlist.get(10).getCode();
                        carcolorshowselect = carclolrlist.get(10).getName();
                        break;
                    case R.id.rb_L:
                        carcolorselect = carclolrlist.get(11).getCode();
                        carcolorshowselect = carclolrlist.get(11).getName();
                        break;

                }

            }
        });
    }

    private void initData() {
        // Restores the last street picked, so a new notice reuses it until a different street is
        // chosen.
        streetNoCode = PreferUtils.getString("BlestreetNoCode", "");
        streetInCode = PreferUtils.getString("BlestreetInCode", "");
        streetPrint = PreferUtils.getString("BlestreetPrint", "");

        tv_illegal_scene_street.setText(streetNoCode);

        carNUm = getIntent().getStringExtra("CarNo");
        if (!StringUtils.isEmpty(carNUm)) {
            tv_illegal_scene_number.setText(carNUm);
        }

        shareUtils = new ShareUtils(this, "DATA_POSITION");
        jsonLogin = shareUtils.getString("login");
        // Parses the stored login JSON; loginBean and its getData() must be non-null for the rest
        // of the screen.
        loginBean = JSON.parseObject(jsonLogin, LoginBean.class);
        if ("2".equals(loginBean.getData().getJYLX())) {
            isPolice = true;
        }
        // The lists are cleared before refilling so that running initData again does not duplicate
        // entries. The list order matters because positions map to spinner items and radio
        // buttons.
        carclolrlist.clear();
        cartypelist.clear();
        numclolrlist.clear();
        carclolrlist.add(new CarColoreBean("白", "A"));
        carclolrlist.add(new CarColoreBean("灰", "B"));
        carclolrlist.add(new CarColoreBean("黄", "C"));
        carclolrlist.add(new CarColoreBean("粉", "D"));
        carclolrlist.add(new CarColoreBean("红", "E"));
        carclolrlist.add(new CarColoreBean("紫", "F"));
        carclolrlist.add(new CarColoreBean("绿", "G"));
        carclolrlist.add(new CarColoreBean("蓝", "H"));
        carclolrlist.add(new CarColoreBean("棕", "I"));
        carclolrlist.add(new CarColoreBean("黑", "J"));
        carclolrlist.add(new CarColoreBean("银", "YS"));
        carclolrlist.add(new CarColoreBean("金", "JS"));

        cartypelist.add(new CarColoreBean("大型车", "01"));
        cartypelist.add(new CarColoreBean("小型车", "02"));
        cartypelist.add(new CarColoreBean("大型新能源车", "51"));
        cartypelist.add(new CarColoreBean("小型新能源车", "52"));

        numclolrlist.add(new CarColoreBean("黄色", "1"));
        numclolrlist.add(new CarColoreBean("蓝色", "2"));
        numclolrlist.add(new CarColoreBean("黑色", "3"));
        numclolrlist.add(new CarColoreBean("绿色", "5"));
        numclolrlist.add(new CarColoreBean("黄绿色", "6"));
        numclolrlist.add(new CarColoreBean("其他", "4"));
    }

    private void initStreetInfo() {
        // Needs a non-null road list from the login data. An empty list only shows a toast, and
        // initJsonData's filter then finds nothing.
        unsortRoads = loginBean.getRoadMessage();
        if (unsortRoads.size() > 0) {
            // Builds the default from the first road and its first segment. A first road with an
            // empty segment list gives the road alone.
            if (unsortRoads.get(0).getRoadSegite().size() > 0) {
                defaultFirstStreet = unsortRoads.get(0).getRoadDM() + ":" + unsortRoads.get(0).getRoadMC() + ","
                        + unsortRoads.get(0).getRoadSegite().get(0).getLDDM() + ":" + unsortRoads.get(0).getRoadSegite().get(0).getLDMC();
            } else {
                defaultFirstStreet = unsortRoads.get(0).getRoadDM() + ":" + unsortRoads.get(0).getRoadMC();
            }
        } else {
            ToastUtils.custom("无可选街道");
        }
    }

    /**
     * Builds the picker data for a road-name search. It searches with the typed street text, or
     * with the hint when the field is empty, and keeps each road whose name contains that text. A
     * search with no text, no login JSON or no match stops with a toast; the cleared lists then
     * make ShowPickerView return at once. For each kept road, options2Items gets its segment
     * names, or one empty string, so that the picker's second column always has an entry.
     */
    private void initJsonData() {
        options1Items.clear();
        options2Items.clear();
        ArrayList<LoginBean.Road> rds = new ArrayList<>();

        // Read before the login check so the hint fallback is in place for the keyword test below.
        edtStreetText = tv_illegal_scene_street.getText().toString().trim();
        if (StringUtils.isEmpty(edtStreetText)) {
            edtStreetText = tv_illegal_scene_street.getHint().toString().trim();
        }

        if (StringUtils.isEmpty(jsonLogin)) {
            ToastUtils.custom("定位获取失败，请手动输入道路");
            return;
        }
        initStreetInfo();
        if (TextUtils.isEmpty(edtStreetText)) {
            ToastUtils.custom("请输入关键字搜索");
        } else {
            for (int i = 0; i < unsortRoads.size(); i++) {
                if (unsortRoads.get(i).getRoadMC().contains(edtStreetText)) {
                    rds.add(unsortRoads.get(i));
                }
            }

            if (rds.size() <= 0) {
                ToastUtils.custom(getResources().getString(R.string.noroad));
                return;
            } else {
                // Replaces the list reference instead of copying, so options1Items becomes this
                // method's new list.
                options1Items = rds;
            }
        }
        //--------------------------------------------------------
        for (int i = 0; i < options1Items.size(); i++) {
            ArrayList<String> oItem1ChildItem = new ArrayList<String>();
            if (options1Items.get(i).getRoadSegite().size() <= 0) {
                oItem1ChildItem.add("");
            } else {
                for (int j = 0; j < options1Items.get(i).getRoadSegite().size(); j++) {
                    oItem1ChildItem.add(options1Items.get(i).getRoadSegite().get(j).getLDMC());
                }
            }
            options2Items.add(oItem1ChildItem);
        }
        // The picker is shown via mLocationHandler instead of directly, and ShowPickerView guards
        // against an empty list itself.
        mLocationHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    /**
     * 显示道路选择
     */
    private void ShowPickerView() {
        // Guards against a search that found no roads or was stopped early, which leaves
        // options1Items empty.
        if (options1Items == null || options1Items.size() < 1) {
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                isSearchStreet = true;
                String roadName = options1Items.get(options1).getRoadMC();
                String roadCode = options1Items.get(options1).getRoadDM();
                // The empty string added for roads without segments is what sends the choice into
                // the road-only branch below.
                String inRoadName = options2Items.get(options1).get(option2);
                String outRoadCode = roadCode + ":" + roadName;
                String inRoadCode;
                MobclickAgent.onEvent(IllegalBillActivity.this, "Yw_wt_jq");
                //入口道路为空的时候，street取出口道路，不为空的时候，取出口道路和入口道路
                if (!StringUtils.isEmpty(inRoadName)) {
                    // Example: road code 01 named A路 with segment code 02 named B段 gives
                    // streetInCode "01:A路,02:B段" and shows "A路,B段". The printed street drops the
                    // repeat when segment and road share a name, so A路 with segment A路 prints just
                    // "A路".
                    inRoadCode = options1Items.get(options1).getRoadSegite().get(option2).getLDDM() + ":" + inRoadName;
                    streetInCode = outRoadCode + "," + inRoadCode;
                    streetNoCode = roadName + "," + inRoadName;
                    tv_illegal_scene_street.setText(streetNoCode);
                    if (roadName.equals(inRoadName)) {
                        streetPrint = roadName;
                    } else {
                        streetPrint = streetNoCode;
                    }
                } else {
                    streetInCode = outRoadCode;
                    streetNoCode = roadName;
                    tv_illegal_scene_street.setText(streetNoCode);
                    streetPrint = streetNoCode;
                }
                // Saved so that initData restores this street next time the screen opens.
                PreferUtils.put("BlestreetInCode", streetInCode);
                PreferUtils.put("BlestreetNoCode", streetNoCode);
                PreferUtils.put("BlestreetPrint", streetPrint);
            }
        }).setTitleText("违法地址选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).setOutSideCancelable(false).build();
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_tocamera:
                printCamera();
                break;
            case R.id.btn_toprint:
                toPrint();
                break;
            case R.id.cb_illegal_discern:
                // Both checkbox states flip the stored flag the same way, so the flag and the
                // label follow the preference, not the box's own checked state.
                if (cb_illegal_discern.isChecked()) {
                    if (PreferUtils.getBoolean("isopendisting", true)) {
                        PreferUtils.put("isopendisting", false);
                    } else {
                        PreferUtils.put("isopendisting", true);
                    }
                } else {
                    if (PreferUtils.getBoolean("isopendisting", true)) {
                        PreferUtils.put("isopendisting", false);
                    } else {
                        PreferUtils.put("isopendisting", true);
                    }
                }
                cb_illegal_discern.setText(PreferUtils.getBoolean("isopendisting", true) ? "关闭车牌识别" : "开启车牌识别");
                break;
            case R.id.iv_illegal_scene_search:
                initJsonData();
                break;
            case R.id.title_right:
                IntentUtils.startAty(this, BleUploadActivity.class);
                overridePendingTransition(0, 0);
                break;
            case R.id.tv_illegal_scene_number:
                // Hides any open system keyboard before the custom plate keyboard appears over it.
                hideInput();
                if (keyboardViewDialog != null) {
                    keyboardViewDialog.show();
                }
                break;
        }
    }

    /**
     * Validates, prints and saves a notice. The checks run in order and stop at the first failure:
     * a plate or the "no plate" tick, a body colour, a coded street and non-empty street text. On
     * success the stored counter is bumped before printing while unicode still holds the current
     * serial. For example, serial …00001 is printed and the counter becomes 2.
     */
    private void toPrint() {
        wfsj = tv_time_illegal.getText().toString();
        carnumber = tv_illegal_scene_number.getText().toString();
        addressname = tv_illegal_scene_street.getText().toString();
        if (StringUtils.isEmpty(carnumber) && !noCarNum.isChecked()) {
            ToastUtils.custom("请输入车牌号");
        } else if (StringUtils.isEmpty(carcolorselect)) {
            ToastUtils.custom("请选择车身颜色");
        } else if (StringUtils.isEmpty(streetInCode)) {
            ToastUtils.custom("请选择违法路段信息");
        } else if (StringUtils.isEmpty(addressname)) {
            ToastUtils.custom("请选择违法路段信息");
        } else {
            countNum = countNum + 1;
            PreferUtils.put("unicodecountNum", countNum);
            printinit();
            // Sends the record with the code fields, the global GPS and address from Constant and
            // fixed values for the remaining parameters.
            ProxyUtils.getHttpProxy().save(this,
                    unicode,
                    loginBean.getData().getJYBH(),
                    loginBean.getData().getUSERID(),
                    carnumber,
                    carcolorselect,
                    cartypeselect,
                    numcolorselect,
                    wfsj,
                    Constant.mainLocationGPS,
                    Constant.mainLocationAddress,
                    streetInCode,
                    "",
                    "1039",
                    TimeUtils.getCurrentDate(),
                    "",
                    "1", "", "", "", "");
            // With recognition on, the screen hands over to PrintingActivity and closes. With it
            // off, it stays open for the next notice: inittime rebuilds the serial from the
            // counter just stored (…00002 in the example above) and the plate is cleared.
            if (PreferUtils.getBoolean("isopendisting", true)) {
                IntentUtils.startAty(this, PrintingActivity.class);
                finish();
            } else {
                inittime();
                tv_illegal_scene_number.setText("");
            }
        }
    }

    /**
     * Runs the same checks and counter bump as toPrint and prints the same receipt. It then hands
     * every captured value, codes and display names alike, to IllegalCameraActivity instead of
     * saving here, and closes this screen.
     */
    private void printCamera() {
        wfsj = tv_time_illegal.getText().toString();
        carnumber = tv_illegal_scene_number.getText().toString();
        addressname = tv_illegal_scene_street.getText().toString();
        if (StringUtils.isEmpty(carnumber) && !noCarNum.isChecked()) {
            ToastUtils.custom("请输入车牌号");
        } else if (StringUtils.isEmpty(carcolorselect)) {
            ToastUtils.custom("请选择车身颜色");
        } else if (StringUtils.isEmpty(streetInCode)) {
            ToastUtils.custom("请选择违法路段信息");
        } else if (StringUtils.isEmpty(addressname)) {
            ToastUtils.custom("请选择违法路段信息");
        } else {
            countNum = countNum + 1;
            PreferUtils.put("unicodecountNum", countNum);
            printinit();
            Intent intent = new Intent(this, IllegalCameraActivity.class);
            intent.putExtra("unicode", unicode);
            intent.putExtra("carnumber", carnumber);
            intent.putExtra("carcolorselect", carcolorselect);
            intent.putExtra("cartypeselect", cartypeselect);
            intent.putExtra("numcolorselect", numcolorselect);
            intent.putExtra("streetInCode", streetInCode);
            intent.putExtra("streetNoCode", streetNoCode);
            intent.putExtra("wfsj", wfsj);
            intent.putExtra("csysmc", carcolorshowselect);
            intent.putExtra("hpysmc", numcolorshowselect);
            intent.putExtra("cllxmc", cartypeshowselect);
            intent.putExtra("dyrId", loginBean.getData().getUSERID());
            intent.putExtra("dyrCode", loginBean.getData().getJYBH());
            intent.putExtra("dyr", loginBean.getData().getXM());
            startActivity(intent);
            finish();
        }
    }


    /**
     * Prints the whole receipt as consecutive WorkService commands, so the order of calls is the
     * order of lines on paper. It first records the stored connection address in UsedBLE when it
     * is not yet listed. An empty plate prints as "无".
     */
    private void printinit() {
        String connAddr = PreferUtils.getString(Constant.bleConnSuccessedAddr, "");
        if (UsedBLEUtils.queryByMacAddr(connAddr).size() == 0) {
            UsedBLEUtils.insert(new UsedBLE(connAddr));
        }
        printcenter("\r\n\r\n");
        if (isPolice) {
            // The extra title line is only set visible and filled for police logins.
            printcenter(title_name.getText().toString() + "\r\n");
        }
        printcenter(police_title_name.getText().toString() + "\r\n\r\n");
        printleft("编号：" + unicode + "\r\n");
        if (!"".equals(carnumber)) {
            printleft("车辆号牌：" + carnumber + "\r\n");
        } else {
            printleft("车辆号牌：无" + "\r\n");
        }
        printleft("车身颜色：" + carcolorshowselect + "\r\n");
        printleft("车辆类型：" + cartypeshowselect + "\r\n");
        printleft("号牌颜色：" + numcolorshowselect + "\r\n");
        printleft("违法停车时间:" + tv_time_illegal.getText().toString() + "\r\n");
        printleft("违法停车地点：" + streetPrint + "\r\n\r\n");
        printleft(illegal_content.getText().toString() + "\r\n\r\n");
        printleft(tv_police_type.getText().toString() + tv_name_police.getText().toString() + "\r\n");
        printright(tv_dateNow.getText().toString() + "\r\n\r\n");
        printleft(tv_tishi.getText().toString() + "\r\n\r\n");
        // Ends with the serial as a barcode and trailing blank lines after a dot so the paper
        // feeds out past the last line.
        printbarcode(unicode);
        printleft(".\r\n\r\n\r\n");
    }

    //居中
    private void printcenter(String str) {
        byte[] datas = new byte[0];
        Bundle b5 = new Bundle();
        b5.putInt("intpara1", 15);
        b5.putInt("intpara2", 0xff);
        Bundle b1 = new Bundle();
        b1.putInt("intpara1", 1); //1-居中

        Bundle b0 = new Bundle();
        b0.putInt("intpara1", 0);

        Bundle b3 = new Bundle();
        b3.putInt("intpara1", 0x20);

        Bundle b2 = new Bundle();
        b2.putString("strpara1", str);
        b2.putString("strpara2", "GBK");
        b2.putInt("intpara1", 0);
        b2.putInt("intpara2", 0);
        b2.putInt("intpara3", 0);
        b2.putInt("intpara4", 0);
        b2.putInt("intpara5", 8);

        Bundle b4 = new Bundle();
        b4.putByteArray("bytespara1", datas);
        b4.putInt("intpara1", 00);
        b4.putInt("intpara2", datas.length); //数据存储的长度

        WorkService.workThread.handleCmd(100118, b5);
        WorkService.workThread.handleCmd(100112, b1);
        WorkService.workThread.handleCmd(100116, b0);
        WorkService.workThread.handleCmd(100114, b3);
        WorkService.workThread.handleCmd(100110, b2);
        WorkService.workThread.handleCmd(100100, b4);

    }

    //居左
    private void printleft(String str) {
        // Every left-aligned line is sent as one raw byte block: the two control sequences come
        // before the text so that each line starts in the same printer mode.
        byte[] b1 = {0x1b, 0x40}; // 初始化打印机
        byte[] b2 = {0x1c, 0x26, 0x1b, 0x39, 0x01};//简体中文模式
        byte[] b3 = null;
        try {
            // UTF-8 is a charset every Java platform must support, so the catch is not reached in
            // practice.
            b3 = str.getBytes("UTF-8"); //str为要打印的文字内容
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] datas = DataUtils.byteArraysToBytes(new byte[][]{b1, b2, b3});

        Bundle b = new Bundle();
        b.putByteArray("bytespara1", datas);
        b.putInt("intpara1", 0);
        b.putInt("intpara2", (datas.length));//数据存储的长度
        WorkService.workThread.handleCmd(100100, b);
    }


    //居右
    private void printright(String str) {
        byte[] datas = new byte[0];
        Bundle b5 = new Bundle();
        b5.putInt("intpara1", 15);
        b5.putInt("intpara2", 0xff);
        Bundle b1 = new Bundle();
        b1.putInt("intpara1", 2); //2-居右

        Bundle b0 = new Bundle();
        b0.putInt("intpara1", 0);

        Bundle b3 = new Bundle();
        b3.putInt("intpara1", 0x20);

        Bundle b2 = new Bundle();
        b2.putString("strpara1", str);
        b2.putString("strpara2", "UTF-8");
        b2.putInt("intpara1", 0);
        b2.putInt("intpara2", 0);
        b2.putInt("intpara3", 0);
        b2.putInt("intpara4", 0);
        b2.putInt("intpara5", 0);

        Bundle b4 = new Bundle();
        b4.putByteArray("bytespara1", datas);
        b4.putInt("intpara1", 00);
        b4.putInt("intpara2", datas.length); //数据存储的长度

        WorkService.workThread.handleCmd(100118, b5);
        WorkService.workThread.handleCmd(100112, b1);
        WorkService.workThread.handleCmd(100116, b0);
        WorkService.workThread.handleCmd(100114, b3);
        WorkService.workThread.handleCmd(100110, b2);
        WorkService.workThread.handleCmd(100100, b4);
    }

    /**
     * Sets alignment value 1, as used for centred text, before sending the serial with the barcode
     * command.
     */
    private void printbarcode(String str) {
        Bundle b1 = new Bundle();
        b1.putInt("intpara1", 1);
        Bundle b2 = new Bundle();
        b2.putString("strpara1", str);
        b2.putInt("intpara1", 0);
        b2.putInt("intpara2", 73);
        b2.putInt("intpara3", 2);
        b2.putInt("intpara4", 72);
        b2.putInt("intpara5", 0);
        b2.putInt("intpara6", 0);
        WorkService.workThread.handleCmd(100112, b1);
        WorkService.workThread.handleCmd(100120, b2);
    }

    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window's decor exists, in which case there is
        // nothing to hide.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != keyboardViewDialog) {
            // 清除键盘
            keyboardViewDialog.clearView();
        }
        // Unregisters from WorkService before clearing the static reference, so later results are
        // not delivered to this closed screen.
        WorkService.delHandler(mHandler);
        mHandler = null;
    }

    protected void requestSuccess(InfoBean info) {

    }

    /**
     * Static with a weak reference so that a handler kept by WorkService does not hold the
     * activity in memory.
     */
    static class MHandler extends Handler {
        WeakReference<IllegalBillActivity> mActivity;

        MHandler(IllegalBillActivity activity) {
            mActivity = new WeakReference<IllegalBillActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            IllegalBillActivity theActivity = mActivity.get();
            switch (msg.what) {
                case 100101:
                case 100111:
                    // 打印命令返回失败时提示
                    if (msg.arg1 != 1) {
                        ToastUtils.custom(Global.toast_fail);
                    }
                    break;
            }
        }
    }


}
