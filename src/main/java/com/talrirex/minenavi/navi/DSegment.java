/*
 * Reads per-segment road data from native code. An instance supplies slope points for the segment
 * id it holds. A static call, which needs no instance, returns transition data between an upstream
 * and a downstream link.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;

public class DSegment {
    private static final String TAG = "[DSegment]";
    private long mDSegmentId = -1;

    public static final long INVALID_DSEGMENT_ID = -1;

    public DSegment(long dSegmentId) {
        mDSegmentId = dSegmentId;
    }

    /**
     * 根据link id获取明暗点数据
     *
     * @param linkId     上游 link的id
     * @param nextLinkId 下游 link的id
     * @return 明暗点数据
     */
    public static TransitionAdas getTransitionAdas(long linkId, long nextLinkId) {
        TransitionAdas transitionAdas = nativeGetTransitionAdas(linkId, nextLinkId);
        Logger.d(TAG, "[getTransitionAdas] transition adas data's " + transitionAdas);
        return transitionAdas;
    }

    /**
     * 坡度点
     *
     * @return 坡度点数组，dsegmentId无效时为null
     */
    public SlopePoint[] getSlopePoints() {
        // The constructor stores whatever id it is given. An id of -1 (INVALID_DSEGMENT_ID, also
        // the field default) skips native code and returns null, so callers must check for null.
        if (mDSegmentId != INVALID_DSEGMENT_ID)
            return nativeGetSlopePoints(mDSegmentId);
        else {
            Logger.d(TAG, "[getSlopePoints] dsegmentId is invalid!");
            return null;
        }
    }

    private static native SlopePoint[] nativeGetSlopePoints(long dSegmentId);

    private static native TransitionAdas nativeGetTransitionAdas(long linkId, long nextLinkId);

}
