/*
 * Draws a horizontal track 22 px tall across the view's width and overlays colored spans on it.
 * setYD and setCh each replace one list of spans and trigger a redraw. onDraw then paints the
 * track, then the first list in gold and the second in primary_dark, so the second list covers the
 * first where they overlap. Each span is a string holding two fractions of the width.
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

import java.util.ArrayList;
import java.util.List;

public class MyChatView extends View {
    /**
     * Entries are "left,right" fractions, for example "0.25,0.5".
     */
    private List<String>ydlist=new ArrayList<>();
    private List<String>chlist=new ArrayList<>();
    private int mWidth;
    private int mHeight;
    private int x=150;
    public MyChatView(Context context) {
        super(context);
    }

    public MyChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;

    }
public void setYD(List<String> list)
{
    // Earlier entries are cleared, so each call replaces the spans drawn.
    ydlist.clear();
    ydlist.addAll(list);
    invalidate();

}
/**
 * Same replacement as setYD, for the spans drawn last.
 */
public void setCh(List<String> list) {
    chlist.clear();
    chlist.addAll(list);
    invalidate();
}
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCycle(canvas);
        drawyd(canvas);
        drawCh(canvas);

    }
    private void drawCycle(Canvas canvas) {
        Paint paint=new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.actionbar_bg));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(4);
        RectF staticRect = new RectF(0, 0, mWidth, 22);
        canvas.drawRoundRect(staticRect, 100, 100, paint);
        Paint paint1=new Paint();
        paint1.setStyle(Paint.Style.STROKE);
        paint1.setColor(Color.BLACK);
        paint1.setAntiAlias(true);
        paint1.setStrokeWidth(1);
        // The outline uses a rect 2 px wider than the fill and a slightly larger corner radius.
        RectF staticRect1 = new RectF(0, 0, mWidth+2, 22);
        canvas.drawRoundRect(staticRect1, 102, 102, paint1);
    }

    private void drawyd(Canvas canvas) {
        if(ydlist.size()==0)
        {
            return;
        }
        for(int i=0;i<ydlist.size();i++)
        {
            // Each entry must contain a comma and two numbers; otherwise parsing throws during
            // drawing.
            double left = Double.parseDouble(ydlist.get(i).split(",")[0]);
            double right = Double.parseDouble(ydlist.get(i).split(",")[1]);
            Paint paint=new Paint();
            paint.setColor(getResources().getColor(R.color.gold_default));
            // Fractions are scaled by the width and truncated: with width 400, "0.25,0.5" fills x
            // 100 to 200 over the track's full height.
            RectF rectF=new RectF((int)(left*mWidth),0,(int)(right*mWidth),22);
            canvas.drawRect(rectF,paint);
        }
    }

    private void drawCh(Canvas canvas) {
        if(chlist.size()==0)
        {
            return;
        }
        for(int i=0;i<chlist.size();i++)
            {
                double left = Double.parseDouble(chlist.get(i).split(",")[0]);
                double right = Double.parseDouble(chlist.get(i).split(",")[1]);
                Paint paint=new Paint();
                // These are drawn after the gold spans, so they win where both cover the same x.
                paint.setColor(getResources().getColor(R.color.primary_dark));
                RectF rectF=new RectF((int)(left*mWidth),0,(int)(right*mWidth),22);
                canvas.drawRect(rectF,paint);
            }
        }

}
