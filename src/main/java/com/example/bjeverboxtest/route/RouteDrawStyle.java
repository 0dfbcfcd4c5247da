/*
 * Holds the colors and line widths used to draw a route with traffic, filled in by
 * setRouteDrawStyle from one of the RouteStyleE presets. Each traffic level (blocked, heavy,
 * medium, light) gets three colors: a normal fill, a highlighted fill for the selected route, and
 * an outline. width is the fill stroke and widthOut the outline stroke. Every field stays 0 until
 * setRouteDrawStyle runs, so it must be called before any getter. Calling it again overwrites
 * every field.
 */
package com.example.bjeverboxtest.route;

import android.graphics.Color;

/**
 * @description 路线绘制样式封装
 */
public class RouteDrawStyle {

    /**
     * 样式分类
     */
    public enum RouteStyleE{
        /**
         * In common, only blocked keeps its color when highlighted. lightNavi and darkNavi use the
         * same color for normal and highlighted fills.
         */
        common, lightNavi, darkNavi
    }

   //私有化颜色定义

    /* 拥堵 */
    private int blockedColor;

    /* 比较拥堵 */
    private int heavyColor;

    /* 缓行 */
    private int mediumColor;

    /* 畅通 */
    private int lightColor;

    /* 选中拥堵 */
    private int blockedColorHighLight;

    /* 选中比较拥堵 */
    private int heavyColorHighLight;

    /* 选中缓行 */
    private int mediumColorHighLight;

    /* 选中畅通 */
    private int lightColorHighLight;

    /**
     * 路况外边颜色
     */
    private int blockedOutColor;

    /**
     * Outline colors for the remaining levels, one per traffic level, matching blockedOutColor.
     */
    private int heavyOutColor;

    private int mediumOutColor;

    private int lightOutColor;

    /**
     * Stroke width of the fill line, set to 6.0 or 7.5 depending on the preset.
     */
    private float width;

    /**
     * Outline stroke width, one unit wider than width in every preset, so the outline shows as a
     * border around the fill.
     */
    private float widthOut;

    /**
     * Color.parseColor turns each "#rrggbb" string into an opaque ARGB int. A null style throws
     * NullPointerException, because Java switches on an enum through its ordinal.
     */
    public void setRouteDrawStyle(RouteStyleE style){
        switch (style){
            // Paler fills with stronger highlight colors, so the selected route stands out from
            // the others. Outlines are darker shades of each level.
            case common:
                //拥堵
                blockedColor = Color.parseColor("#aa1b1b");
                //比较拥堵
                heavyColor = Color.parseColor("#f8b8b8");
                //缓行
                mediumColor = Color.parseColor("#f2e2ae");
                //畅通
                lightColor = Color.parseColor("#ade3c8");
                //选中拥堵
                blockedColorHighLight = Color.parseColor("#aa1b1b");
                //选中比较拥堵
                heavyColorHighLight = Color.parseColor("#f45656");
                //选中缓行
                mediumColorHighLight =Color.parseColor("#ffae00");
                //选中畅通
                lightColorHighLight = Color.parseColor("#00be4c");

                blockedOutColor = Color.parseColor("#741111");

                heavyOutColor = Color.parseColor("#b23434");

                mediumOutColor = Color.parseColor("#c28000");

                lightOutColor = Color.parseColor("#237042");

                width = 6.0F;

                widthOut = 7.0F;
                break;
            // Highlighted fills equal the normal fills, and lines are wider (7.5 fill, 8.5
            // outline) than in common.
            case lightNavi:
                //拥堵
                blockedColor = Color.parseColor("#7f060e");
                //比较拥堵
                heavyColor = Color.parseColor("#c03b37");
                //缓行
                mediumColor = Color.parseColor("#dea927");
                //畅通
                lightColor = Color.parseColor("#1fab6c");
                //选中拥堵
                blockedColorHighLight = Color.parseColor("#7f060e");
                //选中比较拥堵
                heavyColorHighLight = Color.parseColor("#c03b37");
                //选中缓行
                mediumColorHighLight =Color.parseColor("#dea927");
                //选中畅通
                lightColorHighLight = Color.parseColor("#1fab6c");

                blockedOutColor = Color.parseColor("#531418");

                heavyOutColor = Color.parseColor("#492326");

                mediumOutColor = Color.parseColor("#a26910");

                lightOutColor = Color.parseColor("#026948");

                width = 7.5F;

                widthOut = 8.5F;
                break;
            // Highlighted fills equal the normal fills. Outlines match common's except for the
            // light level, and widths match lightNavi.
            case darkNavi:
                //拥堵
                blockedColor = Color.parseColor("#aa1b1b");
                //比较拥堵
                heavyColor = Color.parseColor("#f45656");
                //缓行
                mediumColor = Color.parseColor("#ffae00");
                //畅通
                lightColor = Color.parseColor("#13c768");
                //选中拥堵
                blockedColorHighLight = Color.parseColor("#aa1b1b");
                //选中比较拥堵
                heavyColorHighLight = Color.parseColor("#f45656");
                //选中缓行
                mediumColorHighLight =Color.parseColor("#ffae00");
                //选中畅通
                lightColorHighLight = Color.parseColor("#13c768");

                blockedOutColor = Color.parseColor("#741111");

                heavyOutColor = Color.parseColor("#b23434");

                mediumOutColor = Color.parseColor("#c28000");

                lightOutColor = Color.parseColor("#0d7957");

                width = 7.5F;

                widthOut = 8.5F;
                break;
            // Runs for any constant not listed above. Its fills match darkNavi except for the
            // light color, while its outlines and widths match common.
            default:
                //拥堵
                blockedColor = Color.parseColor("#aa1b1b");
                //比较拥堵
                heavyColor = Color.parseColor("#f45656");
                //缓行
                mediumColor = Color.parseColor("#ffae00");
                //畅通
                lightColor = Color.parseColor("#00be4c");
                //选中拥堵
                blockedColorHighLight = Color.parseColor("#aa1b1b");
                //选中比较拥堵
                heavyColorHighLight = Color.parseColor("#f45656");
                //选中缓行
                mediumColorHighLight =Color.parseColor("#ffae00");
                //选中畅通
                lightColorHighLight = Color.parseColor("#00be4c");

                blockedOutColor = Color.parseColor("#741111");

                heavyOutColor = Color.parseColor("#b23434");

                mediumOutColor = Color.parseColor("#c28000");

                lightOutColor = Color.parseColor("#237042");

                width = 6.0F;

                widthOut = 7.0F;
                break;
        }
    }

    /**
     * Highlighted fill colors serve the selected route, and the plain fill colors below serve the
     * other routes. Each getter returns 0, which is transparent, if setRouteDrawStyle has not run
     * yet.
     */
    public int getBlockedColorHighLight() {
        return blockedColorHighLight;
    }

    public int getHeavyColorHighLight(){
        return heavyColorHighLight;
    }

    public int getLightColorHighLight() {
        return lightColorHighLight;
    }

    public int getMediumColorHighLight(){
        return mediumColorHighLight;
    }

    public int getBlockedColor(){
        return blockedColor;
    }

    public int getHeavyColor(){
        return heavyColor;
    }

    public int getMediumColor(){
        return mediumColor;
    }

    public int getLightColor(){
        return lightColor;
    }

    public int getBlockedOutColor(){
        return blockedOutColor;
    }

    public int getHeavyOutColor(){
        return heavyOutColor;
    }

    public int getMediumOutColor(){
        return mediumOutColor;
    }

    public int getLightOutColor(){
        return lightOutColor;
    }

    /**
     * Returns 0 before setRouteDrawStyle runs, which would draw nothing visible.
     */
    public float getWidth(){
        return width;
    }

    public float getWidthOut(){
        return widthOut;
    }

}
