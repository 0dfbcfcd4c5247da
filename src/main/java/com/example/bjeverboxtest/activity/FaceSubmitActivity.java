/*
 * Collects a record for a captured face photo: it shows the saved photo, lets the user pick a
 * violation type from a popup list, fills the time and a reverse-geocoded address, and submits
 * everything through the HTTP proxy. Location runs on its own once the screen is created. Each fix
 * stores the raw coordinates in locationGPS and starts an asynchronous geocode. The geocode
 * callback writes geoAddress and posts MSG_LOAD_DATA, and MyHandler copies geoAddress into the
 * address field. lawlessSubmitType is shared between the popup tabs and FaceSubmitTypeAdapter, so
 * switching tabs changes what the list shows. A successful save ends in refreshSaveFaceCollect,
 * which opens the comparison screen.
 */
package com.example.bjeverboxtest.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.constant.BaseConstant;
import com.example.baselibrary.util.ImageAnd64Binary;
import com.example.baselibrary.util.ImageUtils;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.ShareUtils;
import com.example.baselibrary.util.StringUtils;
import com.example.baselibrary.util.TimeUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.baselibrary.util.location.NetUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.FaceCompareBean;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.google.gson.Gson;
import com.mapbar.android.location.AsyncGeocoder;
import com.mapbar.android.location.LocationClient;
import com.mapbar.android.location.LocationClientOption;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Locale;

public class FaceSubmitActivity
        extends BaseActivity
        implements View.OnClickListener, LocationListener
{
    /**
     * What MyHandler handles to copy geoAddress into the address field on the main thread.
     */
    private static final int MSG_LOAD_DATA = 1;

    private TextView tv_face_submit_conmit;
    private EditText et_face_submit_name;
    private EditText et_face_submit_number;
    private EditText et_face_submit_address;
    private TextView et_face_submit_time;
    private ImageView iv_face_submit;
    private TextView et_face_submit_type;
    /**
     * The two label lists shown by the popup's first and second tab. Whatever label is picked is
     * submitted as the type text.
     */
    private String[] lawlessTricycle = { "无牌", "无证", "未携带登记证书", "其他" };
    private String[] lawlessPedestrian = { "扒车", "强行拦车", "违反交通信号", "倚坐道路隔离设施", "不服从交警指挥", "不靠路边行走",
            "不在人行道内行走" };
    /**
     * The array the adapter currently reads. It starts on the first tab's list and is reassigned
     * by the tab buttons, with no copy made.
     */
    private String[] lawlessSubmitType = lawlessTricycle;


    private LocationManager mLocationManager;
    private LocationClient mLocationClient;
    private LocationListener mLocationListener;
    private Handler mLocationHandler = new MyHandler();
    /**
     * Tag attached to each geocode request. A result is applied only when its tag still equals
     * this value.
     */
    private int count = 0;
    private RelativeLayout rl_rxcj_comint_title;
    private ImageView iv_rxcj_close;
    private View line_rxcj_type2;
    private Button btn_rxcj_type2;
    private Button btn_rxcj_type1;
    private View line_rxcj_type1;
    private ListView list_rxcj_type;
    private PopupWindow mPopWindow;
    private FaceSubmitTypeAdapter faceSubmitTypeAdapter = new FaceSubmitTypeAdapter();
    /**
     * "longitude,latitude" of the last fix, or empty if no fix has arrived. It is sent with the
     * save request.
     */
    private String locationGPS = "";

    @Override
    protected void findWidgets()
    {
        iv_face_submit = (ImageView) findView(R.id.iv_face_submit);
        // Loads the photo from the shared path and keeps only its top 75%. For example, an
        // 800x1000 bitmap becomes 800x750, because the height is cast to int after multiplying by
        // 0.75.
        Bitmap bitmapScale = ImageUtils.getimage(BaseConstant.oncePhotoPath);
        Bitmap bitmap = Bitmap.createBitmap(bitmapScale, 0, 0, bitmapScale.getWidth(),
                (int) (bitmapScale.getHeight() * 0.75));
        iv_face_submit.setImageBitmap(bitmap);

        et_face_submit_name = (EditText) findView(R.id.et_face_submit_name);

        et_face_submit_number = (EditText) findView(R.id.et_face_submit_number);

        et_face_submit_type = (TextView) findView(R.id.et_face_submit_type);
        et_face_submit_type.setOnClickListener(this);
        et_face_submit_time = (TextView) findView(R.id.et_face_submit_time);
        et_face_submit_address = (EditText) findView(R.id.et_face_submit_address);

        rl_rxcj_comint_title = (RelativeLayout) findView(R.id.rl_rxcj_comint_title);
        tv_face_submit_conmit = (TextView) findView(R.id.tv_face_submit_conmit);
        tv_face_submit_conmit.setOnClickListener(this);

        //时间
        et_face_submit_time.setText(TimeUtils.getCurrentDate());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Sets the layout through the base class, which is expected to bind the widgets via
        // findWidgets.
        super.onCreateView(R.layout.activity_face_submit);

        NetUtils.getInstance().show();

        // 初始化定位
        initLocation();
    }

    @Override
    protected void showErrorMessage(Integer action, String msg, String code)
    {
        ToastUtils.custom(msg);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.et_face_submit_type:
            // The popup is built only on the first tap and reused afterwards.
            showPopupWindow();

            break;
        case R.id.iv_rxcj_close:

            // 关闭弹窗
            mPopWindow.dismiss();
            break;
        case R.id.btn_rxcj_type1:
            btn_rxcj_type1.setTextColor(getResources().getColor(R.color.app_system_blue));
            line_rxcj_type1.setVisibility(View.VISIBLE);
            btn_rxcj_type2.setTextColor(getResources().getColor(R.color.black));
            line_rxcj_type2.setVisibility(View.GONE);
            // Tab 1 selected: highlight it, hide tab 2's underline, and swap the list source. The
            // current type text is left as is, so its check mark shows only if the label exists in
            // the newly shown list.
            lawlessSubmitType = lawlessTricycle;
            faceSubmitTypeAdapter.notifyDataSetChanged();
            break;

        case R.id.btn_rxcj_type2:
            btn_rxcj_type2.setTextColor(getResources().getColor(R.color.app_system_blue));
            line_rxcj_type2.setVisibility(View.VISIBLE);
            btn_rxcj_type1.setTextColor(getResources().getColor(R.color.black));
            line_rxcj_type1.setVisibility(View.GONE);

            lawlessSubmitType = lawlessPedestrian;
            faceSubmitTypeAdapter.notifyDataSetChanged();
            break;
        case R.id.tv_face_submit_conmit:

            // The officer number comes from the "DATA_POSITION" shared preferences, not from this
            // screen.
            ShareUtils mShareUtils = new ShareUtils(this, "DATA_POSITION");
            String JYBH = mShareUtils.getString("JYBH");
            String address = et_face_submit_address.getText().toString().trim();
            String time = et_face_submit_time.getText().toString().trim();

            // The full photo file at the shared path is encoded for upload, not the cropped bitmap
            // shown on screen.
            String imgStr = ImageAnd64Binary.getImageStr(BaseConstant.oncePhotoPath);

            String name = et_face_submit_name.getText().toString().trim();

            String number = et_face_submit_number.getText().toString().trim();

            String type = et_face_submit_type.getText().toString().trim();

            // Two checks before sending: a type must be chosen, and the address must be non-empty.
            // The address is normally filled by geocoding, so an empty one means no location
            // result has arrived yet.
            if (StringUtils.isEmpty(type))
            {
                ToastUtils.custom("请选择违法行为");
                return;
            }

            if (StringUtils.isEmpty(address))
            {
                ToastUtils.custom("请开启定位权限进行数据采集");
                return;
            }

            // 上传友盟统计
            MobclickAgent.onEvent(this, "Yw_cj_ps_tj");

            // locationGPS may still be "" if no fix has arrived. The server response is delivered
            // to refreshSaveFaceCollect.
            ProxyUtils.getHttpProxy().save(this, JYBH, address, locationGPS, time, imgStr, name, number, type);
            break;
        }
    }

    private void showPopupWindow()
    {

        if (mPopWindow == null)
        {
            View bottomView = LayoutInflater.from(this).inflate(R.layout.pop_face_collect_type, null);
            // Full-screen, focusable popup. Setting a background drawable together with
            // outside-touchable lets taps outside the content dismiss it.
            mPopWindow = new PopupWindow(bottomView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
            mPopWindow.setOutsideTouchable(true);

            mPopWindow.setBackgroundDrawable(new BitmapDrawable());

            mPopWindow.setContentView(bottomView);

            btn_rxcj_type1 = (Button) bottomView.findViewById(R.id.btn_rxcj_type1);
            btn_rxcj_type2 = (Button) bottomView.findViewById(R.id.btn_rxcj_type2);
            iv_rxcj_close = (ImageView) bottomView.findViewById(R.id.iv_rxcj_close);
            list_rxcj_type = (ListView) bottomView.findViewById(R.id.list_rxcj_type);
            line_rxcj_type1 = (View) bottomView.findViewById(R.id.line_rxcj_type1);
            line_rxcj_type2 = (View) bottomView.findViewById(R.id.line_rxcj_type2);
            btn_rxcj_type1.setOnClickListener(this);
            btn_rxcj_type2.setOnClickListener(this);
            iv_rxcj_close.setOnClickListener(this);
            list_rxcj_type.setAdapter(faceSubmitTypeAdapter);
        }
        // Anchored below the title bar, so the drop-down opens under it.
        mPopWindow.showAsDropDown(rl_rxcj_comint_title);

    }

    /**
     * Feeds the popup list from whichever label array lawlessSubmitType points to. getItem and
     * getItemId are not used for selection; a row's click handler reads the array by position
     * instead.
     */
    class FaceSubmitTypeAdapter
            extends BaseAdapter
    {
        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public int getCount()
        {
            return lawlessSubmitType.length;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {

            // Standard view recycling: a new row is inflated with its ViewHolder stored as a tag,
            // or an existing row's holder is reused.
            if (convertView == null)
            {
                convertView = View.inflate(FaceSubmitActivity.this, R.layout.item_rxcj_type, null);

                viewHolder = new ViewHolder(convertView);

                convertView.setTag(viewHolder);
            }
            else
            {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.item_rxcj_type_name.setText(lawlessSubmitType[position]);
            // The check mark appears on the row whose label equals the current type text, e.g. the
            // row matching the label already shown in the type field.
            viewHolder.item_rxcj_type_mark.setVisibility(
                    lawlessSubmitType[position].equals(et_face_submit_type.getText().toString()) ? View.VISIBLE
                            : View.GONE);

            viewHolder.item_rxcj_type_name.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {

                    // Picking a row writes its label into the type field. The adapter is then
                    // refreshed so every row recomputes its mark, this row's mark is shown
                    // directly, and the popup closes.
                    et_face_submit_type.setText(lawlessSubmitType[position]);
                    notifyDataSetChanged();
                    ((ViewHolder) ((View) v.getParent()).getTag()).item_rxcj_type_mark.setVisibility(View.VISIBLE);

                    mPopWindow.dismiss();
                }
            });
            return convertView;
        }

        private ViewHolder viewHolder;

        class ViewHolder
        {
            public View rootView;

            public TextView item_rxcj_type_name;

            public ImageView item_rxcj_type_mark;

            public ViewHolder(View rootView)
            {
                this.rootView = rootView;
                item_rxcj_type_name = (TextView) rootView.findViewById(R.id.item_rxcj_type_name);
                item_rxcj_type_mark = (ImageView) rootView.findViewById(R.id.item_rxcj_type_mark);
            }
        }
    }

    @SuppressLint("NewApi")
    private void initLocation()
    {

        try
        {

            // Configures and starts the location client with this activity as listener. Any
            // failure is only printed, so the screen keeps working without an address.
            mLocationClient = new LocationClient(this);
            // 打开debug功能
            mLocationClient.enableDebug(true, "/mnt/sdcard/mapbar/log/");

            // 定位参数
            LocationClientOption mLocationOPtion = new LocationClientOption();
            // 设置定位策略
            mLocationOPtion.setPriority(273);
            // 设置GPS扫描间隔时间
            mLocationOPtion.setScanSpanGPS(3000);
            // 设置GPS 数据有效时间
            mLocationOPtion.setGpsExpire(1500);
            // 设置网络扫描间隔时间
            mLocationOPtion.setScanSpanNetWork(3000);
            // 设置客户端配置
            mLocationClient.setOption(mLocationOPtion);
            // client使用坐标系
            mLocationOPtion.setResultType(2);
            // 注册定位监听
            mLocationClient.addListener(this);

            // 启动定位
            mLocationClient.start();

        } catch (Exception e)
        {
            e.printStackTrace();
        }

        mLocationListener = this;
        if (mLocationManager == null)
        {
            mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        }

    }

    /**
     * Address text built by the last accepted geocode result; read by MyHandler.
     */
    private String geoAddress = "";

    @Override
    public void onLocationChanged(Location location)
    {
        if (location != null)
        {

            getInverse(location.getLatitude(), location.getLongitude());
            // Stored longitude first. For example, latitude 41.9 and longitude 12.5 become
            // "12.5,41.9".
            locationGPS = location.getLongitude() + "," + location.getLatitude();
        }
    }

    /**
     * Asks for one address for the coordinates, tagged with the current count. The answer arrives
     * later in the listener.
     */
    private void getInverse(double latitude, double longitude)
    {
        StringBuilder sbGeo = new StringBuilder();
        try
        {
            AsyncGeocoder gc = new AsyncGeocoder(this, Locale.getDefault());
            gc.setResultListener(new AsyncGeocoder.ResultListener()
            {
                @Override
                public void onResult(Object flagObj, List<Address> list)
                {
                    // Recovers the tag sent with setFlagObject, so results from older requests can
                    // be ignored.
                    int count = Integer.parseInt(String.valueOf(flagObj));
                    if (list.size() > 0)
                    { // 只处理当前这次请求的结果
                        if (FaceSubmitActivity.this.count == count)
                        {
                            StringBuilder sBuilder = new StringBuilder("");
                            for (int i = 0; i < list.size(); i++)
                            {
                                Address item = list.get(i);
                                // Every address line is appended to sBuilder. Only lines
                                // containing neither of the two listed strings go into sbGeo,
                                // joined by a full-width comma. For example, lines A, B, C where B
                                // is filtered give "A，C".
                                for (int j = 0; j <= item.getMaxAddressLineIndex(); j++)
                                {
                                    sBuilder.append(item.getAddressLine(j));
                                    if (!item.getAddressLine(j).contains("中国")
                                            && !item.getAddressLine(j).contains("陕西省"))
                                    {
                                        if (j == item.getMaxAddressLineIndex())
                                            sbGeo.append(item.getAddressLine(j));
                                        else
                                            sbGeo.append(item.getAddressLine(j)).append("，");
                                    }
                                }

                            }
                            // A matching, non-empty result stops location updates, so the address
                            // is resolved once per screen.
                            geoAddress = sbGeo.toString();

                            // 定位完成 结束掉定位
                            mLocationClient.stop();
                        }
                    }

                    // Posted even when the list is empty or the tag does not match, in which case
                    // the field is set to the previous geoAddress.
                    mLocationHandler.sendEmptyMessage(MSG_LOAD_DATA);
                }
            });
            gc.setFlagObject(count);
            gc.getFromLocation(latitude, longitude, 1);

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onProviderDisabled(String provider)
    {

    }

    @Override
    public void onProviderEnabled(String provider)
    {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras)
    {

    }

    private class MyHandler
            extends Handler
    {

        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
            case MSG_LOAD_DATA:

                et_face_submit_address.setText(geoAddress);

                break;
            }
        }

    }

    @Override
    protected void onDestroy()
    {
        // Stops location updates if the client was created, since a successful geocode may not
        // have stopped them yet.
        if (mLocationClient != null)
        {
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    /**
     * Shows the server message, then passes the compare data as JSON under "faceList" to
     * FaceCompareActivity and closes this screen.
     */
    protected void refreshSaveFaceCollect(FaceCompareBean faceCompareData)
    {

        ToastUtils.custom(faceCompareData.getMsg());

        // 跳到人像比对
        IntentUtils.startAtyWithSingleParam(FaceSubmitActivity.this, FaceCompareActivity.class, "faceList",
                new Gson().toJson(faceCompareData.getData()));

        finish();
    }
}
