/*
 * Immutable holder of one recorded walk's distance in metres, kept as the text it was given.
 */
package com.example.baselibrary.bean;

/**
 * 一段记录的行走路径：距离（米）。
 */
public class PathRecord {

    private final String distance;

    public PathRecord(String distance) {
        this.distance = distance;
    }

    public String getDistance() {
        return distance;
    }
}
