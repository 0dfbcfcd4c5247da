package com.talrirex.lantario.constants;

/**
 * Bounds for zoom level, tilt and direction angle. Only the values live here; nothing in this
 * class clamps to them.
 */
public class LantaRioConstants {
    /**
     * 最大缩放级别
     */
    public static final double MAXIMUM_ZOOM = 25.5;

    /**
     * 最小缩放级别
     */
    public static final double MINIMUM_ZOOM = 0;

    /**
     * 最大向角度（The maximum tilt）
     */
    public static final double MAXIMUM_TILT = 60;

    /**
     * 最小向角度（The minimum tilt）
     */
    public static final double MINIMUM_TILT = 0;

    /**
     * 最大方向角（The maximum direction）
     */
    public static final double MAXIMUM_DIRECTION = 360;

    /**
     * 最小方向角（The minimum direction）
     */
    public static final double MINIMUM_DIRECTION = 0;

}
