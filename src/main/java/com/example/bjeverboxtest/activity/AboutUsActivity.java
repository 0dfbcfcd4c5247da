/*
 * Shows the app's installed version name on an about screen: the layout is set in onCreate, and
 * once widgets are looked up the version name is read from the package manager and written into
 * the text view.
 */
package com.example.bjeverboxtest.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.example.baselibrary.base.BaseActivity;
import com.example.bjeverboxtest.R;

/**
 * 关于我们界面
 */

public class AboutUsActivity extends BaseActivity {

    private TextView tv_version;


    @Override protected void findWidgets() {
        tv_version = (TextView) findView(R.id.tv_version);
        // Must follow the lookup above, because getVersion writes into tv_version.
        getVersion();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_personal_aboutus);
    }

    //获取版本号信息
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            tv_version.setText(version);
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the text view is left unchanged; only the caller receives this message.
            return "版本信息获取异常！";
        }

    }
}
