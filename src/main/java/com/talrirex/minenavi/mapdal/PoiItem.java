/*
 * PoiItem keeps a Java copy of a point of interest alongside a native object reached through the
 * long handle mHandle. The constructors create that object from coordinates, adopt an existing
 * handle, or build it from JSON, and native code fills the Java fields through set(). Each setter
 * changes the Java field and the native object together, but only while the handle is nonzero.
 * release() clears the handle before freeing it, and finalize() calls release() if it has not
 * already run. Positions are stored as LatLonPoint and converted to and from integer Points
 * through Tools.
 */
package com.talrirex.minenavi.mapdal;

import android.graphics.Point;

import com.talrirex.minenavi.poiquery.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 兴趣点类
 */

public class PoiItem extends BaseItem {
    private final static String TAG = "[PoiItem]";
    /**
     * Every key given to the string and int value accessors gets this prefix before it reaches
     * native code, so "name" is stored as "android_name".
     */
    private static final String KEY_PREFIX = "android_";

    public static final int INVALID_POI_STABLE_ID = 0;

    /**
     * Zero means there is no native object; every native-backed method checks this before calling
     * native code.
     */
    protected long mHandle = 0;

    /// POI的类型ID,可能有多个
    protected int[] typeId;
    /// POI类型代码，多个代码以', '分隔
    public String typeCode = "";
    /// POI类型描述
    public String typeDes = "";
    /// poi基点名字
    public String title = "";
    /// poi基点的地址
    public String snippet = "";
    /// 电话号码
    public String tel = "";

    public String provinceName = "";

    public String district = "";

    public String cityName = "";

    public String cityCode = "";

    public String adName = "";

    public String adCode = "";
    /// poi的唯一标识ID
    public String poiId = "";
    /// 如果POI有主子POI，主子POI的基点相对于主POI基点的距离
    public int distance = 0;
    /// 方向
    public String direction = "";
    /// POI基点的位置
    public LatLonPoint location = null;
    /// POI的导航点位置
    public LatLonPoint naviLocation = null;
    //子点
    public List<SubPoiItem> subPois;

    public long getHandle() {
        return mHandle;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public String getTypeCode() {
        return typeCode;
    }
    public String getTitle() {
        return title;
    }

    public String getTel() {
        return tel;
    }

    public List<SubPoiItem> getSubPois() {
        return subPois;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getPoiId() {
        return poiId;
    }

    public LatLonPoint getLatLonPoint() {
        return location;
    }

    public LatLonPoint getNaviLocation(){
        return naviLocation;
    }

    public int getDistance() {
        return distance;
    }

    public String getDirection() {
        return direction;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdName() {
        return adName;
    }

    public String getAdCode() {
        return adCode;
    }

    /**
     * Compares only poiId, so two items with different titles or positions but the same id are
     * equal. A null argument throws, and the method is used only when the argument's static type
     * is PoiItem.
     */
    public  boolean equals(PoiItem poiItem){
        if(poiItem.poiId.equals(this.poiId)){
            return true;
        }else{
            return false;
        }

    }

    /**
     * The handle stays 0 here, so the native-backed setters only log and change nothing.
     */
    public PoiItem() {
    }

    protected PoiItem(int typeID, int brandID, String name, Point loc, Point naviLoc) {
        type = 1;
        typeId = new int[]{typeID};
        // Turns the id array into a plain list: {5} prints as "[5]", and removing the brackets
        // gives "5".
        typeCode = Arrays.toString(typeId).replace("[","").replace("]","");
        title = name;

        // The caller's Points are copied before conversion, so later changes to loc or naviLoc do
        // not affect this item.
        location = Tools.pointToLatLonPoint(new Point(loc));
        naviLocation = Tools.pointToLatLonPoint(new Point(naviLoc));
        // typeID goes into nativeCreate's nameId slot, and the type passed is 1, matching the
        // field set above.
        mHandle = nativeCreate(type, typeID, brandID, name, loc.x, loc.y, naviLoc.x, naviLoc.y);
    }

    protected PoiItem(String name, Point loc, Point naviLoc) {
        title = name;
        location = Tools.pointToLatLonPoint(new Point(loc));
        naviLocation = Tools.pointToLatLonPoint(new Point(naviLoc));
        // Creates the native object with type 0, nameId 0 and brandId -1; the Java type field and
        // typeId are not set here.
        mHandle = nativeCreate(0, 0, -1, name, loc.x, loc.y, naviLoc.x, naviLoc.y);
    }

    protected PoiItem(long handle) {
        // Adopts a handle made elsewhere, which this object then frees in release() or finalize();
        // the Java fields keep their defaults.
        mHandle = handle;
    }

    protected PoiItem(String json) {
        // Passes this object to native code along with the JSON, then sets type to 1 after the
        // handle is returned.
        mHandle = nativeAllocWithJson(this, json);
        this.type = 1;
    }

    /**
     * set是C++中回调Java方法的回调方法
     */
    protected void set( int type,
            int[] brand_ids,
            int[] name_ids,
            String name,
            String custom_name,
            String tel,
            String type_name,
            int distance,
            int loc_x,
            int loc_y,
            int navi_x,
            int navi_y,
            PoiItem[] childPois,
            String direction,
            PoiItemBorder[] borders,
            int length,
            int distance_nav_to_poi,
            int distance_ferry,
            int type_nav,
            int way_count,
            PoiItemRoadLine[] roadLines,
            long poiId,
            long poiStableId,
            String[] extSplitTypeName,
            String provinceName,
            String city,
            String district,
            String cityCode,
            String adName,
            String adCode
    ) {
        this.type       = type;
        // typeId comes from name_ids, not brand_ids.
        this.typeId      = name_ids;
        // With name_ids {3, 7}, Arrays.toString gives "[3, 7]" and removing the brackets leaves
        // "3, 7", which matches the ", " separator described for typeCode.
        this.typeCode = Arrays.toString(typeId).replace("[","").replace("]","");
        this.title      = name;
        this.snippet    = custom_name;
        this.tel        = tel;
        this.typeDes    = type_name;
        this.distance   = distance;
        this.location       = Tools.pointToLatLonPoint(new Point(loc_x, loc_y));
        this.naviLocation   = Tools.pointToLatLonPoint(new Point(navi_x, navi_y));
        // poiId is taken from poiStableId rather than the poiId argument, so a stable id of 123
        // becomes "123".
        this.poiId = poiStableId + "";
        this.provinceName = provinceName;
        this.cityName = city;
        this.district = district;
        this.cityCode = cityCode;
        this.adName = adName;
        this.adCode = adCode;
        // A fresh list replaces any earlier children on each call; childPois must be non-null or
        // the loop throws.
        subPois = new ArrayList<>();
        for(PoiItem poiItem:childPois){
            SubPoiItem subPoiItem = new SubPoiItem();
            subPoiItem.distance = poiItem.distance;
            subPoiItem.location = poiItem.location;
            subPoiItem.poiId = poiItem.poiId + "";
            subPoiItem.snippet = poiItem.snippet;
            subPoiItem.title = poiItem.title;
            subPoiItem.subTypeDes = poiItem.typeDes;
            // Removes the parent title and then every hyphen from the child title: a child
            // "Airport-T2" under parent "Airport" gets the subName "T2".
            subPoiItem.subName = subPoiItem.title.replace(this.title,"").replace("-","");
            subPois.add(subPoiItem);
        }
    }


    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Frees the native object only if release() has not already run.
        if (mHandle != 0)
            release();
    }

    protected void release() {
        // Holding the lock while the handle is cleared means that after release() any other call
        // sees 0. A later release() still calls nativeRelease, passing 0.
        synchronized (this) {
            long tmp = mHandle;
            mHandle = 0;
            nativeRelease(tmp);
        }
    }

    protected PoiFavorite toPoiFavorite() {
        // Converts location and naviLocation back to integer points, one coordinate at a time, and
        // copies the title, address, phone and type description into the favorite.
        PoiFavorite poiFavorite = new PoiFavorite(0,
                Tools.latLonPointToPoint(location).x,
                Tools.latLonPointToPoint(location).y,
                Tools.latLonPointToPoint(naviLocation).x,
                Tools.latLonPointToPoint(naviLocation).y,
                0L, 0, title, snippet, tel, null,
                typeDes);
        return poiFavorite;
    }

    protected String toJson() {
        // Returns null when there is no native object, so callers must check for null.
        if (mHandle != 0) {
            Logger.i(1, TAG, "[toJson]");
            return nativeToJson(mHandle);
        }
        Logger.i(1, TAG, "[toJson] Handle is NULL");
        return null;
    }

    protected void setName(String name) {
        // The Java field changes only when the native update also happens, which keeps the two in
        // step.
        if (mHandle != 0) {
            title = name;
            nativeSetName(mHandle, name);
        } else {
            Logger.e(TAG, "[setName] handle is NULL!");
        }
    }

    protected void setAddress(String address) {
        if (mHandle != 0) {
            snippet = address;
            nativeSetAddress(mHandle, address);
        } else {
            Logger.e(TAG, "[setAddress] handle is NULL!");
        }
    }

    protected void setEntryPoint(final Point pt) {
        if (mHandle != 0) {
            // The point is copied before conversion, and the same coordinates are passed to native
            // code.
            naviLocation = Tools.pointToLatLonPoint(new Point(pt));
            nativeSetEntryPoint(mHandle, pt.x, pt.y);
        } else {
            Logger.e(TAG, "[setEntryPoint] handle is NULL!");
        }
    }

    protected void setTypeName(String typeName) {
        if (mHandle != 0) {
            typeDes = typeName;
            nativeSetTypeName(mHandle, typeName);
        } else {
            Logger.e(TAG, "[setTypeName] handle is NULL!");
        }
    }

    protected void addTypeId(int typeID) {
        if (mHandle == 0) {
            Logger.e(TAG, "[addTypeId] handle is NULL!");
            return;
        }

        // Grows the array by copying it into one that is one slot longer, so {4} plus 9 becomes
        // {4, 9}. typeCode keeps its earlier text.
        if (null != typeId) {
            int[] newTypes = new int[typeId.length + 1];
            System.arraycopy(typeId, 0, newTypes, 0, typeId.length);
            newTypes[typeId.length] = typeID;
            typeId = newTypes;
        } else {
            typeId = new int[1];
            typeId[0] = typeID;
        }
        nativeAddTypeId(mHandle, typeID);
    }

    protected  void setStringValue(String key, String value) {
        if (mHandle != 0) {
            String newKey = KEY_PREFIX + key;
            nativeSetStringValue(mHandle, newKey, value);
        } else {
            Logger.i(TAG, "[setStringValue] Handle is NULL");
        }
    }

    protected String getStringValue(String key) {
        if (mHandle != 0) {
            String newKey = KEY_PREFIX + key;
            // Returns null when there is no handle.
            return nativeGetStringValue(mHandle, newKey);
        } else {
            Logger.i(TAG, "[getStringValue] Handle is NULL");
            return null;
        }
    }

    protected void setIntValue(String key, int value) {
        if (mHandle != 0) {
            String newKey = KEY_PREFIX + key;
            nativeSetIntValue(mHandle, newKey, value);
        } else {
            Logger.i(TAG, "[setIntValue] Handle is NULL");
        }
    }

    protected int getIntValue(String key) {
        if (mHandle != 0) {
            String newKey = KEY_PREFIX + key;
            // Without a handle this returns 0, which cannot be told apart from a stored 0.
            return nativeGetIntValue(mHandle, newKey);
        } else {
            Logger.i(TAG, "[getIntValue] Handle is NULL");
            return 0;
        }
    }

    /**
     * Matches on title and location only, ignoring poiId; this item's title and location must be
     * non-null.
     */
    protected boolean weakEquals(PoiItem other) {
        if (other == null) {
            return false;
        }

        if (! title.equals(other.title)) {
            return false;
        }

        if (! location.equals(other.location)) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        // Null typeId, location, naviLocation or subPois print as empty text.
        return "PoiItem{" +
                ", typeId=" + (typeId != null ? Arrays.toString(typeId) : "") +
                ", title='" + title + '\'' +
                ", snippet='" + snippet + '\'' +
                ", location=" + (location == null ? "" : location) +
                ", naviLocation=" + (naviLocation == null ? "" : naviLocation) +
                ", tel='" + tel + '\'' +
                ", distance=" + distance +
                ", typeDes='" + typeDes + '\'' +
                ", subPois=" + (subPois != null ? Arrays.toString(subPois.toArray()) : "") +
                ", poiId=" + poiId +
                ", provinceName=" + provinceName +
                ", cityName=" + cityName +
                '}';
    }

    // Native实现(JNI)
    private static native long nativeAllocWithJson(PoiItem that, String json);
    /**
     * Arguments are positional: the constructors pass their type id in the nameId slot.
     */
    private static native long nativeCreate(int type, int nameId, int brandId, String name, int pt_x, int pt_y, int naviPt_x, int naviPt_y);
    private static native void nativeRelease(long hdl);
    private static native void nativeAddTypeId(long hdl, int typeId);
    private static native void nativeSetTypeName(long hdl, String name);
    private static native void nativeSetName(long hdl, String name);
    private static native void nativeSetAddress(long hdl, String address);
    private static native void nativeSetEntryPoint(long hdl, int pt_x, int pt_y);
    private static native void nativeAddBrandId(long hdl, int brandId);
    private static native String nativeToJson(long hdl);
    private static native void nativeSetStringValue(long hdl, String key, String value);
    private static native String nativeGetStringValue(long hdl, String key);
    private static native void nativeSetIntValue(long hdl, String key, int value);
    private static native int nativeGetIntValue(long hdl, String key);
}
