/*
 * Android view that draws a map scale bar with a distance label, and optionally a second imperial
 * bar and label below it. updateScale turns a zoom level into an index into fixed label and value
 * tables, converts the value into a pixel width using the map's traditional scale and the screen
 * density, and posts a redraw. onDraw places the bar according to mDrawPos and mTextAlign, then
 * draws either the nine-patch image or a painted bracket with tick lines. setMapView must be
 * called first, and the context must be an Activity. WorldManager's data generation chooses the
 * table set: generation 3 uses the _N tables, and every other generation uses the 18-entry tables.
 */
package com.talrirex.minenavi.map;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.talrirex.minenavi.mapdal.ResourceManager;
import com.talrirex.minenavi.mapdal.WorldManager;

/**
 * 比例尺控件，提供默认比例尺展示。可以修改比例尺的颜色、设置比例尺的不同展示方式(左上、左下、右上、右下)、
 * 设置显示公制或者英制单位比例尺，同时也可以设置自定义bg作为比例尺背景。
 */
public class ScaleView extends View {
    /**
     * One mile is 0.805 of 2 km; this shortens the imperial bar relative to the metric bar at
     * levels below 8.
     */
    private static final float Miles2TwoKm = 0.805f;
    /**
     * Two feet in meters, used as the imperial width factor at levels above 8.
     */
    private static final float TwoFt2Meter = 0.6096f;
    /**
     * Centimeters per inch, so densityDpi / In2Cm gives pixels per centimeter.
     */
    private static final float In2Cm = 2.54f;

    /**
     * Metric labels for generations other than 3, read at the index that updateScale computes,
     * which is capped at 17.
     */
    private static final String[] SCALE_DESCS = { "500km", "250km", "100km",
            "50km", "25km", "10km", "5km", "2.5km", "1km", "500m", "250m",
            "100m", "50m", "25m", "10m", "5m", "1m", "0.5m" };

    /**
     * Imperial labels read at the same index as SCALE_DESCS; in generation 3 the metric _N labels
     * are shown instead.
     */
    private static final String[] SCALE_DESCS_INCH = { "250mi", "125mi",
            "50mi", "25mi", "12.5mi", "5mi", "2.5mi", "1mi", "0.5mi", "1000ft",
            "500ft", "200ft", "100ft", "50ft", "20ft", "10ft", "2ft", "1ft" };

    /**
     * Values read at the same index as SCALE_DESCS and fed into the width formula in updateScale.
     */
    private static final int[] SCALE_VALUE = { 1000000, 500000, 200000, 100000,
            50000, 20000, 10000, 5000, 2000, 1000, 500, 200, 100, 50, 20, 10, 5,
            2 };

    /**
     * Labels for generation 3, with 20 entries; they are also used as the imperial text in that
     * generation.
     */
    private final static String[] SCALE_DESCS_N = { "1000km", "500km", "200km", "100km",
            "50km", "25km", "20km", "10km","5km", "2km", "1km", "500m", "200m",
            "100m", "50m", "20m", "10m", "5m", "2m", "1m" };

    /**
     * Values for generation 3, parallel to SCALE_DESCS_N and matching its labels in meters, for
     * example 1000000 and "1000km".
     */
    private final static int[] SCALE_VALUE_N = { 1000000, 500000, 200000, 100000,
            50000, 25000, 20000, 10000, 5000, 2000, 1000, 500, 200, 100, 50, 20, 10,
            5, 2, 1 };

    private MapView mMapView = null;

    /**
     * Consumed by the switch in onDraw; any other value falls to the default case, which gives a
     * zero-width bar at x = 0.
     */
    public static class Pos {
        public static final int leftTop = 0;
        public static final int leftBottom = 1;
        public static final int rightTop = 2;
        public static final int rightBottom = 3;
    }

    /**
     * Any value other than center or left is drawn right-aligned.
     */
    public static class Align {
        static final int center = 0;
        static final int right = 1;
        static final int left = 2;
    }

    /**
     * 比例尺画笔。
     */
    private Paint mPaint = null;
    private NinePatch mNinePatch = null;
    private Context mContext = null;
    private int mDrawPos = Pos.leftTop;
    /**
     * Pixel width of the metric bar; an update whose computed width is 400 or more keeps the
     * previous width.
     */
    private int mScaleWidth = 2;
    private int mScaleHeight = 12;
    private int mScaleWidthInch = 2;
    private int mTextColor = Color.BLACK;
    /**
     * Null until the first updateScale, and onDraw draws nothing while it is null.
     */
    private String mText = null;
    private String mTextInch = null;
    private int mTextSize = 22;
    /**
     * Gap in pixels between the text baseline and the top of the bar.
     */
    private int mScaleSpace = 3;
    private int mScaleBorderColor = Color.BLACK;
    private int mScaleColor = Color.BLACK;
    private int mTextAlign = Align.center;
    private boolean mIsInchEnable = false;
    /**
     * Fetched lazily from mMapView on the first updateScale.
     */
    private LantaRio mLantaRio = null;
    private Vector2DF mZoomLevelRange = null;

    /**
     * These are reused on every draw instead of being allocated anew.
     */
    private Rect mClipRect = new Rect();
    private Rect mScaleRect = new Rect();
    private Rect mScaleLineRect = new Rect();
    private PointF mPoint1 = new PointF();
    private PointF mPoint2 = new PointF();
    private PointF mPoint3 = new PointF();
    private PointF mPoint4 = new PointF();

    public ScaleView(Context context) {
        super(context);
        // Clears the will-not-draw flag so that onDraw is called for this view.
        setWillNotDraw(false);
        init(context);
        // Stored for updateScale, which casts it to Activity to read the display metrics.
        mContext = context;
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        init(context);
        mContext = context;
    }

    private void init(Context context) {
        /**
         * 初始化画笔。
         */
        mPaint = new Paint();
    }

    /**
     * 设置与比例尺控件绑定带地图。
     *
     * @param mapView
     *            待绑定的mapview。
     */
    public void setMapView(MapView mapView) {
        mMapView = mapView;
    }

    /**
     * 设置比例尺边界的颜色。
     *
     * @param color
     *            颜色的值。
     *
     * 一般使用Color类中默认的颜色值，例如Color.BLACK、 Color.RED等。
     */
    public void setScaleBorderColor(int color) {
        mScaleBorderColor = color;
    }

    /**
     * 设置比例尺填充的颜色。
     *
     * @param color
     *            颜色的值。
     *
     * 一般使用Color类中默认的颜色值，例如Color.BLACK、 Color.RED等。
     */
    public void setScaleColor(int color) {
        mScaleColor = color;
    }

    /**
     * 设置比例尺描述文字的对齐方式，目前只支持右对齐、居中和左对齐三种对齐方式。
     *
     * @param align
     *            见{@link Align}左、右、居中对齐。
     *
     * @see Align#center 居中对齐。
     * @see Align#left 左对齐。
     * @see Align#right 右对齐。
     *
     */
    public void setTextAlign(int align) {
        mTextAlign = align;
    }

    /**
     * 是否显示英制单位的比例尺。
     * <p>
     * 该方法可以在每次onDraw后进行调用，每次onDraw都会生效。
     *
     * @param enable
     *            true显示，false不显示。
     */
    public void enableInchScale(boolean enable) {
        mIsInchEnable = enable;
    }

    /**
     * 设置比例尺控件使用的ninepatch资源。
     * <p>
     * 该方法可以在每次onDraw后进行调用，每次onDraw都会生效。
     *
     * @param resID
     *            资源ID。
     */
    public void setScaleResource(int resID) {
        // The decoded image's nine-patch chunk builds the NinePatch that onDraw stretches over the
        // bar in place of the painted bracket.
        Bitmap bitmap = BitmapFactory
                .decodeResource(ResourceManager.getResources(), resID);
        byte[] chunk = bitmap.getNinePatchChunk();
        mNinePatch = new NinePatch(bitmap, chunk, null);
        invalidate();
    }

    /**
     * 地图级别变化时,调用update比例尺,同时更新比例尺显示文本。
     *
     * @param level
     *            地图级别。
     */
    public void updateScale(float level) {

        if (mMapView == null) {
            return;
        }

        // Clamps level into 0..19; for example, -1 becomes 0 and 25 becomes 19.
        if (level < 0) {
            level = 0;
        }

        if (level >= SCALE_DESCS_N.length) {
            level = SCALE_DESCS_N.length - 1;
        }

        if (mLantaRio == null) {
            mLantaRio = mMapView.getMap();
        }
        // ceil rounds a fractional level up, then the index is capped at the last table entry:
        // level 12.3 gives 13, and for generations other than 3 a level of 19 gives min(19, 17) =
        // 17.
        int key = (int) Math.ceil(level);
        int index = Math.min(key, (WorldManager.getInstance().getNaviDataGeneration() != 3
                ? SCALE_DESCS.length : SCALE_DESCS_N.length) - 1);
        mText = getScaleDesc(index);
        mTextInch = getScaleDescInch(index);

        // Throws ClassCastException if the view was created with a context that is not an
        // Activity.
        Display display = ((Activity) mContext).getWindowManager()
                .getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int scale = getScale(index);
        // Example: a table value of 1000 over a map scale of 50000.0 gives 2.0, and at 254 dpi
        // that is 2.0 * 100 = 200 pixels.
        float value = scale / mLantaRio.getTraditionalMapScale() * 100f;
        float width = value * (dm.densityDpi / In2Cm);
        if (width < 400) {
            mScaleWidth = (int) (width);
        }

        // Truncates, unlike the ceil used for the index: level 8.5 reads index 9 but takes the
        // level-8 branch, so a 200 px metric bar gives an imperial width of (int)(200 * 0.805 *
        // 0.8) = 128.
        int intLevel = (int) level;
        if (intLevel < 8) {
            mScaleWidthInch = (int) (mScaleWidth * Miles2TwoKm);
        } else if (intLevel == 8) {
            mScaleWidthInch = (int) (mScaleWidth * Miles2TwoKm * 0.8);
        } else {
            mScaleWidthInch = (int) (mScaleWidth * TwoFt2Meter);
        }

        // postInvalidate lets updateScale be called off the UI thread.
        postInvalidate();
    }

    /**
     * 默认情况下比例尺数字大小22; 比例尺数字颜色与比例尺颜色一致。一般使用Color类中默认的颜色值，例如Color.BLACK、
     * Color.RED等。
     *
     * @param color
     *            颜色的值。
     */
    public void updateScaleTextColor(int color) {
        mTextColor = color;
        invalidate();
    }

    /**
     * The index must be in range for the table chosen by the generation check; updateScale caps it
     * for the table in use.
     */
    private String getScaleDesc(int index) {
        if (mZoomLevelRange == null) {
            mZoomLevelRange = mLantaRio.getZoomLevelRange();
        }

        if (WorldManager.getInstance().getNaviDataGeneration() != 3) {
            return SCALE_DESCS[index];
        } else {
            return SCALE_DESCS_N[index];
        }
    }

    private String getScaleDescInch(int index) {
        if (mZoomLevelRange == null) {
            mZoomLevelRange = mLantaRio.getZoomLevelRange();
        }

        if (WorldManager.getInstance().getNaviDataGeneration() != 3) {
            return SCALE_DESCS_INCH[index];
        } else {
            return SCALE_DESCS_N[index];
        }
    }

    /**
     * 设置比例尺的摆放位置，默认为左上角。
     *
     * @param position
     *            有左上、左下、右上、右下四种位置可选。
     *
     * @see Pos#leftTop 左上。
     * @see Pos#leftBottom 左下。
     * @see Pos#rightTop 右上。
     * @see Pos#rightBottom 右下。
     *
     */
    public void setDrawPos(int position) {
        mDrawPos = position;
    }

    /**
     * The resource becomes the scale bar image rather than the view background, because the call
     * goes to setScaleResource and never to the superclass.
     */
    @Override
    public void setBackgroundResource(int resID) {
        setScaleResource(resID);
    }

    private int getScale(int index) {
        if (mZoomLevelRange == null) {
            mZoomLevelRange = mLantaRio.getZoomLevelRange();
        }

        if (WorldManager.getInstance().getNaviDataGeneration() != 3) {
            return SCALE_VALUE[index];
        } else {
            return SCALE_VALUE_N[index];
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mText == null) {
            return;
        }

        mPaint.setAntiAlias(true);
        mPaint.setColor(mTextColor);
        mPaint.setTextSize(mTextSize);
        canvas.getClipBounds(mClipRect);
        int canvasHeight = canvas.getHeight();
        // These defaults place the bar 2 px from the right edge and stay in effect for rightTop
        // and rightBottom.
        int scaleRight = canvas.getWidth() - 2;
        int scaleLeft = scaleRight - mScaleWidth;
        int scaleTop = 0;
        int scaleBottom = 0;
        switch (mDrawPos) {
            case Pos.leftTop:
                // Top positions leave room for the label above the bar: with the defaults, top = 2
                // + 22 + 3 = 27 and bottom = 39.
                scaleTop = 2 + mTextSize + mScaleSpace;
                scaleBottom = 2 + mTextSize + mScaleSpace + mScaleHeight;
                scaleLeft = 2;
                scaleRight = scaleLeft + mScaleWidth;
                break;
            case Pos.leftBottom:
                // Bottom positions put the bar 2 px above the canvas bottom, with the label still
                // drawn mScaleSpace above the bar.
                scaleBottom = canvasHeight - 2;
                scaleTop = canvasHeight - (2 + mScaleHeight);
                scaleLeft = 2;
                scaleRight = scaleLeft + mScaleWidth;
                break;
            case Pos.rightTop:
                scaleTop = 2 + mTextSize + mScaleSpace;
                scaleBottom = 2 + mTextSize + mScaleSpace + mScaleHeight;
                break;
            case Pos.rightBottom:
                scaleBottom = canvasHeight - 2;
                scaleTop = canvasHeight - (2 + mScaleHeight);
                break;
            default:
                scaleLeft = 0;
                scaleRight = 0;
                break;
        }

        mScaleRect.set(scaleLeft, scaleTop, scaleRight, scaleBottom);
        int textHorCentre = (mScaleRect.left + mScaleRect.right) / 2;
        // The metric label's baseline sits mScaleSpace pixels above the bar's top edge.
        int textVerCentre = scaleTop - mScaleSpace;
        if (mTextAlign == Align.center) {
            /**
             * 安置文本。
             */
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mText, textHorCentre, textVerCentre, mPaint);
            if (mIsInchEnable) {
                // The x value centers the text over the imperial bar, which starts at the same
                // left edge with width mScaleWidthInch; the y value is bottom + height + 18, so
                // with the defaults it is 39 + 12 + 18 = 69.
                canvas.drawText(
                        mTextInch,
                        (mScaleRect.left
                                + mScaleRect.right
                                + (mScaleWidthInch - mScaleWidth)) / 2,
                        mScaleRect.bottom * 2 - mScaleRect.top + 3 * 5 + 3,
                        mPaint);
            }
        } else if (mTextAlign == Align.left) {
            mPaint.setTextAlign(Paint.Align.LEFT);
            // In left and right alignment the metric text uses a fixed baseline of mTextSize + 8
            // (30 with the defaults) whatever mDrawPos is, and sits 20 px in from the bar edge.
            canvas.drawText(mText, mScaleRect.left + 20, mTextSize + 8, mPaint);

            if (mIsInchEnable) {
                canvas.drawText(mTextInch, mScaleRect.left + 20,
                        mScaleRect.bottom * 2 - mScaleRect.top + 3 * 5 + 3,
                        mPaint);
            }
        } else {
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mText, mScaleRect.right - 20, mTextSize + 8, mPaint);
            if (mIsInchEnable) {
                canvas.drawText(mTextInch,
                        mScaleRect.right - 20 + (mScaleWidthInch - mScaleWidth),
                        mScaleRect.bottom * 2 - mScaleRect.top + 3 * 5 + 3,
                        mPaint);
            }
        }

        if (mNinePatch != null) {
            // With an image set, no bracket or imperial tick lines are drawn.
            mNinePatch.draw(canvas, mScaleRect);
        } else {
            // Clear shadow layer
            mPaint.setShadowLayer(0, 0, 0, Color.WHITE);

            /**
             * 设置比例尺边界的颜色。
             */
            mPaint.setColor(mScaleBorderColor);
            /**
             * 安置比例尺边界。
             */
            drawScale(canvas, mScaleRect, 5);

            /**
             * 安置比例尺填充线。
             */
            if (mIsInchEnable) {
                // Covers the imperial bar, from the metric bar's bottom to bottom + height - 5,
                // widened or narrowed by the width difference; with the defaults that is y 39 to
                // 46.
                mScaleLineRect.set(mScaleRect.left, mScaleRect.bottom,
                        mScaleRect.right + (mScaleWidthInch - mScaleWidth),
                        mScaleRect.bottom * 2 - mScaleRect.top - 5);
                // The ticks use mScaleColor, because drawScale leaves that color on the paint.
                drawScaleDef(canvas, mScaleLineRect, 8, 5);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Draws a bracket open at the top: the inner rect, inset by borderWidth on the left, right and
     * bottom, is clipped out before filling the outer rect with the border color, then a fill one
     * pixel smaller is drawn in mScaleColor outside a slightly larger clip. Example: rect
     * (2,27,202,39) gives an inner rect of (7,27,197,34), and the fill color shows in columns 3 to
     * 6 and 198 to 201 and rows 35 to 38. The DIFFERENCE clips stay on the canvas for the rest of
     * onDraw.
     */
    private void drawScale(Canvas canvas, Rect rect, float borderWidth) {
        Rect scale = new Rect((int) (rect.left + borderWidth), rect.top,
                (int) (rect.right - borderWidth),
                (int) (rect.bottom - borderWidth));
        canvas.clipRect(scale, Region.Op.DIFFERENCE);
        canvas.drawRect(rect, mPaint);

        Rect scale1 = new Rect(scale.left - 1, scale.top, scale.right + 1,
                scale.bottom + 1);
        Rect scale2 = new Rect(rect.left + 1, rect.top + 1, rect.right - 1,
                rect.bottom - 1);
        canvas.clipRect(scale1, Region.Op.DIFFERENCE);
        mPaint.setColor(mScaleColor);
        canvas.drawRect(scale2, mPaint);
    }

    /**
     * Draws two vertical ticks hanging radius pixels down from the rect's top edge, one at the
     * left edge and one at the right edge inset by half the stroke; each is lengthened by half the
     * stroke at its lower end.
     */
    private void drawScaleDef(Canvas canvas, Rect rect, int radius,
            float borderWidth) {
        mPoint1.set(rect.left, rect.top);
        mPoint2.set(rect.left, rect.top + radius);
        mPoint3.set(rect.right - (borderWidth / 2), rect.top + radius);
        mPoint4.set(rect.right - (borderWidth / 2), rect.top);
        mPaint.setStrokeWidth((int) borderWidth);
        canvas.drawLine(mPoint1.x, mPoint1.y, mPoint2.x, mPoint2.y
                + (borderWidth / 2), mPaint);
        canvas.drawLine(mPoint3.x, mPoint3.y + (borderWidth / 2), mPoint4.x,
                mPoint4.y, mPaint);
    }

}
