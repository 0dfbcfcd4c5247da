package com.example.baselibrary.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that fills the size it is given (setWidth) or, without one, all the space its parent
 * offers, stretching the picture instead of letter-boxing it.
 */
public class MyVideoView extends VideoView {

    private int videoWidth;
    private int videoHeight;

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The size to show the video at; 0 in either means "as large as the parent allows".
     */
    public void setWidth(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = videoWidth > 0 ? videoWidth : getDefaultSize(0, widthMeasureSpec);
        int height = videoHeight > 0 ? videoHeight : getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
