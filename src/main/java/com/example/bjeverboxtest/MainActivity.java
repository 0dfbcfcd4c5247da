/*
 * A tab click maps its view id to a fragment tag through their shared index, and switchTab reuses
 * a fragment it finds by tag, building one through createFragment only on the first visit.
 * onResume reads the gesture preferences each time the screen comes up and routes to the set or
 * verify screen. Both exit paths, EventBus and the broadcast receiver, are registered in onCreate
 * and unregistered in onDestroy. The result handlers cover the settings screen, the GPS check
 * after request 0, and the permission request with code 1.
 */
package com.example.bjeverboxtest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.constant.BaseConstant;
import com.example.baselibrary.util.EventAction;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.ShareUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.activity.GestureEditActivity;
import com.example.bjeverboxtest.activity.GestureVerifyActivity;
import com.example.bjeverboxtest.fragment.BootbarSchoolFragment;
import com.example.bjeverboxtest.fragment.HomeFragment_02;
import com.example.bjeverboxtest.fragment.PersonCenterFragment_;
import com.example.bjeverboxtest.fragment.TripFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: a bottom bar of the four tabs HOME, TRIP, SCHOOL and ME, one fragment each,
 * switched by show/hide. It closes when the user logs out (EventBus ACTION_USER_LOGIN_OUT, or the
 * "finish ui broadcast" that the gesture screen sends). With the gesture lock on, it asks for a
 * gesture to be set while none is (setgesture), and for the gesture on coming back from the
 * background after a login (isNeedVerfy).
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * TAGS and TAB_IDS are parallel arrays: index i pairs a tab view with its fragment tag, for
     * example tab_trip at index 1 with TAB_TAG_TRIP, so their orders must match.
     */
    private static final String[] TAGS = {BaseConstant.TAB_TAG_HOME, BaseConstant.TAB_TAG_TRIP,
            BaseConstant.TAB_TAG_SCHOOL, BaseConstant.TAB_TAG_ME};
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_trip, R.id.tab_school, R.id.tab_me};

    /**
     * Null until findWidgets makes the first switchTab call.
     */
    private String currentTag;

    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        // This receiver is registered in code, so the unregister call in onDestroy is required or
        // the receiver leaks with the activity.
        registerReceiver(finishReceiver, new IntentFilter("finish ui broadcast"));
    }

    @Override
    protected void findWidgets() {
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        // Home is the tab shown at start.
        switchTab(BaseConstant.TAB_TAG_HOME);
    }

    @Override
    public void onClick(View v) {
        // A view id that is not in TAB_IDS matches nothing and changes nothing.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                switchTab(TAGS[i]);
            }
        }
    }

    /** Shows the tab's fragment (created once) and hides the one shown before. */
    public void switchTab(String tag) {
        // Tapping the tab that is already shown starts no transaction.
        if (tag.equals(currentTag)) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Fragments are looked up by tag, so each tab keeps one instance and its state while
        // hidden.
        Fragment current = currentTag == null ? null : fm.findFragmentByTag(currentTag);
        if (current != null) {
            ft.hide(current);
        }
        Fragment target = fm.findFragmentByTag(tag);
        if (target == null) {
            ft.add(R.id.main_content, createFragment(tag), tag);
        } else {
            ft.show(target);
        }
        // commitAllowingStateLoss does not throw when called after onSaveInstanceState; the change
        // may simply be lost if the state is restored later.
        ft.commitAllowingStateLoss();
        currentTag = tag;
        // Every tab's selected flag is rewritten, so exactly one tab is highlighted: the one for
        // tag.
        for (int i = 0; i < TAGS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(TAGS[i].equals(tag));
        }
    }

    private Fragment createFragment(String tag) {
        if (BaseConstant.TAB_TAG_HOME.equals(tag)) {
            return new HomeFragment_02();
        }
        if (BaseConstant.TAB_TAG_TRIP.equals(tag)) {
            return new TripFragment();
        }
        if (BaseConstant.TAB_TAG_SCHOOL.equals(tag)) {
            return new BootbarSchoolFragment();
        }
        // Any other tag, TAB_TAG_ME included, gives the personal-center fragment.
        return new PersonCenterFragment_();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ShareUtils gesture = new ShareUtils(this, "gesture");
        // isActive is read before it is set to true, so the verify check sees the value it had
        // when the screen came up.
        boolean wasInBackground = !isActive;
        isActive = true;
        // With the gesture lock off, neither gesture screen opens.
        if (!"Y".equals(gesture.getStringOpenGesture("opengesture"))) {
            return;
        }
        // Any value other than "N", a missing one included, opens the edit screen. Verification
        // happens only once setgesture is "N", and also needs both wasInBackground and
        // isNeedVerfy.
        if (!"N".equals(gesture.getString("setgesture"))) {
            IntentUtils.startAty(this, GestureEditActivity.class);
        } else if (wasInBackground && isNeedVerfy) {
            IntentUtils.startAty(this, GestureVerifyActivity.class);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BaseConstant.RESULT_CODE_GOSETTING && resultCode == RESULT_OK) {
            // The settings screen logged out and a new login followed: that login opens its own main screen.
            finish();
        } else if (requestCode == 0 && !((LocationManager) getSystemService(LOCATION_SERVICE))
                .isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // Only a hint is shown: it appears when the result for request 0 arrives while the GPS
            // provider is off.
            ToastUtils.custom("未开启GPS，将使用网络定位");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The first denied entry shows the hint once and stops; an empty grantResults, as from a
        // cancelled request, shows nothing.
        if (requestCode == 1) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.custom("请于设置-权限管理中心，打开此应用相机、录音、定位等权限");
                    return;
                }
            }
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so finish runs there whichever thread
     * posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String action) {
        if (EventAction.ACTION_USER_LOGIN_OUT.equals(action)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The EventBus and receiver registrations are undone before super.onDestroy, mirroring
        // onCreate.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}
