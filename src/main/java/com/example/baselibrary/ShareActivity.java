/*
 * Shows a grid with two share targets, WeChat and WeChat Moments, and sends a web link card to the
 * tapped target through the Umeng share SDK. The link, title, description and thumbnail come from
 * intent extras. When these are missing, it builds an invite link from stored preferences instead.
 * shareType(...) sends that invite link straight to one target. The static shareType field is read
 * by every instance and by the static listener, which logs analytics events. The activity closes
 * on the back view, on any returned activity result, or on a "finish ui broadcast".
 */
package com.example.baselibrary;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.example.baselibrary.adapter.ShareAdapter;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;

public class ShareActivity extends BaseActivity {
    private GridView shareGv;
    public ArrayList<SnsPlatform> platforms = new ArrayList<>();
    private CustomShareListener mShareListener;

    private ShareAdapter shareAdapter;

    private String title;
    private String description;
    /**
     * Static so the static CustomShareListener, which has no outer reference, can read it; it
     * keeps the value from the last findWidgets call for later instances and callbacks.
     */
    private static String shareType ;
    private String url;

    private String imageUrl;
    private MyReceiver myReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册广播
        myReceiver =new MyReceiver();
        IntentFilter filter =new IntentFilter("finish ui broadcast");
        // Unregistered in onDestroy; while registered, any sender of this action closes the
        // activity.
        registerReceiver(myReceiver,filter);
        // setStatusBarColor exists only from API 21, so older versions keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//5.0以上系统状态栏透明
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.onCreateView(R.layout.activity_share);
    }

    @Override
    protected void findWidgets() {
        title = getIntent().getStringExtra("shareTitle");
        description = getIntent().getStringExtra("shareDescription");
        shareType = getIntent().getStringExtra("shareType");
        url = getIntent().getStringExtra("shareUrl");
        // The fallback applies only when both title and url are missing; if just one is missing,
        // the fields stay as given, possibly null. For example, inviteHtml "h", userName "u" and
        // inviteCode "c" give "h?USERNAME=u,INVITECODE=c", with the parameters joined by a comma.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(url)) {
            url = PreferUtils.getString("inviteHtml","")+"?USERNAME=" + PreferUtils.getString("userName","") + ",INVITECODE=" + PreferUtils.getString("inviteCode","");
            title = "我在西安，向开车陋习宣战！邀请你来参战！";
            description = "西安交警APP违法随手拍，举报交通违法行为可获得交通文明积分及手机流量哦~";
        }
        imageUrl =getIntent().getStringExtra("imageUrl");
        shareGv = (GridView) findView(R.id.share_grid);
        // Must run before the adapter is built, so the grid shows the filled list and grid
        // position i matches platforms.get(i).
        initPlatforms();
        mShareListener = new CustomShareListener(this);
        shareAdapter = new ShareAdapter(this, platforms);
        shareGv.setAdapter(shareAdapter);

        shareGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int i, long l) {
                // Built anew on each click from the current fields. The thumbnail is the imageUrl
                // image when one is given, otherwise the bundled logo.
                UMWeb web = new UMWeb(url);
                web.setTitle(title);
                web.setDescription(description);
                UMImage thumb;
                if (!TextUtils.isEmpty(imageUrl)) {
                    thumb =   new UMImage(ShareActivity.this, imageUrl);
                    web.setThumb(thumb);
                } else {
                    web.setThumb(new UMImage(ShareActivity.this, R.drawable.logo));
                }
                new ShareAction(ShareActivity.this)
                        .withMedia(web)
                        .setPlatform(platforms.get(i).mPlatform)
                        .setCallback(mShareListener)
                        .share();
            }
        });
        findViewById(R.id.umeng_back).setVisibility(View.VISIBLE);
        findViewById(R.id.umeng_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initPlatforms() {
        // Clearing first keeps exactly two entries however often this runs: WeChat at index 0 and
        // Moments at index 1. Both the grid clicks and shareType(...) rely on those indices.
        platforms.clear();
        platforms.add(SHARE_MEDIA.WEIXIN.toSnsPlatform());
        platforms.add(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform());
    }

    /**
     * Ignores the extras and always shares the invite link with the logo thumbnail, launched from
     * the given activity. "weixinshare" goes to index 0 and "weixinfriendshare" to index 1; any
     * other type shares nothing. Static shareType values "1", "2" and "4" each log their own
     * analytics event, and other values log none. It uses the mShareListener set in findWidgets.
     */
    public void shareType(String type, Activity activity) {
        initPlatforms();
        url = PreferUtils.getString("inviteHtml","")+"?USERNAME=" + PreferUtils.getString("userName","") + ",INVITECODE=" + PreferUtils.getString("inviteCode","");
        title = "我在西安，向开车陋习宣战！邀请你来参战！";
        description = "西安交警APP违法随手拍，举报交通违法行为可获得交通文明积分及手机流量哦~";
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        web.setThumb(new UMImage(activity, R.drawable.logo));
        if ("weixinshare".equals(type)) {
            if ("1".equals(shareType)) {
                MobclickAgent.onEvent(this, "case_share_wechat");
            } else if ("2".equals(shareType)) {
                MobclickAgent.onEvent(this, "original_wechat");
            } else if ("4".equals(shareType)) {
                MobclickAgent.onEvent(this, "more_share_wechat");
            }
            new ShareAction(activity)
                    .withMedia(web)
                    .setPlatform(platforms.get(0).mPlatform)
                    .setCallback(mShareListener)
                    .share();
        } else if ("weixinfriendshare".equals(type)) {
            if ("1".equals(shareType)) {
                MobclickAgent.onEvent(this, "case_share_friend");
            } else if ("2".equals(shareType)) {
                MobclickAgent.onEvent(this, "original_friend");
            } else if ("4".equals(shareType)) {
                MobclickAgent.onEvent(this, "more_share_friend");
            }
            new ShareAction(activity)
                    .withMedia(web)
                    .setPlatform(platforms.get(1).mPlatform)
                    .setCallback(mShareListener)
                    .share();
        }
    }

    //定义一个自定义的监听器，里面有分享回调
    private static class CustomShareListener implements UMShareListener {
        private Context mContext;

        private CustomShareListener(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Platforms in this list are skipped. For the others, success is logged only when
            // shareType is "1" or "2", so "4" gets a click event in shareType(...) but no success
            // event.
            if (share_media != SHARE_MEDIA.MORE && share_media != SHARE_MEDIA.SMS
                    && share_media != SHARE_MEDIA.EMAIL && share_media != SHARE_MEDIA.FLICKR
                    && share_media != SHARE_MEDIA.FOURSQUARE && share_media != SHARE_MEDIA.TUMBLR
                    && share_media != SHARE_MEDIA.POCKET && share_media != SHARE_MEDIA.PINTEREST
                    && share_media != SHARE_MEDIA.INSTAGRAM && share_media != SHARE_MEDIA.GOOGLEPLUS
                    && share_media != SHARE_MEDIA.YNOTE && share_media != SHARE_MEDIA.EVERNOTE) {
                if ("1".equals(shareType)) {
                    MobclickAgent.onEvent(mContext, "case_share_success");
                } else if ("2".equals(shareType)) {
                    MobclickAgent.onEvent(mContext, "roiginal_share_success");
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Uses the same exclusion list as onResult; the error is only logged, and only when a
            // throwable is given.
            if (share_media != SHARE_MEDIA.MORE && share_media != SHARE_MEDIA.SMS
                    && share_media != SHARE_MEDIA.EMAIL && share_media != SHARE_MEDIA.FLICKR
                    && share_media != SHARE_MEDIA.FOURSQUARE && share_media != SHARE_MEDIA.TUMBLR
                    && share_media != SHARE_MEDIA.POCKET && share_media != SHARE_MEDIA.PINTEREST
                    && share_media != SHARE_MEDIA.INSTAGRAM && share_media != SHARE_MEDIA.GOOGLEPLUS
                    && share_media != SHARE_MEDIA.YNOTE && share_media != SHARE_MEDIA.EVERNOTE) {
                if (throwable != null) {
                    Log.d("throw", "throw:" + throwable.getMessage());
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            // Matches on the enum's name; a cancel on any other platform shows no toast.
            if ("WEIXIN".equals(share_media.toString())) {
                ToastUtils.custom("微信分享取消了");
            } else if ("WEIXIN_CIRCLE".equals(share_media.toString())) {
                ToastUtils.custom("朋友圈分享取消了");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI, then finishes the activity whatever the request or
        // result code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销广播
        if(myReceiver!=null){
            unregisterReceiver(myReceiver);
        }
    }
    /**
     * A non-static inner class, so onReceive can call the activity's finish(); it acts only on the
     * action registered in onCreate.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if("finish ui broadcast".equals(action)){
                finish();
            }
        }
    }
}
