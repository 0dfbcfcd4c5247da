/*
 * Addresses of web pages meant to be opened in a WebView, kept as static constants in a class that
 * cannot be instantiated. Most are built by appending a path to the private baseUrl, so changing
 * that one field moves them all. DRIVING_TEST and USERCENTER_REGISTER are baseUrl itself, with
 * nothing appended. TRAFFIC_SITUATION, TRAFFIC_BLOG and the last three constants are written out
 * in full, so a change to baseUrl does not reach them.
 */
package com.example.bjeverboxtest.constant;

/**
 * Only static final strings and a private constructor, so values are read as HtmlURL.NAME.
 */
public class HtmlURL {

    /* WebView中使用的地址 */
    private static final String baseUrl = "http://www.police-portal.example";
    /* 驾驶员考试 */
    public static final String DRIVING_TEST = baseUrl;
    /* 驾校学习花园 */
    public static final String STUDY_GARDEN = baseUrl + "/xapt/net/sgarden/";
    /* 交通态势 */
    public static final String TRAFFIC_SITUATION = "http://map.police-portal.example:11180/xianwx/";
    /* 交通信息发布*/
    public static final String TRAFFIC_RELEASE = baseUrl + "/xapt/net/traffic/init";
    /* 交通安全游戏 */
    public static final String TRAFFIC_SAFE_GAME = baseUrl + "/site/jtgzyx";
    /* 机动车挂牌 */
    public static final String NEWCAR_LISTING = baseUrl + "/xapt/net/jgpt/guapai";
    /* 交通微博 */
    public static final String TRAFFIC_BLOG = "http://m.weibo.cn/n/%E7%95%85%E9%80%9A%E8%A5%BF%E5%AE%89?c=spr_qdhz_bd_baidusmt_weibo_s&wm=5091_0010&from=ba_s0010";
    /* 违法停车地点查询 */
    public static final String ILLEGAL_ADDRESS_SEARCH = baseUrl + "/xapt/net/packingCar/init";
    /* 违法行为代码查询 */
    public static final String ILLEGAL_CODE_SEARCH = baseUrl + "/xapt/net/code/init";
    /* 微信交通快照服务 */
    public static final String WECHAT_TRAFFIC_SNAPSHOT = baseUrl + "/xapt/net/lkkz/init";
    /* 车牌丢失查询 */
    public static final String LICENSEPLATE_LOST_QUERY = baseUrl + "/xapt/net/carPai/init";
    /* 交通信息查询 */
    public static final String TRAFFIC_INFORMATION = baseUrl + "/xapt/net/jgxx/loadJgxxList?pid=92";
    /* 曝光台 */
    public static final String EXPOSURE_DESK = baseUrl + "/xapt/net/bgtQtController/init?pid=79";
    /* 服务网点 */
    public static final String SERVICE_NETWORD_QUERY = baseUrl + "/xapt/net/bswdQtController/bswd?pid=87";
    /* 公安局长信箱 */
    public static final String DIRECTOR_REPLY = baseUrl + "/xapt/net/hundredq/list_quarte";
    /* 微信登录 */
    public static final String INTERFAVE_WECHAT = baseUrl + "/xapt/net/common/obtainOauth_App/";
    /* 用户注册 */
    public static final String USERCENTER_REGISTER = baseUrl ;
    /*车驾管业务*/
    public static final String CHARIOTEST_BUSINESS = baseUrl + "/xapt/net/cjgywQtController/cjgyw";

    /**
     * Written out in full even though it starts with the same host text as baseUrl; it will not
     * follow a change to baseUrl.
     */
    public static final String CONSTRUCTION_WARNING = "http://www.police-portal.example/xapt/net/zhandao/listZhanDao";

    // 机动车信息登记预约
    public static final String MOTOR_QUERY = "http://www.police-portal.example/xapt/net/nianjian/listNianJian";

    public static final String ELECTRONIC_POLICE_ANNOUNCED = "http://www.police-portal.example/xapt/net/trafficLbs/init";

    /**
     * Private and empty, so no instance of this holder can be created.
     */
    private HtmlURL(){

    }

}
