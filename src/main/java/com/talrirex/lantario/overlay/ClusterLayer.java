/*
 * Draws point markers plus an optional second symbol layer for clusters, both fed by one source.
 * Each override first lets MarkerLayer handle the marker layer. Then, only when the options enable
 * clustering and the cluster layer still exists, it repeats the change on the cluster layer, so
 * zoom range, stacking and visibility stay in step. update either builds the cluster styling here
 * and splits features between the two layers by point_count, or for an external source applies the
 * filter, source layer and properties from ClusterLayerOptions.
 */
package com.talrirex.lantario.overlay;

import android.util.Log;

import com.talrirex.lantario.map.LantaRio;
import com.mapbox.core.utils.TextUtils;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.lantario.minemapsdk.style.expressions.ImplExpression;
import com.lantario.minemapsdk.style.layers.ImplPropertyFactory;
import com.lantario.minemapsdk.style.layers.ImplPropertyValue;
import com.lantario.minemapsdk.style.layers.ImplSymbolLayer;
import com.lantario.minemapsdk.style.sources.ImplGeoJsonSource;
import com.lantario.minemapsdk.style.sources.ImplSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ClusterLayer extends MarkerLayer {

    private static final String CLUSTER_POINT_COUNT = "point_count";

    private ImplSymbolLayer mClusterLayer;
    private ImplSource mSource;
    private ImplSymbolLayer mMarkerLayer;
    private ClusterLayerOptions mOptions;

    protected ClusterLayer() {
    }

    public ClusterLayer(LantaRio lantaRio, ImplSymbolLayer markerLayer, ImplSymbolLayer clusterLayer, ImplSource source, ClusterLayerOptions options) {
        mClusterLayer = clusterLayer;
        mSource = source;
        mMarkerLayer = markerLayer;
        mOptions = options;
        init(lantaRio, mMarkerLayer, mSource, options);
    }

    /**
     * When mOptions is null the first check falls through and the second one stops, so only the
     * marker layer changes. The same pattern holds in setMaxZoom and setVisible.
     */
    @Override
    public void setMinZoom(float minZoom) {
        super.setMinZoom(minZoom);
        if (mOptions != null && !mOptions.getIsCluster()) {
            return;
        }
        if (mOptions != null && isLayerExist()) {
            mClusterLayer.setMinZoom(minZoom);
        }
    }

    @Override
    public void setMaxZoom(float maxZoom) {
        super.setMaxZoom(maxZoom);
        if (mOptions != null && !mOptions.getIsCluster()) {
            return;
        }
        if (mOptions != null && isLayerExist()) {
            mClusterLayer.setMaxZoom(maxZoom);
        }
    }

    @Override
    public void setAboveLayer(String aboveLayer) {
        // An unregistered target id leaves both layers where they are. After the marker layer
        // moves, the cluster layer is placed below the marker layer's id rather than relative to
        // aboveLayer, so it follows the markers.
        if (mLantaRio != null && mOptions != null && isLayerExist()) {
            if (!mLantaRio.checkLayerId(aboveLayer)) {
                return;
            }
            super.setAboveLayer(aboveLayer);
            if (mOptions != null && !mOptions.getIsCluster()) {
                return;
            }
            if (mLantaRio.getImpl() != null && mLantaRio.getImpl().getImplStyle() != null) {
                mLantaRio.getImpl().getImplStyle().setLayerBelow(mClusterLayer, mMarkerLayer.getId());
            }
        }
    }

    @Override
    public void setBelowLayer(String belowLayer) {
        // Unlike setAboveLayer, this places the cluster layer below the same belowLayer id the
        // marker layer was moved under.
        if (mLantaRio != null && mOptions != null && isLayerExist()) {
            if (!mLantaRio.checkLayerId(belowLayer)) {
                return;
            }
            super.setBelowLayer(belowLayer);
            if (mOptions != null && !mOptions.getIsCluster()) {
                return;
            }
            if (mLantaRio.getImpl() != null && mLantaRio.getImpl().getImplStyle() != null) {
                mLantaRio.getImpl().getImplStyle().setLayerBelow(mClusterLayer, belowLayer);
            }
        }
    }

    @Override
    public void setVisible(String visible) {
        super.setVisible(visible);
        if (mOptions != null && !mOptions.getIsCluster()) {
            return;
        }
        if (mOptions != null && isLayerExist()) {
            mClusterLayer.setProperties(ImplPropertyFactory.visibility(getVisible()));
        }
    }

    @Override
    public boolean isLayerExist() {
        if (mOptions != null && !mOptions.getIsCluster()) {
            return super.isLayerExist();
        } else {
            return mClusterLayer != null && mClusterLayer.getNativePtr() != 0 && mLantaRio != null && super.isLayerExist() && mLantaRio.checkLayerId(mOptions.getClusterLayerId());
        }
    }

    @Override
    public void update() {
        super.update();
        if (mOptions != null && !mOptions.getIsCluster()) {
            return;
        }
        // Requires live native objects and registered layer and source ids; otherwise the cluster
        // layer is left untouched, although super.update has already refreshed the marker layer.
        if (mClusterLayer != null && mSource != null && mLantaRio != null && mClusterLayer.getNativePtr() != 0 && mSource.getNativePtr() != 0 && mLantaRio.checkLayerId(mOptions.getClusterLayerId()) && mLantaRio.checkSourceId(mOptions.getSourceId())) {
            // The two filters are complements: features with point_count go only to the cluster
            // layer and all others only to the marker layer, so no point is drawn twice.
            if (!mOptions.isExternalSource()) {
                mClusterLayer.setProperties(getClusterProperties());
                mMarkerLayer.setFilter(ImplExpression.not(ImplExpression.has(CLUSTER_POINT_COUNT)));
                mClusterLayer.setFilter(ImplExpression.has(CLUSTER_POINT_COUNT));
            } else {
                // For an external source each setting is applied only when given; an unset one
                // leaves the layer's current value in place.
                if (mOptions.getClusterFilter() != null) {
                    mClusterLayer.setFilter(mOptions.getClusterFilter());
                }
                if (mOptions.getClusterSourceLayerId() != null) {
                    mClusterLayer.setSourceLayer(mOptions.getClusterSourceLayerId());
                }
                if (mOptions.getClusterPropertys() != null) {
                    mClusterLayer.setProperties(mOptions.getClusterPropertys());
                }
            }
            mClusterLayer.setMinZoom(mOptions.getMinZoom());
            mClusterLayer.setMaxZoom(mOptions.getMaxZoom());
        }
    }

    /**
     * Builds the cluster symbol style: the count as text in the configured size and color, overlap
     * allowed for text and icon, and an icon step over point_count whose stops are the configured
     * icons sorted by threshold. For example, icons {100: "b", 10: "a"} become [10, "a", 100,
     * "b"], and if "b" has no registered image the array is cut to [10, "a"]. When no entry
     * survives, three built-in icons with thresholds 0, 100 and 1000 are used.
     */
    private ImplPropertyValue[] getClusterProperties() {
        int size = 1;
        ImplExpression[] iconsList = null;
        Map<Integer, String> iconsMap = mOptions.getIcons();
        if (iconsMap != null && iconsMap.size() > 0) {
            iconsMap = sortMap(iconsMap);
            if (iconsMap != null) {
                iconsList = new ImplExpression[size * 2 * iconsMap.size()];
                int iconsIndex = 0;
                for (Map.Entry<Integer, String> entry : iconsMap.entrySet()) {
                    String iconID = entry.getValue();
                    // An empty icon id is not checked against the map's images and is kept. A
                    // non-empty id with no image is logged and skipped, which leaves its two slots
                    // unused.
                    if (!TextUtils.isEmpty(iconID) && mLantaRio.getImage(iconID) == null) {
                        try {
                            throw new Exception();
                        } catch (Exception e) {
                            Log.e("LantaRio Error", "layerID:" + mClusterLayer.getId() + "is not exist image.");
                            e.printStackTrace();
                            continue;
                        }
                    }
                    iconsList[iconsIndex++] = ImplExpression.literal(entry.getKey());
                    iconsList[iconsIndex++] = ImplExpression.literal(entry.getValue());
                }
                // Trims the unused tail left by skipped entries. If nothing was kept, null selects
                // the default icons below.
                iconsList = iconsIndex > 0 ? Arrays.copyOf(iconsList, iconsIndex) : null;
            }
        }

        if (iconsList == null) {
            iconsList = new ImplExpression[]{ImplExpression.literal(0), ImplExpression.literal("lantario_cluster_default_icon1"),
                    ImplExpression.literal(100), ImplExpression.literal("lantario_cluster_default_icon2"), ImplExpression.literal(1000),
                    ImplExpression.literal("lantario_cluster_default_icon3")};
        }

        ImplPropertyValue[] implPropertyValues = new ImplPropertyValue[]{
                ImplPropertyFactory.textField(ImplExpression.toString(ImplExpression.get(CLUSTER_POINT_COUNT))),
                ImplPropertyFactory.textSize(mOptions.getClusterTextFontSize()),
                ImplPropertyFactory.textColor(mOptions.getClusterTextColor()),
                ImplPropertyFactory.textIgnorePlacement(true),
                ImplPropertyFactory.textAllowOverlap(true),
                ImplPropertyFactory.iconIgnorePlacement(true),
                ImplPropertyFactory.iconAllowOverlap(true),
                ImplPropertyFactory.iconImage(iconsList != null ? ImplExpression.step(ImplExpression.get(CLUSTER_POINT_COUNT), ImplExpression.literal(""),
                        iconsList) : null),
                ImplPropertyFactory.visibility(mOptions.getVisible())
        };
        return implPropertyValues;
    }

    /**
     * Returns null for a null or empty map, or when any key or value is null; getClusterProperties
     * then falls back to the default icons. Otherwise it returns a TreeMap ordered by ascending
     * key.
     */
    private Map<Integer, String> sortMap(Map<Integer, String> iconsMap) {
        Map<Integer, String> result = null;
        if (iconsMap == null || iconsMap.isEmpty()) {
            return result;
        }

        for (Map.Entry<Integer, String> entry : iconsMap.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                return result;
            }
        }

        TreeMap<Integer, String> sortedMap = new TreeMap<>(new Comparator<Integer>() {
            @Override
            public int compare(Integer key1, Integer key2) {
                return key1.compareTo(key2);
            }
        });
        sortedMap.putAll(iconsMap);
        return sortedMap;
    }

    /**
     * Returns an empty list, never null, when clustering is off, the feature is null or has no
     * point_count, or the source is not an ImplGeoJsonSource.
     */
    public List<OverlayFeature> getClusterChildren(OverlayFeature overlayFeature) {
        List<OverlayFeature> itemList = new ArrayList<>();
        if (mOptions != null && mOptions.getIsCluster()) {
            if (overlayFeature != null && overlayFeature.implFeature != null && mSource instanceof ImplGeoJsonSource) {
                if (overlayFeature.implFeature.hasProperty(CLUSTER_POINT_COUNT)) {
                    // point_count is read as a string and parsed, so a non-integer value throws
                    // NumberFormatException. The count is then passed as the limit with offset 0.
                    int total = Integer.valueOf(overlayFeature.implFeature.getStringProperty(CLUSTER_POINT_COUNT));
                    FeatureCollection featureCollection = ((ImplGeoJsonSource) mSource).getClusterLeaves(overlayFeature.implFeature, total, 0L);
                    for (Feature feature : featureCollection.features()) {
                        itemList.add(new OverlayFeature(feature));
                    }
                }
            }
        }
        return itemList;
    }
}
