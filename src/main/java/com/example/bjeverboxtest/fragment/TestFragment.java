package com.example.bjeverboxtest.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.baselibrary.base.BaseCatcheFragment;
import com.example.bjeverboxtest.R;
import com.gyf.immersionbar.ImmersionBar;

public class TestFragment extends BaseCatcheFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void findWidgets() {
        initBar();


    }

    private void initBar() {
        Toolbar toolbar = findView(R.id.tool_bar);

        ImmersionBar.with(this)
                .titleBar(toolbar)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.tab_olor)
                .navigationBarDarkIcon(true)
                .init();
    }


}
