package com.example.baselibrary.activity;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * Full-screen pictures to swipe through: extras "imgs" (the paths or URLs), "pos" (the one shown
 * first, as text) and "isLocal" ("1" local files, else URLs). A tap closes it.
 */
public class BIgImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> images = getIntent().getStringArrayListExtra("imgs");
        final boolean local = "1".equals(getIntent().getStringExtra("isLocal"));
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images == null ? 0 : images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(BIgImageActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                String path = images.get(position);
                if (local) {
                    Glide.with(BIgImageActivity.this).load(Uri.fromFile(new File(path))).into(image);
                } else {
                    Glide.with(BIgImageActivity.this).load(path).into(image);
                }
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setContentView(pager);
        try {
            pager.setCurrentItem(Integer.parseInt(getIntent().getStringExtra("pos")));
        } catch (NumberFormatException e) {
            pager.setCurrentItem(0);
        }
    }
}
