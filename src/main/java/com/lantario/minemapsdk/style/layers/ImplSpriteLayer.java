package com.lantario.minemapsdk.style.layers;

import com.google.gson.JsonElement;
import com.lantario.minemapsdk.style.expressions.ImplExpression;
import com.lantario.minemapsdk.utils.ImplColorUtils;

/**
 * Java handle for a sprite style layer backed by native state. Its accessors mirror the route
 * layer's, without bottom color, gradient and the animation or progress properties, and with speed
 * factor added.
 */
public class ImplSpriteLayer extends ImplLayer {

    /**
     * Package-private wrapper for an existing native pointer. It is handed to ImplLayer as is, and
     * initialize is not called.
     */
    ImplSpriteLayer(long nativePtr) {
        super(nativePtr);
    }

    /**
     * Create a sprite layer.
     *
     * @param layerId  the layer id
     * @param sourceId the source id
     */
    public ImplSpriteLayer(String layerId, String sourceId) {
        // This path creates the layer from ids alone, with no pointer from Java. Null or empty ids
        // are not rejected here.
        initialize(layerId, sourceId);
    }

    /**
     * Called from the constructor, so an overriding subclass method runs before the subclass's
     * field initializers.
     */
    protected native void initialize(String layerId, String sourceId);

    // Property accessors


    /**
     * Set the id of the layer within the vector tileset to visualize
     *
     * @param sourceLayer id of the layer within the vector tileset to visualize
     */
    public void setSourceLayer(String sourceLayer) {
        // Thread check first, then the native call. Keep this order in every accessor added here.
        checkThread();
        nativeSetSourceLayer(sourceLayer);
    }

    /**
     * Returns this same instance so calls can be chained.
     */
    public ImplSpriteLayer withSourceLayer(String sourceLayer) {
        setSourceLayer(sourceLayer);
        return this;
    }

    /**
     * Get the source id
     *
     * @return the source id
     */
    public String getSourceId() {
        // The source id is fixed when the layer is created; no setter exists in this class.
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
        // A null expression fails with NullPointerException at toArray, so no native call is made
        // and the current filter stays.
        nativeSetFilter(expression.toArray());
    }

    /**
     * Set the filter using chaining
     *
     * @param expression mapbox gl style layer filter expression
     * @return This
     */
    public ImplSpriteLayer withFilter(ImplExpression expression) {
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
        // A null from native code is returned as null, not as an empty expression. Callers must
        // handle that case.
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
    public ImplSpriteLayer withProperties(ImplPropertyValue<?>... value) {
        // Forwards to ImplLayer.setProperties. With no arguments it receives an empty array.
        setProperties(value);
        return this;
    }


    /**
     * Get the "sprite-cap" property value
     * <p>
     * The display of line endings.
     * </p>
     *
     * @return property wrapper value around String
     */
    public ImplPropertyValue<String> getSpriteCap() {
        checkThread();
        // The key must match the native property name exactly. The Object returned by native code
        // is not type-checked against String here.
        return new ImplPropertyValue<>("sprite-cap", nativeGetSpriteCap());
    }

    /**
     * Object return type because the value may be a literal or an expression. isValue on the
     * wrapper separates them.
     */
    private native Object nativeGetSpriteCap();

    /**
     * Get the "sprite-join" property value
     * <p>
     * The display of lines when joining.
     * </p>
     *
     * @return property wrapper value around String
     */
    public ImplPropertyValue<String> getSpriteJoin() {
        checkThread();
        return new ImplPropertyValue<>("sprite-join", nativeGetSpriteJoin());
    }

    private native Object nativeGetSpriteJoin();

    /**
     * Get the "sprite-miter-limit" property value
     * <p>
     * Used to automatically convert miter joins to bevel joins for sharp angles.
     * </p>
     *
     * @return property wrapper value around Float
     */
    public ImplPropertyValue<Float> getSpriteMiterLimit() {
        checkThread();
        return new ImplPropertyValue<>("sprite-miter-limit", nativeGetSpriteMiterLimit());
    }

    private native Object nativeGetSpriteMiterLimit();

    /**
     * Get the "sprite-round-limit" property value
     * <p>
     * Used to automatically round line joins.
     * </p>
     *
     * @return property wrapper value around Float
     */
    public ImplPropertyValue<Float> getSpriteRoundLimit() {
        checkThread();
        return new ImplPropertyValue<>("sprite-round-limit", nativeGetSpriteRoundLimit());
    }

    private native Object nativeGetSpriteRoundLimit();

    /**
     * Get the "sprite-opacity" property value
     * <p>
     * The opacity at which the line will be drawn.
     * </p>
     *
     * @return property wrapper value around Float
     */
    public ImplPropertyValue<Float> getSpriteOpacity() {
        checkThread();
        return new ImplPropertyValue<>("sprite-opacity", nativeGetSpriteOpacity());
    }

    private native Object nativeGetSpriteOpacity();

    /**
     * Get the "sprite-opacity-transition" property transition value
     * <p>
     * Transition can be used to modify a transition's duration and delay
     * </p>
     *
     * @return property transition options wrapper value around Float
     */
    public ImplTransitionOptions getSpriteOpacityTransition() {
        checkThread();
        // The options object comes straight from native code, with no Java-side default.
        return nativeGetSpriteOpacityTransition();
    }

    /**
     * Set the "sprite-opacity-transition" property transition value
     * <p>
     * Transition can be used to modify a transition's duration and delay
     * </p>
     *
     * @param value options bject defining a style's properties transition
     */
    public void setSpriteOpacityTransition(ImplTransitionOptions value) {
        checkThread();
        // A null value throws NullPointerException at getDuration, before the native call. Only
        // duration and delay are passed on, as longs.
        nativeSetSpriteOpacityTransition(value.getDuration(), value.getDelay());
    }

    private native ImplTransitionOptions nativeGetSpriteOpacityTransition();

    private native void nativeSetSpriteOpacityTransition(long duration, long delay);

    /**
     * Get the "sprite-color" property value
     * <p>
     * The color of the line.
     * </p>
     *
     * @return property wrapper value around String
     */
    public ImplPropertyValue<String> getSpriteColor() {
        checkThread();
        return new ImplPropertyValue<>("sprite-color", nativeGetSpriteColor());
    }

    private native Object nativeGetSpriteColor();

    /**
     * Get the "sprite-color" property value as color integer
     * <p>
     * The color of the line.
     * </p>
     *
     * @return color integer
     */
    public int getSpriteColorAsInt() {
        checkThread();
        // getSpriteColor repeats checkThread, so the thread is checked twice here.
        ImplPropertyValue<String> colorValue = getSpriteColor();
        // Expression-valued colors cannot be reduced to one int, so this throws RuntimeException.
        // Test isValue first when the color may be data-driven.
        if (!colorValue.isValue()) {
            throw new RuntimeException("sprite-color was set as a Function");
        }
        // The accepted string formats are those of ImplColorUtils.rgbaToColor. The native string
        // is passed unchanged.
        return ImplColorUtils.rgbaToColor(colorValue.getValue());
    }

    /**
     * Get the "sprite-color-transition" property transition value
     * <p>
     * Transition can be used to modify a transition's duration and delay
     * </p>
     *
     * @return property transition options wrapper value around Float
     */
    public ImplTransitionOptions getSpriteColorTransition() {
        checkThread();
        return nativeGetSpriteColorTransition();
    }

    /**
     * Set the "sprite-color-transition" property transition value
     * <p>
     * Transition can be used to modify a transition's duration and delay
     * </p>
     *
     * @param value options bject defining a style's properties transition
     */
    public void setSpriteColorTransition(ImplTransitionOptions value) {
        checkThread();
        nativeSetSpriteColorTransition(value.getDuration(), value.getDelay());
    }

    private native ImplTransitionOptions nativeGetSpriteColorTransition();

    private native void nativeSetSpriteColorTransition(long duration, long delay);

    /**
     * Get the "sprite-translate" property value
     * <p>
     * The geometry's offset. Values are [x, y] where negatives indicate left and up, respectively.
     * </p>
     *
     * @return property wrapper value around Float[]
     */
    public ImplPropertyValue<Float[]> getSpriteTranslate() {
        checkThread();
        // The [x, y] pair is one Object from native code, and its length is not checked in Java.
        return new ImplPropertyValue<>("sprite-translate", nativeGetSpriteTranslate());
    }

    private native Object nativeGetSpriteTranslate();

    /**
     * Get the "sprite-translate-transition" property translate value
     * <p>
     * Transition can be used to modify a translate's duration and delay
     * </p>
     *
     * @return property transition options wrapper value around Float[]
     */
    public ImplTransitionOptions getSpriteTranslateTransition() {
        checkThread();
        return nativeGetSpriteTranslateTransition();
    }

    /**
     * Set the "sprite-translate-transition" property translate value
     * <p>
     * Transition can be used to modify a translate's duration and delay
     * </p>
     *
     * @param value options bject defining a style's properties transition
     */
    public void setSpriteTranslateTransition(ImplTransitionOptions value) {
        checkThread();
        nativeSetSpriteTranslateTransition(value.getDuration(), value.getDelay());
    }

    private native ImplTransitionOptions nativeGetSpriteTranslateTransition();

    private native void nativeSetSpriteTranslateTransition(long duration, long delay);

    /**
     * Get the "sprite-translate-anchor" property value
     * <p>
     * Controls the frame of reference for `sprite-translate`.
     * </p>
     *
     * @return property wrapper value around String
     */
    public ImplPropertyValue<String> getSpriteTranslateAnchor() {
        checkThread();
        return new ImplPropertyValue<>("sprite-translate-anchor", nativeGetSpriteTranslateAnchor());
    }

    private native Object nativeGetSpriteTranslateAnchor();

    /**
     * Get the "sprite-width" property value
     * <p>
     * Stroke thickness.
     * </p>
     *
     * @return property wrapper value around Float
     */
    public ImplPropertyValue<Float> getSpriteWidth() {
        checkThread();
        return new ImplPropertyValue<>("sprite-width", nativeGetSpriteWidth());
    }

    private native Object nativeGetSpriteWidth();

    /**
     * Get the "sprite-width-transition" property transition value
     * <p>
     * Transition can be used to modify a transition's duration and delay
     * </p>
     *
     * @return property transition options wrapper value around Float
     */
    public ImplTransitionOptions getSpriteWidthTransition() {
        checkThread();
        return nativeGetSpriteWidthTransition();
    }

    /**
     * Set the "sprite-width-transition" property transition value
     * <p>
     * Transition can be used to modify a transition's duration and delay
     * </p>
     *
     * @param value options bject defining a style's properties transition
     */
    public void setSpriteWidthTransition(ImplTransitionOptions value) {
        checkThread();
        nativeSetSpriteWidthTransition(value.getDuration(), value.getDelay());
    }

    private native ImplTransitionOptions nativeGetSpriteWidthTransition();

    private native void nativeSetSpriteWidthTransition(long duration, long delay);

    /**
     * Get the "sprite-gap-width" property value
     * <p>
     * Draws a line casing outside of a line's actual path. Value indicates the width of the inner gap.
     * </p>
     *
     * @return property wrapper value around Float
     */
    public ImplPropertyValue<Float> getSpriteGapWidth() {
        checkThread();
        return new ImplPropertyValue<>("sprite-gap-width", nativeGetSpriteGapWidth());
    }

    private native Object nativeGetSpriteGapWidth();

    /**
     * Get the "sprite-gap-width-transition" property transition value
     * <p>
     * Transition can be used to modify a transition's duration and delay
     * </p>
     *
     * @return property transition options wrapper value around Float
     */
    public ImplTransitionOptions getSpriteGapWidthTransition() {
        checkThread();
        return nativeGetSpriteGapWidthTransition();
    }

    /**
     * Set the "sprite-gap-width-transition" property transition value
     * <p>
     * Transition can be used to modify a transition's duration and delay
     * </p>
     *
     * @param value options bject defining a style's properties transition
     */
    public void setSpriteGapWidthTransition(ImplTransitionOptions value) {
        checkThread();
        nativeSetSpriteGapWidthTransition(value.getDuration(), value.getDelay());
    }

    private native ImplTransitionOptions nativeGetSpriteGapWidthTransition();

    private native void nativeSetSpriteGapWidthTransition(long duration, long delay);

    /**
     * Get the "sprite-offset" property value
     * <p>
     * Draws a line casing outside of a line's actual path. Value indicates the offset distance of the casing.
     * </p>
     *
     * @return property wrapper value around Float
     */
    public ImplPropertyValue<Float> getSpriteOffset() {
        checkThread();
        return new ImplPropertyValue<>("sprite-offset", nativeGetSpriteOffset());
    }

    private native Object nativeGetSpriteOffset();

    /**
     * Get the "sprite-offset-transition" property transition value
     * <p>
     * Transition can be used to modify a transition's duration and delay
     * </p>
     *
     * @return property transition options wrapper value around Float
     */
    public ImplTransitionOptions getSpriteOffsetTransition() {
        checkThread();
        return nativeGetSpriteOffsetTransition();
    }

    /**
     * Set the "sprite-offset-transition" property transition value
     * <p>
     * Transition can be used to modify a transition's duration and delay
     * </p>
     *
     * @param value options bject defining a style's properties transition
     */
    public void setSpriteOffsetTransition(ImplTransitionOptions value) {
        checkThread();
        nativeSetSpriteOffsetTransition(value.getDuration(), value.getDelay());
    }

    private native ImplTransitionOptions nativeGetSpriteOffsetTransition();

    private native void nativeSetSpriteOffsetTransition(long duration, long delay);

    /**
     * Get the "sprite-blur" property value
     * <p>
     * Blur applied to the line, in pixels.
     * </p>
     *
     * @return property wrapper value around Float
     */
    public ImplPropertyValue<Float> getSpriteBlur() {
        checkThread();
        return new ImplPropertyValue<>("sprite-blur", nativeGetSpriteBlur());
    }

    private native Object nativeGetSpriteBlur();

    /**
     * Get the "sprite-blur-transition" property transition value
     * <p>
     * Transition can be used to modify a transition's duration and delay
     * </p>
     *
     * @return property transition options wrapper value around Float
     */
    public ImplTransitionOptions getSpriteBlurTransition() {
        checkThread();
        return nativeGetSpriteBlurTransition();
    }

    /**
     * Set the "sprite-blur-transition" property transition value
     * <p>
     * Transition can be used to modify a transition's duration and delay
     * </p>
     *
     * @param value options bject defining a style's properties transition
     */
    public void setSpriteBlurTransition(ImplTransitionOptions value) {
        checkThread();
        nativeSetSpriteBlurTransition(value.getDuration(), value.getDelay());
    }

    private native ImplTransitionOptions nativeGetSpriteBlurTransition();

    private native void nativeSetSpriteBlurTransition(long duration, long delay);

    /**
     * Get the "sprite-dasharray" property value
     * <p>
     * Specifies the lengths of the alternating dashes and gaps that form the dash pattern.
     * </p>
     *
     * @return property wrapper value around Float[]
     */
    public ImplPropertyValue<Float[]> getSpriteDasharray() {
        checkThread();
        // Dash and gap lengths alternate. Count and sign are not validated here.
        return new ImplPropertyValue<>("sprite-dasharray", nativeGetSpriteDasharray());
    }

    private native Object nativeGetSpriteDasharray();

    /**
     * Get the "sprite-dasharray-transition" property transition value
     * <p>
     * Transition can be used to modify a transition's duration and delay
     * </p>
     *
     * @return property transition options wrapper value around Float
     */
    public ImplTransitionOptions getSpriteDasharrayTransition() {
        checkThread();
        return nativeGetSpriteDasharrayTransition();
    }

    /**
     * Set the "sprite-dasharray-transition" property transition value
     * <p>
     * Transition can be used to modify a transition's duration and delay
     * </p>
     *
     * @param value options bject defining a style's properties transition
     */
    public void setSpriteDasharrayTransition(ImplTransitionOptions value) {
        checkThread();
        nativeSetSpriteDasharrayTransition(value.getDuration(), value.getDelay());
    }

    private native ImplTransitionOptions nativeGetSpriteDasharrayTransition();

    private native void nativeSetSpriteDasharrayTransition(long duration, long delay);

    /**
     * Get the "sprite-pattern" property value
     * <p>
     * Name of image in sprite to use for drawing image lines. For seamless patterns, image width must be a factor
     * of two (2, 4, 8, ..., 512).
     * </p>
     *
     * @return property wrapper value around String
     */
    public ImplPropertyValue<String> getSpritePattern() {
        checkThread();
        // Only the image name is returned. Its presence among the loaded images is not checked on
        // the Java side.
        return new ImplPropertyValue<>("sprite-pattern", nativeGetSpritePattern());
    }

    private native Object nativeGetSpritePattern();

    /**
     * Get the "sprite-pattern-transition" property transition value
     * <p>
     * Transition can be used to modify a transition's duration and delay
     * </p>
     *
     * @return property transition options wrapper value around Float
     */
    public ImplTransitionOptions getSpritePatternTransition() {
        checkThread();
        return nativeGetSpritePatternTransition();
    }

    /**
     * Set the "sprite-pattern-transition" property transition value
     * <p>
     * Transition can be used to modify a transition's duration and delay
     * </p>
     *
     * @param value options bject defining a style's properties transition
     */
    public void setSpritePatternTransition(ImplTransitionOptions value) {
        checkThread();
        nativeSetSpritePatternTransition(value.getDuration(), value.getDelay());
    }

    private native ImplTransitionOptions nativeGetSpritePatternTransition();

    private native void nativeSetSpritePatternTransition(long duration, long delay);

    /**
     * Get the "sprite-speed-factor" property value
     *
     * @return property wrapper value around Float
     */
    public ImplPropertyValue<Float> getSpriteSpeedFactor() {
        checkThread();
        // Read as Float and returned without a range check. Unlike most non-paint getters here, it
        // has a matching transition below.
        return new ImplPropertyValue<>("sprite-speed-factor", nativeGetSpriteSpeedFactor());
    }

    private native Object nativeGetSpriteSpeedFactor();

    /**
     * Get the "sprite-speed-factor-transition" property transition value
     * <p>
     * Transition can be used to modify a transition's duration and delay
     * </p>
     *
     * @return property transition options wrapper value around Float
     */
    public ImplTransitionOptions getSpriteSpeedFactorTransition() {
        checkThread();
        return nativeGetSpriteSpeedFactorTransition();
    }

    /**
     * Set the "sprite-speed-factor-transition" property transition value
     * <p>
     * Transition can be used to modify a transition's duration and delay
     * </p>
     *
     * @param value options bject defining a style's properties transition
     */
    public void setSpriteSpeedFactorTransition(ImplTransitionOptions value) {
        checkThread();
        // Same pattern as the other transition setters: null throws NullPointerException, and only
        // duration and delay cross to native code.
        nativeSetSpriteSpeedFactorTransition(value.getDuration(), value.getDelay());
    }

    private native ImplTransitionOptions nativeGetSpriteSpeedFactorTransition();

    private native void nativeSetSpriteSpeedFactorTransition(long duration, long delay);

    /**
     * Finalization runs in native code. No Java-side release method exists in this class.
     */
    @Override
    protected native void finalize() throws Throwable;

}
