package com.talrirex.minenavi.navi;

import java.util.ArrayList;

/**
 * The restrictions along a route that lie in one city.
 */
public class CityRestriction {
    public int adminCode;
    public String cityName;
    public ArrayList<RestrictionItem> restrictionItems = new ArrayList<>();
}
