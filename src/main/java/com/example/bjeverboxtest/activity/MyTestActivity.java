/*
 * Opens the activity_my_test layout and clears the text of its one TextView once it has been
 * found.
 */
package com.example.bjeverboxtest.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.baselibrary.base.BaseActivity;
import com.example.bjeverboxtest.R;

public class MyTestActivity extends BaseActivity {

    private TextView tv_my_test;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_my_test);
    }

    @Override
    protected void findWidgets() {
        tv_my_test = (TextView) findView(R.id.tv_my_test);

        // Replaces whatever text the layout gave it.
        tv_my_test.setText("");

    }
}
