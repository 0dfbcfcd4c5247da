package com.talrirex.lantario.map;

/**
 * 车标固定时的地图朝向：FREE 不调整，NORTH 正北朝上，HEAD 车头朝上。
 */
public enum DirectionType {
    FREE,
    NORTH,
    HEAD
}
