/*
 * Draws one symbol feature per marker item and moves each marker in a straight line from its
 * current point to its track end point, using one ValueAnimator per item. getFeatures rebuilds the
 * feature list from the options and records the item list in the items field. startAnimators walks
 * that field, and each animator writes the interpolated position back into its item. Only the
 * animator of the longest-lasting item pushes the items to the map on each frame and reports
 * completion, so all markers are redrawn together. cancelAnimators stops every running animator
 * and is also called at the start of each restart.
 */
package com.talrirex.lantario.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.animation.LinearInterpolator;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrirex.lantario.base.FunctionLayer;
import com.talrirex.lantario.base.FunctionOptions;
import com.talrirex.lantario.geometry.LatLng;
import com.talrirex.lantario.map.LantaRio;
import com.mapbox.core.utils.TextUtils;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.lantario.minemapsdk.style.expressions.ImplExpression;
import com.lantario.minemapsdk.style.layers.ImplLayer;
import com.lantario.minemapsdk.style.layers.ImplPropertyFactory;
import com.lantario.minemapsdk.style.layers.ImplPropertyValue;
import com.lantario.minemapsdk.style.layers.ImplSymbolLayer;
import com.lantario.minemapsdk.style.sources.ImplSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Shows markers with an icon that move along a track from start to end point.
 * <p>
 */
public class AnimatedMarkerLayer extends FunctionLayer<AnimatedMarkerOptions.AnimatedMarkerItem> {

    /**
     * The running animators
     */
    private List<Animator> animators = new ArrayList<>();

    /**
     * The Default icon render layer
     */
    private ImplSymbolLayer mLayer;

    /**
     * The Model data
     */
    private ArrayList<AnimatedMarkerOptions.AnimatedMarkerItem> items;

    /**
     * The Options of marker
     */
    private AnimatedMarkerOptions mOptions;

    /**
     * The Listener of marker animator end
     */
    private OnAnimationEndListener onAnimationEndListener;

    /**
     * Instantiates a new Animated marker layer.
     *
     * @param lantario      The mine map
     * @param layer        The default layer
     * @param implSource   The vector source
     * @param markerLayerOptions The marker layer option
     */
    public AnimatedMarkerLayer(LantaRio lantario, ImplSymbolLayer layer, ImplSource implSource, AnimatedMarkerOptions markerLayerOptions) {
        init(lantario, layer, implSource, markerLayerOptions);
    }

    /**
     * Animation starts from each item's current point rather than its track start, so calling this
     * after cancelAnimators resumes from where the markers stopped while still taking the full
     * duration. It reads the items field that getFeatures assigns, so the features must have been
     * built before this is called.
     */
    public void startAnimators() {
        cancelAnimators();
        // This is null when no item is drawable. In that case every item below hits the continue
        // before equals is reached, so the null is never dereferenced.
        final AnimatedMarkerOptions.AnimatedMarkerItem longestDriveItem = getLongestDrive();
        for (final AnimatedMarkerOptions.AnimatedMarkerItem item : items) {
            // This is the same drawable test used by getLongestDrive and getFeatures, so an item
            // without an icon or either track point gets no animator.
            if (item == null || TextUtils.isEmpty(item.getIcon()) || item.getTrackStartPoint() == null || item.getTrackEndPoint() == null) continue;
            final boolean isLongestDriveItem = longestDriveItem.equals(item);
            // Each animator gets its own evaluator, so the LatLng it returns is reused across the
            // frames of this item only.
            ValueAnimator va = ValueAnimator.ofObject(new LatLngEvaluator(), item.getCurrentPoint(), item.getTrackEndPoint());
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private LatLng latLng;
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    latLng = (LatLng) animation.getAnimatedValue();
                    // This stores the evaluator's reused LatLng, so the item's current point keeps
                    // changing in place until the animator stops.
                    item.currentPoint(latLng);
                    // only the longest animation refreshes the layer, once per frame for all markers
                    if (isLongestDriveItem) {
                        // Shorter items finish earlier and stay at their end point. With durations
                        // of 3000 and 5000 ms, the 5000 ms animator keeps redrawing both markers,
                        // so from 3000 ms on the first marker sits at its end while the second
                        // keeps moving.
                        setAll(items);
                        update();
                    }
                }
            });
            if (isLongestDriveItem) {
                // The end listener is attached only to the longest animator, so the callback fires
                // once per run, after roughly the largest duration.
                va.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (null != onAnimationEndListener) {
                            onAnimationEndListener.onAnimationEnd();
                        }
                    }
                });
            }
            // A duration of zero, which is the item default, makes the marker jump straight to its
            // end point on the first frame.
            va.setDuration(item.getDuration());
            // Linear timing keeps the speed constant along the track, because the evaluator moves
            // the position in proportion to the fraction.
            va.setInterpolator(new LinearInterpolator());
            va.start();
            // The animator is kept in this list so that cancelAnimators can stop it.
            animators.add(va);
        }
    }

    /**
     * Listeners are removed before cancel because cancel also runs onAnimationEnd, which would
     * otherwise report a completion for a stopped run. The markers keep whatever position they had
     * reached.
     */
    public void cancelAnimators() {
        for (Animator animator : animators) {
            if (animator != null) {
                animator.removeAllListeners();
                animator.cancel();
            }
        }
        animators.clear();
    }

    /**
     * Returns the drawable item with the largest duration. On a tie the first one wins. It is null
     * when the list holds no item that can be drawn.
     */
    private AnimatedMarkerOptions.AnimatedMarkerItem getLongestDrive() {
        AnimatedMarkerOptions.AnimatedMarkerItem longestDriveItem = null;
        for (AnimatedMarkerOptions.AnimatedMarkerItem item : items) {
            if (item == null || TextUtils.isEmpty(item.getIcon()) || item.getTrackStartPoint() == null || item.getTrackEndPoint() == null) continue;
            if (longestDriveItem == null || longestDriveItem.getDuration() < item.getDuration()) {
                longestDriveItem = item;
            }
        }
        return longestDriveItem;
    }

    /**
     * Sets on animation end listener.
     *
     * @param onAnimationEndListener the on animation end listener
     */
    public void setOnAnimationEndListener(OnAnimationEndListener onAnimationEndListener) {
        this.onAnimationEndListener = onAnimationEndListener;
    }

    @Override
    protected void init(LantaRio lantaRio, ImplLayer implLayer, ImplSource implSource, FunctionOptions markerLayerOptions) {
        // The casts require an ImplSymbolLayer and an AnimatedMarkerOptions; any other type throws
        // ClassCastException. Both fields are assigned before super.init runs.
        this.mLayer = (ImplSymbolLayer) implLayer;
        this.mOptions = (AnimatedMarkerOptions) markerLayerOptions;
        super.init(lantaRio, implLayer, implSource, markerLayerOptions);
    }

    /**
     * The filter and source layer are pushed to the render layer only when set; a null option
     * leaves the layer's current value unchanged.
     */
    @Override
    protected void onUpdate() {
        /** Update defined layer properties **/
        if (mOptions.getFilter() != null) {
            mLayer.setFilter(mOptions.getFilter());
        }
        if (mOptions.getSourceLayer() != null) {
            mLayer.setSourceLayer(mOptions.getSourceLayer());
        }
    }

    @Override
    protected ImplPropertyValue[] getProperties() {
        // Icon image and rotation are read per feature from the properties that getFeatures
        // writes, so each marker can have its own icon and angle. All other icon styling comes
        // from the options and applies to every marker alike.
        return new ImplPropertyValue[]{
                ImplPropertyFactory.iconColor(mOptions.getIconColor()),
                ImplPropertyFactory.iconHaloColor(mOptions.getIconHaloColor()),
                ImplPropertyFactory.iconHaloWidth(mOptions.getIconHaloWidth()),
                ImplPropertyFactory.iconHaloBlur(mOptions.getIconHaloBlur()),
                ImplPropertyFactory.iconOffset(mOptions.getIconOffset()),
                ImplPropertyFactory.iconTranslate(mOptions.getIconTranslate()),
                ImplPropertyFactory.iconImage(ImplExpression.get("property_iconName")),
                ImplPropertyFactory.iconAnchor(mOptions.getIconAnchor()),
                ImplPropertyFactory.iconRotate(ImplExpression.get("property_iconRotate")),
                ImplPropertyFactory.iconAllowOverlap(mOptions.getIconAllowOverlap()),
                ImplPropertyFactory.iconIgnorePlacement(mOptions.getIconIgnorePlacement()),
                ImplPropertyFactory.iconRotationAlignment(mOptions.getIconRotationAlignment()),
                ImplPropertyFactory.iconPitchAlignment(mOptions.getIconPitchAlignment()),
                ImplPropertyFactory.visibility(mOptions.getVisible())
        };
    }

    @Override
    protected ImplPropertyValue[] getVectorProperties() {
        // The marker layer supplies no vector-source styling.
        return null;
    }

    @Override
    protected FeatureCollection getFeatures() {
        // This is the only place the items field is assigned, so startAnimators and the per-frame
        // refresh work on the list captured at the last rebuild. A null list becomes empty and
        // produces an empty collection.
        items = (ArrayList) mOptions.getItems();
        if (items == null) {
            items = new ArrayList<>();
        }
        List<Feature> features = new ArrayList<>();
        for (AnimatedMarkerOptions.AnimatedMarkerItem item : items) {
            if (item == null || TextUtils.isEmpty(item.getIcon()) || item.getTrackStartPoint() == null || item.getTrackEndPoint() == null) {
                continue;
            }
            // An icon not registered with the map drops the item from the features, after logging
            // the message with a stack trace of this call. startAnimators does not check the
            // image, so such an item still gets an animator.
            if(null == mLantaRio.getImage(item.getIcon())) {
                try {
                    throw new Exception();
                } catch (Exception e) {
                    Log.e("LantaRio Error", "layerID:" + mLayer.getId() + "is not exist image.");
                    e.printStackTrace();
                }
                continue;
            }

            JsonObject addited = new JsonObject();
            if(item.getAnimatedMarkerInfo() != null) {
                for (Map.Entry<String, JsonElement> entrys : item.getAnimatedMarkerInfo().entrySet()) {
                    addited.add(entrys.getKey(), entrys.getValue());
                }
            }
            // The reserved keys are added after the user info, so they replace any user entries
            // that have the same names.
            addited.addProperty("property_iconName", item.getIcon());
            addited.addProperty("property_iconRotate", item.getIconRotate());

            // The feature is placed at the current point, not the track start, so rebuilding
            // during an animation draws the marker where its animator has moved it.
            Feature feature = Feature.fromGeometry(
                    Point.fromLngLat(item.getCurrentPoint().getLongitude(), item.getCurrentPoint().getLatitude()), addited);


            features.add(feature);
        }
        return FeatureCollection.fromFeatures(features);

    }

    private static class LatLngEvaluator implements TypeEvaluator<LatLng> {
        private LatLng latLng = new LatLng();
        @Override
        public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
            // Each component is interpolated linearly. For example, a start latitude of 10, an end
            // of 20 and a fraction of 0.25 give 10 + 10 * 0.25 = 12.5.
            latLng.setLatitude(startValue.getLatitude() + (endValue.getLatitude() - startValue.getLatitude()) * fraction);
            latLng.setLongitude(startValue.getLongitude() + (endValue.getLongitude() - startValue.getLongitude()) * fraction);
            // The same instance is returned on every call, so a caller that keeps the value sees
            // it change on the next frame.
            return latLng;
        }
    }

    public interface OnAnimationEndListener {
        /**
         * This is called when the longest item's animator finishes on its own, and not after
         * cancelAnimators.
         */
        void onAnimationEnd();
    }

}
