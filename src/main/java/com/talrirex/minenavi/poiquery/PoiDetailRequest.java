/*
 * Holds the parameters of one POI detail query in a native object created in the constructor:
 * name, position, entry point, label type, type id and child search depth. getHandle exposes that
 * handle so PoiDetailFetcher.query can run it. Each setter writes straight through to native code,
 * and each getter reads the value back from it. With a zero handle, setters only log an error, the
 * name and point getters return null, and the integer getters return 0. The nested Builder creates
 * one request and applies setters in call order, and build returns that same instance.
 */
package com.talrirex.minenavi.poiquery;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;

class PoiDetailRequest {
    private static final String TAG = "[PoiDetailRequest]";
    /**
     * The result of nativeCreate is stored unchecked; if it is zero, every accessor takes its
     * null-handle branch.
     */
    private long mHandle = 0;

    protected PoiDetailRequest() {
        Logger.d(TAG, this + "[init] PoiDetailRequest constructor");
        mHandle = nativeCreate();
    }

    protected void setPoiName(String poiName) {
        if (0 != mHandle) {
            Logger.d(8, TAG, "[setPoiName] Keyword　is "+poiName);
            nativeSetPoiName(mHandle, poiName);
        } else {
            Logger.e(TAG, "[setPoiName] Handle is null");
        }
    }

    protected String getPoiName() {
        if (0 != mHandle) {
            String poiName = nativeGetPoiName(mHandle);
            Logger.d(8, TAG, "[getPoiName] current Keyword is " + poiName);
            return poiName;
        } else {
            Logger.e(TAG, "[getPoiName] Handle is null");
            return null;
        }
    }

    protected void setPosition(Point positon) {
        if (0 != mHandle) {
            Logger.d(TAG, "[setPosition] point is " + positon);
            // Only x and y are forwarded, so positon must be non-null; the native side keeps its
            // own copy of the coordinates, not the Point.
            nativeSetPosition(mHandle, positon.x, positon.y);
        } else {
            Logger.e(TAG, "[setPosition] Handle is null");
        }
    }

    protected Point getPosition() {
        if (0 != mHandle) {
            // The native getter is typed Object and cast to Point here, so any other return type
            // throws ClassCastException.
            Point point = (Point) nativeGetPosition(mHandle);
            Logger.d(8, TAG, "[getPosition] point point is " + point);
            return point;
        } else {
            Logger.e(TAG, "[getPosition] Handle is null");
            return null;
        }
    }

    protected void setEntryPoint(Point entryPoint) {
        if (0 != mHandle) {
            Logger.d(TAG, "[setEntryPoint] point is " + entryPoint);
            // Same contract as setPosition: entryPoint must be non-null and only its x and y are
            // passed.
            nativeSetEntryPoint(mHandle, entryPoint.x, entryPoint.y);
        } else {
            Logger.e(TAG, "[setEntryPoint] Handle is null");
        }
    }

    protected Point getEntryPoint() {
        if (0 != mHandle) {
            // Cast as in getPosition; the Point returned is whatever native code builds, not the
            // object passed to setEntryPoint.
            Point entryPoint = (Point) nativeGetEntryPoint(mHandle);
            Logger.d(8, TAG, "[getEntryPoint] point point is " + entryPoint);
            return entryPoint;
        } else {
            Logger.e(TAG, "[getEntryPoint] Handle is null");
            return null;
        }
    }

    protected void setPoiLabelType(int labelType) {
        if (0 != mHandle) {
            Logger.d(TAG, "[setPoiLabelType] type is " + labelType);
            nativeSetPoiLabelType(mHandle, labelType);
        } else {
            Logger.e(TAG, "[setPoiLabelType] Handle is null");
        }
    }

    protected int getPoiLabelType() {
        if (0 != mHandle) {
            int labelType = nativeGetPoiLabelType(mHandle);
            Logger.d(8, TAG, "[getPoiLabelType] point point is "+labelType);
            return labelType;
        } else {
            Logger.e(TAG, "[getPoiLabelType] Handle is null");
            // A 0 here on a zero handle cannot be told apart from a stored label type of 0.
            return 0;
        }
    }

    protected void setPoiTypeId(int poiTpyeId) {
        if (0 != mHandle) {
            Logger.d(TAG, "[setPoiTypeId] id is " + poiTpyeId);
            nativeSetPoiTypeId(mHandle, poiTpyeId);
        } else {
            Logger.e(TAG, "[setPoiTypeId] Handle is null");
        }
    }

    protected int getPoiTypeId(){
        if (0 != mHandle) {
            int poiTypeId = nativeGetPoiTypeId(mHandle);
            Logger.d(8, TAG, "[getPoiTypeId] point point is "+poiTypeId);
            return poiTypeId;
        } else {
            Logger.e(TAG, "[getPoiTypeId] Handle is null");
            // As with getPoiLabelType, a returned 0 may mean either a zero handle or a stored id
            // of 0.
            return 0;
        }
    }

    /**
     * 设置子Poi搜索层级
     */
    protected void setChildrenPoiSearchDepth(int childrentDepth) {
        // The Builder has no step for this, so it must be called on the built request.
        if (0 != mHandle) {
            Logger.i(TAG, "[setChildrenPoiSearchDepth] childrenDepth = " + childrentDepth);
            nativeSetChildrenPoiSearchDepth(mHandle, childrentDepth);
        } else {
            Logger.e(TAG, "[getPoiTypeId] Handle is null");
        }
    }

    /**
     * 获取子Poi搜索层级
     */
    protected int getChildrenPoiSearchDepth() {
        if (0 != mHandle) {
            Logger.i(TAG, "[getChildrenPoiSearchDepth]");
            return nativeGetChildrenPoiSearchDepth(mHandle);
        } else {
            Logger.e(TAG, "[getPoiTypeId] Handle is null");
            // 0 on a zero handle, indistinguishable from a stored depth of 0; the logged tag names
            // another method.
            return 0;
        }
    }

    /**
     * May be 0 if native creation failed; PoiDetailFetcher.query forwards this value to native
     * code as is.
     */
    protected long getHandle() {
        return mHandle;
    }

    /**
     * Chains setters onto one request made in the constructor; the child search depth is not among
     * them.
     */
    protected static class Builder {
        private PoiDetailRequest mPoiDetailRequest;
        public Builder() {
            mPoiDetailRequest = new PoiDetailRequest();
        }

        public Builder setPoiName(String name) {
            mPoiDetailRequest.setPoiName(name);
            return this;
        }

        public Builder setPosition(Point positon) {
            mPoiDetailRequest.setPosition(positon);
            return this;
        }

        public Builder setEntryPoint(Point entryPoint) {
            mPoiDetailRequest.setEntryPoint(entryPoint);
            return this;
        }

        public Builder setPoiLabelType(int type) {
            mPoiDetailRequest.setPoiLabelType(type);
            return this;
        }

        public Builder setPoiTypeId(int poiTpyeId) {
            mPoiDetailRequest.setPoiTypeId(poiTpyeId);
            return this;
        }

        /**
         * Returns the request the setters changed, not a copy, so later changes to it affect what
         * a fetcher queries.
         */
        public PoiDetailRequest build(){
            return mPoiDetailRequest;
        }
    }

    /**
     * Every native accessor takes the handle first; the two point getters return Object, cast by
     * the callers above.
     */
    private static native  long nativeCreate();
    private static native void nativeSetPoiName(long handle, String poiName);
    private static native String nativeGetPoiName(long handle);
    private static native void nativeSetPosition(long handle, int x, int y);
    private static native Object nativeGetPosition(long handle);
    private static native void nativeSetEntryPoint(long handle, int x, int y);
    private static native Object nativeGetEntryPoint(long handle);
    private static native void nativeSetPoiLabelType(long handle, int labelType);
    private static native int nativeGetPoiLabelType(long handle);
    private static native void nativeSetPoiTypeId(long handle, int poiTypeId);
    private static native int nativeGetPoiTypeId(long handle);
    private static native void nativeSetChildrenPoiSearchDepth(long handle, int childrenDepth);
    private static native int nativeGetChildrenPoiSearchDepth(long handle);
}
