/*
 * Holds the creation settings for an airline layer and its routes, with chained setters that
 * return this. Speed, alpha and the height range apply to the whole layer. Each AirlineItem
 * carries one route's endpoints, two colour and width pairs, and extra info that is copied into
 * its features.
 */
package com.talrirex.lantario.overlay;

import android.graphics.Color;

import com.google.gson.JsonObject;
import com.talrirex.lantario.base.FunctionOptions;
import com.talrirex.lantario.geometry.LatLng;

/*** 航线图层创建属性类*/
public class AirlineOptions extends FunctionOptions<AirlineOptions.AirlineItem> {
  //动图速度
  private float mSpeed = 300f;
  //航线透明度
  private float mAlpha = 0.5f;
  //高度最大值
  private double mMaxHeight = 4000;
  //高度最小值
  private double mMinHeight = 1000;

  public AirlineOptions(String ID) {
    super(ID);
  }

  public AirlineOptions(String ID, String svid) {
    super(ID,svid);
  }

  /**
   * Id of the separate static line layer, e.g. ID "route" gives "route_Line".
   */
  public String getLineId() {
    return getID() + "_Line";
  }

  public AirlineOptions speed(float speed) {
    this.mSpeed = speed;
    return this;
  }

  /**
   * Used as the animation speed of the real-time layer.
   */
  public float getSpeed() {
    return mSpeed;
  }

  public AirlineOptions alpha(float alpha) {
    this.mAlpha = alpha;
    return this;
  }

  public float getAlpha() {
    return mAlpha;
  }

  public AirlineOptions setMaxHeight(double height) {
    this.mMaxHeight = height;
    return this;
  }

  public double getMaxHeight() {
    return mMaxHeight;
  }
  /**
   * Together with setMaxHeight this bounds the per-route height; a resulting height of exactly 0
   * switches the intermediate points to the circular-arc path.
   */
  public AirlineOptions setMinHeight(double height) {
    this.mMinHeight = height;
    return this;
  }

  public double getMinHeight() {
    return mMinHeight;
  }
  public static class AirlineItem {

    //航线起始点
    private LatLng mStartPoint;
    //航线结束点
    private LatLng mEndPoint;
    //markerLine颜色
    private int mMarkerLineColor = Color.GREEN;
    //markerLine宽度
    private float mMarkerLineWidth = 3f;
    //普通line颜色
    private int mLineColor = Color.GREEN;
    //普通line宽度
    private float mLineWidth = 2f;
    //航线属性信息
    private JsonObject mAirlineInfo;

    /**
     * Either endpoint may be null, but such an item is skipped when features are built.
     */
    public AirlineItem(LatLng startPoint, LatLng endPoint) {

      this.mStartPoint = startPoint;
      this.mEndPoint = endPoint;
    }

    public AirlineItem startPoint(LatLng startPoint) {
      this.mStartPoint = startPoint;
      return this;
    }

    public LatLng getStartPoint() {
      return mStartPoint;
    }

    public AirlineItem endPoint(LatLng endPoint) {
      this.mEndPoint = endPoint;
      return this;
    }

    public LatLng getEndPoint() {
      return mEndPoint;
    }

    /**
     * Marker colour and width style the animated layer, while line colour and width style the
     * static one.
     */
    public AirlineItem markerLineColor(int markerLineColor) {
      this.mMarkerLineColor = markerLineColor;
      return this;
    }

    public int getMarkerLineColor() {
      return mMarkerLineColor;
    }

    public AirlineItem lineColor(int lineColor) {
      this.mLineColor = lineColor;
      return this;
    }

    public int getLineColor() {
      return mLineColor;
    }

    public AirlineItem markerLineWidth(float markerLineWidth) {
      this.mMarkerLineWidth = markerLineWidth;
      return this;
    }

    public float getMarkerLineWidth() {
      return mMarkerLineWidth;
    }

    public AirlineItem lineWidth(float lineWidth) {
      this.mLineWidth = lineWidth;
      return this;
    }

    public float getLineWidth() {
      return mLineWidth;
    }

    /**
     * Info keys become feature properties, except keys named like the style keys, which are
     * overwritten.
     */
    public AirlineItem airlineInfo(JsonObject airlineInfo) {
      this.mAirlineInfo = airlineInfo;
      return this;
    }

    public JsonObject getAirlineInfo() {
      return mAirlineInfo;
    }
  }
}
