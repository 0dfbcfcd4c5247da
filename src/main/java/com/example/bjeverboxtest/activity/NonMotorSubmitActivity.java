/*
 * Records a traffic violation by a non-motor vehicle rider or pedestrian for the person shown in
 * the two captured photos, then submits it. Face-match candidates arrive through
 * refreshFaceMatching into Constant.nonMotorCompareList. They are shown by resultCompare, either
 * when the screen opens or after a "refresh compare" broadcast reaches rldbMath. Tapping a
 * candidate, or typing a valid 18-character ID, fills the name and ID fields with masked text,
 * keeps the unmasked values in nameStrWtm and idCardStrWtm, and calls infoQuery, whose result
 * refreshInfoQuery lists as past violation counts. The violation type comes from two popup lists
 * or a keyword search, and the string fields sfwmkdStr, sfkcStr, cfjgStr and fklxStr hold the
 * coded choices from the toggle buttons. The submit handler checks everything in a fixed order
 * before calling infoEntry, and refreshInfoEntry then opens the result screen or confirms the new
 * record.
 */
package com.example.bjeverboxtest.activity;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.baselibrary.UI.MyListView;
import com.example.baselibrary.UI.WaterMarkBg;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.constant.BaseConstant;
import com.example.baselibrary.util.DeviceUtils;
import com.example.baselibrary.util.ImageAnd64Binary;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ShareUtils;
import com.example.baselibrary.util.StringUtils;
import com.example.baselibrary.util.SystemUtils;
import com.example.baselibrary.util.TimeUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.baselibrary.util.location.NetUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.KdBean;
import com.example.bjeverboxtest.bean.NonMotorCompareBean;
import com.example.bjeverboxtest.bean.NonMotorResultBean;
import com.example.bjeverboxtest.constant.Constant;
import com.example.bjeverboxtest.service.KdService;
import com.example.bjeverboxtest.util.IdCardUtil;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mapbar.android.location.AsyncGeocoder;
import com.mapbar.android.location.LocationClient;
import com.mapbar.android.location.LocationClientOption;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.transformer.AccordionTransformer;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements View.OnClickListener so that one onClick serves the form and both lazily built
 * popups, whose buttons register this activity as their listener.
 */
public class NonMotorSubmitActivity extends BaseActivity implements View.OnClickListener, LocationListener {

    /**
     * The only message MyHandler acts on; getInverse sends it after every geocoder result.
     */
    private static final int MSG_LOAD_DATA = 1;

    private Banner banner_nonmotor_submit;
    private LinearLayout ll_nonmotor_compare, ll_nonmotor_watermark, ll_face_submit_punish, ll_face_submit_search;
    private ImageView iv_nonmotor_compare1, iv_nonmotor_compare2, iv_nonmotor_click_compare1, iv_nonmotor_click_compare2;
    private EditText et_face_submit_name, et_face_submit_number, et_face_submit_address, edt_face_submit_search, edt_kcdd;
    private TextView et_face_submit_type, et_face_submit_time, tv_face_submit_conmit, tv_face_submit_search, tv_face_submit_cancel, et_face_submit_punish;
    private TextView tv_kc, tv_bkc, tv_jg, tv_yhjn, tv_xc, tv_fk, tv_yes_kd, tv_no_kd, tv_wmkdmc;
    private TextView tv_nonmotor_compare1, tv_nonmotor_compare2, tv_nonmotor_compare_tips;
    private RelativeLayout rl_face_submit_pop, rl_rxcj_comint_title;
    private MyListView tv_lswfjl;
    private TextView btn_face_submit_cancel, btn_face_submit_right;
    private EditText edt_face_submit_content;
    private ListView lv_face_submit_search;

    private LinearLayout lin_sfkc, lin_fklx, lin_wmkdmc;
    private View line_sfkc, line_fklx, line_kdmc;


    private ObjectAnimator translationX;

    private PopupWindow mPopWindow;

    private Button btn_rxcj_type1, btn_rxcj_type2;
    private View line_rxcj_type1, line_rxcj_type2;
    private ImageView iv_rxcj_close;
    private ListView list_rxcj_type;
    /**
     * True while the violation search panel replaces the title bar; onBackPressed checks it so
     * that Back closes the panel before leaving the screen.
     */
    private boolean isSearchVisbale = false;
    /**
     * Shared by every getView call of NonMotorSubmitTypeAdapter; it only holds the holder of the
     * row being bound at the moment.
     */
    private NonMotorSubmitTypeAdapter.ViewHolder viewHolder;
    private WmKdAdapter.ViewHolder wmViewHolder;


    /**
     * Short list for the first popup tab. The final "其他" entry is not chosen as a type; tapping it
     * opens the search panel over lawlessTricycleAll instead.
     */
    private String[] lawlessTricycle = {"2003：非机动车未依法登记，上道路行驶的",
            "2009：非机动车未在非机动车道内行驶的",
            "7018：电动车自行车骑乘人员未佩戴头盔",
            "2004：非机动车逆向行驶的",
            "2014A：非法营运",
            "2014B：聚堆揽客",
            "2007：非机动车不按照交通信号规定通行的",
            "7011：非机动车违反载人规定的",
            "2006：非机动车违反规定使用其他车辆专用车道的",
            "2013：非机动车不按规定载物的",
            "2008：非机动车驾驶人不服从交警指挥的",
            "2005：没有非机动车道的道路上，非机动车不靠车行道右侧行驶的",
            "2019：非机动车遇停止信号时，停在停止线以内或路口内的",
            "2014：非机动车不在规定地点停放的",
            "其他"};
    /**
     * Short list for the second popup tab; its "其他" entry opens the search panel over
     * lawlessPedestrianAll.
     */
    private String[] lawlessPedestrian = {"3001：行人违反交通信号通行的",
            "3002：行人不服从交警指挥的",
            "3003：行人不在人行道内行走的",
            "3005：行人横过道路未走人行横道或过街设施的",
            "30191：机动车行驶时，乘坐机动车前排座椅不系安全带的",
            "3004：行人在没有划分机动车道、非机动车道和人行道的道路上，不靠路边行走的",
            "其他"};
    /**
     * Points at whichever short array the popup shows. NonMotorSubmitTypeAdapter reads this field
     * on every call, so reassigning it and calling notifyDataSetChanged swaps the whole list.
     */
    private String[] lawlessSubmitType = lawlessTricycle;
    private NonMotorSubmitTypeAdapter nonMotorSubmitTypeAdapter = new NonMotorSubmitTypeAdapter();
    private NonMotorSubmitSearchAdapter nonMotorSubmitSearchAdapter = new NonMotorSubmitSearchAdapter();
    private IdCardUtil idCardUtil;
    /**
     * Tag given to each geocoder request; a result is used only if its tag still equals count when
     * it arrives.
     */
    private int count = 0;
    /**
     * Sent with the submission as "longitude,latitude"; it starts from Constant.mainLocationGPS
     * and is replaced on each location update.
     */
    private String locationGPS = "";
    private LocationClient mLocationClient;
    private LocationManager mLocationManager;
    private LocationListener mLocationListener;
    private Handler mLocationHandler = new MyHandler();
    /**
     * Written by the geocoder callback and copied into the address field by MyHandler on the
     * activity's thread.
     */
    private String geoAddress = "";//位置转换反向地址
    /**
     * Image paths for the banner; the same two files are Base64-encoded by the submit handler.
     */
    private List<String> NonMotorPhotoList = new ArrayList<>();
    private boolean isRequestCancle = false;
    private List<String> labels = new ArrayList<>();
    /**
     * False selects the tricycle arrays and true the pedestrian arrays, both for the search and
     * for the search hint; only the popup tab buttons change it.
     */
    private boolean lawlessSearchTag = false;
    private List<String> lawlessSearchList = new ArrayList<>();
    /**
     * Rows of WmKdAdapter. The tab handlers replace this reference instead of filling it in place,
     * which works because the adapter reads the field on every call.
     */
    private List<KdBean> kdBeanList = new ArrayList<>();
    KdService kdService = new KdService();
    private NonMotorResultCountAdapter nonMotorResultCountAdapter = new NonMotorResultCountAdapter();
    private Button btn_wm, btn_kd;
    private LinearLayout ll_wm, ll_kd;
    ListView list_wmkd;
    ImageView iv_wmkd_close;
    private View line_view_wm, line_view_kd;

    /**
     * "1" matches tv_no_kd, which starts selected; tv_yes_kd sets "0", and the submit handler then
     * also requires a name in tv_wmkdmc.
     */
    private String sfwmkdStr = "1";
    /**
     * Name and code of the row last tapped in the WmKdAdapter picker; both go into the submission.
     */
    private String kdwmmcStr = "";
    private String kdwmmcCode = "";
    /**
     * Empty until tv_kc sets "0" or tv_bkc sets "1"; the submit handler refuses an empty value.
     */
    private String sfkcStr = "";
    /**
     * Read from edt_kcdd just before submitting; it is empty after tv_bkc clears that field.
     */
    private String kctccStr = "";
    /**
     * Unmasked name and ID number of a tapped candidate (the ID can also come from a valid typed
     * entry). While set, the submit handler sends them instead of the masked text shown in the
     * fields.
     */
    private String nameStrWtm = "";
    private String idCardStrWtm = "";
    /**
     * "0" from tv_jg or "1" from tv_fk; must be set before submitting.
     */
    private String cfjgStr = "";

    /**
     * "0" from tv_xc or "1" from tv_yhjn; the submit handler requires it only when cfjgStr is "1".
     */
    private String fklxStr = "";

    private MyReceiver myReceiver;
    /**
     * Latest infoQuery result; a click on a history row forwards its two lists to
     * NonMotorResultActivity.
     */
    private NonMotorResultBean nonMotorResultBeanIntent;
    /**
     * Compared with the requestId of each face-matching response, so only the response to the
     * matching request is applied.
     */
    private String nonMotorTime;

    /**
     * Null until refreshInfoQuery fills it; NonMotorResultCountAdapter is attached only after
     * that, so its getCount never runs on null.
     */
    private List<NonMotorResultBean.DataBean.IllegalCountListBean> jsonCountList;
    private PopupWindow mPopWindowKd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_non_motor_submit);

        //创建广播接收器对象
        myReceiver = new MyReceiver();
        // MyReceiver reacts only to this action by calling rldbMath; onDestroy unregisters it, and
        // the two calls must stay paired.
        IntentFilter filter = new IntentFilter("refresh compare");
        registerReceiver(myReceiver, filter);

        NetUtils.getInstance().show();
        kdBeanList.clear();
        // Loads the WM list first, since btn_wm is the tab that starts highlighted in the picker's
        // initial state.
        kdBeanList = kdService.getWmList();

        // When the main screen already resolved an address the field is locked, so that address is
        // submitted; with none, the officer types one.
        if (!Constant.mainLocationAddress.equals("")) {
            et_face_submit_address.setEnabled(false);
        } else {
            et_face_submit_address.setEnabled(true);
        }

        locationGPS = Constant.mainLocationGPS;
        et_face_submit_address.setText(Constant.mainLocationAddress);

        ShareUtils shareUtils = new ShareUtils(this, "DATA_POSITION");
        String jylx_first = shareUtils.getString("JYLX");
        // A JYLX value of "6" hides the compare tip; any other value, including empty, shows it.
        if (!jylx_first.equals("6")) {
            tv_nonmotor_compare_tips.setVisibility(View.VISIBLE);
        } else {
            tv_nonmotor_compare_tips.setVisibility(View.GONE);
        }
        // Candidates already in Constant.nonMotorCompareList are shown at once; otherwise the tip
        // is hidden after 6000 ms, and candidates can still arrive later through the broadcast.
        if (Constant.nonMotorCompareList.size() > 0) {
            resultCompare();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tv_nonmotor_compare_tips.setVisibility(View.GONE);
                }
            }, 6000);

        }
        // Submit stays disabled until a violation type is chosen; the custom-text confirm button,
        // a search result row and a popup row each enable it and turn it blue.
        tv_face_submit_conmit.setClickable(false);

        // Four watermark lines: the user's XM, JYBH and DMSM1 preferences joined by commas, the
        // located address, the current date and the device UUID.
        labels.add(PreferUtils.getString("XM", "") + "," + PreferUtils.getString("JYBH", "") + "," + PreferUtils.getString("DMSM1", ""));
        labels.add(Constant.mainLocationAddress);
        labels.add(TimeUtils.getCurrentDate());
        labels.add(DeviceUtils.getUUID());
        ll_nonmotor_watermark.setBackgroundDrawable(new WaterMarkBg(this, labels, -15, 14));

        // Attached once; later searches only refill lawlessSearchList and notify.
        lv_face_submit_search.setAdapter(nonMotorSubmitSearchAdapter);
    }

    private void rldbMath() {
        ShareUtils shareUtils = new ShareUtils(this, "DATA_POSITION");
        tv_nonmotor_compare_tips.setVisibility(View.GONE);
        if (Constant.nonMotorCompareList.size() > 0) {
            resultCompare();
        } else if (!shareUtils.getString("JYLX").equals("6")) {
            ToastUtils.custom("无对比结果，请手动输入");
        }

    }

    /**
     * Looks up every form view, wires the click listeners and sets the initial state. It also
     * attaches the ID-number watcher and the history row click that reopens the last query's
     * results.
     */
    @Override
    protected void findWidgets() {
        rl_face_submit_pop = ((RelativeLayout) findView(R.id.rl_face_submit_pop));
        edt_face_submit_content = ((EditText) findView(R.id.edt_face_submit_content));
        btn_face_submit_cancel = ((TextView) findView(R.id.btn_face_submit_cancel));
        btn_face_submit_right = ((TextView) findView(R.id.btn_face_submit_right));

        banner_nonmotor_submit = ((Banner) findView(R.id.banner_nonmotor_submit));
        ll_nonmotor_compare = ((LinearLayout) findView(R.id.ll_nonmotor_compare));
        iv_nonmotor_compare1 = ((ImageView) findView(R.id.iv_nonmotor_compare1));
        iv_nonmotor_compare2 = ((ImageView) findView(R.id.iv_nonmotor_compare2));
        iv_nonmotor_click_compare1 = ((ImageView) findView(R.id.iv_nonmotor_click_compare1));
        iv_nonmotor_click_compare2 = ((ImageView) findView(R.id.iv_nonmotor_click_compare2));
        et_face_submit_name = ((EditText) findView(R.id.et_face_submit_name));
        et_face_submit_number = ((EditText) findView(R.id.et_face_submit_number));
        et_face_submit_type = ((TextView) findView(R.id.et_face_submit_type));
        tv_nonmotor_compare_tips = ((TextView) findView(R.id.tv_nonmotor_compare_tips));
        et_face_submit_type.setOnClickListener(this);
        et_face_submit_time = ((TextView) findView(R.id.et_face_submit_time));
        et_face_submit_address = ((EditText) findView(R.id.et_face_submit_address));
        rl_rxcj_comint_title = ((RelativeLayout) findView(R.id.rl_rxcj_comint_title));
        tv_face_submit_conmit = ((TextView) findView(R.id.tv_face_submit_conmit));
        tv_nonmotor_compare1 = ((TextView) findView(R.id.tv_nonmotor_compare1));
        tv_nonmotor_compare2 = ((TextView) findView(R.id.tv_nonmotor_compare2));
        ll_nonmotor_watermark = ((LinearLayout) findView(R.id.ll_nonmotor_watermark));
        ll_face_submit_punish = ((LinearLayout) findView(R.id.ll_face_submit_punish));
        ll_face_submit_search = ((LinearLayout) findView(R.id.ll_face_submit_search));
        edt_face_submit_search = ((EditText) findView(R.id.edt_face_submit_search));
        tv_face_submit_search = ((TextView) findView(R.id.tv_face_submit_search));
        tv_face_submit_cancel = ((TextView) findView(R.id.tv_face_submit_cancel));
        lv_face_submit_search = ((ListView) findView(R.id.lv_face_submit_search));
        et_face_submit_punish = ((TextView) findView(R.id.et_face_submit_punish));


        tv_face_submit_conmit.setOnClickListener(this);
        // The date shown here is taken once, when the widgets are bound, and submitted as shown.
        et_face_submit_time.setText(TimeUtils.getCurrentDate());
        iv_nonmotor_compare1.setOnClickListener(this);
        iv_nonmotor_compare2.setOnClickListener(this);
        btn_face_submit_cancel.setOnClickListener(this);
        btn_face_submit_right.setOnClickListener(this);
        tv_face_submit_search.setOnClickListener(this);
        tv_face_submit_cancel.setOnClickListener(this);

        edt_kcdd = ((EditText) findView(R.id.edt_kcdd));
        tv_kc = ((TextView) findView(R.id.tv_kc));
        tv_bkc = ((TextView) findView(R.id.tv_bkc));
        tv_jg = ((TextView) findView(R.id.tv_jg));
        tv_fk = ((TextView) findView(R.id.tv_fk));
        tv_xc = ((TextView) findView(R.id.tv_xc));
        tv_yhjn = ((TextView) findView(R.id.tv_yhjn));
        lin_sfkc = ((LinearLayout) findView(R.id.lin_sfkc));
        lin_fklx = ((LinearLayout) findView(R.id.lin_fklx));
        line_sfkc = ((View) findView(R.id.line_sfkc));
        line_fklx = ((View) findView(R.id.line_fklx));
        line_kdmc = ((View) findView(R.id.line_kdmc));
        tv_wmkdmc = (TextView) findView(R.id.tv_wmkdmc);

        tv_yes_kd = ((TextView) findView(R.id.tv_yes_kd));
        tv_no_kd = ((TextView) findView(R.id.tv_no_kd));
        lin_wmkdmc = ((LinearLayout) findView(R.id.lin_wmkdmc));
        tv_lswfjl = (MyListView) findView(R.id.tv_lswfjl);
        tv_kc.setOnClickListener(this);
        tv_bkc.setOnClickListener(this);
        tv_jg.setOnClickListener(this);
        tv_fk.setOnClickListener(this);
        tv_xc.setOnClickListener(this);
        tv_yhjn.setOnClickListener(this);
        tv_yes_kd.setOnClickListener(this);
        tv_no_kd.setOnClickListener(this);
        lin_wmkdmc.setOnClickListener(this);

        // Matches the default sfwmkdStr of "1", so the takeaway/courier name row stays hidden
        // until tv_yes_kd is tapped.
        tv_yes_kd.setSelected(false);
        tv_no_kd.setSelected(true);

        // Queries past violations as soon as a complete, valid ID is typed, without waiting for
        // submit.
        et_face_submit_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once idCardStrWtm holds a number, from a valid entry or a tapped candidate,
                // it is kept while the field shows that number or its masked form. Any other
                // edit clears it, so the field is validated and queried again.
                String input = s.toString().trim();
                if (!idCardStrWtm.equals("") && !input.equals(idCardStrWtm) && !input.equals(idEncrypt(idCardStrWtm))) {
                    idCardStrWtm = "";
                }
                if (idCardStrWtm.equals("")) {
                    IdCardUtil idCardUtil = new IdCardUtil(s.toString().trim());
                    // Only 18-character input is validated and queried; shorter input produces no
                    // toast, and a failed check shows IdCardUtil's own error message.
                    if (s.toString().trim().length() == 18) {
                        if (idCardUtil.isCorrect() != 0) {
                            ToastUtils.custom(idCardUtil.getErrMsg());
                        } else {
                            idCardStrWtm = s.toString().trim();
                            // 非机动车身份证号输入，调用info-query接口查询处罚信息
                            ProxyUtils.getHttpProxy().infoQuery(NonMotorSubmitActivity.this, s.toString().trim(), DeviceUtils.getUUID());

                        }
                    }
                }
            }
        });
        // Opens the detail screen for the last infoQuery result with "isShow" set to ""
        // (refreshInfoEntry sets "true"); this screen stays open underneath.
        tv_lswfjl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PreferUtils.put("isShow", "");
                IntentUtils.startAtyWithSingleSecondParam(NonMotorSubmitActivity.this, NonMotorResultActivity.class, "NonMotorResultList", new Gson().toJson(nonMotorResultBeanIntent.getData().getIllegalInfoList())
                        , "NonMotorResultCountList", new Gson().toJson(nonMotorResultBeanIntent.getData().getIllegalCountList()));
            }
        });
    }

    /**
     * Lists the past violation counts from refreshInfoQuery, one row per entry of jsonCountList.
     */
    class NonMotorResultCountAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return jsonCountList.size();
        }

        @Override
        public Object getItem(int position) {
            return jsonCountList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private ViewHolder viewHolder;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Standard row recycling: a new row gets a ViewHolder stored as its tag, and a
            // recycled row reuses it.
            if (convertView == null) {
                convertView = View.inflate(NonMotorSubmitActivity.this, R.layout.item_nonmotor_result_count_list, null);


                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Each row is the act, four spaces and the count with "次"; for example, an act
            // "2004：…" with count 3 shows "2004：…    3次".
            viewHolder.tv_nonmotor_warning_list.setText(jsonCountList.get(position).getIllegalAct() + "    " + jsonCountList.get(position).getCount() + "次");

            return convertView;
        }

        public class ViewHolder {
            public View rootView;
            public TextView tv_nonmotor_warning_list;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.tv_nonmotor_warning_list = (TextView) rootView.findViewById(R.id.tv_nonmotor_warning_list);
            }

        }
    }

    /**
     * Shows the two captured photos in the banner in a fixed order, with autoplay off, each loaded
     * through GlideImageLoader.
     */
    @Override
    protected void initComponent() {
        banner_nonmotor_submit.setBannerAnimation(AccordionTransformer.class);
        // Cleared first so that a second call shows two images again and not four.
        NonMotorPhotoList.clear();
        NonMotorPhotoList.add(BaseConstant.oncePhotoPath);
        NonMotorPhotoList.add(BaseConstant.NonMotorPhotoPath);

        banner_nonmotor_submit.setImages(NonMotorPhotoList).setBannerStyle(1).
                setIndicatorGravity(6).setDelayTime(0).isAutoPlay(false)
                .setImageLoader(new GlideImageLoader())
                .start();

    }


    /**
     * One dispatcher for the form views and for the views inside both popups, chosen by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This id exists only inside the view built by showPopupWindow, so mPopWindow is
            // already set when this runs.
            case R.id.iv_rxcj_close:
                mPopWindow.dismiss();
                break;

            case R.id.et_face_submit_type:
                showPopupWindow();
                break;

            // Tab switch: highlights one tab, hides the other's underline, points the list at the
            // matching short array and sets which full array a later search uses.
            case R.id.btn_rxcj_type1:
                lawlessSearchTag = false;
                btn_rxcj_type1.setTextColor(getResources().getColor(R.color.app_system_blue));
                line_rxcj_type1.setVisibility(View.VISIBLE);
                btn_rxcj_type2.setTextColor(getResources().getColor(R.color.black));
                line_rxcj_type2.setVisibility(View.GONE);

                lawlessSubmitType = lawlessTricycle;
                nonMotorSubmitTypeAdapter.notifyDataSetChanged();
                break;

            case R.id.btn_rxcj_type2:
                lawlessSearchTag = true;
                btn_rxcj_type2.setTextColor(getResources().getColor(R.color.app_system_blue));
                line_rxcj_type2.setVisibility(View.VISIBLE);
                btn_rxcj_type1.setTextColor(getResources().getColor(R.color.black));
                line_rxcj_type1.setVisibility(View.GONE);

                lawlessSubmitType = lawlessPedestrian;
                nonMotorSubmitTypeAdapter.notifyDataSetChanged();
                break;

            // Submit: gathers the field values, checks them in order, and posts the record through
            // infoEntry.
            case R.id.tv_face_submit_conmit:
                String jybh = PreferUtils.getString("JYBH", "");
                String time = et_face_submit_time.getText().toString().trim();
                String name = "";
                String idCard = "";
                // When a candidate was tapped, its unmasked name and number replace the masked
                // text in the fields.
                if (!nameStrWtm.equals("")) {
                    name = nameStrWtm;
                } else {
                    name = et_face_submit_name.getText().toString().trim();
                }
                if (!idCardStrWtm.equals("")) {
                    idCard = idCardStrWtm;
                } else {
                    idCard = et_face_submit_number.getText().toString().trim();
                }
                String type = et_face_submit_type.getText().toString().trim();
                String address = et_face_submit_address.getText().toString().trim();

                // Checks run in this order and the first failure shows a toast and returns, so a
                // request is sent only after every check passes.
                idCardUtil = new IdCardUtil(idCard);
                if (idCardUtil.isCorrect() != 0) {
                    ToastUtils.custom(idCardUtil.getErrMsg());
                    return;
                }

                if (name.length() < 2) {
                    ToastUtils.custom("请输入完整的姓名");
                    return;
                }
                if (idCard.length() < 15) {
                    ToastUtils.custom("请输入完整的身份证号");
                    return;
                }

                // Choosing takeaway/courier ("0") requires a picked name in tv_wmkdmc.
                if (sfwmkdStr.equals("0") && tv_wmkdmc.getText().equals("")) {
                    ToastUtils.custom("请选择外卖快递");
                    return;
                }
                if (sfkcStr.equals("")) {
                    ToastUtils.custom("请选择是否扣车");
                    return;
                }

                // With sfkcStr "0" the edt_kcdd text is required.
                if (sfkcStr.equals("0") && edt_kcdd.getText().toString().trim().equals("")) {
                    ToastUtils.custom("请填写扣车停车场");
                    return;
                }
                if (cfjgStr.equals("")) {
                    ToastUtils.custom("请选择处罚结果");
                    return;
                }

                // fklxStr matters only when cfjgStr is "1"; with "0" it may stay empty.
                if (cfjgStr.equals("1") && fklxStr.equals("")) {
                    ToastUtils.custom("请选择罚款类型");
                    return;
                }
                if (StringUtils.isEmpty(address)) {
                    ToastUtils.custom("请输入违法地址");
                    return;
                }

                // Both photos are sent Base64-encoded with Constant.NonMotorUUID from the last
                // accepted face match; the response arrives in refreshInfoEntry.
                kctccStr = edt_kcdd.getText().toString().trim();
                // 非机动车拍照提交，调用info-entry接口录入非机动车处罚信息
                ProxyUtils.getHttpProxy().infoEntry(NonMotorSubmitActivity.this, jybh,
                        ImageAnd64Binary.getImageStr(BaseConstant.oncePhotoPath),
                        ImageAnd64Binary.getImageStr(BaseConstant.NonMotorPhotoPath),
                        name, idCard, type, time, address, locationGPS, Constant.NonMotorUUID, sfwmkdStr, kdwmmcStr, kdwmmcCode, sfkcStr, kctccStr, cfjgStr, fklxStr);


                break;

            // Picking the first candidate fills the fields with masked values and queries that
            // person's past violations.
            case R.id.iv_nonmotor_compare1:


                // Masking by name length: with 2 characters the first becomes its initial letter
                // from getSpells, so "XY" shows as the initial of X followed by Y; with 3, 4 or 5
                // characters the middle becomes 1, 2 or 3 asterisks. Any other length leaves the
                // name field as it was, while nameStrWtm still takes the full name.
                int nameSize1 = Constant.nonMotorCompareList.get(0).getName().length();
                nameStrWtm = Constant.nonMotorCompareList.get(0).getName();
                if (nameSize1 == 2) {
                    et_face_submit_name.setText(getSpells(Constant.nonMotorCompareList.get(0).getName().substring(0, 1)) + Constant.nonMotorCompareList.get(0).getName().substring(1, nameSize1));
                } else if (nameSize1 == 3) {
                    et_face_submit_name.setText(Constant.nonMotorCompareList.get(0).getName().substring(0, 1) + "*" + Constant.nonMotorCompareList.get(0).getName().substring(2, nameSize1));
                } else if (nameSize1 == 4) {
                    et_face_submit_name.setText(Constant.nonMotorCompareList.get(0).getName().substring(0, 1) + "**" + Constant.nonMotorCompareList.get(0).getName().substring(3, nameSize1));
                } else if (nameSize1 == 5) {
                    et_face_submit_name.setText(Constant.nonMotorCompareList.get(0).getName().substring(0, 1) + "***" + Constant.nonMotorCompareList.get(0).getName().substring(4, nameSize1));
                }
                // Must be set before the setText below: the ID watcher keeps idCardStrWtm only
                // while the field shows that number or its masked form, so setting it afterwards
                // would clear it and send the masked text to IdCardUtil.
                idCardStrWtm = Constant.nonMotorCompareList.get(0).getCredNum();
                et_face_submit_number.setText(idEncrypt(Constant.nonMotorCompareList.get(0).getCredNum()));

                // 非机动车人像对比图片左点击，调用info-query接口查询处罚信息
                ProxyUtils.getHttpProxy().infoQuery(NonMotorSubmitActivity.this, idCardStrWtm, DeviceUtils.getUUID());


                // Slides the candidate strip out from 0 to -500 px over 2000 ms, the reverse of
                // the slide-in in resultCompare.
                translationX = new ObjectAnimator();
                translationX = ObjectAnimator.ofFloat(ll_nonmotor_compare, "translationX", 0.0f, -500f);
                translationX.setDuration(2000);
                translationX.start();
                break;

            // Reads index 1, so it depends on resultCompare having shown this image, which it does
            // only for two or more candidates.
            case R.id.iv_nonmotor_compare2:
                int nameSize2 = Constant.nonMotorCompareList.get(1).getName().length();
                nameStrWtm = Constant.nonMotorCompareList.get(1).getName();
                // Set before the setText below for the same reason as in the first candidate's
                // case.
                idCardStrWtm = Constant.nonMotorCompareList.get(1).getCredNum();
                if (nameSize2 == 2) {
                    et_face_submit_name.setText(getSpells(Constant.nonMotorCompareList.get(1).getName().substring(0, 1)) + Constant.nonMotorCompareList.get(1).getName().substring(1, nameSize2));
                } else if (nameSize2 == 3) {
                    et_face_submit_name.setText(Constant.nonMotorCompareList.get(1).getName().substring(0, 1) + "*" + Constant.nonMotorCompareList.get(1).getName().substring(2, nameSize2));
                } else if (nameSize2 == 4) {
                    et_face_submit_name.setText(Constant.nonMotorCompareList.get(1).getName().substring(0, 1) + "**" + Constant.nonMotorCompareList.get(1).getName().substring(3, nameSize2));
                } else if (nameSize2 == 5) {
                    et_face_submit_name.setText(Constant.nonMotorCompareList.get(1).getName().substring(0, 1) + "***" + Constant.nonMotorCompareList.get(1).getName().substring(4, nameSize2));
                }
                et_face_submit_number.setText(idEncrypt(Constant.nonMotorCompareList.get(1).getCredNum()));

                // 非机动车人像对比图片右点击，调用info-query接口查询处罚信息
                ProxyUtils.getHttpProxy().infoQuery(NonMotorSubmitActivity.this, idCardStrWtm, DeviceUtils.getUUID());


                translationX = new ObjectAnimator();
                translationX = ObjectAnimator.ofFloat(ll_nonmotor_compare, "translationX", 0.0f, -500f);
                translationX.setDuration(2000);
                translationX.start();
                break;

            // Hides the custom-entry panel and reopens the type popup.
            case R.id.btn_face_submit_cancel:
                rl_face_submit_pop.setVisibility(View.GONE);
                showPopupWindow();
                break;
            case R.id.btn_face_submit_right:
                // Blank text is ignored and the panel stays open; otherwise the text becomes the
                // violation type and submit is enabled.
                if (!TextUtils.isEmpty(edt_face_submit_content.getText().toString().trim())) {
                    rl_face_submit_pop.setVisibility(View.GONE);
                    et_face_submit_type.setText(edt_face_submit_content.getText().toString().trim());
                    tv_face_submit_conmit.setClickable(true);
                    tv_face_submit_conmit.setBackgroundResource(R.color.app_system_blue);
                }

                break;

            case R.id.tv_face_submit_search:
                initSearchList();
                break;

            // Hides the search panel and the keyboard; the chosen type is left as it was.
            case R.id.tv_face_submit_cancel:
                isSearchVisbale = false;
                rl_rxcj_comint_title.setVisibility(View.VISIBLE);
                ll_face_submit_search.setVisibility(View.GONE);
                SystemUtils.closeKeybord(edt_face_submit_search.getWindowToken(), NonMotorSubmitActivity.this);
                break;

            // tv_kc shows the edt_kcdd row so a location can be entered; tv_bkc below hides the
            // row and clears its text.
            case R.id.tv_kc:
                tv_kc.setSelected(true);
                lin_sfkc.setVisibility(View.VISIBLE);
                line_sfkc.setVisibility(View.VISIBLE);
                tv_bkc.setSelected(false);
                sfkcStr = "0";
                break;

            case R.id.tv_bkc:
                tv_kc.setSelected(false);
                lin_sfkc.setVisibility(View.GONE);
                line_sfkc.setVisibility(View.GONE);
                tv_bkc.setSelected(true);
                edt_kcdd.setText("");
                sfkcStr = "1";
                break;
            // tv_jg hides the fklx row and deselects tv_xc and tv_yhjn; tv_fk shows the row but
            // leaves their selection as it was.
            case R.id.tv_jg:
                tv_fk.setSelected(false);
                lin_fklx.setVisibility(View.GONE);
                line_fklx.setVisibility(View.GONE);
                tv_jg.setSelected(true);
                tv_xc.setSelected(false);
                tv_yhjn.setSelected(false);
                cfjgStr = "0";
                break;
            case R.id.tv_fk:
                tv_fk.setSelected(true);
                lin_fklx.setVisibility(View.VISIBLE);
                line_fklx.setVisibility(View.VISIBLE);
                tv_jg.setSelected(false);
                cfjgStr = "1";
                break;

            case R.id.tv_xc:
                tv_xc.setSelected(true);
                tv_yhjn.setSelected(false);
                fklxStr = "0";
                break;

            case R.id.tv_yhjn:
                tv_xc.setSelected(false);
                tv_yhjn.setSelected(true);
                fklxStr = "1";
                break;
            // Shows the name row, reloads the WM list and opens the picker at once so a name can
            // be chosen.
            case R.id.tv_yes_kd:
                tv_no_kd.setSelected(false);
                tv_yes_kd.setSelected(true);
                line_kdmc.setVisibility(View.VISIBLE);
                lin_wmkdmc.setVisibility(View.VISIBLE);
                sfwmkdStr = "0";
                kdBeanList.clear();
                kdBeanList = kdService.getWmList();
                showPopupWindowKd();

                // Needed after kdBeanList is reassigned, so the open picker redraws from the new
                // list.
                wmKdAdapter.notifyDataSetChanged();
                break;

            // Resets to "1" and clears the chosen name and its label; the name row is hidden
            // again.
            case R.id.tv_no_kd:
                sfwmkdStr = "1";
                kdwmmcStr = "";
                tv_wmkdmc.setText("");
                tv_yes_kd.setSelected(false);
                tv_no_kd.setSelected(true);
                line_kdmc.setVisibility(View.GONE);
                lin_wmkdmc.setVisibility(View.GONE);

                break;
            case R.id.lin_wmkdmc:
                showPopupWindowKd();
                break;

            // Tab switch inside the picker: loads the WM list from KdService and redraws.
            case R.id.btn_wm:
                btn_wm.setTextColor(getResources().getColor(R.color.app_system_blue));
                line_view_wm.setVisibility(View.VISIBLE);
                btn_kd.setTextColor(getResources().getColor(R.color.black));
                line_view_kd.setVisibility(View.GONE);
                kdBeanList.clear();
                kdBeanList = kdService.getWmList();
                wmKdAdapter.notifyDataSetChanged();
                break;

            // Loads the KD list from KdService into the same adapter.
            case R.id.btn_kd:
                btn_wm.setTextColor(getResources().getColor(R.color.black));
                line_view_wm.setVisibility(View.GONE);
                btn_kd.setTextColor(getResources().getColor(R.color.app_system_blue));
                line_view_kd.setVisibility(View.VISIBLE);
                kdBeanList.clear();
                kdBeanList = kdService.getKdList();
                wmKdAdapter.notifyDataSetChanged();
                break;

            case R.id.iv_wmkd_close:
                mPopWindowKd.dismiss();
                break;
        }


    }

    /**
     * Fills lawlessSearchList with every entry of the full array that contains the typed text as a
     * substring. For example, "3019" matches both the 3019 and the 30191 entries, and empty text
     * matches every entry, since contains("") is true.
     */
    private void initSearchList() {
        lawlessSearchList.clear();
        String search = edt_face_submit_search.getText().toString().trim();
        // The tab last chosen in the type popup decides which full array is searched.
        if (lawlessSearchTag) {
            for (int i = 0; i < lawlessPedestrianAll.length; i++) {

                if (lawlessPedestrianAll[i].contains(search)) {
                    lawlessSearchList.add(lawlessPedestrianAll[i]);
                }
            }
        } else {
            for (int i = 0; i < lawlessTricycleAll.length; i++) {

                if (lawlessTricycleAll[i].contains(search)) {
                    lawlessSearchList.add(lawlessTricycleAll[i]);
                }
            }
        }

        // Even with no matches the adapter is notified, so earlier results are removed from the
        // list.
        if (lawlessSearchList.size() <= 0) {
            ToastUtils.custom("没有搜索到相关违法行为");
        }
        nonMotorSubmitSearchAdapter.notifyDataSetChanged();

    }

    /**
     * Keeps the whole result for the history row click, then converts the count list through a
     * Gson round trip into typed IllegalCountListBean objects. Attaching the adapter here is what
     * first shows the counts.
     */
    protected void refreshInfoQuery(NonMotorResultBean nonMotorResultBean) {
        nonMotorResultBeanIntent = nonMotorResultBean;
        Gson gson = new Gson();
        jsonCountList = gson.fromJson(gson.toJson(nonMotorResultBean.getData().getIllegalCountList()),
                new TypeToken<List<NonMotorResultBean.DataBean.IllegalCountListBean>>() {
                }.getType());
        tv_lswfjl.setAdapter(nonMotorResultCountAdapter);
    }

    /**
     * With at least one matched violation record the result screen opens and this one finishes;
     * with none a confirmation dialog is shown.
     */
    protected void refreshInfoEntry(NonMotorResultBean nonMotorResultBean) {
        if (nonMotorResultBean.getData().getIllegalInfoList().size() >= 1) {
            // "true" here, against "" from the history row click, tells NonMotorResultActivity
            // which path opened it.
            PreferUtils.put("isShow", "true");
            Gson gson = new Gson();
            Intent intent = new Intent(NonMotorSubmitActivity.this, NonMotorResultActivity.class);
            intent.putExtra("NonMotorResultList", gson.toJson(nonMotorResultBean.getData().getIllegalInfoList()));
            intent.putExtra("NonMotorResultCountList", gson.toJson(nonMotorResultBean.getData().getIllegalCountList()));
            intent.putExtra("tricycleinfoID", nonMotorResultBean.getTricycleinfoID());
            startActivity(intent);
            finish();
        } else {
            // The dialog cannot be cancelled, so its single button is the only way out, and it
            // also finishes this screen.
            final Dialog dialog = new Dialog(NonMotorSubmitActivity.this, R.style.Dialog_Loading);
            View view = View.inflate(NonMotorSubmitActivity.this, R.layout.dialog_confirm_know, null);
            TextView tv_confirm_content = (TextView) view.findViewById(R.id.tv_confirm_content);
            TextView tv_confirm_know = (TextView) view.findViewById(R.id.tv_confirm_know);
            tv_confirm_content.setText("未发现相似人员，已将其录入系统");
            tv_confirm_know.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.setContentView(view);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Full lists searched from the "其他" entry; each entry is a code, a full-width colon and a
     * description, so a search can match either part.
     */
    private String[] lawlessTricycleAll = {"2002：非机动车违反交通管制的规定强行通行，不听劝阻的", "2003：非机动车未依法登记，上道路行驶的", "2004：非机动车逆向行驶的", "2005：没有非机动车道的道路上，非机动车不靠车行道右侧行驶的", "2006：非机动车违反规定使用其他车辆专用车道的", "2007：非机动车不按照交通信号规定通行的", "2008：非机动车驾驶人不服从交警指挥的", "2009：非机动车未在非机动车道内行驶的", "2010：醉酒驾驶、驾驭非机动车、畜力车的", "2011：驾驶残疾人机动轮椅车超速行驶的", "2012：驾驶电动自行车超速行驶的", "2013：非机动车不按规定载物的", "2014：非机动车不在规定地点停放的", "2015：非机动车停放时妨碍其他车辆和行人通行的", "2016：非机动车通过路口，转弯的非机动车不让直行的车辆、行人优先通行的", "2017：非机动车通过路口，遇有前方路口交通阻塞时，强行进入的", "2018：非机动车通过路口，向左转弯时，不靠路口中心点右侧转弯的", "2019：非机动车遇停止信号时，停在停止线以内或路口内的", "2020：非机动车向右转弯遇同车道内有车等候放行信号不能转弯时，不依次等候的", "2021：行经无灯控或交警指挥的路口，不让标志、标线指示优先通行的一方先行的", "2022：行经无灯控、交警指挥或标志、标线控制的路口，无交通标志标线，不让右方道路的来车先行的", "2023：行经无灯控或交警指挥的路口，右转弯的非机动车不让左转弯的车辆先行的", "2024：驾驶自行车、电动自行车、三轮车在路段上横过机动车道时不下车推行的", "2025：有人行横道时，非机动车不从人行横道横过机动车道的", "2026：有行人过街设施时，非机动车不从行人过街设施横过机动车道", "2027：非机动车借道行驶后不迅速驶回非机动车道的", "2028：非机动车转弯时未减速慢行，伸手示意，突然猛拐的", "2029：非机动车超车时妨碍被超越的车辆行驶的", "2030：驾驶非机动车牵引车辆的", "2031：驾驶非机动车攀扶车辆的", "2032：非机动车被其他车辆牵引的", "2033：驾驶非机动车时双手离把的", "2034：驾驶非机动车时手中持物的", "2035：驾驶非机动车时扶身并行的", "2036：驾驶非机动车时互相追逐的", "2037：驾驶非机动车时曲折竞驶的", "2038：在道路上骑独轮自行车的", "2039：在道路上骑2人以上骑行的自行车的", "2040：非下肢残疾的人驾驶残疾人机动轮椅车的", "2041：自行车加装动力装置的", "2042：三轮车加装动力装置的", "2043：在道路上学习驾驶非机动车的", "2044：非机动车不避让盲人的", "2045：驾驭畜力车横过道路时，驾驭人未下车牵引牲畜的", "2046：畜力车并行的", "2047：驾驶畜力车时驾驭人离开车辆的", "2048：驾驶畜力车时在容易发生危险的路段超车的", "2049：驾驶两轮畜力车不下车牵引牲畜的", "2050：使用未经驯服的牲畜驾车的", "2051：随车幼畜未栓系的", "2052：停放畜力车时未拉紧车闸的", "2053：停放畜力车时未栓系牲畜的", "2054：未满12周岁驾驶自行车、三轮车的", "2055：未满16周岁驾驶、驾驭电动自行车、残疾人机动轮椅、畜力车的", "4003：非机动车驶入高速公路", "7011：非机动车违反载人规定的"};
    private String[] lawlessPedestrianAll = {"3001：行人违反交通信号通行的", "3002：行人不服从交警指挥的", "3003：行人不在人行道内行走的", "3004：行人在没有划分机动车道、非机动车道和人行道的道路上，不靠路边行走的", "3005：行人横过道路未走人行横道或过街设施的", "3006：行人跨越道路隔离设施的", "3007：行人倚坐道路隔离设施的", "3008：行人扒车的", "3009：行人强行拦车的", "3010：行人实施其他妨碍交通安全的行为的", "3011：学龄前儿童以及不能辨认或不能控制自己行为的精神疾病患者、智力障碍者在道路上通行时，没有其监护人或对其负有管理职责的人带领的", "3012：盲人在道路上通行，未使用导盲手段的", "3013：行人不按规定通过铁路道口的", "3014：在道路上使用滑行工具的", "3015：行人在车行道内坐卧、停留、嬉闹的", "3016：行人有追车、抛物击车等妨碍道路交通安全的行为的", "3017：行人不按规定横过机动车道的", "3018：行人列队在道路上通行时每横列超过2人的", "3019：机动车行驶时，乘坐人员未按规定使用安全带的", "30191：机动车行驶时，乘坐机动车前排座椅不系安全带的", "30192：在高速公路、一级公路、城市快速路上乘坐机动车未系安全带的", "3020：乘坐摩托车不戴安全头盔的", "30201：乘坐摩托车时不戴安全头盔的", "3021：乘车人携带易燃、易爆等危险物品的", "3022：乘车人向车外抛洒物品的", "30221：乘车人向车外抛洒物品的", "3023：乘车人有影响驾驶人安全驾驶的行为的", "3024：在机动车道上拦乘机动车的", "3025：在机动车道上从机动车左侧上下车的", "30251：在机动车道上从机动车左侧上下车的", "3026：开关车门妨碍其他车辆和行人通行的", "3027：机动车行驶中乘坐人员干扰驾驶的", "3028：机动车行驶中乘坐人员将身体任何部分伸出车外的", "30281：机动车行驶中乘坐人员将身体任何部分伸出车外的", "3029：乘车人在机动车行驶中跳车的", "30291：乘车人在机动车行驶中跳车的", "3030：乘坐两轮摩托车未正向骑坐的", "30301：背向、侧向乘坐两轮摩托车的", "4001：行人进入高速公路的", "4004：在高速公路上车辆发生故障或事故后，车上人员未迅速转移到右侧路肩上或者应急车道内的"};

    /**
     * Created in a field initializer, so it is bound to the Looper of the thread constructing the
     * activity, which on Android is the main thread; geocoder results therefore update the address
     * field on that thread.
     */
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    et_face_submit_address.setText(geoAddress);

                    break;
            }

        }
    }

    /**
     * Required by LocationListener; status changes are ignored.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * Required by LocationListener; enabling a provider needs no action here.
     */
    @Override
    public void onProviderEnabled(String provider) {

    }

    /**
     * Required by LocationListener; disabling a provider needs no action here.
     */
    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * Rows of the violation search results, each a tappable entry that becomes the violation type.
     */
    class NonMotorSubmitSearchAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return lawlessSearchList.size();
        }

        @Override
        public Object getItem(int position) {
            return lawlessSearchList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private ViewHolder viewHolder;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(NonMotorSubmitActivity.this, R.layout.item_nonmotor_waring_list, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_nonmotor_warning_list.setText(lawlessSearchList.get(position));
            // The listener is rebound on every getView with the current position, so a recycled
            // row selects its new entry and not the one it showed before.
            viewHolder.tv_nonmotor_warning_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isSearchVisbale = false;
                    rl_rxcj_comint_title.setVisibility(View.VISIBLE);
                    et_face_submit_type.setText(lawlessSearchList.get(position));
                    tv_face_submit_conmit.setClickable(true);
                    tv_face_submit_conmit.setBackgroundResource(R.color.app_system_blue);
                    ll_face_submit_search.setVisibility(View.GONE);
                    // Penalty text by substring: in the full arrays only the 2002 entry contains
                    // the first phrase and only the 4004 entry contains the second; every other
                    // entry gets the 50 text.
                    if (lawlessSearchList.get(position).contains("非机动车违反交通管制的规定强行通行")) {
                        et_face_submit_punish.setText("违法记0分，罚款金额2000元，暂扣月数0天，拘留15天");
                    } else if (lawlessSearchList.get(position).contains("未迅速转移到右侧路肩上或者应急车道内")) {
                        et_face_submit_punish.setText("违法记0分，罚款金额200元，暂扣月数0天，拘留0天");
                    } else {
                        et_face_submit_punish.setText("违法记0分，罚款金额50元，暂扣月数0天，拘留0天");
                    }
                    ll_face_submit_punish.setVisibility(View.VISIBLE);
                    SystemUtils.closeKeybord(edt_face_submit_search.getWindowToken(), NonMotorSubmitActivity.this);
                }
            });
            return convertView;
        }

        public class ViewHolder {
            public View rootView;
            public TextView tv_nonmotor_warning_list;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.tv_nonmotor_warning_list = (TextView) rootView.findViewById(R.id.tv_nonmotor_warning_list);
            }

        }
    }

    /**
     * Rows of the type popup. getItem returns null and getItemId returns 0; a tap resolves its
     * entry by position against lawlessSubmitType.
     */
    class NonMotorSubmitTypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return lawlessSubmitType.length;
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
            if (convertView == null) {
                convertView = View.inflate(NonMotorSubmitActivity.this, R.layout.item_rxcj_type, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.item_rxcj_type_name.setText(lawlessSubmitType[position]);
            viewHolder.item_rxcj_type_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // "其他" opens the search panel with a hint for the current tab and runs
                    // initSearchList on the empty text, so the full array is listed before
                    // anything is typed.
                    if ("其他".equals(lawlessSubmitType[position])) {
                        isSearchVisbale = true;
                        rl_rxcj_comint_title.setVisibility(View.GONE);
                        ll_face_submit_search.setVisibility(View.VISIBLE);
                        edt_face_submit_search.setText("");
                        edt_face_submit_search.requestFocus();
                        SystemUtils.openKeybord(edt_face_submit_search, NonMotorSubmitActivity.this);
                        if (lawlessSearchTag) {
                            edt_face_submit_search.setHint("请输入行人违法行为");
                        } else {
                            edt_face_submit_search.setHint("请输入非机动车违法行为");
                        }
                        initSearchList();
                    } else {
                        et_face_submit_type.setText(lawlessSubmitType[position]);

                        tv_face_submit_conmit.setClickable(true);
                        tv_face_submit_conmit.setBackgroundResource(R.color.app_system_blue);
                        // Same penalty mapping as in the search rows; neither phrase appears in
                        // either short array, so every short-list choice shows the 50 text.
                        if (lawlessSubmitType[position].contains("非机动车违反交通管制的规定强行通行")) {
                            et_face_submit_punish.setText("违法记0分，罚款金额2000元，暂扣月数0天，拘留15天");
                        } else if (lawlessSubmitType[position].contains("未迅速转移到右侧路肩上或者应急车道内")) {
                            et_face_submit_punish.setText("违法记0分，罚款金额200元，暂扣月数0天，拘留0天");
                        } else {
                            et_face_submit_punish.setText("违法记0分，罚款金额50元，暂扣月数0天，拘留0天");
                        }
                        ll_face_submit_punish.setVisibility(View.VISIBLE);
                    }

                    // The popup closes in both branches.
                    mPopWindow.dismiss();

                }
            });

            return convertView;
        }

        class ViewHolder {
            public View rootView;
            public TextView item_rxcj_type_name;
            public ImageView item_rxcj_type_mark;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.item_rxcj_type_name = (TextView) rootView.findViewById(R.id.item_rxcj_type_name);
                this.item_rxcj_type_mark = (ImageView) rootView.findViewById(R.id.item_rxcj_type_mark);
            }

        }
    }

    /**
     * Starts a reverse lookup for the address and stores the coordinates longitude first: latitude
     * 10.5 and longitude 20.25 give "20.25,10.5".
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            getInverse(location.getLatitude(), location.getLongitude());
            locationGPS = location.getLongitude() + "," + location.getLatitude();
        }

    }

    /**
     * Reverse-geocodes one position with the Mapbar AsyncGeocoder and hands the joined address to
     * MyHandler; any exception while setting up the request is only printed.
     */
    private void getInverse(double latitude, double longitude) {

        final StringBuilder sbGEO = new StringBuilder();
        try {
            AsyncGeocoder ageo = new AsyncGeocoder(NonMotorSubmitActivity.this,
                    Locale.getDefault());

            ageo.setResultListener(new AsyncGeocoder.ResultListener() {

                @Override
                public void onResult(Object flag, List<Address> addrList) {
                    // The flag set below returns here as an Object; it is parsed back to an int
                    // and compared with count.
                    int number = Integer.parseInt(String.valueOf(flag));

                    if (addrList.size() > 0 && count == number) {
                        StringBuilder precision = new StringBuilder("");
                        for (int i = 0; i < addrList.size(); i++) {
                            Address a = addrList.get(i);

                            // getMaxAddressLineIndex is the last valid index, hence the inclusive
                            // bound.
                            for (int j = 0; j <= a.getMaxAddressLineIndex(); j++) {
                                precision.append(a.getAddressLine(j));
                                // 去掉国家和省份部分
                                if (!a.getAddressLine(j).contains("中国") && !a.getAddressLine(j).contains("陕西省")) {
                                    if (j == a.getMaxAddressLineIndex()) {
                                        sbGEO.append(a.getAddressLine(j));
                                    } else {
                                        sbGEO.append(a.getAddressLine(j)).append("，");
                                    }
                                }

                            }
                        }
                        // After the first accepted result the location client is stopped, so later
                        // updates no longer replace the address.
                        geoAddress = sbGEO.toString();
                        mLocationClient.stop();
                    }
                    // Sent even when the result is rejected; the field is then set to whatever
                    // geoAddress already held, which is "" before any accepted result.
                    mLocationHandler.sendEmptyMessage(MSG_LOAD_DATA);

                }
            });
            // Tags the request with the current count and asks for at most one address.
            ageo.setFlagObject(count);
            ageo.getFromLocation(latitude, longitude, 1);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One instance for the whole activity; showPopupWindowKd attaches it to the picker each time
     * the picker opens.
     */
    WmKdAdapter wmKdAdapter = new WmKdAdapter();

    /**
     * Rows of the takeaway/courier picker, drawn from kdBeanList.
     */
    class WmKdAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return kdBeanList.size();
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
            ViewHolder holder;
            if (convertView == null) {
                // The holder is filled by hand here rather than in a constructor.
                holder = new ViewHolder();
                convertView = View.inflate(NonMotorSubmitActivity.this, R.layout.item_kd, null);
                holder.kdmc = ((TextView) convertView.findViewById(R.id.tv_kdmc_sure));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.kdmc.setText(kdBeanList.get(position).getKdName());

            holder.kdmc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap stores the code and name for submission, shows the name in tv_wmkdmc
                    // and closes the picker.
                    kdwmmcCode = kdBeanList.get(position).getKdCode();
                    kdwmmcStr = kdBeanList.get(position).getKdName();
                    tv_wmkdmc.setText(kdBeanList.get(position).getKdName());
                    mPopWindowKd.dismiss();

                }
            });
            return convertView;
        }

        class ViewHolder {
            public TextView kdmc;

        }
    }


    /**
     * Only the title is shown; the code and the message are dropped.
     */
    @Override
    protected void showErrorMessage(Integer code, String title, String message) {
        ToastUtils.custom(title);
    }

    @Override
    protected void onFainal(VolleyError error, String message) {
        super.onFainal(error, message);
    }

    /**
     * Back first closes the search panel and returns to the title bar; only when the panel is
     * hidden does it leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (isSearchVisbale) {
            isSearchVisbale = false;
            rl_rxcj_comint_title.setVisibility(View.VISIBLE);
            ll_face_submit_search.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Balances the registerReceiver call in onCreate.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
        }
    }

    //创建广播接收器
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the "refresh compare" action triggers rldbMath.
            if ("refresh compare".equals(intent.getAction())) {
                rldbMath();
            }
        }
    }


    /**
     * 非机动车人像对比接口回调方法
     *
     * @param faceMatchingBean 对比接口回调参数
     */
    protected void refreshFaceMatching(NonMotorCompareBean faceMatchingBean) {
        // A response whose requestId differs from nonMotorTime is ignored entirely, including its
        // uuid.
        if (nonMotorTime.equals(faceMatchingBean.getData().getRequestId())) {
            Constant.nonMotorCompareList = faceMatchingBean.getData().getFaceMatchingList();

            // An empty list shows a toast, hides the tip and returns, leaving
            // Constant.NonMotorUUID unchanged.
            if (Constant.nonMotorCompareList.size() <= 0) {
                ToastUtils.custom("无对比结果，请手动输入");
                tv_nonmotor_compare_tips.setVisibility(View.GONE);
                return;
            }

            Log.i("xxxxxxx--", Constant.nonMotorCompareList.size() + "");
            // Similarities are parsed as integers and 90 is the cutoff. With two or more
            // candidates a first below 90 clears the whole list; otherwise a second below 90 is
            // removed. For example, "95","85" keeps only the first, and "80","99" keeps none. A
            // single candidate is kept only at 90 or above.
            if (Constant.nonMotorCompareList.size() >= 2) {
                if (Integer.parseInt(Constant.nonMotorCompareList.get(0).getSimilarity()) < 90) {

                    Constant.nonMotorCompareList.clear();

                } else {
                    if (Integer.parseInt(Constant.nonMotorCompareList.get(1).getSimilarity()) < 90) {
                        Constant.nonMotorCompareList.remove(1);
                    }
                }
            } else {
                if (Constant.nonMotorCompareList.size() >= 1) {
                    if (Integer.parseInt(Constant.nonMotorCompareList.get(0).getSimilarity()) < 90) {
                        Constant.nonMotorCompareList.clear();
                    }

                }
            }
            if (Constant.nonMotorCompareList.size() > 0) {

            }

            // The uuid of the accepted comparison is sent later by infoEntry.
            Constant.NonMotorUUID = faceMatchingBean.getData().getUuid();//uuid对比后用于提交

        }
    }


    /**
     * Shows up to two candidates with their similarity, slides the strip in, and fades the tap
     * hints so the officer picks one.
     */
    private void resultCompare() {
        if (Constant.nonMotorCompareList.size() >= 2) {
            iv_nonmotor_compare1.setVisibility(View.VISIBLE);
            iv_nonmotor_compare2.setVisibility(View.VISIBLE);
            tv_nonmotor_compare1.setText("相似度 " + Constant.nonMotorCompareList.get(0).getSimilarity() + "%");
            tv_nonmotor_compare2.setVisibility(View.VISIBLE);
            tv_nonmotor_compare2.setText("相似度 " + Constant.nonMotorCompareList.get(1).getSimilarity() + "%");
            // Glide skips its disk cache for these images, and the same drawable is shown while
            // loading and on failure.
            Glide.with(NonMotorSubmitActivity.this).load(Constant.nonMotorCompareList.get(0).getFacePic())
                    .placeholder(R.drawable.card_photo_none).
                    error(R.drawable.card_photo_none).
                    diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().
                    into(iv_nonmotor_compare1);
            Glide.with(NonMotorSubmitActivity.this).load(Constant.nonMotorCompareList.get(1).getFacePic())
                    .placeholder(R.drawable.card_photo_none).error(R.drawable.card_photo_none)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().
                    into(iv_nonmotor_compare2);

        } else if (Constant.nonMotorCompareList.size() >= 1) {
            // With a single candidate the second image, its label and its tap hint are hidden.
            iv_nonmotor_compare1.setVisibility(View.VISIBLE);
            iv_nonmotor_compare2.setVisibility(View.GONE);
            iv_nonmotor_click_compare2.setVisibility(View.GONE);
            tv_nonmotor_compare1.setText("相似度 " + Constant.nonMotorCompareList.get(0).getSimilarity() + "%");
            tv_nonmotor_compare2.setVisibility(View.GONE);
            Glide.with(NonMotorSubmitActivity.this).load(Constant.nonMotorCompareList.get(0).getFacePic())
                    .placeholder(R.drawable.card_photo_none).
                    error(R.drawable.card_photo_none).
                    diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().
                    into(iv_nonmotor_compare1);


        }

        ToastUtils.custom("人像身份已对比成功，请选择");
        tv_nonmotor_compare_tips.setVisibility(View.GONE);
        ll_nonmotor_compare.setVisibility(View.VISIBLE);

        // Slides the strip in from -500 px to 0 over 2000 ms.
        translationX = new ObjectAnimator();
        translationX = ObjectAnimator.ofFloat(ll_nonmotor_compare, "translationX", -500f, 0.0f);
        translationX.setDuration(2000);
        translationX.start();

        // Each hint fades 0 to 1 to 0 over 2000 ms; setRepeatCount(3) adds three repeats, so four
        // runs take 8000 ms in all.
        ObjectAnimator o = new ObjectAnimator();
        o = ObjectAnimator.ofFloat(iv_nonmotor_click_compare1, "alpha", 0.0f, 1.0f, 0.0f);
        o.setDuration(2000);
        o.setRepeatCount(3);
        o.start();

        ObjectAnimator o2 = new ObjectAnimator();
        o2 = ObjectAnimator.ofFloat(iv_nonmotor_click_compare2, "alpha", 0.0f, 1.0f, 0.0f);
        o2.setDuration(2000);
        o2.setRepeatCount(3);
        o2.start();
    }


    /**
     * 国标码和区位码转换常量
     */
    static final int GB_SP_DIFF = 160;
    /**
     * 存放国标一级汉字不同读音的起始区位码
     */
    static final int[] secPosValueList = {1601, 1637, 1833, 2078, 2274,
            2302, 2433, 2594, 2787, 3106, 3212, 3472, 3635, 3722, 3730,
            3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5600};
    /**
     * 存放国标一级汉字不同读音的起始区位码对应读音
     */
    static final char[] firstLetter = {'A', 'B', 'C', 'D', 'E', 'F',
            'G', 'H', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S',
            'T', 'W', 'X', 'Y', 'Z'};


    /**
     * Builds a string of initial letters: characters below 128 are skipped and every other
     * character adds the letter from getFirstLetter. The letter is '-' when the code falls outside
     * the table; a null result adds nothing.
     */
    public static String getSpells(String characters) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < characters.length(); i++) {
            char ch = characters.charAt(i);
            if ((ch >> 7) == 0) {
                // 判断是否为汉字，如果右移7位为0就不是汉字，否则是汉字
            } else {
                Character spell = getFirstLetter(ch);
                if (spell != null) {
                    buffer.append(String.valueOf(spell));
                }

            }
        }
        return buffer.toString();
    }

    /**
     * 取出汉字的首字母
     */

    public static Character getFirstLetter(char chinese) {
        byte[] bytes = null;
        try {
            // GBK gives two bytes per character in its double-byte range; if the charset were
            // unsupported the method would return null.
            bytes = String.valueOf(chinese).getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

        // A Java byte is always below 128, so this test only rejects a positive first byte,
        // meaning a single-byte character in the ASCII range.
        if (bytes[0] < 128 && bytes[0] > 0) {
            return null;
        }

        return convert(bytes);
    }

    /**
     * 根据字节码判断首字母
     */
    static char convert(byte[] bytes) {
        // Returned unchanged when the computed code lies below 1601 or at or above 5600, the ends
        // of secPosValueList.
        char result = '-';
        int secPosValue = 0;
        int i;
        for (i = 0; i < bytes.length; i++) {
            // Byte arithmetic wraps, so a signed byte -80 (0xB0) minus 160 is -240, which is
            // stored as 16; each byte therefore becomes its unsigned value minus 160.
            bytes[i] -= GB_SP_DIFF;
        }
        // The two results combine as high * 100 + low; for example, bytes 17 and 1 give 1701.
        secPosValue = bytes[0] * 100 + bytes[1];
        // 23 intervals over the 24 boundaries, so i + 1 stays in range; 1701 lies in [1637, 1833),
        // index 1, giving 'B'.
        for (i = 0; i < 23; i++) {
            if (secPosValue >= secPosValueList[i] && secPosValue < secPosValueList[i + 1]) {
                result = firstLetter[i];
                break;
            }
        }
        return result;
    }

    // 脱敏
    public static String idEncrypt(String idCard) {
        // Masks the middle of an ID number for display; a null or empty value, or one shorter than
        // 8 characters, is returned as given.
        if (StringUtils.isEmpty(idCard) || idCard.length() < 8) {
            return idCard;
        }
        if (idCard.length() == 15) {
            // The lookarounds are evaluated against the input, not against already-replaced text,
            // so in a 15-character number the characters at indexes 7 to 10 become "*", four in
            // all.
            return idCard.replaceAll("(?<=\\w{7})\\w(?=\\w{4})", "*");
        }
        // For any other length, indexes 10 to length - 5 are masked: 10 to 13 for 18 characters,
        // 10 to 11 for 16, and none at all for 8 to 14 characters.
        return idCard.replaceAll("(?<=\\w{10})\\w(?=\\w{4})", "*");
    }


    /**
     * Builds the type popup once on first use and reuses it afterwards; each call shows it below
     * the title bar.
     */
    private void showPopupWindow() {
        if (mPopWindow == null) {
            View view = LayoutInflater.from(NonMotorSubmitActivity.this).inflate(R.layout.pop_face_collect_type, null);
            mPopWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    true);
            mPopWindow.setOutsideTouchable(true);
            // Together with setOutsideTouchable, a background drawable is what lets a tap outside
            // dismiss a PopupWindow on older platform versions.
            mPopWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopWindow.setContentView(view);
            btn_rxcj_type1 = (Button) view.findViewById(R.id.btn_rxcj_type1);
            btn_rxcj_type2 = (Button) view.findViewById(R.id.btn_rxcj_type2);
            iv_rxcj_close = (ImageView) view.findViewById(R.id.iv_rxcj_close);
            list_rxcj_type = (ListView) view.findViewById(R.id.list_rxcj_type);
            line_rxcj_type1 = view.findViewById(R.id.line_rxcj_type1);
            line_rxcj_type2 = view.findViewById(R.id.line_rxcj_type2);

            btn_rxcj_type1.setOnClickListener(NonMotorSubmitActivity.this);
            btn_rxcj_type2.setOnClickListener(NonMotorSubmitActivity.this);
            iv_rxcj_close.setOnClickListener(NonMotorSubmitActivity.this);
            list_rxcj_type.setAdapter(nonMotorSubmitTypeAdapter);
        }
        mPopWindow.showAsDropDown(rl_rxcj_comint_title);
    }

    /**
     * Builds the takeaway/courier picker once and shows it below line_kdmc on every call.
     */
    private void showPopupWindowKd() {
        if (mPopWindowKd == null) {
            View view = LayoutInflater.from(NonMotorSubmitActivity.this).inflate(R.layout.pop_wmkd, null);
            mPopWindowKd = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    true);
            mPopWindowKd.setOutsideTouchable(true);
            mPopWindowKd.setBackgroundDrawable(new BitmapDrawable());
            mPopWindowKd.setContentView(view);
            btn_wm = (Button) view.findViewById(R.id.btn_wm);
            ll_wm = (LinearLayout) view.findViewById(R.id.ll_wm);
            ll_kd = (LinearLayout) view.findViewById(R.id.ll_kd);
            list_wmkd = (ListView) view.findViewById(R.id.list_wmkd);
            btn_kd = (Button) view.findViewById(R.id.btn_kd);
            iv_wmkd_close = (ImageView) view.findViewById(R.id.iv_wmkd_close);
            line_view_wm = view.findViewById(R.id.line_view_wm);
            line_view_kd = view.findViewById(R.id.line_view_kd);

            btn_wm.setOnClickListener(NonMotorSubmitActivity.this);
            btn_kd.setOnClickListener(NonMotorSubmitActivity.this);
            iv_wmkd_close.setOnClickListener(NonMotorSubmitActivity.this);
        }
        // The adapter is attached on every show, so the picker draws from whatever kdBeanList
        // holds at that moment.
        list_wmkd.setAdapter(wmKdAdapter);
        mPopWindowKd.showAsDropDown(line_kdmc);
    }


    /**
     * Starts the Mapbar location client with this activity as its listener, so fixes arrive in
     * onLocationChanged; any exception while setting it up is only printed.
     */
    private void initLocation() {

        try {
            mLocationClient = new LocationClient(this);
            // 打开定位日志
            mLocationClient.enableDebug(true, "/mnt/sdcard/mapbar/log/");
            // 配置定位参数
            LocationClientOption option = new LocationClientOption();
            option.setPriority(273);
            // GPS定位模式首次定位间隔时间
            option.setScanSpanGPS(3000L);
            // GPS定位模式更新间隔时间
            option.setGpsExpire(1500L);
            // 网络定位模式首次定位间隔时间
            option.setScanSpanNetWork(3000);
            //设置定位参数
            mLocationClient.setOption(option);

            option.setResultType(2);

            //注册位置监听器
            mLocationClient.addListener(this);

            //开始定位
            mLocationClient.start();


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Keeps the activity as the listener and fetches the platform LocationManager once;
        // neither is used elsewhere in this method.
        mLocationListener = this;
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        }
    }


    /**
     * Banner loader using the application context, so the load is not tied to this activity's
     * lifecycle; images are fitted inside the view and skip Glide's disk cache, so each file is
     * read from its path.
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context.getApplicationContext())
                    .load(path)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);
        }
    }

}
