/*
 * Wraps a native POI search request that lives behind a long handle and holds its search
 * parameters: center, range, keyword, paging, city, admin code, area and several enforce flags.
 * Each Java setter or getter checks that the handle is nonzero, logs, then passes the handle and
 * value to a matching static native method. When the handle is 0, setters only log an error and
 * getters return a fallback: null, 0, false, or the search service type. The nested Builder
 * creates one request, chains setters onto it, and hands back that same instance.
 */
package com.talrirex.minenavi.poiquery;

import android.graphics.Point;
import android.graphics.Rect;

import com.talrirex.minenavi.mapdal.Logger;

/**
 * POI搜索Request
 */
class PoiSearchRequest {

    /**
     * Prefix for every log line written by this class, so request logs can be filtered together.
     */
    private static final String TAG = "[PoiSearchRequest]";

    /**
     * Opaque native handle; 0 means there is no native object, and every accessor below checks for
     * it before touching native code.
     */
    private long mHandle = 0;

    private PoiSearchResult mPoiSearchResult = null;

    /**
     * Creates a fresh native request; if nativeCreate yields 0, every later setter becomes a
     * logged no-op and every getter returns its fallback.
     */
    protected PoiSearchRequest() {
        Logger.d(TAG, this + "[init] PoiSearchRequest constructor");
        mHandle = PoiSearchRequest.nativeCreate();
    }

    /**
     * Adopts an existing native handle instead of creating one, so the Java object and the native
     * request it was given share the same state; passing 0 produces a request that only logs
     * errors.
     */
    PoiSearchRequest(long handle) {
        Logger.d(TAG, this + "[init] PoiSearchRequest constructor");

        mHandle = handle;
    }

    /**
     * Splits the point into x and y for the native call, so center must be non-null whenever the
     * handle is set; with a 0 handle the point is never read.
     */
    protected void setCenter(Point center) {
        if (mHandle != 0) {
            Logger.d(TAG, "[setCenter] center is " + center);
            nativeSetCenter(mHandle, center.x, center.y);
        } else {
            Logger.e(TAG, "[setCenter] Handle is null");
        }
    }

    /**
     * The native side returns a plain Object that is cast to Point here; returns null when there
     * is no handle, so callers must handle null.
     */
    protected Point getCenter() {
        if (mHandle != 0) {
            Point ptCenter = (Point) nativeGetCenter(mHandle);
            Logger.d(8, TAG, "[getCenter] center point is " + ptCenter);
            return ptCenter;
        } else {
            Logger.e(TAG, "[getCenter] Handle is null");
        }
        return null;
    }

    /**
     * The value is passed through unchanged; the log treats it as meters, e.g. 500 is logged as
     * "500 meters".
     */
    protected void setRange(int range) {
        if (mHandle != 0) {
            Logger.d(8, TAG, "[setRange] set range to " + range + " meters");
            nativeSetRange(mHandle, range);
        } else {
            Logger.e(TAG, "[setRange] Handle is null");
        }
    }

    /**
     * Returns 0 when there is no handle, which a caller cannot tell apart from a real range of 0.
     */
    protected int getRange() {
        if (mHandle != 0) {
            int range = nativeGetRange(mHandle);
            Logger.d(8, TAG, "[getRange] current range  " + range + " meters");
            return range;
        } else {
            Logger.e(TAG, "[getRange] Handle is null");
        }
        return 0;
    }

    /**
     * The keyword string is passed to native code as given, with no trimming or null check on the
     * Java side.
     */
    protected void setKeyword(String keyword) {
        if (mHandle != 0) {
            Logger.d(8, TAG, "[setKeyword] Keyword\u3000is " + keyword);
            nativeSetKeyword(mHandle, keyword);
        } else {
            Logger.e(TAG, "[setKeyword] Handle is null");
        }
    }

    protected String getKeyword() {
        if (mHandle != 0) {
            String keyword = nativeGetKeyword(mHandle);
            Logger.d(8, TAG, "[getKeyword] current Keyword is " + keyword);
            return keyword;
        } else {
            Logger.e(TAG, "[getKeyword] Handle is null");
        }
        return null;
    }

    /**
     * Page size is forwarded as-is; paging is also driven by setCurrentPage, and the two together
     * pick which slice of results is requested.
     */
    protected void setPageSize(int pageSize) {
        if(mHandle != 0) {
            Logger.d(8, TAG, "[setPageSize] set pageSize" + pageSize);
            nativeSetPageSize(mHandle, pageSize);
        }
        else {
            Logger.e(TAG, "[setPageSize] Handle is null");
        }
    }

    /**
     * Returns 0 without a handle, the same fallback used by the other int getters except
     * getPoiServiceType.
     */
    protected int getPageSize() {
        if(mHandle != 0) {
            int pageSize = nativeGetPageSize(mHandle);
            Logger.d(8, TAG, "[getPageSize] current pageSize is " + pageSize);
            return pageSize;
        }
        else {
            Logger.e(TAG, "[getPageSize] Handle is null");
        }
        return 0;
    }

    /**
     * The only setter that reports a result: it returns the native boolean, or false with no
     * handle, so false can mean either that the city was not accepted or that no native request
     * exists.
     */
    protected boolean setCity(String city) {
        boolean ret = false;
        if (mHandle != 0) {
            Logger.d(8, TAG, "[setCity] set city " + city);
            ret = nativeSetCity(mHandle, city);
        } else {
            Logger.e(TAG, "[setCity] Handle is null");
        }
        return ret;
    }

    /**
     * Reads the city back from native code; null when there is no handle.
     */
    protected String getCity() {
        if (this.mHandle != 0L) {
            String city = nativeGetCity(mHandle);
            Logger.d(8, TAG, "[getCity] get city " + city);
            return city;
        } else {
            Logger.e(TAG, "[getCity] Handle is null");
        }
        return null;
    }

    /**
     * Log tags here and in getChildLevel say "ChildrenLevel", so search logs for that spelling
     * rather than the method name.
     */
    protected void setChildLevel(int level) {
        if (mHandle != 0) {
            Logger.d(8, TAG, "[setChildrenLevel] set level to " + level);
            nativeSetChildLevel(mHandle, level);
        } else {
            Logger.e(TAG, "[setChildrenLevel] Handle is null");
        }
    }

    protected int getChildLevel() {
        if(mHandle != 0){
            int level = nativeGetChildLevel(mHandle);
            Logger.d(8, TAG, "[getChildrenLevel] get level : " + level);
            return level;
        }
        else {
            Logger.e(TAG, "[getChildrenLevel] Handle is null");
        }
        return 0;
    }

    /**
     * Caps how many results the native search returns; read back through getMaxResultNum.
     */
    protected void setMaxResultNum(int maxResultNum){
        if(mHandle != 0){
            Logger.d(8, TAG, "[setMaxResultNum] max num is " + maxResultNum);
            nativeSetMaxResultNum(mHandle, maxResultNum);
        } else {
            Logger.e(TAG, "[setMaxResultNum] Handle is null");
        }
    }

    protected int getMaxResultNum() {
        if(mHandle != 0){
            int maxResultNum = nativeGetMaxResultNum(mHandle);
            Logger.d(8, TAG, "[getMaxResultNum] max num is " + maxResultNum);
            return maxResultNum;
        } else {
            Logger.e(TAG, "[getMaxResultNum] Handle is null");
        }
        return 0;
    }

    /**
     * Write-only: there is no matching getter, so the radius can only be set, not read back from
     * Java.
     */
    protected void setMaxRadius(int maxRadius){
        if(mHandle != 0){
            Logger.d(8, TAG, "[setMaxRadius] max radius is " + maxRadius);
            nativeSetMaxRadius(mHandle, maxRadius);
        } else {
            Logger.e(TAG, "[setMaxRadius] Handle is null");
        }
    }

    /**
     * Admin code is an int forwarded unchanged; getAdminCode returns 0 when there is no handle.
     */
    protected void setAdminCode(int adminCode) {
        if (mHandle != 0) {
            Logger.d(8, TAG, "[setAdminCode] code is " + adminCode);
            nativeSetAdminCode(mHandle, adminCode);
        } else {
            Logger.e(TAG, "[setAdminCode] Handle is null");
        }
    }

    protected int getAdminCode() {
        if (mHandle != 0) {
            int adminCode = nativeGetAdminCode(mHandle);
            Logger.d(8, TAG, "[getAdminCode] code is " + adminCode);
            return adminCode;
        } else {
            Logger.e(TAG, "[getAdminCode] Handle is null");
        }
        return 0;
    }

    /**
     * Both branches log through Logger.e, so a successful page change also shows up at error
     * level.
     */
    protected void setCurrentPage(int page){
        if (mHandle != 0){
            Logger.e(TAG, "[setCurrentPage] page is" + page);
            nativeSetCurrentPage(mHandle,page);
        }else {
            Logger.e(TAG, "[setCurrentPage] Handle is null");
        }
    }

    /**
     * Reads the page through nativeGetcurrentPage, whose lower-case spelling must stay as declared
     * for the native binding.
     */
    protected int getCurrentPage() {
        if (mHandle != 0) {
            int currentPage = nativeGetcurrentPage(mHandle);
            Logger.e(TAG, "[getCurrentPage] currentPage is" + currentPage);
            return currentPage;
        } else {
            Logger.e(TAG, "[getCurrentPage] Handle is null");
        }
        return 0;
    }

    /**
     * Public, unlike most accessors here; reports the native nearby state and falls back to false
     * with no handle.
     */
    public boolean isNearby() {
        boolean bIsNearby = false;
        if (mHandle != 0) {
            bIsNearby = nativeIsNearby(mHandle);
            Logger.d(8, TAG, "[isNearby] is NearBy Search? " + bIsNearby);
        } else {
            Logger.e(TAG, "[isNearby] Handle is null");
        }
        return bIsNearby;
    }

    /**
     * Sets the nearby mode on the native request; the resulting state is read back through
     * isNearby.
     */
    public void forceNearby(boolean force) {
        if (mHandle != 0) {
            Logger.d(8, TAG, "[forceNearBy] set Nearby " + force);
            nativeForceNearby(mHandle, force);
        } else {
            Logger.e(TAG, "[forceNearBy] Handle is null");
        }
    }

    /**
     * Forwards to nativeSetEnforceKeywordSearch; the flag is read back with
     * isKeywordSearchEnforced, not by a method named after this setter.
     */
    public void setForceKeywordSearch(boolean force) {
        if (mHandle != 0) {
            Logger.d(8, TAG, "[setforceKeywordSearch] set force " + force);
            nativeSetEnforceKeywordSearch(mHandle, force);
        } else {
            Logger.e(TAG, "[setforceKeywordSearch] Handle is null");
        }
    }

    /**
     * Returns false with no handle, the same value as a flag that is really off.
     */
    protected boolean isKeywordSearchEnforced() {
        boolean bIsEnforced = false;
        if (mHandle != 0) {
            bIsEnforced = nativeIsKeywordSearchEnforced(mHandle);
            Logger.d(8, TAG, "[isKeywordSearchEnforced] is forces ? " + bIsEnforced);
        } else {
            Logger.e(TAG, "[isKeywordSearchEnforced] Handle is null");
        }
        return bIsEnforced;
    }

    /**
     * Pairs with isSearchInCurrentRegionEnforced; both go through the same handle so the value set
     * here is the one read back.
     */
    protected void setEnforceSearchInCurrentRegion(boolean enforce) {
        if (mHandle != 0) {
            Logger.d(8, TAG, "[setEnforceSearchInCurrentRegion] set force " + enforce);
            nativeSetEnforceSearchInCurrentRegion(mHandle, enforce);
        } else {
            Logger.e(TAG, "[setEnforceSearchInCurrentRegion] Handle is null");
        }
    }

    protected boolean isSearchInCurrentRegionEnforced() {
        boolean bIsEnforced = false;
        if (mHandle != 0) {
            bIsEnforced = nativeIsSearchInCurrentRegionEnforced(mHandle);
            Logger.d(8, TAG, "[isSearchInCurrentRegionEnforced] set force " + bIsEnforced);
        } else {
            Logger.e(TAG, "[isSearchInCurrentRegionEnforced] Handle is null");
        }
        return bIsEnforced;
    }

    /**
     * Pairs with isSortingByDistanceEnforced; false is also the fallback there when no handle
     * exists.
     */
    protected void setEnforceSortingByDistance(boolean enforce) {
        if (mHandle != 0) {
            Logger.d(8, TAG, "[setEnforceSortingByDistance] set force " + enforce);
            nativeSetEnforceSortingByDistance(mHandle, enforce);
        } else {
            Logger.e(TAG, "[setEnforceSortingByDistance] Handle is null");
        }
    }

    protected boolean isSortingByDistanceEnforced() {
        boolean bIsEnforced = false;
        if (mHandle != 0) {
            bIsEnforced = nativeIsSortingByDistanceEnforced(mHandle);
            Logger.d(8, TAG, "[isSortingByDistanceEnforced] is sortByForce ?" + bIsEnforced);
        } else {
            Logger.e(TAG, "[isSortingByDistanceEnforced] Handle is null");
        }
        return bIsEnforced;
    }

    protected void setPoiServiceType(int poiServiceType) {
        if (mHandle != 0) {
            Logger.d(TAG, "[setPoiServiceType] type is " + poiServiceType);
            nativeSetPoiServiceType(mHandle, poiServiceType);
        } else {
            Logger.e(TAG, "[setPoiServiceType] Handle is null");
        }
    }

    /**
     * Unlike the other int getters, with no handle this falls back to
     * PoiSearchResult.PoiServiceType.search rather than 0.
     */
    protected int getPoiServiceType() {
        if (mHandle != 0) {
            Logger.d(8, TAG, "[getPoiServiceType]");
            return nativeGetPoiServiceType(mHandle);
        }else{
            Logger.e(TAG, "[getPoiServiceType] Handle is null");
        }
        return PoiSearchResult.PoiServiceType.search;
    }
    /**
     * Unpacks the Rect into left, top, right, bottom in that order, e.g. Rect(10, 20, 110, 220)
     * sends 10, 20, 110, 220; rect must be non-null when the handle is set.
     */
    protected void setArea(Rect rect) {
        if (mHandle != 0) {
            Logger.d(8, TAG, "[setArea]");
            nativeSetArea(mHandle,rect.left,rect.top,rect.right,rect.bottom);
        } else {
            Logger.e(TAG, "[setArea] Handle is null");
        }
    }

    /**
     * Turns the area restriction on or off; it works with the rectangle given to setArea and has
     * no getter.
     */
    protected void enforceAreaSearch(boolean enforce) {
        if (mHandle != 0) {
            Logger.d(8, TAG, "[enforceAreaSearch] = " + enforce);
            nativeEnforceAreaSearch(mHandle,enforce);
        } else {
            Logger.e(TAG, "[enforceAreaSearch] Handle is null");
        }

    }



    /**
     * Exposes the raw handle so other code can pass this request to native search calls; 0 means
     * no native object exists.
     */
    protected long getHandle() {
        return mHandle;
    }

    /**
     * PoiSearchRequest builder
     */
    protected static class Builder {

        /**
         * Created in the Builder constructor; each builder setter changes this request
         * immediately, so values take effect as they are set, not when build is called.
         */
        private PoiSearchRequest mPoiSearchRequest = null;

        /**
         * Always creates a new native-backed request through the no-arg constructor.
         */
        protected Builder() {
            mPoiSearchRequest = new PoiSearchRequest();
        }

        /**
         * 获取PoiSearchRequest
         * @return PoiSearchRequest
         */
        protected PoiSearchRequest getPoiSearchRequest() {
            // Returns the same instance that build returns, so a caller may see it before
            // configuration is finished.
            return mPoiSearchRequest;
        }

        /**
         * 设置中心点
         * @param center
         * @return Builder
         */
        protected Builder setCenter(Point center) {
            mPoiSearchRequest.setCenter(center);
            return this;
        }

        /**
         * 设置范围
         * @param range
         * @return Builder
         */
        protected Builder setRange(int range) {
            mPoiSearchRequest.setRange(range);
            return this;
        }

        /**
         * 设置搜索关键词
         * @param keyword
         * @return Builder
         */
        protected Builder setKeyword(String keyword) {
            mPoiSearchRequest.setKeyword(keyword);
            return this;
        }

        /**
         * 设置分页大小
         * @param pageSize
         * @return Builder
         */
        protected Builder setPageSize(int pageSize) {
            mPoiSearchRequest.setPageSize(pageSize);
            return this;
        }

        /**
         * 设置指定的城市
         * @param cityName
         * @return Builder
         */
        protected Builder setCity(String cityName) {
            // Drops the boolean from setCity, so a builder caller cannot tell whether the city was
            // accepted.
            mPoiSearchRequest.setCity(cityName);
            return this;
        }

        /**
         * 设置层级
         * @param level
         * @return Builder
         */
        protected Builder setChildLevel(int level) {
            mPoiSearchRequest.setChildLevel(level);
            return this;
        }

        /**
         * 设置最大结果数
         * @param MaxResultNum
         * @return Builder
         */
        protected Builder setMaxResultNum(int MaxResultNum) {
            mPoiSearchRequest.setMaxResultNum(MaxResultNum);
            return this;
        }

        /**
         * Forwards to the write-only setMaxRadius; the value cannot be read back afterwards.
         */
        protected Builder setMaxRadius(int maxRadius) {
            mPoiSearchRequest.setMaxRadius(maxRadius);
            return this;
        }

        protected Builder setAdminCode(int adminCode) {
            mPoiSearchRequest.setAdminCode(adminCode);
            return this;
        }

        protected Builder setCurrentPage(int currentPage) {
            mPoiSearchRequest.setCurrentPage(currentPage);
            return this;
        }

        protected Builder forceNearby(boolean force) {
            mPoiSearchRequest.forceNearby(force);
            return this;
        }

        protected Builder setForceKeywordSearch(boolean force) {
            mPoiSearchRequest.setForceKeywordSearch(force);
            return this;
        }

        protected Builder setEnforceSearchInCurrentRegion(boolean enforce) {
            mPoiSearchRequest.setEnforceSearchInCurrentRegion(enforce);
            return this;
        }

        protected Builder setEnforceSortingByDistance(boolean enforce) {
            mPoiSearchRequest.setEnforceSortingByDistance(enforce);
            return this;
        }

        /**
         * The service type set here is what getPoiServiceType later returns from native code.
         */
        protected Builder setPoiServiceType(int poiServiceType) {
            mPoiSearchRequest.setPoiServiceType(poiServiceType);
            return this;
        }

        protected Builder setArea(Rect rect) {
            mPoiSearchRequest.setArea(rect);
            return this;
        }

        /**
         * Maps to enforceAreaSearch; usually paired with setArea so the enforced area has a
         * rectangle.
         */
        protected Builder setEnforceAreaSearch(boolean enforce) {
            mPoiSearchRequest.enforceAreaSearch(enforce);
            return this;
        }

        /**
         * Does no validation or copying: every call returns the one request, so setters used after
         * build still change the request already returned.
         */
        protected PoiSearchRequest build() {
            return mPoiSearchRequest;
        }

    }

    /**
     * Returns the new native handle; every wrapper treats 0 as "no object".
     */
    private static native long nativeCreate();

    private static native void nativeSetCenter(long handle, int x, int y);
    /**
     * Result is untyped and cast to Point by getCenter.
     */
    private static native Object nativeGetCenter(long handle);

    private static native void nativeSetRange(long handle, int range);
    private static native int nativeGetRange(long handle);

    private static native void nativeSetKeyword(long handle, String keyword);
    private static native String nativeGetKeyword(long handle);

    private static native void nativeSetPageSize(long handle, int pageSize);
    private static native int nativeGetPageSize(long handle);

    /**
     * Returns the native success flag that setCity passes on.
     */
    private static native boolean nativeSetCity(long handle, String city);
    private static native String nativeGetCity(long handle);

    private static native void nativeSetChildLevel(long handle, int level);
    private static native int nativeGetChildLevel(long handle);

    private static native void nativeSetMaxResultNum(long handle, int MaxResultNum);
    private static native int nativeGetMaxResultNum(long handle);

    private static native void nativeSetMaxRadius(long handle, int maxRadius);

    private static native void nativeSetAdminCode(long handle, int adminCode);
    private static native int nativeGetAdminCode(long handle);

    private static native void nativeSetCurrentPage(long handle, int page);
    /**
     * The lower-case "c" is part of the declared name that the native binding matches, so renaming
     * it breaks the link.
     */
    private static native int nativeGetcurrentPage(long handle);

    private static native boolean nativeIsNearby(long handle);
    private static native void nativeForceNearby(long handle, boolean force);

    private static native void nativeSetEnforceKeywordSearch(long handle, boolean force);
    private static native boolean nativeIsKeywordSearchEnforced(long handle);

    private static native void nativeSetEnforceSearchInCurrentRegion(long handle, boolean enforce);
    private static native boolean nativeIsSearchInCurrentRegionEnforced(long handle);

    private static native void nativeSetEnforceSortingByDistance(long handle, boolean enforce);
    private static native boolean nativeIsSortingByDistanceEnforced(long handle);

    private static native void nativeSetPoiServiceType(long handle, int type);
    private static native int nativeGetPoiServiceType(long handle);

    /**
     * Takes the rectangle as four separate ints because setArea unpacks the Rect before crossing
     * into native code.
     */
    private static native void nativeSetArea(long handle, int left, int top, int right, int bottom);
    private static native void nativeEnforceAreaSearch(long handle, boolean enforce);

}
