/*
 * Names the integer traffic-status codes 0 to 5 that JamPath.tmcStatus is read against.
 */
package com.example.bjeverboxtest.route;

/**
 * @description 路线交通状态
 */
public class TmcStatus {

    // 未知路况
    public static final int TMC_STATUS_UNKNOWN = 0;

    // 畅通
    public static final int TMC_STATUS_FREE = 1;

    // 缓行
    public static final int TMC_STATUS_SLOW = 2;

    // 拥堵
    public static final int TMC_STATUS_HEAVY = 3;

    // 严重拥堵
    public static final int TMC_STATUS_BLOCK = 4;
    // 无路况
    public static final int TMC_STATUS_NONE = 5;

    /**
     * Private, so the class serves only as a holder of constants.
     */
    private TmcStatus(){}
}
