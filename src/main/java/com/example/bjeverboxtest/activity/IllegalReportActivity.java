/*
 * Collects a violation report and hands it to IllegalReportEditActivity. The user types a road
 * keyword and picks a road and optional segment from a two-level picker built from road data saved
 * at login. A violation type comes from a spinner, and one fixed photo can be attached through
 * Matisse. Submitting checks the address against the last pick, opens a multi-image gallery, and
 * passes an IllegalReportMedianBean with time-sorted images onward. On resume and on back press,
 * stored pending reports are counted (and pruned), and while any remain a dialog points the user
 * to IllegalReportTodoActivity.
 */
package com.example.bjeverboxtest.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.example.baselibrary.JCameraView.StringUtils;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.ShareUtils;
import com.example.baselibrary.util.TimeUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.IllegalReportBean;
import com.example.bjeverboxtest.bean.IllegalReportMedianBean;
import com.example.bjeverboxtest.bean.IllegalTypeBean;
import com.example.bjeverboxtest.bean.LoginBean;
import com.example.bjeverboxtest.bean.SurveilListBean;
import com.example.bjeverboxtest.bean.SurveilListEntity;
import com.example.bjeverboxtest.greendao.IllegalNowUtils;
import com.example.bjeverboxtest.greendao.IllegalReportUtils;
import com.example.bjeverboxtest.util.DialogUtils;
import com.example.bjeverboxtest.util.MatisseUtils;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.example.bjeverboxtest.util.ReflectUtil;
import com.lidroid.xutils.util.LogUtils;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 违法上报
 *
 */
public class IllegalReportActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private EditText illegalAddress;
    private ImageView addressSearch;
    private AppCompatSpinner spinner;
    private ConstraintLayout layoutAddImage;
    private RadioGroup radioGroup;
    private RadioButton radioNone;
    private RadioButton radioHas;
    private ImageView addImage;
    private TextView buttonOne;
    private TextView titleRight;

    private static final int REQUEST_GET_IMAGE = 1;

    /**
     * Message code that initJsonData sends and mLocationHandler matches, so the picker opens only
     * after both option lists are filled.
     */
    private static final int MSG_LOAD_SUCCESS = 2;

    /**
     * Options for the first picker column: roads whose name contains the typed keyword.
     */
    private ArrayList<LoginBean.Road> options1Items = new ArrayList<LoginBean.Road>();
    /**
     * Options for the second column, aligned by index with options1Items. Entry i holds the
     * segment names of road i, or a single "" when that road has no segments.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
    private ShareUtils shareUtils;

    /**
     * Raw login JSON read from the "login" preference; when it is empty, the address search stops
     * with a location-failure toast.
     */
    private String jsonLogin;
    private boolean isSearchStreet = false;
    /**
     * Code form of the picked address, "roadDM:roadMC" or "roadDM:roadMC,LDDM:segment". It starts
     * empty, so submit is refused until the picker has been used.
     */
    private String streetInCode = "";
    /**
     * Display form of the picked address, "roadMC" or "roadMC,segment". Submit requires the
     * address field to equal it exactly.
     */
    private String streetNoCode;
    /**
     * Path of the fixed photo returned by Matisse. It is required when radioHas is checked and is
     * forwarded as the "fixImageUrl" extra.
     */
    private String imageUrl;
    /**
     * 上报待办 Dialog
     */
    private Dialog dialog;
    /**
     * 保存登录后的的信息
     */
    private List<LoginBean.Road> unsortRoads;

    /**
     * 街道code
     */
    private String defaultFirstStreet;
    /**
     * Parsed from jsonLogin in initComponent; initStreetInfo reads its road list.
     */
    private LoginBean loginBean;
    /**
     * Trimmed keyword from the address field, used as a substring filter on road names.
     */
    private String edtStreetText;
    /**
     * 列表点击上报的标志
     */
    private boolean uploadListType = true;

    /**
     * 道路数据准备好后弹出选择器
     */
    private Handler mLocationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any other message code is ignored. The handler is bound to the looper of the thread
            // that creates the activity, so the picker is built there.
            if (msg.what == MSG_LOAD_SUCCESS) {
                ShowPickerView();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_illeagl_report);
        // The owning unit read from the "JYBH" preference is the argument for the surveillance
        // list request.
        String ownUnit = shareUtils.getString("JYBH");
        ProxyUtils.getHttpProxy().listSurveil(this, ownUnit);
        // initToolbar and initComponent each set a navigation listener on the same toolbar, and
        // the one set last replaces the other.
        initToolbar();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.back_up);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reportTodoNum prunes stale records before counting. With none left, the screen
                // closes; otherwise the activity stays and a one-button dialog (empty title and
                // text) offers the pending list.
                if (reportTodoNum() == 0) {
                    finish();
                } else {
                    DialogUtils.showOneBtnDialog(IllegalReportActivity.this, "", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(IllegalReportActivity.this, IllegalReportTodoActivity.class);
                            startActivity(intent);
                        }
                    });
                }
            }
        });
        // Hidden at the end of this method. Its click checks the raw stored count without the
        // pruning that reportTodoNum does.
        titleRight = toolbar.findViewById(R.id.title_right);
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int reportTodoNum = IllegalReportUtils.queryAll().size();
                if (reportTodoNum != 0) {
                    Intent intent = new Intent(IllegalReportActivity.this, IllegalReportTodoActivity.class);
                    startActivity(intent);
                }
            }
        });
        titleRight.setVisibility(View.GONE);
    }

    /**
     * Depends on dialog being non-null, which onResume ensures before calling here. The isShowing
     * check stops a second show when the activity resumes while the dialog is already up.
     */
    private void showReportTodoTip() {
        if (reportTodoNum() != 0) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * 点击返回时判断
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity closes only through finish() when no
        // pending report remains.
        if (reportTodoNum() == 0) {
            finish();
        } else {
            DialogUtils.showOneBtnDialog(IllegalReportActivity.this, "", "", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(IllegalReportActivity.this, IllegalReportTodoActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Counts pending reports, but it also deletes records as it goes. Any record older than 24
     * hours, or with one of its three images missing, is removed through IllegalReportUtils. Each
     * call therefore changes stored data, and it runs on every resume and every back press.
     */
    private int reportTodoNum() {
        int sum = 0;
        // Each record is tested on two things: the age of its WFSJ1 time and whether all three
        // image files still exist.
        List<IllegalReportBean> illegalReportBeans = IllegalReportUtils.queryAll();
        if (illegalReportBeans.size() != 0) {
            for (IllegalReportBean bean : illegalReportBeans) {
                //上报时间是否超过 24 小时
                boolean isBetween = System.currentTimeMillis() - TimeUtils.getCurrentDateForStringSecond(bean.getWFSJ1()) > 24 * 60 * 60 * 1000;
                //判断 3 张违法截图是否存在，一张不存在了表示上传成功了，删除数据库
                if (imgExists(bean.getImg1Url()) && imgExists(bean.getImg2Url()) && imgExists(bean.getImg3Url()) && !isBetween) {
                    // Kept records are counted. For example, a record stamped 25 hours ago gives a
                    // difference of 90,000,000 ms, above 86,400,000, so it goes to the delete
                    // branch even if all three images exist.
                    sum++;
                } else {
                    // Deleted by id, so a pruned record is neither counted now nor seen on the
                    // next call.
                    IllegalReportUtils.delete(bean.getId());
                }
            }
        }
        return sum;
    }

    private boolean imgExists(String url) {
        // Only checks the local file system; a null path makes the File constructor throw
        // NullPointerException.
        return new File(url).exists();
    }

    @Override
    protected void findWidgets() {
        illegalAddress = (EditText) findViewById(R.id.et_illegal_address);
        // Both filters from editTextFilter apply to typing, pasting and setText on the address
        // field.
        illegalAddress.setFilters(editTextFilter());
        addressSearch = (ImageView) findViewById(R.id.iv_address_search);
        spinner = (AppCompatSpinner) findViewById(R.id.action_select);
        layoutAddImage = (ConstraintLayout) findViewById(R.id.layout_add_image);
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        radioNone = (RadioButton) findViewById(R.id.radio_none);
        radioHas = (RadioButton) findViewById(R.id.radio_has);
        addImage = (ImageView) findViewById(R.id.add_image);
        buttonOne = (TextView) findViewById(R.id.btn_one);

        // Clicks and radio changes are routed to this activity's onClick and onCheckedChanged.
        addImage.setOnClickListener(this);
        addressSearch.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);
        buttonOne.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        // Created once and reused on later resumes, so listeners and content are set only on the
        // first resume.
        if (dialog == null) {
            initDialog();
        }
        showReportTodoTip();
        super.onResume();
    }

    /**
     * 初始化 对话框
     */
    private void initDialog() {
        // Because the dialog is neither cancelable nor closed by an outside touch, its button is
        // the only way out. The button opens the pending list and dismisses the dialog.
        dialog = new Dialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.dialog_onebutton_, null);
        TextView content = view.findViewById(R.id.content);
        content.setText("上次上报的违法信息中有违法待上报，请先完成上报");
        TextView button = view.findViewById(R.id.button);
        button.setText("前往查看");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(IllegalReportActivity.this, IllegalReportTodoActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Replaces the spinner adapter with the wfxw text of each type, in list order. If the list is
     * empty, getSelectedItem returns null and String.valueOf turns that into "null" in the
     * submitted bean.
     */
    public void refreshlistIllegalBehavior(IllegalTypeBean bean) {
        List<String> beans = getIllegalTypeList(bean);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                R.layout.item_illegal_type, beans);
        spinner.setAdapter(adapter);
    }

    /**
     * Same as refreshlistIllegalBehavior but fills the spinner from wfms descriptions; whichever
     * callback runs last decides the spinner contents.
     */
    public void requestListSurveil(SurveilListBean bean) {
        List<String> beans = getIllegalTypeList(bean);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                R.layout.item_illegal_type, beans);
        spinner.setAdapter(adapter);
    }

    private List<String> getIllegalTypeList(SurveilListBean bean) {
        List<String> list = new ArrayList<>();
        // A null data list makes the for-each loop throw NullPointerException.
        List<SurveilListEntity> listData = bean.getData();
        for (SurveilListEntity entity : listData) {
            list.add(entity.getWfms());
        }
        return list;
    }

    private List<String> getIllegalTypeList(IllegalTypeBean bean) {
        List<String> list = new ArrayList<>();
        List<IllegalTypeBean.IllegalType> listData = bean.getData();
        for (IllegalTypeBean.IllegalType type : listData) {
            list.add(type.getWfxw());
        }
        return list;
    }

    /**
     * 输入框设置过滤规则
     */
    private InputFilter[] editTextFilter() {
        //过滤表情
        InputFilter emojiFilter = new InputFilter() {
            // Compiled once per filter instance and reused for every edit.
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // The search covers the whole source, not just start..end.
                Matcher emojiMatcher = emoji.matcher(source);

                if (emojiMatcher.find()) {
                    // Returning "" drops the entire inserted chunk, so pasting a longer string
                    // that contains one matching character discards the whole paste.
                    return "";
                }
                // null keeps the input unchanged.
                return null;
            }
        };
        InputFilter spaceFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only a source equal to a single space is rejected, so a pasted "a b" keeps its
                // space.
                if (source.equals(" ")) {
                    return "";
                }
                return null;
            }
        };

        // The emoji filter runs before the space filter.
        return new InputFilter[]{emojiFilter, spaceFilter};
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        Toolbar toolbar =  findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.back_up);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Preference file shared with other screens under the "DATA_POSITION" name.
        shareUtils = new ShareUtils(this, "DATA_POSITION");

        //从sharePreferences读登录后的数据
        jsonLogin = shareUtils.getString("login");
        loginBean = JSON.parseObject(jsonLogin, LoginBean.class);

        //区分是不是从列表点进行的上报
        uploadListType = getIntent().getBooleanExtra("uploadListType", true);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    public void onClick(View view) {
        // Search first hides the keyboard so the picker is not covered, then rebuilds the picker
        // data.
        switch (view.getId()) {
            case R.id.add_image:
                gotoImageSelect();
                break;
            case R.id.btn_one:
                showGotoIllegalEditDialog();
                break;
            case R.id.iv_address_search:
                hideInput();
                initJsonData();
                break;
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // The checked id is ignored; only radioHas decides whether the fixed-photo area is shown.
        if (radioHas.isChecked()) {
            layoutAddImage.setVisibility(View.VISIBLE);
        } else {
            layoutAddImage.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("requestCode="+requestCode);
        LogUtils.e("resultCode="+resultCode);
        // 103 is the request code gotoImageSelect passes. Only the first returned path is kept and
        // loaded into addImage, and a cancelled pick leaves any earlier imageUrl in place.
        if (data != null && requestCode == 103 && RESULT_OK == resultCode) {
            List<String> path= Matisse.obtainPathResult(data);
            imageUrl=path.get(0);
            Glide.with(this).load(imageUrl).into(addImage) ;
        }
    }

    private void gotoImageSelect() {
        MatisseUtils.showMatisse(IllegalReportActivity.this, 1, 103);
    }

    private void showGotoIllegalEditDialog() {
        // The address counts as valid only after a pick and while the text still matches it. If
        // the pick gave "RoadA,S1", editing the field to "RoadA,S12" fails the equals check and
        // shows the toast.
        if (!TextUtils.isEmpty(streetInCode)&&illegalAddress.getText().toString().equals(streetNoCode)) {
            IllegalReportMedianBean bean = new IllegalReportMedianBean(illegalAddress.getText().toString(), streetInCode, String.valueOf(spinner.getSelectedItem()), radioHas.isChecked()
            );

            // Validated here before the gallery opens, and again in gotoIllegalEdit.
            if (gotoEditCheck(bean)) {
                // The tip dialog gets 2 when a fixed photo is attached and 3 otherwise. Its button
                // starts the multi-image gallery.
                DialogUtils.showIllegalReportTip(this, radioHas.isChecked() ? 2 : 3, radioHas.isChecked() ? 2 : 3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //多选照片
                        selectImages();
                    }
                });
            }
        } else {
            Toast.makeText(this, "请选择正确的违法地址！", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 选择照片
     */
    private void selectImages() {
        // The selection is delivered through onEvent to gotoIllegalEdit.
        RxGalleryFinal
                .with(IllegalReportActivity.this)
                .image()
                .multiple()
                .maxSize(1000)
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                    @Override
                    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                        gotoIllegalEdit(imageMultipleResultEvent);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                })
                .openGallery();
    }

    /**
     * 前往 IllegalReportEditActivity
     * @param imageMultipleResultEvent 选中的照片
     */
    private void gotoIllegalEdit(ImageMultipleResultEvent imageMultipleResultEvent) {

        List<IllegalReportMedianBean.ImageFile> imgUrlList = new ArrayList<>();
        List<MediaBean> mediaBeanList = imageMultipleResultEvent.getResult();
        // Each pick becomes an ImageFile holding its original path and creation time.
        for (MediaBean bean : mediaBeanList) {
            // createDate is read reflectively as text, then parsed with Long.valueOf. Non-numeric
            // text throws NumberFormatException.
            imgUrlList.add(new IllegalReportMedianBean.ImageFile(bean.getOriginalPath(), Long.valueOf(ReflectUtil.readAttributeValue(bean, "createDate"))));
        }

        // Rebuilt from the current form state rather than reusing the bean validated before the
        // gallery opened.
        IllegalReportMedianBean bean = new IllegalReportMedianBean(illegalAddress.getText().toString(), streetInCode, String.valueOf(spinner.getSelectedItem()), radioHas.isChecked());
        bean.setImgUrlList(sortByTime(imgUrlList));
        if (gotoEditCheck(bean)) {
            Intent intent = new Intent(IllegalReportActivity.this, IllegalReportEditActivity.class);
            intent.putExtra("illegalInfo", bean);
            // The fixed photo travels as a separate extra, added only when one was chosen.
            if (!TextUtils.isEmpty(imageUrl)){
                intent.putExtra("fixImageUrl", imageUrl);
            }
            startActivity(intent);
        }
    }

    /**
     * 对图片按拍摄时间排序
     */
    private List<IllegalReportMedianBean.ImageFile> sortByTime(List<IllegalReportMedianBean.ImageFile> list) {

        // Sorts in place in ascending createDate, so the oldest photo comes first. Dates 300, 100,
        // 200 come out as 100, 200, 300, and ties keep their relative order.
        Collections.sort(list, new Comparator<IllegalReportMedianBean.ImageFile>() {
            @Override
            public int compare(IllegalReportMedianBean.ImageFile o1, IllegalReportMedianBean.ImageFile o2) {
                if (o2.getCreateDate() < o1.getCreateDate()) {
                    return 1;
                } else if (o1.getCreateDate() < o2.getCreateDate()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        return list;
    }

    /**
     * 跳转前做校验
     *
     * @param bean 校验 Bean
     * @return 校验是否通过
     */
    private boolean gotoEditCheck(IllegalReportMedianBean bean) {
        // check() returns a message when something is wrong, and an empty string or null when it
        // passes. It is called twice: once to test and once to show the message.
        if (!TextUtils.isEmpty(bean.check())) {
            Toast.makeText(this, bean.check(), Toast.LENGTH_SHORT).show();
            return false;
        }

        // With the "has" option chosen, a fixed photo must already be picked through addImage.
        if (bean.isHasFixImage() && TextUtils.isEmpty(imageUrl)) {
            Toast.makeText(this, "请选择固定照片！", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * 获取本地定位信息
     *
     */
    private void initStreetInfo() {
        // The road list saved at login. If it is empty, this method toasts and returns, and
        // initJsonData's filter loop then finds no match and shows the no-road toast too.
        unsortRoads = loginBean.getRoadMessage();
        if (unsortRoads.size() <= 0) {
            ToastUtils.custom("无可选街道");
            return;
        }
        // Built as "RoadDM:RoadMC", plus ",LDDM:LDMC" of the first segment when the first road has
        // any.
        defaultFirstStreet = unsortRoads.get(0).getRoadDM() + ":" + unsortRoads.get(0).getRoadMC();
        if (unsortRoads.get(0).getRoadSegite().size() > 0) {
            defaultFirstStreet += "," + unsortRoads.get(0).getRoadSegite().get(0).getLDDM() + ":" + unsortRoads.get(0).getRoadSegite().get(0).getLDMC();
        }
    }

    private void initJsonData() {
        // Both lists are cleared so a repeated search does not append to the previous result.
        options1Items.clear();
        options2Items.clear();

        //得到输入框的街道名称
        edtStreetText = illegalAddress.getText().toString().trim();
        //取文字为空
        if (StringUtils.isEmpty(edtStreetText)) {
            ToastUtils.custom("请输入关键字搜索");
            return;
        }
        //如果没有定位成功，需要手动输入道路
        if (StringUtils.isEmpty(jsonLogin)) {
            ToastUtils.custom("定位获取失败，请手动输入道路");
            return;
        }

        //获取道路信息
        initStreetInfo();

        //道路名称的筛选
        for (int i = 0; i < unsortRoads.size(); i++) {
            //系统道路名称中筛选包含输入自有的道路选项
            if (unsortRoads.get(i).getRoadMC().contains(edtStreetText)) {
                // A case-sensitive substring match against the trimmed keyword, keeping the
                // original road order.
                options1Items.add(unsortRoads.get(i));
            }

        }

        //在给出无道路的提示
        if (options1Items.size() <= 0) {
            ToastUtils.custom(getResources().getString(R.string.noroad));
            return;
        }

        //输入区域名称后将筛选的街道进行显示
        for (int i = 0; i < options1Items.size(); i++) {//遍历道路
            // One list per matched road keeps options2Items index-aligned with options1Items,
            // which the picker and onOptionsSelect rely on.
            ArrayList<String> areaList = new ArrayList<String>();
            if (options1Items.get(i).getRoadSegite().size() <= 0) {
                // The "" placeholder gives a road without segments one entry in the second column.
                // onOptionsSelect reads it as "road only".
                areaList.add("");
            } else {
                for (int j = 0; j < options1Items.get(i).getRoadSegite().size(); j++) {
                    areaList.add(options1Items.get(i).getRoadSegite().get(j).getLDMC());
                }
            }

            options2Items.add(areaList);
        }
        // Posted rather than called directly, so the picker opens after this click handler
        // returns.
        mLocationHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    private void ShowPickerView() {// 弹出选择器

        //条件选择器
        if (options1Items != null && options1Items.size() >= 1) {
            OptionsPickerView pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    isSearchStreet = true;
                    // options1 indexes options1Items, and option2 indexes that road's list in
                    // options2Items.
                    String roadMC = options1Items.get(options1).getRoadMC();  // 选中的道路名称
                    String roadDM = options1Items.get(options1).getRoadDM();  // 选中的道路代码
                    String street = options2Items.get(options1).get(option2);  // 街道
                    String streetRoadCode = roadDM + ":" + roadMC;//道路代码和名称
                    // An empty street is the placeholder for a road without segments, which leads
                    // to the road-only branch.
                    if (!StringUtils.isEmpty(street)) {
                        // 街道代码和名称
                        String streetCodeNo = options1Items.get(options1).getRoadSegite().get(option2).getLDDM() + ":" + street;
                        //保存上传的街道
                        streetInCode = streetRoadCode + "," + streetCodeNo;
                        // Written to the field here and compared against it again in
                        // showGotoIllegalEditDialog.
                        streetNoCode = roadMC + "," + street;
                        illegalAddress.setText(streetNoCode);
                        // Puts the cursor at the end of the inserted address.
                        illegalAddress.setSelection(streetNoCode.length());
                    } else {
                        // Road-only address: code "roadDM:roadMC", display "roadMC".
                        streetInCode = streetRoadCode;
                        streetNoCode = roadMC;
                        illegalAddress.setText(streetNoCode);
                        illegalAddress.setSelection(streetNoCode.length());
                    }
                }
            })
                    .setTitleText("违法地址选择")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                    .setContentTextSize(20)
                    .setOutSideCancelable(false)
                    .build();

            //将数据设置到适配器中
            pvCustomOptions.setPicker(options1Items, options2Items);

            //将适配器设置到 弹出框中
            pvCustomOptions.show();
        }
    }

    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor view yet, and then nothing is
        // hidden.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

}
