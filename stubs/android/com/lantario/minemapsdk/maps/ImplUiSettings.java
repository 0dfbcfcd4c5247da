package com.lantario.minemapsdk.maps;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the map renderer SDK's UI settings (the renderer can't be had): keeps every setting
 * it is given and answers it back; nothing is drawn.
 */
public class ImplUiSettings {

    private final ImplLantaRio map;
    private boolean attributionEnabled = true;
    private boolean compassEnabled = true;
    private boolean doubleTapGesturesEnabled = true;
    private boolean logoEnabled = true;
    private boolean markerEnabled = true;
    private boolean naviCompassEnabled = true;
    private boolean rotateGesturesEnabled = true;
    private boolean scaleEnabled = true;
    private boolean scrollGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;
    private boolean zoomControlsEnabled = true;
    private boolean zoomGesturesEnabled = true;
    private Bitmap compassEastImage;
    private Bitmap compassNorthImage;
    private Bitmap compassRingImage;
    private Bitmap compassSouthImage;
    private Bitmap compassWestImage;
    private Bitmap markerImage;
    private int markerGravity;
    private int naviCompassGravity;
    private int compassGravity;
    private int scaleGravity;
    private PointF markerPosition;
    private PointF naviCompassPosition;
    private Drawable compassImage;
    private double markerRotation;
    private int[] compassMargins = new int[4];
    private int[] markerMargins = new int[4];
    private int[] naviCompassMargins = new int[4];
    private int[] scaleMargins = new int[4];

    ImplUiSettings(ImplLantaRio map) {
        this.map = map;
    }

    public boolean isAttributionEnabled() {
        return attributionEnabled;
    }

    public void setAttributionEnabled(boolean enabled) {
        this.attributionEnabled = enabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public void setCompassEnabled(boolean enabled) {
        this.compassEnabled = enabled;
    }

    public boolean isDoubleTapGesturesEnabled() {
        return doubleTapGesturesEnabled;
    }

    public void setDoubleTapGesturesEnabled(boolean enabled) {
        this.doubleTapGesturesEnabled = enabled;
    }

    public boolean isLogoEnabled() {
        return logoEnabled;
    }

    public void setLogoEnabled(boolean enabled) {
        this.logoEnabled = enabled;
    }

    public boolean isMarkerEnabled() {
        return markerEnabled;
    }

    public void setMarkerEnabled(boolean enabled) {
        this.markerEnabled = enabled;
    }

    public boolean isNaviCompassEnabled() {
        return naviCompassEnabled;
    }

    public void setNaviCompassEnabled(boolean enabled) {
        this.naviCompassEnabled = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        this.rotateGesturesEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        this.scrollGesturesEnabled = enabled;
    }

    public boolean isTiltGesturesEnabled() {
        return tiltGesturesEnabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        this.tiltGesturesEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        this.zoomGesturesEnabled = enabled;
    }

    public Bitmap getCompassEastImage() {
        return compassEastImage;
    }

    public void setCompassEastImage(Bitmap bitmap) {
        this.compassEastImage = bitmap;
    }

    public Bitmap getCompassNorthImage() {
        return compassNorthImage;
    }

    public void setCompassNorthImage(Bitmap bitmap) {
        this.compassNorthImage = bitmap;
    }

    public Bitmap getCompassRingImage() {
        return compassRingImage;
    }

    public void setCompassRingImage(Bitmap bitmap) {
        this.compassRingImage = bitmap;
    }

    public Bitmap getCompassSouthImage() {
        return compassSouthImage;
    }

    public void setCompassSouthImage(Bitmap bitmap) {
        this.compassSouthImage = bitmap;
    }

    public Bitmap getCompassWestImage() {
        return compassWestImage;
    }

    public void setCompassWestImage(Bitmap bitmap) {
        this.compassWestImage = bitmap;
    }

    public Bitmap getMarkerImage() {
        return markerImage;
    }

    public void setMarkerImage(Bitmap bitmap) {
        this.markerImage = bitmap;
    }

    public int getMarkerGravity() {
        return markerGravity;
    }

    public int getNaviCompassGravity() {
        return naviCompassGravity;
    }

    public void setMarkerGravity(int gravity) {
        this.markerGravity = gravity;
    }

    public void setNaviCompassGravity(int gravity) {
        this.naviCompassGravity = gravity;
    }

    public void setCompassGravity(int gravity) {
        this.compassGravity = gravity;
    }

    public void setScaleGravity(int gravity) {
        this.scaleGravity = gravity;
    }

    public PointF getMarkerPosition() {
        return markerPosition;
    }

    public void setMarkerPosition(PointF position) {
        this.markerPosition = position;
    }

    public PointF getNaviCompassPosition() {
        return naviCompassPosition;
    }

    public void setNaviCompassPosition(PointF position) {
        this.naviCompassPosition = position;
    }

    public Drawable getCompassImage() {
        return compassImage;
    }

    public void setCompassImage(Drawable compass) {
        this.compassImage = compass;
    }

    public double getMarkerRotation() {
        return markerRotation;
    }

    public void setMarkerRotation(double rotation) {
        this.markerRotation = rotation;
    }

    public void setCompassMargins(int left, int top, int right, int bottom) {
        compassMargins = new int[]{left, top, right, bottom};
    }

    public void setMarkerMargins(int left, int top, int right, int bottom) {
        markerMargins = new int[]{left, top, right, bottom};
    }

    public int getMarkerMarginLeft() {
        return markerMargins[0];
    }

    public int getMarkerMarginTop() {
        return markerMargins[1];
    }

    public int getMarkerMarginRight() {
        return markerMargins[2];
    }

    public int getMarkerMarginBottom() {
        return markerMargins[3];
    }

    public void setNaviCompassMargins(int left, int top, int right, int bottom) {
        naviCompassMargins = new int[]{left, top, right, bottom};
    }

    public int getNaviCompassMarginLeft() {
        return naviCompassMargins[0];
    }

    public int getNaviCompassMarginTop() {
        return naviCompassMargins[1];
    }

    public int getNaviCompassMarginRight() {
        return naviCompassMargins[2];
    }

    public int getNaviCompassMarginBottom() {
        return naviCompassMargins[3];
    }

    public void setScaleMargins(int left, int top, int right, int bottom) {
        scaleMargins = new int[]{left, top, right, bottom};
    }

    public float getWidth() {
        return map.getWidth();
    }

    public float getHeight() {
        return map.getHeight();
    }
}
