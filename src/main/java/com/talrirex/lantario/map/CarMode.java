package com.talrirex.lantario.map;

/**
 * 车标模式：FREE 车标随位置在地图上移动；FIXED 车标固定在屏幕上，地图随位置移动。
 */
public enum CarMode {
    FREE,
    FIXED
}
