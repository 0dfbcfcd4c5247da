/*
 * Wraps a native en-route POI search request. It passes a start distance along the route and the
 * route's links to native code through the handle inherited from EnroutePoiSearchRequest. Each
 * setter, and the getter, checks that the handle is nonzero first; on a zero handle it only logs,
 * and getStartDistance returns 0. The nested Builder creates one request in its constructor and
 * applies each setter to it in call order. build returns that same instance, so calling build
 * twice gives back one shared object.
 */
package com.talrirex.minenavi.poiquery;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.navi.RouteBase;

class OnlineEnroutePoiSearchRequest extends EnroutePoiSearchRequest {
    private static final String TAG = "[OnlineEnroutePoiSearchRequest]";

    OnlineEnroutePoiSearchRequest() {
        super();
    }

    /**
     * 设置路线上的起始距离
     */
    protected void setStartDistance(int startDistance) {
        if (0 != mHandle) {
            Logger.i(8, TAG, "[setStartDistance] startDistance = " + startDistance);
            nativeSetStartDistance(mHandle, startDistance);
        } else {
            Logger.i(8, TAG, "[setStartDistance] handle = NULL");
        }
    }

    /**
     * 获取路线上的起始距离
     */
    protected int getStartDistance() {
        if (0 != mHandle) {
            Logger.i(8, TAG, "[getStartDistance]");
            return nativeGetStartDistance(mHandle);
        } else {
            Logger.i(8, TAG, "[getStartDistance] handle = NULL");
            return 0;
        }
    }

    /**
     * Hands the link id array to native code unchanged; nothing here checks its length or
     * contents.
     */
    protected void setRouteLinks(int linksId[]) {
        if (0 != mHandle) {
            Logger.i(8, TAG, "[setRouteLinks]");
            nativeSetRouteLinks(mHandle, linksId);
        } else {
            Logger.i(8, TAG, "[setRouteLinks] handle = NULL");
        }
    }

    protected void setRouteLinksWithRouteBase(RouteBase mRouteBase) {
        if (0 != mHandle) {
            Logger.i(8, TAG, "[setRouteLinksWithRouteBase]");
            // Only the native route obtained from getRouteBase is passed, so mRouteBase must be
            // non-null whenever the handle is nonzero.
            nativeSetRouteLinksWithRouteBase(mHandle, mRouteBase.getRouteBase());
        } else {
            Logger.i(8, TAG, "[setRouteLinksWithRouteBase] handle = NULL");
        }
    }

    /**
     * Chains setters on one request made at construction; it exposes no setter for raw link ids.
     */
    protected static class Builder {
        private OnlineEnroutePoiSearchRequest mOnlineEnroutePoiSearchRequest;

        protected Builder() {
            mOnlineEnroutePoiSearchRequest = new OnlineEnroutePoiSearchRequest();
        }

        protected Builder setStartDistance(int startDistance) {
            mOnlineEnroutePoiSearchRequest.setStartDistance(startDistance);
            return this;
        }

        protected Builder setRouteLinksWithRouteBase(RouteBase mRouteBase) {
            mOnlineEnroutePoiSearchRequest.setRouteLinksWithRouteBase(mRouteBase);
            return this;
        }

        protected Builder setKeyword(String keyword) {
            mOnlineEnroutePoiSearchRequest.setKeyword(keyword);
            return this;
        }

        protected Builder setMaxPoiCount(int maxCount) {
            mOnlineEnroutePoiSearchRequest.setMaxPoiCount(maxCount);
            return this;
        }

        /**
         * Returns the instance the setters already changed, not a copy.
         */
        protected OnlineEnroutePoiSearchRequest build() {
            return mOnlineEnroutePoiSearchRequest;
        }
    }

}
