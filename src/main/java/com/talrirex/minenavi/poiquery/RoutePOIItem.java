/*
 * One POI found along a route: its identifier, title, location, distance in metres and duration.
 */
package com.talrirex.minenavi.poiquery;

/**
 * 沿途搜索的兴趣点
 */
public class RoutePOIItem {
    protected String id;
    protected String title;
    protected LatLonPoint point;
    /** 距离，米 */
    protected int distance;
    /** 路线预计用时 */
    protected int duration;
}
