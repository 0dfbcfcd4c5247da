package com.example.bjeverboxtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ShareUtils;
import com.example.bjeverboxtest.activity.GestureEditActivity;
import com.example.bjeverboxtest.activity.GestureVerifyActivity;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
}
