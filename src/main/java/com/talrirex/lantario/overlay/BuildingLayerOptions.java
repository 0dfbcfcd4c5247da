package com.talrirex.lantario.overlay;

import com.google.gson.JsonObject;
import com.talrirex.lantario.base.FunctionOptions;
import com.talrirex.lantario.geometry.LatLng;

import java.util.List;

/**
 * Options for a building layer. The alpha set here applies to every building in it.
 */
public class BuildingLayerOptions extends FunctionOptions<BuildingLayerOptions.BuildingItem>{

    public static class BuildingItem {
        private List<LatLng> mLatLngs;
        /**
         * Defaults to an opaque colour.
         */
        private int mColor = 0xff888888;
        /**
         * Both heights default to 0, so an item without setHeight is flat.
         */
        private float mHeight = 0;
        private float mBaseHeight = 0;
        private JsonObject mBuildingInfo;

        public BuildingItem() {
        }

        public BuildingItem(List<LatLng> latLngs) {
            // The list is held, not copied, so later changes to it show on the next rebuild.
            mLatLngs = latLngs;
        }

        public BuildingItem(List<LatLng> latlngs, int color) {
            mLatLngs = latlngs;
            mColor = color;
        }

        /**
         * add additional information for building
         * @param addited additional information
         */
        public BuildingItem setBuildingInfo(JsonObject addited) {
            mBuildingInfo = addited;
            return this;
        }

        /**
         * Get additional building information
         * @return
         */
        public JsonObject getBuildingInfo() {
            return mBuildingInfo;
        }

        /**
         * add color for polygon
         * @param color
         */
        public BuildingItem setColor(int color) {
            mColor = color;
            return this;
        }

        /**
         * get polygon color.
         * @return
         */
        public int getColor() {
            return mColor;
        }

        /**
         * Set polygon height
         * @param value height
         * @return
         */
        public BuildingItem setHeight(final float value) {
            mHeight = value;
            return this;
        }

        /**
         * Get polygon height
         * @return
         */
        public float getHeight() {
            return mHeight;
        }

        /**
         * Set polygon base height
         * @param value base height
         * @return
         */
        public BuildingItem setBaseHeight(final float value) {
            mBaseHeight = value;
            return this;
        }

        /**
         * Get polygon base height
         * @return
         */
        public float getBaseHeight() {
            return mBaseHeight;
        }

        public BuildingItem setLatLngs(List<LatLng> latLngs) {
            mLatLngs = latLngs;
            return this;
        }

        public List<LatLng> getLatLngs() {
            return mLatLngs;
        }

    }

    /**
     * The Alpha
     */
    private float mAlpha = 1.0f;

    /**
     * Instantiates a new building layer options.
     *
     * @param id the id
     */
    public BuildingLayerOptions(String id) {
        super(id);
    }
    /**
     * Instantiates a new building layer options.
     *
     * @param id the id
     * @param sourceId the sourceId
     */
    public BuildingLayerOptions(String id, String sourceId) {
        super(id, sourceId);
    }

    /**
     * Instantiates a new building layer options.
     *
     * @param id the id
     * @param items the items
     */
    public BuildingLayerOptions(String id, List<BuildingItem> items) {
        super(id);
        // The given items are added when the options are constructed.
        setAll(items);
    }

    /**
     * Sets the alpha.
     *
     * @param alpha the alpha
     * @return layer options
     */
    public BuildingLayerOptions setAlpha(final float alpha) {
        // Used as fill-extrusion opacity for every building, with both GeoJSON and vector sources.
        mAlpha = alpha;
        return this;
    }

    /**
     * Gets alpha.
     *
     * @return the alpha
     */
    public float getAlpha() {
        return mAlpha;
    }
}
