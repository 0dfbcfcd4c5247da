/*
 * Drives the review of one traffic-violation video: the operator plays the clip, captures up to
 * three screenshots, picks a violation type, vehicle type, plate and road, then either submits the
 * result or voids the record through ProxyUtils.getHttpProxy(). The intent carries either a fresh
 * video item ("video_info") or a previously saved report ("illegal_info"), and initData turns
 * either one into illegalReportBean plus the three-slot screenshot list that every later step
 * reads and writes. findWidgets must run initData, initView and bindData in that order, because
 * bindData needs both the bean and the views. The methods that take response beans turn server
 * replies into UI state, local database writes or a finish(). clickType records which button
 * started a saveAuditResults request, so the reply handler can tell a save from a void.
 */
package com.example.bjeverboxtest.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.example.baselibrary.JCameraView.StringUtils;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.DateUtils;
import com.example.baselibrary.util.ImageAnd64Binary;
import com.example.baselibrary.util.KeyboardUtil;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ShareUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.LoginBean;
import com.example.bjeverboxtest.bean.SurveilListBean;
import com.example.bjeverboxtest.bean.SurveilListEntity;
import com.example.bjeverboxtest.bean.VideoIlleaglResponseBean;
import com.example.bjeverboxtest.bean.VideoIllegalLockResponseBean;
import com.example.bjeverboxtest.bean.VideoIllegalReportBean;
import com.example.bjeverboxtest.bean.VideoInfoBean;
import com.example.bjeverboxtest.bean.VideoInfoResponse;
import com.example.bjeverboxtest.constant.Constant;
import com.example.bjeverboxtest.greendao.VideoIllegalReportUtils;
import com.example.bjeverboxtest.mediaplayer.IMediaPlayerView;
import com.example.bjeverboxtest.mediaplayer.MediaPlayContralView;
import com.example.bjeverboxtest.mediaplayer.MediaPlayer;
import com.example.bjeverboxtest.mediaplayer.MediaPlayerView;
import com.example.bjeverboxtest.util.DialogUtils;
import com.example.bjeverboxtest.util.ImageUtil;
import com.example.bjeverboxtest.util.ProxyUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements View.OnClickListener so the screenshot thumbnails, delete icons, address search,
 * location link and both bottom buttons all route through the single onClick switch.
 */
public class VideoIllegalReportActivity extends BaseActivity implements View.OnClickListener{

    private MediaPlayerView mPreview;
    private MediaPlayContralView controlView;
    private RelativeLayout layoutVideo;
    private ImageView screenshotOne;
    private ImageView screenshotTwo;
    private ImageView screenshotThree;
    private ImageView deleteFirst;
    private ImageView deleteSecond;
    private ImageView deleteThird;
    private AppCompatSpinner spinner;
    private EditText illegalAddress;
    private ImageView addressSearch;
    private EditText etCarNumber;
    private TextView tvAsterisk;
    private TextView btnOne;
    private AppCompatSpinner carType;
    private AppCompatCheckBox cbWarnOnly;
    private TextView btnCancel;
    private TextView tvIllegalWarning;
    private static final String TAG = VideoIllegalReportActivity.class.getName();
    private TextView illegalTime;
    /**
     * Number of non-empty slots in screenshotPicUrlList; doScreenshot refuses a new capture once
     * it reaches 3, and onRestoreInstanceState recomputes it from the list.
     */
    private int screenshotCount = 0;
    /**
     * Non-null only when the screen was opened with "video_info". Its presence decides insert
     * versus update in doSaveIllegalLocal, whether back sends an unlock request, and whether the
     * player callback plays the intent URL directly.
     */
    private VideoIlleaglResponseBean.VehicleVideoListBean videoBean;
    /**
     * Holds exactly three entries, one per screenshot slot, and an empty string marks an empty
     * slot; index 0, 1 and 2 match screenshotOne/Two/Three and deleteFirst/Second/Third.
     */
    private ArrayList<String> screenshotPicUrlList = new ArrayList<String>();
    private VideoIllegalReportBean illegalReportBean;
    private TextView viewLocation;
    private int progress;
    private String sProgress;
    private ShareUtils shareUtils;
    private String jsonLogin;
    private LoginBean loginBean;
    /**
     * Message code that initJsonData posts to mLocationHandler once the picker options are built.
     */
    private final static int MSG_LOAD_SUCCESS = 2;//定位数据加载
    //弹选择框
    private ArrayList<LoginBean.Road> options1Items = new ArrayList<>();
    /**
     * Parallel to options1Items: options2Items.get(i) holds the segment names of
     * options1Items.get(i), or a single "" when that road has no segments, so the picker's two
     * columns stay index-aligned.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private boolean warnOnly;
    private boolean isSearchStreet = false;
    private List<LoginBean.Road> unsortRoads;
    private String edtStreetText;
    private String defaultFirstStreet;
    /**
     * Coded road string, either "DM:MC" or "DM:MC,LDDM:LDMC". It starts empty, so
     * checkIllegalLoaction rejects a merely typed address until a road is picked in the picker or
     * the value is restored from a saved report.
     */
    private String streetInCode = "";
    /**
     * Display form of the picked road, e.g. "MC" or "MC,LDMC", written into illegalAddress.
     */
    private String streetNoCode;
    @SuppressLint("HandlerLeak")
    private Handler mLocationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //定位数据数据加载完成
                case MSG_LOAD_SUCCESS:
                    ShowPickerView();
                    break;
            }
        }
    };
    private KeyboardView keyboard_view;
    private KeyboardUtil keyboardUtil;
    private List<SurveilListEntity> surveilListEntitieList = new ArrayList<>();
    /**
     * One-shot flag: findDataById is used both for playback and for the map view, and
     * obtainVideoInfo reads this flag to know which of the two the reply is for.
     */
    private boolean isViewLocation = false;
    /**
     * 1 means the save button started the pending saveAuditResults request, 2 means the void
     * button did; refreshSaveAuditResults branches on it.
     */
    private int clickType = 0;

    @Override
    protected void findWidgets() {
        // initData must run first so illegalReportBean and screenshotPicUrlList exist before
        // initView wires listeners and bindData fills the views.
        initData();
        initView();
        bindData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_video_illegal_report);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.back_up);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Reads the stored login JSON; jsonLogin is later checked for emptiness in initJsonData,
        // and loginBean supplies the road list for the address picker.
        shareUtils = new ShareUtils(this,"DATA_POSITION");
        jsonLogin = shareUtils.getString("login");
        loginBean = JSON.parseObject(jsonLogin,LoginBean.class);
    }

    private void initView(){
        controlView = (MediaPlayContralView) findViewById(R.id.media_contral);
        layoutVideo = (RelativeLayout) findViewById(R.id.layout_video);
        mPreview = (MediaPlayerView) findViewById(R.id.textureView);
        // When the player is ready: a saved report (no videoBean) has its video address fetched by
        // id and played from obtainVideoInfo, while a fresh item plays the URL copied from the
        // intent.
        mPreview.setCallback(new IMediaPlayerView() {
            @Override
            public void doCallBack() {
                //对于本地视频的播放做处理
                if (null == videoBean){
                    ProxyUtils.getHttpProxy().findDataById(VideoIllegalReportActivity.this,illegalReportBean.getVideoId());
                }else
                    initVideoPlayView(illegalReportBean.getVideoUrl());
            }
        });
        // Posted so it runs after layout, when getWidth returns the measured width; the height is
        // set to a 16:9 ratio, e.g. width 1080 gives 1080*9/16 = 607 with integer division. The
        // control view gets the same params so its overlay matches the video area.
        mPreview.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = mPreview.getLayoutParams();
                params.width = mPreview.getWidth();
                params.height = mPreview.getWidth() * 9 / 16;
                mPreview.setLayoutParams(params);
                mPreview.requestLayout();
                controlView.setLayoutParams(params);
            }
        });

        screenshotOne = (ImageView)findViewById(R.id.screenshot_one);
        screenshotTwo = (ImageView)findViewById(R.id.screenshot_two);
        screenshotThree = (ImageView)findViewById(R.id.screenshot_three);
        screenshotOne.setOnClickListener(this);
        screenshotTwo.setOnClickListener(this);
        screenshotThree.setOnClickListener(this);
        deleteFirst = (ImageView)findViewById(R.id.delete_first);
        deleteSecond = (ImageView)findViewById(R.id.delete_second);
        deleteThird = (ImageView)findViewById(R.id.delete_third);
        deleteFirst.setOnClickListener(this);
        deleteSecond.setOnClickListener(this);
        deleteThird.setOnClickListener(this);
        spinner = (AppCompatSpinner)findViewById(R.id.action_select);
        addressSearch = (ImageView)findViewById(R.id.iv_address_search);
        addressSearch.setOnClickListener(this);
        illegalAddress = (EditText)findViewById(R.id.et_illegal_address);
        // Blocks emoji, symbol characters and single typed spaces in the address field, which is
        // also the keyword source for the road search.
        illegalAddress.setFilters(editTextFilter());//禁止输入字符
        etCarNumber = (EditText)findViewById(R.id.et_car_number);
        tvAsterisk = (TextView) findViewById(R.id.tv_asterisk);
        // The plate field uses this custom keyboard view instead of the system keyboard; see
        // initCarNoView.
        keyboard_view = (KeyboardView) findView(R.id.keyboard_view_reoport_edite);
        initCarNoView();
        btnOne = (TextView)findViewById(R.id.btn_one);
        btnOne.setOnClickListener(this);
        carType = (AppCompatSpinner)findViewById(R.id.car_type);
        cbWarnOnly = (AppCompatCheckBox)findViewById(R.id.warn_only);
        cbWarnOnly.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                warnSwitch(isChecked);
            }
        });
        btnCancel = (TextView)findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);
        // Binds the shared MediaPlayer singleton; onDestroy undoes both this binding and the load
        // listener added in initVideoPlayView.
        mPreview.bindMediaPlayer(MediaPlayer.getInstance());
        mPreview.setFullScreen(false);
        tvIllegalWarning = (TextView)findViewById(R.id.tv_illegal_warning);
        illegalTime = (TextView)findViewById(R.id.illegal_time);
        viewLocation = (TextView)findViewById(R.id.view_location);
        viewLocation.setOnClickListener(this);
        carType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The asterisk marking the plate as required shows only for the fifth entry of
                // R.array.carType; warnSwitch toggles the same view, so whichever fires last
                // decides its visibility.
                if (position == 4){
                    tvAsterisk.setVisibility(View.VISIBLE);
                }else
                    tvAsterisk.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     *禁用特殊符号及表情
     */
    private InputFilter[] editTextFilter(){
        // Each filter returns "" to drop the inserted text or null to accept it unchanged.
        return new InputFilter[]{new InputFilter() {
            // Covers the surrogate-pair emoji ranges and the U+2600 to U+27FF symbol blocks; a
            // match anywhere in the inserted chunk drops the whole chunk, so pasting "Road😀"
            // inserts nothing.
            Pattern emoji = Pattern.compile(
                    "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE
            );
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMather = emoji.matcher(source);
                if ( emojiMather.find()){
                    return "";
                }
                return null;
            }
        },new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only a chunk that is exactly one space is rejected; pasting "a b" still goes
                // through, with its inner space.
                if (source.equals(" ")) return "";
                return null;
            }
        }};
    }


    private void initData() {
        Intent intent = getIntent();
        // Fresh video: a new report is built with all three violation times set from the video's
        // report date and every text field set to "" so the later isEmpty checks treat them as
        // unset.
        if (intent.hasExtra("video_info")){
           videoBean = (VideoIlleaglResponseBean.VehicleVideoListBean) getIntent().getSerializableExtra("video_info");
            illegalReportBean = new VideoIllegalReportBean();
            illegalReportBean.setId(System.currentTimeMillis()+new Random(100).nextInt());
            illegalReportBean.setVideoUrl(videoBean.getRptVideoUrls());
            // getRptDate is in seconds; multiplying by 1000L makes the product a long, so large
            // second counts don't overflow an int on the way to milliseconds.
            illegalReportBean.setWFSJ1(DateUtils.longToStr(videoBean.getRptDate()*1000L,"yyyy-MM-dd HH:mm:ss"));
            illegalReportBean.setWFSJ2(DateUtils.longToStr(videoBean.getRptDate()*1000L,"yyyy-MM-dd HH:mm:ss"));
            illegalReportBean.setWFSJ3(DateUtils.longToStr(videoBean.getRptDate()*1000L,"yyyy-MM-dd HH:mm:ss"));
            illegalReportBean.setVideoId(String.valueOf(videoBean.getId()));
            illegalReportBean.setImg1Url("");
            illegalReportBean.setImg2Url("");
            illegalReportBean.setImg3Url("");
            illegalReportBean.setHPHM("");
            illegalReportBean.setWFXW("");
        }else if (intent.hasExtra("illegal_info")){
            // Saved report: WFXW is stored as "code-description", and only the description is kept
            // so it matches the spinner text, e.g. "X-desc" becomes "desc". The stored value must
            // contain a "-", or index 1 does not exist.
            illegalReportBean = (VideoIllegalReportBean) intent.getSerializableExtra("illegal_info");
            illegalReportBean.setWFXW(illegalReportBean.getWFXW().split("-")[1]);
            // Restoring the coded road lets a saved report pass checkIllegalLoaction without
            // picking the road again.
            streetInCode = illegalReportBean.getRoadMessage();
        }
        // The list always gets three entries, in slot order, even when some are empty, and
        // screenshotCount counts only the filled ones.
        screenshotPicUrlList.add(illegalReportBean.getImg1Url());
        screenshotPicUrlList.add(illegalReportBean.getImg2Url());
        screenshotPicUrlList.add(illegalReportBean.getImg3Url());
        if (!TextUtils.isEmpty(illegalReportBean.getImg1Url())){
            screenshotCount++;
        }
        if (!TextUtils.isEmpty(illegalReportBean.getImg2Url())){
            screenshotCount++;
        }
        if (!TextUtils.isEmpty(illegalReportBean.getImg3Url())){
            screenshotCount++;
        }
    }

    private void bindData() {
        illegalTime.setText(illegalReportBean.getWFSJ1());
        etCarNumber.setText(illegalReportBean.getHPHM());
        if (!TextUtils.isEmpty(illegalReportBean.getHPZL())){
            // HPZL holds a code such as "02"; swtichCarType turns it into its label and the
            // label's position in R.array.carType becomes the selection.
            carType.setSelection(Arrays.asList(getResources().getStringArray(R.array.carType)).indexOf(swtichCarType(illegalReportBean.getHPZL())));
        }
        doShowScreenshot(screenshotOne,illegalReportBean.getImg1Url());
        doShowScreenshot(screenshotTwo,illegalReportBean.getImg2Url());
        doShowScreenshot(screenshotThree,illegalReportBean.getImg3Url());
        deleteFirst.setVisibility(TextUtils.isEmpty(illegalReportBean.getImg1Url()) ? View.GONE: View.VISIBLE);
        deleteSecond.setVisibility(TextUtils.isEmpty(illegalReportBean.getImg2Url())? View.GONE : View.VISIBLE);
        deleteThird.setVisibility(TextUtils.isEmpty(illegalReportBean.getImg3Url()) ? View.GONE : View.VISIBLE);
        // A coded road shows only the text between the first and second colon, e.g. "12:Main"
        // shows "Main"; a value without a colon is shown as is.
        if (!TextUtils.isEmpty(illegalReportBean.getRoadMessage())) {
            if (illegalReportBean.getRoadMessage().contains(":")) {
                String[] roadMessage = illegalReportBean.getRoadMessage().split(":");
                illegalAddress.setText(roadMessage[1]);
            }else
                illegalAddress.setText(illegalReportBean.getRoadMessage());
        }
    }

    public Bitmap getBitmap(){
        return mPreview.getBitmap();
    }


    /**
     * Fills the violation-type spinner from a server list. Entities are appended to
     * surveilListEntitieList on every call, and onResume requests the list each time. A current
     * selection found past the placeholder is kept after the adapter swap; otherwise the saved
     * report's description is selected.
     */
    public void requestListSurveil(SurveilListBean surveilListBean){
        surveilListEntitieList.addAll(surveilListBean.getData());
        List<String> defaultData = getIllegalTypeList(surveilListBean);
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.item_illegal_type,defaultData);
        Object currentItem = spinner.getSelectedItem();
        spinner.setAdapter(arrayAdapter);
        if (null != currentItem && defaultData.indexOf(String.valueOf(currentItem)) > 0){
            spinner.setSelection(defaultData.indexOf(String.valueOf(currentItem)));
        }else if (!TextUtils.isEmpty(illegalReportBean.getWFXW())){
            spinner.setSelection(defaultData.indexOf(illegalReportBean.getWFXW()));
        }
    }
    /*
    * 默认数据
    * */
    private List<String> getIllegalTypeList(SurveilListBean surveilListBean){
        List<String> list = new ArrayList<String>();
        list.add("请选择");
        for (SurveilListEntity entity :surveilListBean.getData()){
            list.add(entity.getWfms());
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_one:
                // clickType is set before the request goes out, so the reply handler knows which
                // action it answers.
                clickType = 1;
                saveIllegal();
                break;
            case R.id.btn_cancel:
                clickType = 2;
                deleteIllegalRecord();
                break;
            case R.id.screenshot_one:
                // Opens a full-size preview only for a filled slot; gotoImageViewActivity ignores
                // empty paths.
                gotoImageViewActivity(screenshotPicUrlList.get(0));
                break;
            case R.id.screenshot_two:
                gotoImageViewActivity(screenshotPicUrlList.get(1));
                break;
            case R.id.screenshot_three:
                gotoImageViewActivity(screenshotPicUrlList.get(2));
                break;
            case R.id.delete_first:
                deleteImage(0);
                deleteFirst.setVisibility(View.GONE);
                break;
            case R.id.delete_second:
                deleteImage(1);
                deleteSecond.setVisibility(View.GONE);
                break;
            case R.id.delete_third:
                deleteImage(2);
                deleteThird.setVisibility(View.GONE);
                break;
            case R.id.view_location:
                //产看位置
                viewLoaction();
                break;
            case R.id.iv_address_search:
                //隐藏键盘
                hideInput();
                initJsonData();
                break;
        }
    }
    /**
     * Sets the flag, then sends the same findDataById request used for playback; obtainVideoInfo
     * clears the flag and opens the map URL instead of touching the player.
     */
    private void viewLoaction(){
        isViewLocation = true;
        ProxyUtils.getHttpProxy().findDataById(this,illegalReportBean.getVideoId());
    }

    private void deleteIllegalRecord(){
        // Only on confirm is the violation time WFSJ1 queued in delSaveVideoIllegalList, the queue
        // stored through PreferUtils as the list's toString(), and status "2" sent with empty
        // plate, image, code, road and time; the reply arrives with clickType 2.
        DialogUtils.showVideoIllegalCancelConfirm(this, "是否作废本条视频，作废后将彻底删除！", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String jybh = new ShareUtils(VideoIllegalReportActivity.this,"DATA_POSITION").getString("JYBH");
                //添加队列
                Constant.delSaveVideoIllegalList.add(illegalReportBean.getWFSJ1());
                //本地存储队列
                PreferUtils.put("delSaveVideoIllegalList",Constant.delSaveVideoIllegalList.toString());
                ProxyUtils.getHttpProxy().saveAuditResults(VideoIllegalReportActivity.this,jybh,"2",
                        cbWarnOnly.isChecked() ? "1":"0",illegalReportBean.getVideoId(),"","","","","");
            }
        });
    }

    /**
     * Deletes only entries that exist as local files; empty slots and anything not on disk are
     * skipped.
     */
    private void deleteLocalImage(){
        for (String imagePath : screenshotPicUrlList){
            if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()){
                ImageUtil.deleteImage(this,imagePath);
            }
        }
    }

    private void gotoImageViewActivity(String imgUrl){
        if (!TextUtils.isEmpty(imgUrl)){
            Intent intent = new Intent(this,ImageViewNomalActivity.class);
            intent.putExtra("image_url",imgUrl);
            startActivity(intent);
        }
    }

    private void doScreenshot(){
        //判断视频有无加载完成
        if (!MediaPlayer.getInstance().isPlaying()){
            Toast.makeText(this,"视频未加载完成，请稍后",Toast.LENGTH_SHORT).show();
        }else {
            ImageView mImageView = null;
            // Because screenshotCount matches the filled slots, a count below 3 guarantees at
            // least one empty slot, and the first empty one is filled, e.g. slots ["a","","c"] put
            // the new path in slot 1.
            if (this.screenshotCount < 3){
                String picPath = getBitmap(mPreview);
                if (TextUtils.isEmpty(screenshotPicUrlList.get(0))){
                    mImageView = this.screenshotOne;
                    screenshotPicUrlList.set(0,picPath);
                    deleteFirst.setVisibility(View.VISIBLE);
                }else if (TextUtils.isEmpty(screenshotPicUrlList.get(1))){
                    mImageView = this.screenshotTwo;
                    screenshotPicUrlList.set(1,picPath);
                    deleteSecond.setVisibility(View.VISIBLE);
                }else if (TextUtils.isEmpty(screenshotPicUrlList.get(2))){
                    mImageView = this.screenshotThree;
                    screenshotPicUrlList.set(2,picPath);
                    deleteThird.setVisibility(View.VISIBLE);
                }
                this.screenshotCount++;
                doShowScreenshot(mImageView,picPath);
            }else{
                Toast.makeText(this,"您已截了三张图", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void deleteImage(int index){
        // Removes the file on disk before clearing the slot and showing the placeholder; the count
        // is then decremented by one.
        new File(screenshotPicUrlList.get(index)).delete();
        switch (index){
            case 0:
                doShowScreenshot(screenshotOne,"");
                screenshotPicUrlList.set(0,"");
                break;
            case 1:
                doShowScreenshot(screenshotTwo,"");
                screenshotPicUrlList.set(1,"");
                break;
            case 2:
                doShowScreenshot(screenshotThree,"");
                screenshotPicUrlList.set(2,"");
                break;
            default:

        }
        screenshotCount--;
    }

    /**
     * An empty path shows the placeholder drawable. A real image first resizes the ImageView to
     * the placeholder's decoded width and height, so filled and empty slots keep the same
     * thumbnail size.
     */
    private void doShowScreenshot(ImageView imageView,String path){
        if (TextUtils.isEmpty(path)){
            Glide.with(this).load(R.drawable.icon_video_default).into(imageView);
        }else {
            /**
             * 获取 icon_video_default 资源属性，赋值给imageview
             */
            BitmapFactory.Options options = new BitmapFactory.Options();
            BitmapFactory.decodeResource(getResources(), R.drawable.icon_video_default, options);
            int imageHeight;//目标图片高度
            int imageWidth;//目标图片width
            imageHeight = options.outHeight;
            imageWidth = options.outWidth;
            //得到ImageView 参数对象
            ViewGroup.LayoutParams imageViewLP = imageView.getLayoutParams();
            // 将默认图片宽高赋给imageView
            imageViewLP.height = imageHeight;
            imageViewLP.width = imageWidth;
            imageView.setLayoutParams(imageViewLP);
            Glide.with(this).load(path).into(imageView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the violation-type list on every resume; requestListSurveil keeps the current
        // spinner choice across these refreshes.
        String jybh = shareUtils.getString("JYBH");
        ProxyUtils.getHttpProxy().listSurveil(this,jybh);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放键盘内存
        KeyboardUtil.cleanInstance();
        mPreview.unBindMediaServer();
        MediaPlayer.getInstance().unBindLoadListener(controlView);
    }

    /**
     * Writes the current video frame as a PNG named by the current milliseconds into a folder on
     * external storage and returns that path; PNG is lossless, so the quality argument 90 has no
     * effect.
     */
    public String getBitmap(TextureView mTextureView)
    {
        File fileFolder = new File(Environment.getExternalStorageDirectory().toString() + "/xian_police_video");
        if (!fileFolder.exists()){
            // mkdir creates only this last folder level below the external storage root.
            fileFolder.mkdir();
        }
        String path = Environment.getExternalStorageDirectory().toString()
                + "/xian_police_video/" +  System.currentTimeMillis() + ".png";
        Bitmap bitmap = mTextureView.getBitmap();
        if (bitmap == null) Log.e("TextureViewActivity", "bitmap is null");
        File file = new File(path);
        FileOutputStream fos = null;
        try
        {
            fos = new FileOutputStream(file);
            if (null != fos)
            {
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();
            }
        }
        catch (FileNotFoundException e) {
            Log.e("TextureViewActivity", "FileNotFoundException");
            e.printStackTrace();
        }
        catch (IOException e)
        {
            Log.e("TextureViewActivity", "IOException");
            e.printStackTrace();
        }
        return path;
    }
//定位设置
    private void  initStreetInfo(){
        // The road list comes from the login JSON parsed in initComponent; defaultFirstStreet is
        // built from the first road and its first segment in the same "DM:MC,LDDM:LDMC" form.
        unsortRoads = loginBean.getRoadMessage();
        if (unsortRoads.size() > 0){
            defaultFirstStreet = unsortRoads.get(0).getRoadDM() + ":" + unsortRoads.get(0).getRoadMC()  + "," + unsortRoads.get(0).getRoadSegite().get(0).getLDDM()+":"+unsortRoads.get(0).getRoadSegite().get(0).getLDMC();
        }else {
            ToastUtils.custom("无可选街道");
            return;
        }
    }
    private void initJsonData() {
        //选项集合置空
        options1Items.clear();
        options2Items.clear();
        //获取输入关键字
        edtStreetText = illegalAddress.getText().toString().trim();
        if(StringUtils.isEmpty(edtStreetText)){
            ToastUtils.custom("请输入关键字搜索");
            return;
        }
        if(StringUtils.isEmpty(jsonLogin)){
            ToastUtils.custom("定位获取失败，请手动输入道路");
            return;
        }
        //选项集合赋值
        initStreetInfo();
        // 一级选项，对选项1数据进行模糊搜索
        for (int i = 0; i < unsortRoads.size(); i++) {
            if(unsortRoads.get(i).getRoadMC().contains(edtStreetText)){
                options1Items.add(unsortRoads.get(i));
            }
        }
        //判断是否有一级搜索数据，无数据提示
        if(options1Items.size() <= 0){
            ToastUtils.custom(getResources().getString(R.string.noroad));
            return;
        }
        //二级选项-对二级选项数据进行赋值
        for (int i = 0; i < options1Items.size(); i++) {
            //遍历赋值
            ArrayList<String> options2Value = new ArrayList<String>();
            //判断二级选项数据，是否为空
            if(options1Items.get(i).getRoadSegite().size()<=0){
                options2Value.add("");
                options2Items.add(options2Value);
            }else{
                for (int j = 0; j < options1Items.get(i).getRoadSegite().size();j++){
                     options2Value.add(options1Items.get(i).getRoadSegite().get(j).getLDMC());
                }
                options2Items.add(options2Value);
             }
        }

        // Hands off to mLocationHandler, which calls ShowPickerView.
        mLocationHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }
    private void ShowPickerView() {
        if(null == options1Items || options1Items.size() < 1){
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(VideoIllegalReportActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                isSearchStreet = true;
                String streetInName = options1Items.get(options1).getRoadMC();
                // This local shadows the field, so the field is written through the qualified
                // VideoIllegalReportActivity.this.streetInCode below.
                String streetInCode = options1Items.get(options1).getRoadDM();
                //判断二级街道是否有数据，无数据只显示一级街道，二级街道不拼接
                if(StringUtils.isEmpty(options2Items.get(options1).get(option2))){
                    VideoIllegalReportActivity.this.streetInCode = streetInCode + ":" + streetInName;
                    VideoIllegalReportActivity.this.streetNoCode = streetInName ;
                    illegalAddress.setText(streetNoCode);
                    illegalAddress.setSelection(streetNoCode.length());
                }else{
                    String streetindeName = options2Items.get(options1).get(option2);
                    String streetinderCode  = options1Items.get(options1).getRoadSegite().get(option2).getLDDM();
                    VideoIllegalReportActivity.this.streetInCode = streetInCode + ":" + streetInName+","+streetinderCode+":"+ streetindeName;
                    VideoIllegalReportActivity.this.streetNoCode = streetInName+"," +streetindeName;
                    illegalAddress.setText(streetNoCode);
                    illegalAddress.setSelection(streetNoCode.length());//设置光标位置
                }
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

    /**
     * 隐藏键盘方法
     */
    protected void hideInput(){
        // Uses the decor view's window token so the keyboard is hidden whichever view currently
        // has focus; without a decor view nothing happens.
        InputMethodManager inputMethodManager = (InputMethodManager)this.getSystemService(INPUT_METHOD_SERVICE);
        View decorView = getWindow().peekDecorView();
        if(decorView!=null)
            inputMethodManager.hideSoftInputFromWindow(decorView.getWindowToken(),0);
        return;
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the three screenshot paths across recreation, since they live only in this list
        // until a save copies them into the bean.
        outState.putStringArrayList("urlList",screenshotPicUrlList);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The count is rebuilt from the restored list, e.g. ["a","","c"] gives 2, and the
        // thumbnails are redrawn from it.
        screenshotPicUrlList = savedInstanceState.getStringArrayList("urlList");
        screenshotCount = 0;
        for (String url : screenshotPicUrlList){
            if (!TextUtils.isEmpty(url)){
                screenshotCount++;
            }
        }
        doShowScreenshot(screenshotOne,screenshotPicUrlList.get(0));
        doShowScreenshot(screenshotTwo,screenshotPicUrlList.get(1));
        doShowScreenshot(screenshotThree,screenshotPicUrlList.get(2));
    }
// 进入车牌号软键盘
    private void initCarNoView(){
        // Each touch turns off the system keyboard for the plate field and shows the custom plate
        // keyboard; returning false lets the EditText still handle the touch for focus and cursor
        // placement.
        etCarNumber.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideKeyboard(etCarNumber);
                showCarKeyboard(etCarNumber);
                return false;
            }
        });

        etCarNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Calls setShowSoftInputOnFocus(false) through reflection; where the method is missing or the
     * call fails, the exception is only logged and the system keyboard may still appear.
     */
    private void hideKeyboard(View editText) {
        try {
            Class cls = EditText.class;
            Method setShowSoftInputOnFocus;
            setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(editText, false);
        } catch (Exception e) {
            Log.i("Exception", e.toString());
        }
    }

    private void showCarKeyboard(View editText){
        // KeyboardUtil.shared hands back the shared keyboard bound to this field and view;
        // onDestroy clears it with cleanInstance.
        keyboardUtil = KeyboardUtil.shared(this,(EditText) editText,keyboard_view);
        keyboardUtil.showKeyboard();
    }

    private void obtainVideoInfo(VideoInfoBean videoInfoBean) {
        if (isViewLocation){
            // Resets the flag so the next findDataById reply is treated as playback again.
            isViewLocation = !isViewLocation;
            Intent intent = new Intent(this,ImageViewNomalActivity.class);
            intent.putExtra("image_url",videoInfoBean.getData().getMapUrl());
            startActivity(intent);
        }else {
            // Playback prefers the server's video address and stores it in the bean; it falls back
            // to the URL already in the bean, and with neither it shows a dialog and goes back.
            if (null != videoInfoBean && null != videoInfoBean.getData() && !TextUtils.isEmpty(videoInfoBean.getData().getVideoAddress())) {
                illegalReportBean.setVideoUrl(videoInfoBean.getData().getVideoAddress());
                initVideoPlayView(illegalReportBean.getVideoUrl());
            } else if (!TextUtils.isEmpty(illegalReportBean.getVideoUrl())) {
                initVideoPlayView(illegalReportBean.getVideoUrl());
            } else {
                DialogUtils.showHandledByOtherDialog(this, "未获取到视频信息，请返回！", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
        }
    }

    private void saveIllegal(){
        // The checks run in order images, violation type, location, and the first failure shows
        // its toast and stops the save.
        if (!checkIllegalImage() || !checkIllegalBehiver() || !checkIllegalLoaction()){
            return;
        }
        //本地待提交前校验车牌号
        if (cbWarnOnly.isChecked() && !checkCarNo()){
            return;
        }
        // 添加至本地队列
        Constant.saveVideoIllegalList.add(illegalReportBean.getWFSJ1());
        //本地存储队列
        PreferUtils.put("saveVideoIllegalList",Constant.saveVideoIllegalList.toString());
        String jybh = new ShareUtils(this,"DATA_POSITION").getString("JYBH");
        // Must run before saveAuditResults, whose arguments read the bean fields it sets; e.g.
        // WFXW becomes "code-desc" and split("-")[0] then sends just the code. Only the first
        // screenshot is sent, as a Base64 string.
        keepIllegalRequest();
        ProxyUtils.getHttpProxy().saveAuditResults(this,jybh,"1",cbWarnOnly.isChecked()? "1":"0",
                illegalReportBean.getVideoId(), illegalReportBean.getHPHM(),ImageAnd64Binary.getImageStr( illegalReportBean.getImg1Url()),
                illegalReportBean.getWFXW().split("-")[0],illegalReportBean.getRoadMessage(),illegalReportBean.getWFSJ1());
    }

    /**
     * 校验摩托车车牌号
     * @return
     */
    private boolean checkMotoCarNo(){
        // Applies only when the selected vehicle type maps to code "07": an empty plate and a
        // plate whose length is not 7 each get their own dialog and return false.
        boolean isMMotoCarNo = true;
        if (swtichCarType(String.valueOf(carType.getSelectedItem())).equals("07")  && TextUtils.isEmpty(etCarNumber.getText().toString())){
            DialogUtils.showOneBtnDialog(this, "请输入摩托车车牌号", "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            isMMotoCarNo = false;
        }else if (swtichCarType(String.valueOf(carType.getSelectedItem())).equals("07") && etCarNumber.getText().toString().length() != 7){
            DialogUtils.showOneBtnDialog(this, "请核实摩托车车牌号", "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            isMMotoCarNo = false;
        }
        return isMMotoCarNo;
    }

    /**
     * 提交前校验车牌号
     * @return
     */

    private boolean checkCarNo(){
        // Only rejects an empty plate; no format is checked here.
        boolean carNo = true;
        if (TextUtils.isEmpty(etCarNumber.getText().toString())){
            Toast.makeText(this,"车牌号不能为空!",Toast.LENGTH_SHORT).show();
            carNo = false;
        }
        return carNo;
    }
    /**
     * 提交前校验违章图片
     * @return
     */
    private boolean checkIllegalImage(){
        // All three slots must be filled; zero screenshots and one or two missing get different
        // toasts.
        boolean image = true;
        if (TextUtils.isEmpty(screenshotPicUrlList.get(0)) && TextUtils.isEmpty(screenshotPicUrlList.get(1)) && TextUtils.isEmpty(screenshotPicUrlList.get(2))){
            Toast.makeText(this,"请保存违法照片！",Toast.LENGTH_SHORT).show();
            image = false;
        }else if (TextUtils.isEmpty(screenshotPicUrlList.get(0)) || TextUtils.isEmpty(screenshotPicUrlList.get(1)) || TextUtils.isEmpty(screenshotPicUrlList.get(2))){
            Toast.makeText(this,"违法照片数量不足三张！",Toast.LENGTH_SHORT).show();
            image = false;
        }
        return image;
    }

    /**
     * 提交前校验违章地点
     * @return
     */
    private boolean checkIllegalLoaction(){
        // Both the visible text and the coded road from the picker must be present; typing an
        // address without picking one fails the second check.
        boolean location = true;
        if (TextUtils.isEmpty(illegalAddress.getText().toString())){
            Toast.makeText(this,"请选择违法地址!",Toast.LENGTH_SHORT).show();
            location = false;
        }else if(TextUtils.isEmpty(streetInCode)){
            Toast.makeText(this,"请选择正确的违法地址！",Toast.LENGTH_SHORT).show();
            location = false;
        }
        return location;
    }
    /**
     * 提交前校验违章行为
     * @return
     */
    private boolean checkIllegalBehiver(){
        boolean illegalBehiver = true;
        // Rejects the placeholder inserted at index 0 by getIllegalTypeList.
        if (spinner.getSelectedItem().equals("请选择")){
            Toast.makeText(this,"请选择正确的违法行为！",Toast.LENGTH_SHORT).show();
            illegalBehiver = false;
        }
        return illegalBehiver;
    }



    //转换车辆类型
    private String swtichCarType(String carType){
        // Converts both ways: a label returns its code and a code returns its label, e.g. "小型汽车"
        // gives "02" and "02" gives "小型汽车"; anything else returns "". bindData uses the
        // code-to-label direction, keepIllegalRequest and checkMotoCarNo the label-to-code one.
        String code = "";
        if (carType.equals("小型汽车")){
            code = "02";
        }else if (carType.equals("02")){
            code = "小型汽车";
        }else if (carType.equals("大型汽车")){
            code = "01";
        }else if(carType.equals("01")){
            code = "大型汽车";
        }else if (carType.equals("小型新能源车")){
            code = "52";
        }else if (carType.equals("52")){
            code = "小型新能源车";
        }else if (carType.equals("大型新能源车")){
            code = "51";
        }else if(carType.equals("51")){
            code = "大型新能源车";
        }else if (carType.equals("普通摩托车")){
            code = "07";
        }else if (carType.equals("07")){
            code = "普通摩托车";
        }else if(carType.equals("轻便摩托车")){
            code = "08";
        }else if(carType.equals("08")){
            code = "轻便摩托车";
        }
        return code;
    }

    private String switchTime(long time){
        String timeStr = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // time is in seconds; time * 1000 is long math, and the caller passes
        // System.currentTimeMillis()/1000, so sub-second precision is dropped.
        timeStr = sdf.format(new Date(time * 1000));
        return timeStr;
    }

    /**
     * Copies the form into illegalReportBean before submission and local storage: officer data
     * from preferences, the plate, the violation as "code-description", the vehicle code, the
     * coded road, the three paths, the warn flag and a submission time.
     */
    private void keepIllegalRequest(){
        String jybh = shareUtils.getString("JYBH");
        String xm = shareUtils.getString("XM");
        illegalReportBean.setZQMJ(xm);
        illegalReportBean.setJYBH(jybh);
        illegalReportBean.setHPHM(etCarNumber.getText().toString());
        // The violation is matched by its description text; when several entities share a
        // description the last one wins, and with no match WFXW keeps its earlier value.
        for (SurveilListEntity surveilListEntity : surveilListEntitieList){
            if (surveilListEntity.getWfms().equals(String.valueOf(spinner.getSelectedItem()))){
                String wfxw = surveilListEntity.getBianma() + "-" +surveilListEntity.getWfms();
                illegalReportBean.setWFXW(wfxw);
            }
        }
        illegalReportBean.setHPZL(swtichCarType(String.valueOf(carType.getSelectedItem())));
        illegalReportBean.setRoadMessage(streetInCode);
        illegalReportBean.setZPLX("jpg");
        illegalReportBean.setImg1Url(screenshotPicUrlList.get(0));
        illegalReportBean.setImg2Url(screenshotPicUrlList.get(1));
        illegalReportBean.setImg3Url(screenshotPicUrlList.get(2));
        illegalReportBean.setIsWarn(cbWarnOnly.isChecked() ? "1":"0");
        illegalReportBean.setIsInvalid("1");
        illegalReportBean.setTimeStr(switchTime(System.currentTimeMillis()/1000));
    }

    private void doSaveIllegalLocal() {
        // A saved report (no videoBean) already has a database row and is updated; a fresh video
        // gets a new row.
        if (null == videoBean){
            VideoIllegalReportUtils.update(illegalReportBean);
        }else {
            VideoIllegalReportUtils.insert(illegalReportBean);
        }
    }

    private void warnSwitch(boolean isChecked){
        // Checking the box relabels the primary button "发送短信" instead of "保存" and shows the plate
        // asterisk and the warning text.
        warnOnly = isChecked;
        btnOne.setText(isChecked ? "发送短信" : "保存");
        tvAsterisk.setVisibility(isChecked ? View.VISIBLE:View.GONE);
        tvIllegalWarning.setVisibility(isChecked ? View.VISIBLE:View.GONE);
    }

    private void refreshSaveAuditResults(VideoInfoResponse videoInfoResponse){
        // Success is decided only by the message text "成功" (success). After success the screen
        // always finishes; a void removes any stored local record and its images, and a save
        // either stores the report locally or, for warn-only, removes the local copy.
        if (videoInfoResponse.getMsg().equals("成功")){
            if (clickType == 2){
                Toast.makeText(this,videoInfoResponse.getMsg(),Toast.LENGTH_SHORT).show();
                if (null != VideoIllegalReportUtils.queryById(illegalReportBean.getId())){
                    //删除本地违法记录及本地图片
                    VideoIllegalReportUtils.delete(illegalReportBean.getId());
                    deleteLocalImage();
                }
            }
            if (clickType == 1){
                if (!cbWarnOnly.isChecked()){
                    doSaveIllegalLocal();
                }else {
                    if (null != VideoIllegalReportUtils.queryById(illegalReportBean.getId())){
                        //删除本地违法记录及本地图片
                        VideoIllegalReportUtils.delete(illegalReportBean.getId());
                        deleteLocalImage();
                    }
                }
            }
            finish();
        }else {
            // Only a failed save shows the server's data text in a dialog, which finishes the
            // screen on confirm; a failed void shows nothing.
            if (clickType == 1){
                DialogUtils.showHandledByOtherDialog(this, videoInfoResponse.getData(), "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }
    }


    private void initVideoPlayView(String url) {
        // Points the shared player at the URL, attaches the control view as load listener and
        // starts playback; the control view's fullscreen and screenshot buttons are wired here.
        MediaPlayer.getInstance().setUrl(url);
        MediaPlayer.getInstance().bindLoadListener(controlView);
        mPreview.bindService();
        controlView.setOnScreenListener(onScreenListener);
        controlView.setScreenshotListener(onScreenshotListener);

    }

    @Override
    public void onBackPressed() {
        // A fresh video must be unlocked on the server first, and the screen closes in
        // refreshVideoUnLock; a saved report finishes at once.
        if (null != videoBean){
            String jybh = shareUtils.getString("JYBH");
            ProxyUtils.getHttpProxy().videoUnLock(this,jybh, illegalReportBean.getVideoId());
        }else {
            finish();
        }
    }

    private void refreshVideoUnLock(VideoIllegalLockResponseBean videoIllegalLockResponseBean){
        // Finishes whatever the unlock response says, so the user is never kept on this screen
        // after pressing back.
        finish();
    }

    View.OnClickListener onScreenListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Fullscreen only shows a toast; no screen change happens here.
            Toast.makeText(VideoIllegalReportActivity.this,"跳转至全屏界面！！",Toast.LENGTH_SHORT).show();
        }
    };

    View.OnClickListener onScreenshotListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
                // The control view's screenshot button feeds doScreenshot, which needs the video
                // to be playing.
                doScreenshot();
        }
    };

}
