package com.talrirex.minenavi.navi;

/**
 * A restriction along a route, as the engine returns it.
 */
public class RestrictionItem {
    public int adminCode;
    public int itemType;
}
