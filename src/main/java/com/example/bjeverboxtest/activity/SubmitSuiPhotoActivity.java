/*
 * Lets the user review a street-report capture and submit it: either one video or three images
 * arrive as paths in the launching intent, selected by the pathType extra. initComponent loads and
 * encodes the media with ImageAnd64Binary, prefills the address and current time, and shows only
 * the video frame or only the image row. submit sends the address, joined image strings, video
 * string, description, time, current GPS and orientationTag2 through savePositionReport under the
 * JYBH value. refreshSavePositionReport then closes the photographing screen and this one. Audio
 * focus is requested in onResume and released in onStop.
 */
package com.example.bjeverboxtest.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.example.baselibrary.activity.BIgImageActivity;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.bean.InfoBean;
import com.example.baselibrary.util.BitmapUtil;
import com.example.baselibrary.util.ImageAnd64Binary;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.StringUtils;
import com.example.baselibrary.util.SystemUtils;
import com.example.baselibrary.util.TimeUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.constant.Constant;
import com.example.bjeverboxtest.util.ProxyUtils;

import java.util.ArrayList;

/**
 * 随手拍照片上传界面
 */
public class SubmitSuiPhotoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The three image slots; tapping one opens the large viewer at its index in pathList.
     */
    private ImageView addView1, addView2, addView3;
    private VideoView videoView;
    private FrameLayout frameLayout;
    private TextView clickImg;
    private String videoPath = "";
    private String imgPath1 = "";
    private String imgPath2 = "";
    private String imgPath3 = "";

    /**
     * Holds imgPath1 to imgPath3 in that order, so indexes 0, 1 and 2 match the "pos" extras sent
     * from onClick.
     */
    private ArrayList<String> pathList = new ArrayList<>();

    /**
     * Encoded forms of the three images, joined into apstr at submit time; empty in video mode.
     */
    private String imgStr1 = "";
    private String imgStr2 = "";
    private String imgStr3 = "";
    /**
     * Encoded video, sent as its own field; stays empty in image mode or when no videoPath was
     * passed.
     */
    private String videoStr = "";
    TextView[] btnList = new TextView[21];
    private EditText tv_suicontent, tv_suiphoto_miaoshu;
    private TextView tv_suiphoto_time;
    private Button btn_suisubmit;
    /**
     * Set in onCreate and cleared in onDestroy, so it refers to the most recently created
     * instance while that instance is alive.
     */
    public static Context mContext;
    private String pathType;
    private String imgTime1 = "";
    private String imgTime2 = "";
    private String imgTime3 = "";
    private String apstr;
    private String orientationTag2 = "";
    private LinearLayout ll_ssp_up_photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_suiphoto);
        mContext = this;

    }



    /**
     * A non-empty gps_point extra skips the dialog; otherwise the user is asked to grant
     * permissions.
     */
    private void initPromising() {
        if (!StringUtils.isEmpty(getIntent().getStringExtra("gps_point"))) {
            return;
        }
        // Tapping outside does not close the dialog, and either button ends this screen.
        new AlertDialog.Builder(this).setMessage("请打开读取手机状态和身份、GPS位置信息等权限")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                        startActivityForResult(intent, 0);
                        finish();
                    }
                })
                .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .show().setCanceledOnTouchOutside(false);

    }




    @Override
    protected void findWidgets() {
        addView1 = findView(R.id.sui_add1);
        addView2 = findView(R.id.sui_add2);
        addView3 = findView(R.id.sui_add3);
        videoView = findView(R.id.sui_video);
        frameLayout = findView(R.id.fram_video);
        clickImg = findView(R.id.clickimg);
        tv_suiphoto_time = findView(R.id.tv_suiphoto_time);
        tv_suicontent = findView(R.id.tv_suiphoto_address);
        btn_suisubmit = findView(R.id.btn_suisubmit);
        tv_suiphoto_miaoshu = findView(R.id.tv_suiphoto_miaoshu);
        ll_ssp_up_photo = findViewById(R.id.ll_ssp_up_photo);
    }

    @Override
    protected void initComponent() {
        // orientationTag2 is not shown, only forwarded unchanged with the report.
        orientationTag2 = getIntent().getStringExtra("orientationTag2");
        // The address starts from the last known main location but stays editable; submit uses
        // whatever text is in the field.
        tv_suicontent.setText(Constant.mainLocationAddress);
        tv_suiphoto_time.setText(TimeUtils.getCurrentDate());
        pathType = getIntent().getStringExtra("pathType");
        // These three arrays are the lookup tables for containsType.
        car = this.getResources().getStringArray(R.array.suiphoto_car);
        fcar = this.getResources().getStringArray(R.array.suiphoto_fcar);
        walk = this.getResources().getStringArray(R.array.suiphoto_walkman);
        // The intent must carry pathType: "1" selects video mode, any other value selects image
        // mode.
        if (pathType.equals("1")) {
            initVideoView();
            ll_ssp_up_photo.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
        } else {
            initData();
            ll_ssp_up_photo.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);
        }
    }

    //显示视频
    private void initVideoView() {
        // Without a videoPath the player is not set up and videoStr stays empty.
        videoPath = getIntent().getStringExtra("videoPath");
        if (videoPath == null) {
            return;
        }
        videoView.setVideoPath(videoPath);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                //视频提前加载方法
                mp.start();
                mp.pause();
            }
        });
        // Encoding happens once here, so submit only reuses videoStr.
        videoStr = ImageAnd64Binary.getImageStr(videoPath);
    }

    @Override
    protected void initListener() {
        addView1.setOnClickListener(this);
        addView2.setOnClickListener(this);
        addView3.setOnClickListener(this);
        clickImg.setOnClickListener(this);
        btn_suisubmit.setOnClickListener(this);
    }

    private String[] car;
    private String[] fcar;
    private String[] walk;

    //显示图片
    private void initData() {
        // Missing extras leave a path null; it is still added to pathList and passed to the bitmap
        // and encoding helpers.
        imgPath1 = getIntent().getStringExtra("imagePath1");
        imgPath2 = getIntent().getStringExtra("imagePath2");
        imgPath3 = getIntent().getStringExtra("imagePath3");
        pathList.add(imgPath1);
        pathList.add(imgPath2);
        pathList.add(imgPath3);
        addView1.setImageBitmap(BitmapUtil.getLoacalBitmap(imgPath1)); // 设置Bitmap
        addView2.setImageBitmap(BitmapUtil.getLoacalBitmap(imgPath2)); // 设置Bitmap
        addView3.setImageBitmap(BitmapUtil.getLoacalBitmap(imgPath3)); // 设置Bitmap
        imgStr1 = ImageAnd64Binary.getImageStr(imgPath1);
        imgStr2 = ImageAnd64Binary.getImageStr(imgPath2);
        imgStr3 = ImageAnd64Binary.getImageStr(imgPath3);
        imgTime1 = getIntent().getStringExtra("imgtime1");
        imgTime2 = getIntent().getStringExtra("imgtime2");
        imgTime3 = getIntent().getStringExtra("imgtime3");
    }

    @Override
    public void onClick(View view) {
        // Image taps are ignored in video mode, and the video tap is ignored when pathType is "0".
        switch (view.getId()) {
            case R.id.sui_add1:
                if (pathType.equals("1")) {
                    return;
                }
                Intent intent = new Intent(this, BIgImageActivity.class);
                intent.putExtra("imgs", pathList);
                intent.putExtra("pos", "0");
                intent.putExtra("isLocal", "1"); // 0代表网络 1代表本地
                startActivity(intent);
                break;
            case R.id.sui_add2:
                if (pathType.equals("1")) {
                    return;
                }
                Intent intent2 = new Intent(this, BIgImageActivity.class);
                intent2.putExtra("imgs", pathList);
                intent2.putExtra("pos", "1");
                intent2.putExtra("isLocal", "1");
                startActivity(intent2);
                break;
            case R.id.sui_add3:
                if (pathType.equals("1")) {
                    return;
                }
                Intent intent3 = new Intent(this, BIgImageActivity.class);
                intent3.putExtra("imgs", pathList);
                intent3.putExtra("pos", "2");
                intent3.putExtra("isLocal", "1");
                startActivity(intent3);
                break;
            case R.id.btn_suisubmit: // 提交上报
                submit();
                break;
            case R.id.clickimg: // 点击视频大图
                if (pathType.equals("0")) {
                    return;
                }
                IntentUtils.startAtyWithSingleParam(this, VideoStartActivity.class, "videoPath", videoPath);
                break;
        }
    }

    /**
     * When true, submit stops with the timeout message before anything is sent.
     */
    private boolean flag = false;
    private boolean countFlag = true;

    /**
     * Checks the motor-vehicle, non-motor-vehicle and pedestrian tables in that order and returns
     * the first matching category, so a value listed in two tables gets the earlier one; no match
     * returns an empty string.
     */
    private String containsType(String type) {
        for (int i = 0; i < car.length; i++) {
            if (type.equals(car[i])) {
                return "机动车";
            }
        }
        for (int i = 0; i < fcar.length; i++) {
            if (type.equals(fcar[i])) {
                return "非机动车";
            }
        }
        for (int i = 0; i < walk.length; i++) {
            if (type.equals(walk[i])) {
                return "行人";
            }
        }
        return "";
    }

    //提交上报
    private void submit() {
        // The address field's text is what gets reported as the location text.
        String content = tv_suicontent.getText().toString().trim();
        String wfms = tv_suiphoto_miaoshu.getText().toString().trim();
        String wfsj = tv_suiphoto_time.getText().toString().trim();
        // Only the first image decides; if it is present all three are joined, so "A" with two
        // empty strings gives "A,,".
        if (TextUtils.isEmpty(imgStr1)) {
            apstr = "";
        } else {
            apstr = imgStr1 + "," + imgStr2 + "," + imgStr3;
        }
        // The timeout check runs before the address check, so a timed-out report never reaches the
        // address prompt.
        if (flag) {
            ToastUtils.custom("上报超时，请重新拍摄上报。");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.custom("请填写上报地址");
            return;
        }
        // The current GPS comes from Constant.mainLocationGPS at send time, not from when the
        // media was captured.
        ProxyUtils.getHttpProxy().savePositionReport(this, PreferUtils.
                getString("JYBH", ""), Constant.mainLocationGPS, content, apstr, videoStr, wfms, wfsj, orientationTag2);
    }

    @Override
    protected void showErrorMessage(Integer statusCode,
                                    String description, String result) {
        // Any failed request shows only its description text; the screen stays open so the user
        // can retry.
        ToastUtils.custom(description);
    }

    // 随手拍上报成功之后关闭拍照界面和当前界面
    protected void refreshSavePositionReport(InfoBean bean) {
        ToastUtils.custom("上报成功");
        // Closing the photographing screen, while it is still open, together with this screen
        // returns to whatever came before it.
        if (PhotographActivity.photographActivity != null) {
            PhotographActivity.photographActivity.finish();
        }
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        SystemUtils.muteAudioFocus(this, true);  //申请音频焦点
    }

    @Override
    protected void onStop() {
        super.onStop();
        SystemUtils.muteAudioFocus(this, false); //释放音频焦点
    }

    @Override
    protected void onDestroy() {
        // The static reference is cleared only when it still points here, so destroying an older
        // instance keeps a newer one's reference.
        if (mContext == this) {
            mContext = null;
        }
        super.onDestroy();
    }


}
