/*
 * Builds and manages the map layers for one indoor floor. ParserFloor first clears whatever this
 * object drew before, then reads the floor name from the JSON and registers three GeoJSON sources
 * keyed by that name. It then styles a fill, a line and a symbol layer on those sources, adds them
 * to the style and leaves them hidden. setVisibility later shows or hides the layers together, and
 * ClearFloor removes them and the sources. The name field links these calls, since every source
 * and layer id is a prefix plus the name.
 */
package com.talrirex.lantario.map;

import android.graphics.Color;
import android.util.Log;

import com.lantario.minemapsdk.style.expressions.ImplExpression;
import com.lantario.minemapsdk.style.layers.ImplCannotAddLayerException;
import com.lantario.minemapsdk.style.layers.ImplFillLayer;
import com.lantario.minemapsdk.style.layers.ImplLayer;
import com.lantario.minemapsdk.style.layers.ImplLineLayer;
import com.lantario.minemapsdk.style.layers.ImplPropertyFactory;
import com.lantario.minemapsdk.style.layers.ImplSymbolLayer;
import com.lantario.minemapsdk.style.sources.ImplCannotAddSourceException;
import com.lantario.minemapsdk.style.sources.ImplGeoJsonSource;

import org.json.JSONException;
import org.json.JSONObject;

public class Floor {
    /**
     * Read only when ParserFloor builds its layers, so changing these static values affects floors
     * parsed afterwards, not layers already on the map.
     */
    public static float ZOOM_MIN = 16.0f;
    public static float ZOOM_MAX = 22.0f;
    /**
     * Suffix of every id this floor creates; ClearFloor rebuilds the old source ids from it, which
     * is why ParserFloor clears before overwriting it.
     */
    public String name;//当前楼层id
    public float floorNumber;
    public static String SPACE_NAME_SOURCE = "space_faceName_Layer_";
    public static String SPACE_LAYER = "space_face_Layer_";
    private static String SPACE_SOURCE = "space_face_Source_";
    public static String POI_LAYER = "ix_poi_Layer_";
    public static String POI_2_LAYER = "ix_poi_2_Layer_";
    private static String POI_SOURCE = "ix_poi_Source_";
    public static String FLOOR_LAYER = "floor_line_Layer_";
    /**
     * Unlike the other source prefixes this one has no trailing underscore, so a floor named F1
     * gets the source id floor_line_SourceF1.
     */
    private static String FLOOR_SOURCE = "floor_line_Source";
    private ImplFillLayer layer_Space; // 面图层
    private ImplSymbolLayer layer_Space_Name;//面名称
    private ImplSymbolLayer layer_POI; // poi图层
    private ImplSymbolLayer layer_POI_2; // poi图层
    private ImplLineLayer layer_floorLine; // 线图层



    /**
     * Replaces any source with the same id, so parsing the same floor twice leaves a single source
     * under that id; an add failure is only logged and never reaches the caller.
     */
    private void addGeoJsonSource(LantaRio lantaRio,String id, String url) {
        if (lantaRio.getImpl().getImplStyle().getSource(id) != null) {
            lantaRio.getImpl().getImplStyle().removeSource(id);
        }
        try {
            lantaRio.getImpl().getImplStyle().addSource(new ImplGeoJsonSource(id, url));
        } catch (ImplCannotAddSourceException exception) {
            Log.e("IndoorMap", exception.getMessage());
        }
    }

    /**
     * Same replace-then-add rule as for sources, keyed by the layer's own id; failures are logged
     * and swallowed.
     */
    private void addIndoorLayer(LantaRio lantaRio, ImplLayer implLayer) {
        if (lantaRio.getImpl().getImplStyle().getLayer(implLayer.getId()) != null) {
            lantaRio.getImpl().getImplStyle().removeLayer(implLayer);
        }
        try {
            lantaRio.getImpl().getImplStyle().addLayer(implLayer);
        } catch (ImplCannotAddLayerException exception) {
            Log.e("IndoorMap", exception.getMessage());
        }
    }

    /**
     * Expects the keys floor (with properties.floor_name), space_face and ix_poi; a missing key
     * throws JSONException after the previous floor has already been cleared, leaving nothing on
     * the map.
     */
    public void ParserFloor(LantaRio lantaRio, JSONObject json) throws JSONException {
        ClearFloor(lantaRio);
        // Example: floor_name F1 gives sources space_face_Source_F1 and ix_poi_Source_F1 and
        // layers space_face_Layer_F1, ix_poi_Layer_F1 and floor_line_Layer_F1.
        name = json.getJSONObject("floor").getJSONObject("properties").get("floor_name").toString();
        addGeoJsonSource(lantaRio,SPACE_SOURCE+name, json.getString("space_face"));
        addGeoJsonSource(lantaRio,POI_SOURCE+name,json.getString("ix_poi"));
        // The same floor object that supplied the name is passed to the line source as its JSON
        // text.
        addGeoJsonSource(lantaRio,FLOOR_SOURCE+name,json.getString("floor"));
        layer_Space = new ImplFillLayer(SPACE_LAYER+name, SPACE_SOURCE + name); // 面
        layer_POI = new ImplSymbolLayer(POI_LAYER+name, POI_SOURCE + name); // poi
        layer_POI_2 = new ImplSymbolLayer(POI_2_LAYER+name, POI_SOURCE + name); // poi-2
        layer_floorLine = new ImplLineLayer(FLOOR_LAYER+name, FLOOR_SOURCE + name); // 线
        layer_Space_Name = new ImplSymbolLayer(SPACE_NAME_SOURCE + name, SPACE_SOURCE + name); // 面-名字
        // Names the layer inside each source to draw from; only the fill layer and the first POI
        // layer set one.
        layer_Space.setSourceLayer("space_face_Source");
        layer_POI.setSourceLayer("ix_poi_Source");
        // 面设置样式
        layer_Space.setMinZoom(ZOOM_MIN); // 设置图层最小缩放级别
        layer_Space.setMaxZoom(ZOOM_MAX); // 设置图层最大缩放级别
        layer_Space.setProperties(
                //用于设置多边形的不透明度
                ImplPropertyFactory.fillOpacity(1f),
                //用于设置面的填充颜色
                ImplPropertyFactory.fillColor(Color.parseColor("#ccccd1")),
                //用于设置面填充轮廓线的颜色
                ImplPropertyFactory.fillOutlineColor(Color.parseColor("#cc00ff"))
        );
        // Feature, 将一个满足过滤表达式的要素添加到目标图层。如果原来已在目标图层中，则不作任何改变。
        layer_Space.setFilter(
                ImplExpression.has("space_type")
        );
        // 线样式
        layer_floorLine.setMinZoom(ZOOM_MIN);
        layer_floorLine.setMaxZoom(ZOOM_MAX);
        layer_floorLine.setProperties(
                //线条由于转弯，所呈现的角的形状
                ImplPropertyFactory.lineJoin("round"),
                //线条的末端风格
                ImplPropertyFactory.lineCap("round"),
                //设置线条颜色。
                ImplPropertyFactory.lineColor(Color.parseColor("#cc00ff")),
                //设置线条宽度(单位像素)
                ImplPropertyFactory.lineWidth(2f)
        );
        // Only features that carry a floor_name property are drawn as lines.
        layer_floorLine.setFilter(
                ImplExpression.has("floor_name")
        );
        // poi设置样式
        layer_POI.setMinZoom(ZOOM_MIN); // 设置图层最小缩放级别
        layer_POI.setMaxZoom(ZOOM_MAX); // 设置图层最大缩放级别
        layer_POI.setProperties(
                // 文字大小
                ImplPropertyFactory.textSize(12f),
                //设置icon图标
                ImplPropertyFactory.iconImage("inner-poi-type-{poi_type}-16"),

                //文字的显示内容
                ImplPropertyFactory.textField("{poi_name}"),
                // Text不压盖文字
                ImplPropertyFactory.textIgnorePlacement(false),
                //设置文字的偏移位置
                ImplPropertyFactory.textOffset(new Float[]{0f, 1.2f}),
                //设置文字的轮廓颜色
                ImplPropertyFactory.textHaloColor(Color.parseColor("#ffffff")),
                //设置文字的轮廓宽
                ImplPropertyFactory.textHaloWidth(0.8f),
                // 文本颜色
                ImplPropertyFactory.textColor(Color.parseColor("#915b81"))
        );
        // Features whose poi_type equals 3 are left out; the icon name above is built per feature
        // from its poi_type value.
        layer_POI.setFilter(
                ImplExpression.neq(ImplExpression.get("poi_type"), 3)
        );
        // Layers are fully styled before being added, and their sources were registered above, so
        // each layer's source id already exists in the style when it is added.
        addIndoorLayer(lantaRio,layer_floorLine);
        addIndoorLayer(lantaRio, layer_Space);
        addIndoorLayer(lantaRio, layer_POI);

        // Hidden right after adding, so a freshly parsed floor stays off the map until
        // setVisibility(true) is called.
        layer_Space.setProperties(
                //设置是否显示；以默认不显示
                ImplPropertyFactory.visibility("none")
        );
        layer_POI.setProperties(
                //设置是否显示；以默认不显示
                ImplPropertyFactory.visibility("none")
        );
        layer_floorLine.setProperties(
                //设置是否显示；以默认不显示
                ImplPropertyFactory.visibility("none")
        );
        layer_POI_2.setProperties(
                //设置是否显示；以默认不显示
                ImplPropertyFactory.visibility("none")
        );
    }

    /**
     * Acts only when all four layer fields are set, that is after ParserFloor and before
     * ClearFloor; otherwise the call does nothing.
     */
    public void setVisibility(boolean visibility) {
        if(layer_floorLine != null
                && layer_Space != null
                && layer_POI != null
                && layer_POI_2 != null) {
            if (visibility) {
                layer_Space.setProperties(
                        ImplPropertyFactory.visibility("visible")
                );
                layer_POI.setProperties(
                        ImplPropertyFactory.visibility("visible")
                );
                layer_floorLine.setProperties(
                        ImplPropertyFactory.visibility("visible")
                );
                layer_POI_2.setProperties(
                        ImplPropertyFactory.visibility("visible")
                );
            } else {
                layer_Space.setProperties(
                        ImplPropertyFactory.visibility("none")
                );
                layer_POI.setProperties(
                        ImplPropertyFactory.visibility("none")
                );
                layer_floorLine.setProperties(
                        ImplPropertyFactory.visibility("none")
                );
                layer_POI_2.setProperties(
                        ImplPropertyFactory.visibility("none")
                );
            }
        }
    }

    /***
     * 清除当前楼层对象
     */
    public void ClearFloor(LantaRio lantaRio) {
        // Any one non-null field is enough to enter; all four fields are then nulled, so
        // setVisibility ignores calls until the next parse.
        if (layer_floorLine != null ||
                layer_Space != null ||
                layer_POI != null ||
                layer_POI_2 != null) {
            lantaRio.getImpl().getImplStyle().removeLayer(layer_floorLine);
            lantaRio.getImpl().getImplStyle().removeLayer(layer_Space);
            lantaRio.getImpl().getImplStyle().removeLayer(layer_POI);
            layer_floorLine = null;
            layer_Space = null;
            layer_POI = null;
            layer_POI_2 = null;
        }
        // Sources are removed outside the check, using the current name, so this must run before
        // name is changed.
        lantaRio.getImpl().getImplStyle().removeSource(SPACE_SOURCE+name);
        lantaRio.getImpl().getImplStyle().removeSource(POI_SOURCE+name);
        lantaRio.getImpl().getImplStyle().removeSource(FLOOR_SOURCE+name);
    }

}
