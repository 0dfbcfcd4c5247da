/*
 * Runs the login screen against the test server started by AppTest, always entering through the
 * launcher's LoginActivity. Each test drives the screen with the shared helpers and then checks
 * the latest toast, the next started activity or what was stored in preferences. Accounts 100001
 * and 100003 behave differently on the server, which lets the tests cover success, a wrong
 * password and an inactive number.
 */
package com.example.bjeverboxtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.example.baselibrary.util.MD5Util;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ShareUtils;
import com.example.bjeverboxtest.activity.LoginActivity;
import com.example.bjeverboxtest.activity.SystemMaintenanceActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    @Test
    public void launcherShowsLoginAndAsksForPoliceNumber() {
        LoginActivity login = openLauncher();
        assertNotNull(login.findViewById(R.id.et_login_username));
        assertNotNull(login.findViewById(R.id.et_login_password));
        assertNotNull(login.findViewById(R.id.ch_agree));
        // Both fields are still empty here, and the toast is read right away because click() has
        // already idled the main looper.
        click(login, R.id.tv_login_submit_police);
        assertEquals("请输入警号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginReachesMainAndKeepsTheSession() {
        // The server accepts 100001/police01, and login() returns the login screen so that
        // nextStarted can wait for the screen it starts.
        LoginActivity login = login("100001", "police01");
        Intent next = nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("100001", PreferUtils.getString("JYBH", ""));
        // The password is kept as its MD5Util hash, never in plain text.
        assertEquals(MD5Util.MD5Encode("police01"), PreferUtils.getString("userpwd", ""));
        assertEquals("100001", new ShareUtils(RuntimeEnvironment.getApplication(), "DATA_POSITION").getString("JYBH"));
        // Starts MainActivity from the exact intent the login fired, so its creation runs with the
        // session just stored.
        start(MainActivity.class, next);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        login("100001", "wrong-password");
        waitForToast("警号或密码错误");
        // The default "" comes back, so a refused login stored no police number.
        assertEquals("", PreferUtils.getString("JYBH", ""));
    }

    @Test
    public void inactiveNumberIsNotLetIn() {
        LoginActivity login = login("100003", "anything");
        waitForToast("警号未激活，请激活后登录");
        // waitForToast has already idled the looper, so a null here means the refusal started no
        // screen at all.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginNeedsTheAgreementTicked() {
        LoginActivity login = openLauncher();
        type(login, R.id.et_login_username, "100001");
        type(login, R.id.et_login_password, "police01");
        // ch_agree is never clicked, so submitting with valid credentials stops at the agreement
        // prompt.
        click(login, R.id.tv_login_submit_police);
        assertEquals("请勾选 ‘我同意《示例警用版用户服务协议》'", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void maintenanceScreenShowsTheTextItIsGiven() {
        String text = "系统维护中，预计22:00恢复";
        // The screen shows whatever text arrives in the sysMaintenanceText extra.
        SystemMaintenanceActivity page = start(SystemMaintenanceActivity.class,
                new Intent().putExtra("sysMaintenanceText", text));
        TextView shown = page.findViewById(R.id.tv_sys_maintenance_context);
        assertTrue(shown.isShown());
        assertEquals(text, shown.getText().toString());
    }
}
