package com.talrirex.minenavi.navi;

import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;

import com.talrirex.minenavi.mapdal.DataUpdateObjectsManager;
import com.talrirex.minenavi.mapdal.DateTime;
import com.talrirex.minenavi.mapdal.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Java wrapper around a reference-counted native route object. It owns one reference, taken in the
 * constructor and dropped by release(), finalize() or releaseAll(). Once the handle is 0, every
 * accessor logs a warning and returns a fixed fallback (0, false, null, or the value noted on that
 * method) without calling native code.
 */
public class RouteBase {
    /**
     * Integer.MAX_VALUE, the largest int, so no real int distance can exceed it.
     */
    public static final int NO_USE_CURRENT_DISTANCE = Integer.MAX_VALUE;
    private static final String TAG = "[RouteBase]";

    /**
     * Wrappers that may still hold a native reference, for releaseAll(). Entries are removed only
     * by releaseAll(), not by release(), so the list can hold already-released wrappers until
     * then. Cleared references are pruned whenever a new wrapper is registered.
     */
    private static ArrayList<WeakReference<RouteBase>> mNeedReleasedRouteBases = new ArrayList<>();
    /**
     * Guards mNeedReleasedRouteBases. Construction and releaseAll() both hold it, so a wrapper
     * under construction is either fully registered before the snapshot or added after the list is
     * cleared.
     */
    private static Object mSynObject = new Object();

    /**
     * The native handle. 0 means no object or already released. Every native call below is guarded
     * by a non-zero check because the natives are static and take the raw handle.
     */
    private long mRouteBase = 0;


    /**
     * A non-zero handle gets its own native reference, is registered for releaseAll() and is
     * locked for reading, all under mSynObject. A zero handle does none of these, so the object is
     * inert from the start.
     */
    public RouteBase(long routebase) {
        mRouteBase = routebase;

        if (routebase != 0) {
            synchronized (mSynObject) {
                // The reference is added before anything else, so the native object stays alive
                // for as long as this wrapper holds the handle, even if the caller drops its own
                // reference.
                RouteBase.nativeAddRef(mRouteBase);

                // Only a weak reference is kept, so being listed does not keep the wrapper from
                // being collected and finalized.
                Iterator<WeakReference<RouteBase>> staleIt = mNeedReleasedRouteBases.iterator();
                while (staleIt.hasNext()) {
                    if (staleIt.next().get() == null) {
                        staleIt.remove();
                    }
                }
                WeakReference<RouteBase> needReleaseroutebase = new WeakReference<RouteBase>(this);
                mNeedReleasedRouteBases.add(needReleaseroutebase);

                // This is paired with unlockForReading in release(). A wrapper whose handle is 0
                // was never locked, and release() does not unlock it.
                DataUpdateObjectsManager.lockForReading(this, "handle " + routebase);
            }
        } else {
            Logger.w(TAG, "[RouteBase] RouteBase Native Object is NULL!");
        }
    }

    /**
     * Returns 0 after release(). Code holding the raw handle must not use it past the wrapper's
     * release.
     */
    public long getRouteBase() {
        return mRouteBase;
    }

    /**
     * Values returned by getType(). An unreleased route returns whatever the native side reports.
     */
    public class Type {

        /**
         * <strong> offline.</strong>
         */
        public static final int offline = 1;
        /**
         * <strong> online.</strong>
         */
        public static final int online = 2;

    }

    /**
     * Values for setTmcStyle() and getTmcStyle(). getTmcStyle() returns normal after release.
     */
    public class TmcStyle {
        public static final int normal = 1;
        public static final int weaker = 2;
    }

    /**
     * Two wrappers are equal when they hold the same handle, even if they are separate objects
     * with separate native references. Any two released wrappers compare equal because both
     * handles are 0.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Exact class match, so a subclass instance never equals a plain RouteBase with the same
        // handle.
        if (getClass() != o.getClass()) return false;
        RouteBase target = (RouteBase) o;
        return this.mRouteBase == target.mRouteBase;
    }

    /**
     * Get the id of the detailed segment at the given index.
     *
     * @param routeId segment index
     * @return segment id, or -1 if the native object is released
     */
    public long getDSegmentIdByIndex(int routeId) {
        // Returns -1 after release, unlike getNavInfoId(), which returns 0.
        if (mRouteBase != 0) {
            return nativeGetDSegmentIdByIndex(mRouteBase, routeId);
        } else {
            Logger.w(TAG, "[finalize] RouteBase Native Object is NULL!");
        }
        return -1;
    }

    /**
     * Drops the native reference of a wrapper that was collected without release().
     * super.finalize() runs in finally, so it runs even if release() throws.
     */
    protected void finalize() throws Throwable {

        try {
            if (mRouteBase != 0) {
                Logger.d(TAG, "[finalize] -> finalize routebase = " + mRouteBase);
                release();
            } else {
                Logger.w(TAG, "[finalize] RouteBase Native Object is NULL!");
            }
        } finally {
            super.finalize();
        }
    }

    /**
     * @Description: Description of the interface method:Get the route type.
     * @return: int.
     */
    public int getType() {
        int ret = 1; //OFFLINE.
        // A released route reports Type.offline (1), so the result alone cannot tell a released
        // route from an offline one.
        if (mRouteBase != 0) {
            ret = nativeGetType(mRouteBase);
            Logger.d(4, TAG, "[getType] -> type = " + ret);
        } else {
            ret = 1;
            Logger.w(TAG, "[getType] -> RouteBase Native Object is NULL!");
        }
        return ret;
    }

    /***
     * @brief Get the length of the route.
     * @return int the length of the route.
     */
    public int getLength() {
        int distance = 0;
        if (mRouteBase != 0) {
            distance = nativeGetLength(mRouteBase);
            Logger.d(4, TAG, "[getLength] -> " + distance);
        } else {
            distance = 0;
            Logger.w(TAG, "[getLength] -> RouteBase Native Object is NULL!");
        }
        return distance;
    }

    /***
     * @brief Estimated time.
     * @return int Estimated time.
     */
    public int getEstimatedTime() {
        int estimatedTime = 0;
        if (mRouteBase != 0) {
            estimatedTime = nativeGetEstimatedTime(mRouteBase);
            Logger.d(4, TAG, "[getEstimatedTime] -> " + estimatedTime);
        } else {
            estimatedTime = 0;
            Logger.w(TAG, "[getEstimatedTime] -> RouteBase Native Object is NULL!");
        }
        return estimatedTime;
    }

    /***
     * @brief Route requested parameters.
     * @return RoutePlan Route requested parameters.
     */
    public RoutePlan getPlan() {
        if (mRouteBase != 0) {
            Logger.d(4, TAG, "[getPlan]");
            return nativeGetPlan(mRouteBase);
        } else {
            Logger.w(TAG, "[getPlan] -> RouteBase Native Object is NULL!");
            return null;
        }
    }

    /***
     * @brief The initial direction of the route.
     * @return int initial direction.
     */
    public int getStartDirection() {
        int startDirection = 0;
        if (mRouteBase != 0) {
            startDirection = nativeGetStartDirection(mRouteBase);
            Logger.d(4, TAG, "[getStartDirection] -> " + startDirection);
        } else {
            startDirection = 0;
            Logger.w(TAG, "[getStartDirection] -> RouteBase Native Object is NULL!");
        }
        return startDirection;
    }

    /***
     * @brief The bounding box of the route.
     * @return Rect value.
     */
    public Rect getBoundingBox() {
        Rect rect = null;
        if (mRouteBase != 0) {
            // The native result is dereferenced in the log line. Callers get null only from the
            // released branch.
            rect = nativeGetBoundingBox(mRouteBase);
            Logger.d(4, TAG, "[getBoundingBox] -> " + rect.toShortString());
        } else {
            Logger.w(TAG, "[getBoundingBox] -> RouteBase Native Object is NULL!");
        }
        return rect;
    }

    /***
     * @brief The coordinates of the first point of the route.
     * @return Point value.
     */
    public Point getFirstShapePoint() {
        Point point = null;
        if (mRouteBase != 0) {
            point = nativeGetFirstShapePoint(mRouteBase);
            Logger.d(4, TAG, "[getFirstShapePoint] -> " + point.toString());
        } else {
            Logger.w(TAG, "[getFirstShapePoint] -> RouteBase Native Object is NULL!");
        }
        return point;
    }

    /***
     * @brief The coordinates of the last point of the route.
     * @return Point value.
     */
    public Point getLastShapePoint() {
        Point point = null;
        if (mRouteBase != 0) {
            point = nativeGetLastShapePoint(mRouteBase);
            Logger.d(4, TAG, "[getLastShapePoint] -> " + point.toString());
        } else {
            Logger.w(TAG, "[getLastShapePoint] -> RouteBase Native Object is NULL!");
        }
        return point;
    }

    /***
     * @brief The traffic information time of the route.
     */
    public DateTime getTmcTime() {
        DateTime dateTime = null;
        if (mRouteBase != 0) {
            dateTime = nativeGetTmcTime(mRouteBase);
            Logger.d(4, TAG, "[getTmcTime] -> time is " + dateTime.toString());
        } else {
            Logger.w(TAG, "[getTmcTime] -> RouteBase Native Object is NULL!");
        }
        return dateTime;
    }

    /***
     * @brief Get route segment count.
     * @return int route segment count.
     */
    public int getSegmentNumber() {
        int segNumber = 0;
        if (mRouteBase != 0) {
            segNumber = nativeGetSegmentNumber(mRouteBase);
            Logger.d(4, TAG, "[getSegmentNumber] -> " + segNumber);
        } else {
            Logger.w(TAG, "[getSegmentNumber] -> RouteBase Native Object is NULL!");
        }
        return segNumber;
    }

    /***
     * @brief The detail shape points of the route segment.
     * @param :<br>[in]index : route segment index.
     * @return Point array.
     */
    public Point[] getSegmentFinePoints(int index) {
        Point[] points = null;
        if (mRouteBase != 0) {
            points = nativeGetSegmentFinePoints(mRouteBase, index);
            Logger.d(4, TAG, "[getSegmentFinePoints] -> index = " + index + ", points size = " + points.length);
        } else {
            Logger.w(TAG, "[getSegmentFinePoints] -> RouteBase Native Object is NULL!");
        }
        return points;
    }

    /***
     * @brief Get information about road restrictions.
     * @param :<br>[in]index : route segment index.
     * @return RestrictionInfo restriction information.
     */
    public RestrictionInfo getRestrictionInfo(int index) {
        RestrictionInfo restrictionInfo = null;
        if (mRouteBase != 0) {
            restrictionInfo = nativeGetRestrictionInfo(mRouteBase, index);
            Logger.d(4, TAG, "[getRestrictionInfo] -> index = " + index + ", restrictionInfo = " + restrictionInfo);
        } else {
            Logger.w(TAG, "[getRestrictionInfo] -> RouteBase Native Object is NULL!");
        }
        return restrictionInfo;
    }

    /***
     * @brief Returns the length of route segments.
     * @param :<br>[in]index : route segment index.
     * @return int route segment length.
     */
    public int getSegmentLength(int index) {
        int segLen = 0;
        if (mRouteBase != 0) {
            segLen = nativeGetSegmentLength(mRouteBase, index);
            Logger.d(4, TAG, "[getSegmentLength] -> index = " + index + ", len = " + segLen);
        } else {
            Logger.w(TAG, "[getSegmentLength] -> RouteBase Native Object is NULL!");
        }
        return segLen;
    }

    public boolean hasSailingRoute() {
        boolean ret = false;
        if (mRouteBase != 0) {
            ret = nativeHasSailingRoute(mRouteBase);
            Logger.d(4, TAG, "[hasSailingRoute] -> " + ret);
        } else {
            Logger.w(TAG, "[hasSailingRoute] -> RouteBase Native Object is NULL!");
        }
        return ret;
    }

    public boolean hasToll() {
        boolean ret = false;
        if (mRouteBase != 0) {
            ret = nativeHasToll(mRouteBase);
            Logger.d(4, TAG, "[hasToll] -> " + ret);
        } else {
            Logger.w(TAG, "[hasToll] -> RouteBase Native Object is NULL!");
        }
        return ret;
    }

    public boolean hasHighWay() {
        boolean ret = false;
        if (mRouteBase != 0) {
            ret = nativeHasHighway(mRouteBase);
            Logger.d(4, TAG, "[hasHighway] -> " + ret);
        } else {
            Logger.w(TAG, "[hasHighway] -> RouteBase Native Object is NULL!");
        }
        return ret;
    }

    /***
     * @brief Route description.
     * @return String Route description, or null if empty.
     */
    public String getDescription() {
        String description = null;
        if (mRouteBase != 0) {
            description = nativeGetDescription(mRouteBase);
            // Both an empty string and null from native code become null, so callers only need to
            // check for null.
            if (TextUtils.isEmpty(description)) {
                description = null;
            }
            Logger.d(4, TAG, "[getDescription] -> " + description);
        } else {
            Logger.w(TAG, "[getDescription] -> RouteBase Native Object is NULL!");
        }
        return description;
    }

    /***
     * @brief Show traffic speed color.
     * @param :
     *  <br>[in]enable : enable or disable
     */
    public void enableTmcColors(boolean enable) {
        if (mRouteBase != 0) {
            Logger.d(4, TAG, "[enableTmcColors] -> enable = " + enable);
            nativeEnableTmcColors(mRouteBase, enable);
        } else {
            Logger.w(TAG, "[enableTmcColors] -> RouteBase Native Object is NULL!");
        }
    }

    /***
     * @brief Whether to show traffic speed colors.
     * @return boolean enabled or not
     */
    public boolean isTmcColorsEnabled() {
        boolean ret = false;
        if (mRouteBase != 0) {
            ret = nativeIsTmcColorsEnabled(mRouteBase);
            Logger.d(4, TAG, "[isTmcColorsEnabled] -> enable = " + ret);
        } else {
            Logger.w(TAG, "[isTmcColorsEnabled] -> RouteBase Native Object is NULL!");
        }
        return ret;
    }

    /***
     * @brief Set the traffic color style.
     * @param :
     *  <br>[in]mode : style, see {@link TmcStyle}
     */
    public void setTmcStyle(int mode) {
        if (mRouteBase != 0) {
            Logger.d(4, TAG, "[setTmcStyle] -> style = " + mode);
            nativeSetTmcStyle(mRouteBase, mode);
        } else {
            Logger.w(TAG, "[setTmcStyle] -> RouteBase Native Object is NULL!");
        }
    }

    /***
     * @brief Get the traffic color style.
     * @return int style, see {@link TmcStyle}
     */
    public int getTmcStyle() {
        // Starts at TmcStyle.normal, so a released route reports the normal style.
        int mode = TmcStyle.normal;
        if (mRouteBase != 0) {
            mode = nativeGetTmcStyle(mRouteBase);
            Logger.d(4, TAG, "[getTmcStyle] -> style = " + mode);
        } else {
            Logger.w(TAG, "[getTmcStyle] -> RouteBase Native Object is NULL!");
        }
        return mode;
    }

    /***
     * @brief Get the current segment according to the given distance.
     * @param :<br>[in]distance: distance on the route.
     * @return int Get the current segment index.
     */
    public int getSegmentIndexByDistance(int distance) {
        // After release this returns 0, which is also a valid first index. Check getRouteBase()
        // first if the difference matters.
        int segmentIndex = 0;
        if (mRouteBase != 0) {
            segmentIndex = nativeGetSegmentIndexByDistance(mRouteBase, distance);
            Logger.d(4, TAG, "[_getSegmentIndexByDistance] -> index = " + segmentIndex);
        } else {
            segmentIndex = 0;
            Logger.w(TAG, "[_getSegmentIndexByDistance] -> RouteBase Native Object is NULL!");
        }
        return segmentIndex;
    }

    /***
     * @brief The point of interest is matched with the current route.
     * @param :target: point of interest.
     * @param :radius: matching radius.
     * @return boolean whether the point matches the route
     */
    public boolean testPoint(Point p, int radius) {
        // p is dereferenced only when the handle is non-zero. A released route returns false even
        // for a null point.
        boolean ret = false;
        if (mRouteBase != 0) {
            ret = nativeTestPoint(mRouteBase, p.x, p.y, radius);
            Logger.d(4, TAG, "[testPoint] -> " + ret);
        } else {
            Logger.w(TAG, "[testPoint] -> RouteBase Native Object is NULL!");
        }
        return ret;
    }

    /***
     * @brief Gets the traffic status of the route.
     * @return byte[] The traffic status of the route.
     */
    public byte[] getTmcStates() {
        // Null after release, not an empty array.
        byte[] tmcStates = null;
        if (mRouteBase != 0) {
            tmcStates = nativeGetTmcStates(mRouteBase);
        } else {
            Logger.w(TAG, "[getTmcStates] -> RouteBase Native Object is NULL!");
        }
        return tmcStates;
    }

    /***
     * @brief Convert route information to json.
     * @return byte[] json data.
     */
    public byte[] toJson() {
        // Null after release. On success the JSON comes back as raw bytes, not a String.
        byte[] jsonData = null;
        if (mRouteBase != 0) {
            jsonData = nativeToJson(mRouteBase);
        } else {
            Logger.w(TAG, "[toJson] -> RouteBase Native Object is NULL!");
        }
        return jsonData;
    }

    /***
     * @brief Gets the ID of the main inducing unit.
     * @param :<br>[in]index. Index of the main inducing unit.
     * @return long ID of the main inducing unit.
     */
    public long getNavInfoId(int index) {
        // After release this returns 0L, while getDSegmentIdByIndex() returns -1. Callers must
        // check the fallback for each method separately.
        if (mRouteBase != 0) {
            long id = nativeGetNavInfoId(mRouteBase, index);
            return id;
        } else {
            Logger.w(TAG, "[getNavInfoId] -> RouteBase Native Object is NULL!");
        }
        return 0L;
    }

    /***
     * @brief Gets the IDs of the main inducing units.
     * @return long[] IDs of the main inducing units.
     */
    public long[] getNaviInfoIds() {
        // Null after release, not an empty array.
        long[] allIds = null;
        if (mRouteBase != 0) {
            allIds = nativeGetNavInfoIds(mRouteBase);
        } else {
            Logger.w(TAG, "[getNaviInfoIds] -> RouteBase Native Object is NULL!");
        }
        return allIds;
    }

    /***
     * @brief Get the number of traffic lights on the route.
     * @return int Red light quantity.
     */
    public int getTrafficLightNumber() {
        int num = 0;
        if (mRouteBase != 0) {
            num = nativeGetTrafficLightNumber(mRouteBase);
        } else {
            Logger.w(TAG, "[getTrafficLightNumber] -> RouteBase Native Object is NULL!");
        }
        return num;
    }

    /***
     * @brief Calculate the length of the route according to the traffic status.
     * @param :tmcState : Route traffic status.
     * @return int The calculated length according to the traffic status of the route.
     */
    public int getLengthByTmcState(int tmcState) {
        int length = 0;
        if (mRouteBase != 0) {
            length = nativeGetLengthByTmcState(mRouteBase, tmcState);
        } else {
            Logger.w(TAG, "[getTmcLength] -> RouteBase Native Object is NULL!");
        }
        return length;
    }

    /***
     * @brief Avoid the segments matching the given description.
     * @param :description : route description.
     * @return boolean success.
     */
    public boolean avoidSegmentsByDescription(int description) {
        // False after release, the same value as a native failure.
        boolean rSuccess = false;
        if (mRouteBase != 0) {
            rSuccess = nativeAvoidSegmentsByDescription(mRouteBase, description);
        } else {
            Logger.w(TAG, "[avoidSegmentsByDescription] -> RouteBase Native Object is NULL!");
        }
        return rSuccess;
    }

    /***
     * @brief Get the names of the roads that could not be avoided.
     * @return String[] The road names.
     */
    public String[] getAvoidFailedRoadNames() {
        String[] roadNames = null;
        if (mRouteBase != 0) {
            roadNames = nativeGetAvoidFailedRoadNames(mRouteBase);
        } else {
            Logger.w(TAG, "[getAvoidFailedRoadNames] -> RouteBase Native Object is NULL!");
        }
        return roadNames;
    }

    /***
     * @brief Obtain the traffic information corresponding to the road segment.
     * @param :<br>index : The index corresponding to the section.
     * @return int traffic state.
     */
    public int getSegmentTmc(int index) {
        int result = 0;
        if (mRouteBase != 0) {
            result = nativeGetSegmentTmc(mRouteBase, index);
        } else {
            Logger.w(TAG, "[getSegmentTmc] -> RouteBase Native Object is NULL!");
        }
        return result;
    }

    /***
     * @brief The coordinates of the road restriction segment.
     * @param :<br>index : Index of the road restriction section.
     * @return Point array.
     */
    public Point[] getRestrictionSegmentPoint(int index) {
        Point[] coordinateSet = null;
        if (mRouteBase != 0) {
            coordinateSet = nativeGetRestrictionSegmentPoint(mRouteBase, index);
        } else {
            Logger.w(TAG, "[getRestrictionSegmentPoint] -> RouteBase Native Object is NULL!");
        }
        return coordinateSet;
    }

    /***
     * @brief The starting segment index and ending segment index of the limited section on the route.
     * @param :<br>index. Index of the road restriction section.
     * @return int[] The starting section index and ending section index of the limited section on the route.
     */
    public int[] getRestrictionSegmentIndex(int index) {
        int[] set = null;
        if (mRouteBase != 0) {
            set = nativeGetRestrictionSegmentIndex(mRouteBase, index);
        } else {
            Logger.w(TAG, "[getRestrictionSegmentIndex] -> RouteBase Native Object is NULL!");
        }
        return set;
    }

    /***
     * @brief The coordinates of the starting point of the route segment.
     * @param :<br>index : The index corresponding to the section.
     * @return Point .  The coordinates of the starting point of the route segment.
     */
    public Point getSegmentFirstPoint(int index) {
        Point startPoint = null;
        if (mRouteBase != 0) {
            startPoint = nativeGetSegmentFirstPoint(mRouteBase, index);
        } else {
            Logger.w(TAG, "[getSegmentFirstPoint] -> RouteBase Native Object is NULL!");
        }
        return startPoint;
    }

    /***
     * @brief The coordinates of the end point of the route segment.
     * @param :<br>index : The index corresponding to the section.
     * @return Point .  The coordinates of the end point of the route segment.
     */
    public Point getSegmentLastPoint(int index) {
        Point startPoint = null;
        if (mRouteBase != 0) {
            startPoint = nativeGetSegmentLastPoint(mRouteBase, index);
        } else {
            Logger.w(TAG, "[getSegmentLastPoint] -> RouteBase Native Object is NULL!");
        }
        return startPoint;
    }

    /***
     * @brief Start distance of the route segment.
     * @param :<br>index : The index corresponding to the section.
     * @return int .  Start distance of the route segment.
     */
    public int getSegmentStartDistance(int index) {
        int distance = 0;
        if (mRouteBase != 0) {
            distance = nativeGetSegmentStartDistance(mRouteBase, index);
        } else {
            Logger.w(TAG, "[getSegmentStartDistance] -> RouteBase Native Object is NULL!");
        }
        return distance;
    }

    /***
     * @brief End distance of the route segment.
     * @param :<br>index : The index corresponding to the section.
     * @return int .  End distance of the route segment.
     */
    public int getSegmentEndDistance(int index) {
        int distance = 0;
        if (mRouteBase != 0) {
            distance = nativeGetSegmentEndDistance(mRouteBase, index);
        } else {
            Logger.w(TAG, "[getSegmentEndDistance] -> RouteBase Native Object is NULL!");
        }
        return distance;
    }

    /***
     * @brief Whether the route has broken restrictions.
     * @return boolean .  Whether the route has broken restrictions.
     */
    public boolean hasBrokenRestrictions() {
        boolean flag = false;
        if (mRouteBase != 0) {
            flag = nativeHasBrokenRestrictions(mRouteBase);
        } else {
            Logger.w(TAG, "[isBrokenRestrictions] -> RouteBase Native Object is NULL!");
        }
        return flag;
    }

    /***
     * @brief The attribute information of the road section.
     * @param :<br>index : The index corresponding to the section.
     * @return SegmentAttributes .  The attribute information of the road section.
     */
    public SegmentAttributes getSegmentAttributes(int index) {
        SegmentAttributes attributes = null;
        if (mRouteBase != 0) {
            attributes = nativeGetSegmentAttributes(mRouteBase, index);
        } else {
            Logger.w(TAG, "[getSegmentAttributes] -> RouteBase Native Object is NULL!");
        }
        return attributes;
    }

    /***
     * @brief Toll station information on the route.
     * @return TollStation[]  Toll station information on the route.
     */
    public TollStation[] getTollStations() {
        TollStation[] tollStations = null;
        if (mRouteBase != 0) {
            tollStations = nativeGetTollStations(mRouteBase);
        } else {
            Logger.w(TAG, "[getTollStations] -> RouteBase Native Object is NULL!");
        }
        return tollStations;
    }

    /***
     * @brief Get estimated time of arrival from online route planning.
     * @return int .  Get estimated time consumed.
     */
    public int getOnlineEta() {
        int time = 0;
        if (mRouteBase != 0) {
            time = nativeGetOnlineEta(mRouteBase);
        } else {
            Logger.w(TAG, "[getOnlineEta] -> RouteBase Native Object is NULL!");
        }
        return time;
    }

    /**
     * @Description: Description of the interface method:Release the native route object.
     */
    public void release() {
        synchronized (mSynObject) {
            // Idempotent: the second and later calls only log, because the handle is zeroed below.
            if (mRouteBase != 0) {

                // The read lock is dropped before the native reference, mirroring the constructor,
                // which took the reference first and the lock last.
                DataUpdateObjectsManager.unlockForReading(this);

                Logger.d(TAG, "[release] -> routebase = " + mRouteBase);
                nativeRelease(mRouteBase);
                // Zeroing the handle turns every later accessor into its fallback path and stops
                // finalize() from releasing a second time.
                mRouteBase = 0;
            } else {
                Logger.w(TAG, "[release] RouteBase Native Object is NULL!");
            }
        }
    }

    /**
     * Releases every registered wrapper that has not been collected yet, e.g. before the native
     * data is replaced. Wrappers created after this call are registered again as usual.
     */
    public static void releaseAll() {
        synchronized (mSynObject) {
            // Strong references are collected first, so no wrapper can be collected between the
            // snapshot and its release() call.
            ArrayList<RouteBase> needReleaseRouteBases = new ArrayList<RouteBase>(); // recycle add ref object.
            for (WeakReference<RouteBase> needReleaseRouteBase : mNeedReleasedRouteBases) {
                if (needReleaseRouteBase.get() != null) {
                    needReleaseRouteBases.add(needReleaseRouteBase.get());
                }
            }

            Logger.d(TAG, "[releaseAll] route num is " + mNeedReleasedRouteBases.size());

            // The list is cleared before releasing, so a later releaseAll() never visits these
            // wrappers again. Wrappers that were already released only log a warning in release().
            mNeedReleasedRouteBases.clear();

            Iterator routeBaseIt = needReleaseRouteBases.iterator();
            while (routeBaseIt.hasNext()) {
                RouteBase routebase = (RouteBase) routeBaseIt.next();
                // get() is called twice above, so a referent collected between the two calls can
                // leave a null entry here.
                if (routebase != null) {
                    routebase.release();
                    routeBaseIt.remove();
                }
            }
        }
    }

    /**
     * @Description: Description of the interface method:Number of trip characteristics.
     * @return: int.
     */
    public int getTraitNumber() {
        // 0 after release, so a loop over getRouteTrait(i) runs no iterations.
        if (mRouteBase != 0) {
            return nativeGetTraitNumber(mRouteBase);
        } else {
            Logger.w(TAG, "[getTraitNumber] -> RouteBase Native Object is NULL!");
        }
        return 0;
    }

    /**
     * @Description: Description of the interface method:Obtain travel characteristics based on the travel index.
     * @return: String.
     */
    public String getRouteTrait(int index) {
        // Null after release. index is not checked here.
        if (mRouteBase != 0) {
            Logger.d(4, TAG, "[getRouteTrait] index = " + index);
            return nativeGetRouteTrait(mRouteBase, index);
        } else {
            Logger.w(TAG, "[getRouteTrait] -> RouteBase Native Object is NULL!");
        }
        return null;
    }

    /**
     * @Description: Description of the interface method:Total tolls.
     * @return:int.
     */
    public int getTollCharge() {
        // Both branches return 0 when the route is released. A non-zero handle returns the native
        // value directly.
        int tollCharge = 0;
        if (mRouteBase != 0) {
            tollCharge = nativeGetTollCharge(mRouteBase);
            Logger.d(4, TAG, "[getTollCharge] tollCharge " + tollCharge);
            return tollCharge;
        } else {
            Logger.w(TAG, "[getTollCharge] -> RouteBase Native Object is NULL!");
        }
        return 0;
    }

    /**
     * @param index
     * @Description: Description of the interface method:Gets the boundingbox of the specified segment.
     * @return: Rect.
     */
    public Rect getSegmentBox(int index) {
        if (mRouteBase != 0) {
            Logger.d(4, TAG, "[getSegmentBox] segmentIndex " + index);
            return nativeGetSegmentBox(mRouteBase, index);
        } else {
            Logger.w(TAG, "[getSegmentBox] -> RouteBase Native Object is NULL!");
        }
        return null;
    }


    /**
     * width is passed to the native side as a pixel count.
     */
    public TmcSections getTmcSections(int width) {
        if (mRouteBase != 0) {
            Logger.d(4, TAG, "[getTmcSections] pixelNum " + width);
            return nativeGetTmcSections(mRouteBase, width);
        } else {
            Logger.w(TAG, "[getTmcSections] -> RouteBase Native Object is NULL!");
        }

        return null;
    }


    public Point getWayPointPositionWithIndex(int wayPointIndex) {
        if (mRouteBase != 0) {
            Logger.d(4, TAG, "[getWayPointPositionWithIndex] index " + wayPointIndex);
            return nativeGetWayPointPositionWithIndex(mRouteBase, wayPointIndex);
        } else {
            Logger.w(TAG, "[getWayPointPositionWithIndex] -> RouteBase Native Object is NULL!");
        }

        return null;
    }


    /**
     * startIndex and endIndex are segment indices. pixelNum is passed through unchanged.
     */
    public TmcSections getTmcBarForLinksInRange(int startIndex, int endIndex, int pixelNum) {
        if (mRouteBase != 0) {
            Logger.d(4, TAG, "[getTmcBarForLinksInRange] startSegmentIndex " + startIndex + ", endSegmentIndex = " + endIndex + ", " + pixelNum);
            return nativeGetTmcBarForLinksInRange(mRouteBase, startIndex, endIndex, pixelNum);
        } else {
            Logger.w(TAG, "[getTmcBarForLinksInRange] -> RouteBase Native Object is NULL!");
        }

        return null;
    }


    public boolean usePredictedTi() {
        if (mRouteBase != 0) {
            boolean usePredictedTi = nativeUsePredictedTi(mRouteBase);
            Logger.d(4, TAG, "[usePredictedTi] usePredictedTi " + usePredictedTi);
            return usePredictedTi;
        } else {
            Logger.w(TAG, "[usePredictedTi] -> RouteBase Native Object is NULL!");
        }

        return false;
    }


    public boolean departOnHolidays() {
        if (mRouteBase != 0) {
            boolean departOnHolidays = nativeDepartOnHolidays(mRouteBase);
            Logger.d(4, TAG, "[departOnHolidays] departOnHolidays " + departOnHolidays);
            return departOnHolidays;
        } else {
            Logger.w(TAG, "[departOnHolidays] -> RouteBase Native Object is NULL!");
        }

        return false;
    }


    /**
     * After release this returns 8, not 0 like the other integer getters.
     */
    public int getSegmentPriority(int segmentIndex) {
        if (mRouteBase != 0) {
            return nativeGetSegmentPriority(mRouteBase, segmentIndex);
        } else {
            Logger.w(TAG, "[getSegmentPriority] -> RouteBase Native Object is NULL!");
        }


        return 8;
    }


    /**
     * start and end are distances along the route, passed through unchanged.
     */
    public int calculateTrafficLightCountInDistanceRange(int start, int end) {
        if (mRouteBase != 0) {
            return nativeCalculateTrafficLightCountInDistanceRange(mRouteBase, start, end);
        } else {
            Logger.w(TAG, "[calculateTrafficLightCountInDistanceRange] -> RouteBase Native Object is NULL!");
        }

        return 0;
    }

    public boolean isObviouslyWorseThanCommonDays() {
        if (mRouteBase != 0) {
            boolean ret = nativeIsObviouslyWorseThanCommonDays(mRouteBase);
            Logger.d(4, TAG, "[isObviouslyWorseThanCommonDays] = " + ret);
            return ret;
        } else {
            Logger.w(TAG, "[isObviouslyWorseThanCommonDays] -> RouteBase Native Object is NULL!");
        }
        return false;
    }

    public boolean isSupportPastEta() {
        if (mRouteBase != 0) {
            boolean ret = nativeIsSupportPastEta(mRouteBase);
            Logger.d(4, TAG, "[isSupportPastEta] = " + ret);
            return ret;
        } else {
            Logger.w(TAG, "[isSupportPastEta] -> RouteBase Native Object is NULL!");
        }

        return false;
    }

    /**
     * The native result is dereferenced in the log line. Null comes only from the released branch.
     */
    public AdasPoint[] getSegmentAdasPoints(int segmentIndex) {
        if (mRouteBase != 0) {
            AdasPoint[] ret = nativeGetSegmentAdasPoints(mRouteBase, segmentIndex);
            Logger.d(4, TAG, "[getSegmentAdasPoints] = " + ret.toString());
            return ret;
        } else {
            Logger.w(TAG, "[getSegmentAdasPoints] -> RouteBase Native Object is NULL!");
        }
        return null;
    }

    public TransitionAdas getSegmentTransitionAdasPoint(int segmentIndex) {
        if (mRouteBase != 0) {
            TransitionAdas ret = nativeGetSegmentTransitionAdasPoint(mRouteBase, segmentIndex);
            Logger.d(4, TAG, "[getSegmentTransitionAdasPoint] = " + ret);
            return ret;
        } else {
            Logger.w(TAG, "[getSegmentTransitionAdasPoint] -> RouteBase Native Object is NULL!");
        }
        return null;
    }

    /**
     * point is dereferenced only when the handle is non-zero. After release this returns null even
     * for a null point.
     */
    public SegmentGrabInfo grabOneSegment(Point point) {
        if (mRouteBase != 0) {
            return nativeGrabOneSegment(mRouteBase, point.x, point.y);
        } else {
            Logger.w(TAG, "[grabOneSegment] -> RouteBase Native Object is NULL!");
        }

        return null;
    }

    /**
     * 0 after release.
     */
    public int getEndPedestrianSegmentCount() {
        if (mRouteBase != 0) {
            return nativeEndPedestrianSegmentCount(mRouteBase);
        } else {
            Logger.w(TAG, "[getEndPedestrianSegmentCount] -> RouteBase Native Object is NULL!");
        }

        return 0;
    }

    /**
     * 0 after release.
     */
    public int getHadTripCount() {
        if (mRouteBase != 0) {
            return nativeGetHadTripCount(mRouteBase);
        } else {
            Logger.w(TAG, "[getHadTripCount] -> RouteBase Native Object is NULL!");
        }

        return 0;
    }

    /**
     * All natives are static and take the handle explicitly. The wrapper methods above must never
     * pass a released (0) handle.
     */
    private static native RoutePlan nativeGetPlan(long handle);

    private static native int nativeGetType(long handle);

    private static native long nativeGetDSegmentIdByIndex(long handle, int routeId);

    private static native int nativeGetLength(long handle);

    private static native int nativeGetEstimatedTime(long handle);

    private static native int nativeGetStartDirection(long handle);

    private static native Rect nativeGetBoundingBox(long handle);

    private static native Point nativeGetFirstShapePoint(long handle);

    private static native Point nativeGetLastShapePoint(long handle);

    private static native DateTime nativeGetTmcTime(long handle);

    private static native int nativeGetSegmentNumber(long handle);

    private static native Point[] nativeGetSegmentFinePoints(long handle, int index);

    private static native RestrictionInfo nativeGetRestrictionInfo(long handle, int index);

    private static native int nativeGetSegmentLength(long handle, int index);

    private static native boolean nativeHasSailingRoute(long handle);

    private static native boolean nativeHasToll(long handle);

    private static native boolean nativeHasHighway(long handle);

    private static native String nativeGetDescription(long handle);

    private static native void nativeEnableTmcColors(long handle, boolean enable);

    private static native boolean nativeIsTmcColorsEnabled(long handle);

    private static native void nativeSetTmcStyle(long handle, int mode);

    private static native int nativeGetTmcStyle(long handle);

    private static native void nativeSetDirectionsFlag(long handle, int flag);

    private static native int nativeGetSegmentIndexByDistance(long handle, int distance);

    private static native boolean nativeTestPoint(long handle, int x, int y, int radius);

    private static native byte[] nativeGetTmcStates(long handle);

    private static native byte[] nativeToJson(long handle);

    private static native long nativeGetNavInfoId(long handle, int index);

    private static native long[] nativeGetNavInfoIds(long handle);

    private static native int nativeGetTrafficLightNumber(long handle);

    private static native int nativeGetLengthByTmcState(long handle, int tmcState);

    private static native boolean nativeAvoidSegmentsByDescription(long handle, int description);

    private static native String[] nativeGetAvoidFailedRoadNames(long handle);

    private static native int nativeGetSegmentTmc(long handle, int index);

    private static native Point[] nativeGetRestrictionSegmentPoint(long handle, int index);

    private static native int[] nativeGetRestrictionSegmentIndex(long handle, int index);

    private static native Point nativeGetSegmentFirstPoint(long handle, int index);

    private static native Point nativeGetSegmentLastPoint(long handle, int index);

    private static native int nativeGetSegmentStartDistance(long handle, int index);

    private static native int nativeGetSegmentEndDistance(long handle, int index);

    private static native boolean nativeHasBrokenRestrictions(long handle);

    private static native SegmentAttributes nativeGetSegmentAttributes(long handle, int index);

    private static native TollStation[] nativeGetTollStations(long handle);

    private static native int nativeGetOnlineEta(long handle);

    private static native int nativeGetTollCharge(long handle);

    private static native String nativeGetRouteTrait(long handle, int index);

    private static native int nativeGetTraitNumber(long handle);

    private static native Rect nativeGetSegmentBox(long handle, int segmentIndex);

    private static native TmcSections nativeGetTmcSections(long handle, int pixelNum);

    private static native Point nativeGetWayPointPositionWithIndex(long handle, int wayPointIndex);

    private static native TmcSections nativeGetTmcBarForLinksInRange(long handle, int startSegmentIndex, int endSegmentIndex, int pixelNum);

    private static native boolean nativeUsePredictedTi(long handle);

    private static native boolean nativeDepartOnHolidays(long handle);

    private static native int nativeGetSegmentPriority(long handle, int segmentIndex);

    private static native int nativeCalculateTrafficLightCountInDistanceRange(long handle, int start, int end);

    private static native boolean nativeIsObviouslyWorseThanCommonDays(long handle);

    private static native boolean nativeIsSupportPastEta(long handle);

    private static native AdasPoint[] nativeGetSegmentAdasPoints(long handle, int segmentIndex);

    private static native TransitionAdas nativeGetSegmentTransitionAdasPoint(long handle, int segmentIndex);

    private static native SegmentGrabInfo nativeGrabOneSegment(long handle, int x, int y);

    private static native int nativeEndPedestrianSegmentCount(long handle);

    /**
     * Called only from the constructor, under mSynObject.
     */
    private static native void nativeAddRef(long handle);

    /**
     * Called only from release(), after the handle has been checked as non-zero.
     */
    private static native void nativeRelease(long handle);

    private static native int nativeGetHadTripCount(long handle);

    /**
     * Shows the current handle, which is 0 once the wrapper has been released.
     */
    @Override
    public String toString() {
        return super.toString() + "(handle is " + mRouteBase + ")";
    }

}
