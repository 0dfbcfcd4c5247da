package com.talrirex.minenavi.navi;

/**
 * Where the engine writes the current navigation data, handed to it at NaviSession init.
 */
public class NaviDataHolder {
    public NaviSessionData naviSessionData;
    public SmoothNaviData smoothNaviData;
}
