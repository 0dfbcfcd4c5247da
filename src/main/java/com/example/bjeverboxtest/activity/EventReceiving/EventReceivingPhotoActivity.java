/*
 * Collects evidence for one event and uploads it: two licence photos, a grid of scene photos and,
 * when the intent extra "type" is "2", up to two voice recordings plus a typed description. The
 * photo grid (photoList) always ends with one placeholder entry of field type 1 that acts as the
 * add tile, and the image-picker results rebuild that order after each pick. On submit the
 * selected photos go through Luban compression, each result is Base64 encoded, and the upload
 * starts only when every photo has come back. Playback goes through PlayService, which is bound in
 * initView and cached in AppCache; it reports progress to onComplete. The public *Success methods
 * take the server replies, close the loading dialog opened under the same tag, and finish the
 * screen on code "1".
 */
package com.example.bjeverboxtest.activity.EventReceiving;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.IBinder;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.ActivityStackManager;
import com.example.baselibrary.util.ImageAnd64Binary;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.EventReceiving.adapter.PhototListAdapter;
import com.example.bjeverboxtest.activity.EventReceiving.adapter.SoundRecordingAdapter;
import com.example.bjeverboxtest.activity.EventReceiving.bean.PhototLisstBean;
import com.example.bjeverboxtest.activity.EventReceiving.bean.SoundRecordingBean;
import com.example.bjeverboxtest.activity.EventReceiving.service.OnDudrationListener;
import com.example.bjeverboxtest.activity.EventReceiving.service.PlayService;
import com.example.bjeverboxtest.activity.EventReceiving.utils.AppCache;
import com.example.bjeverboxtest.activity.EventReceiving.utils.FileBase64;
import com.example.bjeverboxtest.activity.EventReceiving.utils.TimeUtils;
import com.example.bjeverboxtest.activity.EventReceiving.utils.Watermark;
import com.example.bjeverboxtest.activity.EventReceiving.view.GridSpaceItemDecoration;
import com.example.bjeverboxtest.bean.MessageBean;
import com.example.bjeverboxtest.gaodemap.LocalUtil;
import com.example.bjeverboxtest.util.DateUtils;
import com.example.bjeverboxtest.util.DialogUtils;
import com.example.bjeverboxtest.util.MatisseUtils;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.ilike.voicerecorder.widget.VoiceRecorderView;
import com.lidroid.xutils.util.LogUtils;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Is also the play service's duration listener, so onComplete receives playback progress for the
 * recording rows.
 */
public class EventReceivingPhotoActivity extends BaseActivity implements View.OnClickListener, OnDudrationListener {
    private Context context;
    private RecyclerView recycleViewPhoto;//选择照片
    private RecyclerView recyclerView;//录音列表
    private EditText et_inputtext;//输入事件描述
    private ImageView ivType1, ivType2;
    /**
     * Local paths of the two licence photos; the submit methods refuse to run while either is
     * empty.
     */
    private String ivType1Path, ivType2Path;
    private CardView cardViewVoice;
    private LinearLayout llbtnSubmit;//提交
    private FrameLayout frameLayout;
    private VoiceRecorderView voiceRecorderView;

    /**
     * Scene photos for the grid; the last entry is always the add-tile placeholder, so a size of 1
     * means no real photo has been picked.
     */
    private List<PhototLisstBean> photoList = new ArrayList<>();
    private PhototListAdapter phototListAdapter;
    private SoundRecordingAdapter soundRecordingAdapter;
    private LinearLayout llInputTextBg, llInputSoundRecordingBg, llInputEditTextBg;
    private LinearLayout llBtnSOUNDRECORDING;//录音按钮
    /**
     * Which licence slot (1 or 2) the next picker result with request code 101 fills, set in
     * onClick before the picker opens.
     */
    private int index = -1;
    /**
     * Grid position tapped for replacement, read back when the picker returns with request code
     * 103.
     */
    private int mpostion = -1;
    /**
     * Finished recordings, capped at two: the touch handler refuses new presses at that size.
     */
    private List<SoundRecordingBean> soundList = new ArrayList<>();
    /**
     * Intent extra that picks the flow: "1" hides the voice card and submits with showSubmit1, "2"
     * shows it and submits with showSubmit2.
     */
    private String type = "";
    private String id = "";
    private String policeId = "";
    /**
     * Kept as strings and left empty until the first location fix arrives, so a submit made before
     * that sends empty coordinates.
     */
    private String lat = "";
    private String lng = "";
    /**
     * Upload payload fields, rebuilt on every submit; vtime1 and vtime2 hold the formatted lengths
     * of the first and second recording.
     */
    private String imgs = "";
    private String voices = "";
    private String descri = "";
    private String vtime1 = "";
    private String vtime2 = "";
    /**
     * Row of the recording that was last started, used to tell a tap on the playing row (stop)
     * from a tap on another row (switch).
     */
    private int mposition = -1;
    PlayServiceConnection mPlayServiceConnection;
    /**
     * Pixel position of the last ACTION_DOWN on the record button, the origin for the drift check
     * in ACTION_MOVE.
     */
    private int mLastTouchY = -1;
    private int mLastTouchX = -1;
    /**
     * 60-second limit for a single recording; it is null whenever no press is in progress.
     */
    private CountDownTimer countDownTimer;
    /**
     * Copy of the latest touch event on the record button, replayed as ACTION_UP by the countdown
     * when the limit runs out.
     */
    MotionEvent motionEvent;

    @Override
    protected void findWidgets() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eventreceivingphoto);
        // Keeps the screen on while the user photographs and records.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        List<String> mlist = new ArrayList<>();
        mlist.add(PreferUtils.getString("XM", "") + "  " + PreferUtils.getString("JYBH", ""));
        mlist.add(PreferUtils.getString("DMSM1", ""));
        mlist.add(DateUtils.getCurrentTime());
        // The watermark shows three lines: name and ID number from preferences, a second
        // preference value, and the current time.
        Watermark.getInstance().show(this, mlist, -30, 13);
        context = this;
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        policeId = PreferUtils.getString("XH", "");
        initToolbar();
        initView();
        initAdapter();
        initRecyclerView();
        initData();
        setLinstener();
        if ("1".equals(type)) {
            cardViewVoice.setVisibility(View.GONE);
        } else if ("2".equals(type)) {
            cardViewVoice.setVisibility(View.VISIBLE);
        }
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.main_9);
        toolbar.setNavigationOnClickListener(view -> {
            stopVoice();
            setResult(100);
            finish();
        });
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .statusBarDarkFont(false)
                .init();
    }

    private void initView() {
        recycleViewPhoto = findViewById(R.id.recycleViewPhoto);
        et_inputtext = findViewById(R.id.et_inputtext);
        ivType1 = findViewById(R.id.ivType1);
        ivType2 = findViewById(R.id.ivType2);
        cardViewVoice = findViewById(R.id.cardViewVoice);
        llbtnSubmit = findViewById(R.id.llbtnSubmit);
        frameLayout = findViewById(R.id.frameLayout);
        Intent intent = new Intent();
        intent.setClass(context, PlayService.class);
        mPlayServiceConnection = new PlayServiceConnection();
        // The connection stores the service in AppCache and registers this activity as its
        // listener; playback and stopVoice use that cached service.
        bindService(intent, mPlayServiceConnection, Context.BIND_AUTO_CREATE);
        recyclerView = findViewById(R.id.recycleView);
        llInputTextBg = findViewById(R.id.llInputTextBg);
        llInputSoundRecordingBg = findViewById(R.id.llInputSoundRecordingBg);
        llInputEditTextBg = findViewById(R.id.llInputEditTextBg);
        et_inputtext = findViewById(R.id.et_inputtext);
        llBtnSOUNDRECORDING = findViewById(R.id.llBtnSOUNDRECORDING);
        voiceRecorderView = findViewById(R.id.voice_recorder);
        // 自定义上滑动文字信息
        voiceRecorderView.setShowMoveUpToCancelHint("松开手指，取消录制");
        voiceRecorderView.setShowReleaseToCancelHint("手指上滑，取消录制");
    }

    private void setLinstener() {
        ivType1.setOnClickListener(this);
        ivType2.setOnClickListener(this);
        llbtnSubmit.setOnClickListener(this);
        llInputTextBg.setOnClickListener(this);
        llInputSoundRecordingBg.setOnClickListener(this);
        //语音
        llBtnSOUNDRECORDING.setOnTouchListener((view, mo) -> {
            // A copy is made because the framework reuses the event object it passes in; the
            // countdown needs a stable event to resend later.
            motionEvent = MotionEvent.obtain(mo);
            if (soundList.size() == 2) {
                // Boolean.parseBoolean(null) returns false, so with two recordings the touch is
                // not consumed and never reaches the recorder.
                return Boolean.parseBoolean(null);
            }
            if (mo.getAction() == MotionEvent.ACTION_DOWN) {
                LogUtils.e("手指=MotionEvent.ACTION_DOWN");
                // Adding 0.5 before the int cast rounds a non-negative coordinate to the nearest
                // pixel, e.g. 99.6 becomes 100.
                mLastTouchX = (int) (mo.getX() + 0.5f);
                mLastTouchY = (int) (mo.getY() + 0.5f);
                // Stops any running playback animation so that recording and playback do not
                // overlap.
                if (PlayService.isPlaying) {
                    AppCache.getPlayService().stopPlayVoiceAnimation2();
                }
                showCountDownTimer();
            } else if (mo.getAction() == MotionEvent.ACTION_UP) {
                // Lifting the finger ends the press normally, so the 60-second limit is no longer
                // needed.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            } else if (mo.getAction() == MotionEvent.ACTION_MOVE) {
                int x = (int) (mo.getX() + 0.5f);
                int y = (int) (mo.getY() + 0.5f);
                // Positive dx or dy means the finger moved left or up from the press point. For
                // example, a press at x=100 that moves to x=75 gives dx=25, which is above 20 and
                // cancels the timer.
                int dx = mLastTouchX - x;
                int dy = mLastTouchY - y;
                LogUtils.e("手指=dx=" + dx);
                LogUtils.e("手指=dy=" + dy);
                // Drift of more than 20 pixels in any direction cancels the time limit only; the
                // event is still passed on to the recorder view below.
                if (dx > 20) {//向左滑动

                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                } else if (dx < -20) {//向右滑动

                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                }
                if (dy > 20) {//向上滑动

                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                } else if (dy < -20) {//向下滑动

                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                }
            }
            // Every event, including moves, goes on to the recorder view, which decides whether to
            // record, cancel or finish. The callback runs once a recording has been saved.
            return voiceRecorderView.onPressToSpeakBtnTouch(view, mo, (voiceFilePath, voiceTimeLength) -> {
                Log.e("voiceFilePath=", voiceFilePath + "  time = " + voiceTimeLength);
                SoundRecordingBean soundRecordingBean = new SoundRecordingBean();
                soundRecordingBean.setFieldType(2);
                soundRecordingBean.setPath(voiceFilePath);
                soundRecordingBean.setSecond(voiceTimeLength);
                soundRecordingBean.setCreatTime(TimeUtils.getCurrentTimeInLong());
                soundList.add(soundRecordingBean);
                // The second recording hides frameLayout; at any other count it stays visible.
                if (soundList.size() == 2) {
                    frameLayout.setVisibility(View.GONE);
                } else {
                    frameLayout.setVisibility(View.VISIBLE);
                }
                soundRecordingAdapter.notifyDataSetChanged();
            });
        });
    }

    /**
     * 方法名：showCountDownTimer
     * 功    能：显示倒计时
     * 参    数：无
     * 返回值：无
     */
    private void showCountDownTimer() {
        // Fires onFinish after 60000 ms; each one-second tick only logs the seconds left.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.e("倒计时=" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                LogUtils.e("倒计时结束");
                // Rewrites the saved copy of the press into a release, so the recorder finishes
                // the take as if the finger had been lifted at 60 seconds. This relies on the
                // touch listener having set motionEvent, which it does before starting the timer.
                motionEvent.setAction(MotionEvent.ACTION_UP);
                // Same handling as the touch-path callback: the recording is appended and the
                // count decides whether frameLayout is shown.
                voiceRecorderView.onPressToSpeakBtnTouch(llBtnSOUNDRECORDING, motionEvent, (path, second) -> {
                    Log.e("voiceFilePath=", path + "  time = " + second);
                    SoundRecordingBean soundRecordingBean = new SoundRecordingBean();
                    soundRecordingBean.setFieldType(2);
                    soundRecordingBean.setPath(path);
                    soundRecordingBean.setSecond(second);
                    soundRecordingBean.setCreatTime(TimeUtils.getCurrentTimeInLong());
                    soundList.add(soundRecordingBean);
                    if (soundList.size() == 2) {
                        frameLayout.setVisibility(View.GONE);
                    } else {
                        frameLayout.setVisibility(View.VISIBLE);
                    }
                    soundRecordingAdapter.notifyDataSetChanged();
                });
            }
        };
        countDownTimer.start();
    }

    private void initAdapter() {
        //照片适配器
        phototListAdapter = new PhototListAdapter(photoList, context);
        phototListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ivType: {//选择图片
                    // Remembers the tapped cell so that the result for request code 103 replaces
                    // that entry.
                    mpostion = position;
                    // Opens the picker with a limit of one item; request code 103 marks the result
                    // as a replacement.
                    MatisseUtils.showMatisse((Activity) context, 1, 103);
                    break;
                }
                case R.id.ivType_0: {//添加图片
                    // The size includes the add-tile placeholder, so 7 entries means 6 real
                    // photos; at that size a toast is shown and the picker does not open.
                    if (photoList.size() == 7) {
                        ToastUtils.custom("最多图片数量为8");
                    } else {
                        MatisseUtils.showMatisse((Activity) context, 1, 102);
                    }
                    break;
                }
            }
        });
        //录音适配器
        soundRecordingAdapter = new SoundRecordingAdapter(R.layout.item_gride_voice, soundList);
        soundRecordingAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.llBtnPLAY_SOUNDRECORDING: {
                    // Passes the row and its full length as text, e.g. a 5-second clip gives
                    // timeParse(5000), before deciding whether to stop or play.
                    AppCache.getPlayService().setposition(position, DateUtils.timeParse(soundList.get(position).getSecond() * 1000));
                    if (AppCache.getPlayService().isPlaying()) {
                        // A second tap on the row that is playing stops it; a tap on another row
                        // starts that file instead.
                        if (mposition == position) {
                            AppCache.getPlayService().stop();
                            stopVoice();
                        } else {
                            if (AppCache.getPlayService() != null) {
                                AppCache.getPlayService().play(soundList.get(position).getPath());
                            }
                        }
                    } else {
                        if (AppCache.getPlayService() != null) {
                            AppCache.getPlayService().play(soundList.get(position).getPath());
                        }
                    }
                    // Recorded in every case, so the next tap compares against the row last
                    // touched.
                    mposition = position;
                    break;
                }
                case R.id.ivBtnRemove: {//删除
                    // The row is removed first, then any playback is stopped, because positions
                    // after it shift down by one.
                    soundList.remove(position);
                    AppCache.getPlayService().stop();
                    stopVoice();
                    if (soundList.size() == 2) {
                        frameLayout.setVisibility(View.GONE);
                    } else {
                        frameLayout.setVisibility(View.VISIBLE);
                    }
                    soundRecordingAdapter.notifyDataSetChanged();
                    break;
                }
            }
        });
    }

    private void initRecyclerView() {
        // Scene photos use two columns; the recordings below use a horizontal single row.
        final GridLayoutManager manager = new GridLayoutManager(this, 2);
        recycleViewPhoto.setLayoutManager(manager);
        // Nested scrolling is off and focus is disabled, so the lists scroll with the page and do
        // not take focus from the text field.
        recycleViewPhoto.setNestedScrollingEnabled(false);
        recycleViewPhoto.setHasFixedSize(true);
        recycleViewPhoto.setFocusable(false);
        recycleViewPhoto.addItemDecoration(new GridSpaceItemDecoration(2, 50, 50));
        recycleViewPhoto.setAdapter(phototListAdapter);
        //声音适配器
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(soundRecordingAdapter);
    }

    private void initData() {
        // Seeds the grid with the add-tile placeholder, which has field type 1 and no image path.
        PhototLisstBean phototLisstBean = new PhototLisstBean();
        phototLisstBean.setFieldType(1);
        phototLisstBean.setCreatTime(DateUtils.getCurrentTimeMillis());
        photoList.add(phototLisstBean);
        phototListAdapter.notifyDataSetChanged();
        //定位
        LocalUtil localUtil = new LocalUtil(EventReceivingPhotoActivity.this);
        localUtil.startLocation();//启动定位
        // Only the first fix is used: the callback stores lat/lng and stops location updates at
        // once.
        localUtil.setOnItemClickListener((longitude, latitude, locationType, address, cityName) -> {
            LogUtils.e("维度latitude=" + latitude);
            LogUtils.e("经度latitude=" + longitude);
            lat = String.valueOf(latitude);
            lng = String.valueOf(longitude);
            localUtil.stopLocation();
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivType1: {//双方行驶证照片
                // Both licence images share request code 101; index tells onActivityResult which
                // slot to fill.
                index = 1;
                setImageType();
                break;
            }
            case R.id.ivType2: {//双方驾驶证照片
                index = 2;
                setImageType();
                break;
            }
            case R.id.llbtnSubmit: {//提交查勘

                if ("1".equals(type)) {//拍照提交图片
                    showSubmit1();
                } else if ("2".equals(type)) {//转事故提交信息
                    showSubmit2();
                }
                break;
            }
            case R.id.llInputSoundRecordingBg: {//点击语音
                showHidInputBg(1);
                break;
            }
            case R.id.llInputTextBg: {//点击输入框
                showHidInputBg(2);
                break;
            }
        }
    }

    private void showSubmit1() {
        // The three photo checks run in order and stop at the first failure, showing one toast per
        // attempt.
        if (TextUtils.isEmpty(ivType1Path)) {
            ToastUtils.custom("请选择双方行驶证照片");
            return;
        }
        if (TextUtils.isEmpty(ivType2Path)) {
            ToastUtils.custom("请选择双方驾驶证照片");
            return;
        }
        // Only the placeholder is present, so no scene photo has been chosen.
        if (photoList.size() == 1) {
            ToastUtils.custom("请选择至少一张现场照片");
            return;
        }
        List<String> mPhotoList = new ArrayList<>();
        for (int i = 0; i < photoList.size(); i++) {
            // The placeholder has no image path, so this filter leaves only real scene photos.
            if (!TextUtils.isEmpty(photoList.get(i).getImgpath())) {
                mPhotoList.add(photoList.get(i).getImgpath());
            }
        }
        // Order here is scene photos followed by licence 1 and licence 2; showSubmit2 uses a
        // different order.
        mPhotoList.add(ivType1Path);
        mPhotoList.add(ivType2Path);
        List<String> zipString = new ArrayList<>();
        // Each submit writes compressed copies into a new folder named after the current
        // milliseconds. ignoreBy(100) sets Luban's size threshold in KB below which a file is not
        // compressed.
        Luban.with(this)
                .load(mPhotoList)
                .ignoreBy(100)
                .setTargetDir(getEventDir(DateUtils.getCurrentTimeMillis() + "").getAbsolutePath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtils.e("Base图片地址=" + ImageAnd64Binary.getImageStr(file.getAbsolutePath()));
                        zipString.add(ImageAnd64Binary.getImageStr(file.getAbsolutePath()));
                        // Compression reports one file at a time. The upload starts only when the
                        // count of encoded images equals the number of inputs. zipString is new for
                        // every submit.
                        if (zipString.size() == mPhotoList.size()) {
                            // The encoded list is reversed before joining, so results that arrived
                            // as a, b, c are sent as "c,b,a".
                            Collections.reverse(zipString);
                            imgs = zipString.stream().collect(Collectors.joining(","));
                            LogUtils.e("上传参数=\npoliceId=" + policeId + "\nid=" + id + "\nlat=" + lat + "\nlng=" + lng + "\nimgs=" + imgs + "\nvoices=" + voices + "\ndescri=" + descri);
                            DialogUtils.showLoading(EventReceivingPhotoActivity.this, "uploadPhotoOrVideoSuccess");
                            ProxyUtils.getHttpProxy().uploadPhotoOrVideo(EventReceivingPhotoActivity.this, id, policeId, imgs);//开始拍照提交招照片
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a toast is shown; the count gate is then never reached, so nothing
                        // is uploaded for this attempt.
                        Toast.makeText(EventReceivingPhotoActivity.this, "图片压缩失败, 请检查文件是否存在", Toast.LENGTH_SHORT).show();
                    }
                }).launch();
    }

    /**
     * 事故编辑提交
     */
    private void showSubmit2() {
        if (TextUtils.isEmpty(ivType1Path)) {
            ToastUtils.custom("请选择双方行驶证照片");
            return;
        }
        if (TextUtils.isEmpty(ivType2Path)) {
            ToastUtils.custom("请选择双方驾驶证照片");
            return;
        }
        if (photoList.size() == 1) {
            ToastUtils.custom("请选择至少一张现场照片");
            return;
        }
        // A description counts if there is at least one recording or the text field is not empty.
        if (soundList.size() == 0 && et_inputtext.getText().toString().equals("")) {
            ToastUtils.custom("请至少填写一项事件描述");
            return;
        }
        List<String> mPhotoList = new ArrayList<>();
        // For the accident flow the order is licence 2, licence 1, then the scene photos.
        mPhotoList.add(ivType2Path);
        mPhotoList.add(ivType1Path);
        for (int i = 0; i < photoList.size(); i++) {
            if (!TextUtils.isEmpty(photoList.get(i).getImgpath())) {
                mPhotoList.add(photoList.get(i).getImgpath());
            }
        }
        List<String> mvoices = new ArrayList<>();
        // With no recordings the voice payload is an empty string and vtime1 and vtime2 are not
        // recomputed.
        if (soundList.size() == 0) {
            voices = "";
        } else {
            for (int i = 0; i < soundList.size(); i++) {
                try {
                    // vtime1 and vtime2 always come from the first two recordings, whatever i is.
                    // For example, clips of 5 s and 12 s give timeParse(5000) and
                    // timeParse(12000).
                    if (soundList.size() > 1) {
                        vtime1 = DateUtils.timeParse(soundList.get(0).getSecond() * 1000);
                        vtime2 = DateUtils.timeParse(soundList.get(1).getSecond() * 1000);
                    } else {
                        vtime1 = DateUtils.timeParse(soundList.get(0).getSecond() * 1000);
                    }
                    // If encoding a file fails, the exception is printed and that recording is
                    // left out, so voices may hold fewer items than soundList.
                    mvoices.add(FileBase64.encodeBase64File(soundList.get(i).getPath()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            voices = mvoices.stream().collect(Collectors.joining(","));
        }
        // The text is read after validation; it is sent together with the voice data in the same
        // request.
        descri = et_inputtext.getText().toString();
        List<String> zipString = new ArrayList<>();
        Luban.with(this)
                .load(mPhotoList)
                .ignoreBy(100)
                .setTargetDir(getEventDir(DateUtils.getCurrentTimeMillis() + "").getAbsolutePath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtils.e("Base图片地址=" + ImageAnd64Binary.getImageStr(file.getAbsolutePath()));                        zipString.add(ImageAnd64Binary.getImageStr(file.getAbsolutePath()));
                        // Same gate as in showSubmit1: the upload starts once every photo in
                        // mPhotoList has been encoded.
                        if (zipString.size() == mPhotoList.size()) {
                            Collections.reverse(zipString);
                            imgs = zipString.stream().collect(Collectors.joining(","));
                            LogUtils.e("上传参数=\npoliceId=" + policeId + "\nid=" + id + "\nlat=" + lat + "\nlng=" + lng + "\nimgs=" + imgs + "\nvoices=" + voices + "\ndescri=" + descri + "\nvtime1=" + vtime1 + "\nvtime2=" + vtime2);
                            DialogUtils.showLoading(EventReceivingPhotoActivity.this, "transferAccidentSuccess");
                            // Sends the identifiers, coordinates, joined images and voices, the
                            // description and both voice lengths in one call.
                            ProxyUtils.getHttpProxy().transferAccident(EventReceivingPhotoActivity.this, policeId, id, lat, lng, imgs, voices, descri, vtime1, vtime2);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(EventReceivingPhotoActivity.this, "图片压缩失败, 请检查文件是否存在", Toast.LENGTH_SHORT).show();
                    }
                }).launch();
    }

    /**
     * Despite the parameter name, callers pass a millisecond timestamp; a null value falls back to
     * the folder "lt".
     */
    private File getEventDir(String userId) {
        if (userId == null)
            userId = "lt";
        // The folder sits under the app's own external Pictures directory, which the platform
        // creates if it is missing, so a single mkdir is enough for the subfolder.
        File sf = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File adminFile = new File(sf, userId);
        if (!adminFile.exists()) {
            adminFile.mkdir();
        }
        return adminFile;
    }

    private void setImageType() {
        MatisseUtils.showMatisse((Activity) context, 1, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("requestCode=" + requestCode);
        LogUtils.e("resultCode=" + resultCode);
        // A null intent, for example after cancelling the picker, skips every case.
        if (data != null) {
            switch (requestCode) {
                case 101: {//双方行驶照片判定
                    if (Activity.RESULT_OK == resultCode) {
                        // The picker was opened with a limit of one, so only the first path is
                        // used.
                        List<String> path = Matisse.obtainPathResult(data);
                        if (index == 1) {
                            ivType1Path = path.get(0);
                            Glide.with(this).load(ivType1Path).into(ivType1);
                        } else if (index == 2) {
                            ivType2Path = path.get(0);
                            Glide.with(this).load(ivType2Path).into(ivType2);
                        }
                    }
                    break;
                }
                case 102: {//添加图片
                    if (Activity.RESULT_OK == resultCode) {
                        List<String> path = Matisse.obtainPathResult(data);
                        // New photos are appended after the placeholder first; the placeholder is
                        // then removed and added again so the add tile ends up last.
                        for (int i = 0; i < path.size(); i++) {
                            PhototLisstBean phototLisstBean = new PhototLisstBean();
                            phototLisstBean.setFieldType(2);
                            phototLisstBean.setCreatTime(DateUtils.getCurrentTimeMillis());
                            phototLisstBean.setImgpath(path.get(i));
                            photoList.add(phototLisstBean);
                        }
                        for (int i = 0; i < photoList.size(); i++) {
                            if (photoList.get(i).getFieldType() == 1) {
                                photoList.remove(i);
                            }
                        }
                        // A fresh placeholder is appended after the removal so the add tile always
                        // stays in the last cell.
                        PhototLisstBean phototLisstBean = new PhototLisstBean();
                        phototLisstBean.setFieldType(1);
                        phototLisstBean.setCreatTime(DateUtils.getCurrentTimeMillis());
                        photoList.add(phototLisstBean);
                        phototListAdapter.notifyDataSetChanged();
                    }
                    break;
                }
                case 103: {//现场照片替换
                    if (Activity.RESULT_OK == resultCode) {
                        List<String> path = Matisse.obtainPathResult(data);
                        PhototLisstBean phototLisstBean = new PhototLisstBean();
                        phototLisstBean.setFieldType(2);
                        phototLisstBean.setCreatTime(DateUtils.getCurrentTimeMillis());
                        // The replacement entry is a real photo with field type 2 and the newly
                        // picked path.
                        phototLisstBean.setImgpath(path.get(0));
                        LogUtils.e("图片地址=" + photoList.get(mpostion).getImgpath());
                        // Swaps the entry at the tapped position for the new bean, using equality
                        // with the old entry.
                        Collections.replaceAll(photoList, photoList.get(mpostion), phototLisstBean);
                        LogUtils.e("替换后图片地址=" + photoList.get(mpostion).getImgpath());
                        // Moves the placeholder back to the end in the same way as the add case,
                        // in case the replaced cell was the add tile itself.
                        for (int i = 0; i < photoList.size(); i++) {
                            if (photoList.get(i).getFieldType() == 1) {
                                photoList.remove(i);
                            }
                        }
                        PhototLisstBean lisstBean = new PhototLisstBean();
                        lisstBean.setFieldType(1);
                        lisstBean.setCreatTime(DateUtils.getCurrentTimeMillis());
                        photoList.add(lisstBean);
                        phototListAdapter.notifyDataSetChanged();
                        for (int i = 0; i < photoList.size(); i++) {
                            LogUtils.e("图片地址=" + photoList.get(i).getImgpath());
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * 1为隐藏input框
     * 2为隐藏语音
     */
    private void showHidInputBg(int i) {
        // Mode 1 shows the voice area (recording list and frameLayout) and hides the text editor;
        // mode 2 does the opposite.
        if (i == 1) {
            llInputTextBg.setVisibility(View.VISIBLE);
            llInputSoundRecordingBg.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            llInputEditTextBg.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
        } else if (i == 2) {
            llInputTextBg.setVisibility(View.GONE);
            llInputSoundRecordingBg.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            llInputEditTextBg.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the play service. duration is the text shown on the row at position, and every
     * other row is reset to its full duration.
     */
    @Override
    public void onComplete(String duration, int position) {
        if (recyclerView != null) {
            // Each recording row is refreshed: the playing one shows the text it was given and the
            // others show their full length. Child view i is taken as recording i, which requires
            // every row to be laid out.
            for (int i = 0; i < soundList.size(); i++) {
                if (i == position) {
                    // The row layout's root is cast to LinearLayout, and its time label is found
                    // by id.
                    TextView textView = ((LinearLayout) recyclerView.getChildAt(position)).findViewById(R.id.time);
                    textView.setText(duration);
                    LogUtils.e("isOk=" + duration);
                } else {
                    TextView textView = ((LinearLayout) recyclerView.getChildAt(i)).findViewById(R.id.time);
                    textView.setText(DateUtils.timeParse(soundList.get(i).getSecond() * 1000));
                    LogUtils.e("getSecond=" + soundList.get(i).getSecond());
                }
            }
        }
    }

    /**
     * 事故编辑提交
     */
    public void transferAccidentSuccess(MessageBean messageBean) {
        // Uses the same tag that showSubmit2 passed to showLoading, so this closes that dialog.
        DialogUtils.dismissLoading("transferAccidentSuccess");
        // Code "1" counts as success; any other code only logs, leaving the screen open for
        // another try.
        if (messageBean.getCode().equals("1")) {
            stopVoice();
            // Closes the details screen below in the stack as well, so leaving returns past it.
            ActivityStackManager.getInstance().finish(EventReceivingDetailsActivity.class);
            setResult(100);
            finish();
        } else {
            LogUtils.e("转事故失败");
        }
    }

    /**
     * 上传照片提交
     */
    public void uploadPhotoOrVideoSuccess(MessageBean messageBean) {
        DialogUtils.dismissLoading("uploadPhotoOrVideoSuccess");
        if (messageBean.getCode().equals("1")) {
            //提示
            showOkEvent();
        } else {
            LogUtils.e("开始拍照提交招照片失败");
        }
    }

    /**
     * 开始拍照提交提示
     */
    private void showOkEvent() {
        //定位
        LocalUtil localUtil = new LocalUtil(this);
        localUtil.startLocation();//启动定位
        // Takes one new location fix, stores it, sends the status update and stops location
        // updates.
        localUtil.setOnItemClickListener((longitude, latitude, locationType, address, cityName) -> {
            LogUtils.e("维度latitude=" + latitude);
            LogUtils.e("经度latitude=" + longitude);
            lat = String.valueOf(latitude);
            lng = String.valueOf(longitude);
            //提交警情已接警
            String policeNo = PreferUtils.getString("XH", "");
            String sgId = PreferUtils.getString("sgid", "");
            // Sends the event id, the officer number and a stored sgid with the literal status
            // "3"; the last two fields are empty.
            ProxyUtils.getHttpProxy().receiveEmInfo(this, id, policeNo, sgId, "3", lat, lng, "", "");
            localUtil.stopLocation();
        });
    }

    /**
     * 结束提交后
     */
    public void receiveEmInfoSuccess1(MessageBean messageBean) {
        if (messageBean.getCode().equals("1")) {
            // Opens the feedback screen for this event with eventType "1", then closes this screen
            // and the details screen.
            startActivityForResult(new Intent(this, EventReceivingFeedbackDetailsActivity.class).putExtra("jqid", id).putExtra("eventType", "1"), 100);
            stopVoice();
            ActivityStackManager.getInstance().finish(EventReceivingDetailsActivity.class);
            finish();
        } else {
            LogUtils.e("警情处理完成失败");
        }
    }

    //响应返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press counts; key repeats and key-up events go to the default
        // handling.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getRepeatCount() == 0)) {
            stopVoice();
            // Same exit as the toolbar arrow: playback stops and result code 100 is returned.
            setResult(100);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // context is this activity, so this unbinds the connection made in initView.
        context.unbindService(mPlayServiceConnection);
        // Stops a countdown still running, so its onFinish cannot touch the recorder after the
        // screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private class PlayServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder is PlayService's own PlayBinder, which gives direct access to the service
            // object.
            PlayService playService = ((PlayService.PlayBinder) iBinder).getService();
            Log.e("onServiceConnected----", "onServiceConnected");
            // 全局接收
            AppCache.setPlayService(playService);
            showgetPlayService();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    }

    private void showgetPlayService() {
        // From now on the service reports playback progress to onComplete.
        AppCache.getPlayService().setOnDudrationListener(this);
    }

    //处理当前声音停止动画播放
    private void stopVoice() {
        // Expects the service cached by onServiceConnected; every exit path and each row removal
        // calls this.
        AppCache.getPlayService().stop();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Pressing Home or switching apps also stops playback.
        stopVoice();
    }
}
