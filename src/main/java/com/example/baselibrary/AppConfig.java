/*
 * Holds app-wide constants: a base address for an identity service, an expiry time in seconds,
 * per-app credentials, and the key names used for SharedPreferences data.
 */
package com.example.baselibrary;

/**
 * 项目总的配置文件 用于存放所有app需要的配置以及不经常变动的常量
 */
public class AppConfig {
    public static final String IDENTITY_SDK_URL = "https://iauth.wecity.qq.com/new/cgi-bin/";
    //过期的时间 单位是秒
    public static final int EXPIRED_SECONDS = 600;

    //此处修改每个app所属的app ID
    public static final String APP_ID = "YOUR_APP_ID";
    //此处修改每个app所属的秘钥
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";

    /*
    此处列出app经常使用到的SharedPreferences key常量数据
     */
    public static final String SHARE_DATE_USER = "DATA_POSITION";
    public static final String SHARE_DATE_JPUSH = "DATA_JPUSH";
}
