/*
 * Robolectric tests of the login screen's side paths, run against the test server inherited from
 * AppTest: account activation with an SMS code, password reset, update download over Wi-Fi, and
 * opening the user agreement. Each test starts at the launcher activity and drives screens by
 * clicking and typing through inherited helpers. It follows the intents each screen starts and
 * checks result codes, saved preferences, downloaded files, and the verification codes recorded in
 * the server's store.
 */
package com.example.bjeverboxtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.example.baselibrary.service.UpdateVersionService;
import com.example.baselibrary.util.MD5Util;
import com.example.baselibrary.util.PreferUtils;
import com.example.bjeverboxtest.activity.LoginActivity;
import com.example.bjeverboxtest.activity.RegisterActivity;
import com.example.bjeverboxtest.activity.ResetPwdActivity;
import com.example.bjeverboxtest.activity.WeiChartActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** What the login screen offers beside logging in: activate, forgot password, update check, agreement. */
public class AccountTest extends AppTest {

    /**
     * Opens the activation screen and fills in everything except the SMS code. It requests a code
     * and waits for the success toast, so that the server store holds a code before the test
     * continues.
     */
    private RegisterActivity openActivation() {
        LoginActivity login = openLauncher();
        click(login, R.id.tv_login_register);
        RegisterActivity register = start(RegisterActivity.class, nextStarted(login));
        type(register, R.id.reset_sfz, "610113199511023020");
        type(register, R.id.setphone, "13800000003");
        click(register, R.id.tv_regis_getcode);
        waitForToast("验证码发送成功，请注意查收");
        type(register, R.id.newpwd, "police03");
        type(register, R.id.againpwd, "police03");
        return register;
    }

    @Test
    public void activatedAccountCanLogIn() {
        RegisterActivity register = openActivation();
        // Activation works on account 100003; the code typed next is looked up in the server store
        // under that key.
        assertEquals("100003", ((android.widget.TextView) register.findViewById(R.id.reset_jybh)).getText().toString());
        type(register, R.id.codeedt, server.store().verifyCodes.get("100003"));
        click(register, R.id.tv_regis_submitchange);
        // Submitting finishes the activity asynchronously, so the test waits before reading its
        // result.
        waitUntil(register::isFinishing);
        // Activation hands back result code 2 with the account number as requestJybh.
        assertEquals(2, shadowOf(register).getResultCode());
        assertEquals("100003", shadowOf(register).getResultIntent().getStringExtra("requestJybh"));

        // Logging in with the newly set password leads to MainActivity.
        Intent next = nextStarted(login("100003", "police03"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void activationRefusesAWrongSmsCode() {
        RegisterActivity register = openActivation();
        // Picks a code that is certain to differ from the stored one: 111111 if the stored code is
        // 000000, otherwise 000000.
        type(register, R.id.codeedt, "000000".equals(server.store().verifyCodes.get("100003")) ? "111111" : "000000");
        click(register, R.id.tv_regis_submitchange);
        waitForToast("验证码错误");
        // A refused code leaves the activation screen open.
        assertTrue(!register.isFinishing());
    }

    @Test
    public void forgottenPasswordIsReplacedAndTheUserLoggedOut() {
        LoginActivity login = openLauncher();
        click(login, R.id.tv_login_forget);
        // The forgot link passes its title as an extra, and ResetPwdActivity is started with that
        // same intent.
        Intent intent = nextStarted(login);
        assertEquals("忘记密码", intent.getStringExtra("title"));
        ResetPwdActivity reset = start(ResetPwdActivity.class, intent);
        type(reset, R.id.reset_jybh, "100002");
        type(reset, R.id.setphone, "13800000002");
        click(reset, R.id.tv_getcode);
        waitForToast("验证码发送成功，请注意查收");
        type(reset, R.id.codeedt, server.store().verifyCodes.get("100002"));
        type(reset, R.id.newpwd, "newpass2");
        type(reset, R.id.againpwd, "newpass2");
        click(reset, R.id.submitchange);
        // A successful reset returns to the login screen and sets nameAuthentication to "f", which
        // logs the user out.
        Intent back = nextStarted(reset);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("f", PreferUtils.getString("nameAuthentication", ""));

        // The old password must be refused before the new one is accepted, which shows the server
        // replaced it.
        login("100002", "police02");
        waitForToast("警号或密码错误");
        Intent main = nextStarted(login("100002", "newpass2"));
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void newVersionOnWifiIsOfferedAndDownloaded() throws Exception {
        // Makes Wi-Fi the active, connected network, the condition under which this test expects
        // the update offer on launch.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        LoginActivity login = openLauncher();
        // The update check finishes after launch, so the test waits for its dialog to appear.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_update_id_ok).performClick();
        Intent service = nextStartedService();
        assertEquals(UpdateVersionService.class.getName(), service.getComponent().getClassName());
        // Confirming the update stores the download URL, which ends in the server's file path.
        assertTrue(PreferUtils.getString("apkDownloadurl", "").endsWith("/files/demo-app.apk"));

        // The started service is driven by hand: it is created and then given one start command
        // with start id 1.
        ServiceController<UpdateVersionService> update = Robolectric.buildService(UpdateVersionService.class, service).create().startCommand(0, 1);
        File apk = new File(Environment.getExternalStorageDirectory(), "updateVersion/demo-app.apk");
        // The download is complete once the file on external storage has as many bytes as the
        // server holds for it.
        waitUntil(() -> apk.length() == server.store().files.get("demo-app.apk").length);
        // Done, the service stops itself; its "download complete" notice stays.
        waitUntil(() -> shadowOf(update.get()).isStoppedBySelf());
        update.destroy();
        assertNotNull(shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0));
    }

    @Test
    public void agreementOpensInTheWebPage() {
        LoginActivity login = openLauncher();
        click(login, R.id.tv_service_agreement);
        Intent intent = nextStarted(login);
        WeiChartActivity page = start(WeiChartActivity.class, intent);
        assertEquals("用户协议", ((android.widget.TextView) page.findViewById(R.id.tv_title_name)).getText().toString());
        // The agreement page loads its fixed address into the web view.
        com.tencent.smtt.sdk.WebView web = page.findViewById(R.id.webview);
        assertEquals("http://app.traffic.example/html/008/1587698562633.html", web.getUrl());
    }
}
