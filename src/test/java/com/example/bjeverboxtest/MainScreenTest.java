package com.example.bjeverboxtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ShareUtils;
import com.example.bjeverboxtest.activity.GestureEditActivity;
import com.example.bjeverboxtest.activity.GestureVerifyActivity;
import com.example.bjeverboxtest.activity.EventReceiving.EventReceivingActivity;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.talrirex.lantario.map.LantaRio;
import com.talrirex.lantario.map.MapView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

/** The main screen's tabs, reached from the launcher through login. */
public class MainScreenTest extends AppTest {

    private MainActivity openMain() {
        return start(MainActivity.class, nextStarted(login("100001", "police01")));
    }

    private static String started(Activity activity) {
        return nextStarted(activity).getComponent().getClassName();
    }

    @Test
    public void gestureLockOnWithoutAGestureAsksForOneOnEnteringTheMainScreen() {
        new ShareUtils(RuntimeEnvironment.getApplication(), "gesture").setString("opengesture", "Y");
        MainActivity main = openMain();
        assertEquals(GestureEditActivity.class.getName(), started(main));
    }

    @Test
    public void comingBackFromTheBackgroundAsksForTheGesture() {
        ShareUtils gesture = new ShareUtils(RuntimeEnvironment.getApplication(), "gesture");
        gesture.setString("opengesture", "Y");
        gesture.setString("setgesture", "N");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                nextStarted(login("100001", "police01"))).setup();
        main.pause().stop();
        BaseActivity.isActive = false; // as onStop leaves it when the app is no longer in the foreground
        main.restart().resume();
        assertEquals(GestureVerifyActivity.class.getName(), started(main.get()));
    }

    @Test
    public void schoolTabPagesTheNewsAndKeepsAnOfflineCopy() {
        MainActivity main = openMain();
        click(main, R.id.tab_school);
        PullToRefreshRecyclerView pull = main.findViewById(R.id.school_fragment_recycler_view);
        RecyclerView list = pull.getRefreshableView();
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertTrue(PreferUtils.getString("activepolice", "").contains("交警提示：雨天行车注意安全"));

        pull.pullUpToRefresh();
        waitForToast("加载更多成功");
        assertEquals(12, list.getAdapter().getItemCount());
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
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        click(main, R.id.tab_trip);
        waitUntil(() -> main.findViewById(R.id.iv_trip_shijian_jieshou_red).isShown());

        click(main, R.id.ll_trfficrote_location);
        LantaRio[] map = new LantaRio[1];
        ((MapView) main.findViewById(R.id.maptrip)).addMapRenderCallback(m -> map[0] = m);
        waitUntil(() -> map[0] != null && map[0].getCameraPosition().getTarget() != null
                && map[0].getCameraPosition().getTarget().getLatitude() == 34.2245);
        assertEquals(108.9468, map[0].getCameraPosition().getTarget().getLongitude(), 1e-9);

        click(main, R.id.ll_trfficrote_location);
        TextView info = main.findViewById(R.id.tv_tripfragment_info);
        waitUntil(() -> "基本畅通".equals(info.getText().toString()));
        assertEquals("3.4", ((TextView) main.findViewById(R.id.tv_tripfragment_tpi)).getText().toString());
        assertEquals("32.5", ((TextView) main.findViewById(R.id.tv_tripfragment_speed)).getText().toString());
    }

    @Test
    public void tripTabOpensEventReceivingForACertifiedOfficer() {
        MainActivity main = openMain();
        click(main, R.id.tab_trip);
        click(main, R.id.iv_trip_shijian_jieshou);
        assertEquals(EventReceivingActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
