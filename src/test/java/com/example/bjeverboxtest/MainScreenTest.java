/*
 * Drives the main screen's tabs after a real login through the launcher, with AppTest's test
 * server answering every request. openMain and the grid and started helpers cover the usual steps:
 * log in, click a labelled cell, and read which activity came next. Some tests first seed shared
 * state, such as gesture preferences, a stored record, the printer thread or a GPS fix, before the
 * screen opens. Others swap a server route partway through a test to see how the screen handles
 * failures.
 */
package com.example.bjeverboxtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ShareUtils;
import com.example.bjeverboxtest.activity.BleConnectActivity;
import com.example.bjeverboxtest.activity.CertifiedChooseActivity;
import com.example.bjeverboxtest.activity.EventReceiving.EventReceivingActivity;
import com.example.bjeverboxtest.activity.GestureEditActivity;
import com.example.bjeverboxtest.activity.GestureVerifyActivity;
import com.example.bjeverboxtest.activity.IndexSearchNewActivity;
import com.example.bjeverboxtest.activity.MyInfoActivity;
import com.example.bjeverboxtest.activity.PersonalSettingActivity;
import com.example.bjeverboxtest.activity.PhotographActivity;
import com.example.bjeverboxtest.activity.WeiChartActivity;
import com.example.bjeverboxtest.bean.IllegalCarEntity;
import com.example.bjeverboxtest.greendao.IllegalCarUtils;
import com.example.bjeverboxtest.myprinter.WorkService;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.talrirex.lantario.map.LantaRio;
import com.talrirex.lantario.map.MapView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

import appserver.AppServer;

/** The main screen's tabs, reached from the launcher through login. */
public class MainScreenTest extends AppTest {

    /**
     * Logs in as the certified account 100001 and creates MainActivity from the intent the login
     * screen fired.
     */
    private MainActivity openMain() {
        return start(MainActivity.class, nextStarted(login("100001", "police01")));
    }

    /** Clicks the grid cell whose label is the text. */
    private static void clickItem(View root, String text) {
        // Grid cells are the touchable ViewGroups that contain a tv_name label, and the first one
        // whose label matches the text gets the click.
        for (View v : root.getTouchables()) {
            if (v instanceof ViewGroup && v.findViewById(R.id.tv_name) != null
                    && text.equals(((TextView) v.findViewById(R.id.tv_name)).getText().toString())) {
                v.performClick();
                return;
            }
        }
        // If no label matches, the test fails loudly instead of doing nothing.
        throw new AssertionError("no grid item " + text);
    }

    /**
     * Waits up to 30 seconds through nextStarted and returns only the class name of the next
     * activity.
     */
    private static String started(Activity activity) {
        return nextStarted(activity).getComponent().getClassName();
    }

    @Test
    public void homeGridItemOpensItsScreenOnceTheServerFindsTheOfficerCertified() {
        MainActivity main = openMain();
        clickItem(main.getWindow().getDecorView(), "综合查询");
        // For 100001 the server reports the officer as certified, so the cell opens its screen
        // directly.
        assertEquals(IndexSearchNewActivity.class.getName(), started(main));
    }

    @Test
    public void homeGridSendsAnUncertifiedOfficerToCertification() {
        // 100002 is the uncertified account, so the toast appears first and then certification is
        // opened.
        MainActivity main = start(MainActivity.class, nextStarted(login("100002", "police02")));
        clickItem(main.getWindow().getDecorView(), "嫌疑车扫描");
        waitForToast("请完成实名认证！");
        assertEquals(CertifiedChooseActivity.class.getName(), started(main));
    }

    @Test
    public void homeHeaderCountsUnreadMessagesAndOldUnreportedRecordsAndShowsMyPoints() {
        IllegalCarEntity old = new IllegalCarEntity();
        old.setWfType("10390");
        // For example, a test run at 12:00 saves 08:00 the same day, because 4 * 3600 * 1000L is
        // 14,400,000 ms; the date format uses Locale.CHINA with seconds.
        old.setSaveTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() - 4 * 3600 * 1000L)));
        // Stored locally before login, so this old record is already there when the header counts
        // it.
        IllegalCarUtils.insert(old);
        MainActivity main = openMain();
        TextView badge = main.findViewById(R.id.tv_home_msg_count);
        // The badge must reach 2 with this record present, and the points must reach 356 from the
        // server's data.
        waitUntil(() -> "2".equals(badge.getText().toString()));
        TextView points = main.findViewById(R.id.tv_score);
        waitUntil(() -> "356".equals(points.getText().toString()));
    }

    @Test
    public void homePrintItemAsksToConnectThePrinterFirst() {
        // workThread is static and outlives a test, so it is disconnected to be sure no printer is
        // paired.
        WorkService.workThread.disconnect(); // no printer paired (an earlier test may have left one)
        MainActivity main = openMain();
        clickItem(main.getWindow().getDecorView(), "违停打印");
        waitForToast("请先连接打印机");
        assertEquals(BleConnectActivity.class.getName(), started(main));
    }

    @Test
    public void homeBannerItemOpensItsWebPage() {
        MainActivity main = openMain();
        // The banner's first child is the ViewPager that holds its pages.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        waitUntil(() -> pager.getChildCount() > 0);
        // The banner picture comes from the server through Glide, whose services AppTest runs
        // inline on the test thread.
        waitUntil(() -> ((ImageView) pager.getChildAt(0)).getDrawable() != null); // its picture from the server
        pager.getChildAt(0).performClick();
        Intent web = nextStarted(main);
        assertEquals(WeiChartActivity.class.getName(), web.getComponent().getClassName());
        // Both the URL and the title come from the server's banner entry.
        assertEquals("http://app.traffic.example/html/question/2000.html", web.getStringExtra("url"));
        assertEquals("执勤装备使用情况问卷", web.getStringExtra("tv_title_name"));
    }

    @Test
    public void meTabShowsTheProfileAndPointsAndOpensItsEntries() {
        MainActivity main = openMain();
        click(main, R.id.tab_me);
        TextView stars = main.findViewById(R.id.tvExperience);
        waitUntil(() -> "二星".equals(stars.getText().toString()));
        assertEquals("王建国", ((TextView) main.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("雁塔大队", ((TextView) main.findViewById(R.id.tvBMDM)).getText().toString());
        assertTrue(main.findViewById(R.id.cv_police_manager).isShown());

        click(main, R.id.cv_my_info);
        assertEquals(MyInfoActivity.class.getName(), started(main));
        click(main, R.id.iv_setting);
        // Settings opens for a result with request code 900.
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PersonalSettingActivity.class.getName(), settings.intent.getComponent().getClassName());
        assertEquals(900, settings.requestCode);
        // Returning RESULT_OK as the settings screen would after a re-login makes the main screen
        // finish.
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertTrue(main.isFinishing()); // logged out and in again: the new login opens its own main screen
    }

    @Test
    public void gestureLockOnWithoutAGestureAsksForOneOnEnteringTheMainScreen() {
        // Turns the gesture lock on before login without any saved gesture.
        new ShareUtils(RuntimeEnvironment.getApplication(), "gesture").setString("opengesture", "Y");
        MainActivity main = openMain();
        assertEquals(GestureEditActivity.class.getName(), started(main));
    }

    @Test
    public void comingBackFromTheBackgroundAsksForTheGesture() {
        ShareUtils gesture = new ShareUtils(RuntimeEnvironment.getApplication(), "gesture");
        gesture.setString("opengesture", "Y");
        // setgesture "N" together with opengesture "Y" sets up the case where coming back should
        // ask for verification.
        gesture.setString("setgesture", "N");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                nextStarted(login("100001", "police01"))).setup();
        // Pausing and stopping alone is not enough here.
        main.pause().stop();
        BaseActivity.isActive = false; // as onStop leaves it when the app is no longer in the foreground
        // Restarting now runs as a return from the background and starts GestureVerifyActivity.
        main.restart().resume();
        assertEquals(GestureVerifyActivity.class.getName(), started(main.get()));
    }

    @Test
    public void schoolTabPagesTheNewsAndKeepsAnOfflineCopy() {
        MainActivity main = openMain();
        click(main, R.id.tab_school);
        PullToRefreshRecyclerView pull = main.findViewById(R.id.school_fragment_recycler_view);
        RecyclerView list = pull.getRefreshableView();
        // The first page holds 10 items, and its content is also written to the activepolice
        // preference.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertTrue(PreferUtils.getString("activepolice", "").contains("交警提示：雨天行车注意安全"));

        // A second page adds 2 items, giving 12.
        pull.pullUpToRefresh();
        waitForToast("加载更多成功");
        assertEquals(12, list.getAdapter().getItemCount());

        List<String> pages = new CopyOnWriteArrayList<>();
        // Replaces the news route for the rest of the test: every call records its page argument
        // and is answered with a failure.
        server.route("content/queryContent", call -> {
            pages.add(call.arg("page"));
            return AppServer.fail("系统繁忙");
        });
        pull.pullUpToRefresh();
        waitForToast("系统繁忙");
        pull.pullUpToRefresh();
        waitUntil(() -> pages.size() == 2);
        // Both failed loads ask for page 3 (pages 1 and 2 already loaded), so a failure does not
        // move the page counter forward.
        assertEquals(Arrays.asList("3", "3"), pages);
    }

    @Test
    public void tripTabCentresTheMapOnTheFixAndShowsTheRoadsTrafficIndex() {
        MainActivity main = openMain();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(34.2245);
        fix.setLongitude(108.9468);
        fix.setTime(System.currentTimeMillis());
        ShadowLocationManager gps = shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The fix is set with its provider enabled before the trip tab opens.
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        click(main, R.id.tab_trip);
        // Waiting for the red event icon shows that the trip tab has finished loading.
        waitUntil(() -> main.findViewById(R.id.iv_trip_shijian_jieshou_red).isShown());

        click(main, R.id.ll_trfficrote_location);
        // A one-element array lets the render callback hand the map back out of the lambda.
        LantaRio[] map = new LantaRio[1];
        ((MapView) main.findViewById(R.id.maptrip)).addMapRenderCallback(m -> map[0] = m);
        // The latitude is compared exactly because the fix should reach the camera unchanged,
        // while the longitude below gets a 1e-9 tolerance.
        waitUntil(() -> map[0] != null && map[0].getCameraPosition().getTarget() != null
                && map[0].getCameraPosition().getTarget().getLatitude() == 34.2245);
        assertEquals(108.9468, map[0].getCameraPosition().getTarget().getLongitude(), 1e-9);

        // The same button, clicked a second time, is followed by the road's traffic index texts.
        click(main, R.id.ll_trfficrote_location);
        TextView info = main.findViewById(R.id.tv_tripfragment_info);
        waitUntil(() -> "基本畅通".equals(info.getText().toString()));
        assertEquals("3.4", ((TextView) main.findViewById(R.id.tv_tripfragment_tpi)).getText().toString());
        assertEquals("32.5", ((TextView) main.findViewById(R.id.tv_tripfragment_speed)).getText().toString());
    }

    @Test
    public void tripTabOpensTheDutyReportAndEventReceivingForACertifiedOfficer() {
        MainActivity main = openMain();
        click(main, R.id.tab_trip);
        click(main, R.id.iv_trip_gang_wei);
        // 100001 is certified, so the duty report icon opens PhotographActivity with no
        // certification detour.
        assertEquals(PhotographActivity.class.getName(), started(main));
        click(main, R.id.iv_trip_shijian_jieshou);
        assertEquals(EventReceivingActivity.class.getName(), started(main));
    }
}
