/*
 * Transparent touch layer over the gesture grid. On each touch event it marks the grid point under
 * the finger as selected and appends it to an ordered passed list. It draws lines through the
 * passed points plus a trailing segment to the finger, and reports the digit string when the
 * finger lifts. It shares the point objects with GestureContentView, reading their centres and
 * setting their states. clearDrawlineState shows the last gesture in red and resets it after a
 * delay posted to a main-thread handler; a new touch cancels that reset.
 */
package com.welridor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.welridor.util.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码的连线层：跟随手指把经过的点连起来，抬起手指时把经过的点号（1-9）交给回调。
 */
public class GestureDrawline extends View {

    /** 手势输入的回调 */
    public interface GestureCallBack {
        /** 抬起手指时：经过的点号，如 "1235" */
        void onGestureCodeInput(String code);

        void checkedSuccess();

        void checkedFail();
    }

    /**
     * The list owned by GestureContentView, in order 1 to 9; hit tests use the centre and radius
     * that its onLayout sets on each point.
     */
    private final List<GestureContentView.GesturePoint> points;
    /**
     * Points in the order they were entered, each at most once; this order forms the code.
     */
    private final List<GestureContentView.GesturePoint> passed = new ArrayList<>();
    private final GestureCallBack callBack;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Main-looper handler for delayed resets; ACTION_DOWN clears any messages still pending on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private float touchX, touchY;
    /**
     * True between ACTION_DOWN and ACTION_UP; only during that time is the trailing line to the
     * finger drawn.
     */
    private boolean drawing;

    public GestureDrawline(Context context, List<GestureContentView.GesturePoint> points, GestureCallBack callBack) {
        super(context);
        this.points = points;
        this.callBack = callBack;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The coordinates are recorded for every action so that pass and onDraw use the latest
        // finger position.
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture cancels a pending delayed reset, which would otherwise wipe the
                // points this gesture selects.
                handler.removeCallbacksAndMessages(null);
                reset();
                drawing = true;
                pass();
                break;
            case MotionEvent.ACTION_MOVE:
                pass();
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                // A touch that hits no point reports nothing.
                if (!passed.isEmpty()) {
                    callBack.onGestureCodeInput(getCode());
                }
                break;
            default:
                break;
        }
        invalidate();
        // Returning true keeps this view receiving the rest of the gesture after ACTION_DOWN.
        return true;
    }

    /** 手指所在的点未经过时连上它 */
    private void pass() {
        // Point circles do not overlap, so one event adds at most one point. A point skipped over
        // by a quick move between two events is not filled in.
        for (GestureContentView.GesturePoint p : points) {
            if (!passed.contains(p) && p.contains(touchX, touchY)) {
                p.setState(Constants.POINT_STATE_SELECTED);
                passed.add(p);
            }
        }
    }

    /**
     * Joins the point numbers in passing order; for example, passing 1, 2, 3 and 5 gives "1235".
     * No digit repeats.
     */
    private String getCode() {
        StringBuilder code = new StringBuilder();
        for (GestureContentView.GesturePoint p : passed) {
            code.append(p.num);
        }
        return code.toString();
    }

    /** 显示为错误（红色），delayTime 毫秒后清除；0 则立即清除 */
    public void clearDrawlineState(long delayTime) {
        // With a positive delay, the passed points turn red and stay visible until reset runs. A
        // delay of zero or less resets at once.
        if (delayTime > 0) {
            for (GestureContentView.GesturePoint p : passed) {
                p.setState(Constants.POINT_STATE_WRONG);
            }
            invalidate();
            handler.postDelayed(this::reset, delayTime);
        } else {
            reset();
        }
    }

    private void reset() {
        for (GestureContentView.GesturePoint p : points) {
            p.setState(Constants.POINT_STATE_NORMAL);
        }
        passed.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The line colour follows the first passed point's state, so the lines turn red together
        // with the points.
        boolean wrong = !passed.isEmpty() && passed.get(0).state == Constants.POINT_STATE_WRONG;
        paint.setColor(wrong ? Color.RED : Color.rgb(0x27, 0x8D, 0xF4));
        // Lines join consecutive passed points; with fewer than two points, none are drawn.
        for (int i = 1; i < passed.size(); i++) {
            canvas.drawLine(passed.get(i - 1).centerX, passed.get(i - 1).centerY,
                    passed.get(i).centerX, passed.get(i).centerY, paint);
        }
        if (drawing && !passed.isEmpty()) {
            GestureContentView.GesturePoint last = passed.get(passed.size() - 1);
            canvas.drawLine(last.centerX, last.centerY, touchX, touchY, paint);
        }
    }
}
