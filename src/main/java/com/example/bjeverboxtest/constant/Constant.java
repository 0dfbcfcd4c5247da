/*
 * Holds the app's fixed values and some shared mutable state, all as static members of a class
 * that cannot be instantiated. Most server endpoints are built by appending a path to BASE_URL,
 * while others are absolute strings with their own hosts and do not move when BASE_URL changes.
 * Several differently named endpoints resolve to the same string, so the name marks the use and
 * not a distinct address. The non-final lists and strings are single process-wide instances, so
 * any screen that reads or changes them sees what every other screen last wrote.
 */
package com.example.bjeverboxtest.constant;

import com.example.bjeverboxtest.bean.NonMotorCompareBean;

import java.util.ArrayList;
import java.util.List;

/**
 *  名称： Constant <br>
 *  描述： APP静态参数设置 <br>
 */
public class Constant {

    /**
     * Result codes 900 and 901 differ from each other and from BASE_BACK (999), so a receiver can
     * tell the three cases apart by code alone.
     */
    public static final int RESULT_CODE_GOSETTING = 900;
    public static final int RESULT_CODE_EXITLOGIN = 901;
    public static final int BASE_BACK = 999;
    public static final int IMAGE_NUM = 3;
    /**
     * Refresh direction is carried as the strings "0" and "1", not ints, so callers must compare
     * with equals() rather than ==.
     */
    public static final String REFRESH_UP = "0";
    public static final String REFRESH_DOWN = "1";

    public static final String ZPLX_JPG = "jpg";

    /**
     * Static and not final: every screen shares these two lists, and contents added by one stay
     * until something clears them.
     */
    public static ArrayList<String> tempImages = new ArrayList<>();
    public static ArrayList<String> tempImageScene = new ArrayList<>();

    /* 定位地址 */
    public static String mainLocationAddress = "";
    /**
     * Defaults to a comma-separated pair of zeros, so code that splits this value into two numbers
     * gets a valid pair even before any location is stored.
     */
    public static String mainLocationGPS = "0.0,0.0";
    /**
     * These lists come in save/delSave pairs, one pair for each kind of record below; all are
     * plain ArrayLists shared across the whole process.
     */
    public static List<String> savePhotoTimeList = new ArrayList<>();
    public static List<String> delSavePhotoTimeList = new ArrayList<>();

    public static List<String> saveScenePhotoTimeList = new ArrayList<>();
    public static List<String> delSaveScenePhotoTimeList = new ArrayList<>();

    public static List<String> saveIllegalReportList = new ArrayList<>();
    public static List<String> delSaveIllegalReportList = new ArrayList<>();

    public static List<String> saveVideoIllegalList = new ArrayList<>();
    public static List<String> delSaveVideoIllegalList = new ArrayList<>();

    /**
     * Shared list of the nested match-list bean type, held alongside NonMotorUUID as process-wide
     * state.
     */
    public static List<NonMotorCompareBean.DataBean.FaceMatchingListBean> nonMotorCompareList = new ArrayList<>();
    public static String NonMotorUUID = "";


    /**
     * Not final and initialised to the field's own name, so the value can be replaced at runtime;
     * the same holds for blePrintAddr.
     */
    public static String bleConnSuccessedAddr = "bleConnSuccessedAddr";

    public static String blePrintAddr = "blePrintAddr";


    public static final String XUNFEI_KEY = "appid=YOUR_XUNFEI_APPID";

    public static final String LOCATION_KEY = "YOUR_LOCATION_KEY";

    /* 更新版本 */
    public static final String UPDATA_VERSION_URL = "https://app.police-portal.example:19999/JYAppServerNew/apps/version/getLatestVersion";
    /**
     * BASE_URL has no trailing slash, so every path appended to it below begins with "/".
     * PUBLIC_BASE_URL does end in "/", so ILLEGAL_BEHIVER_URL appends "GYAppServerNew/..." with no
     * leading slash, and the joined result has exactly one slash between host and path.
     */
    public static final String BASE_URL = "https://app.police-portal.example:19999";
    /* 非现场执法部分，自平台基础地址 */
    public static final String PUBLIC_BASE_URL = "http://203.0.113.10:8889/";

    /* URL根节点，供第三方接口使用 */
    public static final String URL_APACHE_BASE = "http://app.police-portal.example/";


    /* 非现场执法禁止行为根节点*/
    public static final String ILLEGAL_BEHIVER_URL = PUBLIC_BASE_URL + "GYAppServerNew/apps/dictionaries/";
    /* 非现场执法部分，文件上传/下载 */
    public static final String FILE_URL = " http://203.0.113.10:11120/JYAppServerNew/apps/api/file/";

    //历史记录

    public static final String GETHISTORYRECORD = BASE_URL + "/JYAppServerNew/apps/emInfo/";

    /**
     * Same string as FEEDBACKACCIDENT, GETHISTORYDETAILINFOACCIDENT, UPDATEACCIDENTINFO,
     * GETACCIDENTINFO and GETDETAILACCIDENTINFO, since all append the same emAccident path to
     * BASE_URL.
     */
    public static final String GETHISTORYRECORD1 = BASE_URL + "/JYAppServerNew/apps/emAccident/";

    public static final String GETHISTORYDETAILINFO = BASE_URL + "/JYAppServerNew/apps/emInfo/";

    public static final String GETHISTORYDETAILINFOACCIDENT = BASE_URL + "/JYAppServerNew/apps/emAccident/";

    /* 主页消息 */
    public static final String HOME_MSG = BASE_URL + "/JYAppServerNew/apps/message/";
    /* user center apps */
    public static final String USERCENTER_SERVICE_URL = BASE_URL + "/JYAppServerNew/apps/countlog/";
    /* home page apps */
    public static final String SEARCH_SERVICE_URL = BASE_URL + "/JYAppServerNew/apps/queryxajj/";
    /* yisu data upload */
    public static final String SUISAVE_SERVICE_URL = BASE_URL + "/JYAppServerNew/apps/violation/";
    /* illegal parking apply */
    public static final String ILLEGAL_SERVICE_URL = BASE_URL + "/JYAppServerNew/apps/illegalparking/";
    /* accident apply */
    public static final String ACCIDENT_SERVICE_URL = BASE_URL + "/JYAppServerNew/apps/accidentinfo/";
    /* police login */
    public static final String LOGIN_SERVICE_URL = BASE_URL + "/JYAppServerNew/apps/police/";
    /* request illegal enter */
    public static final String ILLEGAL_ENTRY = BASE_URL + "/JYAppServerNew/apps/illegalEntry/";

    /**
     * Built from BASE_URL like its neighbours, so it follows any change to the base host.
     */
    public static final String VIDEO_ILLEGAL = BASE_URL + "/JYAppServerNew/apps/illegalVideoViolation/";

    //首页反馈
    public static final String FEEDBACK = BASE_URL + "/JYAppServerNew/apps/emInfo/";

    //事故反馈
    public static final String FEEDBACKACCIDENT = BASE_URL + "/JYAppServerNew/apps/emAccident/";

    // 人脸识别
    public static final String FACERECOGNITION = BASE_URL + "/JYAppServerNew/apps/faceRecognition/";

    /**
     * Absolute address on its own host, not derived from BASE_URL, so changing BASE_URL leaves it
     * unchanged.
     */
    public static final String FACE_COLLECT_SUBMIT = "http://203.0.113.20:9888/JYAppServerNew/apps/tricycleinfo/";

    /**
     * SAVEUSERINTEGRAL, GETHISTORYINTEGRAL, GETINTEGRALGROUP and FINDBYIDCARD all evaluate to the
     * same userIntegral path.
     */
    public static final String SAVEUSERINTEGRAL = BASE_URL + "/JYAppServerNew/apps/userIntegral/";

    public static final String GETHISTORYINTEGRAL = BASE_URL + "/JYAppServerNew/apps/userIntegral/";

    public static final String GETINTEGRALGROUP = BASE_URL + "/JYAppServerNew/apps/userIntegral/";

    public static final String GETILLEGADETAILS = BASE_URL + "/JYAppServerNew/apps/illegalbluetooth/";

    /**
     * CHANGEEMSTATUS, GETINFO and GETFREEPOLICE are one identical emPolice string under different
     * names.
     */
    public static final String CHANGEEMSTATUS = BASE_URL + "/JYAppServerNew/apps/emPolice/";

    public static final String EMINFOSHOW = BASE_URL + "/JYAppServerNew/apps/emInfo/";

    public static final String GETINFO = BASE_URL + "/JYAppServerNew/apps/emPolice/";

    public static final String GETEMINFOBYID = BASE_URL + "/JYAppServerNew/apps/emInfo/";

    public static final String GETFREEPOLICE = BASE_URL + "/JYAppServerNew/apps/emPolice/";

    public static final String RECEIVEEMINFO = BASE_URL + "/JYAppServerNew/apps/emInfo/";

    /**
     * SENDVERIFYCODE, UPDATEPERSONALFACE, UPDATEPERSONALPHONE and POLICE_MANAGER_URL are all the
     * same baspolice path.
     */
    public static final String SENDVERIFYCODE = BASE_URL + "/JYAppServerNew/apps/baspolice/";

    public static final String UPDATEPERSONALFACE = BASE_URL + "/JYAppServerNew/apps/baspolice/";

    public static final String UPDATEPERSONALPHONE = BASE_URL + "/JYAppServerNew/apps/baspolice/";

    public static final String VERIFYPRINTER = BASE_URL + "/JYAppServerNew/apps/printer/";

    public static final String UPDATEACCIDENTINFO = BASE_URL + "/JYAppServerNew/apps/emAccident/";

    public static final String TRANSFERACCIDENT = BASE_URL + "/JYAppServerNew/apps/emInfo/";

    public static final String TRANSFERPOLICE = BASE_URL + "/JYAppServerNew/apps/emInfo/";

    public static final String GETACCIDENTINFO = BASE_URL + "/JYAppServerNew/apps/emAccident/";

    public static final String GETDETAILACCIDENTINFO = BASE_URL + "/JYAppServerNew/apps/emAccident/";

    public static final String GETCOMMANDCENTERINFO = BASE_URL + "/JYAppServerNew/apps/emInfo/";

    public static final String GETWQZLIST = BASE_URL + "/JYAppServerNew/apps/illegalbluetooth/";

    public static final String GETZFWSLIST = BASE_URL + "/JYAppServerNew/apps/illegalbluetooth/";

    public static final String FINDBYIDCARD = BASE_URL + "/JYAppServerNew/apps/userIntegral/";

    public static final String UPLOADPHOTOORVIDEO = BASE_URL + "/JYAppServerNew/apps/emInfo/";

    public static final String GYUSERLOGIN = BASE_URL + "/JYAppServerNew/apps/alipayCertification/";

    public static final String INDEX_SEARCH = BASE_URL + "/JYAppServerNew/apps/integratedQuery/";

    public static final String INDEX_SEARCH_FACE = BASE_URL + "/JYAppServerNew/apps/queryDriver/";

    /* 信息采集请求地址 */
    public static final String NON_MOTOR_GATHER = "http://203.0.113.20:8181/JYAppServerNew/apps/infoCollection/";

    /**
     * Same path as NON_MOTOR_GATHER; only the host part differs, and neither one depends on
     * BASE_URL.
     */
    public static final String NON_MOTOR_GATHER_XZ = "http://203.0.113.20:9888/JYAppServerNew/apps/infoCollection/";
    /* trip incident muster car */
    public static final String TRIP_INCIDENT_CAR = BASE_URL
            + "/JYAppServerNew/apps/eventManagement/";

    public static final String ZHI_QIN_REPORT = BASE_URL + "/JYAppServerNew/apps/positionreport/";

    //非现场执法示图

    public static final String EXAMINE_PHOTO_ATWILL = BASE_URL
            + "/JYAppServerNew/apps/illegalShoot/";

    /**
     * REQUEST_REGISTER_USER, REQUEST_REGISTER_CHECK and LOGIN_SERVICE_URL all resolve to the same
     * police path.
     */
    public static final String REQUEST_REGISTER_USER = BASE_URL + "/JYAppServerNew/apps/police/";

    public static final String REQUEST_REGISTER_CHECK = BASE_URL + "/JYAppServerNew/apps/police/";

    // 查找警员位置请求网址
    public static final String REQUEST_PERSONAL_POSTION = BASE_URL
            + "/JYAppServerNew/apps/zbPolice/";

    //拖车详情
    public static final String AKEYTOWALL_URL = BASE_URL
            + "/JYAppServerNew/apps/wdata/";

    //获取拖车坐标列表
    public static final String AKEYTOWALLLIST_URL = BASE_URL
            + "/JYAppServerNew/apps/reportblockMessage/";

    //查询车辆信息地址
    public static final String CAR_NO_URL = BASE_URL
            + "/JYAppServerNew/apps/highlightveh/";

    //查询车辆信息地址
    public static final String SEARCH_CAR_INFO = BASE_URL
            + "/JYAppServerNew/apps/vehinfor/";

    // 拖车请求网址
    public static final String TCC_LIST_URL = BASE_URL
            + "/JYAppServerNew/apps/lawcarparking/";

    // 首页轮播图地址
    public static final String START_SHOW = BASE_URL + "/JYAppServerNew/apps/sysico/";
    //拖车点列表接口
    public static final String LONMAP = BASE_URL + "/JYAppServerNew/apps/wdata/";
    //上传步数
    public static final String UPLOAD_STEPNUM = BASE_URL + "/JYAppServerNew/apps/walkamount/";

    /**
     * Like the other BASE_URL entries, it ends with "/" so a method segment can be appended
     * directly.
     */
    public static final String FAULTUPLOAD_URL = BASE_URL + "/JYAppServerNew/apps/equipmenttrouble/";

    public static final String POLICE_MANAGER_URL = BASE_URL + "/JYAppServerNew/apps/baspolice/";

    public static final String PERSONAL_ZFTJ = BASE_URL + "/JYAppServerNew/apps/personalcount/";

    // 蓝牙处罚图片存储
    public static final String PHOTO_SAVE_LOG = BASE_URL + "/JYAppServerNew/apps/illegalparking/";

    //请求蓝牙处罚记录 URL
    public static final String ILLEGAL_BLE = BASE_URL + "/JYAppServerNew/apps/illegalbluetooth/";

    /**
     * Last of the BASE_URL-derived endpoints in this block.
     */
    public static final String PERSON_CAR_VIDEO = BASE_URL + "/JYAppServerNew/apps/vehicleVideo/";



    /* 底部标签 */
    public static final String TAB_TAG_HOME = "HOME";
    /**
     * Tab tags are distinct upper-case strings; code that looks a tab up by tag must use these
     * exact values.
     */
    public static final String TAB_TAG_NEWS = "NEWS";
    public static final String TAB_TAG_FIND = "FIND";
    public static final String TAB_TAG_ME = "ME";


    /* 微信登录认证请求网址 */
    public static final String LOGIN_WECHAT_REQUEST = "http://192.168.1.100:8191/JYAppServerNew/apps/appwechat/";

    //挪车任务

    public static final String MOVE_CAR_TASK = BASE_URL + "/JYAppServerNew/apps/norwegianCar/";

    //查询交管动态接口
    public static final String QUERY_CONTENT = BASE_URL + "/JYAppServerNew/apps/content/";

    /* WEB SOCKET URL */
    private static final String WEBSOCKET_HOST = "ws://203.0.113.30:9999";
    /**
     * The host stays private so only the composed address is exposed; the trailing "?" lets query
     * parameters be appended directly.
     */
    public static final String WEBSOCKET_URL = WEBSOCKET_HOST + "/JYAppServerNew/apps/webSocket?";

    /**
     * Base for the four EVENT constants below. Unlike the directory-style paths above,
     * EVENT_PHONE_CALL and the two trackInfo/helpScene entries end at a full operation name.
     */
    public static final String EVENT_URL = " http://203.0.113.10:11120";

    public static final String EVENT = EVENT_URL + "/JYAppServerNew/apps/api/emInfo/";

    public static final String EVENT_PHONE_CALL = EVENT_URL + "/JYAppServerNew/apps/api/commandCenter/getCommandCenterInfo";

    // 联网通开始出警
    public static final String EVENT_POLICE_TRACKINFO = EVENT_URL + "/JYAppServerNew/apps/api/trackInfo/saveAndSendTrackInfo";
    // 联网通到达现场
    public static final String EVENT_POLICE_HTLPSCENCE = EVENT_URL + "/JYAppServerNew/apps/api/emInfo/helpScene";

    /**
     * The private constructor blocks instantiation, so this class only serves as a holder of
     * static members.
     */
    private Constant() {}

}
