/*
 * A screen that shows activity_zxing with a toolbar whose navigation icon closes it. It also looks
 * up an ImageView into ivQrcode. The views are found in initComponent, while findWidgets is left
 * empty.
 */
package com.example.bjeverboxtest.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.example.baselibrary.base.BaseActivity;
import com.example.bjeverboxtest.R;

public class ZXingActivity extends BaseActivity{

    private ImageView ivQrcode;

    @Override
    protected void findWidgets()
    {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_zxing);
    }

    @Override
    protected void initComponent()
    {
        initToolbar();
        ivQrcode = (ImageView) findViewById(R.id.iv_qrcode);

    }
    private void initToolbar()
    {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        // Clicking the navigation icon calls finish, which closes only this activity.
        toolbar.setNavigationIcon(R.drawable.back_up);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }

}
