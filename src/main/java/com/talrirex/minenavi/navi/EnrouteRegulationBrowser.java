package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.Range;

/**
 * Holds a native regulation browser for one route. finalize calls release, so a browser that is
 * never released is still freed when collected.
 */
public class EnrouteRegulationBrowser {
    private static final String TAG = "[EnrouteRegulationBrowser]";
    private long mHandle = 0;

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // release only logs a warning when the browser was already released, so reaching it here
        // after an explicit release does not free twice.
        try{
            release();
        }catch(Exception e){
            e.printStackTrace();
        } finally{
            super.finalize(); //Call the Object finalize
        }
    }

    /**
     * To obtain the count of cities with regulation on the route
     */
    public  int getCityCount(){
        // After release, every getter logs a warning and returns 0 or null instead of touching
        // native code.
        if (0 != mHandle) {
            return nativeGetCityCount(mHandle);
        }else{
            Logger.w( TAG, "[getCityCount] -> Native Object is NULL!");
            return 0;
        }
    }

    public EnrouteRegulationBrowser(RouteBase route){
        mHandle = nativeCreate(route.getRouteBase());
    }

    /**
     * To obtain the city name at the specified position
     */
    public String getCityNameAtIndex(int index){
        if (0 != mHandle) {
            return nativeGetCityNameAtIndex(mHandle, index);
        }else{
            Logger.w( TAG, "[getCityNameAtIndex] -> Native Object is NULL!");
            return null;
        }
    }

    /**
     * To obtain the city administrative code at the specified position
     */
    public int getCityAdminCodeAtIndex(int index){
        if (0 != mHandle) {
            return nativeGetCityAdminCodeAtIndex(mHandle, index);
        }else{
            Logger.w( TAG, "[getCityAdminCodeAtIndex] -> Native Object is NULL!");
            return 0;
        }
    }
    /**
     * To obtain the count of enroute regulation notices
     */
    public int getNoticeCount(){
        if (0 != mHandle) {
            return nativeGetNoticeCount(mHandle);
        }else{
            Logger.w( TAG, "[getNoticeCount] -> Native Object is NULL!");
            return 0;
        }
    }

    /**
     * To obtain the enroute regulation notice at the specified position
     */
    public EnrouteRegulationNotice getNoticeAtIndex(int index){
        if (0 != mHandle) {
            return nativeNoticeAtIndex(mHandle, index);
        }else{
            Logger.w(TAG,  "[EnrouteRegulationNotice] -> Native Object is NULL!");
            return null;
        }
    }

    /**
     * To obtain the count of restricted range on the route
     */
    public  int getRestrictedRangeCount(){
        if (0 != mHandle) {
            return nativeGetRestrictedRangeCount(mHandle);
        }else{
            Logger.w(TAG, "[getRestrictedRangeCount] -> Native Object is NULL!");
            return 0;
        }
    }

    /**
     * To obtain the restricted range at the specified position
     * @param index The ith restricted range on the route
     */
    public  Range getRestrictedRangeAtIndex(int index){
        if (0 != mHandle) {
            return nativeGetRestrictedRangeAtIndex(mHandle, index);
        }else{
            Logger.w(TAG, "[getRestrictedRangeAtIndex] -> Native Object is NULL!");
            return null;
        }
    }

    /**
     * To get the regulation browser of the city at the specified position
     */
    public  CityRegulationBrowser getCityRegulationAtIndex(int index){
        if (0 != mHandle) {
            // The native handle is wrapped as is in a new CityRegulationBrowser on every call.
            long handle = nativeGetCityRegulationAtIndex(mHandle, index);
            return new CityRegulationBrowser(handle);
        }else{
            Logger.w(TAG, "[getCityRegulationAtIndex] -> Native Object is NULL!");
            return null;
        }
    }

    /**
     * To release the browser
     */
    public void release(){
        if (0 != mHandle) {
            Logger.i(TAG, "[release]");
            // mHandle is cleared before nativeRelease runs, so any call arriving during or after
            // freeing sees 0 and takes the warning branch.
            long handle = mHandle;
            mHandle = 0;
            nativeRelease(handle);
        }else{
            Logger.w(TAG, "[release] -> Native Object is NULL!");
        }
    }
    private static native long nativeCreate(long route) ;
    private static native int nativeGetCityCount(long instance);
    private static native int nativeGetCityAdminCodeAtIndex(long instance, int index);
    private static native String nativeGetCityNameAtIndex(long instance, int index);
    private static native int nativeGetNoticeCount(long instance);
    private static native EnrouteRegulationNotice nativeNoticeAtIndex(long instance, int index);
    private static native int nativeGetRestrictedRangeCount(long instance);
    private static native Range nativeGetRestrictedRangeAtIndex(long instance, int index);
    private static native long nativeGetCityRegulationAtIndex(long instance, int  index);
    private static native void nativeRelease(long instance);
}
