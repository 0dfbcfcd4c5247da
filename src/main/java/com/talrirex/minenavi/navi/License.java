/*
 * Exposes the navigation license checker as a single shared instance over native calls.
 * initChecker must run first. It works out a device type from the license parent string, passes it
 * to native setup, starts the native checker and sets a static flag. Every province, base-data and
 * camera query tests that flag before calling native code. cleanupChecker stops the checker and
 * clears the flag, so initChecker can run again. Device ID, model, license header and activation
 * calls go straight to native code and do not depend on the flag.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviUtil;

/**
 * 授权信息查询接口
 *
 */
public class License {

    private static final String TAG = "[License]";

    /**
     * The holder class is loaded only on the first getInstance call, and JVM class initialization
     * creates the single instance exactly once, even when several threads call at the same time.
     */
    private static class SingletonHolder {
        public static final License instance = new License();
    }

    public static License getInstance() {
        return SingletonHolder.instance;
    }

    private License() {
    }

    /**
     * exist 1, valid 2, vendorAuthorized 4, versionAuthorized 8 and districtAuthorized 16 are
     * separate bits that can be combined with OR. allDoNotUseIt 31 is all five set (1+2+4+8+16).
     * ready is -1, which is not a single bit.
     */
    public class NaviDataState {
        public static final int ready = -1;
        public static final int exist = 1;
        public static final int valid = 2;
        public static final int vendorAuthorized = 4;
        public static final int versionAuthorized = 8;
        public static final int districtAuthorized = 16;
        public static final int allDoNotUseIt = 31;
    }

    public class RightType {
        public static final int invalid = 0;
        public static final int use = 1;
        public static final int update = 2;
    }

    public class Error {
        public static final int none = 0;
        public static final int general = 100;
        public static final int baseDataVendorMismatch = 101; // 基础数据厂商错误
        public static final int baseDataExpired = 102;        // 基础数据有效期过期
        public static final int ioError = 103; // 存储设备IO错误
        public static final int deviceAuthError = 104; // 设备ID越权
        public static final int baseDataReadError = 105; // 基础数据读取错误
        public static final int comeraDataReadError = 106; // 电子眼数据读取错误
        public static final int cameraDataVendorMismathc = 107; //电子眼数据厂商错误
        public static final int cameraDataExpired = 108; // 电子眼数据有效期过期
        public static final int cameraDataAuthError = 109; // 电子眼数据越权
        public static final int baseDataAuthError = 110; // 基础数据越权
        public static final int licenseFileError = 111; // 授权文件错误
        public static final int deviceIdReadError = 112; // 获取设备ID错误
        public static final int cameraGuidMismatch = 113;    // 电子眼GUID不匹配
        public static final int appNameError = 114; // APP名称错误或不存在
        public static final int expired = 115; // license过期
    }

    public String getDeviceId() {
        String deviceId = nativeGetDeviceId();
        Logger.i(4, TAG, "[getDeviceId]" + " -> deviceId = " + deviceId);
        return deviceId;
    }

    public String getDeviceModel() {
        String deviceModel = nativeGetDeviceModel();
        Logger.i(4, TAG, "[getDeviceModel]" + " -> deviceModel = " + deviceModel);
        return deviceModel;
    }


    /**
     * Logs a deprecation note, but still forwards the code to native activation and returns its
     * result.
     */
    public boolean activateMobile(String code) {
        Logger.i(4, TAG, "[activateMobile]" + " -> deprecated");
        return nativeActivateMobile(code);
    }

    public String getLicenseHeader() {
        String headerPath = nativeGetLicenseHeader();
        Logger.i(4, TAG, "[getLicenseHeader]" + " -> header = " + headerPath);
        return headerPath;
    }

    /**
     * Only the first call after startup, or after cleanupChecker, does native setup. The flag is
     * set before the native calls, so the checker counts as initialized even if nativeCheckerInit
     * reports failure. It stays that way until cleanupChecker runs. The native init result is
     * returned unchanged.
     */
    public int initChecker(String licenseParent, String deviceModel) {
        if (!mInited) {
            mInited = true;

            int deviceType = 1;
            // The type becomes 3 only when the string splits on '-' into exactly three parts of 2,
            // 6 and 6 characters. For example, "AB-123456-CDEF12" gives 3. A null string or any
            // other shape keeps 1.
            if (licenseParent != null) {
                String[] items = licenseParent.split("-");
                if (items.length == 3) {
                    if (items[0].length() == 2 && items[1].length() == 6 && items[2].length() == 6) {
                        deviceType = 3;
                    }
                }
            }
            // Native setup with the device type and model has to happen before nativeCheckerInit
            // starts the checker.
            nativeInit(licenseParent, deviceType, deviceModel);

            int result = nativeCheckerInit();
            Logger.i(4, TAG, "[initChecker]" + " -> deviceId = " + licenseParent + ", model = " + deviceModel + ", result = " + result);
            return result;
        } else {
            Logger.e(TAG, "[initChecker]" + " -> Checker has initialized somewhere!");
            // 100 is the same value as Error.general.
            return 100;
        }
    }

    /**
     * Clearing the flag lets a later initChecker call run native setup again. Calling this without
     * initialization only logs an error.
     */
    public void cleanupChecker() {
        if (mInited) {
            Logger.i(4, TAG, "[cleanupChecker]");
            nativeCheckerCleanup();
            mInited = false;
        } else {
            Logger.e(TAG, "[cleanupCheck]" + " -> Checker uninitialized!");
        }
    }

    /**
     * Static, so the state belongs to the class. Every checker query reads it before touching
     * native code.
     */
    private static boolean mInited = false;

    public int getProvinceNumber() {
        if (mInited) {
            int number = nativeCheckerGetProvinceNumber();
            Logger.i(4, TAG, "[getProvinceNumber]" + " -> number = " + number);
            return number;
        } else {
            Logger.e(TAG, "[getProvinceNumber]" + " -> Checker uninitialized!");
            return 0;
        }
    }

    public int getProvinceAdminCode(int i) {
        if (mInited) {
            int adminCode = nativeCheckerGetProvinceAdminCode(i);
            Logger.i(4, TAG, "[getProvinceAdminCode]" + " -> adminCode = " + adminCode);
            return adminCode;
        } else {
            Logger.e(TAG, "[getProvinceAdminCode]" + " -> Checker uninitialized!");
            // Returns 0 without an initialized checker, the same value getProvinceNumber returns
            // in that case.
            return 0;
        }
    }

    public int checkBaseData() {
        if (mInited) {
            int ret = 0;
            // When MineNaviUtil reports base data state 1, the native check is skipped. The result
            // is then districtAuthorized (16) by itself, with none of the lower flags ORed in.
            if( MineNaviUtil.getBaseDataState() == 1)
                ret = NaviDataState.districtAuthorized;
            else
                ret = nativeCheckerCheckBaseData();
            Logger.i(4, TAG, "[checkBaseData]" + " -> result state = " + ret);
            return ret;
        } else {
            Logger.e(TAG, "[checkBaseData]" + " -> Checker uninitialized!");
            // Without initialization this returns 1, the value of NaviDataState.exist.
            // checkProvince and checkCamera return the same value in that case.
            return 1;
        }
    }

    public int checkProvince(int adminCode) {
        if (mInited) {
            int state = nativeCheckerCheckProvince(adminCode);
            Logger.i(4, TAG, "[checkProvince]" + " -> adminCode = " + adminCode + ", result state = " + state);
            return state;
        } else {
            Logger.e(TAG, "[checkProvince]" + " -> Checker uninitialized!");
            return 1;
        }
    }

    public int checkCamera() {
        if (mInited) {
            int state = nativeCheckerCheckCamera();
            Logger.i(4, TAG, "[checkCamera]" + " -> result state = " + state);
            return state;
        } else {
            Logger.e(TAG, "[checkCamera]" + " -> Checker uninitialized!");
            return 1;
        }
    }

    public LicenseRight getCameraRight() {
        if (mInited) {
            Logger.i(4, TAG, "[getCameraRight]");
            LicenseRight right = nativeCheckerGetCameraRight();
            return right;
        } else {
            Logger.e(TAG, "[getCameraRight]" + " -> Checker uninitialized!");
            // Callers must handle null, which is returned whenever the checker is not initialized.
            return null;
        }

    }

    private static native String nativeGetDeviceId();

    private static native String nativeGetDeviceModel();

    private static native boolean nativeActivateMobile(String code);

    private static native String nativeGetLicenseHeader();

    private static native void nativeInit(String licenseParentDir, int deviceType, String deviceModel);

    private static native int nativeCheckerInit();

    private static native void nativeCheckerCleanup();

    private static native int nativeCheckerGetProvinceNumber();

    private static native int nativeCheckerGetProvinceAdminCode(int index);

    private static native int nativeCheckerCheckBaseData();

    private static native int nativeCheckerCheckProvince(int adminCode);

    private static native int nativeCheckerCheckCamera();

    private static native LicenseRight nativeCheckerGetCameraRight();

}
