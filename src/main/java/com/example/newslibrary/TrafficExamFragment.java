/*
 * An exam screen fragment that only inflates its layout. A single instance is reused through a
 * lazily filled static field.
 */
package com.example.newslibrary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.baselibrary.base.BaseFragment;

/**
 * 考试
 */
public class TrafficExamFragment extends BaseFragment {
    private static TrafficExamFragment mTrafficExamFragment;

    /**
     * Creates the fragment on the first call and returns that same object on every later call.
     */
    public static TrafficExamFragment getInstance() {
        if (null == mTrafficExamFragment) {
            mTrafficExamFragment = new TrafficExamFragment();
        }
        return mTrafficExamFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_traffic_exam, container, false);
    }

    @Override
    protected void findWidgets() {

    }
}
