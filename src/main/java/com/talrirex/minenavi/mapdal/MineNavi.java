/*
 * Static pass-through to the native core for the core version, data change version, metadata of a
 * navigation data archive, and the language setting. Java keeps no state. The two version getters
 * log at info level under Package.Mapdal, which only appears if that bit is added to Logger's
 * package mask.
 */
package com.talrirex.minenavi.mapdal;

public final class MineNavi {
    
    /**
     * Values for setLanguage and the values getLanguage is expected to return.
     */
    public static class LanguageType {
        public static final int chs = 0;
        public static final int enu = 1;
    }
    private static final String TAG = "[MineNavi]";
    
    public static String getVersion() {
        String ver = nativeGetVersion();
        Logger.i(Logger.Package.Mapdal, TAG, "[getVersion] -> navicore version is " + ver);
        return ver;
    }
    
    public static int getLastDataChangeVersion() {
        int ver = nativeGetLastDataChangeVersion();
        Logger.i(Logger.Package.Mapdal, TAG, "[getLastDataChangeVersion] -> data version is " + ver);
        return ver;
    }
    
    /**
     * 描述: 获取导航数据信息
     * @param expandFilePath 导航数据压缩文件路径
     *  
     * @return 
     *      NaviDataMetadata：扩展文件中的数据信息
     **/    
    public static NaviDataMetadata getNaviDataMetadata(String expandFilePath) {
        // The path is passed to native code as is, with no null or existence check.
        return nativeGetNaviDataMetadata(expandFilePath);
    }
    
    public static void setLanguage(int language) {
        nativeSetLanguage(language);
    }
    
    public static int getLanguage() {
        return nativeGetLanguage();
    }
    
    private static native String nativeGetVersion();
    private static native int nativeGetLastDataChangeVersion();
    private static native NaviDataMetadata nativeGetNaviDataMetadata(String expandFilePath);
    private static native void nativeSetLanguage(int language);
    private static native int nativeGetLanguage();
}
