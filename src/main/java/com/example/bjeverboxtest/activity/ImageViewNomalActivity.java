/*
 * Shows one image full screen: Glide loads the "image_url" extra into the layout's ImageView, and
 * tapping the image finishes the activity.
 */
package com.example.bjeverboxtest.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.bjeverboxtest.R;

public class ImageViewNomalActivity extends Activity {
    private String url;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        //获取图片路径
        url = getIntent().getStringExtra("image_url");
        imageView = (ImageView)findViewById(R.id.imageView);

        Glide.with(this).load(url).into(imageView);
        //点击图片关闭
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
