package com.talrirex.minenavi.poiquery;

/**
 * Why an offline search failed, as the engine reports it.
 */
public class PoiSearchErrorInfo {
    public int code;
    public String info;
}
