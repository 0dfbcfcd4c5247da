/*
 * Full-screen, swipeable image viewer. onCreate reads image paths from the "setimage" extra and
 * the start index from the "position" extra. It then sets up the toolbar and the counter and
 * attaches MyAdapter, which creates one zoomable PhotoView per page and loads it with Glide. One
 * shared progress dialog is shown when a page starts loading and dismissed when any load succeeds
 * or fails. A page listener keeps the current/total counter and the position field in step with
 * the visible page.
 */
package com.example.bjeverboxtest.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.example.baselibrary.base.BaseActivity;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.EventReceiving.view.HackyViewPager;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewActivity extends BaseActivity {
    private HackyViewPager hackyViewPager;
    private TextView idCount;
    private TextView idTotal;
    /**
     * Replaced in onCreate by the passed list; the adapter and the counter read it, so the extra
     * must be present.
     */
    private ArrayList<String> mListImage = new ArrayList<>();  // 放大的图片路劲list
    /**
     * Zero-based index of the visible image; the counter shows it plus one.
     */
    private int position;

    // 管理数据加载
    private ProgressDialog dialog;
    /**
     * Activity context kept for the Glide requests made inside the adapter.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout directly instead of through the base class; views are bound in initView,
        // so findWidgets stays empty.
        setContentView(R.layout.activity_photoview);

        context = this;
        // 接收传值
        Intent intent = getIntent();
        mListImage = intent.getStringArrayListExtra("setimage");
        // The index arrives as a decimal string: "2" opens the third image and the counter shows
        // 3. A non-numeric value throws NumberFormatException.
        position = Integer.valueOf(intent.getStringExtra("position"));

        // 设置标题栏的样式
        initToolbar();
        initView();
        // 填充图片
        setImage();
    }

    @Override
    protected void findWidgets() {

    }

    // 设置标题栏的样式
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        // 设置返回键图标
        toolbar.setNavigationIcon(R.drawable.main_9);
        // 设置返回键的监听
        toolbar.setNavigationOnClickListener(view -> finish());
        // 沉浸式标题栏
        ImmersionBar.with(this).titleBar(toolbar).statusBarDarkFont(false).init();
    }

    // 收敛List
    private void initView() {
        idCount = (TextView) findViewById(R.id.id_Count);
        idTotal = (TextView) findViewById(R.id.id_Total);
        hackyViewPager = (HackyViewPager) findViewById(R.id.id_HackyViewPager);
        // One-based page number against the list size; for example, position 0 of 4 images shows 1
        // and 4.
        idCount.setText(String.valueOf(position + 1));
        idTotal.setText(String.valueOf(mListImage.size()));
    }

    // 放大显示图片
    private void setImage() {
        hackyViewPager.setAdapter(new MyAdapter());
        // Must follow setAdapter so the pager has pages to move to.
        hackyViewPager.setCurrentItem(position);  // 点击的页码
        // 设置监听
        hackyViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // The parameter shadows the field, so the outer field is assigned explicitly.
                PhotoViewActivity.this.position = position;
                // 会在滚到整个页面后执行此处，滚动的过程中不会被执行
                idCount.setText(String.valueOf(position + 1));

                // Walks the pager's current child views and attaches a PhotoViewAttacher to each
                // PhotoView. Exceptions are printed and the loop moves on to the next child.
                final int childCount = hackyViewPager.getChildCount();
                for (int i = 0; i < childCount; ++i) {
                    View v = hackyViewPager.getChildAt(i);
                    if (null != v) {
                        try {
                            if (v instanceof PhotoView) {
                                PhotoView pv = (PhotoView) v;
                                new PhotoViewAttacher(pv);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }

    private void setstartloding() {
        // While a dialog is showing, later loads reuse it rather than stacking another. The pager
        // also creates neighbour pages, so the first load to finish dismisses the dialog for all
        // of them.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new ProgressDialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("正在加载...");
        dialog.show();
    }

    private void setstoploding() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mListImage.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            // Each page gets a new PhotoView added at wrap-content size. It is returned as the
            // page key, which isViewFromObject compares by identity.
            PhotoView mPhotoView = new PhotoView(container.getContext());
            container.addView(mPhotoView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setstartloding();
            // Source data is cached on disk. A failed load shows the default image and, like a
            // successful one, closes the loading dialog.
            Glide.with(context).load(mListImage.get(position)).error(R.drawable.default_image).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(mPhotoView) {
                @Override
                public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                    super.onResourceReady(drawable, anim);
                    setstoploding();
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    setstoploding();
                }
            });
            return mPhotoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem returned for this position.
            container.removeView((View) object);
        }
    }

}
