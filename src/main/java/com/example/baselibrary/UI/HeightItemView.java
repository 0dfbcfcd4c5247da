/*
 * Draws a filled bar rising from the bottom of the view, labeled near its top edge with the value
 * last given to setNum. setNum maps the value to a top offset in sixteenths of the height and
 * redraws; onSizeChanged keeps the size that onDraw scales by.
 */
package com.example.baselibrary.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.example.baselibrary.R;

public class HeightItemView extends View {
    private int mHeight;
    private int mWidth;
    private int num=0;
    private int minnute;
    public HeightItemView(Context context) {
        super(context);
    }

    public HeightItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeightItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;

    }
    /**
     * Input 3 gives num 5, so the bar fills the lower 11/16 of the height; input 0 fills half and
     * input 8 fills all.
     */
    public void setNum(int num)
    {
        this.minnute=num;
        this.num=8-num;
        invalidate();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRect(canvas);

    }

    private void drawRect(Canvas canvas) {
        Paint paint=new Paint();
        paint.setColor(getResources().getColor(R.color.actionbar_bg));
        RectF rectF=new RectF(0,num*mHeight/16,mWidth,mHeight);
        canvas.drawRect(rectF,paint);
        Paint paint1=new Paint();
        paint1.setTextSize(30);
        // Inputs 1 to 7 and above 8 get a plus sign; input 0 is drawn gray; negative inputs use
        // the bar color.
        if(num<8&&num!=0){
            paint1.setColor(getResources().getColor(R.color.delete_bg));
            canvas.drawText("+"+minnute+"分钟",10,num*mHeight/16-10,paint1);
        }else if(num==8){
                paint1.setColor(Color.GRAY);
                canvas.drawText(minnute+"分钟",10,num*mHeight/16-10,paint1);
        }else if(num>8){
            paint1.setColor(getResources().getColor(R.color.actionbar_bg));
            canvas.drawText(minnute+"分钟",10,num*mHeight/16-10,paint1);
        }else if(num==0){
            paint1.setColor(getResources().getColor(R.color.delete_bg));
            canvas.drawText(minnute+"分钟",10,num*mHeight/16+30,paint1);
        }
    }

    private int dp2px(int dpVal) {
        return (int) (getContext().getResources().getDisplayMetrics().density * dpVal + 0.5F);
    }

    private int sp2px(int sp) {
        return (int) (getContext().getResources().getDisplayMetrics().scaledDensity * sp + 0.5F);
    }
}
