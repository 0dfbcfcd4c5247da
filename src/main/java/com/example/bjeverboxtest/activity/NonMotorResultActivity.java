/*
 * Shows the violation records and the per-violation-type counts for one non-motor vehicle query,
 * both passed in as JSON strings through the launching Intent. initComponent parses them with Gson
 * into two lists that back two ListViews through inner adapters. onStart measures one count row
 * and sizes the count list to one row, or to a collapsed two rows behind an expand/collapse
 * toggle. The toggle, and the main list coming to rest after a scroll, change the count list's
 * height by mutating one shared LayoutParams object. A remote display setting decides whether a
 * title-bar button appears; that button, or a stored preference, opens a web page for the tricycle
 * id from the Intent.
 */
package com.example.bjeverboxtest.activity;

import com.example.baselibrary.http.ServerAddress;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.baselibrary.UI.XListView;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ScreenUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.ConfigDataBean;
import com.example.bjeverboxtest.bean.NonMotorResultBean;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class NonMotorResultActivity extends BaseActivity {

    private ListView lv_nonmotor_result_list;
    private Gson gson = new Gson();
    /**
     * Violation records shown in the main list; parsed in initComponent and read by
     * NonMotorResultAdapter, so it must be set before any row is drawn.
     */
    private List<NonMotorResultBean.DataBean.IllegalInfoListBean> jsonList;
    /**
     * Per-type violation counts behind the count list; onStart reads element 0, so this list must
     * not be empty when the activity starts.
     */
    private List<NonMotorResultBean.DataBean.IllegalCountListBean> jsonCountList;
    private ListView lv_nonmotor_result_countlist;
    private NonMotorResultAdapter nonMotorResultAdapter = new NonMotorResultAdapter();
    private NonMotorResultCountAdapter nonMotorResultCountAdapter = new NonMotorResultCountAdapter();
    private LinearLayout ll_nonmotor_result_pack;
    private ImageView iv_nonmotor_result_pack;
    private TextView tv_nonmotor_result_pack;
    /**
     * True while the count list is expanded to show every entry, false while it is collapsed to
     * two rows.
     */
    private boolean isPack = false;
    /**
     * The count list's own LayoutParams object; every height change edits it and passes it back
     * through setLayoutParams so the list is laid out again.
     */
    private ViewGroup.LayoutParams layoutParams;
    /**
     * Pixel height of one count row, measured in onStart and multiplied by a row count to size the
     * count list.
     */
    private int countItemHeight;
    private int lastVisibleItemPosition = 0;
    private TextView tv_ac_right;
    private RelativeLayout rl_rxcj_comint_title;
    /**
     * Tricycle id appended as a query parameter to the web page opened from the title button or
     * the popup; replaced by the Intent extra in initComponent.
     */
    String tricycleinfoID = "";
    private PopupWindow mPopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_non_motor_result);
        // The count list view must already be assigned at this point, otherwise getLayoutParams
        // would be called on null.
        layoutParams = lv_nonmotor_result_countlist.getLayoutParams();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Builds a throwaway row for position 0 only to learn how tall one count row is; this
        // needs jsonCountList to hold at least one entry.
        View convertView1 = nonMotorResultCountAdapter.getView(0, null, lv_nonmotor_result_countlist);
        // Passing 0 for both specs means UNSPECIFIED, so the row reports its natural height
        // without a parent constraint.
        convertView1.measure(0, 0);
        countItemHeight = convertView1.getMeasuredHeight();//获取测量高度
        // With a single count entry the list is fixed to one row and the toggle is hidden, as
        // there is nothing to expand.
        if (jsonCountList.size() == 1) {
            layoutParams.height = countItemHeight;
            lv_nonmotor_result_countlist.setLayoutParams(layoutParams);
            ll_nonmotor_result_pack.setVisibility(View.GONE);
        } else {
            iv_nonmotor_result_pack.setImageResource(R.drawable.up_arrow_down);
            tv_nonmotor_result_pack.setText("展开");
            isPack = false;
            // Several entries start collapsed: for a 40 px row the list is 80 px tall, showing two
            // entries.
            layoutParams.height = countItemHeight * 2;
            lv_nonmotor_result_countlist.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void findWidgets() {
        tv_ac_right = (TextView) findView(R.id.tv_ac_right);
        rl_rxcj_comint_title = (RelativeLayout) findView(R.id.rl_rxcj_comint_title);
        lv_nonmotor_result_list = (ListView) findView(R.id.lv_nonmotor_result_list);
        lv_nonmotor_result_countlist = (ListView) findView(R.id.lv_nonmotor_result_countlist);
        ll_nonmotor_result_pack = (LinearLayout) findView(R.id.ll_nonmotor_result_pack);
        iv_nonmotor_result_pack = (ImageView) findView(R.id.iv_nonmotor_result_pack);
        tv_nonmotor_result_pack = (TextView) findView(R.id.tv_nonmotor_result_pack);

        // Asks the proxy for the display setting, passing this activity; refreshDtSetting is the
        // method here that acts on a ConfigDataBean.
        ProxyUtils.getHttpProxy().getDtSetting(this);

        tv_ac_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NonMotorResultActivity.this, NewsWebActivity.class);
                // Opens the web page for the current tricycleinfoID, titled with the button's own
                // text as set in refreshDtSetting.
                intent.putExtra("urlStr", "http://203.0.113.10:8181/JYAppServerNew/apps/infoCollection/ewmIndex" + "?tricycleinfoID=" + tricycleinfoID);
                intent.putExtra("title", tv_ac_right.getText().toString());
                startActivity(intent);
            }
        });


        ll_nonmotor_result_pack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing returns to two rows; expanding sizes the list to hold every entry.
                if (isPack) {
                    iv_nonmotor_result_pack.setImageResource(R.drawable.up_arrow_down);
                    tv_nonmotor_result_pack.setText("展开");
                    isPack = false;
                    layoutParams.height = countItemHeight * 2;
                    lv_nonmotor_result_countlist.setLayoutParams(layoutParams);
                } else {
                    iv_nonmotor_result_pack.setImageResource(R.drawable.up_arrow);
                    tv_nonmotor_result_pack.setText("收起");
                    isPack = true;
                    // Above 20 entries the expanded height is halved, so the list scrolls inside
                    // itself. With a 45 px row and 21 entries, 45 * 21 = 945, then integer
                    // division gives 472 px; with 10 entries it is 450 px.
                    if (jsonCountList.size() > 20) {
                        layoutParams.height = countItemHeight * jsonCountList.size() / 2;
                    } else {
                        layoutParams.height = countItemHeight * jsonCountList.size();
                    }
                    lv_nonmotor_result_countlist.setLayoutParams(layoutParams);
                }
            }
        });
    }

    @Override
    protected void initComponent() {
        String jsonStr = getIntent().getStringExtra("NonMotorResultList");
        String jsonCountStr = getIntent().getStringExtra("NonMotorResultCountList");
        tricycleinfoID = getIntent().getStringExtra("tricycleinfoID");
        // The TypeToken subclass carries the generic List element type, which Gson needs to build
        // typed beans rather than plain maps.
        jsonList = gson.fromJson(jsonStr, new TypeToken<List<NonMotorResultBean.DataBean.IllegalInfoListBean>>() {
        }.getType());
        Log.i("faceJson----", jsonStr);
        jsonCountList = gson.fromJson(jsonCountStr, new TypeToken<List<NonMotorResultBean.DataBean.IllegalCountListBean>>() {
        }.getType());
        lv_nonmotor_result_list.setAdapter(nonMotorResultAdapter);
        lv_nonmotor_result_countlist.setAdapter(nonMotorResultCountAdapter);


    }

    @Override
    protected void initListener() {
        lv_nonmotor_result_list.setOnScrollListener(new XListView.OnXScrollListener() {
            @Override
            public void onXScrolling(View view) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Each time the main list comes to rest after scrolling, the count list is forced
                // back to the collapsed two-row height and the toggle resets to its expand state.
                if (scrollState == SCROLL_STATE_IDLE) {
                    iv_nonmotor_result_pack.setImageResource(R.drawable.down_arrow);
                    tv_nonmotor_result_pack.setText("展开");
                    isPack = false;
                    layoutParams.height = countItemHeight * 2;
                    lv_nonmotor_result_countlist.setLayoutParams(layoutParams);
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    class NonMotorResultAdapter extends BaseAdapter {
        /**
         * Holder of the row being bound in the latest getView call; it is reassigned on every
         * call, so it is only valid within that call.
         */
        private ViewHolder viewHolder;
        private int getSimilarity;

        @Override
        public int getCount() {
            return jsonList.size();
        }

        @Override
        public Object getItem(int position) {
            return jsonList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A new row is inflated only when no recycled view is offered; its holder is stored as
            // the tag so later reuse skips the findViewById lookups.
            if (view == null) {
                view = View.inflate(NonMotorResultActivity.this,
                        R.layout.item_nonmotor_result, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            //行人相似度
            if (!TextUtils.isEmpty(jsonList.get(position).getSimilarity())) {
                viewHolder.ll_ninmotor_xiangsidu.setVisibility(View.VISIBLE);
                // Similarity must be plain integer text, since Integer.parseInt throws on anything
                // else. For example "65" falls in the 50 to 79 band and gets the orange style; 80
                // and above is red, below 50 green.
                getSimilarity = Integer.parseInt(jsonList.get(position).getSimilarity());
                if (getSimilarity >= 80) {
                    viewHolder.ll_ninmotor_xiangsidu.setBackgroundResource(R.drawable.nonmotor_red_tips_bg);
                    viewHolder.tv_ninmotor_xiangsidu.setTextColor(Color.parseColor("#ff0000"));
                    viewHolder.tv_ninmotor_value.setTextColor(Color.parseColor("#ff0000"));
                } else if (getSimilarity >= 50) {
                    viewHolder.ll_ninmotor_xiangsidu.setBackgroundResource(R.drawable.nonmotor_orange_tips_bg);
                    viewHolder.tv_ninmotor_xiangsidu.setTextColor(Color.parseColor("#ffb507"));
                    viewHolder.tv_ninmotor_value.setTextColor(Color.parseColor("#ffb507"));
                } else {
                    viewHolder.ll_ninmotor_xiangsidu.setBackgroundResource(R.drawable.nonmotor_green_tips_bg);
                    viewHolder.tv_ninmotor_xiangsidu.setTextColor(Color.parseColor("#2bd2b6"));
                    viewHolder.tv_ninmotor_value.setTextColor(Color.parseColor("#2bd2b6"));
                }
            } else {
                // Rows are recycled, so every branch sets visibility and colours explicitly;
                // otherwise a reused row would keep the previous record's badge.
                viewHolder.ll_ninmotor_xiangsidu.setVisibility(View.GONE);
            }

            viewHolder.tv_ninmotor_count.setText("NO." + (position + 1));
            viewHolder.tv_ninmotor_time.setText(jsonList.get(position).getIllegalTime());
            viewHolder.tv_ninmotor_street.setText(jsonList.get(position).getIllegalAddress());
            viewHolder.tv_ninmotor_name.setText(jsonList.get(position).getName());
            viewHolder.tv_ninmotor_number.setText(jsonList.get(position).getCredNum());
            viewHolder.tv_ninmotor_value.setText(jsonList.get(position).getSimilarity() + "%");
            viewHolder.tv_ninmotor_type.setText(jsonList.get(position).getIllegalAct());
            ViewGroup.LayoutParams ivParams = viewHolder.iv_ninmotor_photo.getLayoutParams();
            // Both photos are stretched to the full screen width taken from ScreenUtils.
            ivParams.width = ScreenUtils.getScreenMetrics(NonMotorResultActivity.this).x;
            viewHolder.iv_ninmotor_photo.setLayoutParams(ivParams);
            // Memory and disk caches are both disabled, so each bind fetches the picture again;
            // the placeholder shows while loading and also when the load fails.
            Glide.with(NonMotorResultActivity.this).load(jsonList.get(position).getIllegalPic())
                    .placeholder(R.drawable.card_photo_none)
                    .error(R.drawable.card_photo_none)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(viewHolder.iv_ninmotor_photo);
            ViewGroup.LayoutParams ivParams1 = viewHolder.iv_ninmotor_photo1.getLayoutParams();
            ivParams1.width = ScreenUtils.getScreenMetrics(NonMotorResultActivity.this).x;
            viewHolder.iv_ninmotor_photo1.setLayoutParams(ivParams1);
            Glide.with(NonMotorResultActivity.this).load(jsonList.get(position).getIllegalPic1())
                    .placeholder(R.drawable.card_photo_none)
                    .error(R.drawable.card_photo_none)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(viewHolder.iv_ninmotor_photo1);

            // Without a brigade name the label is plain; otherwise the name is added in full-width
            // parentheses after it.
            if (TextUtils.isEmpty(jsonList.get(position).getBrigadeName())) {
                viewHolder.tv_ninmotor_dadui.setText("违法行为");
            } else {
                viewHolder.tv_ninmotor_dadui.setText("违法行为（" + jsonList.get(position).getBrigadeName() + "处理）");

            }
            // Comparing from the literal side means a null flag simply hides the face-match icon;
            // only the exact text "true" shows it, and the same rule drives the ID-number icon
            // below.
            if ("true".equals(jsonList.get(position).getIsFaceMatching())) {
                viewHolder.iv_ninmotor_renlian.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_ninmotor_renlian.setVisibility(View.GONE);
            }

            if ("true".equals(jsonList.get(position).getIsCredNum())) {
                viewHolder.iv_ninmotor_shenfen.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_ninmotor_shenfen.setVisibility(View.GONE);
            }

            return view;
        }

        public class ViewHolder {
            public View rootView;
            public TextView tv_ninmotor_count;
            public TextView tv_ninmotor_time;
            public TextView tv_ninmotor_street;
            public ImageView iv_ninmotor_photo;
            public ImageView iv_ninmotor_photo1;
            public TextView tv_ninmotor_name;
            public TextView tv_ninmotor_number;
            public TextView tv_ninmotor_value;
            public TextView tv_ninmotor_xiangsidu;
            public ImageView iv_ninmotor_shenfen;
            public ImageView iv_ninmotor_renlian;
            public ImageView iv_ninmotor_del;
            public TextView tv_ninmotor_type;
            public TextView tv_ninmotor_dadui;
            public GridView server_details_content_view_product_gv;
            public LinearLayout ll_ninmotor_xiangsidu;

            public ViewHolder(View rootView) {
                // Looks up each child of an inflated item_nonmotor_result row once, so getView can
                // bind fields directly on later reuse.
                this.rootView = rootView;
                this.iv_ninmotor_photo = (ImageView) rootView
                        .findViewById(R.id.iv_ninmotor_photo);

                this.iv_ninmotor_photo1 = (ImageView) rootView
                        .findViewById(R.id.iv_ninmotor_photo1);
                this.server_details_content_view_product_gv = (GridView) rootView
                        .findViewById(R.id.server_details_content_view_product_gv);
                this.tv_ninmotor_count = (TextView) rootView
                        .findViewById(R.id.tv_ninmotor_count);
                this.tv_ninmotor_time = (TextView) rootView
                        .findViewById(R.id.tv_ninmotor_time);
                this.tv_ninmotor_street = (TextView) rootView
                        .findViewById(R.id.tv_ninmotor_street);
                this.tv_ninmotor_name = (TextView) rootView
                        .findViewById(R.id.tv_ninmotor_name);
                this.tv_ninmotor_number = (TextView) rootView
                        .findViewById(R.id.tv_ninmotor_number);
                this.tv_ninmotor_value = (TextView) rootView
                        .findViewById(R.id.tv_ninmotor_value);
                this.iv_ninmotor_shenfen = (ImageView) rootView
                        .findViewById(R.id.iv_ninmotor_shenfen);
                this.iv_ninmotor_renlian = (ImageView) rootView
                        .findViewById(R.id.iv_ninmotor_renlian);
                this.iv_ninmotor_del = (ImageView) rootView
                        .findViewById(R.id.iv_ninmotor_del);
                this.tv_ninmotor_type = (TextView) rootView
                        .findViewById(R.id.tv_ninmotor_type);
                this.tv_ninmotor_xiangsidu = (TextView) rootView
                        .findViewById(R.id.tv_ninmotor_xiangsidu);
                this.tv_ninmotor_dadui = (TextView) rootView
                        .findViewById(R.id.tv_ninmotor_dadui);
                this.ll_ninmotor_xiangsidu = (LinearLayout) rootView
                        .findViewById(R.id.ll_ninmotor_xiangsidu);
            }


        }

        // 重新定义菜单项的布局宽度
        private void setGridView(GridView gridView, int itemWidth, int itemCount) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Converts the width from dp to pixels with the screen density; 100 at density 2.0
            // gives 200 px.
            int width = (int) (itemWidth * dm.density);

            // 设置GridView中组件的布局
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            gridView.setLayoutParams(params);
            gridView.setColumnWidth(width); // 设置GridView中的列项宽度
            gridView.setHorizontalSpacing(5); // 设置GridView组件的水平间距
            gridView.setStretchMode(GridView.NO_STRETCH); // 设置GridView中组件无伸展
            // One column per item with NO_STRETCH and 5 px spacing lays the items out in a single
            // row, each exactly the computed width.
            gridView.setNumColumns(itemCount); // 设置GridView的列数, 也就是菜单项个数count
        }

    }

    /**
     * Lets the banner library load images through Glide; using the application context ties the
     * load to the app rather than to this activity's lifecycle.
     */
    private class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context.getApplicationContext()).load(path).into(imageView);
        }
    }


    class NonMotorResultCountAdapter extends BaseAdapter {
        /**
         * Holder for the row currently being bound, replaced on every getView call.
         */
        private ViewHolder viewHolder;

        @Override
        public int getCount() {
            return jsonCountList.size();
        }

        @Override
        public Object getItem(int position) {
            return jsonCountList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = View.inflate(NonMotorResultActivity.this,
                        R.layout.item_nonmotor_result_count_list, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // Each row reads as the violation type, four spaces, then its count followed by 次, for
            // example a count of 3 ends in 3次.
            viewHolder.tv_nonmotor_warning_list.setText(jsonCountList.get(position).getIllegalAct() + "    " + jsonCountList.get(position).getCount() + "次");


            return view;
        }

        public class ViewHolder {
            public View rootView;
            public TextView tv_nonmotor_warning_list;


            /**
             * Caches the single text view of an item_nonmotor_result_count_list row.
             */
            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.tv_nonmotor_warning_list = (TextView) rootView
                        .findViewById(R.id.tv_nonmotor_warning_list);
            }


        }

    }

    private void showPopupWindow(String url) {
        // The popup and its WebView are built only on the first call; later calls just show the
        // existing popup again, so a different url passed afterwards is not loaded.
        if (mPopWindow == null) {
            // 一个自定义的布局，作为显示的内容
            View contentView = LayoutInflater.from(this)
                    .inflate(R.layout.pop_is_study, null);
            mPopWindow = new PopupWindow(contentView,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, true);

            mPopWindow.setOutsideTouchable(true);
            // An empty background drawable is set so that, together with setOutsideTouchable, a
            // touch outside the popup dismisses it.
            mPopWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopWindow.setContentView(contentView);

            TextView back = (TextView) contentView.findViewById(R.id.back);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopWindow != null) {
                        mPopWindow.dismiss();
                    }
                }
            });
            TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
            // The popup title mirrors the title-bar button text, so that text should be set before
            // this runs, as refreshDtSetting does.
            tv_title.setText(tv_ac_right.getText().toString());
            WebView webview_study = (WebView) contentView.findViewById(R.id.webview_study);
            WebSettings mWebSettings = webview_study.getSettings();
            mWebSettings.setJavaScriptEnabled(true);
            mWebSettings.setBuiltInZoomControls(true);//设置放大缩小按钮
            mWebSettings.setSupportZoom(false);//设置是否支持缩放
            mWebSettings.setUseWideViewPort(false);
            mWebSettings.setLoadWithOverviewMode(true);
            mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不加载缓存内容
            // JavaScript is on and caching is off, so the page runs its scripts and is fetched
            // fresh; the address passes through ServerAddress.rewrite before loading.
            webview_study.loadUrl(ServerAddress.rewrite(url));
        }
        // Anchored below the title bar, so the full-size popup opens under it.
        mPopWindow.showAsDropDown(rl_rxcj_comint_title);
    }

    protected void refreshDtSetting(ConfigDataBean dtSetting) {
        // A null setting changes nothing, leaving the button in whatever state the layout gave it.
        if (dtSetting != null) {
            // SFKT equal to "0" shows the button labelled with EWMXX; any other value hides it.
            if (dtSetting.getData().getSFKT().equals("0")) {
                tv_ac_right.setVisibility(View.VISIBLE);
                tv_ac_right.setText(dtSetting.getData().getEWMXX());
                String showStudy = PreferUtils.getString("isShow", "");
                // When the stored isShow preference is "true", the web page also opens at once in
                // the popup, without waiting for a tap.
                if (showStudy.equals("true")) {
                    showPopupWindow("http://203.0.113.10:8181/JYAppServerNew/apps/infoCollection/ewmIndex" + "?tricycleinfoID=" + tricycleinfoID);
                }
            } else {
                tv_ac_right.setVisibility(View.GONE);
            }


        }
    }
}
