package com.talrirex.lantario.overlay;

import android.graphics.Color;

import com.google.gson.JsonObject;
import com.talrirex.lantario.base.FunctionOptions;
import com.talrirex.lantario.geometry.LatLng;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Options for an animated marker layer. The item list comes from FunctionOptions, and the icon
 * style settings below apply to every item in the layer.
 */
public class AnimatedMarkerOptions extends FunctionOptions<AnimatedMarkerOptions.AnimatedMarkerItem> {

    /**
     * One marker, with its track, current drawn position, icon, duration, rotation and extra
     * feature properties.
     */
    public static class AnimatedMarkerItem {
        private LatLng trackStartPoint;
        private LatLng trackEndPoint;
        private LatLng currentPoint;
        private String iconId;
        private long duration;
        private float iconRotate = 0.0f;
        private JsonObject animatedMarkerInfo;

        public AnimatedMarkerItem(LatLng trackStartPoint, LatLng trackEndPoint) {
            this.trackStartPoint = trackStartPoint;
            this.trackEndPoint = trackEndPoint;
            // Holds the same LatLng object, not a copy. Animation replaces this reference and
            // never writes into the start point.
            currentPoint = trackStartPoint;
        }

        /**
         * add additional information for marker
         * @param addited
         */
        public AnimatedMarkerItem animatedMarkerInfo(JsonObject addited) {
            // These entries are copied into the feature properties. The keys property_iconName and
            // property_iconRotate are overwritten by the layer.
            this.animatedMarkerInfo = addited;
            return this;
        }

        /**
         * sets new trackStartPoint for marker
         * @param trackStartPoint
         */
        public AnimatedMarkerItem trackStartPoint(LatLng trackStartPoint) {
            this.trackStartPoint = trackStartPoint;
            // Resetting the current point makes the next startAnimators run from the new start.
            currentPoint = this.trackStartPoint;
            return this;
        }

        /**
         * sets new trackEndPoint for marker
         * @param trackEndPoint
         */
        public AnimatedMarkerItem trackEndPoint(LatLng trackEndPoint) {
            // The current point is left as is, so a restarted animation heads to the new end from
            // wherever the marker is.
            this.trackEndPoint = trackEndPoint;
            return this;
        }

        /**
         * Sets icon id for marker
         *
         * @param iconResource id of icon
         * @return this
         */
        public AnimatedMarkerItem icon(String iconResource) {
            // Must name an image already added to the map, or the item is not drawn.
            this.iconId = iconResource;
            return this;
        }

        /**
         * The animator duration
         * @param ms duration
         * @return
         */
        public AnimatedMarkerItem setDuration(long ms) {
            // In milliseconds, default 0. The longest duration in a layer decides which item
            // drives redraws and the end callback.
            this.duration = ms;
            return this;
        }

        /**
         * icon rotate angle.
         * @param rotate
         * @return
         */
        public AnimatedMarkerItem iconRotate(float rotate) {
            // Read per feature through the property_iconRotate expression.
            this.iconRotate = rotate;
            return this;
        }

        /**
         * Protected, so only the animation in this package moves the marker.
         */
        protected AnimatedMarkerItem currentPoint(LatLng currentPoint) {
            this.currentPoint = currentPoint;
            return this;
        }

        public JsonObject getAnimatedMarkerInfo() {
            return animatedMarkerInfo;
        }

        public LatLng getTrackStartPoint() {
            return trackStartPoint;
        }

        public LatLng getTrackEndPoint() {
            return trackEndPoint;
        }

        /**
         * Gets marker rendered position
         *
         * @return LatLng
         */
        public LatLng getCurrentPoint() {
            return currentPoint;
        }

        /**
         * Get marker icon id string
         *
         * @return Icon resource
         */
        public String getIcon() {
            return iconId;
        }

        /**
         * Get the animator duration
         * @return duration
         */
        public long getDuration() {
            return duration;
        }

        /**
         * Return marker icon rotate angle, default angle is 0.0f
         * @return
         */
        public float getIconRotate() {
            return iconRotate;
        }
    }

    // icon anchor
    /**
     * Location is in the center of the symbol
     */
    public static final String ANCHOR_CENTER = "center";
    /**
     * Location is in the left side of the symbol
     */
    public static final String ANCHOR_LEFT = "left";
    /**
     * Location is in the right side of the symbol
     */
    public static final String ANCHOR_RIGHT = "right";
    /**
     * Location is in the top edge of the symbol
     */
    public static final String ANCHOR_TOP = "top";
    /**
     * Location is in the bottom edge of the symbol
     */
    public static final String ANCHOR_BOTTOM = "bottom";
    /**
     * Location is in the top left corner of the symbol
     */
    public static final String ANCHOR_TOP_LEFT = "top-left";
    /**
     * Location is in the top right corner of the symbol
     */
    public static final String ANCHOR_TOP_RIGHT = "top-right";
    /**
     * Location is in the bottom left corner of the symbol
     */
    public static final String ANCHOR_BOTTOM_LEFT = "bottom-left";
    /**
     * Location is in the bottom right corner of the symbol
     */
    public static final String ANCHOR_BOTTOM_RIGHT = "bottom-right";

    /**
     * Marks String parameters that take one of the ANCHOR_ constants. It is kept only in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MARKER_ANCHOR {
    }

    // icon rotation
    /**
     * The icon will rotate following map orientation.
     */
    public static final String ROTATION_ALIGNMENT_MAP = "map";

    /**
     * The icon will rotate following screen orientation.
     */
    public static final String ROTATION_ALIGNMENT_VIEWPORT = "viewport";

    /**
     * Marks String parameters that take one of the ROTATION_ALIGNMENT_ constants. It is kept only
     * in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ROTATION_ALIGNMENT {
    }

    // icon pitch
    /**
     * The icon will pitch following map pitch setting.
     */
    public static final String PITCH_ALIGNMENT_MAP = "map";

    /**
     * The icon will pitch following screen setting.
     */
    public static final String PITCH_ALIGNMENT_VIEWPORT = "viewport";

    /**
     * Marks String parameters that take one of the PITCH_ALIGNMENT_ constants. It is kept only in
     * source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PITCH_ALIGNMENT {
    }

    // Icon Options
    private String iconColor = "#ffff00ff";
    /**
     * String colours are hex strings read by Color.parseColor.
     */
    private String iconHaloColor = "#ffffffff";
    private String iconAnchor = ANCHOR_CENTER;
    private String iconRotationAlignment = ROTATION_ALIGNMENT_MAP;
    private String iconPitchAlignment = PITCH_ALIGNMENT_MAP;
    /**
     * iconColorIntSet and iconHaloColorIntSet tell whether the int overload was used. When unset,
     * the getter parses the string instead.
     */
    private int iconColorInt = -1;
    private boolean iconColorIntSet = false;
    private int iconHaloColorInt = -1;
    private boolean iconHaloColorIntSet = false;
    private float iconHaloWidth = 2f;
    private float iconHaloBlur = 0f;
    /**
     * Both stay null until set.
     */
    private Float[] iconOffset;
    private Float[] iconTranslate;
    /**
     * Both are true by default, so moving markers stay visible when they collide with other
     * symbols.
     */
    private boolean iconAllowOverlap = true;
    private boolean iconIgnorePlacement = true;

    public AnimatedMarkerOptions(String layerId) {
        super(layerId);
    }

    public AnimatedMarkerOptions(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    /**
     * Sets the color to be applied to the original color of icon. When color is set for one of the icons in a layer,
     * the color will be applied to all icons in the same layer.
     *
     * @param iconColor the iconColor
     * @return layer options
     */
    public AnimatedMarkerOptions iconColor(int iconColor) {
        this.iconColorInt = iconColor;
        this.iconColorIntSet = true;
        return this;
    }

    /**
     * Sets the color to be applied to the original color of icon. When color is set for one of the icons in a layer,
     * the color will be applied to all icons in the same layer.
     *
     * @param iconColor the iconColor
     * @return layer options
     */
    public AnimatedMarkerOptions iconColor(String iconColor) {
        this.iconColor = iconColor;
        return this;
    }

    /**
     * Sets the color to be applied to a halo drawn outside of an icon. When color is set for one of the icons in a layer,
     * the halo color will be applied to all icons in the same layer.
     *
     * @param iconHaloColor the icon halo color
     * @return layer options
     */
    public AnimatedMarkerOptions iconHaloColor(int iconHaloColor) {
        this.iconHaloColorInt = iconHaloColor;
        this.iconHaloColorIntSet = true;
        return this;
    }

    /**
     * Sets the color to be applied to a halo drawn outside of an icon. When color is set for one of the icons in a layer,
     * the halo color will be applied to all icons in the same layer.
     *
     * @param iconHaloColor the icon halo color
     * @return layer options
     */
    public AnimatedMarkerOptions iconHaloColor(String iconHaloColor) {
        this.iconHaloColor = iconHaloColor;
        return this;
    }

    /**
     * Sets the distance of the icon color from the edge of an icon to the edge of the outer edge of an icon.
     *
     * @param iconHaloWidth the icon halo width
     * @return layer options
     */
    public AnimatedMarkerOptions iconHaloWidth(float iconHaloWidth) {
        this.iconHaloWidth = iconHaloWidth;
        return this;
    }

    /**
     * Sets a value to apply a blur on an icon edges and halo graphics.
     *
     * @param iconHaloBlur the icon halo blur
     * @return layer options
     */
    public AnimatedMarkerOptions iconHaloBlur(float iconHaloBlur) {
        this.iconHaloBlur = iconHaloBlur;
        return this;
    }

    /**
     * Part of the icon placed closest to the anchor.
     *
     * @param iconAnchor the icon anchor
     * @return layer options
     */
    public AnimatedMarkerOptions iconAnchor(@MARKER_ANCHOR String iconAnchor) {
        this.iconAnchor = iconAnchor;
        return this;
    }

    /**
     * Distance that the icon's anchor is moved from its original placement.
     *
     * @param iconTranslate list of pixel offsets along the x- and y-axis.
     * @return layer options
     */
    public AnimatedMarkerOptions iconTranslate(Float[] iconTranslate) {
        this.iconTranslate = iconTranslate;
        return this;
    }

    /**
     * Offset distance of icon from its anchor. Positive values indicate right and down, while negative values indicate
     * left and up. Each component is multiplied by the value of icon-size to obtain the final offset in pixels. When
     * combined with icon-rotate the offset will be as if the rotated direction was up.
     *
     * @param iconOffset list of pixel offsets along the x- and y-axis.
     * @return layer options
     */
    public AnimatedMarkerOptions iconOffset(Float[] iconOffset) {
        this.iconOffset = iconOffset;
        return this;
    }

    /**
     * If true, the icon will be visible even if it collides with other previously draw symbols.
     *
     * @param iconAllowOverlap the icon allow overlap
     * @return layer options
     */
    public AnimatedMarkerOptions iconAllowOverlap(boolean iconAllowOverlap) {
        this.iconAllowOverlap = iconAllowOverlap;
        return this;
    }

    /**
     * If true, other symbols can be visible even if they collide with the icon.
     *
     * @param iconIgnorePlacement the icon ignore placement
     * @return layer options
     */
    public AnimatedMarkerOptions iconIgnorePlacement(boolean iconIgnorePlacement) {
        this.iconIgnorePlacement = iconIgnorePlacement;
        return this;
    }

    /**
     * In combination with symbol-placement, determines the rotation behavior of icons.
     *
     * @param iconRotationAlignment the icon rotation alignment
     * @return layer options
     */
    public AnimatedMarkerOptions iconRotationAlignment(@ROTATION_ALIGNMENT String iconRotationAlignment) {
        this.iconRotationAlignment = iconRotationAlignment;
        return this;
    }

    /**
     * In combination with symbol-placement, determines the pitch behavior of icons.
     *
     * @param iconPitchAlignment the icon pitch alignment
     * @return layer options
     */
    public AnimatedMarkerOptions iconPitchAlignment(@PITCH_ALIGNMENT String iconPitchAlignment) {
        this.iconPitchAlignment = iconPitchAlignment;
        return this;
    }

    /**
     * Gets icon color
     *
     * @return the icon color
     */
    public int getIconColor() {
        // The int colour wins when set. Otherwise the string is parsed, and Color.parseColor
        // throws IllegalArgumentException for a string it cannot read.
        if(iconColorIntSet)
            return iconColorInt;
        return Color.parseColor(iconColor);
    }

    /**
     * Gets icon halo color
     *
     * @return the icon halo color
     */
    public int getIconHaloColor() {
        // Same rule as the icon colour: the int value wins when set, otherwise the string is
        // parsed.
        if(iconHaloColorIntSet)
            return iconHaloColorInt;
        return Color.parseColor(iconHaloColor);
    }

    /**
     * Gets icon halo width
     *
     * @return the icon halo width
     */
    public float getIconHaloWidth() {
        return iconHaloWidth;
    }

    /**
     * Gets icon halo blur
     *
     * @return the icon halo blur
     */
    public float getIconHaloBlur() {
        return iconHaloBlur;
    }

    /**
     * Gets icon anchor
     *
     * @return the icon anchor
     */
    public String getIconAnchor() {
        return iconAnchor;
    }

    /**
     * Gets icon translate
     *
     * @return the icon translate
     */
    public Float[] getIconTranslate() {
        // Null if never set.
        return iconTranslate;
    }

    /**
     * Gets icon offset
     *
     * @return the icon offset
     */
    public Float[] getIconOffset() {
        // Null if never set.
        return iconOffset;
    }

    /**
     * Gets icon allow overlap
     *
     * @return the icon allow overlap
     */
    public boolean getIconAllowOverlap() {
        return iconAllowOverlap;
    }

    /**
     * Gets icon ignore placement
     *
     * @return the icon ignore placement
     */
    public boolean getIconIgnorePlacement() {
        return iconIgnorePlacement;
    }

    /**
     * Gets icon rotation alignment
     *
     * @return the icon rotation alignment
     */
    public String getIconRotationAlignment() {
        return iconRotationAlignment;
    }

    /**
     * Gets icon pitch alignment
     *
     * @return the icon pitch alignment
     */
    public String getIconPitchAlignment() {
        return iconPitchAlignment;
    }
}
