/*
 * Animates the zoom between two levels with a ValueAnimator and sends each frame to
 * LantaRio.setZoomLevelAtPoint with a fixed anchor. mZoomLevel holds the current level: it is
 * seeded by setZoomLevel and updated on every frame, so a new zoom starts from wherever the last
 * one reached.
 */
package com.talrirex.minenavi.map;

import android.animation.ValueAnimator;
import android.graphics.Point;

/**
 * Animates the zoom of a map from the level set with setZoomLevel to a target level, keeping a
 * screen point fixed.
 */
public class MapZoomController {
    private final LantaRio mLantaRio;
    /**
     * Left at 0 unless setAnimationDuration is called, which gives an animation of 0 ms.
     */
    private float mDurationSeconds;
    private float mZoomLevel;
    private ValueAnimator mAnimator;

    public MapZoomController(LantaRio lantaRio) {
        mLantaRio = lantaRio;
    }

    public void setAnimationDuration(float seconds) {
        mDurationSeconds = seconds;
    }

    public void setZoomLevel(float zoomLevel) {
        mZoomLevel = zoomLevel;
    }

    public void zoomToTargetLevelAtPoint(float targetLevel, final Point anchor) {
        if (mAnimator != null) {
            // Stops a running zoom, so only one animator at a time drives the map; a cancelled
            // animator sends no further frames.
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mZoomLevel, targetLevel);
        // Seconds to milliseconds: 0.25 gives 250 ms; the cast drops any fraction of a
        // millisecond.
        mAnimator.setDuration((long) (mDurationSeconds * 1000));
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Stored before the map call, so an animation cancelled part way leaves mZoomLevel
                // at the last level that was applied.
                mZoomLevel = (Float) animation.getAnimatedValue();
                mLantaRio.setZoomLevelAtPoint(mZoomLevel, anchor);
            }
        });
        mAnimator.start();
    }
}
