/*
 * Runs a combined lookup screen. The user picks one of four query types with radio buttons: motor
 * vehicle, driver, non-motor vehicle or temporary plate. They type or speak a search text. Search
 * checks its length, records it at the front of that type's history list and opens the matching
 * detail screen. historyListType is the shared state that decides which list and rules every
 * handler uses. The four lists are read from preferences in the List.toString() form, shown as
 * tags by initTagLayout, deduplicated by distinctList, and written back when leaving. A single
 * location fix started in onCreate fills Constant and reports the position.
 */
package com.example.bjeverboxtest.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.baselibrary.UI.flowlayout.FlowLayout;
import com.example.baselibrary.UI.flowlayout.TagAdapter;
import com.example.baselibrary.UI.flowlayout.TagFlowLayout;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.bean.InfoBean;
import com.example.baselibrary.util.AMapUtil;
import com.example.baselibrary.util.DeviceUtils;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.TimeUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.JPushApplication;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.UI.VoiceView;
import com.example.bjeverboxtest.constant.Constant;
import com.example.bjeverboxtest.implUtils.IndexSearchSetCarNumUtils;
import com.example.bjeverboxtest.util.AndroidBug5497Workaround;
import com.example.bjeverboxtest.util.ProxyUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

/**
 *
 * 综合查询
 */
public class IndexSearchNewActivity extends BaseActivity implements View.OnClickListener,TagFlowLayout.OnTagClickListener{
    /**
     * 车牌查询历史记录
     */
    private List<String> jdcHistoryList = new ArrayList<>();
    /**
     * 驾驶证查询历史记录
     */
    private List<String> jsrHistoryList = new ArrayList<>();
    /**
     * 非机动车查询历史记录
     */
    private List<String> fjdcHistoryList = new ArrayList<>();
    /**
     * 临时号牌查询历史记录
     */
    private List<String> lscpHistoryList = new ArrayList<>();
    private EditText edt_index_search_content;
    private TextView tv_index_search_search;
    private VoiceView voiceview_index_search;
    /**
     * 搜索内容
     */
    private String strSearchContent;
    private TagFlowLayout tag_index_search;
    private IndexSearchJdcScanActivity indexSearchJdcScanActivity;
    /**
     * Scratch holder reused for each of the four preference reads in initComponent; its value only
     * matters within one read.
     */
    private String tempHistoryList;
    /**
     * A LinkedHashSet, so that distinctList keeps insertion order; shared scratch state that
     * distinctList clears on every call.
     */
    private HashSet<String> tempHashSet = new LinkedHashSet<>();
    private RadioButton rb_index_search_jidongche;
    private RadioButton rb_index_search_jiashiren;
    private RadioButton rb_index_search_feijidong;
    private RadioButton rb_index_search_linpai;
    private TextView tv_index_search_shan;
    private ImageView iv_search_edt_del;
    private ImageView iv_index_search_del;
    private TextView tv_index_search_history_empty;
    /**
     * 当前查询类型：机动车，驾驶人，非机动车，临时号牌，默认为机动车查询
     */
    private String historyListType = "jidongche";
    /**
     * Captured once in initListener from the tag layout, then its width is changed on each type
     * switch; the type buttons rely on initListener having run first.
     */
    private ViewGroup.LayoutParams layoutParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_index_search_new);
        //键盘抬起显示完整页面
        AndroidBug5497Workaround.assistActivity(this);
        // Creates and starts the location client; onDestroy calls mLocationClient.onDestroy()
        // without a null check, so this must run before the activity can be destroyed.
        initAmapLocation();
    }
    @Override
    protected void findWidgets() {
        tag_index_search = (TagFlowLayout) findView(R.id.tag_index_search);
        tv_index_search_shan = (TextView) findView(R.id.tv_index_search_shan);
        tv_index_search_history_empty = (TextView) findView(R.id.tv_index_search_history_empty);
        edt_index_search_content = (EditText) findView(R.id.edt_index_search_content);
        tv_index_search_search = (TextView) findView(R.id.tv_index_search_search);
        voiceview_index_search = (VoiceView) findView(R.id.voiceview_index_search);
        rb_index_search_jidongche = (RadioButton) findView(R.id.rb_index_search_jidongche);
        rb_index_search_jiashiren = (RadioButton) findView(R.id.rb_index_search_jiashiren);
        rb_index_search_feijidong = (RadioButton) findView(R.id.rb_index_search_feijidong);
        rb_index_search_linpai = (RadioButton) findView(R.id.rb_index_search_linpai);
        iv_index_search_del = (ImageView) findView(R.id.iv_index_search_del);
        iv_search_edt_del = (ImageView) findView(R.id.iv_search_edt_del);
        getApplicationContext();
    }

    @Override
    protected void initListener() {
        tv_index_search_search.setOnClickListener(this);
        voiceview_index_search.setOnGetVoiceTextListener(new VoiceView.onGetVoiceTextListener() {
            @Override
            public void onGetVoiceText(String voiceText) {
                // Voice text is appended to what is already typed rather than replacing it.
                edt_index_search_content.setText(edt_index_search_content.getText().toString()+voiceText);
                //默认光标在文本末尾
                edt_index_search_content.setSelection(edt_index_search_content.length());
            }
        });
        // The scan button acts only for motor vehicle, which opens the plate scan screen, and
        // driver, which first requests the authorization status; other types do nothing here.
        voiceview_index_search.setSaoClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (historyListType){
                    case "jidongche":
                        IntentUtils.startAty(IndexSearchNewActivity.this,IndexSearchJdcScanActivity.class);
                        break;
                    case "jiashiren":
                        ProxyUtils.getHttpProxy().getAuthorizationStatus(IndexSearchNewActivity.this);
                        break;
                }
            }
        });
        // Kept so the type buttons can change the history area's width later without fetching the
        // params again.
        layoutParams =  tag_index_search.getLayoutParams();
        iv_index_search_del.setOnClickListener(this);
        tag_index_search.setOnTagClickListener(this);
        rb_index_search_jidongche.setOnClickListener(this);
        rb_index_search_jiashiren.setOnClickListener(this);
        rb_index_search_feijidong.setOnClickListener(this);
        rb_index_search_linpai.setOnClickListener(this);
        iv_search_edt_del.setOnClickListener(this);
        //输入框有内容时显示清除按钮，内容为空时隐藏
        edt_index_search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Shown first, then hidden again when the trimmed text is empty, so input made
                // only of spaces also hides the clear button.
                iv_search_edt_del.setVisibility(View.VISIBLE);
                if ((edt_index_search_content.getText().toString().trim()).length()<=0){
                    iv_search_edt_del.setVisibility(View.GONE);
                }
            }
        });
        /**
         * 扫码识别出车牌号后回调，加入机动车查询历史记录
         */
        IndexSearchSetCarNumUtils.OnEventSearchJdcScanNumber myEvent = new IndexSearchSetCarNumUtils.OnEventSearchJdcScanNumber() {
            @Override
            public void setCarNumber(String carNumber) {
                // A scanned number goes to index 0 as returned by the scanner, with no "陕" prefix
                // added, unlike typed plates; distinctList then drops any older copy further down.
                jdcHistoryList.add(0,carNumber);
                jdcHistoryList = distinctList(jdcHistoryList);
                initTagLayout(jdcHistoryList);
            }
        };
        ((JPushApplication)getApplication()).getIndexSearchSetCarNumUtils().setSearchJdcScanNumberListener(myEvent);
    }

    @Override
    protected void initComponent() {
        // The length>2 check skips both the "" default and "[]", the toString of an empty list.
        // Only the motor list is drawn here because historyListType defaults to jidongche.
        tempHistoryList = PreferUtils.getString("jdcHistoryList","");
        if (tempHistoryList.length()>2){
            jdcHistoryList.addAll(stringToList(tempHistoryList));
            initTagLayout(jdcHistoryList);
        }
        tempHistoryList = PreferUtils.getString("jsrHistoryList","");
        if (tempHistoryList.length()>2){
            jsrHistoryList.addAll(stringToList(tempHistoryList));
        }
        tempHistoryList = PreferUtils.getString("fjdcHistoryList","");
        if (tempHistoryList.length()>2){
            fjdcHistoryList.addAll(stringToList(tempHistoryList));
        }
        tempHistoryList = PreferUtils.getString("lscpHistoryList","");
        if (tempHistoryList.length()>2){
            lscpHistoryList.addAll(stringToList(tempHistoryList));
        }

        // The first-use dialog is shown depending on AMapUtil.isAgainTip for this key;
        // firstShowDialog writes the same key when its checkbox is ticked.
        if (AMapUtil.isAgainTip("firstTipsearch")){
            firstShowDialog();
        }

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_search_edt_del:
                edt_index_search_content.setText("");
                iv_search_edt_del.setVisibility(View.GONE);
                break;
            case R.id.tv_index_search_search:
                // Trimmed, so input made only of spaces counts as empty and gives the "请输入查询内容"
                // toast.
                strSearchContent = edt_index_search_content.getText().toString().trim();
                if (strSearchContent.length()>0){
                    //标记0机动车查询,1，驾驶人查询,2,非机动车查询，3临时查询
                    int type = -1;
                    // Maps the type string to the int code used by the switch below; an unknown
                    // string leaves -1 and nothing happens.
                    switch (historyListType){
                        case "jidongche":
                            type = 0;
                            break;
                        case "jiashiren":
                            type = 1;
                            break;
                        case "feijidong":
                            type = 2;
                            break;
                        case "linpai":
                            type = 3;
                            break;
                    }
                    switch (type){
                        case 0:
                            // Plate text must be 6 or 7 characters; the province sits in a
                            // separate label. E.g. "A12345" (6) passes, "A1234" (5) fails. The
                            // inner break leaves only the type switch, so nothing is stored.
                            if (strSearchContent.length()>7||strSearchContent.length()<6) {
                                ToastUtils.custom("输入信息有误，请核对");
                                break;
                            }
                            // History keeps the typed case with a "陕" prefix, while the detail
                            // screen gets the uppercased text without the prefix: input "a12345"
                            // stores "陕a12345" and passes "A12345".
                            jdcHistoryList.add(0,"陕"+strSearchContent);
                            jdcHistoryList = distinctList(jdcHistoryList);
                            initTagLayout(jdcHistoryList);
                            strSearchContent = strSearchContent.toUpperCase();
                            //跳转到机动车详情页面
                            IntentUtils.startAtyWithSingleParam(this, IndexSearchJdcDetailActivity.class,"indexSearchKey",strSearchContent);
                            break;
                        case 1:
                            //驾驶证号长度应在15到18位之间
                            if (strSearchContent.length()>18||strSearchContent.length()<15) {
                                ToastUtils.custom("输入信息有误，请核对");
                                break;
                            }
                            // Driver licence numbers are stored and passed exactly as typed, with
                            // no prefix and no case change.
                            jsrHistoryList.add(0,strSearchContent);
                            jsrHistoryList = distinctList(jsrHistoryList);
                            initTagLayout(jsrHistoryList);
                            //跳转到驾驶人详情页面
                            IntentUtils.startAtyWithSingleParam(this, IndexSearchJsrDetailActivity.class,"indexSearchKey",strSearchContent);
                            break;
                        case 2:
                            if (strSearchContent.length()>7||strSearchContent.length()<6) {
                                ToastUtils.custom("输入信息有误，请核对");
                                break;
                            }
                            // Non-motor entries get the same prefix in history but are passed
                            // without uppercasing.
                            fjdcHistoryList.add(0,"陕"+strSearchContent);
                            fjdcHistoryList = distinctList(fjdcHistoryList);
                            initTagLayout(fjdcHistoryList);
                            //跳转到非机动车详情页面
                            IntentUtils.startAtyWithSingleParam(this, IndexSearchFjdcDetailActivity.class,"indexSearchKey",strSearchContent);
                            break;
                        case 3:
                            if (strSearchContent.length()>7||strSearchContent.length()<6) {
                                ToastUtils.custom("输入信息有误，请核对");
                                break;
                            }
                            lscpHistoryList.add(0,"陕"+strSearchContent);
                            lscpHistoryList = distinctList(lscpHistoryList);
                            initTagLayout(lscpHistoryList);
                            //跳转到临时号牌详情页面
                            IntentUtils.startAtyWithSingleParam(this, IndexSearchLscpDetailActivity.class,"indexSearchKey",strSearchContent);
                            break;
                    }
                }else{
                    ToastUtils.custom("请输入查询内容");
                }
                break;
            case R.id.rb_index_search_jidongche:
                //机动车查询
                //重新设置历史记录区域的宽度
                layoutParams.width = DeviceUtils.getScreenWidth(this);
                tag_index_search.setLayoutParams(layoutParams);
                tv_index_search_shan.setText("陕");
                edt_index_search_content.setHint("请输入车牌号...");
                historyListType = "jidongche";
                initTagLayout(jdcHistoryList);
                // Scan entry shown for motor vehicle and driver, hidden for non-motor and
                // temporary plate.
                voiceview_index_search.setSaoIsShow(true,1);
                break;
            case R.id.rb_index_search_jiashiren:
                //驾驶人查询
                //重新设置历史记录区域的宽度
                layoutParams.width = DeviceUtils.getScreenWidth(this)*2/3;
                tag_index_search.setLayoutParams(layoutParams);
                tv_index_search_shan.setText("  ");
                edt_index_search_content.setHint("请输入驾驶证号...");
                historyListType = "jiashiren";
                //显示扫码
                voiceview_index_search.setSaoIsShow(true,2);
                initTagLayout(jsrHistoryList);
                break;
            case R.id.rb_index_search_feijidong:
                //非机动车查询
                //重新设置历史记录区域的宽度
                layoutParams.width = DeviceUtils.getScreenWidth(this);
                tag_index_search.setLayoutParams(layoutParams);
                tv_index_search_shan.setText("陕");
                edt_index_search_content.setHint("请输入车牌号...");
                historyListType = "feijidong";
                initTagLayout(fjdcHistoryList);
                //切换到非机动车查询时，隐藏扫码
                voiceview_index_search.setSaoIsShow(false,0);
                break;
            case R.id.rb_index_search_linpai:
                //临时号牌查询
                //重新设置历史记录区域的宽度
                layoutParams.width = DeviceUtils.getScreenWidth(this);
                tag_index_search.setLayoutParams(layoutParams);
                tv_index_search_shan.setText("陕");
                edt_index_search_content.setHint("请输入临时号牌...");
                historyListType = "linpai";
                voiceview_index_search.setSaoIsShow(false,0);
                initTagLayout(lscpHistoryList);
                break;
            // Clears only the list of the current type; the empty list is persisted only when one
            // of the back handlers saves.
            case R.id.iv_index_search_del:
                switch (historyListType){
                    case "jidongche":
                        jdcHistoryList.clear();
                        initTagLayout(jdcHistoryList);
                        break;
                    case "jiashiren":
                        jsrHistoryList.clear();
                        initTagLayout(jsrHistoryList);
                        break;
                    case "feijidong":
                        fjdcHistoryList.clear();
                        initTagLayout(fjdcHistoryList);
                        break;
                    case "linpai":
                        lscpHistoryList.clear();
                        initTagLayout(lscpHistoryList);
                        break;
                }
                break;
        }
    }

    /**
     * 集合去重，保留原有顺序
     */
    private List<String> distinctList(List<String> historyList) {
        // Works in place: the list is refilled from the ordered set and the same object is
        // returned, so callers' reassignment keeps the same list. E.g. ["B","A","B"] becomes
        // ["B","A"]. Because new entries go in at index 0, a repeated search moves that entry to
        // the front.
        tempHashSet.clear();
        tempHashSet.addAll(historyList);
        historyList.clear();
        historyList.addAll(tempHashSet);
        return historyList;
    }

    private void initTagLayout(final List<String> historyList) {
        // Shows the empty-history label for an empty list, before any capping.
        if (historyList.size()<=0){
            tv_index_search_history_empty.setVisibility(View.VISIBLE);
        }else{
            tv_index_search_history_empty.setVisibility(View.GONE);
        }
        //驾驶人历史查询最多四条，其余最多十二条
        List<String> tempList;
        // The cap follows historyListType, not the list passed in: 4 tags for driver, 12 for the
        // others. subList is a view of the first entries, so the full list stays intact and is
        // saved whole. Tag positions still equal list indexes, which onTagClick relies on.
        if ("jiashiren".equals(historyListType)){
            if (historyList.size()>4){
                tempList = historyList.subList(0,4);
            }else{
                tempList = historyList;
            }
        }else{
            if (historyList.size()>12){
                tempList = historyList.subList(0,12);
            }else{
                tempList = historyList;
            }
        }
        tag_index_search.setAdapter(new TagAdapter<String>(tempList){
            private TextView tv_index_search_tag;

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with no parent; the flow layout adds the returned view itself.
                LinearLayout ll_tag = (LinearLayout) LayoutInflater.from(IndexSearchNewActivity.this).inflate(R.layout.item_index_search_tag,null);
                tv_index_search_tag = (TextView)ll_tag.findViewById(R.id.tv_index_search_tag);
                // The displayed text is trimmed; the stored entry is left unchanged.
                tv_index_search_tag.setText(s.trim());
                return ll_tag;
            }
        });
    }
    /**
     * 将 List.toString() 格式的字符串（如 [a, b, c]）还原为列表
     */
    private List<String> stringToList(String text) {
        // Removes the first and last characters (the brackets), then every space, then splits on
        // commas. E.g. "[陕A12345, 陕B67890]" becomes "陕A12345,陕B67890" and then two entries. Spaces
        // inside an entry do not survive the round trip.
        String substring = text.substring(1, text.length() - 1);
        //过滤掉所有空格
        substring = substring.replace(" ","");
        // Arrays.asList gives a fixed-size list; callers copy it with addAll into their own
        // ArrayList before changing it.
        return Arrays.asList(substring.split(","));
    }
    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        //标记0机动车查询,1，驾驶人查询,2,非机动车查询，3临时查询
        int type = -1;
        // Same string-to-code mapping as the search button, so that the tapped position indexes
        // the list of the current type.
        switch (historyListType){
            case "jidongche":
                type = 0;
                break;
            case "jiashiren":
                type = 1;
                break;
            case "feijidong":
                type = 2;
                break;
            case "linpai":
                type = 3;
                break;
        }
        // Fills the input box with the tapped entry. The plate types cut the "陕" prefix
        // from the stored entry, while driver licence numbers are used as stored. If
        // historyListType matches no case, type stays -1 and the box is left unchanged.
        switch (type){
            case 0:
                edt_index_search_content.setText(jdcHistoryList.get(position).substring(1));
                break;
            case 1:
                edt_index_search_content.setText(jsrHistoryList.get(position));
                break;
            case 2:
                edt_index_search_content.setText(fjdcHistoryList.get(position).substring(1));
                break;
            case 3:
                edt_index_search_content.setText(lscpHistoryList.get(position).substring(1));
                break;
        }
        //默认光标在文本末尾
        edt_index_search_content.setSelection(edt_index_search_content.getText().length());
        // Returns true after filling the box; the tap does not start a search, the user still
        // presses search.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Saved in List.toString() form, the format stringToList parses in initComponent.
        PreferUtils.put("jdcHistoryList",jdcHistoryList.toString());
        PreferUtils.put("jsrHistoryList",jsrHistoryList.toString());
        PreferUtils.put("fjdcHistoryList",fjdcHistoryList.toString());
        PreferUtils.put("lscpHistoryList",lscpHistoryList.toString());
        // Releases the voice view once the history is saved.
        voiceview_index_search.onDestroy();
    }

    /**
     * 点击返回按钮
     */
    public void onBackClicks(View v) {
        // 自动收回软键盘
        View decorView = getWindow().peekDecorView();
        // peekDecorView may return null before the window has a decor view, so the keyboard is
        // hidden only when one exists.
        if (null != decorView) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
        // Same saving as onBackPressed, needed here because this path calls finish() directly and
        // never goes through onBackPressed.
        PreferUtils.put("jdcHistoryList",jdcHistoryList.toString());
        PreferUtils.put("jsrHistoryList",jsrHistoryList.toString());
        PreferUtils.put("fjdcHistoryList",fjdcHistoryList.toString());
        PreferUtils.put("lscpHistoryList",lscpHistoryList.toString());
        voiceview_index_search.onDestroy();
        //关闭当前页面
        finish();
    }
    /**
     * 第一次进入，显示提醒弹框
     */
    private void firstShowDialog() {
        // Not cancelable by touch or back, so the confirm text is the only way to close it; the
        // key is stored only when the checkbox is ticked, otherwise the dialog can return next
        // time.
        final Dialog dialog = new Dialog(this, R.style.Dialog_Loading);
        View inflate = View.inflate(this, R.layout.dialog_first_showillegal, null);
        TextView tvDialogFirstIllegal =(TextView)inflate.findViewById(R.id.tv_dialog_firstillegal);
        TextView tvFirstTiptext = (TextView) inflate.findViewById(R.id.tv_first_tiptext);
        tvFirstTiptext.setText(R.string.search_first_text);
        final CheckBox cb_illegal_discern =(CheckBox)inflate.findViewById(R.id.cb_illegal_discern);
        tvDialogFirstIllegal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cb_illegal_discern.isChecked()){
                    PreferUtils.put("firstTipsearch","firstTipsearch");
                }
                dialog.dismiss();
                return;
            }
        });

        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }
    //驾驶人扫码
    protected void refreshGetAuthorizationStatus(InfoBean infoBean) {
        // Opens the driver scan screen whatever infoBean holds; the content of the reply is not
        // checked.
        IntentUtils.startAty(IndexSearchNewActivity.this, IndexSearchJsrScanActivity.class);
    }
    @Override
    protected void showErrorMessage(Integer statusCode, String statusMsg, String requestType) {
        // Any request error is shown to the user as its server message in a toast.
        ToastUtils.custom(statusMsg);
    }


    /**
     * Created in initAmapLocation and released in onDestroy.
     */
    private AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * 定位监听
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // An error code of 0 is AMap's success value; failed fixes are ignored and the client
            // is not stopped here.
            if (null != location && location.getErrorCode() == 0) {
                // Address is street, then street number, then AOI name, joined with no separator.
                Constant.mainLocationAddress = location.getStreet() + location.getStreetNum() + location.getAoiName();
                // Stored as "longitude,latitude", longitude first, and this same string is sent to
                // savePolicePosition.
                Constant.mainLocationGPS = location.getLongitude() + "," + location.getLatitude();
                if (null != mLocationClient) {
                    // Sends the fix together with the "JYBH" preference value and the current date
                    // from TimeUtils.
                    ProxyUtils.getHttpProxy().savePolicePosition(IndexSearchNewActivity.this, PreferUtils.getString("JYBH", ""), Constant.mainLocationGPS, TimeUtils.getCurrentDate());
                }
                // Stops updates after the first successful fix.
                mLocationClient.stopLocation();
            }
        }
    };
    /**
     * Once-location mode asks for a single high-accuracy fix; the cache is disabled so a stored
     * earlier position is not returned. The 5000 ms interval is also set on the option.
     */
    private void initAmapLocation() {
        mLocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setInterval(5000);
        mLocationOption.setLocationCacheEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client created in onCreate.
        mLocationClient.onDestroy();
    }
}
