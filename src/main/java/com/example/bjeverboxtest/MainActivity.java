package com.example.bjeverboxtest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.constant.BaseConstant;
import com.example.baselibrary.util.EventAction;
import com.example.bjeverboxtest.fragment.BootbarSchoolFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: a bottom bar of the four tabs HOME, TRIP, SCHOOL and ME, one fragment each,
 * switched by show/hide. It closes when the user logs out (EventBus ACTION_USER_LOGIN_OUT, or the
 * "finish ui broadcast" that the gesture screen sends).
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private static final String[] TAGS = {BaseConstant.TAB_TAG_HOME, BaseConstant.TAB_TAG_TRIP,
            BaseConstant.TAB_TAG_SCHOOL, BaseConstant.TAB_TAG_ME};
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_trip, R.id.tab_school, R.id.tab_me};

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
        registerReceiver(finishReceiver, new IntentFilter("finish ui broadcast"));
    }

    @Override
    protected void findWidgets() {
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        switchTab(BaseConstant.TAB_TAG_HOME);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                switchTab(TAGS[i]);
            }
        }
    }

    /** Shows the tab's fragment (created once) and hides the one shown before. */
    public void switchTab(String tag) {
        if (tag.equals(currentTag)) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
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
        ft.commitAllowingStateLoss();
        currentTag = tag;
        for (int i = 0; i < TAGS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(TAGS[i].equals(tag));
        }
    }

    private Fragment createFragment(String tag) {
        if (BaseConstant.TAB_TAG_SCHOOL.equals(tag)) {
            return new BootbarSchoolFragment();
        }
        return new Fragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String action) {
        if (EventAction.ACTION_USER_LOGIN_OUT.equals(action)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}
