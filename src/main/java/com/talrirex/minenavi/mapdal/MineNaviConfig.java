/*
 * Compile-time flags and strings read elsewhere as MineNaviConfig.X. Because they are static final
 * constants, Java inlines them into the classes that use them, so changing one requires
 * recompiling those classes as well.
 */
package com.talrirex.minenavi.mapdal;

/**
 * app 配置宏定义<p>
 * 可以在java层通过MineNaviConfig.xxx的形式进行访问
 */
public final class MineNaviConfig {
    // ========================== Common ================================

    public static final String LIBRARY = "mapbar_navicore";

    public static final boolean DEBUG = true;
    public static final boolean RECORD_WGET = false;
    public static final boolean RECORD_GPS = false;

    /**
     * Used by Logger overloads that take no tag. When a tag filter is active, this tag must be
     * added to the filter for its messages to appear.
     */
    public static final String DEFAULT_TAG  = "[Mapbar]";
    
    public static final boolean AOCOS_ANDROID = false;

    // ========================== NetAuth ===================================

    // 是否打开网络鉴权功能
    public static final boolean NEED_AUTH = false;
    
    // 打开时仅不需要认证
    public static final boolean NO_AUTH = false;

    // 定义这个宏时使用old方案(即去掉imei、搜索sd卡及面板id获取、标记首次获取)
    public static final boolean USE_OLD_SYNCHRONIZE_POLICY = true;

    // 首次使用imei
    public static final boolean USE_IMEI_FIRSTLY = false;

    public static final boolean USE_SDCARDS_ID = false;

    public static final boolean USE_IMEI_ONLY = false;

    // 使用新的鉴权数据解密方案
    public static final boolean USE_AUTH_DECRYPT = false;
    // 使用新的4NetX方案
    public static final boolean USE_NEW_WGET_POLICY = false;

    // ========================= test ================================
    public static final boolean SELECT_HOST = true;
    
    public static final boolean STATISTIC_TIME = false;
    
    public static final String STATISTIC_TAG = "[Time]";
    
}
