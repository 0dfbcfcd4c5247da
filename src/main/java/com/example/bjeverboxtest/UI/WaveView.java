/*
 * Draws three stacked sine-wave outlines near the bottom of the view and animates them. Each
 * onDraw turns every WaveBean into a Path through getWavePath and strokes it with drawPath. It
 * also posts a task that advances each bean's phase and requests another draw, which keeps the
 * view redrawing about every 17 ms. The beans in waveBeanList hold the only state that changes
 * between frames, and pathList is built in the same order so that each path is drawn with its own
 * bean.
 */
package com.example.bjeverboxtest.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WaveView extends View {
    private Paint mPaint;
    private int mWidth;
    private int mHeight;
    private Paint textPaint;
    private List<WaveBean> waveBeanList;
/**
 * Shared x cursor: getWavePath uses it as its loop variable, and the posted task sets it back to 0
 * before the next frame.
 */
private int currentX=0;
    public WaveView(Context context) {
        this(context,null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        waveBeanList=new ArrayList<>();
        initView(context,attrs);
    }

    //初始化
    private void initView(Context context, AttributeSet attrs) {
        mPaint = new Paint();
        //设置只绘制图形轮廓（描边）
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);



        WaveBean waveBean = new WaveBean(30,55,40,(float) Math.PI/3,Color.parseColor("#1343ff"),30);
        waveBeanList.add(waveBean);

        WaveBean waveBean2=new WaveBean(24,44,30,(float) Math.PI/3,Color.parseColor("#1343ff"),180);
        waveBeanList.add(waveBean2);

        WaveBean waveBean3=new WaveBean(18,33,20,(float) Math.PI/3,Color.parseColor("#1343ff"),105);
        waveBeanList.add(waveBean3);
    }

    /**
     * Caches the size that sets the baseline (from the height) and the span of one sine period
     * (the width). Until this runs, both are 0, and getWavePath returns an empty path.
     */
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<Path> pathList= new ArrayList<>();
        for (WaveBean bean:waveBeanList) {
            Path path=getWavePath(bean);
            pathList.add(path);
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                currentX = 0;
                for (WaveBean bean:waveBeanList) {
                    // Adding PI/speed each frame means a larger speed moves the wave more slowly.
                    // With a speed of 30, a full 2*PI cycle takes 60 frames.
                    bean.setAngle(bean.getAngle()+(float) Math.PI/bean.getSpeed());
                }
                postInvalidate();
            }
        },17);

        for (int i = 0; i <pathList.size() ; i++) {
            drawPath(canvas,waveBeanList.get(i), pathList.get(i));
        }
    }

    private Path getWavePath(WaveBean bean){
        Path path = new Path();
        float mY= (float) (mHeight - bean.getLevel() - bean.getWaveHeight()/2);
        for (this.currentX= 0; this.currentX < mWidth; this.currentX = this.currentX+bean.getLevel()) {
            // The phase term spans exactly one sine period across the width: with mWidth 600, x =
            // 150 gives PI/2 plus the bean's angle. Subtracting from mY makes positive sine values
            // rise, because canvas y grows downward.
            float waveHeight = (float) (mY-bean.getWaveHeight() * Math.sin(currentX*((Math.PI*2)/mWidth)+bean.getAngle()));
            if (this.currentX==0){
                path.moveTo(this.currentX, waveHeight);
            }else {
                path.lineTo(this.currentX,waveHeight);
            }
        }
        return path;
    }

    private void drawPath(Canvas canvas,WaveBean bean,Path path){
        int mY=mHeight - bean.getLevel() - bean.getWaveHeight()/2;
        float mWaveHeight=bean.getWaveHeight();
        mPaint.setStrokeWidth(1);
        // Alpha is set after the color because setColor also replaces the paint's alpha with the
        // color's own.
        mPaint.setColor(bean.getcolor());
        mPaint.setAlpha(bean.getAlpha());
        canvas.drawPath(path, mPaint);
    }
    }
