/*
 * Reads the picture list, start index and local flag from the intent. It then gives a ViewPager an
 * adapter that makes one ImageView per page and loads it with Glide, from a File when local and
 * from the string otherwise. A page-change listener keeps the "n/total" counter in step, and a tap
 * on any picture finishes the activity.
 */
package com.example.baselibrary.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.baselibrary.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Full-screen pager over pictures. Extras: "imgs" (ArrayList of paths or URLs), "pos" (the index
 * shown first, as text) and "isLocal" ("1" when the paths are local files). A tap closes it.
 */
public class BIgImageActivity extends Activity {

    private ArrayList<String> imgs;
    private boolean isLocal;
    private TextView index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image);
        imgs = getIntent().getStringArrayListExtra("imgs");
        // A missing list is treated as empty, so the pager's count is 0.
        if (imgs == null) {
            imgs = new ArrayList<>();
        }
        isLocal = "1".equals(getIntent().getStringExtra("isLocal"));
        int pos = 0;
        try {
            // A missing "pos" reaches parseInt as null, which also throws NumberFormatException,
            // so it falls back to 0 like bad text does.
            pos = Integer.parseInt(getIntent().getStringExtra("pos"));
        } catch (NumberFormatException e) {
            pos = 0;
        }
        index = (TextView) findViewById(R.id.tv_big_image_index);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_big_image);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgs.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself, so identity is the match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(BIgImageActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                String img = imgs.get(position);
                if (isLocal) {
                    Glide.with(BIgImageActivity.this).load(new File(img)).into(image);
                } else {
                    Glide.with(BIgImageActivity.this).load(img).into(image);
                }
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page view that the pager no longer keeps.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Clamps into the list: "7" with 5 pictures shows index 4. With no pictures, the min gives
        // -1 and the max lifts it to 0.
        pos = Math.max(0, Math.min(pos, imgs.size() - 1));
        pager.setCurrentItem(pos);
        // Sets the counter directly, so the first page does not rely on the page-change listener.
        showIndex(pos);
    }

    private void showIndex(int position) {
        // The counter is 1-based: position 2 of 5 shows "3/5".
        index.setText((position + 1) + "/" + imgs.size());
    }
}
