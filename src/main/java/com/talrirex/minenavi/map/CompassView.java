/*
 * Shows a compass image that turns opposite to the map heading and, optionally, fades out and
 * hides when the heading returns to north. updateHeading stores 360 minus the map heading in
 * mNewHeading and either runs startRotationAnimation directly on the main thread or sends message
 * 0 to CompassViewHandler, which runs it later. startRotationAnimation turns the view from
 * mOldHeading to mNewHeading in 50 ms; an end at 0 or 360 that is not the first end posts
 * mRunnable, which starts the fade, and the fade's listener sets the view GONE. A click runs a
 * MapAnimator on the bound map, then the custom listener.
 */
package com.talrirex.minenavi.map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NativeEnv;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/*
 * 罗盘控件, 内部随地图旋转角度自动旋转
 * 罗盘背景可替换
 */
public class CompassView extends ImageView {
    private static final String TAG = "[CompassView]";
    /*
     * 罗盘渐隐动画的时长（毫秒）
     */
    public static final int ALPHA_ANIMATION_DURATION = 400;
    /*
     * 点击罗盘时地图动画的时长（秒）
     */
    public static final float ROTATION_ANIMATION_DURATION = 0.4f;
    /*
     * 当前地图视图，罗盘控件绑定的地图视图对象
     */
    private MapView mMapView = null;
    /*
     * 自定义点击事件监听，因为这里点击事件被重写了，所有需要向上层继续传播
     */
    private OnClickListener mOnClickListener = null;
    /*
     * 上一次的朝向角度
     */
    private float mOldHeading = 0.0f;
    /*
     * 当前最新的朝向角度
     */
    private float mNewHeading = 0.0f;
    /*
     * 当前上下文环境，创建罗盘控件的上下文环境
     */
    private Context mContext = null;
    /*
     * 消息处理对象实例，在主线程中触发罗盘旋转动画
     */
    private Handler mHandler = null;
    /*
     * 罗盘旋转动画实现类，旋转动画
     */
    private RotateAnimation mAnimation = null;
    /*
     * 罗盘角度归零时的隐藏动画的动画实现类
     */
    private AlphaAnimation mAlphaAnimation = null;
    /*
     * 标记角度归零时是否隐藏罗盘视图，true-隐藏，否则正常显示
     */
    private boolean mEnableGoneUnderNorthMode = true;
    /*
     * 点击罗盘时执行地图动画的对象
     */
    private MapAnimator mMapAnimator = null;
    /*
     * 标记旋转动画是否为首次结束，首次结束时不触发隐藏动画
     */
    private boolean isFirstEnded = true;
    /*
     * 朝向归零时播放渐隐动画
     */
    private Runnable mRunnable  = new Runnable() {
        @Override
        public void run() {
            // Checked at run time because the mode may be switched off between posting and
            // running.
            if (mEnableGoneUnderNorthMode) {
                // reset() lets the same AlphaAnimation instance play again after an earlier run.
                mAlphaAnimation.reset();
                // A view that is already GONE has nothing to fade, so the animation is not
                // started.
                if (getVisibility() != GONE) {
                    startAnimation(mAlphaAnimation);
                }
            }
        }
    };

    public CompassView(Context context) {
        super(context);
        init(context);
    }

    public CompassView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    /*
     * 初始化动画、点击事件和消息处理
     */
    private void init(Context context) {
        mOldHeading = 0.0f;
        mContext = context;

        // Fades from opaque to transparent over 400 ms; fill-after keeps it transparent until the
        // listener hides the view or clearAnimation runs.
        mAlphaAnimation = new AlphaAnimation(1f, 0f);
        mAlphaAnimation.setDuration(ALPHA_ANIMATION_DURATION);
        mAlphaAnimation.setInterpolator(new DecelerateInterpolator());
        mAlphaAnimation.setFillAfter(true);
        mAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The heading may have left north between posting and start, and then the fade is
                // cancelled at once. Both 0 and 360 count as north because a map heading of 0
                // becomes 360 and 360 becomes 0.
                if (mNewHeading != 360.0f && mNewHeading != 0.0f) {
                    mAlphaAnimation.cancel();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides only if the heading is still north when the fade finishes;
                // setVisibility(GONE) then clears the filled-after fade through setVisiblityImple.
                if (mNewHeading == 360.0f || mNewHeading == 0.0f) {
                    setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (mNewHeading != 360.0f && mNewHeading != 0.0f) {
                    mAlphaAnimation.cancel();
                }
            }
        });

        /*
         * 接管控件的点击事件：点击时执行地图动画，之后回调自定义的点击监听
         */
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMapView != null) {
                    if (mMapAnimator == null) {
                        // Created on the first click from the map of the view bound at that time;
                        // a later setMapView does not replace it.
                        mMapAnimator = new MapAnimator(mMapView.getMap());
                    }
                    // The duration constant is in seconds (0.4), unlike the fade's 400 ms.
                    mMapAnimator.beginAnimation()
                            .setElevation(90)
                                .setDuration(ROTATION_ANIMATION_DURATION)
                                .commitAnimation();

                    /*
                     * 回调自定义的点击监听
                     */
                    if (mOnClickListener != null) {
                        // The custom listener runs only when a map view is bound; with mMapView
                        // null the click does nothing.
                        mOnClickListener.onClick(view);
                    }
                }
            }
        });
        // The handler's no-argument Handler constructor binds it to the looper of the thread
        // constructing the view, so rotation messages run on that thread.
        mHandler = new CompassViewHandler(this);
    }

    /**
     * 使能当遭遇正北朝向时，罗盘是否隐藏
     * true表示隐藏
     */
    public void enableGoneUnderNorthMode(boolean enable) {
        mEnableGoneUnderNorthMode = enable;
    }

    /**
     * 设置自定义的点击回调，在内部点击处理之后被调用
     * @param onClickListener-自定义的点击事件回调
     */
    public void setCustomOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /*
     * 获取用户自定义的点击回调函数代理事件体
     */
    public OnClickListener getCustomOnClickListener() {
        return mOnClickListener;
    }

    /**
     * 设置当前地图对象，负责控制地图属性
     * @param mapView-地图视图主类对象
     */
    public void setMapView(MapView mapView) {
        mMapView = mapView;
    }

    /**
     * 更新罗盘朝向并执行旋转动画，非主线程调用时通过消息切换到主线程执行
     * @param heading-地图的方向角
     */
    public void updateHeading(float heading) {
        // Reappearing goes through setVisiblityImple, which resets mOldHeading to 0 to match the
        // unrotated view that clearAnimation left when it was hidden.
        if (getVisibility() == View.GONE && mEnableGoneUnderNorthMode) {
            setVisibility(View.VISIBLE);
        }

        /*
         * 罗盘旋转方向与地图旋转方向相反
         */
        mNewHeading = 360.0f - heading;
        // Example: heading 90 gives mNewHeading 270. Off the main thread a pending message 0 is
        // removed before a new one is sent, so a burst of updates collapses into one rotation that
        // reads the latest mNewHeading when handled.
        if (Thread.currentThread().getId() != NativeEnv.getMainThreadId()) {
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessage(0);
        } else {
            startRotationAnimation();
        }
    }

    /*
     * 设置控件可见性
     */
    private void setVisiblityImple(int visibility) {
       // Hiding clears any running or filled-after rotation and fade, leaving the view unrotated
       // and opaque.
       if ((visibility == View.GONE) || (visibility == View.INVISIBLE)) {
           clearAnimation();
       } else {
           // The view is unrotated again, so the next rotation must start from 0.
           mOldHeading = 0.0f;
       }
       super.setVisibility(visibility);
    }

    /**
     * 设置罗盘控件的可见性，可在任意线程调用
     * @param visibility-罗盘控件的可见性
     */
    @Override
    public void setVisibility(final int visibility) {
        // Visibility changes run on the main thread; any other thread hands the change over with
        // post().
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setVisiblityImple(visibility);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    setVisiblityImple(visibility);
                }
            });
        }
    }

    /*
     * 从上一次的朝向旋转到新的朝向，跨越0/360度时调整起止角度以保持旋转连续
     */
    private void startRotationAnimation() {
        /*
         * 新旧朝向相同时不播放动画
         */
        if (Math.abs(mOldHeading - mNewHeading) < 1e-6 &&
              !(Math.abs(Math.abs(mOldHeading - mNewHeading) - 360.0f) < 1e-6)){
            // Returns without animating when old and new headings match within 1e-6, so a repeated
            // heading neither restarts the rotation nor posts the fade again.
            return;
        }

        // A still-running rotation is cancelled before a new one replaces it.
        if (mAnimation != null) {
            if (!mAnimation.hasEnded()) {
                mAnimation.cancel();
            }
        }

        // The int argument selects ImageView's 0–255 image alpha, so 255 makes the image fully
        // opaque again.
        setAlpha(255);
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }

        float oFrom = mOldHeading;
        float oTo = mNewHeading;
        // Keeps turns across north short: from 350 to 10 becomes 350 to 370, a 20 degree turn
        // instead of −340; from 10 to 350 becomes 370 to 350. Each test covers 45 degrees either
        // side of north.
        if (oFrom > 315.0f && oFrom <= 360.0f && oTo < 45.0f)  {
            oTo += 360.0f;
        } else if (oFrom < 45.0f && oTo > 315.0f && oTo <= 360.0f) {
            oFrom += 360.0f;
        }

        if (mAnimation != null) {
            if (mAnimation.hasStarted()) {
                mAnimation.cancel();
            }
        }

        // Pivots at the view's centre, half of its own width and height.
        mAnimation = new RotateAnimation(oFrom,
                oTo, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Reset for each new animation; the first end event after this point only clears the flag
        // and never posts the fade.
        isFirstEnded = true;
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The fade is posted only for a north heading and not on the first end; mRunnable
                // checks the mode and visibility again when it runs.
                if ((mNewHeading == 360.0f || mNewHeading == 0.0f) && !isFirstEnded) {
                    mHandler.post(mRunnable);
                }
                isFirstEnded = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mAnimation.setInterpolator(new LinearInterpolator());
        // Stored before the animation starts, so the next call starts from this target even if
        // this one is cancelled; the unadjusted value is kept, e.g. 10 rather than 370.
        mOldHeading = mNewHeading;
        // 50 ms, linear, fill-after: the view holds the final angle after each short turn.
        mAnimation.setDuration(50);
        mAnimation.setFillAfter(true);
        startAnimation(mAnimation);
        invalidate();
    }

    /**
     * 从assets读图片并设置背景
     * @param fileName   图片文件名
     */
    public void setBackground(String fileName) {
        try {
            // Reads the image from the app's assets and sets it as the image drawable, not the
            // view background; on IOException the stack trace is printed and the current image
            // stays.
            InputStream imageStream = mContext.getAssets().open(fileName);
            Drawable drawable = Drawable.createFromStream(imageStream, fileName);
            imageStream.close();
            setImageDrawable(drawable);

        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
    }

    /*
     * 有图片或背景时尺寸固定为48dp，否则为0
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable backDrawable = getDrawable();
        // Falls back to the view background when no image is set.
        if (backDrawable == null) {
            backDrawable = getBackground();
        }

        if (backDrawable == null) {
            setMeasuredDimension(0, 0);
            Logger.i(2, TAG, "[onMeasure] -> Background drawable is null");

        } else {
            // 48 dp in pixels: densityDpi times 48 over 160, e.g. 480 dpi gives 144 px; the
            // parent's measure specs are overridden.
            int size = (int)(getResources().getDisplayMetrics().densityDpi * 48.0f / 160.0f);
            setMeasuredDimension(size, size);
        }
    }

    /*
     * 在主线程中执行罗盘旋转动画
     */
    private static class CompassViewHandler extends Handler {
        /**
         * A weak reference, so queued messages do not keep a discarded view alive; once the view
         * is collected, a message does nothing.
         */
        private WeakReference<CompassView> mCompassView = null;

        public CompassViewHandler(CompassView compassView) {
            mCompassView = new WeakReference<>(compassView);
        }

        @Override
        public void handleMessage(Message msg) {
            // msg.what is not read; each message runs the rotation toward whatever mNewHeading
            // holds at that moment.
            CompassView compassView = mCompassView.get();
            if (compassView != null) {
                compassView.startRotationAnimation();
            }
        }
    }
}
