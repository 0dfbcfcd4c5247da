package com.talrirex.minenavi.mapdal;

import com.talrirex.minenavi.poiquery.LatLonPoint;

/**
 * A child POI of a PoiItem, e.g. an entrance of a station.
 */
public class SubPoiItem {
    public String poiId;
    public String title;
    /** The title without the parent's name. */
    public String subName;
    public String subTypeDes;
    public String snippet;
    public LatLonPoint location;
    /** Distance from the parent POI in metres. */
    public int distance;

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setSubTypeDes(String subTypeDes) {
        this.subTypeDes = subTypeDes;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setLatLonPoint(LatLonPoint location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return "SubPoiItem{poiId=" + poiId + ", title='" + title + "', location=" + location + "}";
    }
}
