/*
 * Wraps one GeoJSON source and one styled layer that share the same id, added to the map of the
 * given LantaRio. refresh creates the source on its first call and afterwards only pushes new
 * GeoJSON into it, builds the layer once according to dataType, then applies the show flag. The
 * flag is applied through the OverLayer that LantaRio returns for that id, not through the layer
 * field, and showEnable uses the same path.
 */
package com.talrirex.lantario.map;

import android.graphics.Color;

import com.talrirex.lantario.overlay.OverLayer;
import com.lantario.minemapsdk.style.expressions.ImplExpression;
import com.lantario.minemapsdk.style.layers.ImplFillLayer;
import com.lantario.minemapsdk.style.layers.ImplLayer;
import com.lantario.minemapsdk.style.layers.ImplLineLayer;
import com.lantario.minemapsdk.style.layers.ImplPropertyFactory;
import com.lantario.minemapsdk.style.layers.ImplSymbolLayer;
import com.lantario.minemapsdk.style.sources.ImplGeoJsonSource;

public class IndoorLayer {
    /**
     * refresh switches on these values. Any other value, including the no-arg
     * constructor's 0, adds a source but no layer.
     */
    public static final int DATA_TYPE_POINT = 1;
    public static final int DATA_TYPE_LINE = 2;
    public static final int DATA_TYPE_POLYGON = 3;
    public static final int DATA_TYPE_POLYGONLINE = 4;

    private LantaRio lantaRio = null;
    private String layerId;
    private String genJson;
    private int dataType;
    /**
     * Defaults to true; refresh and showEnable copy it into the overlay's visibility property.
     */
    private boolean bShowFlg = true;
    private ImplLayer layer = null;
    private ImplGeoJsonSource geoJsonSource = null;

    public IndoorLayer() {
        lantaRio = null;
        dataType = 0;
    }

    /**
     * refresh runs at once, so lantaRio must be non-null and layerId must be free in the style.
     */
    public IndoorLayer(LantaRio lantaRio, String layerId, String genJson, int dataType, boolean bShowFlg) {
        this.lantaRio = lantaRio;
        this.layerId = layerId;
        this.genJson = genJson;
        this.dataType = dataType;
        this.bShowFlg = bShowFlg;
        refresh();
    }

    private void setLayerId(String layerId) {
        this.layerId = layerId;
    }
    public String getLayerId() {return layerId;}
    private void init(LantaRio lantaRio)
    {
        this.lantaRio = lantaRio;
    }

    public String getGenJson()
    {
        return genJson;
    }
    private void setGenJson(String genJson)
    {
        this.genJson = genJson;
    }

    private void setDataType(int dataType) {this.dataType = dataType;}

    /**
     * Calling again with new genJson updates the data in place; dataType is only read while layer
     * is null, so a change after a layer exists has no effect.
     */
    public void refresh() {
        if (geoJsonSource == null) {
            geoJsonSource = new ImplGeoJsonSource(getLayerId(), getGenJson());
            lantaRio.getImpl().getImplStyle().addSource(geoJsonSource);
        } else {
            geoJsonSource.setGeoJson(getGenJson());
        }

        if (layer == null) {
            // Point, line and polygon styles read label, icon, colour, opacity and width from each
            // feature's properties, so the GeoJSON must carry those keys; the polygon-outline case
            // uses fixed values.
            switch (dataType) {
                case DATA_TYPE_POINT:
                    layer = new ImplSymbolLayer(layerId, layerId);
                    layer.setProperties(ImplPropertyFactory.textField(ImplExpression.get("name")));
                    layer.setProperties(ImplPropertyFactory.textColor(Color.parseColor("#50ff7f")));
                    layer.setProperties(ImplPropertyFactory.iconImage(ImplExpression.get("iconImage")));
                    break;
                case DATA_TYPE_LINE:
                    layer = new ImplLineLayer(layerId,layerId);
                    layer.setProperties(ImplPropertyFactory.lineColor(ImplExpression.get("linecolor")));
                    layer.setProperties(ImplPropertyFactory.lineOpacity(ImplExpression.get("lineopacity")));
                    layer.setProperties(ImplPropertyFactory.lineWidth(ImplExpression.get("border")));
                    break;
                case DATA_TYPE_POLYGON:
                    layer = new ImplFillLayer(layerId,layerId);
                    layer.setProperties(ImplPropertyFactory.fillColor(ImplExpression.get("fillcolor")));
                    layer.setProperties(ImplPropertyFactory.fillOpacity(ImplExpression.get("fillopacity")));
                    break;
                case DATA_TYPE_POLYGONLINE:
                    layer = new ImplLineLayer(layerId,layerId);
                    layer.setProperties(ImplPropertyFactory.lineColor(Color.parseColor("#ffff7f")));
                    layer.setProperties(ImplPropertyFactory.lineWidth((float) 1));
                    layer.setProperties(ImplPropertyFactory.lineOpacity((float) 0.6));
                    break;
            }

            // An unrecognised dataType leaves layer null, so only the source is added and every
            // later refresh runs the switch again.
            if (layer != null) {
                lantaRio.getImpl().getImplStyle().addLayer(layer);
            }
        }

        // If LantaRio has no overlay under this id, the flag stays stored but is not applied.
        OverLayer overlayer = lantaRio.getOverLayer(layerId);
        if (overlayer != null)
        {
            if (bShowFlg) {
                overlayer.getImpl().setProperties(ImplPropertyFactory.visibility("visible"));
            } else {
                overlayer.getImpl().setProperties(ImplPropertyFactory.visibility("none"));
            }
        }
    }

    public void showEnable(boolean bShowFlg) {
        // An unchanged flag returns early, so nothing is reapplied even if the overlay's
        // visibility was changed elsewhere.
        if (this.bShowFlg == bShowFlg) {
            return;
        }
        this.bShowFlg = bShowFlg;
        // Unlike refresh, this checks for a missing or empty id before the lookup.
        if (layerId != null && !layerId.isEmpty()) {
            OverLayer overlayer = lantaRio.getOverLayer(layerId);
            if (overlayer != null) {
                if (bShowFlg) {
                    overlayer.getImpl().setProperties(ImplPropertyFactory.visibility("visible"));
                } else {
                    overlayer.getImpl().setProperties(ImplPropertyFactory.visibility("none"));
                }
            }
        }
    }

    /**
     * Does nothing until refresh has built a layer, so zoom limits set before that are lost.
     */
    void setMinZoom(float minZoom) {
        if (layer != null) {
            layer.setMinZoom(minZoom);
        }
    }

    void setMaxZoom(float maxzoom) {
        if (layer != null) {
            layer.setMaxZoom(maxzoom);
        }
    }
}
