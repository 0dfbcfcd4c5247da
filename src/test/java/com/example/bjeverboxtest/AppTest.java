package com.example.bjeverboxtest;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.example.baselibrary.base.BaseApplication;
import com.example.baselibrary.service.RestartService;
import com.example.bjeverboxtest.activity.LoginActivity;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.ExecutorService;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app's tests: the server stand-in on a free port with app.server pointing at it, and
 * the steps a user takes (open the launcher, type, click, log in).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected AppServer server;

    /** The user has granted what the app asks for at start. */
    @Before
    public void startServer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_NOTIFICATION_POLICY);
        server = AppServer.start(0);
        System.setProperty("app.server", server.url());
        // Images load on the test's thread, so none is still on its way when the test ends.
        if (!Glide.isSetup()) {
            ExecutorService inline = MoreExecutors.newDirectExecutorService();
            Glide.setup(new GlideBuilder(RuntimeEnvironment.getApplication()).setDiskCacheService(inline)
                    .setResizeService(inline));
        }
    }

    /** Replies still on their way are cancelled, so none runs the app's code while the next test starts. */
    @After
    public void stopServer() {
        RequestQueue queue = BaseApplication.getInstance().getRequestQueue();
        queue.cancelAll(request -> true);
        queue.stop();
        server.stop();
        System.clearProperty("app.server");
    }

    /** Idles the main looper until the condition holds, for at most 30 seconds. */
    protected static void waitUntil(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next activity the given one started, as an Intent (waits for it). */
    protected static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The next service started, past RestartService and RestartServiceOther that the app starts at launch. */
    protected static Intent nextStartedService() {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (next != null && next.getComponent().getClassName().startsWith(RestartService.class.getName()));
        return next;
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The launcher's activity, as the home screen opens it. */
    protected static LoginActivity openLauncher() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(LoginActivity.class, intent);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in from the launcher's login screen; returns the login screen once MainActivity is started. */
    protected static LoginActivity login(String jybh, String password) {
        LoginActivity login = openLauncher();
        type(login, R.id.et_login_username, jybh);
        type(login, R.id.et_login_password, password);
        click(login, R.id.ch_agree);
        click(login, R.id.tv_login_submit_police);
        return login;
    }
}
