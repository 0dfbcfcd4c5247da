package com.lantario.minemapsdk.style.layers;

import com.google.gson.JsonElement;
import com.lantario.minemapsdk.style.expressions.ImplExpression;
import com.lantario.minemapsdk.utils.ImplColorUtils;

/**
 * Java handle for a route style layer whose property state lives in native code. Every accessor
 * goes through JNI rather than Java fields.
 */
public class ImplRouteLayer extends ImplLayer {

    /**
     * Package-private, so only code in this package can wrap an existing native pointer. The
     * pointer goes to ImplLayer unchanged, and initialize is not called on this path.
     */
    ImplRouteLayer(long nativePtr) {
        super(nativePtr);
    }

    /**
     * Create a route layer.
     *
     * @param layerId  the layer id
     * @param sourceId the source id
     */
    public ImplRouteLayer(String layerId, String sourceId) {
        // This constructor passes no pointer to ImplLayer. The layer and source ids go to the
        // native initialize call instead. Neither id is checked for null or emptiness on the Java
        // side.
        initialize(layerId, sourceId);
    }

    /**
     * Protected, so a subclass may override it. Because it is called from the constructor, an
     * override runs before the subclass's own field initializers.
     */
    protected native void initialize(String layerId, String sourceId);

    // Property accessors


    /**
     * Set the id of the layer within the vector tileset to visualize
     *
     * @param sourceLayer id of the layer within the vector tileset to visualize
     */
    public void setSourceLayer(String sourceLayer) {
        // Every accessor calls checkThread before any native call. Keep that order in new
        // accessors so the thread check always comes first.
        checkThread();
        nativeSetSourceLayer(sourceLayer);
    }

    /**
     * Chaining form of setSourceLayer. It returns this same instance, not a copy.
     */
    public ImplRouteLayer withSourceLayer(String sourceLayer) {
        setSourceLayer(sourceLayer);
        return this;
    }

    /**
     * Get the source id
     *
     * @return the source id
     */
    public String getSourceId() {
        // The source id is given only at construction; this class has no setter for it.
        checkThread();
        return nativeGetSourceId();
    }

    /**
     * Get the id of the layer within the vector tileset to visualize
     *
     * @return id of the layer within the vector tileset to visualize
     */
    @Override
    public String getSourceLayer() {
        checkThread();
        return nativeGetSourceLayer();
    }

    /**
     * Set the filter condition for drawing the layer
     *
     * @param expression mapbox gl style layer filter expression
     */
    public void setFilter(ImplExpression expression) {
        checkThread();
        // A null expression throws NullPointerException at toArray, before the native call, so the
        // filter is left as it was.
        nativeSetFilter(expression.toArray());
    }

    /**
     * Set the filter using chaining
     *
     * @param expression mapbox gl style layer filter expression
     * @return This
     */
    public ImplRouteLayer withFilter(ImplExpression expression) {
        // Goes through setFilter, so the thread check and null behaviour are the same. It returns
        // this for chaining.
        this.setFilter(expression);
        return this;
    }

    /**
     * Get current filter condition for drawing the layer
     *
     * @return the filter
     */
    public ImplExpression getFilter() {
        checkThread();
        // A null element from native code is returned as null rather than converted, so callers
        // must handle a null filter.
        JsonElement elem = nativeGetFilter();
        if (elem != null) {
            return ImplExpression.Converter.convert(elem);
        } else {
            return null;
        }
    }

    /**
     * Set a list of layout PropertyValues
     *
     * @param value array of layout PropertyValue
     * @return This
     */
    public ImplRouteLayer withProperties(ImplPropertyValue<?>... value) {
        // The varargs are forwarded to ImplLayer.setProperties as given. Calling it with no
        // arguments passes an empty array.
        setProperties(value);
        return this;
    }


    /**
     * Get the "route-cap" property value
     * <p>
     * The display of line endings.
     * </p>
     *
     * @return property wrapper value around String
     */
    public ImplPropertyValue<String> getRouteCap() {
        checkThread();
        // The name string is the style property key and must match the native property name
        // exactly. The native result arrives as a plain Object, so its runtime type is not checked
        // against the String type argument here.
        return new ImplPropertyValue<>("route-cap", nativeGetRouteCap());
    }

    /**
     * Returns Object because the stored value may be a literal or an expression. The wrapper's
     * isValue separates the two, as the AsInt getters below rely on.
     */
    private native Object nativeGetRouteCap();

    /**
     * Get the "route-join" property value
     * <p>
     * The display of lines when joining.
     * </p>
     *
     * @return property wrapper value around String
     */
    public ImplPropertyValue<String> getRouteJoin() {
        checkThread();
        return new ImplPropertyValue<>("route-join", nativeGetRouteJoin());
    }

    private native Object nativeGetRouteJoin();

    /**
     * Get the "route-miter-limit" property value
     * <p>
     * Used to automatically convert miter joins to bevel joins for sharp angles.
     * </p>
     *
     * @return property wrapper value around Float
     */
    public ImplPropertyValue<Float> getRouteMiterLimit() {
        checkThread();
        // The Float wrapper is not range-checked on the Java side; any limits are applied by
        // native code.
        return new ImplPropertyValue<>("route-miter-limit", nativeGetRouteMiterLimit());
    }

    private native Object nativeGetRouteMiterLimit();

    /**
     * Get the "route-round-limit" property value
     * <p>
     * Used to automatically round line joins.
     * </p>
     *
     * @return property wrapper value around Float
     */
    public ImplPropertyValue<Float> getRouteRoundLimit() {
        checkThread();
        return new ImplPropertyValue<>("route-round-limit", nativeGetRouteRoundLimit());
    }

    private native Object nativeGetRouteRoundLimit();

    /**
     * Get the "route-opacity" property value
     * <p>
     * The opacity at which the line will be drawn.
     * </p>
     *
     * @return property wrapper value around Float
     */
    public ImplPropertyValue<Float> getRouteOpacity() {
        checkThread();
        return new ImplPropertyValue<>("route-opacity", nativeGetRouteOpacity());
    }

    private native Object nativeGetRouteOpacity();

    /**
     * Get the "route-opacity-transition" property transition value
     * <p>
     * Transition can be used to modify a transition's duration and delay
     * </p>
     *
     * @return property transition options wrapper value around Float
     */
    public ImplTransitionOptions getRouteOpacityTransition() {
        checkThread();
        // Returned as built by native code; no Java-side default is substituted.
        return nativeGetRouteOpacityTransition();
    }

    /**
     * Set the "route-opacity-transition" property transition value
     * <p>
     * Transition can be used to modify a transition's duration and delay
     * </p>
     *
     * @param value options bject defining a style's properties transition
     */
    public void setRouteOpacityTransition(ImplTransitionOptions value) {
        checkThread();
        // A null value throws NullPointerException at getDuration, before the native call. Only
        // duration and delay cross to native code, as two longs.
        nativeSetRouteOpacityTransition(value.getDuration(), value.getDelay());
    }

    private native ImplTransitionOptions nativeGetRouteOpacityTransition();

    private native void nativeSetRouteOpacityTransition(long duration, long delay);

    /**
     * Get the "route-color" property value
     * <p>
     * The color of the line.
     * </p>
     *
     * @return property wrapper value around String
     */
    public ImplPropertyValue<String> getRouteColor() {
        checkThread();
        return new ImplPropertyValue<>("route-color", nativeGetRouteColor());
    }

    private native Object nativeGetRouteColor();

    /**
     * Get the "route-color" property value as color integer
     * <p>
     * The color of the line.
     * </p>
     *
     * @return color integer
     */
    public int getRouteColorAsInt() {
        checkThread();
        // getRouteColor runs checkThread again, so the thread is checked twice on this path.
        ImplPropertyValue<String> colorValue = getRouteColor();
        // An expression-valued color has no single integer, so this throws RuntimeException
        // instead of evaluating it. Check isValue on getRouteColor first when the color may be
        // data-driven.
        if (!colorValue.isValue()) {
            throw new RuntimeException("route-color was set as a Function");
        }
        // The string comes from native code unchanged. Which formats parse is decided by
        // ImplColorUtils.rgbaToColor.
        return ImplColorUtils.rgbaToColor(colorValue.getValue());
    }

    /**
     * Get the "route-color-transition" property transition value
     * <p>
     * Transition can be used to modify a transition's duration and delay
     * </p>
     *
     * @return property transition options wrapper value around Float
     */
    public ImplTransitionOptions getRouteColorTransition() {
        checkThread();
        return nativeGetRouteColorTransition();
    }

    /**
     * Set the "route-color-transition" property transition value
     * <p>
     * Transition can be used to modify a transition's duration and delay
     * </p>
     *
     * @param value options bject defining a style's properties transition
     */
    public void setRouteColorTransition(ImplTransitionOptions value) {
        checkThread();
        nativeSetRouteColorTransition(value.getDuration(), value.getDelay());
    }

    private native ImplTransitionOptions nativeGetRouteColorTransition();

    private native void nativeSetRouteColorTransition(long duration, long delay);

    /**
     * Get the "route-bottom-color" property value
     * <p>
     * The color of the line.
     * </p>
     *
     * @return property wrapper value around String
     */
    public ImplPropertyValue<String> getRouteBottomColor() {
        checkThread();
        return new ImplPropertyValue<>("route-bottom-color", nativeGetRouteBottomColor());
    }

    private native Object nativeGetRouteBottomColor();

    /**
     * Get the "route-bottom-color" property value as color integer
     * <p>
     * The color of the line.
     * </p>
     *
     * @return color integer
     */
    public int getRouteBottomColorAsInt() {
        checkThread();
        // Same rule as getRouteColorAsInt: an expression-valued bottom color throws instead of
        // being converted.
        ImplPropertyValue<String> colorValue = getRouteBottomColor();
        if (!colorValue.isValue()) {
            throw new RuntimeException("route-bottom-color was set as a Function");
        }
        return ImplColorUtils.rgbaToColor(colorValue.getValue());
    }

    /**
     * Get the "route-bottom-color-transition" property transition value
     * <p>
     * Transition can be used to modify a transition's duration and delay
     * </p>
     *
     * @return property transition options wrapper value around Float
     */
    public ImplTransitionOptions getRouteBottomColorTransition() {
        checkThread();
        return nativeGetRouteBottomColorTransition();
    }

    /**
     * Set the "route-bottom-color-transition" property transition value
     * <p>
     * Transition can be used to modify a transition's duration and delay
     * </p>
     *
     * @param value options bject defining a style's properties transition
     */
    public void setRouteBottomColorTransition(ImplTransitionOptions value) {
        checkThread();
        nativeSetRouteBottomColorTransition(value.getDuration(), value.getDelay());
    }

    private native ImplTransitionOptions nativeGetRouteBottomColorTransition();

    private native void nativeSetRouteBottomColorTransition(long duration, long delay);

    /**
     * Get the "route-bottom-color-optional" property value
     *
     * @return property wrapper value around Boolean
     */
    public ImplPropertyValue<Boolean> getRouteBottomColorOptional() {
        checkThread();
        // Typed Boolean, while route-pattern-optional below is typed Float. The type argument is
        // not checked at runtime, so callers must use the type declared here.
        return new ImplPropertyValue<>("route-bottom-color-optional", nativeGetRouteBottomColorOptional());
    }

    private native Object nativeGetRouteBottomColorOptional();

    /**
     * Get the "route-translate" property value
     * <p>
     * The geometry's offset. Values are [x, y] where negatives indicate left and up, respectively.
     * </p>
     *
     * @return property wrapper value around Float[]
     */
    public ImplPropertyValue<Float[]> getRouteTranslate() {
        checkThread();
        // The [x, y] pair arrives as one Object, and its array length is not checked on the Java
        // side.
        return new ImplPropertyValue<>("route-translate", nativeGetRouteTranslate());
    }

    private native Object nativeGetRouteTranslate();

    /**
     * Get the "route-translate-transition" property translate value
     * <p>
     * Transition can be used to modify a translate's duration and delay
     * </p>
     *
     * @return property transition options wrapper value around Float[]
     */
    public ImplTransitionOptions getRouteTranslateTransition() {
        checkThread();
        // Translate has its own transition, separate from opacity, color and width. Setting one
        // leaves the others unchanged.
        return nativeGetRouteTranslateTransition();
    }

    /**
     * Set the "route-translate-transition" property translate value
     * <p>
     * Transition can be used to modify a translate's duration and delay
     * </p>
     *
     * @param value options bject defining a style's properties transition
     */
    public void setRouteTranslateTransition(ImplTransitionOptions value) {
        checkThread();
        nativeSetRouteTranslateTransition(value.getDuration(), value.getDelay());
    }

    private native ImplTransitionOptions nativeGetRouteTranslateTransition();

    private native void nativeSetRouteTranslateTransition(long duration, long delay);

    /**
     * Get the "route-translate-anchor" property value
     * <p>
     * Controls the frame of reference for `route-translate`.
     * </p>
     *
     * @return property wrapper value around String
     */
    public ImplPropertyValue<String> getRouteTranslateAnchor() {
        checkThread();
        return new ImplPropertyValue<>("route-translate-anchor", nativeGetRouteTranslateAnchor());
    }

    private native Object nativeGetRouteTranslateAnchor();

    /**
     * Get the "route-width" property value
     * <p>
     * Stroke thickness.
     * </p>
     *
     * @return property wrapper value around Float
     */
    public ImplPropertyValue<Float> getRouteWidth() {
        checkThread();
        return new ImplPropertyValue<>("route-width", nativeGetRouteWidth());
    }

    private native Object nativeGetRouteWidth();

    /**
     * Get the "route-width-transition" property transition value
     * <p>
     * Transition can be used to modify a transition's duration and delay
     * </p>
     *
     * @return property transition options wrapper value around Float
     */
    public ImplTransitionOptions getRouteWidthTransition() {
        checkThread();
        return nativeGetRouteWidthTransition();
    }

    /**
     * Set the "route-width-transition" property transition value
     * <p>
     * Transition can be used to modify a transition's duration and delay
     * </p>
     *
     * @param value options bject defining a style's properties transition
     */
    public void setRouteWidthTransition(ImplTransitionOptions value) {
        checkThread();
        nativeSetRouteWidthTransition(value.getDuration(), value.getDelay());
    }

    private native ImplTransitionOptions nativeGetRouteWidthTransition();

    private native void nativeSetRouteWidthTransition(long duration, long delay);

    /**
     * Get the "route-gap-width" property value
     * <p>
     * Draws a line casing outside of a line's actual path. Value indicates the width of the inner gap.
     * </p>
     *
     * @return property wrapper value around Float
     */
    public ImplPropertyValue<Float> getRouteGapWidth() {
        checkThread();
        return new ImplPropertyValue<>("route-gap-width", nativeGetRouteGapWidth());
    }

    private native Object nativeGetRouteGapWidth();

    /**
     * Get the "route-gap-width-transition" property transition value
     * <p>
     * Transition can be used to modify a transition's duration and delay
     * </p>
     *
     * @return property transition options wrapper value around Float
     */
    public ImplTransitionOptions getRouteGapWidthTransition() {
        checkThread();
        return nativeGetRouteGapWidthTransition();
    }

    /**
     * Set the "route-gap-width-transition" property transition value
     * <p>
     * Transition can be used to modify a transition's duration and delay
     * </p>
     *
     * @param value options bject defining a style's properties transition
     */
    public void setRouteGapWidthTransition(ImplTransitionOptions value) {
        checkThread();
        nativeSetRouteGapWidthTransition(value.getDuration(), value.getDelay());
    }

    private native ImplTransitionOptions nativeGetRouteGapWidthTransition();

    private native void nativeSetRouteGapWidthTransition(long duration, long delay);

    /**
     * Get the "route-offset" property value
     * <p>
     * Draws a line casing outside of a line's actual path. Value indicates the offset distance of the casing.
     * </p>
     *
     * @return property wrapper value around Float
     */
    public ImplPropertyValue<Float> getRouteOffset() {
        checkThread();
        return new ImplPropertyValue<>("route-offset", nativeGetRouteOffset());
    }

    private native Object nativeGetRouteOffset();

    /**
     * Get the "route-offset-transition" property transition value
     * <p>
     * Transition can be used to modify a transition's duration and delay
     * </p>
     *
     * @return property transition options wrapper value around Float
     */
    public ImplTransitionOptions getRouteOffsetTransition() {
        checkThread();
        return nativeGetRouteOffsetTransition();
    }

    /**
     * Set the "route-offset-transition" property transition value
     * <p>
     * Transition can be used to modify a transition's duration and delay
     * </p>
     *
     * @param value options bject defining a style's properties transition
     */
    public void setRouteOffsetTransition(ImplTransitionOptions value) {
        checkThread();
        nativeSetRouteOffsetTransition(value.getDuration(), value.getDelay());
    }

    private native ImplTransitionOptions nativeGetRouteOffsetTransition();

    private native void nativeSetRouteOffsetTransition(long duration, long delay);

    /**
     * Get the "route-blur" property value
     * <p>
     * Blur applied to the line, in pixels.
     * </p>
     *
     * @return property wrapper value around Float
     */
    public ImplPropertyValue<Float> getRouteBlur() {
        checkThread();
        return new ImplPropertyValue<>("route-blur", nativeGetRouteBlur());
    }

    private native Object nativeGetRouteBlur();

    /**
     * Get the "route-blur-transition" property transition value
     * <p>
     * Transition can be used to modify a transition's duration and delay
     * </p>
     *
     * @return property transition options wrapper value around Float
     */
    public ImplTransitionOptions getRouteBlurTransition() {
        checkThread();
        return nativeGetRouteBlurTransition();
    }

    /**
     * Set the "route-blur-transition" property transition value
     * <p>
     * Transition can be used to modify a transition's duration and delay
     * </p>
     *
     * @param value options bject defining a style's properties transition
     */
    public void setRouteBlurTransition(ImplTransitionOptions value) {
        checkThread();
        nativeSetRouteBlurTransition(value.getDuration(), value.getDelay());
    }

    private native ImplTransitionOptions nativeGetRouteBlurTransition();

    private native void nativeSetRouteBlurTransition(long duration, long delay);

    /**
     * Get the "route-dasharray" property value
     * <p>
     * Specifies the lengths of the alternating dashes and gaps that form the dash pattern.
     * </p>
     *
     * @return property wrapper value around Float[]
     */
    public ImplPropertyValue<Float[]> getRouteDasharray() {
        checkThread();
        // Alternating dash and gap lengths. Neither the count nor the sign of the entries is
        // checked here.
        return new ImplPropertyValue<>("route-dasharray", nativeGetRouteDasharray());
    }

    private native Object nativeGetRouteDasharray();

    /**
     * Get the "route-dasharray-transition" property transition value
     * <p>
     * Transition can be used to modify a transition's duration and delay
     * </p>
     *
     * @return property transition options wrapper value around Float
     */
    public ImplTransitionOptions getRouteDasharrayTransition() {
        checkThread();
        return nativeGetRouteDasharrayTransition();
    }

    /**
     * Set the "route-dasharray-transition" property transition value
     * <p>
     * Transition can be used to modify a transition's duration and delay
     * </p>
     *
     * @param value options bject defining a style's properties transition
     */
    public void setRouteDasharrayTransition(ImplTransitionOptions value) {
        checkThread();
        nativeSetRouteDasharrayTransition(value.getDuration(), value.getDelay());
    }

    private native ImplTransitionOptions nativeGetRouteDasharrayTransition();

    private native void nativeSetRouteDasharrayTransition(long duration, long delay);

    /**
     * Get the "route-pattern" property value
     * <p>
     * Name of image in sprite to use for drawing image lines. For seamless patterns, image width must be a factor
     * of two (2, 4, 8, ..., 512).
     * </p>
     *
     * @return property wrapper value around String
     */
    public ImplPropertyValue<String> getRoutePattern() {
        checkThread();
        // The value is an image name, not image data. Whether that name exists among the loaded
        // images is not checked here.
        return new ImplPropertyValue<>("route-pattern", nativeGetRoutePattern());
    }

    private native Object nativeGetRoutePattern();

    /**
     * Get the "route-pattern-transition" property transition value
     * <p>
     * Transition can be used to modify a transition's duration and delay
     * </p>
     *
     * @return property transition options wrapper value around Float
     */
    public ImplTransitionOptions getRoutePatternTransition() {
        checkThread();
        return nativeGetRoutePatternTransition();
    }

    /**
     * Set the "route-pattern-transition" property transition value
     * <p>
     * Transition can be used to modify a transition's duration and delay
     * </p>
     *
     * @param value options bject defining a style's properties transition
     */
    public void setRoutePatternTransition(ImplTransitionOptions value) {
        checkThread();
        nativeSetRoutePatternTransition(value.getDuration(), value.getDelay());
    }

    private native ImplTransitionOptions nativeGetRoutePatternTransition();

    private native void nativeSetRoutePatternTransition(long duration, long delay);

    /**
     * Get the "route-gradient" property value
     * <p>
     * The gradient used to color the line.
     * </p>
     *
     * @return property wrapper value around String
     */
    public ImplPropertyValue<String> getRouteGradient() {
        checkThread();
        return new ImplPropertyValue<>("route-gradient", nativeGetRouteGradient());
    }

    private native Object nativeGetRouteGradient();

    /**
     * Get the "route-gradient" property value as color integer
     * <p>
     * The gradient used to color the line.
     * </p>
     *
     * @return color integer
     */
    public int getRouteGradientAsInt() {
        checkThread();
        ImplPropertyValue<String> colorValue = getRouteGradient();
        // Same rule as the other AsInt getters: an expression-valued gradient throws
        // RuntimeException rather than being reduced to one color.
        if (!colorValue.isValue()) {
            throw new RuntimeException("route-gradient was set as a Function");
        }
        return ImplColorUtils.rgbaToColor(colorValue.getValue());
    }

    /**
     * Get the "route-animation-duration" property value
     *
     * @return property wrapper value around Float
     */
    public ImplPropertyValue<Float> getRouteAnimationDuration() {
        checkThread();
        // Float with no Java-side unit conversion or range check; the value is passed on exactly
        // as native code returns it.
        return new ImplPropertyValue<>("route-animation-duration", nativeGetRouteAnimationDuration());
    }

    private native Object nativeGetRouteAnimationDuration();

    /**
     * Get the "route-animation-mode" property value
     *
     * @return property wrapper value around String
     */
    public ImplPropertyValue<String> getRouteAnimationMode() {
        checkThread();
        return new ImplPropertyValue<>("route-animation-mode", nativeGetRouteAnimationMode());
    }

    private native Object nativeGetRouteAnimationMode();

    /**
     * Get the "route-progress" property value
     *
     * @return property wrapper value around Float
     */
    public ImplPropertyValue<Float> getRouteProgress() {
        checkThread();
        // No clamping happens on the Java side; the progress value is returned as native code
        // stores it.
        return new ImplPropertyValue<>("route-progress", nativeGetRouteProgress());
    }

    private native Object nativeGetRouteProgress();

    /**
     * Get the "route-progress-mode" property value
     *
     * @return property wrapper value around String
     */
    public ImplPropertyValue<String> getRouteProgressMode() {
        checkThread();
        return new ImplPropertyValue<>("route-progress-mode", nativeGetRouteProgressMode());
    }

    private native Object nativeGetRouteProgressMode();

    /**
     * Get the "route-pattern-optional" property value
     *
     * @return property wrapper value around Float
     */
    public ImplPropertyValue<Float> getRoutePatternOptional() {
        checkThread();
        // Declared Float even though route-bottom-color-optional is Boolean. A caller that casts
        // getValue to another type gets ClassCastException only at the point of use.
        return new ImplPropertyValue<>("route-pattern-optional", nativeGetRoutePatternOptional());
    }

    private native Object nativeGetRoutePatternOptional();

    /**
     * Finalization is implemented in native code. This class declares no Java-side release method
     * for the native state.
     */
    @Override
    protected native void finalize() throws Throwable;

}
