/*
 * Reads the restrictions along a route from a native browser object and groups them by
 * administrative region. The constructor creates the native object with an inner event handler and
 * takes a read lock in DataUpdateObjectsManager. release gives up that lock, frees the native
 * object and zeroes mHandle, and finalize calls release as a fallback. The require* and setUrl
 * calls pass settings to the native browser, and loadMore asks it for more items. getRestrictions
 * returns the loaded items, and getRestrictionAdminCodes and getCityRestrictions build city-level
 * views of them through WorldManager lookups.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.DataUpdateObjectsManager;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.WmrObject;
import com.talrirex.minenavi.mapdal.WorldManager;

import java.util.ArrayList;

public class EnrouteRestrictionBrowser {
    private static final String TAG = "[EnrouteRestrictionBrowser]";
    /**
     * Native handle; 0 after release, and every method checks it before a native call.
     */
    private long mHandle = 0;

    public interface EventHandler {
        void onMoreItemsLoaded();
    }

    /**
     * Filled by setEventHandler and never emptied in this class.
     */
    private ArrayList<EventHandler> mEventHandlers = new ArrayList<EventHandler>();
    /**
     * Passed to nativeCreate as the single callback object; it relays each onMoreItemsLoaded to
     * every handler in mEventHandlers in the order they were added, iterating the live list rather
     * than a copy.
     */
    private EventHandler mInnerEventHandler = new EventHandler() {
        @Override
        public void onMoreItemsLoaded() {
            for (EventHandler handler : mEventHandlers) {
                handler.onMoreItemsLoaded();
            }
        }
    };

    @Override
    protected void finalize() throws Throwable {
        // Covers an owner that never called release; after an explicit release the handle is
        // already 0, so this only logs a warning and the read lock is not released twice.
        try{
            release();
        }catch(Exception e){
            e.printStackTrace();
        } finally{
            super.finalize(); //Call the Object finalize
        }
    }

    public EnrouteRestrictionBrowser(RouteBase route){
        // The handle is created before the lock is taken, so the lock message records the real
        // handle value; route must not be null, since getRouteBase is called on it.
        mHandle = nativeCreate(route.getRouteBase(), mInnerEventHandler);
        DataUpdateObjectsManager.lockForReading(this,", handle is " + mHandle + ", routeBase is " + route);
    }

    /**
     * To obtain all restrictions of the route
     */
    public RestrictionItem[] getRestrictions(){
        // Returns the native array as is, or null after release.
        if (0 != mHandle) {
            return nativeGetRestrictions(mHandle);
        }else{
            Logger.w(TAG, "[getRestrictions] -> EnrouteRestrictionBrowser Native Object is NULL!");
            return null;
        }
    }

    /**
     * 获取路线存在的限制行驶区域的行政区划代码。
     * @return 如果路线存在限制行驶区域，将行政区划代码返回；如果路线不存在限制行驶区域，则 ArrayList size 为 0
     */
    public ArrayList<Integer> getRestrictionAdminCodes() {
        // The list is created before the handle check, so a released browser yields an empty list,
        // not null.
        ArrayList<Integer> resultAdminCodes = new ArrayList<>();
        WorldManager worldManager = WorldManager.getInstance();
        if (0 != mHandle) {
            RestrictionItem[] restrictionItems = nativeGetRestrictions(mHandle);
            // Only items whose itemType is 9 add their adminCode, each code once, in first-seen
            // order: codes 310000, 320000, 310000 give [310000, 320000].
            for(RestrictionItem item:restrictionItems) {
                int adminCode = item.adminCode;
                if(item.itemType == 9) {
                    if(!resultAdminCodes.contains(adminCode)) {
                        resultAdminCodes.add(adminCode);
                    }
                } else {
                    int id = worldManager.getIdByAdminCode(adminCode);
                    WmrObject wmrObject = new WmrObject(id);
                    int parentId = wmrObject.getParentId();
                    int parentAdminCode = worldManager.getAdminCodeByWmrId(parentId);
                }
            }
        } else {
            Logger.w(TAG, "[getRestrictionAdminCodes] -> EnrouteRestrictionBrowser Native Object is NULL!");
        }
        return resultAdminCodes;
    }

    public ArrayList<RestrictionItem> getRestrictionsByAdminCode(int adminCode, RestrictionItem[] restrictionItems) {
        // Filters the caller's array, such as one from getRestrictions, with no native call; the
        // handle only gates it. For adminCode 310000 over items with codes 310000, 320000, 310000
        // it returns the first and third, in order.
        ArrayList<RestrictionItem> restrictionItemsByAdminCode = new ArrayList();
        if(0 != mHandle) {
            for(RestrictionItem restrictionItem:restrictionItems) {
                if(restrictionItem.adminCode == adminCode) {
                    restrictionItemsByAdminCode.add(restrictionItem);
                }
            }
        } else {
            Logger.w(TAG, "[getRestrictionsByAdminCode] -> EnrouteRestrictionBrowser Native Object is NULL!");
        }
        return restrictionItemsByAdminCode;
    }

    /**
     * To set the browser event handler
     */
    public void setEventHandler (EventHandler handler){
        // Appends rather than replaces: each call adds one more handler, and a handler added twice
        // is notified twice.
        mEventHandlers.add(handler);
    }

    /**
     * To get more restrictions
     */
    public void loadMore(){
        // Returns nothing; the handle is only passed to the native loader.
        if (0 != mHandle) {
            nativeLoadMore(mHandle);
        }else{
            Logger.w(TAG, "[loadMore] -> EnrouteRestrictionBrowser Native Object is NULL!");
        }
    }

    /**
     * 请求限行城市区域的行政区划代码及对应的行政区划名称。
     * @return 如果路线存在限制行驶区域，将行政区划和对应的名称列表返回
     */
    public ArrayList<CityRestriction> getCityRestrictions() {
        // Reads the current items once and files each in array order, so groups appear in the
        // order of each city's first item; empty after release.
        ArrayList<CityRestriction> cityRestrictions = new ArrayList<>();
        if (0 != mHandle) {
            RestrictionItem[] restrictionItems = nativeGetRestrictions(mHandle);
            for(RestrictionItem item : restrictionItems) {
                addRestrictionItemToThereofCity(item, cityRestrictions);
            }
        } else {
            Logger.w(TAG, "[getCityRestrictions] -> EnrouteRestrictionBrowser Native Object is NULL!");
        }
        return cityRestrictions;
    }

    /**
     * The grouping key is the item's own adminCode when itemType is 9; for any other type it is
     * the admin code of its parent region, found as adminCode to WorldManager id to WmrObject
     * parent id to admin code. The item joins the first group with that key, otherwise a new group
     * is started.
     */
    private void addRestrictionItemToThereofCity(RestrictionItem item, ArrayList<CityRestriction> cityRestrictions) {
        WorldManager worldManager = WorldManager.getInstance();
        int adminCode = item.adminCode;
        // Example: a type-9 item with code 310000 starts group 310000, then a later item of
        // another type whose parent code is 310000 matches on this pass and joins that group,
        // leaving one group with two items.
        for(CityRestriction cityRestriction : cityRestrictions) {
            int adminCodeOfCity = cityRestriction.adminCode;
            if(item.itemType == 9) {
                if(adminCode == adminCodeOfCity) {
                    cityRestriction.restrictionItems.add(item);
                    return;
                } else {
                    continue;
                }
            } else {
                int id = worldManager.getIdByAdminCode(adminCode);
                WmrObject wmrObject = new WmrObject(id);
                int parentId = wmrObject.getParentId();
                int parentAdminCode = worldManager.getAdminCodeByWmrId(parentId);
                if(parentAdminCode == adminCodeOfCity) {
                    cityRestriction.restrictionItems.add(item);
                    return;
                } else {
                    continue;
                }
            }
        }
        // Reached only when no existing group matched, including when the list is still empty.
        CityRestriction newCityRestriction = new CityRestriction();
        if(item.itemType == 9) {
            newCityRestriction.adminCode = adminCode;
            int id = WorldManager.getInstance().getIdByAdminCode(adminCode);
            WmrObject wmrObject = new WmrObject(id);
            // The group's cityName is the chsName of the WmrObject found for the key code.
            newCityRestriction.cityName = wmrObject.chsName;
            newCityRestriction.restrictionItems.add(item);
            cityRestrictions.add(newCityRestriction);
        } else {
            int id = worldManager.getIdByAdminCode(adminCode);
            WmrObject wmrObject = new WmrObject(id);
            int parentId = wmrObject.getParentId();
            // For non-9 items the new group is keyed and named by the parent region, not the
            // item's own region.
            newCityRestriction.adminCode = worldManager.getAdminCodeByWmrId(parentId);
            int cityId = WorldManager.getInstance().getIdByAdminCode(newCityRestriction.adminCode);
            WmrObject cityWmrObject = new WmrObject(cityId);
            newCityRestriction.cityName = cityWmrObject.chsName;
            newCityRestriction.restrictionItems.add(item);
            cityRestrictions.add(newCityRestriction);
        }
    }

    /**
     * Returns null after release; the index goes to the native call unchecked.
     */
    public  RestrictionItem getRestrictionItemByIndex(int index){
        if (0 != mHandle) {
            return nativeGetRestrictionItemByIndex(mHandle, index);
        }else{
            Logger.w(TAG,
                    "[getRestrictionItemByIndex] -> EnrouteRestrictionBrowser Native Object is NULL!");
            return null;
        }
    }
    /**
     * To get the count of all restriction items
     */
    public  int getRestrictionItemCount(){
        // Returns 0 after release, the same as a browser with no items.
        if (0 != mHandle) {
            return nativeGetRestrictionItemCount(mHandle);
        }else{
            Logger.w(TAG,
                    "[getRestrictionItemCount] -> EnrouteRestrictionBrowser Native Object is NULL!");
            return 0;
        }
    }

    /**
     * To enable or disable the regulation of truck
     */
    public void requireTruckRegulation(boolean enable){
        // Like the other require* setters, this only forwards the flag to the native browser, and
        // after release it just logs a warning.
        if (0 != mHandle) {
            nativeRequireTruckRegulation(mHandle, enable);
        }else{
            Logger.w(TAG,
                    "[requireTruckRegulation] -> EnrouteRestrictionBrowser Native Object is NULL!");

        }
    }

    /**
     * To enable or disable the regulation of car
     */
    public void requireCarRegulation(boolean enable){
        if (0 != mHandle) {
            nativeRequireCarRegulation(mHandle, enable);
        }else{
            Logger.w(TAG,
                    "[requireCarRegulation] -> EnrouteRestrictionBrowser Native Object is NULL!");

        }
    }

    /**
     * To enable or disable the corresponding restriction item if the route doesn't pass through the corresponding regulation.
     */
    public void requireUnmatchedRegulationRestriction(boolean enable){
        if (0 != mHandle) {
            nativeRequireUnmatchedRegulationRestriction(mHandle, enable);
        }else{
            Logger.w(TAG,
                    "[requireUnmatchedRegulationRestriction] -> EnrouteRestrictionBrowser Native Object is NULL!");

        }
    }

    /**
     * To enable or disable the physical restriction property.
     */
    public void requirePhysicalRestrictionData(boolean enable){
        if (0 != mHandle) {
            nativeRequirePhysicalRestrictionData(mHandle, enable);
        }else{
            Logger.w(TAG,
                    "[requirePhysicalRestrictionData] -> EnrouteRestrictionBrowser Native Object is NULL!");

        }
    }

    /**
     * To enable or disable the single link restriction property.
     */
    public void requireSingleLinkRestriction(boolean enable){
        if (0 != mHandle) {
            nativeRequireSingleLinkRestriction(mHandle, enable);
        }else{
            Logger.w(TAG,
                    "[requireSingleLinkRestriction] -> EnrouteRestrictionBrowser Native Object is NULL!");

        }
    }

    /**
     * To enable or disable the forbidden pair restriction property.
     */
    public void requireForbiddenPairRestriction(boolean enable){
        if (0 != mHandle) {
            nativeRequireForbiddenPairRestriction(mHandle, enable);
        }else{
            Logger.w(TAG,
                    "[requireForbiddenPairRestriction] -> EnrouteRestrictionBrowser Native Object is NULL!");

        }
    }

    /**
     * To enable or disable the regulation restriction property.
     */
    public void requireRegulationRestriction(boolean enable){
        if (0 != mHandle) {
            nativeRequireRegulationRestriction(mHandle, enable);
        }else{
            Logger.w(TAG,
                    "[requireRegulationRestriction] -> EnrouteRestrictionBrowser Native Object is NULL!");

        }
    }


    /**
     * To set the browser url
     */
    public void setUrl(String url){
        // The url is logged at info level before forwarding; after release nothing is forwarded.
        if (0 != mHandle) {
            Logger.i(TAG,"[setUrl] url = "+url);
            nativeSetOnlineBrowserUrl(mHandle, url);
        }else{
            Logger.i(TAG, "[setUrl] handle is NULL");

        }

    }

    /**
     * To release the browser
     */
    public void release(){
        if (0 != mHandle) {
            // The read lock from the constructor is released before the native object is freed,
            // and zeroing the handle afterwards makes later calls, finalize included, only log.
            DataUpdateObjectsManager.unlockForReading(this);
            nativeRelease(mHandle);
            mHandle = 0;
        }else{
            Logger.w(TAG, "[release] -> EnrouteRestrictionBrowser Native Object is NULL!");
        }
    }

    private static native long nativeCreate(long route, EventHandler innerEventHandler) ;
    private static native RestrictionItem[] nativeGetRestrictions(long instance);
    private static native RestrictionItem nativeGetRestrictionItemByIndex(long instance, int index);
    private static native int nativeGetRestrictionItemCount(long instance);
    private static native void nativeRequireTruckRegulation(long instance, boolean enable);
    private static native void nativeRequireCarRegulation(long instance, boolean enable);
    private static native void nativeRequireUnmatchedRegulationRestriction(long instance, boolean enable);
    private static native void nativeRequirePhysicalRestrictionData(long instance, boolean enable);
    private static native void nativeRequireSingleLinkRestriction(long instance, boolean enable);
    private static native void nativeRequireForbiddenPairRestriction(long instance, boolean enable);
    private static native void nativeRequireRegulationRestriction(long instance, boolean enable);
    private static native void nativeLoadMore(long instance);
    private static native void nativeSetOnlineBrowserUrl(long instance, String url);
    private static native void nativeRelease(long instance);
}
