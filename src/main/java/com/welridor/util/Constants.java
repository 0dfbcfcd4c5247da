/*
 * Defines three int codes for a point's state: 0 for normal, 1 for selected while drawing and 2
 * for wrong.
 */
package com.welridor.util;

public class Constants {

    /**
     * 点的状态：普通状态（未选中）
     */
    public final static int POINT_STATE_NORMAL = 0;

    /**
     * 点的状态：选中状态（绘制锁的过程中）
     */
    public final static int POINT_STATE_SELECTED = 1;

    /**
     * 点的状态：错误状态
     */
    public final static int POINT_STATE_WRONG = 2;
}
