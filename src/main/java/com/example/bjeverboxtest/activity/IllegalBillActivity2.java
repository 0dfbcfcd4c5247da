/*
 * Collects one illegal-parking slip: the plate (typed on a custom key view), body color, vehicle
 * type, plate color and a road segment picked from the roads in the stored login record, plus a
 * daily serial number. Setup runs initData first, since loginBean and the option lists feed every
 * later step. The selection listeners and the street picker fill the code and display-name fields
 * that iscanprint, printinit and the submit actions then read. Printing sends numbered commands
 * with Bundle parameters to WorkService's work thread, whose results come back to MHandler. The
 * daily counter lives in preferences and advances only when a slip passes validation.
 */
package com.example.bjeverboxtest.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.example.baselibrary.JCameraView.StringUtils;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.bean.InfoBean;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.KeyboardUtil;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ShareUtils;
import com.example.baselibrary.util.TimeUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.UI.MyRadioGroup;
import com.example.bjeverboxtest.activity.EventReceiving.bean.CarColoreBean;
import com.example.bjeverboxtest.adapter.Spinneradapter;
import com.example.bjeverboxtest.bean.LoginBean;
import com.example.bjeverboxtest.constant.Constant;
import com.example.bjeverboxtest.myprinter.Global;
import com.example.bjeverboxtest.myprinter.WorkService;
import com.example.bjeverboxtest.util.DataUtils;
import com.example.bjeverboxtest.util.DateUtils;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The activity is its own click listener, so every view registered in findWidgets is handled by
 * the one onClick switch on view id.
 */
public class IllegalBillActivity2 extends BaseActivity implements View.OnClickListener {

    private EditText tv_illegal_scene_street, tv_illegal_scene_number;

    private MyRadioGroup myRadioGroup;
    private Button btn_tocamera, btn_toprint;
    private CheckBox cb_illegal_discern, noCarNum;
    private Spinner spinner_car_color, spinner_car_typr, spinner_carnumber_color;
    private Spinneradapter carcolorSpinneradapter, cartypeSpinneradapter, numcolorSpinneradapter;
    /**
     * Option lists for the three spinners, each entry pairing a display name with a code. Spinner
     * and radio positions index straight into these lists, so their order must match the radio
     * buttons and the default selections set in initComponent.
     */
    private List<CarColoreBean> carclolrlist = new ArrayList<>();
    private List<CarColoreBean> cartypelist = new ArrayList<>();
    private List<CarColoreBean> numclolrlist = new ArrayList<>();
    /**
     * Codes of the current selections, passed to the camera screen and to the save call. Only the
     * selection listeners and the color radio group set them.
     */
    private String carcolorselect, cartypeselect, numcolorselect;
    /**
     * Display names matching the codes above; these are what printinit writes on the slip.
     */
    private String carcolorshowselect, cartypeshowselect, numcolorshowselect;
    private TextView title_name, police_title_name, tv_unique_number, tv_time_illegal, illegal_content, tv_police_type, tv_name_police,
            tv_tishi, tv_dateNow;
    private ScrollView sv_illegal_scene;

    /**
     * Showing the picker goes through the message queue, so initJsonData finishes building both
     * option lists before ShowPickerView reads them.
     */
    private Handler mLocationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_LOAD_SUCCESS) {
                ShowPickerView();
            }
        }
    };
    private TextView title_right;
    /**
     * True when the logged-in user's JYLX is "2". It picks the header, body text and signer label
     * in initComponent and the extra title line in printinit.
     */
    private boolean isPolice = false;
    private KeyboardView keyboard_view;
    private KeyboardUtil keyboardUtil;
    /**
     * Serial that is shown, printed, sent and encoded as a barcode: today's date from DateUtils,
     * the user's JYBH, then a five-digit daily counter.
     */
    private String unicode;
    private String carnumber;
    private String carNUm;
    private String addressname;
    private static final int MSG_LOAD_SUCCESS = 2;
    private ImageView iv_illegal_scene_search;
    private String defaultFirstStreet;
    private List<LoginBean.Road> unsortRoads;
    private String streetNoCode;//路段名称
    /**
     * Holds "roadCode:roadName", or "roadCode:roadName,segCode:segName" when a segment was chosen;
     * iscanprint rejects the slip while it is empty.
     */
    private String streetInCode="";//路段代码及名称
    private String edtStreetText;
    private boolean isSearchStreet = false;
    /**
     * Roads matching the search keyword, and at the same index the segment names of each road; the
     * picker's two columns read these lists in parallel.
     */
    private ArrayList<LoginBean.Road> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();


    private ShareUtils shareUtils;
    private String jsonLogin;
    private LoginBean loginBean;
    /**
     * Daily serial counter, loaded by inittime and advanced only after a slip passes iscanprint.
     */
    private int countNum;
    /**
     * Place text that is printed: the road name alone when the chosen segment has the same name,
     * otherwise the same as streetNoCode.
     */
    private String streetPrint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // disableShowSoftInput and KeyboardUtil both use tv_illegal_scene_number, so that field
        // must already be bound once this call returns.
        super.onCreateView(R.layout.activity_illegal_bill2);
        disableShowSoftInput();
        // Ties the custom key view to the plate field; onDestroy releases it through
        // KeyboardUtil.cleanInstance.
        keyboardUtil = KeyboardUtil.shared(this,tv_illegal_scene_number,keyboard_view);
        // Registered with WorkService so that print command results reach MHandler; onDestroy
        // removes it and clears the static field.
        mHandler = new MHandler(this);
        WorkService.addHandler(mHandler);
    }

    /**
     * Keeps the system keyboard from opening on the plate field, which is typed on the custom key
     * view instead. API 10 and lower drop the input type entirely. Newer versions call
     * setShowSoftInputOnFocus(false) through reflection, and any failure there is swallowed, which
     * leaves the system keyboard enabled.
     */
    public void disableShowSoftInput() {
        if (Build.VERSION.SDK_INT <= 10) {
            tv_illegal_scene_number.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method method;
            try {
                method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(tv_illegal_scene_number, false);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Binds the views and routes clicks on the search icon, the title action, both buttons, the
     * plate field and the recognition box to onClick.
     */
    @Override
    protected void findWidgets() {
        myRadioGroup = (MyRadioGroup) findViewById(R.id.myRadioGroup);
        noCarNum = (CheckBox) findViewById(R.id.noCarNum);
        keyboard_view = (KeyboardView)findViewById(R.id.keyboard_view_scene_edite);
        sv_illegal_scene = (ScrollView) findViewById(R.id.sv_illegal_scene);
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
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // initData must run first: it loads loginBean, the three spinner lists and carNUm, all of
        // which the code below uses.
        initData();
        // isopendisting defaults to true, so when nothing is stored the box shows the turn-off
        // label.
        if (PreferUtils.getBoolean("isopendisting", true)) {
            cb_illegal_discern.setText("关闭车牌识别");
        } else {
            cb_illegal_discern.setText("开启车牌识别");
        }
        carcolorSpinneradapter = new Spinneradapter(carclolrlist, this);
        cartypeSpinneradapter = new Spinneradapter(cartypelist, this);
        numcolorSpinneradapter = new Spinneradapter(numclolrlist, this);
        spinner_car_color.setAdapter(carcolorSpinneradapter);
        spinner_car_typr.setAdapter(cartypeSpinneradapter);
        spinner_carnumber_color.setAdapter(numcolorSpinneradapter);

        // Each dropdown opens 48 pixels lower than its spinner.
        spinner_car_color.setDropDownVerticalOffset(48);
        spinner_car_typr.setDropDownVerticalOffset(48);
        spinner_carnumber_color.setDropDownVerticalOffset(48);

        spinner_car_color.setSelection(0);
        // The default vehicle type follows plate length. An 8-character plate from the intent
        // selects index 3 (code 52); any other plate, or no plate, selects index 1 (code 02).
        // Plate color starts at index 1 (code 2) and body color at index 0 (code A).
        if (!StringUtils.isEmpty(carNUm)) {
            if (carNUm.length() == 8) {
                spinner_car_typr.setSelection(3);
            } else {
                spinner_car_typr.setSelection(1);
            }
        } else {
            spinner_car_typr.setSelection(1);
        }
        spinner_carnumber_color.setSelection(1);


        // Each listener copies the chosen entry's code and name into the matching fields. A
        // spinner also reports its initial selection through this callback once it lays out, which
        // is how those fields get their defaults.
        spinner_car_color.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                carcolorselect = carclolrlist.get(i).getCode();
                carcolorshowselect = carclolrlist.get(i).getName();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner_car_typr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                cartypeselect = cartypelist.get(i).getCode();
                cartypeshowselect = cartypelist.get(i).getName();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner_carnumber_color.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                numcolorselect = numclolrlist.get(i).getCode();
                numcolorshowselect = numclolrlist.get(i).getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // inittime reads JYBH from loginBean, so it has to stay after initData.
        inittime();
        tv_dateNow.setText(DateUtils.getYear() + "年" + DateUtils.getMonth() + "月" + DateUtils.getDay() + "日");

        // Both branches read DMSM1 and XM from loginBean. getdaduiname keeps only the part of
        // DMSM1 before its first slash.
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
     * Rebuilds the serial. If the last stored time falls on the same calendar day, the stored
     * counter is reused; otherwise the counter restarts at 1 and is saved. The current time is
     * stored afterwards, so the next call compares against it.
     */
    private void inittime() {
        tv_time_illegal.setText(DateUtils.getCurrentTime());
        long nowtime = DateUtils.getCurrentTimeMillis();
        // The default is a tiny epoch value, so on a first run the day never matches and the
        // counter starts at 1.
        long yestodaytime = PreferUtils.getLong("yestodaytime", 100000L);
        if(sameDay(yestodaytime,nowtime)){
            countNum = PreferUtils.getInt("unicodecountNum", 1);
        } else {
            countNum = 1;
            PreferUtils.put("unicodecountNum", countNum);
        }
        PreferUtils.put("yestodaytime",nowtime);
        // Pads to five digits, so 7 becomes "00007"; counts above 99999 just print wider.
        String countnumtring = String.format("%05d", countNum);
        unicode = DateUtils.getTodayDate2() + loginBean.getData().getJYBH() + countnumtring;
        tv_unique_number.setText(unicode);
    }

    /**
     * Returns the text before the first slash, so "abc/def" gives "abc"; without a slash the whole
     * string comes back unchanged.
     */
    private String getdaduiname(String str) {
        if (str.contains("/")) {
            return str.substring(0, str.indexOf("/"));
        }
        return str;
    }

    /**
     * Compares the day of year and the year in the default time zone. The year check is needed
     * because DAY_OF_YEAR repeats each year, so day 40 of two different years must not match.
     */
    public static boolean sameDay(long dateTime1, long dateTime2) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateTime1);
        int day1 = calendar.get(Calendar.DAY_OF_YEAR);
        int year1 = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(dateTime2);
        int day2 = calendar.get(Calendar.DAY_OF_YEAR);
        return day1 == day2 && year1 == calendar.get(Calendar.YEAR);
    }

    @Override
    protected void initListener() {
        // Forces the system keyboard open when the street field gains focus and hides it when
        // focus leaves, since the neighbouring plate field suppresses that keyboard.
        tv_illegal_scene_street.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (b) {
                    imm.showSoftInput(tv_illegal_scene_street, InputMethodManager.SHOW_FORCED);
                } else {
                    imm.hideSoftInputFromWindow(tv_illegal_scene_street.getWindowToken(), 0);
                }
            }
        });
        // Buttons rb_A to rb_J map to indices 0 to 9 of carclolrlist, which are codes A to J. This
        // overwrites whatever the body color spinner last set, so the control touched last
        // decides. An id not listed leaves the values unchanged.
        myRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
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
                }
            }
        });
    }

    /**
     * Restores the last chosen place from preferences, so a new slip starts at the previous
     * location. streetPrint starts as the stored name text even when a segment was chosen.
     */
    private void initData() {
        streetNoCode = PreferUtils.getString("BlestreetNoCode", "");
        streetPrint = streetNoCode;
        streetInCode = PreferUtils.getString("BlestreetInCode", "");
        tv_illegal_scene_street.setText(streetNoCode);

        // Plate handed in by the caller under CarNo; initComponent also uses its length to choose
        // the default vehicle type.
        carNUm = getIntent().getStringExtra("CarNo");
        if (!StringUtils.isEmpty(carNUm)) {
            tv_illegal_scene_number.setText(carNUm);
        }
        shareUtils = new ShareUtils(this, "DATA_POSITION");
        jsonLogin = shareUtils.getString("login");
        // Login record stored as JSON under the login key; its data supplies the user type, unit
        // name, officer name, JYBH and the road list.
        loginBean = JSON.parseObject(jsonLogin, LoginBean.class);
        if ("2".equals(loginBean.getData().getJYLX())) {
            isPolice = true;
        }

        // The lists are cleared before refilling so a repeated call does not duplicate entries;
        // spinner and radio indices assume exactly these orders.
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

        cartypelist.add(new CarColoreBean("大型车", "01"));
        cartypelist.add(new CarColoreBean("小型车", "02"));
        cartypelist.add(new CarColoreBean("大型新能源车", "51"));
        cartypelist.add(new CarColoreBean("小型新能源车", "52"));

        // For the last three plate colors, position and code differ: index 3 holds code 5, and
        // index 5 holds code 4.
        numclolrlist.add(new CarColoreBean("黄色", "1"));
        numclolrlist.add(new CarColoreBean("蓝色", "2"));
        numclolrlist.add(new CarColoreBean("黑色", "3"));
        numclolrlist.add(new CarColoreBean("绿色", "5"));
        numclolrlist.add(new CarColoreBean("黄绿色", "6"));
        numclolrlist.add(new CarColoreBean("其他", "4"));
    }

    /**
     * The first road's segment part is appended only when that road has at least one segment.
     */
    private void initStreetInfo() {
        unsortRoads = loginBean.getRoadMessage();
        if (unsortRoads.size() > 0) {
            defaultFirstStreet = unsortRoads.get(0).getRoadDM() + ":" + unsortRoads.get(0).getRoadMC();
            if (unsortRoads.get(0).getRoadSegite().size() > 0) {
                defaultFirstStreet += "," + unsortRoads.get(0).getRoadSegite().get(0).getLDDM() + ":" + unsortRoads.get(0).getRoadSegite().get(0).getLDMC();
            }
        } else {
            ToastUtils.custom("无可选街道");
        }

    }

    /**
     * Filters the user's roads by the street field's text, falling back to its hint when the text
     * is empty. It then builds the two picker columns and posts MSG_LOAD_SUCCESS to show the
     * picker.
     */
    private void initJsonData() {
        options1Items.clear();
        options2Items.clear();
        edtStreetText = tv_illegal_scene_street.getText().toString().trim();
        if (StringUtils.isEmpty(edtStreetText)) {
            edtStreetText = tv_illegal_scene_street.getHint().toString().trim();
        }
        // Without stored login JSON there is no road list to search, so the method stops here with
        // a toast.
        if(StringUtils.isEmpty(jsonLogin)){
            ToastUtils.custom("定位获取失败，请手动输入道路");
            return;
        }
        initStreetInfo();
        // An empty keyword only shows a toast and leaves options1Items empty. The message posted
        // at the end then makes ShowPickerView return without showing anything.
        if (TextUtils.isEmpty(edtStreetText)) {
            ToastUtils.custom("请输入关键字搜索");
        } else {
            // 按道路名称关键字筛选
            for (int i = 0; i < unsortRoads.size(); i++) {
                // Plain substring match on the road name: a keyword matches every road whose name
                // contains it anywhere.
                if (unsortRoads.get(i).getRoadMC().contains(edtStreetText)) {
                    options1Items.add(unsortRoads.get(i));
                }
            }
            if (options1Items.size() <= 0) {
                ToastUtils.custom(getResources().getString(R.string.noroad));
                return;
            }
        }

        // Builds one list of segment names per matched road, at the same index as the road. A road
        // without segments gets a single empty string, so the second column still has one entry,
        // and onOptionsSelect treats that entry as road only.
        for (int i = 0; i < options1Items.size(); i++) {
            ArrayList<String> cityList = new ArrayList<>();
            if (options1Items.get(i).getRoadSegite().size() <= 0) {
                cityList.add("");
            } else {
                for (int j = 0; j < options1Items.get(i).getRoadSegite().size(); j++) {
                    cityList.add(options1Items.get(i).getRoadSegite().get(j).getLDMC());
                }
            }
            options2Items.add(cityList);
        }

        mLocationHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Shows a two-column picker of the matched roads and their segments. It returns early when
     * nothing matched, and the picker cannot be dismissed by tapping outside it.
     */
    private void ShowPickerView() {
        if (options1Items == null || options1Items.size() < 1) {
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(IllegalBillActivity2.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // A selection writes the place in three forms and persists the two stored forms,
                // so initData restores them next time.
                isSearchStreet = true;
                String streetname = options1Items.get(options1).getRoadMC();
                String streetCode = options1Items.get(options1).getRoadDM();
                String roadName = options2Items.get(options1).get(options2);
                String streetInCodeSelect = streetCode+":"+streetname;
                MobclickAgent.onEvent(IllegalBillActivity2.this,"Yw_wt_jq");
                // With a segment, say road code R1 named X and segment S1 named Y, streetInCode
                // becomes "R1:X,S1:Y" and the field shows "X,Y". streetPrint is also "X,Y", unless
                // the segment is itself named X, in which case it is just X.
                if (!StringUtils.isEmpty(roadName)) {
                    // options2 can index getRoadSegite() directly because options2Items was built
                    // in the same segment order.
                    String roadMsg = options1Items.get(options1).getRoadSegite().get(options2).getLDDM() + ":" + roadName;
                    streetInCode =  streetInCodeSelect+","+roadMsg;
                    streetNoCode = streetname+","+roadName;
                    tv_illegal_scene_street.setText(streetNoCode);
                    if(streetname.equals(roadName)){
                        streetPrint = streetname;
                    } else {
                        streetPrint = streetNoCode;
                    }

                }
                else {
                    // A road without segments stores and prints only its own code and name.
                    streetInCode = streetInCodeSelect;
                    streetNoCode = streetname;
                    tv_illegal_scene_street.setText(streetNoCode);
                    streetPrint = streetNoCode;
                }
                PreferUtils.put("BlestreetInCode", streetInCode);
                PreferUtils.put("BlestreetNoCode", streetNoCode);
            }
        })
                .setTitleText("违法地址选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_tocamera:
                // The counter is advanced and stored only when validation passes, while the shown
                // unicode keeps the old value. If unicode was built with 7, 8 is saved, and the next
                // inittime shows "00008".
                if(iscanprint()){
                    countNum++;
                    PreferUtils.put("unicodecountNum",countNum);
                    printinit();
                // The camera screen receives the same serial, plate, codes and place, plus the
                // current time as wfsj, and this screen then closes.
                Intent intent = new Intent(this, IllegalCameraActivity.class);
                intent.putExtra("unicode", unicode);
                intent.putExtra("carnumber", carnumber);
                intent.putExtra("carcolorselect", carcolorselect);
                intent.putExtra("cartypeselect", cartypeselect);
                intent.putExtra("numcolorselect", numcolorselect);
                intent.putExtra("streetInCode", streetInCode);
                intent.putExtra("streetNoCode", streetNoCode);
                intent.putExtra("wfsj", TimeUtils.getCurrentDate());
                startActivity(intent);
                finish();}
                break;
            case R.id.btn_toprint:
                // When validation passes, the slip is printed with the current serial, the stored
                // counter advances, and the record goes through the HTTP proxy with the same
                // serial, plate, codes, GPS, address and coded place.
                if(iscanprint()){
                    countNum++;
                    PreferUtils.put("unicodecountNum",countNum);
                    printinit();
                ProxyUtils.getHttpProxy().save(IllegalBillActivity2.this, unicode, loginBean.getData().getJYBH(), loginBean.getData().getUSERID()
                        , carnumber, carcolorselect, cartypeselect, numcolorselect, TimeUtils.getCurrentDate(), Constant.mainLocationGPS,
                        Constant.mainLocationAddress, streetInCode,  "","1039",TimeUtils.getCurrentDate(),"","1"
                , "","","","");
                }
                // With recognition on, the screen hands over to PrintingActivity and closes.
                // Otherwise it stays open for the next vehicle: inittime reloads the stored
                // counter, so after a slip saved with serial ending 00007 the next one ends 00008,
                // and the plate field is cleared.
                if (PreferUtils.getBoolean("isopendisting", true)) {
                    IntentUtils.startAty(this, PrintingActivity.class);
                    this.finish();
                }
                else {
                    inittime();
                    tv_illegal_scene_number.setText("");
                }
                break;
            // Both branches flip the stored flag, so every click toggles isopendisting whatever
            // the box shows. The label is refreshed after each flip.
            case R.id.cb_illegal_discern:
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
                break;
            // The plate field takes input only from the custom key view. The system keyboard is
            // hidden and the key view shown, and the scroll to the bottom is posted so it runs
            // after the current event, keeping the field and the keys visible.
            case R.id.tv_illegal_scene_number:
                hideInput();
                keyboardUtil.showKeyboard();
                new Handler().post(
                        new Runnable() {

                            @Override
                            public void run() {
                                sv_illegal_scene.fullScroll(ScrollView.FOCUS_DOWN); //滚动到底部
                            }
                        });
                break;
        }
    }

    /**
     * Copies the plate and street text into carnumber and addressname, which printinit and the
     * save call then read. An empty plate passes only when noCarNum is checked, and in that case
     * the place checks are skipped. Otherwise both the coded place and the visible street text
     * must be non-empty.
     */
    private boolean iscanprint() {
        carnumber = tv_illegal_scene_number.getText().toString();
        addressname = tv_illegal_scene_street.getText().toString();
        if(StringUtils.isEmpty(carnumber)){
            if(noCarNum.isChecked()){
                return true;
            }
            ToastUtils.custom("请输入车牌号");
            return false;
        }
        if(StringUtils.isEmpty(streetInCode)){
            ToastUtils.custom("请选择违法路段信息");
            return false;
        }
        if(StringUtils.isEmpty(addressname)){
            ToastUtils.custom("请选择违法路段信息");
            return false;
        }
        return true;
    }

    /**
     * Sends the slip to the printer line by line, in the order it appears on paper: title lines
     * (two for police, one otherwise), serial, plate, the three selection names, time, place, body
     * text, signer, right-aligned date, hint, a barcode of the serial and a closing dot line. A
     * display name that is still null prints as "null".
     */
    private void printinit() {
        if (isPolice) {
            printcenter(title_name.getText().toString()+"\r\n");
            printcenter(police_title_name.getText().toString()+"\r\n\r\n");
        }else {
            printcenter(police_title_name.getText().toString()+"\r\n\r\n");
        }
        printleft("编号：" + unicode + "\r\n");
        printleft("车辆号牌：" + carnumber + "\r\n");
        printleft("车身颜色：" + carcolorshowselect + "\r\n");
        printleft("车辆类型：" + cartypeshowselect + "\r\n");
        printleft("号牌颜色：" + numcolorshowselect + "\r\n");
        printleft("违法停车时间:" + tv_time_illegal.getText().toString() + "\r\n");
        printleft("违法停车地点：" + streetPrint + "\r\n\r\n");
        printleft(illegal_content.getText().toString()+ "\r\n\r\n");
        printleft(tv_police_type.getText().toString()+tv_name_police.getText().toString() + "\r\n");
        printright(tv_dateNow.getText().toString() + "\r\n\r\n");
        printleft(tv_tishi.getText().toString()+ "\r\n\r\n");
        printbarcode(unicode);
        printleft("."+ "\r\n\r\n\r\n");
    }


    /**
     * Hands six commands to WorkService.workThread.handleCmd in a fixed order, ending with a
     * zero-length raw write; the text itself travels in the 100110 bundle with UTF-8 named as its
     * charset. printright sends the same sequence and differs only in the 100112 value and the
     * last int of the text bundle.
     */
    private void printcenter(String pringtext) {
        byte[] buf = new byte[0];
        Bundle data3 = new Bundle();
        Bundle data = new Bundle();
        Bundle data1 = new Bundle();
        Bundle data2 = new Bundle();
        Bundle data4 = new Bundle();
        Bundle data5 = new Bundle();
        data3.putInt("intpara1", 0x0F);
        data3.putInt("intpara2", 0xFF);
        data.putInt("intpara1", 1);
        data1.putInt("intpara1", 0);
        data2.putInt("intpara1", 32);
        data4.putString("strpara1", pringtext);
        data4.putString("strpara2", "UTF-8");
        data4.putInt("intpara1", 0);
        data4.putInt("intpara2", 0);
        data4.putInt("intpara3", 0);
        data4.putInt("intpara4", 0);
        data4.putInt("intpara5", 8);
        data5.putByteArray("bytespara1", buf);
        data5.putInt("intpara1", 0);
        data5.putInt("intpara2", buf.length);
        WorkService.workThread.handleCmd(100118, data3);
        WorkService.workThread.handleCmd(100112, data);
        WorkService.workThread.handleCmd(100116, data1);
        WorkService.workThread.handleCmd(100114, data2);
        WorkService.workThread.handleCmd(100110, data4);
        WorkService.workThread.handleCmd(100100, data5);
    }

    /**
     * Sends the text as one raw write: three fixed byte prefixes followed by the UTF-8 bytes,
     * joined by DataUtils.byteArraysToBytes. Java platforms must support UTF-8, so the catch is
     * not expected to run.
     */
    private void printleft(String pringtext) {
        byte[] _id = {27, 64};
        byte[] chinese = {28, 38};
        byte[] chdelete = {27, 57, 0x01};
        byte[] buf = null;
        try {
            buf = pringtext.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        byte[] chcdoe = DataUtils.byteArraysToBytes(new byte[][]{_id, chinese, chdelete, buf});
        Bundle data5 = new Bundle();
        data5.putByteArray("bytespara1", chcdoe);
        data5.putInt("intpara1", 0);
        data5.putInt("intpara2", chcdoe.length);
        WorkService.workThread.handleCmd(100100, data5);
    }

    private void printright(String pringtext) {
        byte[] buf = new byte[0];
        Bundle data3 = new Bundle();
        Bundle data = new Bundle();
        Bundle data1 = new Bundle();
        Bundle data2 = new Bundle();
        Bundle data4 = new Bundle();
        Bundle data5 = new Bundle();
        data3.putInt("intpara1", 0x0F);
        data3.putInt("intpara2", 0xFF);
        data.putInt("intpara1", 2);
        data1.putInt("intpara1", 0);
        data2.putInt("intpara1", 32);
        data4.putString("strpara1", pringtext);
        data4.putString("strpara2", "UTF-8");
        data4.putInt("intpara1", 0);
        data4.putInt("intpara2", 0);
        data4.putInt("intpara3", 0);
        data4.putInt("intpara4", 0);
        data4.putInt("intpara5", 0);
        data5.putByteArray("bytespara1", buf);
        data5.putInt("intpara1", 0);
        data5.putInt("intpara2", buf.length);
        WorkService.workThread.handleCmd(100118, data3);
        WorkService.workThread.handleCmd(100112, data);
        WorkService.workThread.handleCmd(100116, data1);
        WorkService.workThread.handleCmd(100114, data2);
        WorkService.workThread.handleCmd(100110, data4);
        WorkService.workThread.handleCmd(100100, data5);
    }

    /**
     * Sends the serial as a barcode command. It is preceded by a 100112 command with value 1, the
     * same value printcenter sends.
     */
    private void printbarcode(String pringtext) {
        Bundle data = new Bundle();
        Bundle data1 = new Bundle();
        data.putInt("intpara1", 1);
        data1.putString("strpara1", pringtext);
        data1.putInt("intpara1", 0);
        data1.putInt("intpara2", 73);
        data1.putInt("intpara3", 2);
        data1.putInt("intpara4", 72);
        data1.putInt("intpara5", 0);
        data1.putInt("intpara6", 0);
        WorkService.workThread.handleCmd(100112, data);
        WorkService.workThread.handleCmd(100120, data1);

    }



    /**
     * Hides the system keyboard for the whole window through the decor view's token; when no decor
     * view exists yet, it does nothing.
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Removes the handler that onCreate added to WorkService and clears the static field, so that
     * reference does not outlive this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtil.cleanInstance();
        WorkService.delHandler(mHandler);
        mHandler = null;
    }

    /**
     * Receives results from WorkService. For messages 100101 and 100111, any arg1 other than 1
     * shows Global.toast_fail, and all other messages are ignored. The activity is held through a
     * WeakReference, so a pending message does not keep a destroyed screen reachable.
     */
    static class MHandler extends Handler {
        WeakReference<IllegalBillActivity2> mActivity;

        MHandler(IllegalBillActivity2 activity) {
            mActivity = new WeakReference<IllegalBillActivity2>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            IllegalBillActivity2 theActivity = mActivity.get();
            switch (msg.what) {
                case 100101:
                    if (msg.arg1 != 1) {
                        ToastUtils.custom(Global.toast_fail);
                    }
                    break;
                case 100111:
                    if (msg.arg1 != 1) {
                        ToastUtils.custom(Global.toast_fail);
                    }
                    break;
            }
        }

    }

    /**
     * Set in onCreate and cleared in onDestroy. Because the field is static, every instance of
     * this screen shares one slot.
     */
    private static Handler mHandler;

    protected void requestSuccess(InfoBean data) {

    }


}
