package com.talrirex.minenavi.poiquery;

/**
 * Why an offline reverse geocoding failed, as the engine reports it.
 */
public class ReverseGeocodeErrorInfo {
    public int errorCode;
}
