/*
 * Builds the 3×3 gesture-lock grid: nine numbered point views laid out by this group, plus a
 * separate GestureDrawline overlay. The overlay shares the same point list and turns a finger path
 * into a digit string. Each finished gesture goes to the caller's callback. In verify mode the
 * gesture is also compared, as an MD5, with the stored password and sent to the server as a login.
 * setParentView must be called to add the grid and then the overlay to a parent; the overlay goes
 * second so it sits above the grid.
 */
package com.welridor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.example.baselibrary.util.DeviceUtils;
import com.example.baselibrary.util.MD5Util;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.SystemUtils;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.welridor.util.AppUtil;
import com.welridor.util.Constants;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * 手势密码的九宫格：3×3 个点和其上的连线层。设置时把画出的点号交给回调；验证时
 * 与保存的手势比对（checkedSuccess / checkedFail），并以手势密码（MD5）向服务器登录，
 * 结果回到所在页面的 refreshPoliceLogin / showErrorMessage。
 */
public class GestureContentView extends ViewGroup {

    /** 九宫格的一个点：点号 1-9，中心与半径，状态见 Constants */
    static class GesturePoint extends View {
        /**
         * Digit from 1 to 9 that is appended to the gesture code when this point is passed.
         */
        final int num;
        /**
         * Set in onLayout in this group's coordinates. The overlay uses these values for hit
         * tests, so they line up only while the overlay covers the same area as the grid.
         */
        float centerX, centerY, radius;
        int state = Constants.POINT_STATE_NORMAL;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        GesturePoint(Context context, int num) {
            super(context);
            this.num = num;
        }

        /**
         * Circle hit test on squared distance, which avoids a square root; the rim counts as
         * inside. For example, with radius 50 and centre (100,100), a touch at (130,140) gives
         * 900+1600=2500, which is inside.
         */
        boolean contains(float x, float y) {
            return (x - centerX) * (x - centerX) + (y - centerY) * (y - centerY) <= radius * radius;
        }

        /**
         * invalidate makes the new state's colour show on the next draw.
         */
        void setState(int state) {
            this.state = state;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Draws in the point's own coordinates. The ring is inset by 4 pixels so the 4-pixel
            // stroke stays inside the view's bounds.
            float r = getWidth() / 2f;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            paint.setColor(state == Constants.POINT_STATE_WRONG ? Color.RED
                    : state == Constants.POINT_STATE_SELECTED ? Color.rgb(0x27, 0x8D, 0xF4) : Color.GRAY);
            canvas.drawCircle(r, r, r - 4, paint);
            // Selected and wrong points also get a filled dot one third of the radius.
            if (state != Constants.POINT_STATE_NORMAL) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(r, r, r / 3, paint);
            }
        }
    }

    /**
     * True when each gesture is checked against passWord and sent as a login; false when a new
     * gesture is being set.
     */
    private final boolean isVerify;
    /**
     * Stored MD5 of the gesture. When it is null or empty, the local comparison is skipped but the
     * login request is still sent.
     */
    private final String passWord;
    private final GestureDrawline.GestureCallBack callBack;
    private final List<GesturePoint> points = new ArrayList<>();
    private final GestureDrawline drawline;
    /**
     * One third of the first value returned by AppUtil.getScreenDispaly; the grid is sized to
     * three of these in each direction.
     */
    private final int blockWidth;

    public GestureContentView(Context context, boolean isVerify, String passWord, GestureDrawline.GestureCallBack callBack) {
        super(context);
        this.isVerify = isVerify;
        this.passWord = passWord;
        this.callBack = callBack;
        blockWidth = AppUtil.getScreenDispaly(context)[0] / 3;
        // Points are numbered 1 to 9 in row-major order, matching the index that onLayout uses to
        // place them.
        for (int i = 0; i < 9; i++) {
            GesturePoint point = new GesturePoint(context, i + 1);
            points.add(point);
            addView(point);
        }
        // The overlay reports to this inner callback. It forwards each code to the caller first
        // and only then verifies, so the caller sees the input before checkedSuccess or
        // checkedFail.
        drawline = new GestureDrawline(context, points, new GestureDrawline.GestureCallBack() {
            @Override
            public void onGestureCodeInput(String code) {
                GestureContentView.this.callBack.onGestureCodeInput(code);
                if (GestureContentView.this.isVerify) {
                    verify(code);
                }
            }

            @Override
            public void checkedSuccess() {
                GestureContentView.this.callBack.checkedSuccess();
            }

            @Override
            public void checkedFail() {
                GestureContentView.this.callBack.checkedFail();
            }
        });
    }

    /** 验证：先与本机保存的手势比对，再以手势密码登录 */
    private void verify(String code) {
        // The local comparison runs only when a password is stored. The drawn digits are hashed
        // with MD5Util; for example, the path 1-2-3-5 hashes the string "1235".
        if (passWord != null && !passWord.isEmpty()) {
            if (passWord.equals(MD5Util.MD5Encode(code))) {
                callBack.checkedSuccess();
            } else {
                callBack.checkedFail();
            }
        }
        // The login request is sent after the local check whatever its outcome. It passes the
        // saved JYBH preference, an empty second argument, the push registration ID, the MD5 of
        // the gesture and of the device id, the system model and version, and the app version
        // name.
        Context context = getContext();
        ProxyUtils.getHttpProxy().policeLoginNew(context, PreferUtils.getString("JYBH", ""), "",
                JPushInterface.getRegistrationID(context), MD5Util.MD5Encode(code),
                MD5Util.MD5Encode(DeviceUtils.getDeviceId(context)),
                SystemUtils.getSystemModel(), SystemUtils.getSystemVersion(), SystemUtils.getVersionName(context));
    }

    /** 把九宫格和连线层放进 parent */
    public void setParentView(ViewGroup parent) {
        // The grid and the overlay get identical params so that point centres computed here match
        // the overlay's touch coordinates, provided the parent places both at the same origin.
        LayoutParams params = new LayoutParams(blockWidth * 3, blockWidth * 3);
        setLayoutParams(params);
        drawline.setLayoutParams(params);
        // Order matters: the overlay is added last, so in a stacking parent it is drawn above the
        // grid and receives touches first.
        parent.addView(this);
        parent.addView(drawline);
    }

    /** 清除连线：delayTime 毫秒内显示为错误，0 则立即清除 */
    public void clearDrawlineState(long delayTime) {
        drawline.clearDrawlineState(delayTime);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Each cell is one third of the laid-out width. A point takes its cell minus a
        // quarter-cell margin on each side, so its diameter is half a cell. For example, width 900
        // gives size 300 and margin 75, so point 1 spans (75,75)-(225,225), with centre (150,150)
        // and radius 75.
        int size = (r - l) / 3;
        int margin = size / 4;
        for (int i = 0; i < points.size(); i++) {
            GesturePoint p = points.get(i);
            // Index i maps to column i%3 and row i/3, so point 5 (i=4) lands in the middle cell.
            int left = (i % 3) * size + margin;
            int top = (i / 3) * size + margin;
            p.layout(left, top, left + size - 2 * margin, top + size - 2 * margin);
            // Centre and radius are stored in the grid's coordinates for the overlay's hit tests
            // and lines; the point's own onDraw uses local coordinates instead.
            p.centerX = left + (size - 2 * margin) / 2f;
            p.centerY = top + (size - 2 * margin) / 2f;
            p.radius = (size - 2 * margin) / 2f;
        }
    }
}
