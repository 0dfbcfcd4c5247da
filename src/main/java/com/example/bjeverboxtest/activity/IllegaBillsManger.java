/*
 * Hosts three document-list fragments in a ViewPager, with a RadioGroup acting as the tab bar.
 * Tapping a radio button moves the pager to its page. Selecting a page checks the matching button
 * and posts the page index as "0", "1" or "2" on EventBus under the tag "illega_bill_load_data".
 * The fragment list, mainTitles and the button-to-page mapping all rely on the same index order.
 */
package com.example.bjeverboxtest.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.baselibrary.base.BaseActivity;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.adapter.MainFragmentAdapter;
import com.example.bjeverboxtest.fragment.Illega_bills_manage_frg0;
import com.example.bjeverboxtest.fragment.Illega_bills_manage_frg1;
import com.example.bjeverboxtest.fragment.Illega_bills_manage_frg2;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 电子文书管理
 */

public class IllegaBillsManger extends BaseActivity {
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Index-aligned with fragmentList and passed to the adapter with it.
     */
    private String[] mainTitles = {"待上报", "未取证", "作废文书"};
    /**
     * Each button is wired to one page: rb_wsc to page 0, rb_wqz to 1, rb_zfws to 2;
     * onPageSelected maps back the same way.
     */
    private RadioButton rb_wqz, rb_wsc, rb_zfws;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.illega_bills_manger_main);
        initView();
    }

    @Override
    protected void findWidgets() {
    }

    private void initView() {
        initToolBar();
        // Clearing first leaves the list with exactly the three fragments added below.
        fragmentList.clear();
        fragmentList.add(new Illega_bills_manage_frg0());
        fragmentList.add(new Illega_bills_manage_frg1());
        fragmentList.add(new Illega_bills_manage_frg2());
        // Declared final so the anonymous click and page listeners can capture them.
        final ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        final RadioGroup rg_data_type = (RadioGroup) findViewById(R.id.rg_data_type);
        rb_wsc = (RadioButton) findViewById(R.id.rb_wsc);
        rb_wqz = (RadioButton) findViewById(R.id.rb_wqz);
        rb_zfws = (RadioButton) findViewById(R.id.rb_zfws);
        rb_wsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(0);
            }
        });
        rb_wqz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(1);
            }
        });
        rb_zfws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(2);
            }
        });
        viewpager.setAdapter(new MainFragmentAdapter(getSupportFragmentManager(), fragmentList, mainTitles));
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the radio group in step with swipes and tells listeners of the tag which
                // index to load; an index outside 0..2 does nothing.
                switch (position) {
                    case 0:
                        rg_data_type.check(R.id.rb_wsc);
                        EventBus.getDefault().post("0", "illega_bill_load_data");
                        break;
                    case 1:
                        EventBus.getDefault().post("1", "illega_bill_load_data");
                        rg_data_type.check(R.id.rb_wqz);
                        break;
                    case 2:
                        rg_data_type.check(R.id.rb_zfws);
                        EventBus.getDefault().post("2", "illega_bill_load_data");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Returning false leaves the touch unconsumed, so the pager still handles swipes itself.
        viewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    private void initToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar); // 获得标题栏
        toolbar.setNavigationIcon(R.drawable.back_up);//设置左侧返回图标
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the references to the fragments when the activity is destroyed.
        fragmentList.clear();
    }
}
