/*
 * Draws a semicircular gauge: a thin upper half-ring, a translucent progress arc over the same
 * half, a wider outer band, 11 major and 90 minor tick marks, the labels 0 to 20000+ along an
 * inner arc, and up to four lines of centred text. onMeasure makes the view square and sets the
 * rectangles that onDraw reads. BarAnimation grows the progress arc and the centre number from
 * zero to the values given through setSweepAngle and setText, invalidating on each frame. Pressing
 * inside the ring registers a receiver for "myAction", sends that broadcast and unregisters the
 * receiver one second later.
 */
package com.example.bjeverboxtest.UI;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.fragment.PersonCenterFragment;

public class CirclesBar extends View {
    private static final String TAG = "CircleBar";

    private Paint mColorWheelPaint;
    private Paint mDefaultWheelPaint;
    private Paint mPaint;
    private float   mColorWheelRadius;
    private RectF mRectFInnerArc;
    private RectF mColorWheelRectangle = new RectF();
    private float pressExtraStrokeWidth;
    private float circleStrokeWidth;
    private float drawCenterY;
    private String[] mTexts;
    private Rect mRectText;
    private Path mPath;
    private int mStrokeWidth;
    private int mDistance;
    private int mTimeDistance;
    BarAnimation anim;
    /*** The Circle color*/
    private int mWheelColor = getResources().getColor(R.color.blue);

    private String mText ;
    private String mTextDes ;
    private int    mTextSize ;
    private int    mTextDesSize ;
    private Paint textPaint;
    private Paint timePaint;
    private Paint textDesPaint;
    private int    mLength1;
    private int    mLength2;
    private int    mPadding;

    /**
     * Number drawn in the centre; the animation counts it up toward the value parsed from mText.
     */
    private int    mCount;
    /**
     * Target sweep in degrees; 180 fills the whole half-ring because every arc starts at -180.
     */
    private float  mSweepAngle ;
    /**
     * Sweep currently drawn, moved from 0 to mSweepAngle by BarAnimation.
     */
    private float  mSweepAnglePer;
    private String mTextTime ="";
    private String mTextTime2 ="";
    /**
     * Animation duration in milliseconds.
     */
    private int TIME = 2000;

    public CirclesBar(Context context) {
        super(context);
        init(null, 0);
        mContext = context;
    }

    public CirclesBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
        mContext = context;
    }

    public CirclesBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
        mContext = context;
    }
    private void init(AttributeSet attrs, int defStyle) {
        // All sizes are stored in pixels, converted from dp once here.
        circleStrokeWidth     = dip2px(getContext(), 36);
        pressExtraStrokeWidth = dip2px(getContext(), 6);
        mTextSize             = dip2px(getContext(), 22);
        mTextDesSize          = dip2px(getContext(), 16);
        mDistance             = dip2px(getContext(), 30);
        mTimeDistance         = dip2px(getContext(), 15);
        mStrokeWidth          = dip2px(getContext(), 1);
        // mLength1 is the major tick length; mLength2 adds 2dp and is used to inset the label arc.
        mLength1              = dip2px(getContext(), 14) + mStrokeWidth;
        mLength2              = mLength1 + dip2px(getContext(), 2);

        mColorWheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mColorWheelPaint.setColor(Color.parseColor("#68aff7"));
        mColorWheelPaint.setAlpha(170);
        mColorWheelPaint.setStyle(Paint.Style.STROKE);
        mColorWheelPaint.setStrokeWidth(circleStrokeWidth);
        mColorWheelPaint.setStrokeCap(Paint.Cap.BUTT);

        mDefaultWheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDefaultWheelPaint.setColor(Color.parseColor("#35b5d5"));
        mDefaultWheelPaint.setStyle(Paint.Style.STROKE);
        mDefaultWheelPaint.setStrokeWidth(dip2px(getContext(), 3));
        mDefaultWheelPaint.setStrokeCap(Paint.Cap.BUTT);

        textPaint = new Paint(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // mTextColor's initializer runs before any constructor body, so it is already set here
        // even though it is declared further down.
        textPaint.setColor(mTextColor);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(mTextSize);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        textDesPaint = new Paint(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        textDesPaint.setColor(Color.parseColor("#ffffff"));
        textDesPaint.setTextSize(mTextDesSize);
        textDesPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textDesPaint.setTextAlign(Paint.Align.LEFT);

        timePaint = new Paint(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        timePaint.setColor(Color.parseColor("#ffffff"));
        timePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        timePaint.setTextSize(CirclesBar.dip2px(getContext(),12));
        timePaint.setTextAlign(Paint.Align.LEFT);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.BUTT);
        mRectFInnerArc = new RectF();

        // One label per major tick: 11 labels for the 11 ticks onDraw draws.
        mTexts = new String[11];
        mTexts[0] ="0";mTexts[1] ="2000";mTexts[2] ="4000";mTexts[3] ="6000";mTexts[4] ="8000";mTexts[5] ="10000";
        mTexts[6] ="12000";mTexts[7] ="14000";mTexts[8] ="16000";mTexts[9] ="18000";mTexts[10] ="20000+";
        mRectText = new Rect();
        mPath = new Path();

        mText = "0";
        mTextDes = "0";
        mSweepAngle = 0;

        // A single animation instance is reused by startCustomAnimation, reStart and setDesText.
        anim = new BarAnimation();
        anim.setDuration(TIME);
    }

    /**
     * Returns the array itself, so a caller that changes an entry changes the label drawn.
     */
    public String[] getmTexts(){
        return mTexts;
    }

    private Context mContext;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isTouched;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float eventX = event.getX();
                float eventY = event.getY();
                // Same inset onDraw uses for the thin ring; the test is on that rectangle, so its
                // corners outside the ring count as hits too.
                float wheelHalfStrokeWidth =  circleStrokeWidth/2f + pressExtraStrokeWidth / 2f;
                RectF mWheelRect = new RectF();
                mWheelRect.set(mColorWheelRectangle.left + wheelHalfStrokeWidth,mColorWheelRectangle.top + wheelHalfStrokeWidth,
                        mColorWheelRectangle.right - wheelHalfStrokeWidth, mColorWheelRectangle.bottom - wheelHalfStrokeWidth);
                isTouched =  mWheelRect.contains((int) eventX, (int) eventY);
                if(isTouched){
                    // A new receiver is created and registered on each press inside the ring; the
                    // Handler below unregisters it after 1000 ms.
                    PersonCenterFragment.MyBroadcastReceiver bcr = new PersonCenterFragment.MyBroadcastReceiver();
                    //动态注册bcr
                    IntentFilter ifilter = new IntentFilter();
                    ifilter.addAction("myAction");
                    mContext.registerReceiver(bcr, ifilter);
                    Intent intent = new Intent();
                    intent.setAction("myAction");
                    intent.putExtra("data", "Hi!I am broadcastData!");
                    mContext.sendBroadcast(intent);

                    //延迟1秒（1000毫秒）注销广播
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mContext.unregisterReceiver(bcr);
                        }
                    },1000);
                }
                break;
        }
        // The super result is returned whether or not the ring was hit.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draw the wheel.
        RectF wheel = new RectF();
        float wheelHalfStrokeWidth =  circleStrokeWidth/2f + pressExtraStrokeWidth / 2f;
        wheel.set(mColorWheelRectangle.left + wheelHalfStrokeWidth, mColorWheelRectangle.top + wheelHalfStrokeWidth,
                mColorWheelRectangle.right - wheelHalfStrokeWidth, mColorWheelRectangle.bottom - wheelHalfStrokeWidth);
        // Android arcs start at 3 o'clock and sweep clockwise, so a start of -180 (9 o'clock) with
        // a 180 sweep draws the upper half.
        canvas.drawArc(wheel,      -180,  180, false, mDefaultWheelPaint);
        // The progress arc is drawn on mColorWheelRectangle itself, outside the thin ring that is
        // inset from it.
        canvas.drawArc(mColorWheelRectangle,-180, mSweepAnglePer, false, mColorWheelPaint);

        RectF wheel1 = new RectF();
        // The outer band's rectangle grows by half the main stroke plus 16dp on every side.
        float wheelHalfStrokeWidth1 =  circleStrokeWidth/2f + dip2px(getContext(), 16);
        wheel1.set(mColorWheelRectangle.left - wheelHalfStrokeWidth1, mColorWheelRectangle.top  - wheelHalfStrokeWidth1,
                mColorWheelRectangle.right + wheelHalfStrokeWidth1, mColorWheelRectangle.bottom + wheelHalfStrokeWidth1);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dip2px(getContext(), 12));
        mPaint.setColor(Color.parseColor("#68aff7"));
        mPaint.setAlpha(170);
        canvas.drawArc(wheel1,      -180,  180, false, mPaint);

        // The tick geometry below is built from this value: the rectangle's width minus 40dp.
        int radius = Math.round(mColorWheelRectangle.right - mColorWheelRectangle.left - dip2px(getContext(),40));
        // With mStartAngle at 180 the angle is 0, so cos is 1 and sin is 0.
        double cos = Math.cos(Math.toRadians(mStartAngle - 180));
        double sin = Math.sin(Math.toRadians(mStartAngle - 180));

        // Traced with cos 1 and sin 0: start_x is mPadding + mStrokeWidth and stop_x is mLength1
        // further right, both at the same y, giving a short horizontal tick on the left edge.
        float start_x = (float) (mPadding + mStrokeWidth  + (radius * (1 - cos)));
        float start_y = (float) (mPadding + mStrokeWidth  + (radius * (1 - sin)))- dip2px(getContext(),27);
        float stop_x = (float) (mPadding + mStrokeWidth   + (radius - (radius - mLength1) * cos));
        float stop_y = (float) (mPadding + mStrokeWidth   + (radius - (radius - mLength1) * sin))- dip2px(getContext(),27);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setColor(Color.parseColor("#FFFFFF"));

        // Saved so the rotations applied for the ticks are undone by restore.
        canvas.save();
        canvas.drawLine(start_x, start_y, stop_x, stop_y, mPaint);

        int splitSize = 10;
        // 180 / 10 = 18 degrees. Ten rotations after the first line give 11 major ticks from left
        // to right about the rectangle's centre.
        float per = 1.0f * 180 / splitSize;
        for (int i = 0; i < splitSize; i++) {
            canvas.rotate(per, mColorWheelRectangle.centerX(), mColorWheelRectangle.centerY());
            canvas.drawLine(start_x, start_y, stop_x, stop_y, mPaint);
        }

        canvas.restore();
        canvas.save();

        mPaint.setStrokeWidth(mStrokeWidth);
        // 刻度线
        float start_x2 = start_x + dip2px(getContext(), 3);
        float start_y2 = start_y;

        float stop_x2 = (float) (mPadding + mStrokeWidth   + (radius - (radius - mLength1 * 0.5f) * cos))
                + dip2px(getContext(), 3);
        float stop_y2 = (float) (mPadding + mStrokeWidth   + (radius - (radius - mLength1 * 0.5f) * sin))- dip2px(getContext(),27);

        canvas.drawLine(start_x2, start_y2, stop_x2, stop_y2, mPaint);
        int splitSize2 = 100;
        // The step is 1.8 degrees. Each i that is a multiple of 10 lands on a major tick (every 18
        // degrees) and is skipped, so 90 minor ticks are drawn, including the one drawn before the
        // loop.
        float per2 = 1.0f * 180 / splitSize2;

        for (int i = 1; i < splitSize2; i++) {
            canvas.rotate(per2, mColorWheelRectangle.centerX(), mColorWheelRectangle.centerY());
            if (i % 10 != 0) {
                canvas.drawLine(start_x2, start_y2, stop_x2, stop_y2, mPaint);
            }
        }
        canvas.restore();

        // 刻度文字
        mPaint.setTextSize(dip2px(getContext(), 8));
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setStyle(Paint.Style.FILL);

        // Both the step and the path sweep use textDegrees. The last two labels get a smaller
        // value: i = 9 sits at 9 * 17.8 = 160.2 degrees instead of 162, and i = 10 at 177 instead
        // of 180.
        float textDegrees = 180f;
        for (int i = 0; i < mTexts.length; i++) {
            if(i==mTexts.length -2 ){
                textDegrees = 178f;
            }else if(i==mTexts.length -1 ){
                textDegrees = 177f;
            }
            mPaint.getTextBounds(mTexts[i], 0, mTexts[i].length(), mRectText);
            // Half the text width turned into an angle on radius r = radius - mLength2 - text
            // height: 180 * (w / 2) / (π r) degrees. For w = 20 and r = 200 that is about 2.86,
            // and subtracting it centres the label on its tick.
            float degrees = (float) (textDegrees * mRectText.width() / 2f / (Math.PI * (radius - mLength2 - mRectText.height())));
            mPath.reset();
            // drawTextOnPath lays the label clockwise along mRectFInnerArc from this start angle.
            mPath.addArc(mRectFInnerArc, mStartAngle + (i * (textDegrees / splitSize)) - degrees, textDegrees);
            canvas.drawTextOnPath(mTexts[i], mPath, 0, 0, mPaint);
        }

        // The same bounds are reused, so the text positions below follow the time text's height
        Rect bounds = new Rect();
        // The animated mCount is shown, not mText, so the number counts up during the animation.
        String text = mCount +"";
        textPaint.getTextBounds(text, 0, text.length(), bounds);

        String   text_2 = mTextDes;
        textDesPaint.getTextBounds(text_2, 0, text_2.length(), bounds);

        String text_3 = mTextTime;
        timePaint.getTextBounds(text_3, 0, text_3.length(), bounds);

        // Horizontal centring uses measureText / 2. The vertical offsets 70, 60, 65 and 30 are raw
        // pixels, not dp.
        canvas.drawText(text + "", mColorWheelRectangle.centerX() - textPaint.measureText(text) / 2,
                mColorWheelRectangle.centerY() + bounds.height() / 2 - 70, textPaint);

        canvas.drawText(mTextDes, mColorWheelRectangle.centerX() - textDesPaint.measureText(mTextDes) / 2,
                mColorWheelRectangle.centerY() + bounds.height() / 2 - 60 - mDistance, textDesPaint);

        canvas.drawText(mTextTime, mColorWheelRectangle.centerX() - timePaint.measureText(mTextTime) / 2,
                mColorWheelRectangle.centerY() + bounds.height() / 2 - 65 + mTimeDistance, timePaint);

        canvas.drawText(mTextTime2, mColorWheelRectangle.centerX() - timePaint.measureText(mTextTime2) / 2,
                mColorWheelRectangle.centerY() + bounds.height() / 2 - 30 + mTimeDistance, timePaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The smaller of the two default sizes is used for both sides, so the view is always
        // square.
        final int minimumHeight = getSuggestedMinimumHeight();
        final int minimumWidth = getSuggestedMinimumWidth();
        int width = getDefaultSize(minimumWidth, widthMeasureSpec);
        int height = getDefaultSize(minimumHeight, heightMeasureSpec);
        int min = Math.min(width, height);
        setMeasuredDimension(min, min);

        // Used as the right and bottom edge, not a radius. With min 600 and density 1, the stroke
        // widths sum to 42, giving the rectangle (42, 42, 558, 558).
        mColorWheelRadius = min - circleStrokeWidth - pressExtraStrokeWidth;

        mColorWheelRectangle.set(circleStrokeWidth+ pressExtraStrokeWidth, circleStrokeWidth + pressExtraStrokeWidth, mColorWheelRadius, mColorWheelRadius);

        // The largest of the four paddings is applied to every side.
        mPadding = Math.max(Math.max(getPaddingLeft(), getPaddingTop()),Math.max(getPaddingRight(), getPaddingBottom()));
        this.setPadding(mPadding, mPadding, mPadding, mPadding);

        drawCenterY = getMeasuredWidth() / 2f;
        int margin = dip2px(getContext(),20);
        // mRectText holds the size of the last label measured in onDraw, so its height is 0 until
        // the first draw.
        mRectFInnerArc.set(getPaddingLeft() + mLength2 + mRectText.height()+ margin,
                getPaddingTop() + mLength2 + mRectText.height()+ margin,
                getMeasuredWidth() - getPaddingRight() - mLength2 - mRectText.height()- margin,
                getMeasuredWidth() - getPaddingBottom() - mLength2 - mRectText.height()- margin);

    }

    public void startCustomAnimation() {
        this.startAnimation(anim);
    }

    /**
     * The value must parse as an integer when the animation ends. Nothing is redrawn until an
     * animation runs.
     */
    public void setText(String mText) {
        this.mText = mText;
    }

    public void reStart() {
        this.startAnimation(anim);
    }

    /**
     * Starts the animation, so setSweepAngle and setText should be called before this.
     */
    public void setDesText(String mText) {
        this.mTextDes = mText;
        this.startAnimation(anim);
    }

    /**
     * No invalidate here; the text appears at the next redraw.
     */
    public void setTimeText(String mText) {
        this.mTextTime = mText;
    }

    public void setTimeText2(String mText) {
        this.mTextTime2 = mText;
    }

    public void setTextColor(int mTextColor) {
        this.mTextColor = mTextColor;
        textPaint.setColor(this.mTextColor);
    }

    /**
     * Degrees from 0 to 180. It takes effect only through the next animation.
     */
    public void setSweepAngle(float mSweepAngle) {
        this.mSweepAngle = mSweepAngle;
    }

    //文字颜色
    private int mTextColor = getResources().getColor(R.color.blue);

    private int mStartAngle= 180;//起始角度

    public void setWheelColor(int color) {
        // Only the progress arc's paint changes. setColor replaces the alpha of 170 set in init
        // with the colour's own alpha.
        this.mColorWheelPaint.setColor(color);
    }

    public class BarAnimation extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            super.applyTransformation(interpolatedTime, transformation);
            // At interpolatedTime 1 the exact targets are used, so rounding in the frames before
            // cannot leave the values short.
            if (interpolatedTime < 1.0f) {
                mSweepAnglePer = mSweepAngle * interpolatedTime;
                // Example: mText "5000" at interpolatedTime 0.5 gives mCount 2500. Text such as
                // "12.5" parses here but makes Integer.parseInt throw NumberFormatException on the
                // last frame.
                mCount =(int) (interpolatedTime * Float.parseFloat(mText));
            } else {
                mSweepAnglePer = mSweepAngle;
                mCount = Integer.parseInt(mText);
            }
            // Each frame requests a redraw, so onDraw picks up the new mSweepAnglePer and mCount.
            postInvalidate();
        }
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. At density
        // 2.0, 36dp gives 72.5, which becomes 72.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The empty body means calls to set the pressed state, including the framework's own, have no
     * effect on this view.
     */
    @Override
    public void setPressed(boolean pressed) {

    }
}
