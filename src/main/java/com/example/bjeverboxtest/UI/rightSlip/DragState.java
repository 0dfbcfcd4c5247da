/*
 * Defines drag-state codes as distinct single-bit flags (1, 2, 4, 8), so states can be combined or
 * tested with bitmasks, plus a source-only annotation for marking such fields.
 */
package com.example.bjeverboxtest.UI.rightSlip;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class DragState {

    /** 闲置状态 */
    public static final int STATE_IDLE = 1;
    /** 开始拖动 */
    public static final int STATE_START_DRAG = 1 << 1;
    /** 拖动中 */
    public static final int STATE_DRAGING = 1 << 2;
    /** 正在载入 */
    public static final int STATE_ON_LOADING = 1 << 3;


    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.FIELD)
    public @interface EnumDragState {

    }
}
