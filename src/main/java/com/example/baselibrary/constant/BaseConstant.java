/*
 * Holds app-wide constants: server endpoint URLs, tab tags, request and result codes, content type
 * codes, and a few mutable static fields that hold selected photo paths.
 */
package com.example.baselibrary.constant;

import java.util.ArrayList;

/**
 * The final String and int fields are compile-time constants that the compiler copies into
 * callers, so changing one means rebuilding the code that uses it.
 */
public class BaseConstant {
    /**
     * Endpoints are plain concatenation of BASE_URL, PROJECT_NAME and a path, so PROJECT_NAME
     * keeps its leading slash and each path ends with a slash.
     */
    public static final String PROJECT_NAME = "/JYAppServerNew";
    public static final String BASE_URL = "http://203.0.113.1:8889";
    public static final String LOCATION_KEY = "YOUR_LOCATION_KEY";
    public static final String LOG_FILE = "crash";
    public static final String UPDATA_VERSION_URL = BASE_URL + PROJECT_NAME + "/apps/version/"; //版本更新地址
    /**
     * Built on its own HTTPS host instead of BASE_URL, so changing BASE_URL does not move this
     * endpoint.
     */
    public static final String LOGIN_SERVICE_URL = "https://app-server.example:19999" + PROJECT_NAME + "/apps/police/";//登录地址
    //存放缩略图url服务
    public static final String URL_APACHE_BASE = "http://203.0.113.1/";
    public static final String TRFFAIC_ROTEIMG = "http://203.0.113.2:11180/xiantrafficapi/";//道路实时路况接口
    public static final String TRAFFIC = BASE_URL + PROJECT_NAME + "/apps/roadtraffic/"; //实时路况缩略图
    /**
     * Same string as ADD_LINE; both resolve to the usercenter path under BASE_URL.
     */
    public static final String HOME_VOICE = BASE_URL + PROJECT_NAME + "/apps/usercenter/"; //首页语音播报
    public static final int BASE_BACK = 999;  //返回主页面
    public static final int LOADSUI = 9001; //加载动画
    public static final String TAB_TAG_HOME = "HOME";
    public static final String TAB_TAG_ME = "ME";
    public static final String TAB_TAG_TRIP = "TRIP";
    public static final String TAB_TAG_SCHOOL = "SCHOOL";
    public static final String LOGIN = BASE_URL + PROJECT_NAME + "/apps/gyuser/";  //登陆地址
    public static final String QUERY_CONTENT = BASE_URL + PROJECT_NAME + "/apps/content/";//查询社区内容
    /**
     * Static and mutable, so one list is shared by every caller in the process and keeps its
     * contents until something clears it.
     */
    public static ArrayList<String> tempPhotoPath = new ArrayList<>(); // 选中的相册图片
    public static String oncePhotoPath = ""; //选中当初图片的路径
    public static String NonMotorPhotoPath = ""; //非机动车拍照图片路径
    public static final String ZPLX_JPG = "jpg";
    public static final int IMAGE_NUM = 3;//发布稿件图片的最大数量
    //退出登录相关的结果码
    public static final int RESULT_CODE_GOSETTING = 900;//前往设置页
    public static final int RESULT_CODE_EXITLOGIN = 901;//退出登录
    /**
     * 问题调查
     */
    public static final String WENJUANDIAOCHA = BASE_URL + PROJECT_NAME + "/apps/questionanswer/";

    /**
     * 获取栏目
     */
    public static final String GET_COLUMN = BASE_URL + PROJECT_NAME + "/apps/column/";

    /**
     * 提交增加热线
     */
    public static final String ADD_LINE = BASE_URL + PROJECT_NAME + "/apps/usercenter/";


    //稿件类型
    public static final String CLASSIFY_SURVER = "0";
    public static final String CLASSIFY_NEWS = "1"; //新闻
    public static final String CLASSIFY_ACTIVITY = "2";//活动

    /**
     * Refresh and classify codes are strings, so compare them with equals; REFRESH_UP and
     * CLASSIFY_SURVER both hold "0".
     */
    public static final String REFRESH_UP = "0";//下拉刷新
    public static final String REFRESH_DOWN = "1"; //上拉加载

    public static final String DISANFANG = "user@mail.example" + "/" + "YOUR_PASSWORD";
}
