/*
 * Draws a navigation route as one line and colors it along its length. getFeatures splits each
 * item into two-point segments, drops segments that break continuity and sums their distances.
 * From those sums it records where the color changes (mStops) and where blends begin and end
 * (mGradientStops), each as a fraction of total length. getProperties turns both lists into color
 * expressions, so its output reflects the most recent getFeatures call.
 */
package com.talrirex.lantario.overlay;

import android.support.v4.content.res.ResourcesCompat;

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
import com.lantario.minemapsdk.style.layers.ImplLayer;
import com.lantario.minemapsdk.style.layers.ImplPropertyFactory;
import com.lantario.minemapsdk.style.layers.ImplPropertyValue;
import com.lantario.minemapsdk.style.layers.ImplRouteLayer;
import com.lantario.minemapsdk.style.sources.ImplSource;
import com.lantario.minemapsdk.utils.ImplColorUtils;
import com.lantario.minemapsdk.utils.ImplResource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 导航路线
 */
public class NavigationLayer extends FunctionLayer<NavigationOptions.NavigationItem> {
    public ImplRouteLayer mLayer;

    private NavigationOptions mOptions;

    /**
     * Names under which the arrow drawables are registered in the style and then referenced as
     * route patterns.
     */
    private String ICON_NAVIGATION_ARROW = "icon_navigation_arrow";
    private String ICON_NAVIGATION_LONG_ARROW = "icon_navigation_long_arrow";
    /**
     * How far a blend reaches before (40) and after (20) a color change, in the units
     * distanceWithStartPoint returns; above their sum of 60, middle changes use these fixed
     * reaches instead of a share of the gap.
     */
    private float MAX_GRADIENT_DISTANCE_LEFT = 40;
    private float MAX_GRADIENT_DISTANCE_RIGHT = 20;
    private float MAX_GRADIENT_DISTANCE = MAX_GRADIENT_DISTANCE_LEFT + MAX_GRADIENT_DISTANCE_RIGHT;

    /**
     * Color changes as fractions of total route length. getFeatures rebuilds this list and
     * getProperties reads it, so calling getProperties first gives the default colors.
     */
    List<Stop> mStops = new ArrayList<Stop>();
    List<Stop> mGradientStops = new ArrayList<Stop>();

    /**
     * A position from 0 to 1 along the route, paired with the color string at that position.
     */
    static class Stop {
        Stop(float value, Object output) {
            this.value = value;
            this.output = output;
        }

        public float value;
        public Object output;
    }

    /**
     * 初始化
     */
    NavigationLayer() {

    }

    /**
     * 初始化
     */
    public NavigationLayer(LantaRio lantario, ImplRouteLayer mLayer, ImplSource mSource, NavigationOptions mOptions) {
        init(lantario, mLayer, mSource, mOptions);
    }

    @Override
    protected void init(LantaRio lantario, ImplLayer mLayer, ImplSource mSource, FunctionOptions mOptions) {
        this.mLayer = (ImplRouteLayer) mLayer;
        this.mOptions = (NavigationOptions) mOptions;
        super.init(lantario, mLayer, mSource, mOptions);
    }

    /**
     * 更新Layer参数
     */
    @Override
    protected void onUpdate() {
        if (mOptions.getFilter() != null) {
            mLayer.setFilter(mOptions.getFilter());
        }
        if (mOptions.getSourceLayer() != null) {
            mLayer.setSourceLayer(mOptions.getSourceLayer());
        }
    }

    /**
     * 获取图层属性参数
     */
    @Override
    protected ImplPropertyValue[] getProperties() {

        // Each drawable is found by resource name and added only if the style has no image under
        // that name, so repeated calls register it once.
        if (mLantaRio.getImpl().getImplStyle().getImage(ICON_NAVIGATION_ARROW) == null) {
            mLantaRio.getImpl().getImplStyle().addImage(ICON_NAVIGATION_ARROW, ResourcesCompat.getDrawable(mLantaRio.getImpl().getContext().getResources(), ImplResource.getIdByName(mLantaRio.getImpl().getContext(), "drawable", "lantario_navigation_arrow_drawable"), null));
        }

        if (mLantaRio.getImpl().getImplStyle().getImage(ICON_NAVIGATION_LONG_ARROW) == null) {
            mLantaRio.getImpl().getImplStyle().addImage(ICON_NAVIGATION_LONG_ARROW, ResourcesCompat.getDrawable(mLantaRio.getImpl().getContext().getResources(), ImplResource.getIdByName(mLantaRio.getImpl().getContext(), "drawable", "lantario_navigation_long_arrow_drawable"), null));
        }

        // 路线颜色
        ImplPropertyValue routeColor = ImplPropertyFactory.routeColor("#000000");
        // These defaults stay when no stops exist: a black line and an empty gradient.
        ImplPropertyValue routeGradient = ImplPropertyFactory.routeGradient("");

        // 颜色步阶
        if (mStops.size() > 0) {
            ImplExpression.Stop[] stops = new ImplExpression.Stop[mStops.size()];
            for (int i = 0; i < mStops.size(); i++) {
                stops[i] = ImplExpression.stop(mStops.get(i).value, mStops.get(i).output);
            }

            // Below the first stop the line takes the red default, and from each stop on it takes
            // that stop's color; the first stop sits at 0 whenever the route has length.
            routeColor = ImplPropertyFactory.routeColor(ImplExpression.step(ImplExpression.get("route_progress"), ImplExpression.literal("#ff0000"), stops));
        }

        // 颜色渐变
        if (mGradientStops.size() > 0) {
            ImplExpression.Stop[] stops = new ImplExpression.Stop[mGradientStops.size()];
            for (int i = 0; i < mGradientStops.size(); i++) {
                stops[i] = ImplExpression.stop(mGradientStops.get(i).value, mGradientStops.get(i).output);
            }

            // Only with gradients enabled does the color blend linearly between gradient stops
            // over line progress, the 0 to 1 position along the drawn line.
            if (mOptions.getGradientEnabled()) {
                routeGradient = ImplPropertyFactory.routeGradient(ImplExpression.interpolate(ImplExpression.linear(), ImplExpression.lineProgress(), stops));
            }
        }

        // Mode arrow picks the short arrow image and long_arrow the long one; any other value,
        // including null, gives an empty pattern. getFeatures writes no route_pattern_optional
        // key, so that value can come only from an item's navigation info.
        return new ImplPropertyValue[]{
                routeColor,
                routeGradient,
                "arrow".equals(mOptions.getNavigationIconMode()) ? ImplPropertyFactory.routePattern(ICON_NAVIGATION_ARROW)
                        : ("long_arrow".equals(mOptions.getNavigationIconMode()) ? ImplPropertyFactory.routePattern(ICON_NAVIGATION_LONG_ARROW) : ImplPropertyFactory.routePattern("")),

                ImplPropertyFactory.routeCap(mOptions.getCapType()),
                ImplPropertyFactory.routeJoin(mOptions.getJoinType()),
                ImplPropertyFactory.routeWidth(mOptions.getWidth()),
                ImplPropertyFactory.routeProgressMode(mOptions.getProgressMode()),
                ImplPropertyFactory.routeAnimationDuration(mOptions.getAnimationDuration()),
                ImplPropertyFactory.routeAnimationMode(mOptions.getAnimationMode()),
                // 点亮路线是否变色
                ImplPropertyFactory.routeBottomColorOptional(mOptions.getBottomColorEnabled()),
                // 路线 变色颜色
                ImplPropertyFactory.routeBottomColor(mOptions.getBottomColor()),
                // 导航路线图案是否变色
                ImplPropertyFactory.routePatternOptional(ImplExpression.get("route_pattern_optional")),
                ImplPropertyFactory.routeProgress(mOptions.getProgress()),
                // 透明度
                ImplPropertyFactory.routeOpacity(mOptions.getAlpha()),
                ImplPropertyFactory.routeBlur(mOptions.getBlur())
        };
    }

    @Override
    protected ImplPropertyValue[] getVectorProperties() {
        return new ImplPropertyValue[]{

        };
    }

    /**
     * 计算GeoJson数据
     *
     * @return Feature集合
     */
    @Override
    protected FeatureCollection getFeatures() {
        ArrayList<NavigationOptions.NavigationItem> items = (ArrayList<NavigationOptions.NavigationItem>) mOptions.getItems();
        if (items == null) {
            items = new ArrayList<NavigationOptions.NavigationItem>();
        }

        List<List<Point>> lines = new ArrayList<>();
        List<JsonObject> lineInfos = new ArrayList<JsonObject>();

        {
            // Running distance over accepted segments; after the loop it is the total length that
            // every stop value is divided by.
            float progress = 0.0f;
            // 遍历所有划线
            for (NavigationOptions.NavigationItem polylineOverlay : items) {
                // Null items and items without points are skipped; an item with fewer than two
                // points yields no segment, because the inner loop starts at index 1.
                if (polylineOverlay == null) {
                    continue;
                }

                if (polylineOverlay.getLatLngs() == null) {
                    continue;
                }

                // 遍历单个划线内所有点
                for (int i = 1; i < polylineOverlay.getLatLngs().size(); i++) {

                    // Built before the continuity check, so a dropped segment's info is simply
                    // discarded; item info goes in first, then property_color overwrites any key
                    // with the same name.
                    JsonObject tempInfo = new JsonObject();

                    if (polylineOverlay.getNavigationInfo() != null) {
                        for (Map.Entry<String, JsonElement> entry : polylineOverlay.getNavigationInfo().entrySet()) {
                            tempInfo.add(entry.getKey(), entry.getValue());
                        }
                    }

                    tempInfo.addProperty("property_color", ImplColorUtils.colorToString(polylineOverlay.getColor()));

                    List<Point> line = new ArrayList<Point>();
                    // 起始点
                    line.add(Point.fromLngLat(polylineOverlay.getLatLngs().get(i - 1).getLongitude(), polylineOverlay.getLatLngs().get(i - 1).getLatitude()));
                    // 收尾点
                    line.add(Point.fromLngLat(polylineOverlay.getLatLngs().get(i).getLongitude(), polylineOverlay.getLatLngs().get(i).getLatitude()));

                    // 避免GPS断流：当前线段起点须与上一线段终点的纬度或经度相同
                    if (lines.size() > 0) {
                        // Compares against the end of the last accepted segment, which may belong
                        // to the previous item. An end at longitude 116.0, latitude 39.0 keeps a
                        // start at 116.0, 39.5, which shares the longitude; a start at 116.1, 39.5
                        // is dropped and adds no distance.
                        Object po1 = lines.get(lines.size() - 1).get(1);
                        Object po2 = line.get(0);
                        if (((Point) po1).latitude() != ((Point) po2).latitude() && ((Point) po1).longitude() != ((Point) po2).longitude()) {
                            continue;
                        }
                    }

                    // 距离计算
                    double distanceStart = mLantaRio.distanceWithStartPoint(polylineOverlay.getLatLngs().get(i - 1), polylineOverlay.getLatLngs().get(i));
                    // Segments of length 100 and 150 get start/end values of 0/100 and 100/250.
                    tempInfo.addProperty("property_route_start", progress);
                    progress += distanceStart;
                    tempInfo.addProperty("property_route_end", progress);

                    lines.add(line);
                    lineInfos.add(tempInfo);
                }
            }

            // 重置颜色断层和渐变断层
            mStops.clear();
            mGradientStops.clear();

            List<Point> points = new ArrayList<Point>();

            // 处理色彩断层
            for (int i = 0; i < lines.size(); i++) {
                JsonObject info = lineInfos.get(i);

                String color = info.get("property_color").getAsString();
                float offset = info.get("property_route_start").getAsFloat();

                // A stop is added at the first segment and wherever the color differs from the
                // last stop. For three segments of 100 colored A, A, B, the total is 300 and the
                // stops are 0 (A), then 200/300 ≈ 0.667 (B), then the closing 1 (B). A total of 0
                // makes the division give NaN.
                if ((mStops.size() == 0) || !(mStops.get(mStops.size() - 1).output.equals(color))) {
                    mStops.add(new Stop(offset / progress, color));
                }

                // The polyline takes each segment's start point and, after the last segment, its
                // end point.
                points.add(Point.fromLngLat(lines.get(i).get(0).longitude(), lines.get(i).get(0).latitude()));

                if (i == lines.size() - 1) {
                    mStops.add(new Stop(1, color));

                    // 收尾点
                    points.add(Point.fromLngLat(lines.get(i).get(1).longitude(), lines.get(i).get(1).latitude()));
                }
            }

            // With stops 0 A, 0.667 B and 1 B over 300, the two ends are copied. At i = 1 the gap
            // before is 200 > 40, which adds A at 160/300 ≈ 0.533; since i is also second-to-last,
            // the gap after is 100 > 20, which adds B at 220/300 ≈ 0.733. The line then blends
            // from A to B between those points.
            int stops_size = mStops.size();
            // 渐变计算
            for (int i = 0; i < stops_size; i++) {
                // 首尾直接设置
                if (i == 0 || i == stops_size - 1) {
                    mGradientStops.add(mStops.get(i));
                    continue;
                }

                float beforeVal = mStops.get(i - 1).value * progress; //step values are all percentages of progress
                Object beforeColor = mStops.get(i - 1).output;
                float currentVal = mStops.get(i).value * progress;
                Object currentColor = mStops.get(i).output;
                float afterVal = mStops.get(i + 1).value * progress;

                // At the first change a gap of 40 or less adds no stop. Later changes start the
                // blend 40 back when the gap exceeds 60 and otherwise two fifths of the gap back,
                // so a gap of 50 starts it 20 before.
                if (i == 1) {
                    if (currentVal - beforeVal > MAX_GRADIENT_DISTANCE_LEFT) {
                        mGradientStops.add(new Stop((currentVal - MAX_GRADIENT_DISTANCE_LEFT) / progress, beforeColor));
                    }
                } else if (currentVal - beforeVal > MAX_GRADIENT_DISTANCE) {
                    mGradientStops.add(new Stop((currentVal - MAX_GRADIENT_DISTANCE_LEFT) / progress, beforeColor));
                } else {
                    float part = (2f / 5f) * (currentVal - beforeVal);
                    mGradientStops.add(new Stop((currentVal - part) / progress, beforeColor));
                }

                // The mirror rule after a change: before the closing stop only the 20 limit
                // applies, and a gap of 20 or less adds nothing. Otherwise the blend ends 20 ahead
                // when the gap exceeds 60 and otherwise two fifths of the gap ahead.
                if (i == stops_size - 2) {
                    if (afterVal - currentVal > MAX_GRADIENT_DISTANCE_RIGHT) {
                        mGradientStops.add(new Stop((currentVal + MAX_GRADIENT_DISTANCE_RIGHT) / progress, currentColor));
                    }
                } else if (afterVal - currentVal > MAX_GRADIENT_DISTANCE) {
                    mGradientStops.add(new Stop((currentVal + MAX_GRADIENT_DISTANCE_RIGHT) / progress, currentColor));
                } else {
                    float part = (2f / 5f) * (afterVal - currentVal);
                    mGradientStops.add(new Stop((currentVal + part) / progress, currentColor));
                }
            }

            // 最终线段信息
            JsonObject properties = new JsonObject();
            // Later segments overwrite earlier keys, so the single feature carries the last
            // segment's color, start and end, and that end is the total length.
            for (JsonObject info : lineInfos) {
                for (Map.Entry<String, JsonElement> entry : info.entrySet()) {
                    properties.add(entry.getKey(), entry.getValue());
                }
            }
            // The whole route is one LineString feature; per-segment colors survive only through
            // the stop lists.
            return FeatureCollection.fromFeature(Feature.fromGeometry(LineString.fromLngLats(points), properties));
        }
    }
}
