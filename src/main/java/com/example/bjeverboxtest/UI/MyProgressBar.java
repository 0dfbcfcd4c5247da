package com.example.bjeverboxtest.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.example.bjeverboxtest.R;

/**
 * 自定义progress bar，唯一区别在于其正中间可以显示进度条的进度信息
 */
public class MyProgressBar extends ProgressBar{
    private String text;
    private Paint mPaint;
    private Rect mRect;


    /**
     * Called from every constructor, so mPaint and mRect exist before the first onDraw. The text
     * size comes from DIMEN_20PX.
     */
    private void TextInit(Context context){
        mPaint=new Paint();
        mRect=new Rect();
        mPaint.reset();//重置
        mPaint.setColor(Color.parseColor("#5a5a5a"));
        mPaint.setTextSize(context.getResources().getDimension(R.dimen.DIMEN_20PX));
        mPaint.setAntiAlias(true);//去除锯齿
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);//填充并描边
        mPaint.setTextAlign(Paint.Align.CENTER);//居中対齐
    }

    @Override
    protected synchronized void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // The label is rebuilt from the current progress on every draw, with 分 appended.
        text=getProgress()+"分";
        mPaint.getTextBounds(text, 0, text.length(), mRect);
        // x is half the view width; the paint's centre alignment centres the text on it.
        int x = getWidth() / 2;    //文字居中的X坐标
        // The baseline is placed so the text bounds are centred vertically in the view.
        int y = getHeight() / 2 - mRect.centerY();
        canvas.drawText(text, x, y, mPaint);

    }

    public MyProgressBar(Context context)
    {
        super(context);
        TextInit(context);
    }

    public MyProgressBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        TextInit(context);
    }

    public MyProgressBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        TextInit(context);
    }
}
