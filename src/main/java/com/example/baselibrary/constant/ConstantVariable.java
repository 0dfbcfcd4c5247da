/*
 * Holds string constants: a log tag, three login-type values, and keys for flags that mark
 * first-time tips.
 */
package com.example.baselibrary.constant;

public class ConstantVariable {
    public static final String LOG_BUSINESS = "BootbarBusinessFragment";
    //分为微信登录、支付宝登录、手机号登录
    public static final String LOGIN_WECHAT = "WeChat"; // 登录：微信登录
    /**
     * Login-type values are compared as exact strings, so their case must be kept as written.
     */
    public static final String LOGIN_ALIPAY = "AliPay"; // 登录：支付宝登录
    public static final String LOGIN_PHONE = "Phone"; // 登录：手机号登录
    //首次提示标记
    public static final String TIP_FLAG_MESSAGE = "firstTipmessage"; // 消息
    public static final String TIP_FLAG_SEARCH = "firstTipsearch"; // 搜索
    public static final String TIP_FLAG_TONGJI = "firstTiptongji"; // 统计
    public static final String TIP_FLAG_SCENE = "firstTipscene"; // 现场
    public static final String TIP_FLAG_ZHIQIN = "firstTipZhiqinshangbao"; // 值勤
    public static final String TIP_FLAG_SCANCAR = "firstTipscancar"; // 扫车
    /**
     * Most flag keys start with firstTip, but this one starts with first alone, so a search on the
     * firstTip prefix misses it.
     */
    public static final String TIP_FLAG_ILLEGAL = "firstillegal"; // 交通违法首页提示
    public static final String TIP_FLAG_CUI = "firstTipCui"; // 一键催办

}
