/*
 * Draws each airline item as two map layers fed by one source: an animated "real-time" layer
 * handled through the base class and a static "history" line layer kept in mLineLayer. getFeatures
 * cuts every non-null item that has both endpoints into segments of about 5000 distanceTo units
 * each. Each segment becomes a LineString feature carrying the item's style values, its segment
 * index and count, and the coefficients of a height parabola. The two property builders read those
 * per-feature keys through expressions, so widths and colours come from the data. Zoom, visibility
 * and ordering overrides change the base layer first and then mirror the change onto the line
 * layer, and only when isLayerExist confirms both are live.
 */
package com.talrirex.lantario.overlay;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrirex.lantario.base.FunctionLayer;
import com.talrirex.lantario.base.FunctionOptions;
import com.talrirex.lantario.geometry.LatLng;
import com.talrirex.lantario.map.LantaRio;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.lantario.minemapsdk.style.expressions.ImplExpression;
import com.lantario.minemapsdk.style.layers.ImplAirlineLayer;
import com.lantario.minemapsdk.style.layers.ImplLayer;
import com.lantario.minemapsdk.style.layers.ImplPropertyFactory;
import com.lantario.minemapsdk.style.layers.ImplPropertyValue;
import com.lantario.minemapsdk.style.sources.ImplSource;
import com.lantario.minemapsdk.utils.ImplColorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*** 航线图层*/
public class AirlineLayer extends FunctionLayer<AirlineOptions.AirlineItem> {

  /**
   * Options shared with the base class, cast from the FunctionOptions passed to init.
   */
  private AirlineOptions mOptions;

  /**
   * Animated layer; the same object handed to the base as its layer, and the only one that gets
   * filter and source layer in onUpdate.
   */
  private ImplAirlineLayer mLayer;

  /**
   * Static line layer, registered on the map under AirlineOptions.getLineId().
   */
  private ImplAirlineLayer mLineLayer;

  private ImplSource mSource;

  public AirlineLayer(LantaRio lantaRio, ImplAirlineLayer markerLayer,
      ImplAirlineLayer lineLayer, ImplSource implSource, AirlineOptions airlineOptions) {
    // Assigned before init so the line layer is already set while init and super.init run.
    this.mLineLayer = lineLayer;
    init(lantaRio, markerLayer,implSource, airlineOptions);
  }

  @Override
  protected void init(LantaRio lantaRio, ImplLayer layer, ImplSource implSource, FunctionOptions options) {
    // These fields are set before super.init runs, so they are already in place during it.
    this.mLayer = (ImplAirlineLayer) layer;
    mOptions = (AirlineOptions) options;
    this.mSource = implSource;
    super.init(lantaRio, layer, implSource, options);
  }

  @Override
  public boolean isLayerExist() {
    // Both layers must be live: the line layer needs a non-zero native pointer and a registered
    // line id, on top of the base check.
    return mLineLayer != null && mLineLayer.getNativePtr() != 0 && mLantaRio != null
        && mOptions != null && super.isLayerExist()
        && mLantaRio.checkLayerId(mOptions.getLineId());
  }

  @Override
  public void setMinZoom(float minzoom) {
    if (mOptions != null && isLayerExist()) {
      super.setMinZoom(minzoom);
      mLineLayer.setMinZoom(minzoom);
    }
  }

  @Override
  public void setMaxZoom(float maxzoom) {
    if (mOptions != null && isLayerExist()) {
      super.setMaxZoom(maxzoom);
      mLineLayer.setMaxZoom(maxzoom);
    }
  }

  @Override
  public void setAboveLayer(String id) {
    if (mLantaRio != null && mOptions != null && isLayerExist()){
      // An unknown target id is ignored, so neither layer moves.
      if(!mLantaRio.checkLayerId(id)){
        return;
      }
      super.setAboveLayer(id);
      // The line layer is moved to the same target after the base layer, and only when the map has
      // a style.
      if(mLantaRio != null && mLantaRio.getImpl() != null && mLantaRio.getImpl().getImplStyle() != null) {
        mLantaRio.getImpl().getImplStyle().setLayerAbove(mLineLayer, id);
      }
    }
  }

  @Override
  public void setBelowLayer(String id) {
    if (mLantaRio != null && mOptions != null && isLayerExist()) {
      if (!mLantaRio.checkLayerId(id)) {
        return;
      }
      super.setBelowLayer(id);
      if (mLantaRio != null && mLantaRio.getImpl() != null && mLantaRio.getImpl().getImplStyle() != null) {
        mLantaRio.getImpl().getImplStyle().setLayerBelow(mLineLayer, id);
      }
    }
  }

  @Override
  public void setVisible(String visible) {
    if (mOptions != null && isLayerExist()) {
      // The line layer takes getVisible() after super.setVisible, so both layers share the value
      // the base stored.
      super.setVisible(visible);
      ImplPropertyValue[] mVisibilities =
          new ImplPropertyValue[]{ImplPropertyFactory.visibility(getVisible())};
      mLineLayer.setProperties(mVisibilities);
    }
  }

  @Override
  public void update() {
    super.update();
    // Returns quietly unless the line layer and the source both have native objects and their ids
    // are registered on the map; super.update has already run either way.
    if(mLineLayer == null || mSource == null || mLantaRio == null || mOptions == null
        || mLineLayer.getNativePtr() == 0 || mSource.getNativePtr() == 0
        || !mLantaRio.checkLayerId(mOptions.getLineId())
        || !mLantaRio.checkSourceId(mOptions.getSourceId())){
      return;
    }
    // With an external source the line layer keeps its current paint properties; only the zoom
    // range and ordering are applied.
    if(!mOptions.isExternalSource()) {
      mLineLayer.setProperties(getLinePropertys());
    }
    mLineLayer.setMinZoom(mOptions.getMinZoom());
    mLineLayer.setMaxZoom(mOptions.getMaxZoom());
    String beforeID = mOptions.getBelowLayerID();
    String afterID = mOptions.getAboveLayerID();
    // A valid below-layer id takes precedence; the above-layer id is used only when no valid below
    // id is set.
    if(beforeID!=null&&mLantaRio.checkLayerId(beforeID)){
      if(mLantaRio != null && mLantaRio.getImpl() != null && mLantaRio.getImpl().getImplStyle() != null) {
        mLantaRio.getImpl().getImplStyle().setLayerBelow(mLineLayer, beforeID);
      }
    }else if(afterID!=null&&mLantaRio.checkLayerId(afterID)){
      if(mLantaRio != null && mLantaRio.getImpl() != null && mLantaRio.getImpl().getImplStyle() != null) {
        mLantaRio.getImpl().getImplStyle().setLayerAbove(mLineLayer, afterID);
      }
    }
  }


  private ImplPropertyValue[] getLinePropertys() {

    // Static "history" style: width and colour come per feature from the property_line_* keys
    // written in getFeatures, so each item can differ.
    ImplPropertyValue[] props = new ImplPropertyValue[]{
        ImplPropertyFactory.airlineType("history"),
        ImplPropertyFactory.airlineOpacity(mOptions.getAlpha()),
        ImplPropertyFactory.airlineBlur(1f),
        ImplPropertyFactory.airlineWidth(ImplExpression.get("property_line_width")),
        ImplPropertyFactory.airlineColor(ImplExpression.get("property_line_color")),
        ImplPropertyFactory.visibility(mOptions.getVisible())
    };
    return props;
  }

  @Override protected void onUpdate() {
    // Filter and source layer are applied only to the animated layer, and only when set.
    if(mOptions.getFilter()!=null){
      mLayer.setFilter(mOptions.getFilter());
    }
    if(mOptions.getSourceLayer()!=null){
      mLayer.setSourceLayer(mOptions.getSourceLayer());
    }
  }

  @Override protected ImplPropertyValue[] getProperties() {
    // Animated "real-time" style using the options' speed and alpha, with width and colour read
    // from the property_width and property_color feature keys.
    ImplPropertyValue[] props = new ImplPropertyValue[]{
        ImplPropertyFactory.airlineType("real-time"),
        ImplPropertyFactory.airlineSpeed(mOptions.getSpeed()),
        ImplPropertyFactory.airlineSegGroup(10f),
        ImplPropertyFactory.airlineOpacity(mOptions.getAlpha()),
        ImplPropertyFactory.airlineBlur(0.1f),
        ImplPropertyFactory.airlineWidth(ImplExpression.get("property_width")),
        ImplPropertyFactory.airlineColor(ImplExpression.get("property_color")),
        ImplPropertyFactory.visibility(mOptions.getVisible())
    };
    return props;
  }

  @Override protected ImplPropertyValue[] getVectorProperties() {
    // No vector-specific properties are supplied.
    ImplPropertyValue[] props = new ImplPropertyValue[]{

    };
    return props;
  }

  @Override protected FeatureCollection getFeatures() {
    List<AirlineOptions.AirlineItem> lines = getItems();
    // A null item list is treated as empty, which yields an empty collection.
    if(lines==null){
      lines = new ArrayList<>();
    }
    List<Feature> features = new ArrayList<>();
    double maxDistance = 0;
    double minDistance = 0;
    // The first pass finds the shortest and longest route length among valid items; the first flag
    // lets the first valid item seed both values, so skipped items never pull the minimum to zero.
    if(lines.size()>0){
      boolean first = true;
      for(int i = 0; i < lines.size(); i++){
        AirlineOptions.AirlineItem item = lines.get(i);
        if(item==null||item.getStartPoint()==null||item.getEndPoint()==null){
          continue;
        }
        double distance = item.getStartPoint().distanceTo(item.getEndPoint());
        if(first || distance < minDistance){
          minDistance = distance;
        }
        if(first || distance > maxDistance){
          maxDistance = distance;
        }
        first = false;
      }
    }
    // The second pass uses the same skip rule as the first, so both passes cover the same items.
    for (AirlineOptions.AirlineItem line : lines) {
      if(line!=null&&line.getStartPoint()!=null&&line.getEndPoint()!=null){
        JsonObject properties = new JsonObject();
        if(line.getAirlineInfo()!=null){
          // Item info is copied first so that the four style keys below overwrite any entries with
          // the same names.
          for (Map.Entry<String, JsonElement> entry : line.getAirlineInfo().entrySet()) {
            properties.add(entry.getKey(), entry.getValue());
          }
        }
        properties.addProperty("property_width", line.getMarkerLineWidth());
        // Colours are stored as RGBA strings for the colour expressions.
        properties.addProperty("property_color", ImplColorUtils.colorToRgbaString(line.getMarkerLineColor()));
        properties.addProperty("property_line_width", line.getLineWidth());
        properties.addProperty("property_line_color", ImplColorUtils.colorToRgbaString(line.getLineColor()));
        features.addAll(getFeatures(line.getStartPoint(),line.getEndPoint(),properties, maxDistance, minDistance));
      }
    }
    return FeatureCollection.fromFeatures(features);
  }

  /*
  将航线按约5000米一段拆分，计算各段的中间经纬度点
   */
  private List<Feature> getFeatures(LatLng start, LatLng end, JsonObject lineProperties, double maxDistance, double minDistance){
    List<Feature> lineStringS = new ArrayList<>();
    if (start != null && end != null && lineProperties != null){
      double lon = end.getLongitude() - start.getLongitude();
      double lat = end.getLatitude() - start.getLatitude();
      double distance = start.distanceTo(end);
      // The segment count is distance / 5000 rounded, e.g. 12400 gives 2 segments; routes under
      // 2500 round to 0 and produce no features.
      long segmentNum = Math.round(distance / 5000);
      double maxHeight = mOptions.getMaxHeight();
      double minHeight = mOptions.getMinHeight();
      // Scales the height linearly by route length between the options' min and max: with heights
      // 1000 to 4000 and lengths 10000 to 50000, a 30000 route gets 1000 + 0.5 * 3000 = 2500. When
      // all lengths are equal, the options' minimum is kept.
      if (maxDistance != minDistance){
        minHeight = minHeight + (distance - minDistance) / (maxDistance - minDistance) * (maxHeight - minHeight);
      }

      /*
      -------------------------动态线信息-----------------------------
       */
      double A = -4 * minHeight / Math.pow(end.getLatitude() - start.getLatitude(),2);
      // Together with A these define y = A(x - startLat)(x - endLat), a downward parabola over
      // latitude that is zero at both endpoints. At the midpoint the product is -(Δlat/2)², so y
      // equals the scaled height there. Equal start and end latitudes divide by zero and give
      // non-finite coefficients.
      double B = -A * (end.getLatitude() + start.getLatitude());
      double C = A * end.getLatitude() * start.getLatitude();
      /*
      ---------------------------------------------------------------
       */

      double r = 1.6 * Math.sqrt(Math.pow(end.getLongitude() - start.getLongitude(), 2) + Math.pow(end.getLatitude() - start.getLatitude(), 2));
      // Arc mode applies only when the scaled height is exactly zero: intermediate points then lie
      // on a circle through both endpoints whose radius r is 1.6 times their straight distance in
      // degrees.
      LatLng p = null;
      if (minHeight == 0)
        p = getCircleCenter(start.getLongitude(), start.getLatitude(),end.getLongitude(), end.getLatitude(), r);
      // Each segment starts where the previous accepted one ended.
      LatLng lastPoint = start;
      for (int i = 0; i < segmentNum; i++){
          boolean canAdd = true;
          List<Point> points = new ArrayList<>();
          //确定线属性
          JsonObject linePropertyss = new JsonObject();
          // Properties are copied for each segment because each feature gets its own link_seq.
          for (Map.Entry<String, JsonElement> entry : lineProperties.entrySet()) {
            linePropertyss.add(entry.getKey(), entry.getValue());
          }
          // The final segment always ends exactly on the end point.
          if (i ==  segmentNum - 1){
            points.add(Point.fromLngLat(lastPoint.getLongitude(), lastPoint.getLatitude()));
            points.add(Point.fromLngLat(end.getLongitude(), end.getLatitude()));
          }
          else{
            points.add(Point.fromLngLat(lastPoint.getLongitude(), lastPoint.getLatitude()));
            // Longitudes are evenly spaced: segment i ends at the fraction (i + 1) / segmentNum of
            // the longitude span.
            double newLon = start.getLongitude() + (i + 1) * lon / segmentNum;
            if (minHeight == 0){
              if (p == null){
                canAdd = false;
              }
              else{
                double newLat;
                // The sign picks the side of the circle by direction of travel, matching the root
                // chosen in getCircleCenter.
                if (start.getLongitude() <= end.getLongitude())
                  newLat = p.getLatitude() + Math.sqrt(Math.pow(r, 2) - Math.pow(newLon - p.getLongitude(), 2));
                else{
                  newLat = p.getLatitude() - Math.sqrt(Math.pow(r, 2) - Math.pow(newLon - p.getLongitude(), 2));
                }
                // An invalid latitude drops this segment and leaves lastPoint unchanged, so the
                // next segment starts from the last accepted point.
                if (newLat > 90 || newLat < -90 || Double.isNaN(newLat)){
                  canAdd = false;
                }
                else {
                  points.add(Point.fromLngLat(newLon, newLat));
                  lastPoint = new LatLng(newLat, newLon);
                }
              }
            }
            else{
              // Outside arc mode the point is a straight lon/lat interpolation, and the height
              // curve is carried only by link_a/b/c.
              double newLat = start.getLatitude() + (i + 1) * lat / segmentNum;
              points.add(Point.fromLngLat(newLon, newLat));
              lastPoint = new LatLng(newLat, newLon);
            }
          }

        if (canAdd){
          // total stays segmentNum even when some segments were dropped.
          linePropertyss.addProperty("link_seq", String.valueOf(i));
          linePropertyss.addProperty("total", String.valueOf(segmentNum));//总段数
          linePropertyss.addProperty("link_a",A);
          linePropertyss.addProperty("link_b",B);
          linePropertyss.addProperty("link_c",C);
          lineStringS.add(Feature.fromGeometry(LineString.fromLngLats(points), linePropertyss));
        }
      }
    }

    return lineStringS;
  }

  /*
   *计算圆心坐标
   */
  private LatLng getCircleCenter(double x1, double y1, double x2, double y2, double r){
    double a, b, c;
    double a1, b1, c1, k;
    double lon, lat;

    //求出常数k
    a = Math.pow(x2, 2) - Math.pow(x1, 2) + Math.pow(y2, 2) - Math.pow(y1, 2);
    b = x2 - x1;
    c = y2 - y1;
    k = a / (2 * b);

    //求出一元二次方程的系数a1, b1, c1
    a1 = Math.pow((c / b), 2) + 1;
    b1 = (x1 * 2 * (c / b)) - (k * 2 * (c / b)) - y1 * 2;
    c1 = Math.pow((x1 - k), 2) + Math.pow(y1, 2) - Math.pow(r, 2);

    //求解方程，lon为经度，lat为纬度
    if (x1 <= x2)
      lat = (-b1 - Math.sqrt(Math.abs(b1 * b1 - 4*a1*c1))) / (2 * a1);
    else
      lat = (-b1 + Math.sqrt(Math.abs(b1 * b1 - 4*a1*c1))) / (2 * a1);
    // lat is the root picked by direction of travel, with abs applied to the discriminant before
    // the square root; the longitude then follows from the bisector.
    lon = k - (c / b) * lat;
    // Equal longitudes make b zero and can produce NaN; such a result, or an out-of-range
    // latitude, returns null, which drops every arc segment except the last.
    if (lat > 90 || lat < -90 || Double.isNaN(lat) || Double.isNaN(lon))
      return null;

    return new LatLng(lat, lon);
  }

}
