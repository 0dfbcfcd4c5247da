/*
 * Shared line-drawing settings: a join style enum and integer codes for dotted-line patterns,
 * where -1 selects the default line style.
 */
package com.talrirex.minenavi.map;

public class LantaRioPara {
    public enum LineJoinType{
        LineJoinRound,//圆角连接
        LineJoinButt,//平铺
    }

    /**
     * 虚线线型
     */
    public static int DOTTEDLINE_TYPE_DEFAULT = -1;  //默认线型
    public static int DOTTEDLINE_TYPE_SQUARE = 0;    //方形虚线
    public static int DOTTEDLINE_TYPE_CIRCLE  = 1;   //圆形虚线
}
