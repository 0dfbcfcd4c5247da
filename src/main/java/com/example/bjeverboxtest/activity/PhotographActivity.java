/*
 * Runs a full-screen camera page where the user takes up to three photos or records one video
 * through JCameraView, then forwards the file paths to SubmitSuiPhotoActivity. Photo paths live in
 * the static list Constant.tempImages, which the camera callbacks and the delete buttons both read
 * and change. The list is cleared when the page starts, after each three-photo submission and on
 * destroy. An orientation sensor keeps a current direction tag, and a snapshot of it taken at the
 * first photo or at record start travels with the submitted paths. At startup a single
 * high-accuracy location fix updates the shared location constants and posts the position.
 */
package com.example.bjeverboxtest.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.baselibrary.UI.MyGridView;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.AMapUtil;
import com.example.baselibrary.util.FileUtils;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.ParamUtils;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.SystemUtils;
import com.example.baselibrary.util.TimeUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.cameraview.JCameraView;
import com.example.bjeverboxtest.constant.Constant;
import com.example.bjeverboxtest.util.ProxyUtils;

import java.util.List;

/**
 * 拍照、录像页面
 */
public class PhotographActivity extends BaseActivity implements View.OnClickListener {

    /**自定义的相机视图*/
    private JCameraView mJCameraView;

    /**闪光灯按钮*/
    private ImageView iv_face_collect_flash;
    /**闪光灯开关标志位*/
    private Boolean flashType = false;
    /**
     * Sensor listener built in onCreate; it is enabled only when the device can detect
     * orientation, and disabled in onDestroy.
     */
    private OrientationEventListener mOrientationListener;
    private ImageView iv_zhiqin_photo1;
    private ImageView iv_zhiqin_photo2;
    private ImageView iv_zhiqin_photo3;
    private MyGridView gv_zhiqin_photo;
    private LinearLayout ll_zhiqin_photo;
    private ImageView iv_zhiqin_photo1_del;
    private ImageView iv_zhiqin_photo2_del;
    private ImageView iv_zhiqin_photo3_del;
    private MyAdapter adapter;
    /**
     * Static reference to the live page, set in onCreate and cleared in onDestroy only while it
     * still points at that instance.
     */
    public static Activity photographActivity;
    private TextView tv_zhiqin_tips;
    private String area = "";
    /**
     * orientationTag follows the sensor continuously, while orientationTag2 is the snapshot copied
     * from it at the first photo or at record start and sent with the result.
     */
    private String orientationTag = "", orientationTag2 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_photograph);
        photographActivity = this;
        //默认竖屏
        getResources().getConfiguration().orientation = Configuration.ORIENTATION_PORTRAIT;

        /**获取方向传感器*/
        mOrientationListener= new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            /**
             * 根据手机方向记录方向标志
             */
            @Override
            public void onOrientationChanged(int orientation) {
                // An unknown angle leaves the last tag and configuration value untouched.
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return;
                }
                // Only angles within 10 degrees of 0, 90, 180 or 270 change anything, with both
                // ends exclusive; e.g. 95 falls in the second band and sets "13" plus landscape,
                // while 45 or exactly 10 match no band and leave both values as they were.
                if (orientation > 350 || orientation < 10) {
                    orientationTag = "10";
                    getResources().getConfiguration().orientation = Configuration.ORIENTATION_PORTRAIT;
                }else if (orientation > 80 && orientation < 100) {
                    orientationTag = "13";
                    getResources().getConfiguration().orientation = Configuration.ORIENTATION_LANDSCAPE;
                }else if (orientation > 170 && orientation < 190) {
                    orientationTag = "11";
                    getResources().getConfiguration().orientation = 3;
                }else if (orientation > 260 && orientation < 280) {
                    orientationTag = "12";
                    getResources().getConfiguration().orientation = 4;
                }
            }
        };
        // Without an orientation sensor the listener stays disabled, so the tag stays empty and
        // the configuration stays portrait.
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        }
    }

    @Override
    protected void findWidgets() {
        //设置全屏显示
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        mJCameraView = (JCameraView) findView(R.id.jcameravie);
        iv_face_collect_flash = (ImageView) findView(R.id.iv_face_collect_flash);
        gv_zhiqin_photo = (MyGridView) findView(R.id.gv_zhiqin_photo);
        tv_zhiqin_tips = (TextView) findView(R.id.tv_zhiqin_tips);
        ll_zhiqin_photo = (LinearLayout) findView(R.id.ll_zhiqin_photo);
        iv_zhiqin_photo1 = (ImageView) findView(R.id.iv_zhiqin_photo1);
        iv_zhiqin_photo1_del = (ImageView) findView(R.id.iv_zhiqin_photo1_del);
        iv_zhiqin_photo2 = (ImageView) findView(R.id.iv_zhiqin_photo2);
        iv_zhiqin_photo2_del = (ImageView) findView(R.id.iv_zhiqin_photo2_del);
        iv_zhiqin_photo3 = (ImageView) findView(R.id.iv_zhiqin_photo3);
        iv_zhiqin_photo3_del = (ImageView) findView(R.id.iv_zhiqin_photo3_del);
    }

    @Override
    protected void initComponent() {
        // Each visit starts with an empty photo list, so paths left from an earlier page are
        // neither shown nor submitted.
        Constant.tempImages.clear();
        // The dialog is keyed by "firstTipZhiqinshangbao", the same key its checkbox stores in
        // PreferUtils.
        if (AMapUtil.isAgainTip("firstTipZhiqinshangbao")) {
            firstShowDialog();
        }
        initAmapLocation();
    }

    @Override
    protected void initListener() {
        //关闭按钮添加监听
        iv_zhiqin_photo1_del.setOnClickListener(this);
        iv_zhiqin_photo2_del.setOnClickListener(this);
        iv_zhiqin_photo3_del.setOnClickListener(this);
        //mJCameraView监听
        mJCameraView.setCameraViewListener(new JCameraView.CameraViewListener() {
            @Override
            public void quit() {
                finish();//退出
            }

            // Reads indexes 0 to 2 of tempImages, so the list must hold at least three paths when
            // this fires, or get throws IndexOutOfBoundsException. Photo submissions send pathType
            // "0" and videos send "1" in recordSuccess; both carry the orientation snapshot.
            @Override
            public void captureSuccess() {
                //捕获照片成功后的响应
                List<ParamUtils.NameValue> list = ParamUtils.build().put("imagePath1", Constant.tempImages.get(0)).
                        put("imagePath2", Constant.tempImages.get(1)).put("imagePath3", Constant.tempImages.get(2)).put("pathType", "0").put("area", area).put("orientationTag2", orientationTag2).create();
                IntentUtils.startAtyWithParams(PhotographActivity.this, SubmitSuiPhotoActivity.class, list);
                // The list is cleared only after its paths were copied into the extras, and the
                // thumbnail strip is hidden so a new set can begin.
                Constant.tempImages.clear();
                ll_zhiqin_photo.setVisibility(View.GONE);
            }

            @Override
            public void recordSuccess(String url) {
                //录像完成之后的响应
                List<ParamUtils.NameValue> list = ParamUtils.build().put("videoPath", url).put("pathType", "1").put("area", area).put("orientationTag2", orientationTag2).create();
                IntentUtils.startAtyWithParams(PhotographActivity.this, SubmitSuiPhotoActivity.class, list);
            }

            @Override
            public void onTakePic() {
                // Redraws the three thumbnail slots by the current size of tempImages; sizes
                // outside 1 to 3 change nothing but the tips text.
                tv_zhiqin_tips.setVisibility(View.GONE);
                switch (Constant.tempImages.size()) {
                    // First photo: the orientation snapshot is taken here, the strip appears, and
                    // slots 2 and 3 get the placeholder with their delete buttons hidden.
                    case 1:
                        orientationTag2 = orientationTag;
                        ll_zhiqin_photo.setVisibility(View.VISIBLE);
                        iv_zhiqin_photo1.setImageURI(Uri.parse(Constant.tempImages.get(0)));
                        iv_zhiqin_photo2.setImageResource(R.drawable.take_photo_bg);
                        iv_zhiqin_photo3.setImageResource(R.drawable.take_photo_bg);
                        iv_zhiqin_photo2_del.setVisibility(View.GONE);
                        iv_zhiqin_photo3_del.setVisibility(View.GONE);
                        break;
                    case 2:
                        iv_zhiqin_photo1.setImageURI(Uri.parse(Constant.tempImages.get(0)));
                        iv_zhiqin_photo2.setImageURI(Uri.parse(Constant.tempImages.get(1)));
                        iv_zhiqin_photo2_del.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        iv_zhiqin_photo1.setImageURI(Uri.parse(Constant.tempImages.get(0)));
                        iv_zhiqin_photo2.setImageURI(Uri.parse(Constant.tempImages.get(1)));
                        iv_zhiqin_photo3.setImageURI(Uri.parse(Constant.tempImages.get(2)));
                        iv_zhiqin_photo2_del.setVisibility(View.VISIBLE);
                        iv_zhiqin_photo3_del.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void cancel() {
                // Cancelling hides the strip and re-enables the flash button that startRecord
                // locked.
                ll_zhiqin_photo.setVisibility(View.GONE);
                iv_face_collect_flash.setClickable(true);
            }

            @Override
            public void setTakeTips() {
                tv_zhiqin_tips.setVisibility(View.GONE);
            }

            @Override
            public void startRecord() {
                // A video takes its orientation snapshot at record start. The flash button stays
                // locked until endRecord or cancel re-enables it.
                orientationTag2 = orientationTag;
                iv_face_collect_flash.setClickable(false);
            }

            @Override
            public void endRecord() {
                iv_face_collect_flash.setClickable(true);
            }
        });
        //闪光灯切换添加监听
        iv_face_collect_flash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // flashType holds the current state. Each tap flips it, swaps the icon and passes
                // "on" or "off" to the camera view.
                if (flashType) {
                    flashType = false;
                    iv_face_collect_flash.setImageResource(R.drawable.xxcj_flash_off);
                    mJCameraView.changeFlashMode("off");// 闪关灯关闭
                } else {
                    flashType = true;
                    iv_face_collect_flash.setImageResource(R.drawable.xxcj_flash_on);
                    mJCameraView.changeFlashMode("on");// 闪关灯开启
                }
            }
        });
    }

    private class ViewHolder {
        ImageView img;
        ImageView close;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_zhiqin_photo1_del:
                // When the full set of three is about to shrink, the capture button's
                // cancleDetermine runs first; each delete case makes this same check.
                if (Constant.tempImages.size() == 3) {
                    mJCameraView.mCaptureButtom.cancleDetermine();
                }
                // Removing index 0 shifts the rest left, so every slot is redrawn; e.g. [a, b, c]
                // becomes [b, c], slot 1 shows b, slot 2 shows c, and slot 3 returns to the
                // placeholder with its delete button hidden.
                if (Constant.tempImages.size() >= 1) {
                    FileUtils.delFile(Constant.tempImages.get(0));
                    Constant.tempImages.remove(0);
                }
                switch (Constant.tempImages.size()) {
                    case 2:
                        iv_zhiqin_photo1.setImageURI(Uri.parse(Constant.tempImages.get(0)));
                        iv_zhiqin_photo2.setImageURI(Uri.parse(Constant.tempImages.get(1)));
                        iv_zhiqin_photo3.setImageResource(R.drawable.take_photo_bg);
                        iv_zhiqin_photo3_del.setVisibility(View.GONE);
                        break;
                    case 1:
                        iv_zhiqin_photo1.setImageURI(Uri.parse(Constant.tempImages.get(0)));
                        iv_zhiqin_photo2.setImageResource(R.drawable.take_photo_bg);
                        iv_zhiqin_photo2_del.setVisibility(View.GONE);
                        break;
                    // The last photo is gone, so the whole strip is hidden.
                    case 0:
                        ll_zhiqin_photo.setVisibility(View.GONE);
                        break;
                }
                break;
            case R.id.iv_zhiqin_photo2_del:
                if (Constant.tempImages.size() == 3) {
                    mJCameraView.mCaptureButtom.cancleDetermine();
                }
                // The size guard makes a tap on an empty slot leave the list unchanged.
                if (Constant.tempImages.size() >= 2) {
                    FileUtils.delFile(Constant.tempImages.get(1));
                    Constant.tempImages.remove(1);
                }
                // After removal, size 1 leaves only slot 1. Size 2 means the old third photo moved
                // into slot 2; e.g. [a, b, c] becomes [a, c], and slot 3 is reset.
                if (Constant.tempImages.size() == 1) {
                    iv_zhiqin_photo2_del.setVisibility(View.GONE);
                    iv_zhiqin_photo2.setImageResource(R.drawable.take_photo_bg);
                } else if (Constant.tempImages.size() == 2) {
                    iv_zhiqin_photo1.setImageURI(Uri.parse(Constant.tempImages.get(0)));
                    iv_zhiqin_photo2.setImageURI(Uri.parse(Constant.tempImages.get(1)));
                    iv_zhiqin_photo3.setImageResource(R.drawable.take_photo_bg);
                    iv_zhiqin_photo3_del.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_zhiqin_photo3_del:
                if (Constant.tempImages.size() == 3) {
                    mJCameraView.mCaptureButtom.cancleDetermine();
                }
                if (Constant.tempImages.size() >= 3) {
                    FileUtils.delFile(Constant.tempImages.get(2));
                    Constant.tempImages.remove(2);
                }
                // Slot 3 is reset even when nothing was removed.
                iv_zhiqin_photo3_del.setVisibility(View.GONE);
                iv_zhiqin_photo3.setImageResource(R.drawable.take_photo_bg);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is resumed and audio focus is muted on every resume. Pause releases the
        // camera and the capture button, but audio focus is restored only in onDestroy.
        mJCameraView.onResumeCamera();
        SystemUtils.muteAudioFocus(this, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mJCameraView.onPauseCamera();
        mJCameraView.mCaptureButtom.onViewPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        mLocationClient.onDestroy();//销毁定位客户端。
        mOrientationListener.disable();
        mJCameraView.onDestroyCamera();
        Constant.tempImages.clear();
        SystemUtils.muteAudioFocus(this, false);
        // A newer instance that already replaced the static reference keeps it, because it is
        // cleared only when it still points here.
        if (photographActivity == this) {
            photographActivity = null;
        }
        super.onDestroy();
    }

    private void initPhotoData() {
        adapter = new MyAdapter();
        gv_zhiqin_photo.setAdapter(adapter);
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return Constant.tempImages.size();
        }

        @Override
        public Object getItem(int i) {
            return Constant.tempImages.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(PhotographActivity.this).inflate(R.layout.item_photoillegal, null);
                viewHolder.img = (ImageView) view.findViewById(R.id.iv_illegalphoto_img);
                viewHolder.close = (ImageView) view.findViewById(R.id.iv_illegalphoto_close);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            String path = Constant.tempImages.get(position);
            viewHolder.img.setImageURI(Uri.parse(Constant.tempImages.get(position)));
            viewHolder.close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (position < Constant.tempImages.size()) {
                        FileUtils.delFile(Constant.tempImages.get(position));
                        Constant.tempImages.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
            return view;
        }
    }


    /**
     * 第一次打开时的提示
     */
    private void firstShowDialog() {
        // Touches outside the dialog and the back key are both disabled, so the button is the only
        // way to close it. The key is saved only when the checkbox is ticked.
        final Dialog dialog = new Dialog(this, R.style.Dialog_Loading);
        View contentView_loading = View.inflate(this, R.layout.dialog_first_showillegal, null);
        TextView tv_dialog_firstillegal = (TextView) contentView_loading.findViewById(R.id.tv_dialog_firstillegal);
        TextView tv_first_tiptext = (TextView) contentView_loading.findViewById(R.id.tv_first_tiptext);
        tv_first_tiptext.setText(R.string.zhiqin_first_text);
        final CheckBox cb_illegal_discern = (CheckBox) contentView_loading.findViewById(R.id.cb_illegal_discern);
        tv_dialog_firstillegal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cb_illegal_discern.isChecked()) {
                    PreferUtils.put("firstTipZhiqinshangbao", "firstTipZhiqinshangbao");
                }
                dialog.dismiss();
            }
        });

        dialog.setContentView(contentView_loading);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * 定位客户端
     */
    private AMapLocationClient mLocationClient = null;
    /**
     * 定位参数设置
     */
    public AMapLocationClientOption mLocationOption = null;
    /**定位回调*/
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Error code 0 marks a successful fix; any other result changes nothing. The address
            // joins street, street number and AOI name, and the GPS string puts longitude before
            // latitude, separated by a comma.
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                Constant.mainLocationAddress = (amapLocation.getStreet() + amapLocation.getStreetNum() + amapLocation.getAoiName());
                Constant.mainLocationGPS = amapLocation.getLongitude() + "," + amapLocation.getLatitude();
                if (mLocationClient != null) {
                    // Posts the fix with the value stored under "JYBH", or an empty string when it
                    // is unset, together with the current date.
                    ProxyUtils.getHttpProxy().savePolicePosition(PhotographActivity.this, PreferUtils.getString("JYBH", ""), Constant.mainLocationGPS, TimeUtils.getCurrentDate());
                }
                // Stops after the first successful fix, matching the single-shot option set in
                // initAmapLocation.
                mLocationClient.stopLocation();//停止定位
            }
        }
    };

    /**
     * 定位
     */
    private void initAmapLocation() {
        //初始化定位
        mLocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(5000);
        // The cache is disabled so the single fix comes from a fresh lookup, not from a stored
        // position.
        mLocationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        //启动定位
        mLocationClient.startLocation();
    }
}
