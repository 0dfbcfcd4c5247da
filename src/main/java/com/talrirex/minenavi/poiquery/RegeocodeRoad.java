/*
 * Describes one road near a reverse-geocoded point; RegeocodeAsyncTask fills name, location,
 * distance and direction directly, and callers read them through the getters.
 */
package com.talrirex.minenavi.poiquery;

/**
 * 逆地理中的经纬度周围的道路
 */
public class RegeocodeRoad {


    protected String id;


    protected String name;


    protected LatLonPoint location;


    /**
     * Holds a whole number, since RegeocodeAsyncTask truncates the distance to int before storing
     * it.
     */
    protected float distance;


    protected String direction;

    public String getId() {
        return id;
    }


    public String getName() {
        return name;
    }


    public LatLonPoint getLatLngPoint() {
        return location;
    }


    public float getDistance() {
        return distance;
    }


    public String getDirection() {
        return direction;
    }
}
