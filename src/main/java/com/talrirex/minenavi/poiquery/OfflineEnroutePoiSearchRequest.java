/*
 * Holds the settings of an offline search for POIs around a route, keeping each value in native
 * code reached through the inherited mHandle rather than in Java fields. Every setter and getter
 * first checks that mHandle is non-zero; with a zero handle it only logs, setters change nothing,
 * and getters return 0 or false. The nested Builder creates one request in its constructor,
 * forwards each setter to it and returns that same object from build, so any setter called after
 * build still changes the request already returned.
 */
package com.talrirex.minenavi.poiquery;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.navi.RouteBase;

/**
 * 离线路线周边搜索请求。
 */
class OfflineEnroutePoiSearchRequest extends EnroutePoiSearchRequest {
    private static final String TAG = "[OfflineEnroutePoiSearchRequest]";

    OfflineEnroutePoiSearchRequest() {
        super();
    }

    /**
     * Each builder owns exactly one request, created at construction, so calling build twice
     * returns the same instance rather than a copy.
     */
    protected static class Builder {
        protected OfflineEnroutePoiSearchRequest mOfflineEnroutePoiSearchRequest;

        protected Builder() {
            mOfflineEnroutePoiSearchRequest = new OfflineEnroutePoiSearchRequest();
        }

        /**
         * 设置车辆坐标位置。
         * @param carPosition 车辆坐标位置。
         * @return            返回{@link Builder} 对象。
         */
        protected Builder setCarPosition (Point carPosition) {
            // Delegates to the request, which only logs when its handle is zero; the builder still
            // returns itself for chaining.
            mOfflineEnroutePoiSearchRequest.setCarPosition(carPosition);
            return this;
        }

        /**
         * 设置路径周边搜索宽度。
         * @param enrouteSearchWidth 路径周边搜索宽度。
         * @return                   返回{@link Builder} 对象。
         */
        protected Builder setEnrouteSearchWidth(int enrouteSearchWidth) {
            mOfflineEnroutePoiSearchRequest.setEnrouteSearchWidth(enrouteSearchWidth);
            return this;
        }

        /**
         * 设置路径周边搜索接续距离。
         * @param distance           路径周边搜索接续距离。
         * @return                   返回{@link Builder} 对象。
         */
        protected Builder setEnrouteSearchDistance(int distance) {
            mOfflineEnroutePoiSearchRequest.setEnrouteSearchDistance(distance);
            return this;
        }

        /**
         * 设置使能路线周边搜索接续。
         * @param enable             是否使能。
         * @return                   返回{@link Builder} 对象。
         */
        protected Builder enableEnrouteSearchCompensation(boolean enable) {
            mOfflineEnroutePoiSearchRequest.enableEnrouteSearchCompensation(enable);
            return this;
        }

        /**
         * 查询路线周边搜索接续是否使能。
         * @return 返回{@link Builder} 对象。
         */
        protected Builder enrouteSearchCompensationEnabled() {
            // The flag read from the request is discarded here and only the builder is returned,
            // so callers that need the value must call enrouteSearchCompensationEnabled on the
            // built request.
            mOfflineEnroutePoiSearchRequest.enrouteSearchCompensationEnabled();
            return this;
        }

        /**
         * 设置搜索半径。
         * @param searchRadius 搜索半径。
         * @return             返回{@link Builder} 对象。
         */
        protected Builder setSearchRadius (int searchRadius) {
            mOfflineEnroutePoiSearchRequest.setSearchRadius(searchRadius);
            return this;
        }

        /**
         * 设置路线。
         * @param route 路线。
         * @return      返回{@link Builder} 对象。
         */
        protected Builder setRoute(RouteBase route) {
            mOfflineEnroutePoiSearchRequest.setRoute(route);
            return this;
        }

        /**
         * 设置搜索关键字。
         * @param keyword 搜索关键字。
         * @return        返回{@link Builder} 对象。
         */
        protected Builder setKeyword(String keyword) {
            mOfflineEnroutePoiSearchRequest.setKeyword(keyword);
            return this;
        }

        /**
         * 设置返回结果数量。
         * @param number 返回结果数量。
         * @return       返回{@link Builder} 对象。
         */
        protected Builder setMaxPoiCount(int number) {
            // Like every builder setter, this becomes a logged no-op when the request's handle is
            // zero.
            mOfflineEnroutePoiSearchRequest.setMaxPoiCount(number);
            return this;
        }


        /**
         * 构造{@link OfflineEnroutePoiSearchRequest}
         * @return 根据设置的参数，返回{@link OfflineEnroutePoiSearchRequest}对象
         */
        protected OfflineEnroutePoiSearchRequest build() {
            // Returns the instance made in the constructor, with every setting already pushed into
            // native code by the earlier setter calls.
            return mOfflineEnroutePoiSearchRequest;
        }
    }

    /**
     * 设置车辆坐标位置。
     * @param carPosition 车辆坐标位置。
     */
    protected void setCarPosition(Point carPosition) {
        // The position is logged via toString before the native call, so carPosition must be
        // non-null when the handle is set; x and y are passed as separate ints.
        if(mHandle != 0) {
            Logger.i(8, TAG, "[setCarPosition] carPosition = " + carPosition.toString());
            nativeSetCarPosition(mHandle, carPosition.x, carPosition.y);
        } else Logger.i(8, TAG, "[setCarPosition] handle = NULL");
    }

    /**
     * 设置路径周边搜索宽度。
     * @param enrouteSearchWidth 路径周边搜索宽度。
     */
    protected void setEnrouteSearchWidth(int enrouteSearchWidth) {
        if(mHandle != 0) {
            Logger.i(8, TAG, "[setEnrouteSearchWidth] enrouteSearchWidth = " + enrouteSearchWidth);
            nativeSetEnrouteSearchWidth(mHandle, enrouteSearchWidth);
        } else Logger.i(8, TAG, "[setEnrouteSearchWidth] handle = NULL");
    }

    /**
     * 返回路径周边搜索宽度。
     * @return 路径周边搜索宽度。
     */
    protected int getEnrouteSearchWidth() {
        // With no handle this returns 0, which cannot be told apart from a width actually set to
        // 0.
        if(mHandle != 0) {
            Logger.i(8, TAG, "[getEnrouteSearchWidth]");
            return nativeGetEnrouteSearchWidth(mHandle);
        } else Logger.i(8, TAG, "[getEnrouteSearchWidth] handle = NULL");
        return 0;
    }

    /**
     * 设置路径周边搜索接续距离。
     * @param enrouteSearchDistance 路径周边搜索接续距离。
     */
    protected void setEnrouteSearchDistance(int enrouteSearchDistance) {
        // As with the width, the value is passed to native code unchecked, and no range is
        // enforced on the Java side.
        if(mHandle != 0) {
            Logger.i(8, TAG, "[setEnrouteSearchDistance] enrouteSearchDistance = " + enrouteSearchDistance);
            nativeSetEnrouteSearchDistance(mHandle, enrouteSearchDistance);
        } else Logger.i(8, TAG, "[setEnrouteSearchDistance] handle = NULL");
    }

    /**
     * 返回路径周边搜索接续距离。
     * @return 路径周边搜索接续距离。
     */
    protected int getEnrouteSearchDistance() {
        if(mHandle != 0) {
            Logger.i(8, TAG, "[getEnrouteSearchDistance]");
            return nativeGetEnrouteSearchDistance(mHandle);
        } else Logger.i(8, TAG, "[getEnrouteSearchDistance] handle = NULL");
        return 0;
    }

    /**
     * 设置使能路线周边搜索接续。
     * @param enableEnrouteSearchCompensation 是否使能。
     */
    protected void enableEnrouteSearchCompensation(boolean enableEnrouteSearchCompensation) {
        if(mHandle != 0) {
            Logger.i(8, TAG, "[enableEnrouteSearchCompensation] enable = " + enableEnrouteSearchCompensation);
            nativeEnableEnrouteSearchCompensation(mHandle, enableEnrouteSearchCompensation);
        } else Logger.i(8, TAG, "[enableEnrouteSearchCompensation] handle = NULL");
    }

    /**
     * 返回路线周边搜索接续是否使能。
     * @return 返回是否使能路线周边搜索接续。
     */
    protected boolean enrouteSearchCompensationEnabled() {
        // false is returned both when compensation is disabled and when there is no handle.
        if(mHandle != 0) {
            Logger.i(8, TAG, "[enrouteSearchCompensationEnabled]");
            return nativeEnrouteSearchCompensationEnabled(mHandle);
        } else Logger.i(8, TAG, "[enrouteSearchCompensationEnabled] handle = NULL");
        return false;
    }

    /**
     * 设置搜索半径。
     * @param searchRadius 搜索半径。
     */
    protected void setSearchRadius(int searchRadius) {
        // The radius is handed to native code unchanged and read back through getSearchRadius from
        // the same handle.
        if(mHandle != 0) {
            Logger.i(8, TAG, "[setSearchRadius] searchRadius = " + searchRadius);
            nativeSetSearchRadius(mHandle, searchRadius);
        } else Logger.i(8, TAG, "[setSearchRadius] handle = NULL");
    }

    /**
     * 返回搜索半径。
     * @return 搜索半径。
     */
    protected int getSearchRadius() {
        // Returns 0 without a handle, as the other int getters do.
        if(mHandle != 0) {
            Logger.i(8, TAG, "[getSearchRadius]");
            return nativeGetSearchRadius(mHandle);
        } else Logger.i(8, TAG, "[getSearchRadius] handle = NULL");
        return 0;
    }

    /**
     * 设置路线。
     * @param route    路线。
     */
    protected void setRoute(RouteBase route) {
        // Only the value from route.getRouteBase() is passed, not the Java RouteBase itself, so
        // route must be non-null whenever the handle is set.
        if(mHandle != 0) {
            Logger.i(8, TAG, "[setRoute]");
            nativeSetRoute(mHandle, route.getRouteBase());
        } else Logger.i(8, TAG, "[setRoute] handle = NULL");
    }
}
