/*
 * Lets the user finish and submit one event report: it rebuilds a draft from the launch intent,
 * shows the event's time, place and type, and collects a judgement, a typed or spoken description
 * and photos taken in RecorderActivity. Submitting first saves the draft, then autoUpload sends
 * one unsent photo or voice file at a time; each server reply comes back through uploadComplete,
 * which stores the server id and calls autoUpload again until nothing is left, and only then the
 * final saveResult request goes out. The draft bean, the in-flight uploadMedia and the lng/lat
 * pair are shared by all these steps. The draft is also written to the event's own directory after
 * each new photo result and when the activity is destroyed.
 */
package com.example.bjeverboxtest.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.example.baselibrary.bean.InfoBean;
import com.example.baselibrary.util.ImageAnd64Binary;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ShareUtils;
import com.example.baselibrary.util.StringUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.baselibrary.util.WshLogUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.UI.EditTextWithScrollView;
import com.example.bjeverboxtest.adapter.BaseRecyclerAdapter;
import com.example.bjeverboxtest.adapter.PhotoAdapter;
import com.example.bjeverboxtest.adapter.VoiceAdapter;
import com.example.bjeverboxtest.bean.EventDetailsBean;
import com.example.bjeverboxtest.bean.EventDraftBean;
import com.example.bjeverboxtest.bean.Media;
import com.example.bjeverboxtest.bean.UploadResult;
import com.example.bjeverboxtest.constant.Constant;
import com.example.bjeverboxtest.util.DialogUtils;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.example.bjeverboxtest.util.location.EventProcessingHelper;
import com.ilike.voicerecorder.utils.PathUtil;
import com.ilike.voicerecorder.widget.VoiceRecorderView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The screen is also the touch listener for press-to-talk recording and the Runnable posted as the
 * 61-second recording timeout.
 */
public class EventPostActivity extends FBaseActivity implements View.OnTouchListener, View.OnClickListener, Runnable {

    /**
     * Intent extra keys: the serialized TemEvent draft seed and the flag that opens the camera
     * straight away.
     */
    private static final String EXTRA_DATA = "data";
    private static final String EXTRA_AUTO_CAMERA = "auto_camera";


    /**
     * Request code for RecorderActivity; onActivityResult only handles results carrying this code.
     */
    private static final int REQUEST_RECORDER_CODE = 4097;
    private VoiceRecorderView voiceRecorderView;// 语音
    private Spinner spinner;
    private TextView describeTypeTextView;     // 按钮
    private TextView describeHintTextView;     // 描述提示
    private EditTextWithScrollView describeEditText;    // 文字描述

    private RecyclerView photoLayout;
    private RecyclerView voiceLayout;
    private TextView postTv;

    private EventDraftBean eventDraftBean;// 这是缓存实体类

    private VoiceAdapter voiceAdapter;//语音适配器
    private PhotoAdapter photoAdapter;// 图片适配器

    private boolean autoCamera; //判断是否进入拍照
    private String lng;
    private String lat;

    /**
     * High-event report that opens the camera at once (highEvent true, autoCamera true).
     */
    public static Intent getIntentByHighEvent(Context context, EventDetailsBean.DataBean dataBean) {
        return getIntentByType(context, dataBean, true, true);
    }

    /**
     * Ordinary report that opens the camera at once (highEvent false, autoCamera true).
     */
    public static Intent getIntent(Context context, EventDetailsBean.DataBean dataBean) {
        return getIntentByType(context, dataBean, false, true);
    }

    /**
     * Reopens a report as a high event without starting the camera (highEvent true, autoCamera
     * false).
     */
    public static Intent getIntentByHistory(Context context, EventDetailsBean.DataBean dataBean) {
        return getIntentByType(context, dataBean, true, false);
    }

    /**
     * The detail data is wrapped into a TemEvent together with the high-event flag; initData reads
     * it back with getSerializableExtra and builds the full draft from it.
     */
    public static Intent getIntentByType(Context context, EventDetailsBean.DataBean dataBean, boolean highEvent, boolean autoCamera) {
        return new Intent(context, EventPostActivity.class).putExtra(EXTRA_DATA, EventDraftBean.TemEvent.create(dataBean, highEvent))
                .putExtra(EXTRA_AUTO_CAMERA, autoCamera);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData reads widgets that are only assigned in findWidgets, so the layout and those
        // lookups have to be in place before it runs.
        onCreateView(R.layout.activity_event_post);
        initData();
        initVentList();
        // initLocation runs after initData, so lng and lat are filled in only after the draft and
        // any camera launch have been set up.
        initLocation();
    }

    private void initLocation() {
        // Coordinates come first from the "police_location" preferences; if lng is empty, the
        // "lng,lat" string in Constant.mainLocationGPS is used instead, e.g. "116.3,39.9" gives
        // lng 116.3 and lat 39.9. A string that does not split into exactly two parts leaves both
        // values as read. autoUpload refuses the final submit while lng is still empty.
        ShareUtils shareUtils = new ShareUtils(this, "police_location");
        lng = shareUtils.getString("lng");
        lat = shareUtils.getString("lat");
        if (TextUtils.isEmpty(lng) && !TextUtils.isEmpty(Constant.mainLocationGPS)) {
            String[] lonLat = Constant.mainLocationGPS.split(",");
            if (lonLat.length == 2) {
                lng = lonLat[0];
                lat = lonLat[1];
            }

        }


    }


    /**
     * Hint labels whose visibility depends on whether the event is a high event.
     */
    private TextView pointDesc;
    private TextView pointPhoto;

    private void initData() {

        try {
            autoCamera = getIntent().getBooleanExtra(EXTRA_AUTO_CAMERA, false);
            EventDraftBean.TemEvent tmeEvent = (EventDraftBean.TemEvent) getIntent().getSerializableExtra(EXTRA_DATA);
            // The id is passed explicitly because eventDraftBean is still null here, and
            // getEventDir(null) would read it.
            eventDraftBean = EventDraftBean.create(tmeEvent, getEventDir(tmeEvent.getEventId()));
            // The voice list always starts empty, whatever the draft held, so earlier recordings
            // are not shown again.
            eventDraftBean.setVoiceList(new ArrayList<Media>());

            //时间
            TextView timeTv = findViewById(R.id.event_time);
            //定位
            TextView locTv = findViewById(R.id.event_location);
            //类型
            TextView typeTv = findViewById(R.id.event_type);
            // 描述说明
            pointDesc = findViewById(R.id.point_desc);
            // 图片说明
            pointPhoto = findViewById(R.id.point_photo);

            // 时间显示
            timeTv.setText(StringUtils.formatDate(eventDraftBean.getTime()));
            // 定位显示
            locTv.setText(eventDraftBean.getLocation());
            // 事件显示
            typeTv.setText(eventDraftBean.getType());

            // Helper mode moves the photo grid to recycler_view2, replacing the view found in
            // findWidgets before the adapter is attached below, and swaps the handler block for
            // the helper block.
            if (eventDraftBean.isHelper()) {
                photoLayout = findViewById(R.id.recycler_view2);
                findViewById(R.id.handler).setVisibility(View.GONE);
                findViewById(R.id.helper).setVisibility(View.VISIBLE);
            } else {
                if (!eventDraftBean.isHighEvent()) {
                    findViewById(R.id.describe_layout).setVisibility(View.GONE);
                }
            }

            // Restores the judgement chosen earlier and the description mode; the same label and
            // visibility logic is repeated in onClick when the mode is toggled.
            spinner.setSelection(eventDraftBean.getJudgeIndex());
            describeTypeTextView.setText(eventDraftBean.isVoiceDescribe() ? "文字录入" : "语音录入");
            describeHintTextView.setText(eventDraftBean.isVoiceDescribe() ? "（最多添加2项）" : "（限200字）");
            postTv.setText(eventDraftBean.isHighEvent() ? "提交事故中队" : "提交");
            describeEditText.setText(eventDraftBean.getDescribe());
            describeTypeTextView.setOnClickListener(this);

            voiceLayout.setVisibility(eventDraftBean.isVoiceDescribe() ? View.VISIBLE : View.GONE);
            describeEditText.setVisibility(eventDraftBean.isVoiceDescribe() ? View.GONE : View.VISIBLE);

            // 多媒体显示
            photoAdapter = new PhotoAdapter(eventDraftBean.isHighEvent() ? 15 : 2);
            // PhotoAdapter above is built with 15 for high events and 2 otherwise; both adapters
            // send clicks to itemListener.
            photoAdapter.setDatas(eventDraftBean.getPhotoList());
            photoAdapter.setAdapterItemListener(itemListener);
            voiceAdapter = new VoiceAdapter(this);
            voiceAdapter.setDatas(eventDraftBean.getVoiceList());
            voiceAdapter.setAdapterItemListener(itemListener);

            voiceLayout.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            voiceLayout.setAdapter(voiceAdapter);
            photoLayout.setLayoutManager(new GridLayoutManager(this, 3));
            photoLayout.setAdapter(photoAdapter);

            voiceRecorderView = findViewById(R.id.voice_recorder);

            voiceRecorderView.setShowMoveUpToCancelHint("向上滑动取消录音");
            voiceRecorderView.setShowReleaseToCancelHint("松开手指");
            voiceRecorderView.setDrawableAnimation(new Drawable[]{getDrawable(R.drawable.vol1), getDrawable(R.drawable.vol1), getDrawable(R.drawable.vol1),
                    getDrawable(R.drawable.vol2), getDrawable(R.drawable.vol2), getDrawable(R.drawable.vol2), getDrawable(R.drawable.vol3), getDrawable(R.drawable.vol3),
                    getDrawable(R.drawable.vol3), getDrawable(R.drawable.vol4), getDrawable(R.drawable.vol4), getDrawable(R.drawable.vol4), getDrawable(R.drawable.vol5), getDrawable(R.drawable.vol5)});

            // 语音录入
            PathUtil.getInstance().createDirs(String.format("files/%s", Environment.DIRECTORY_PICTURES), eventDraftBean.getEventId(), this);
            //若初始化时没有图片并且autoCamera为true则启动拍照功能
            if (photoAdapter.getItemCount() == 1 && autoCamera) {
                // addImage either asks for permissions or starts RecorderActivity; its photos come
                // back through onActivityResult.
                addImage();
            }

            // The description hint is shown for ordinary events and the photo hint for high
            // events, read from the TemEvent rather than the draft.
            pointDesc.setVisibility(tmeEvent.isHighEvent() ? View.GONE : View.VISIBLE);
            pointPhoto.setVisibility(tmeEvent.isHighEvent() ? View.VISIBLE : View.GONE);

        } catch (Exception e) {
            // Any failure, including a missing extra or an unassigned widget, ends setup here, so
            // every field assigned later in the block stays null.
            Log.e("EventPostActivity", "初始化数据失败", e);
            showToast("初始化数据失败");
        }


    }

    @Override
    protected void findWidgets() {
        final Toolbar toolbar = findViewById(R.id.tool_bar);
        // The navigation arrow leaves with the same "unfinished" result as the back key in
        // onKeyDown.
        toolbar.setNavigationIcon(R.drawable.back_up);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_INTENT_RESULT_UNFINISH, EXTRA_INTENT_RESULT_UNFINISH);
                setResult(EXTRA_INTENT_RESPONSE_CODE, intent);
                finish();
            }
        });
        spinner = findViewById(R.id.spinner);
        describeTypeTextView = findViewById(R.id.switch_input);
        describeHintTextView = findViewById(R.id.detail_hint);
        describeEditText = findViewById(R.id.detail_et);
        photoLayout = findViewById(R.id.recycler_view);
        voiceLayout = findViewById(R.id.voice_layout);//语音输入
        postTv = findViewById(R.id.post);
        // The emoji filter has to be installed after describeEditText is found, since it sets
        // filters on that view.
        postTv.setOnClickListener(this);
        //禁止用户输入表情
        restrictedExpressiond();
    }

    //禁止用户输入表情
    private void restrictedExpressiond() {
        // 表情过滤器
        InputFilter emojiFilter = new InputFilter() {
            // Matches surrogate pairs whose high half is D83C or D83D, plus symbols from U+2600 to
            // U+27FF.
            Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                // Returning "" drops the whole inserted chunk when any part matches, so pasting
                // "ok😀" inserts nothing; returning null keeps the input unchanged.
                if (emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces any earlier filters, so the 200-character limit that the hint text
        // promises is added again next to the emoji filter.
        describeEditText.setFilters(new InputFilter[]{
                emojiFilter, new InputFilter.LengthFilter(200)
        });
    }

    private void post() {
        // Saving first puts the current spinner choice and description into the draft before it is
        // checked and uploaded.
        onSave();
        // High events need at least four photos: an empty list gets its own message, a size of 3
        // is rejected and a size of 4 goes on. Ordinary events have no minimum.
        if (eventDraftBean.isHighEvent() && eventDraftBean.getPhotoList().isEmpty()) {
            showToast("现场照片不能为空!");
        } else if (eventDraftBean.isHighEvent() && eventDraftBean.getPhotoList().size() <= 3) {
            showToast("上传照片最少4张，可包含一个视频!");
        } else {
            autoUpload();
        }
    }

    /**
     * Extra key and result code returned when the user leaves without submitting.
     */
    private static final String EXTRA_INTENT_RESULT_UNFINISH = "EventReceiveDetailsActivity_UnFinish";
    private static final int EXTRA_INTENT_RESPONSE_CODE = 9;


    private void initVentList() {
    }

    public void processingComplete(InfoBean processingResult) {
        // Only a code of "1" marks the draft as saved; any other reply is only logged.
        WshLogUtils.d(String.format(Locale.CHINA, "事件提交为待上报%s", processingResult.getMsg()));
        if ("1".equals(processingResult.getCode())) {
            eventDraftBean.setSave(true);
        }
    }


    public void saveResult(InfoBean saveResult) {
        // On code "1" the stored event record is deleted, its directory is removed on a background
        // thread and the screen closes; any other code only hides the dialog.
        hideProgressDialogIfShowing();
        WshLogUtils.d(String.format(Locale.CHINA, "事件提交%s", saveResult.getMsg()));
        if ("1".equals(saveResult.getCode())) {
            showToast("提交成功");
            EventProcessingHelper.getInstnce(this).delete(eventDraftBean.getEventId());
            // The directory is resolved on the calling thread and only the recursive delete runs
            // in the new thread.
            final File file = getEventDir(null);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    deleteDir(file);
                }
            }).start();
            finish();
        }
    }

    private static void deleteDir(File file) {
        // Depth-first: children are deleted before their parent because File.delete fails on a
        // directory that still has entries. listFiles returns null for a plain file, so the
        // recursion stops there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        file.delete();
    }

    /**
     * 保存信息，包括评判类型，描述， 音频路径， 图片和视频路劲等
     */
    private void onSave() {
        // Failures are only logged; the draft stays in memory and is written again on the next
        // save.
        try {
            eventDraftBean.setJudgeIndex(spinner.getSelectedItemPosition());
            eventDraftBean.setJudgeType((String) spinner.getSelectedItem());
            eventDraftBean.setDescribe(describeEditText.getText().toString());
            eventDraftBean.save2File(getEventDir(null));
        } catch (Exception e) {
            Log.e("EventPostActivity", "保存失败", e);
        }
    }

    /**
     * 获取事件文件夹，不存在时创建
     *
     * @param eventId 事件号
     */
    private File getEventDir(String eventId) {
        // Null means the current draft's id. The folder sits under the app's external pictures
        // directory, and the result of mkdirs is not checked.
        String id = eventId == null ? eventDraftBean.getEventId() : eventId;
        File parent = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(parent, id);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * The media whose upload is in flight; uploadComplete writes the server id and status onto it,
     * so only one upload may run at a time.
     */
    private Media uploadMedia;


    /**
     * Each call starts at most one asynchronous step and returns, and the callbacks call it again,
     * so the photo and voice lists are rescanned from the start each time.
     */
    private void autoUpload() {

        // 照片
        int index = 0;
        for (Media media : eventDraftBean.getPhotoList()) {
            // index counts skipped photos too, so the third photo in the list is always shown as
            // photo 3.
            index++;
            // A photo counts as uploaded only with an id that is neither empty nor "0".
            if (!TextUtils.isEmpty(media.getId()) && !"0".equals(media.getId())) {
                continue;
            }
            showProgressDialog(String.format(Locale.CHINA, "正在上传第%s张照片...", index));
            // Type 0 photos not yet marked as zipped are compressed first with Luban (files under
            // 100 KB are left as they are) into the event directory. onSuccess swaps in the
            // compressed path and restarts the chain, and onError stops it with a toast.
            if (media.getType() == 0 && !media.isZip()) {
                final Media media1 = media;
                Luban.with(this).load(media.getPath())
                        .ignoreBy(100)
                        .setTargetDir(getEventDir(null).getAbsolutePath())
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                media1.setStatus(1);
                                media1.setPath(file.getAbsolutePath());
                                autoUpload();
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideProgressDialogIfShowing();
                                Toast.makeText(EventPostActivity.this, "图片压缩失败, 请检查文件是否存在", Toast.LENGTH_SHORT).show();
                            }
                        }).launch();
                return;
            }
            uploadMedia = media;
            // File contents go as the string from ImageAnd64Binary, with the officer number from
            // the "JYBH" preference (empty if unset). The reply arrives in uploadComplete, or in
            // onFainal on a network error.
            ProxyUtils.getHttpProxy().fileUpload(this, ImageAnd64Binary.getImageStr(media.getPath())
                    , PreferUtils.getString("JYBH", "")
                    , eventDraftBean.getEventId()
                    , media.getFormat());
            return;
        }
        // 音频
        if (eventDraftBean.isVoiceDescribe() && !eventDraftBean.getVoiceList().isEmpty()) {
            for (Media media : eventDraftBean.getVoiceList()) {
                if (!TextUtils.isEmpty(media.getId())) {
                    continue;
                }
                showProgressDialog(String.format(Locale.CHINA, "正在上传音频...", index + 1));
                uploadMedia = media;
                ProxyUtils.getHttpProxy().fileUpload(this, ImageAnd64Binary.getImageStr(media.getPath())
                        , PreferUtils.getString("JYBH", "")
                        , eventDraftBean.getEventId()
                        , media.getFormat());
                return;
            }
        }
        // Location is checked only after every media upload, so a missing lng still lets files
        // upload; a later retry skips them because they already have ids.
        showProgressDialog("正在提交...");
        if (TextUtils.isEmpty(lng)) {
            hideProgressDialogIfShowing();
            showToast("定位失败, 请确保打开GPS权限后再试");
            return;
        }

        // The final request sends the draft's file list and "1" for high events or "0" otherwise;
        // its reply arrives in saveResult.
        ProxyUtils.getHttpProxy().
                saveResult(this, PreferUtils.getString("JYBH", ""),
                        eventDraftBean.getEventId(), eventDraftBean.getJudgeType(), eventDraftBean.getEventDescribe(),
                        eventDraftBean.getFiles(),
                        eventDraftBean.isHighEvent() ? "1" : "0",
                        lng, lat);
    }

    public void uploadComplete(UploadResult uploadResult) {
        // A failed upload stops the chain and leaves the media without an id, so the next submit
        // tries it again.
        if (!"1".equals(uploadResult.getCode())) {
            showToast(uploadResult.getMsg());
            hideProgressDialogIfShowing();
            return;
        }
        // Status 2 and the server id mark the media as done, so the next autoUpload pass skips it;
        // the draft is saved first so the ids survive a restart.
        uploadMedia.setStatus(2);
        uploadMedia.setId(uploadResult.getData().getId());

        try {
            eventDraftBean.save2File(getEventDir(null));
        } catch (Exception e) {
            Log.d("EventPostActivity", "保存Draft失败");
        }
        autoUpload();
    }

    @Override
    protected void onFainal(VolleyError volleyError, String url) {
        // Any Volley failure ends the current upload chain; the user has to press submit again.
        ToastUtils.custom("当前位置网络信号差，请稍后再试");
        hideProgressDialogIfShowing();
    }


    private void addImage() {
        // Camera, audio and storage must all be granted; the request also asks for fine location,
        // which is not checked here. Request code 1 is used for the permission dialog.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                ) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            if (eventDraftBean.isHighEvent()) {
                // The recorder gets the event folder and the current photo list, cast to
                // ArrayList, so it can show and extend what was already taken.
                startActivityForResult(RecorderActivity.getSeriouslyRecorder(this, getEventDir(null).getAbsolutePath(), (ArrayList<Media>) photoAdapter.getDatas()), REQUEST_RECORDER_CODE);
            } else {
                startActivityForResult(RecorderActivity.getNomalRecorder(this, getEventDir(null).getAbsolutePath(), (ArrayList<Media>) photoAdapter.getDatas()), REQUEST_RECORDER_CODE);
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // Only successful recorder results are handled; the returned list replaces the photos
            // and the draft is saved at once.
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case REQUEST_RECORDER_CODE: // 图片
                        onResultMediaPicker(data);
                        onSave();
                        break;
                    default:

                }
            }
    }

    private void onResultMediaPicker(Intent data) {
        // The returned list replaces the draft's and adapter's photo list outright; no intent
        // gives a null list.
        ArrayList<Media> photoList = data != null ? data.<Media>getParcelableArrayListExtra("media") : null;
        eventDraftBean.setPhotoList(photoList);
        photoAdapter.setDatas(photoList);
        photoAdapter.notifyDataSetChanged();
        if (photoAdapter.getItemCount() > 1 && !eventDraftBean.isSave()) {
            eventDraftBean.isHelper();
        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Before initData has found the recorder view, touches are not handled at all.
        if (voiceRecorderView == null) {
            return false;
        } else {
            long time = System.currentTimeMillis();
            // ACTION_DOWN starts a recording and posts this Runnable for 61000 ms later; a normal
            // ACTION_UP cancels that callback. Example: down at 0 ms, the callback at 61000 ms
            // sends a MOVE, 61000 exceeds 60000, so the event is rewritten to UP and the recorder
            // stops.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                isStartRecord = true;
                lastTime = time;
                voiceRecorderView.removeCallbacks(this);
                voiceRecorderView.postDelayed(this, 61000L);
            } else if (isStartRecord && MotionEvent.ACTION_UP == event.getAction()) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
                isStartRecord = false;
                onRemoveBack();// 录音完成
            } else if (isStartRecord && (time - lastTime) > 60000L) {
                // 录音超过一分钟，按抬起处理并结束录音
                event.setAction(MotionEvent.ACTION_UP);
                isStartRecord = false;
                lastTime = 0;
                onRemoveBack();
            } else if (!isStartRecord && lastTime == 0) {
                // 超时结束后，本次触摸不再录音
                return true;
            }
            // The recorder receives the event, possibly rewritten to UP, and reports a finished
            // file through easeVoiceRecorderCallback.
            return voiceRecorderView != null && voiceRecorderView.onPressToSpeakBtnTouch(view, event, easeVoiceRecorderCallback);
        }
    }

    /**
     * Time of the last ACTION_DOWN, reset to 0 on timeout; isStartRecord is true only between a
     * press and its release or timeout.
     */
    private long lastTime = 0;
    private boolean isStartRecord = false;

    @Override
    public void run() {
        // The timeout does nothing once the press has ended; otherwise a synthetic MOVE is fed to
        // onTouch so the 60-second check can end the recording.
        if (!isStartRecord) {
            return;
        }
        onTouch(voiceRecorderView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
    }

    private void onAddMedia(Media media) {
        // A null adapter list is replaced by a fresh one before the recording is appended.
        List<Media> list = voiceAdapter.getDatas();
        if (list == null) {
            list = new ArrayList<>();
            voiceAdapter.setDatas(list);
        }
        list.add(media);
        voiceAdapter.notifyDataSetChanged();
    }

    private void onDeleteVoice(int positon) {
        List<Media> list = voiceAdapter.getDatas();
        // Positions past the end are ignored; the removed entry's local file is deleted.
        if (list == null || positon >= list.size()) {
            return;
        }
        removeLocalAndServiceFile(list.remove(positon));
        voiceAdapter.notifyDataSetChanged();
    }

    private void removeLocalAndServiceFile(Media media) {
        // Only the local file is deleted; nothing is sent to the server here.
        if (media != null) {
            File file = new File(media.getPath());
            if (file.exists()) {
                file.delete();
            }
        }
    }

    private void onDeletePhoto(int positon) {
        // Same as onDeleteVoice for the photo grid: positions past the end are ignored, and the
        // file is removed from disk.
        List<Media> list = photoAdapter.getDatas();
        if (list == null || positon >= list.size()) {
            return;
        }
        removeLocalAndServiceFile(list.remove(positon));// 删除本地文件
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * 拍摄和录音
     */
    private BaseRecyclerAdapter.AdapterItemListener<Media> itemListener = new BaseRecyclerAdapter.AdapterItemListener<Media>() {
        // The code is the id of the tapped child view. Photo deletion waits for a confirmation
        // dialog, while voice deletion happens at once.
        @Override
        public void onItemClickListener(final Media media, final int position, int code, View view) {
            switch (code) {
                case R.id.add_image:
                    addImage();
                    break;
                case R.id.delete_image:
                    DialogUtils.showConfirmDelete(view.getContext(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onDeletePhoto(position);
                        }
                    });
                    break;
                case R.id.voice_delete:
                    onDeleteVoice(position);
                    break;
            }
        }
    };

    //取消录音超时回调
    public void onRemoveBack() {
        // The null check lets this run from onDestroy even when setup failed before the recorder
        // view was found.
        if (voiceRecorderView != null) {
            voiceRecorderView.removeCallbacks(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timeout callback is removed first so it cannot run after destruction, then the draft
        // is written to disk.
        onRemoveBack();
        onSave();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the same "unfinished" result as the toolbar arrow; the draft itself
        // is saved in onDestroy.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回事件
            Intent intent = new Intent();
            intent.putExtra(EXTRA_INTENT_RESULT_UNFINISH, EXTRA_INTENT_RESULT_UNFINISH);
            setResult(EXTRA_INTENT_RESPONSE_CODE, intent);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.switch_input: // 转换
                // Toggling flips the draft's mode and shows either the voice list or the text box;
                // the content of the hidden one is kept.
                eventDraftBean.setVoiceDescribe(!eventDraftBean.isVoiceDescribe());
                describeTypeTextView.setText(eventDraftBean.isVoiceDescribe() ? "文字录入" : "语音录入");
                describeHintTextView.setText(eventDraftBean.isVoiceDescribe() ? "（最多添加2项）" : "（限200字）");
                voiceLayout.setVisibility(eventDraftBean.isVoiceDescribe() ? View.VISIBLE : View.GONE);
                describeEditText.setVisibility(eventDraftBean.isVoiceDescribe() ? View.GONE : View.VISIBLE);
                break;
            case R.id.post: // 提交事件
                post();
                break;
        }
    }

    // 语音回调
    private VoiceRecorderView.EaseVoiceRecorderCallback easeVoiceRecorderCallback = new VoiceRecorderView.EaseVoiceRecorderCallback() {
        @Override
        public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
            Log.e("EventPostActivity", voiceFilePath + "  time = " + voiceTimeLength);
            // A null id makes autoUpload treat the recording as unsent; 3 is the media type and
            // the length is stored alongside the path.
            onAddMedia(new Media(null, voiceFilePath, 3, voiceTimeLength));
        }
    };
}
