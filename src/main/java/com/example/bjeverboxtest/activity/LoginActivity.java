/*
 * Runs the police-number login screen. findWidgets binds the fields and the agreement checkbox,
 * and initComponent asks for runtime permissions and checks for an app update. A submit click runs
 * login(), which validates the input and sends the request through ProxyUtils. refreshPoliceLogin
 * takes the parsed LoginBean, writes the profile to PreferUtils and to a "DATA_POSITION"
 * ShareUtils store, then opens MainActivity and finishes. It reads the password field again, so
 * that field must still hold the submitted value. The Back key is intercepted, so only two presses
 * within two seconds end the app.
 */
package com.example.bjeverboxtest.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.bean.StartShowBean;
import com.example.baselibrary.bean.VersionInfoBean;
import com.example.baselibrary.service.UpdateVersionService;
import com.example.baselibrary.util.DeviceUtils;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.MD5Util;
import com.example.baselibrary.util.ParamUtils;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ShareUtils;
import com.example.baselibrary.util.StringUtils;
import com.example.baselibrary.util.SystemUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.baselibrary.util.UpdateVersionUtil;
import com.example.bjeverboxtest.MainActivity;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.LoginBean;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    public static boolean isLogin = true;

    private TextView tv_login_register;
    private TextView loginBtn;
    private TextView tv_login_forget;
    private EditText userName;
    private EditText userPwd;
    /**
     * Request code for the whole permission bundle in requestPermission, not only the camera.
     */
    public static int TAKE_PHOTO_REQUEST_CODE = 1;
    private Context context;
    /**
     * Raw device id captured in login(); refreshPoliceLogin stores its MD5, so login() must have
     * run first.
     */
    private String deviveId;
    private StartShowBean.StartShow startShow;
    /**
     * Time of the last Back press that showed the exit hint; starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;
    private AppCompatCheckBox chAgree;
    private TextView tvServiceAgreement;
    /**
     * Whether the status-2 update dialog can be dismissed; it is set again from ISFORCE on each
     * check and kept as it was if ISFORCE is anything other than empty, Y or N.
     */
    private boolean isCancelableFlag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_login);
        // Kept so anonymous listeners, Toast and ShareUtils get the activity as their context.
        context = this;
    }

    @Override
    protected void findWidgets() {
        try{
            userName = (EditText) findView(R.id.et_login_username);
            userPwd = (EditText) findView(R.id.et_login_password);

            loginBtn = (TextView) findView(R.id.tv_login_submit_police);
            tv_login_forget = (TextView) findView(R.id.tv_login_forget);
            tv_login_register = (TextView) findView(R.id.tv_login_register);


            loginBtn.setOnClickListener(this);
            tv_login_forget.setOnClickListener(this);
            tv_login_register.setOnClickListener(this);

            // Optional serialized extra under "object"; it is null when the launching Intent did
            // not supply it.
            startShow = (StartShowBean.StartShow) getIntent().getSerializableExtra("object");

            String string = PreferUtils.getString("strLoginUser", "");

            // The police number saved by the last login() is prefilled, and when one exists focus
            // goes straight to the password field.
            if (!TextUtils.isEmpty(string))
                userPwd.requestFocus();
            // Receives the empty default when nothing was saved, leaving the field blank.
            userName.setText(string);

            tvServiceAgreement = (TextView)findViewById(R.id.tv_service_agreement);
            tvServiceAgreement.setOnClickListener(this);

            chAgree = (AppCompatCheckBox) findViewById(R.id.ch_agree);
            // The checkbox only changes the login button's background; the button stays clickable,
            // and login() enforces the agreement itself.
            chAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked)loginBtn.setBackgroundResource(R.drawable.shape_btn_bg_blue);
                    else loginBtn.setBackgroundResource(R.drawable.shape_btn_bg_8d8d8d);

                }
            });

        }catch (Exception e){
            // Exceptions while binding views are printed and swallowed, so the screen still opens.
            e.printStackTrace();
        }
    }

    @Override
    protected void initComponent() {
        super.initComponent();

        requestPermission();//请求必要的权限
        checkUpdateVersion();//检查更新
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_login_submit_police:
                    login();
                break;

            case R.id.tv_login_forget:

                // Opens ResetPwdActivity with the reset title string passed as its "title" extra.
                IntentUtils.startAtyWithSingleParam(
                        context,
                        ResetPwdActivity.class,
                        "title",
                        getResources().getString(R.string.reset_change));
              break;

            case R.id.tv_service_agreement:
                gotoServiceAgreement();
                break;

            case R.id.tv_login_register:

               // Request code 1 pairs with onActivityResult, which takes back the registered
               // police number when the result code is 2.
               IntentUtils.startAtyForResult(this, RegisterActivity.class, 1);

                break;

            default:
                break;
        }

    }

    private void gotoServiceAgreement() {
        IntentUtils.startAtyWithParams(this, WeiChartActivity.class, ParamUtils.build().put("url", "http://app.traffic.example/html/008/1587698562633.html")
                .put("tv_title_name", "用户协议").put("isShare", "0").create());
    }

    /**
     * Makes the login button half-transparent and unclickable; enable() restores full opacity and
     * clicks.
     */
    private void disable() {
        loginBtn.setAlpha(0.5f);
        loginBtn.setClickable(false);
    }

    private void enable() {
        loginBtn.setAlpha(1.0f);
        loginBtn.setClickable(true);
    }

    /**
     * Checks the number, then the password, then the agreement, showing a toast and stopping at
     * the first one that fails.
     */
    private void login() {
        String jybh = userName.getText().toString().trim();
        String psd= userPwd.getText().toString().trim();
        if (StringUtils.isEmpty(jybh)){
            ToastUtils.custom("请输入警号");
            return;
        }
        if (StringUtils.isEmpty(psd)){
            ToastUtils.custom("请输入密码");
            return;
        }
        if (!chAgree.isChecked()) {
            ToastUtils.custom("请勾选 ‘我同意《示例警用版用户服务协议》'");
            return;
        }

        // Saved before the device check, so the number is prefilled next time even if this attempt
        // stops below.
        PreferUtils.put("strLoginUser", jybh);
        deviveId = DeviceUtils.getDeviceId(this);
        // Without a device id the request is not sent; the toast points the user to the
        // phone-state permission.
        if (TextUtils.isEmpty(deviveId)) {
            ToastUtils.custom("请于设置-权限管理中心，打开手机信息状态权限，以便您能享受到我们更好的服务");
            return;
        }

        JPushInterface.getRegistrationID(this);
        // Sends the number, the MD5 of the trimmed password, the push registration id, an empty
        // string, the MD5 of the device id, the device model, the OS version and the app version
        // name; nothing is returned to this method.
        ProxyUtils.getHttpProxy().policeLoginNew(this, jybh,MD5Util.MD5Encode(userPwd.getText().toString().trim()), JPushInterface.getRegistrationID(this),"",MD5Util.MD5Encode(deviveId), SystemUtils.getSystemModel(),SystemUtils.getSystemVersion(),SystemUtils.getVersionName(this));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected void refreshPoliceLogin(LoginBean bean) {
        // JHJHZT "0" stops the login before anything is stored.
        if (bean.getData().getJHJHZT().equals("0")) {
            ToastUtils.custom("警号未激活，请激活后登录");
            return;
        }

        // The business-auth array is stored in its Arrays.toString form, e.g. {"a","b"} becomes
        // "[a, b]".
        PreferUtils.put("homeIcon", Arrays.toString(bean.getBusinessAuth()));
        PreferUtils.put("regax", "");

        PreferUtils.put("userId", bean.getData().getUSERID());
        PreferUtils.put("SSMM", bean.getData().getSSMM());
        PreferUtils.put("RegistrationID", JPushInterface.getRegistrationID(this));
        PreferUtils.put("isBind", bean.getData().getISBIND());
        PreferUtils.put("nameAuthentication", bean.getData().getISCERTIFICATION());
        PreferUtils.put("openid", bean.getData().getOPENID());
        PreferUtils.put("userName", bean.getData().getXM());
        PreferUtils.put("JYBH", bean.getData().getJYBH());
        // Reads the password field again, so it must still hold the value login() sent.
        PreferUtils.put("userpwd", MD5Util.MD5Encode(userPwd.getText().toString().trim()));
        PreferUtils.put("XM", bean.getData().getXM());
        PreferUtils.put("loginFrom", "Phone");
        PreferUtils.put("login", true);
        // The same MD5 of the device id that went out in the login request.
        PreferUtils.put("deviveId", MD5Util.MD5Encode(deviveId));
        PreferUtils.put("DMSM1", bean.getData().getDMSM1());
        PreferUtils.put("XH", bean.getData().getXH());
        PreferUtils.put("PHONE", bean.getData().getPHONE());
        PreferUtils.put("resetLogin", "0");
        PreferUtils.put("isFirstIllegalDialog", "0");
        PreferUtils.put("GLLX", bean.getData().getGLLX());
        PreferUtils.put("IS_CAN_SHOOT", bean.getData().getIS_CAN_SHOOT());
        PreferUtils.put("SFZMHM", bean.getData().getSFZMHM());//身份证号
        PreferUtils.put("TXURL", bean.getData().getTXURL());//头像
        PreferUtils.put("CSRQ", bean.getData().getCSRQ());//出生日期

        // A second store holds a subset of the profile plus the login time in milliseconds.
        ShareUtils sh = new ShareUtils(context,"DATA_POSITION");
        sh.setString("JYBH", bean.getData().getJYBH());
        sh.setString("JYLX", bean.getData().getJYLX());
        sh.setString("SFZMHM", bean.getData().getSFZMHM());
        sh.setString("GPSLC", bean.getData().getGPSLC());
        sh.setString("ROW_ID", bean.getData().getROW_ID());
        sh.setString("XH", bean.getData().getXH());
        sh.setString("GPS", bean.getData().getGPS());
        sh.setString("DMSM1", bean.getData().getDMSM1());
        sh.setString("BMDM", bean.getData().getBMDM());
        sh.setString("DMZ", bean.getData().getDMZ());
        sh.setString("XM", bean.getData().getXM());
        sh.setString("GLLX", bean.getData().getGLLX());
        sh.setString("IS_CAN_SHOOT", bean.getData().getIS_CAN_SHOOT());
        sh.setString("LoginTime", System.currentTimeMillis() + "");
        // JYBH is read back to confirm the write. If it is empty, because the write failed or the
        // server sent none, login stops here, and the PreferUtils values written above stay in
        // place.
        if (StringUtils.isEmpty(sh.getString("JYBH"))) {
            ToastUtils.custom("登录失败，请开启应用写入权限后，重新登录");
            return;
        }
        // The whole response is serialized with fastjson under "login".
        sh.setString("login", JSON.toJSONString(bean));

        String result = "";
        List<LoginBean.Duty> zbInfo = bean.getZBInfo();
        // Each duty date goes to dutyDate0, dutyDate1 and so on, and every duty string gets a
        // trailing colon, so duties A and B give "A:B:". A null or empty list writes nothing, and
        // keys from earlier logins stay as they were.
        if (zbInfo != null && zbInfo.size() > 0) {
            for (int i = 0; i < zbInfo.size(); i++) {
                LoginBean.Duty duty = zbInfo.get(i);
                sh.setString("dutyDate" + i, duty.getGZRQ());
                result = result + duty.getDutysString() + ":";
            }
            sh.setString("dutyDateTimes", result);
        }
        ToastUtils.custom("登录成功!");
        BaseActivity.isNeedVerfy = true;

        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        PreferUtils.put("socketType", "login");
        startActivity(intent);
        // Finishing removes the login screen, so Back from MainActivity does not return here.
        finish();
    }

    @Override
    protected void showErrorMessage(Integer errorCode, String message, String detail) {
        // Only the message is shown; errorCode and detail are ignored.
        ToastUtils.custom(message);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed on both down and up, so the default finish never runs. Only the first
        // down event, with repeat count 0, counts toward exiting, so holding the key does not
        // exit.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getRepeatCount() == 0) {
                    exitApp();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void exitApp() {
        // Presses at 0 ms and 1500 ms exit. Presses at 0 ms and 2500 ms only show the hint again
        // and restart the two-second window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();

        } else {
            // Lets the analytics SDK save its data before the application is torn down.
            MobclickAgent.onKillProcess(this);
            getApplication().onTerminate();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 注册页返回的警号
        if (resultCode == 2 && requestCode == 1) {
            // Expects the register screen to return an Intent carrying "requestJybh" with result
            // code 2.
            String requestJybh = data.getStringExtra("requestJybh");
            userPwd.requestFocus();
            userName.setText(requestJybh);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void checkUpdateVersion() {
        // Status 4 shows a dialog whose buttons only dismiss it. Status 2 shows a download dialog
        // that follows ISFORCE. Any other status shows nothing.
        UpdateVersionUtil.checkVersion(this, new UpdateVersionUtil.UpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, final VersionInfoBean.VersionInfo versionInfo) {
                if (updateStatus == 4) {
                    UpdateVersionUtil.showDialog(LoginActivity.this, versionInfo, new UpdateVersionUtil.OnVersionClickInterface() {
                        @Override
                        public void btnClick(Dialog dialog, File file) {
                            dialog.dismiss();
                        }

                        @Override
                        public void cancelClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }, true);
                } else if (updateStatus == 2) {
                    // ISFORCE 为 "Y" 时强制更新，弹框不可取消
                    if (TextUtils.isEmpty(versionInfo.getISFORCE())) {
                        isCancelableFlag = true;
                    } else if (versionInfo.getISFORCE().equals("Y")) {
                        isCancelableFlag = false;
                    } else if (versionInfo.getISFORCE().equals("N")) {
                        isCancelableFlag = true;
                    }
                    UpdateVersionUtil.showDialog(LoginActivity.this, versionInfo, new UpdateVersionUtil.OnVersionClickInterface() {
                        @Override
                        public void btnClick(Dialog dialog, File file) {
                            // An old download named xajj-app.apk is removed, and the download URL
                            // is put in preferences just before UpdateVersionService starts.
                            if (file.exists() && file.getName().equals("xajj-app.apk")) {
                                file.delete();
                            }
                            Intent intent = new Intent(LoginActivity.this, UpdateVersionService.class);
                            PreferUtils.put("apkDownloadurl", versionInfo.getXZLJ());
                            startService(intent);

                        }

                        @Override
                        public void cancelClick(Dialog dialog) {
                            // When ISFORCE is "Y", Cancel leaves the dialog open.
                            if (!"Y".equals(versionInfo.getISFORCE())) {
                                dialog.dismiss();
                            }
                        }
                    }, isCancelableFlag);

                }

            }
        });
    }

    /**
     * 请求运行所需的权限
     */
    private void requestPermission() {
        // If any one of the six permissions is missing, all six are requested in one call. The
        // result reaches onRequestPermissionsResult, which only forwards it to the base class.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NOTIFICATION_POLICY) != PackageManager.PERMISSION_GRANTED
                ) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_NOTIFICATION_POLICY
            }, TAKE_PHOTO_REQUEST_CODE);
        }
    }
}
