package com.talrirex.minenavi.navi;

import android.graphics.Point;
import android.text.TextUtils;

import com.talrirex.minenavi.mapdal.InitializationException;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NativeEnv;

/**
 * 四大引擎服务功能
 */
public class FourServices {
    private final static String TAG = "[FourServices]";

    /**
     * Returned by getCarBrandIndex when not initialized.
     */
    public final static int  INVALID_INDEX = -1;
    /**
     * Static, so the flag is shared even though access goes through the singleton. init and
     * cleanup enforce the main thread, while the query methods do not.
     */
    private static boolean mInited = false;
    private FourServices() {}

    /**
     * Holder idiom: the instance is created on the first getInstance() call, and class
     * initialization makes that thread-safe.
     */
    private static class SingletonHolder {
        public final static FourServices instance = new FourServices();
    }

    public static FourServices getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 查询是否已经初始化
     * @return 若四大引擎已初始化，返回 true，否则返回 false
     */
    public boolean isInited() {

        return mInited;
    }


    /**
     * 初始化
     * @throws Exception 初始化异常
     */
    public void init() throws Exception {
        // NativeEnv must be initialized first. Unlike the other checks here, this one throws
        // instead of logging.
        if (!NativeEnv.isInited()) {
            throw new InitializationException("NativeEnv is not initialized, so that FourService cann't be initialized!");
        }

        if (!mInited) {

            NativeEnv.enforceMainThread();
            // A native init failure is logged and thrown. mInited stays false, so later calls do
            // not go on to native code.
            if (nativeInit() == false) {
                Logger.e(TAG, "Error on initialzing the FourServes, the necessary files maybe missed!");
                throw new InitializationException("FourServices native initialization failed!");
            }
            mInited = true;
        } else {
            Logger.e(TAG, "Has initialized somewhere!");
        }
    }

    /**
     * 清理
     */
    public void cleanup() {

        NativeEnv.enforceMainThread();

        if (mInited) {

            // Cleared before nativeCleanup; a second cleanup() only logs.
            mInited = false;
            nativeCleanup();
        } else{
            Logger.e(TAG, "[cleanup] -> Uninitialized!");
        }
    }

    /**
     * @brief  获取车系数
     * @return 车系数量
     * @details 必须在init()后调用
     */
    public int getCarTypeNumber() {

        if (mInited) {

            int typeNumber = nativeGetCarTypeNumber();
            Logger.i(4, TAG, "[getCarTypeNumber] -> type number = " + typeNumber);
            return typeNumber;
        } else {

            Logger.e(TAG, "[getCarTypeNumber] -> Uninitialized!");
            return 0;
        }
    }

    /**
     * @brief  获取 type 车系的名称
     * @param  typeIndex 车系编号, 即编号为 typeIndex 的车系
     * @return 若存在该车系，则返回车系名称
     *         否则返回 null
     */
    public String getCarTypeByIndex(int typeIndex) {

        if (mInited) {

            // Asks native code for a single entry. An empty array or an empty name becomes null.
            String[] types = nativeGetCarTypeByIndex(typeIndex, 1);
            if (types.length != 0 && !TextUtils.isEmpty(types[0])) {
                Logger.i(4, TAG, "[getCarTypeByIndex] -> index = " + typeIndex + ", type = " + types[0]);
                return types[0];
            } else {
                return null;
            }
        } else {

            Logger.e(TAG, "[getCarTypeByIndex] -> Uninitialized!");
            return null;
        }
    }

    /**
     * @brief  从车系为 beginIndex 开始获取 number 个车系名称
     * @param  beginIndex 车系起始编号, 即编号为 beginIndex 的车系
     * @param  number 需要获取的车系数目
     * @return 包含 number 个车系名的字符串数组。
     *         若 beginIndex 的车系不存在，则返回 null
     */
    public String[] getCarTypes(int beginIndex, int number) {

        if (mInited) {

            Logger.i(4, TAG, "[getCarTypes] -> start = " + beginIndex + ", number = " + number);
            // Returns null only when not initialized. Otherwise the native array is returned
            // unchecked.
            return nativeGetCarTypeByIndex(beginIndex, number);
        } else {
            Logger.e(TAG, "[getCarTypes] -> Uninitialized!");
            return null;
        }
    }

    /**
     * @brief  通过车系名称及品牌首字母搜索满足条件的品牌
     * @param  type 车系
     * @param  alphabet 品牌首字母，用于从所有该车系品牌中筛选符合条件的品牌，可设置为 null
     *                  此时便获取所有该车系的品牌
     * @return 满足条件的品牌数目
     *         若 type 车系下没有满足条件的品牌则返回 0
     */
    public int queryCarBrands(String type, String alphabet) {

        if (mInited) {

            // alphabet may be null to take every brand of the type. getCarBrandByIndex indexes the
            // brands selected here.
            int carBrandNum = nativeQueryCarBrands(type, alphabet);
            Logger.i(4, TAG, "[queryCarBrands] -> typeName = " + type
                                         + ", initials = " + alphabet
                                         + ", brandNum = " + carBrandNum);
            return carBrandNum;
        } else {
            Logger.e(TAG, "[queryCarBrands] -> Uninitialized!");
            return 0;
        }
    }

    /**
     * @brief  获取满足条件的第 index 个品牌
     * @param  index 品牌编号
     * @return 若第 index 个品牌存在则返回品牌名
     *         否则返回 null
     */
    public String getCarBrandByIndex(int index) {

        if (mInited) {

            String carBrand = nativeGetCarBrandByIndex(index);
            // An empty name is turned into null, so callers test only for null.
            carBrand = TextUtils.isEmpty(carBrand) ? null : carBrand;
            Logger.i(4, TAG, "[queryCarBrandByIndex] -> index = " + index + ", brandName = " + carBrand);

            return carBrand;
        } else {
            Logger.e(TAG, "[getCarBrandByIndex] -> Uninitialized!");
            return null;
        }
    }

    /**
     * Values for requestSort.
     */
    public class SortRule {
        public final static int distance = 0;
        public final static int keyword = 1;
    }
    /**
     * @brief   请求设置排序规则
     * @detail  可在未搜索或已搜索成功后调用
     * @param   sortRule 请求的排序规则
     */
    public void requestSort(int sortRule) {

        if (mInited) {

            Logger.i(4, TAG, "[requestSort] -> type = " + sortRule);
            nativeRequestSort(sortRule);
        } else {
            Logger.e(TAG, "[requestSort] -> Uninitialized!");
        }
    }

    /**
     * @brief   四大引擎搜索
     * @details 必须在init()后调用，query结果为种子点
     * @param   carPos 车辆位置
     * @param   searchCityID 去哪儿城市id
     * @param   query 搜索关键字
     * @param   type 搜索类型
     * @param   brand 车品牌
     *
     */
    public void query(Point carPos, int searchCityID, String query, String type, String brand) {

        if (mInited) {

            Logger.i(4, TAG, "[query] -> carPos is " + carPos.toString() + ", cityId = " + searchCityID);
            // -1 is passed as the rule when none is given. The boolean from nativeQuery is dropped
            // here, while queryByBrand returns it.
            nativeQuery(carPos.x, carPos.y, searchCityID, query, type, brand, -1);
        } else {
            Logger.e(TAG, "[query] -> Uninitialized!");
        }
    }
    
    /**
     * 
    * @brief  四大引擎搜索
    * @details 必须在init()后调用，query结果为种子点
    * @param  carPos 车辆位置
    * @param  searchCityID 去哪儿城市id
    * @param  query 搜索关键字
    * @param  type 搜索类型
    * @param  brand 车品牌
    * 
    */
    public void query(Point carPos, int searchCityID, String query, String type, String brand, int rule) {

        if (mInited) {

            Logger.i(4, TAG, "[query] -> carPos is " + carPos.toString() + ", cityId = " + searchCityID);
            nativeQuery(carPos.x, carPos.y, searchCityID, query, type, brand, rule);
        } else {
            Logger.e(TAG, "[query] -> Uninitialized!");
        }
    }

    /**
     * @brief  获取搜索结果数目
     * @return 若成功则返回搜索结果数目, 否则返回0
     */
    public int getResultNumber() {

        if (mInited) {
            int resultNum =  nativeGetResultNumber();

            Logger.i(4, TAG, "[getResultNumber] -> num = " + resultNum);
            return resultNum;

        } else {
            Logger.e(TAG, "[getResultNumber] -> Uninitialized!");
            return 0;
        }
    }

    /**
     * @param   beginIndex搜索结果起始序号
     * @param   endIndex 搜索结果终止序号
     * @return   若查询成功，则返回 查询结果 的数组
     *         否则返回 null
     */
    public FourServicesInfo[] getResultByIndex(int beginIndex, int endIndex) {

        if (mInited) {

            Logger.i(4, TAG, "[getResultByIndex] -> beginIndex = " + beginIndex + ", endIndex = " + endIndex);

            // The range is inclusive. beginIndex 2 and endIndex 5 ask native code for 4 results
            // starting at 2, and equal indexes ask for one. Nothing checks the range against
            // getResultNumber.
            if (beginIndex > endIndex) {
                Logger.e(TAG , "[getResultByIndex] -> beginIndex > endIndex, beginIndex = " + beginIndex + ", endIndex = "+endIndex);
                return null;
            }

            if (beginIndex < 0 || endIndex < 0) {
                Logger.e(TAG , "[getResultByIndex] -> beginIndex or endIndex is negative number, beginIndex = " + beginIndex + ", endIndex = "+endIndex);
                return null;
            }

            return nativeGetResultByIndex(beginIndex, endIndex - beginIndex + 1);
        } else {
            Logger.e(TAG, "[getResultByIndex] -> Uninitialized!");
            return null;
        }
    }

    /**
     * @brief  获取从 start 开始的number个el的查询结果
     * @detail 结果按先后顺序进行了排序, 序号为 start 的查询结果第一个返回。
     *         例如: start为0，number 为 2，表示要返回序号为0和1的查询结果。
     * @param  start 从零开始计数, 即序号为 start 开始的搜索结果
     * @param  number 需要获取的el数目.
     * @return 若查询成功，则返回 number 个 查询结果 的数组
     *         否则返回 null
     */
    public FourServicesInfo[] getResults(int start, int number) {

        if (mInited) {

            Logger.i(4, TAG, "[getResults] -> start = " + start + ", number = " + number);
            // Unlike getResultByIndex, start and number are passed on unchecked.
            return nativeGetResultByIndex(start, number);
        } else {
            Logger.e(TAG, "[getResults] -> Uninitialized!");
            return null;
        }
    }

    /**
     * @brief  获取品牌对应的编号index
     * @param  brandName 品牌名
     * @return 若品牌 brandName 存在 返回编号index
     *         否则返回 INVALID_INDEX
     */
    public int getCarBrandIndex(String brandName) {

        if (mInited) {

            int index = nativeGetCarBrandIndex(brandName);
            Logger.i(4, TAG, "[getCarBrandIndex] -> brandName = " + brandName + ", index = " + index);
            return index;
        } else {
            Logger.e(TAG, "[getCarBrandIndex] -> Uninitialized!");
            return INVALID_INDEX;
        }
    }

    /**
     * @brief  获取所有品牌
     * @return 包含所有品牌名的数组
     */
    public String[] getAllBrands() {

        if (mInited) {

            String[] brands = nativeGetAllBrands();
            Logger.i(4, TAG, "[getAllBrands] -> result size = " + brands.length);
            return brands;
        } else {
            Logger.e(TAG, "[getAllBrands] -> Uninitialized!");
            // An empty array rather than null, so callers can iterate without a null check.
            return new String[]{};
        }
    }

    /**
     * @brief  四大引擎搜索
     * @details 必须在init()后调用，query结果为种子点
     * @param  carPos 车辆位置
     * @param  searchCityID 去哪儿城市id
     * @param  brand 车品牌
     *
     */
    public boolean queryByBrand(Point carPos, int searchCityID, String brand) {

        // false covers both an uninitialized module and a failed native query.
        boolean result = false;
        if (mInited) {

            result = nativeQueryByBrand(carPos.x, carPos.y, searchCityID, brand, -1);
            Logger.i(4, TAG, "[queryByBrand] -> " + result);
        } else {
            Logger.e(TAG, "[queryByBrand] -> Uninitialized!");
        }

        return result;

    }

    public boolean queryByBrand(Point carPos, int searchCityID, String brand, int rule) {

        boolean result = false;
        if (mInited) {

            result = nativeQueryByBrand(carPos.x, carPos.y, searchCityID, brand, rule);
            Logger.i(4, TAG, "[queryByBrand] -> " + result);
        } else {
            Logger.e(TAG, "[queryByBrand] -> Uninitialized!");
        }

        return result;

    }

    private static native boolean nativeInit();
    private static native void nativeCleanup();

    private static native int nativeGetCarTypeNumber();
    private static native String[] nativeGetCarTypeByIndex(int index, int num);
    private static native String[] nativeGetAllBrands();
    private static native int nativeQueryCarBrands(String type, String alphabet);
    private static native String nativeGetCarBrandByIndex(int index);
    private static native int nativeGetCarBrandIndex(String car_brand);
    private static native void nativeRequestSort(int sort_type);
    private static native boolean nativeQuery(int pos_x, int pos_y, int query_type,
                                           String brand, String type, String query_text,int search_province);


    private static native boolean nativeQueryByBrand(int pos_x, int pos_y, int query_type,
                                           String brand, int search_province);
    private static native int nativeGetResultNumber();
    private static native FourServicesInfo[]  nativeGetResultByIndex(int index, int num);
}
