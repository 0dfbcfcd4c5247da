/*
 * Holds the string keys used as broadcast and event action names, so that senders and receivers
 * compare the same value. Most values equal their field names; ACTION_BUSINESS_RECOUNT is the
 * exception, so receivers should match on the field's value rather than on its name.
 */
package com.example.baselibrary.util;

/**
* 广播常量字符串
*/
public class EventAction {
    //拍照
    public static String ACTION_CAMERA_OPENED = "ACTION_CAMERA_OPENED";
    public static String ACTION_CIVILIZATION_SCORE_REFRESH = "ACTION_CIVILIZATION_SCORE_REFRESH";
    public static String ACTION_PERSONAL_MESSAGE = "ACTION_PERSONAL_MESSAGE";

//    个人中心信息收起关闭按钮
    public static String ACTION_CLOSE_STEPCHANGE = "ACTION_CLOSE_STEPCHANGE";

    //    车辆信息
    public static String ACTION_MINE_CAR = "ACTION_MINE_CAR";
    //业务信息数量
    public static String ACTION_BUSINESS_RECOUNT = "BootbarBusinessFragment.refreshMsgCount";
    public static String ACTION_CLOSE_CERTIFIED = "ACTION_CLOSE_CERTIFIED";
    public static String ACTION_REAL_NAME_SUCCESS = "ACTION_REAL_NAME_SUCCESS";
    public static String ACTION_TOUCH_SSF = "ACTION_TOUCH_SSF";


    /**
     * 登陆
     */
    public static String ACTION_USER_LOGIN_SUCCESS = "ACTION_USER_LOGIN_SUCCESS";
    /**
     * 退出登陆
     */
    public static String ACTION_USER_LOGIN_OUT = "ACTION_USER_LOGIN_OUT";
    /**
     * 非机动车拍照
     */
    public static String NON_MOTOR_TAKE_PHOTO = "NON_MOTOR_TAKE_PHOTO";
  /**
     * 非机动车拍照失败
     */
    public static String NON_MOTOR_TAKE_PHOTO_FAIL="NON_MOTOR_TAKE_PHOTO_FAIL";
    /**
     * 实名成功后出行提示动画
     */
    public static String  ACTION_REAL_NAME_SUCCESS_TRIP="ACTION_REAL_NAME_SUCCESS_TRIP";


    //  个人中心意见反馈广播
    public static String ACTION_FEEDBACK = "ACTION_FEEDBACK";
    //数据定位广播
    public static String ACTION_DATA_LOCATION = "ACTION_DATA_LOCATION";

    //消息已读未读数量
    public static String ACTION_MSG_ISREADER_COUNT = "ACTION_MSG_ISREADER_COUNT";

}
