/*
 * Declares the server endpoints as interface methods, each annotated with HttpRequest, which gives
 * a base URL, the ordered argument keys, a result class, a refreshMethod name and sometimes
 * openLoading. Every method returns void, so nothing comes back from the call itself; the response
 * type and the refreshMethod are stated only in the annotation. The first parameter is an Object
 * (a Context in one case), and each later String parameter lines up by position with an entry in
 * arguments. Keys and refreshMethod names are plain strings, so the compiler checks neither their
 * spelling nor that the key count equals the parameter count. Many methods share a name and differ
 * only in how many Strings they take, so changing a parameter count can collide with a sibling
 * overload.
 */
package com.example.bjeverboxtest.http;

import android.content.Context;

import com.example.baselibrary.bean.ClassifyBean;
import com.example.baselibrary.bean.CodeBean;
import com.example.baselibrary.bean.HomeMsgCountBean;
import com.example.baselibrary.bean.InfoBean;
import com.example.baselibrary.bean.OrderInfoBean;
import com.example.baselibrary.bean.SaveTokenBean;
import com.example.baselibrary.bean.SchoolNew;
import com.example.baselibrary.bean.SignBean;
import com.example.baselibrary.bean.StartShowBean;
import com.example.baselibrary.bean.TripInfoBean;
import com.example.baselibrary.bean.VersionInfoBean;
import com.example.baselibrary.http.HttpRequest;
import com.example.bjeverboxtest.activity.EventReceiving.bean.AccidentDetailsBean;
import com.example.bjeverboxtest.activity.EventReceiving.bean.AccidentListBean;
import com.example.bjeverboxtest.activity.EventReceiving.bean.ArriveBean;
import com.example.bjeverboxtest.activity.EventReceiving.bean.EventReceivingDetailsBean;
import com.example.bjeverboxtest.activity.EventReceiving.bean.EventReceivingJiejinBean;
import com.example.bjeverboxtest.activity.EventReceiving.bean.EventReceivingListBean;
import com.example.bjeverboxtest.activity.EventReceiving.bean.EventReceivingListCommandCentreBean;
import com.example.bjeverboxtest.activity.EventReceiving.bean.GetInfoBean;
import com.example.bjeverboxtest.activity.EventReceiving.bean.HistoricalRecordsAccidentListBean;
import com.example.bjeverboxtest.activity.EventReceiving.bean.HistoricalRecordsDetailsBean;
import com.example.bjeverboxtest.activity.EventReceiving.bean.HistoricalRecordsListBean;
import com.example.bjeverboxtest.activity.EventReceiving.bean.ListBean;
import com.example.bjeverboxtest.bean.AccidentInfoBean;
import com.example.bjeverboxtest.bean.AccidentInfoDelBean;
import com.example.bjeverboxtest.bean.AccidentStatusBean;
import com.example.bjeverboxtest.bean.CarInfoBean;
import com.example.bjeverboxtest.bean.CarNoBean;
import com.example.bjeverboxtest.bean.CarNumberScanCountBean;
import com.example.bjeverboxtest.bean.ConfigDataBean;
import com.example.bjeverboxtest.bean.CountBean;
import com.example.bjeverboxtest.bean.DutyBean;
import com.example.bjeverboxtest.bean.EventChangeBean;
import com.example.bjeverboxtest.bean.EventDetailsBean;
import com.example.bjeverboxtest.bean.EventListBean;
import com.example.bjeverboxtest.bean.ExamineRefuseReasonResponse;
import com.example.bjeverboxtest.bean.FaceCompareBean;
import com.example.bjeverboxtest.bean.HistoricalIntegralBean;
import com.example.bjeverboxtest.bean.HomeMsgBean;
import com.example.bjeverboxtest.bean.IllegaBillDetials;
import com.example.bjeverboxtest.bean.IllegaBillEntity;
import com.example.bjeverboxtest.bean.IllegalBehiverResponse;
import com.example.bjeverboxtest.bean.IllegalInfoBean;
import com.example.bjeverboxtest.bean.IllegalSceneListBean;
import com.example.bjeverboxtest.bean.IllegalSceneSaveBean;
import com.example.bjeverboxtest.bean.IllegalTypeBean;
import com.example.bjeverboxtest.bean.InfoBeanData;
import com.example.bjeverboxtest.bean.LoginBean;
import com.example.bjeverboxtest.bean.MessageBean;
import com.example.bjeverboxtest.bean.MoveCarHistoryBean;
import com.example.bjeverboxtest.bean.MoveCarHistoryDetailBean;
import com.example.bjeverboxtest.bean.MoveCarListBean;
import com.example.bjeverboxtest.bean.NonMotorCompareBean;
import com.example.bjeverboxtest.bean.NonMotorResultBean;
import com.example.bjeverboxtest.bean.NonMotorWarningBean;
import com.example.bjeverboxtest.bean.Onworkingpol;
import com.example.bjeverboxtest.bean.PermissBean;
import com.example.bjeverboxtest.bean.PersonCarVideoBean;
import com.example.bjeverboxtest.bean.PersonStepRankBean;
import com.example.bjeverboxtest.bean.PhotoAtWillBeanResponse;
import com.example.bjeverboxtest.bean.PhotoAtWillDetailBeanResponse;
import com.example.bjeverboxtest.bean.PhotoAtWillLockBeanResponse;
import com.example.bjeverboxtest.bean.PhotoRecordBeanResponse;
import com.example.bjeverboxtest.bean.PointsQueryBean;
import com.example.bjeverboxtest.bean.PointsQueryTypeBean;
import com.example.bjeverboxtest.bean.PoliceInfoResponseBean;
import com.example.bjeverboxtest.bean.PoliceListResponseBean;
import com.example.bjeverboxtest.bean.SearchBean;
import com.example.bjeverboxtest.bean.SearchCarInfoBean;
import com.example.bjeverboxtest.bean.SearchFjdcDetailBean;
import com.example.bjeverboxtest.bean.SearchJsrCompareBean;
import com.example.bjeverboxtest.bean.SearchJsrDetailBean;
import com.example.bjeverboxtest.bean.SearchLscpDetailBean;
import com.example.bjeverboxtest.bean.SearchjdcDetailBean;
import com.example.bjeverboxtest.bean.SurveilListBean;
import com.example.bjeverboxtest.bean.TasksBean;
import com.example.bjeverboxtest.bean.TccBean;
import com.example.bjeverboxtest.bean.TongjiBean;
import com.example.bjeverboxtest.bean.TripIncidentCountBean;
import com.example.bjeverboxtest.bean.TripIncidentDetailBean;
import com.example.bjeverboxtest.bean.TripIncidentReadBean;
import com.example.bjeverboxtest.bean.UploadResult;
import com.example.bjeverboxtest.bean.UrgeMoveAbleBean;
import com.example.bjeverboxtest.bean.UserCenterBean;
import com.example.bjeverboxtest.bean.VerifyEntity;
import com.example.bjeverboxtest.bean.VideoIlleaglResponseBean;
import com.example.bjeverboxtest.bean.VideoIllegalLockResponseBean;
import com.example.bjeverboxtest.bean.VideoInfoBean;
import com.example.bjeverboxtest.bean.VideoInfoResponse;
import com.example.bjeverboxtest.bean.WorkStatisticsBean;
import com.example.bjeverboxtest.bean.ZFTJCountBean;
import com.example.bjeverboxtest.bean.addbean;

import org.json.JSONObject;

/**
 * describe: 接口
 */
public interface IHttpService {


    //获取最新版本号
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/version/getLatestVersion",
            arguments = {},
            resultClass = VersionInfoBean.class,
            refreshMethod = "refreshIsUpdata",
            openLoading = false)
    void getLatestVersion(Object object);


    //登录
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/police/",
            arguments = {"JYBH", "JYMM", "RegistrationId", "SSMM", "UUID", "SJXH", "XTBB", "APPVersion"},
            refreshMethod = "refreshPoliceLogin",
            resultClass = LoginBean.class
    )
    void policeLoginNew(Object object, String JYBH, String JYMM, String RegistrationId, String SSMM, String UUID, String SJXH, String XTBB, String APPVersion);


    /**
     * Sends USERID rather than the JYBH key that most police-path entries use, together with SSMM,
     * which is also one of the login keys; the result class is InfoBean.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/police/",
            arguments = {"USERID", "SSMM"},
            refreshMethod = "refreshEditGestureCipher",
            resultClass = InfoBean.class)
    void editGestureCipher(Object object, String USERID, String SSMM);


    //获取验证码
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/police/",
            arguments = {"PHONE", "JYBH"},
            refreshMethod = "requestCode",
            resultClass = CodeBean.class
    )
    void getVerifyCode(Object object, String PHONE, String JYBH);


    //获取移动排班
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/zbPolice/",
            arguments = {"JYBH", "GZRQ", "FLAG"},
            refreshMethod = "requestSuccess",
            resultClass = DutyBean.class)
    void getPolzbDetails(Object object, String JYBH, String GZRQ, String FLAG);


    /**
     * Takes the same DutyBean result class and the same zbPolice path as getPolzbDetails but names
     * requestDutysSuccess, so a receiver can tell the two replies apart by refreshMethod name
     * alone.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/zbPolice/",
            arguments = {"JYBH"},
            refreshMethod = "requestDutysSuccess",
            resultClass = DutyBean.class)
    void listPoliceZb(Object object, String JYBH);


    //获取民警信息
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/baspolice/",
            arguments = {"JYBH", "RYBH"},
            refreshMethod = "getInfoSuccess",
            resultClass = PoliceInfoResponseBean.class)
    void getPoliceInformation(Object object, String JYBH, String RYBH);


    /**
     * Repeats the JYBH and RYBH pair from getPoliceInformation and adds XHGROUP as a third key;
     * the result class is MessageBean, not the PoliceInfoResponseBean that the read uses.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/baspolice/",
            arguments = {"JYBH", "RYBH", "XHGROUP"},
            refreshMethod = "updateSuccess",
            resultClass = MessageBean.class)
    void updatePoliceInformation(Object object, String JYBH, String RYBH, String XHGROUP);


    /**
     * Sends JYLX alongside JYBH on the baspolice path; the result class is PoliceListResponseBean,
     * and the refreshMethod name getPoliceData differs from the method name.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/baspolice/",
            arguments = {"JYBH", "JYLX"},
            refreshMethod = "getPoliceData",
            resultClass = PoliceListResponseBean.class)
    void listAllZdPolice(Object object, String JYBH, String JYLX);

    //民警消息列表
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/message/",
            arguments = {"police_id", "page"},
            refreshMethod = "refreshMessageList",
            resultClass = HomeMsgBean.class)
    void messageList(Object object, String police_id, String page);


    /**
     * The single string for arguments is Java's one-element array shorthand, the same as
     * {"police_id"}; openLoading is set to false here, while messageList on the same path leaves
     * it unset.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/message/",
            openLoading = false,
            arguments = "police_id",
            refreshMethod = "refreshNoReadCount",
            resultClass = HomeMsgCountBean.class)
    void noReadCount(Object object, String police_id);


    //消息已读
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/message/",
            openLoading = false,
            arguments = "message_id",
            refreshMethod = "refreshSetIsRead",
            resultClass = InfoBean.class)
    void setIsRead(Object object, String message_id);


    //是否有未读事件
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/eventManagement/",
            arguments = {"JYBH"},
            refreshMethod = "refreshNoReadSize",
            resultClass = TripIncidentCountBean.class)
    void noReadSize(Object object, String JYBH);


    //未读消息详情
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/eventManagement/",
            arguments = {"JYBH"},
            refreshMethod = "refreshReadList",
            resultClass = TripIncidentReadBean.class)
    void noReadList(Object object, String JYBH);


    /**
     * One of two eventDetail overloads; this one takes one String, and the other takes two (emId,
     * JYBH) on another host. Both name refreshEventDetail, but their result classes differ:
     * TripIncidentDetailBean here, EventDetailsBean there.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/eventManagement/",
            arguments = {"em_id"},
            refreshMethod = "refreshEventDetail",
            resultClass = TripIncidentDetailBean.class)
    void eventDetail(Object object, String em_id);


    //反馈事件信息-已读未读
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/eventManagement/",
            arguments = {"policeId", "em_id", "sjbh", "str"},
            refreshMethod = "refreshSetIsRead",
            resultClass = InfoBean.class)
    void setIsRead(Object object, String policeId, String em_id, String sjbh, String str);


    //消息已读未读
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/eventManagement/",
            arguments = {"policeId"},
            refreshMethod = "refreshReadList",
            resultClass = TripIncidentReadBean.class)
    void readList(Object object, String policeId);


    /**
     * Takes no keys and sets openLoading to false; the result class is StartShowBean, under the
     * refreshMethod name startShowRespone, spelled exactly as the receiving method must be.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/sysico/",
            arguments = {},
            openLoading = false,
            refreshMethod = "startShowRespone",
            resultClass = StartShowBean.class)
    void startshow(Object object);


    /**
     * Sends only JYBH to the police path used by login and expects a CodeBean, the same result
     * class used by getVerifyCode and the registration calls on that path.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/police/",
            arguments = {"JYBH"},
            refreshMethod = "loginOutSuccess",
            resultClass = CodeBean.class)
    void logout(Object object, String JYBH);


    /**
     * Points at a different host and scheme from the police-path entries and sends UNIONID with
     * DEVICE_ID; the result is read as CodeBean under appwcSuccess.
     */
    @HttpRequest(
            baseURL = "http://192.168.1.100:8191/JYAppServerNew/apps/appwechat/",
            arguments = {"UNIONID", "DEVICE_ID"},
            refreshMethod = "appwcSuccess",
            resultClass = CodeBean.class)
    void appwc(Object object, String UNIONID, String DEVICE_ID);

    /**
     * Takes no keys and expects MessageBean under refreshData; getIsUseNew on the same path also
     * names refreshData but expects UrgeMoveAbleBean, so the two replies share a refreshMethod
     * name.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/norwegianCar/",
            arguments = {},
            refreshMethod = "refreshData",
            resultClass = MessageBean.class)
    void getIsUse(Object object);

    /**
     * The Java parameter is named gps, but the annotation key is "GPS"; the arguments entry, not
     * the parameter name, is the key the annotation records, and openLoading is false.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/zbPolice/",
            arguments = {"JYBH", "GPS"},
            refreshMethod = "updGPSSuccess",
            openLoading = false,
            resultClass = CodeBean.class)
    void updGPS(Object object, String JYBH, String gps);


    //上传头像
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/baspolice/",
            arguments = {"JYBH", "TXSTR"},
            refreshMethod = "updatePersonalFaceSuccess",
            resultClass = MessageBean.class)
    void updatePersonalFace(Object object, String JYBH, String TXSTR);


    //辅警添加
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/baspolice/",
            arguments = {"JYBH", "RYLX", "RYXM", "RYBH", "RYSFZ", "RYSJHM", "MJBH", "JYJS1"},
            refreshMethod = "createSuccess",
            resultClass = MessageBean.class)
    void createUser(Object object, String JYBH, String RYLX, String RYXM, String RYBH, String RYSFZ, String RYSJHM, String MJBH, String JYJS1);


    //汇总
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/countlog/",
            arguments = {"JYBH"},
            refreshMethod = "requestSuccess",
            resultClass = CountBean.class)
    void getCount(Object object, String JYBH);


    /**
     * Takes no keys and expects a TccBean under requestTccList from the lawcarparking path.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/lawcarparking/",
            arguments = {},
            refreshMethod = "requestTccList",
            resultClass = TccBean.class)
    void listParking(Object object);


    /**
     * One list overload with one String; the other list, on the illegalEntry path, takes JYBH and
     * status, so the two are told apart only by parameter count.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/illegalparking/",
            arguments = {"JYBH"},
            refreshMethod = "getIllegal",
            resultClass = IllegalInfoBean.class)
    void list(Object object, String JYBH);


    /**
     * Names requestSuccess, which other entries also name with different result classes, such as
     * DutyBean, CountBean, SearchBean and InfoBean; here the class is UserCenterBean.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/illegalparking/",
            arguments = {"JYBH"},
            refreshMethod = "requestSuccess",
            resultClass = UserCenterBean.class)
    void getCountIllage(Object object, String JYBH);


    /**
     * The 17-String saveAndReport overload; the 14-String one on the same path starts with HPHM
     * and puts JYBH sixth, so a caller moving between overloads must reorder its values to keep
     * positions matched.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/illegalparking/",
            arguments = {"JYBH", "HPZL", "RoadMessage", "CustomRoad", "ZPLX", "HPHM", "WFDD", "CSYS", "GPS", "ZQMJ", "WFSJ1", "WFSJ2", "WFSJ3", "XZQH", "ZPSTR", "timeStr", "WFXW"},
            refreshMethod = "reportSuccess",
            resultClass = InfoBean.class)
    void saveAndReport(Object object, String JYBH, String HPZL, String RoadMessage, String CustomRoad, String ZPLX, String HPHM, String WFDD, String CSYS, String GPS, String ZQMJ, String WFSJ1, String WFSJ2, String WFSJ3, String XZQH, String ZPSTR, String timeStr, String WFXW);


    /**
     * Uses the same three keys, dataids, sbr and flag, as reportIllEntryAll on the illegalEntry
     * path, but this one goes to illegalparking and names requestSuccess.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/illegalparking/",
            arguments = {"dataids", "sbr", "flag"},
            refreshMethod = "requestSuccess",
            resultClass = InfoBean.class)
    void reportAll(Object object, String dataids, String sbr, String flag);


    /**
     * Sends JYBH with SBLX, PSSJZ and SCSJZ and sets openLoading to false; the result class is
     * InfoBean under refreshSaveReportLog.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/illegalparking/",
            openLoading = false,
            arguments = {"JYBH", "SBLX", "PSSJZ", "SCSJZ"},
            refreshMethod = "refreshSaveReportLog",
            resultClass = InfoBean.class)
    void saveReportLog(Object object, String JYBH, String SBLX, String PSSJZ, String SCSJZ);


    /**
     * The task key is written lowercase, "taskid", while sendIllegalParkingUrgingMsg on this path
     * writes "TASKID"; each key is a literal string and is kept exactly as written. openLoading is
     * false.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/norwegianCar/",
            openLoading = false,
            arguments = {"JYBH", "taskid", "HPHM"},
            refreshMethod = "refreshSendUrgingMessage",
            resultClass = InfoBean.class)
    void sendUrgingMessage(Object object, String JYBH, String taskid, String HPHM);


    /**
     * The parameter is named hphm, but the key recorded is "HPHM"; openLoading is false, and the
     * result class is CarNumberScanCountBean.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/norwegianCar/",
            arguments = {"HPHM"},
            openLoading = false,
            refreshMethod = "getScanCount",
            resultClass = CarNumberScanCountBean.class)
    void countHphmScanNumber(Object object, String hphm);


    /**
     * Takes no keys, like getIsUse on the same path; both name refreshData but declare different
     * result classes, UrgeMoveAbleBean here and MessageBean there.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/norwegianCar/",
            arguments = {},
            refreshMethod = "refreshData",
            resultClass = UrgeMoveAbleBean.class)
    void getIsUseNew(Object object);


    /**
     * Carries ten keys, including both SCANHPHM and HPHM, in the same order as the ten String
     * parameters; the result class is InfoBeanData, not the InfoBean used by its neighbours.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/norwegianCar/",
            arguments = {"TASKID", "JYBH", "SCANHPHM", "HPHM", "HPZL", "CNDZ", "CNSJ", "ZPSTR", "GPS", "ZYCW"},
            openLoading = false,
            refreshMethod = "sendSuccess",
            resultClass = InfoBeanData.class)
    void sendIllegalParkingUrgingMsg(Object object, String TASKID, String JYBH, String SCANHPHM, String HPHM, String HPZL, String CNDZ, String CNSJ, String ZPSTR, String GPS, String ZYCW);

    /**
     * Paged by a page key passed as a String; the same JYBH and page pair also drives
     * historicalTaskList, which names a different refreshMethod and result class.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/norwegianCar/",
            arguments = {"JYBH", "page"},
            refreshMethod = "refreshTaskList",
            resultClass = MoveCarListBean.class)
    void taskList(Object object, String JYBH, String page);


    /**
     * Adds taskid between JYBH and page; the result class is MoveCarHistoryDetailBean.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/norwegianCar/",
            arguments = {"JYBH", "taskid", "page"},
            refreshMethod = "refreshHistoricalTaskDetails",
            resultClass = MoveCarHistoryDetailBean.class)
    void historicalTaskDetails(Object object, String JYBH, String taskid, String page);


    /**
     * Has the same keys as taskList, JYBH then page, but expects MoveCarHistoryBean under
     * refreshHistoricalTaskList.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/norwegianCar/",
            arguments = {"JYBH", "page"},
            refreshMethod = "refreshHistoricalTaskList",
            resultClass = MoveCarHistoryBean.class)
    void historicalTaskList(Object object, String JYBH, String page);


    /**
     * Sends only taskid, the key that modifyActivity also uses to pick an activity; the reply is
     * read as InfoBean.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/norwegianCar/",
            arguments = {"taskid"},
            refreshMethod = "refreshDeleteActivity",
            resultClass = InfoBean.class)
    void deleteActivity(Object object, String taskid);


    /**
     * Seven Strings: JYBH followed by six activity fields. modifyActivity sends the same six
     * fields in the same order but puts taskid first instead of JYBH.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/norwegianCar/",
            arguments = {"JYBH", "starttime", "endtime", "activitysite", "activityname", "shiftplace", "contactnumber"},
            refreshMethod = "refreshCreateActivity",
            resultClass = InfoBean.class)
    void createActivity(Object object, String JYBH, String starttime, String endtime, String activitysite, String activityname, String shiftplace, String contactnumber);


    /**
     * Also has seven Strings, like createActivity; because the method names differ there is no
     * overload clash, and only the first key changes, from JYBH to taskid.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/norwegianCar/",
            arguments = {"taskid", "starttime", "endtime", "activitysite", "activityname", "shiftplace", "contactnumber"},
            refreshMethod = "refreshModifyActivity",
            resultClass = InfoBean.class)
    void modifyActivity(Object object, String taskid, String starttime, String endtime, String activitysite, String activityname, String shiftplace, String contactnumber);


    /**
     * Pages content by CLASSIFY and page; the result class is SchoolNew from the base library.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/content/",
            arguments = {"CLASSIFY", "page"},
            refreshMethod = "refreshQueryContent",
            resultClass = SchoolNew.class)
    void queryContent(Object object, String CLASSIFY, String page);


    /**
     * Sends RELEASETIME, UPORDOWN and TYPE; the result class is ClassifyBean under
     * queryContentRespone.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/content/",
            arguments = {"RELEASETIME", "UPORDOWN", "TYPE"},
            refreshMethod = "queryContentRespone",
            resultClass = ClassifyBean.class)
    void queryQuestion(Object object, String RELEASETIME, String UPORDOWN, String TYPE);


    /**
     * Sends only ID, uppercase, to the content path; the reply is InfoBean under
     * requestReadsSizeMosify.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/content/",
            arguments = {"ID"},
            refreshMethod = "requestReadsSizeMosify",
            resultClass = InfoBean.class)
    void readsSizeMosify(Object object, String ID);


    /**
     * Sets openLoading to true explicitly and sends one LONLAT string; the result class is
     * TripInfoBean from the base library.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/wdata/",
            arguments = {"LONLAT"},
            openLoading = true,
            refreshMethod = "refreshData",
            resultClass = TripInfoBean.class)
    void lonMap(Object object, String LONLAT);


    /**
     * Puts CXTJ first and JYBH second, the reverse of the integratedQuery entries, which start
     * with JYBH; CXLB is the third key.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/queryxajj/",
            arguments = {"CXTJ", "JYBH", "CXLB"},
            refreshMethod = "requestSuccess",
            resultClass = SearchBean.class)
    void queryVehicleOrDlicence(Object object, String CXTJ, String JYBH, String CXLB);


    /**
     * The first of four integratedQuery entries that share the keys JYBH then CXTJ; each names its
     * own refreshMethod and result class, here SearchJsrDetailBean.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/integratedQuery/",
            arguments = {"JYBH", "CXTJ"},
            refreshMethod = "refreshQueryDriver",
            resultClass = SearchJsrDetailBean.class)
    void queryDriver(Object object, String JYBH, String CXTJ);


    /**
     * Has the same JYBH and CXTJ keys as queryDriver; the result class is SearchLscpDetailBean
     * under refreshQueryTempVeh.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/integratedQuery/",
            arguments = {"JYBH", "CXTJ"},
            refreshMethod = "refreshQueryTempVeh",
            resultClass = SearchLscpDetailBean.class)
    void queryTempVeh(Object object, String JYBH, String CXTJ);


    /**
     * Has the same two keys again; the result class is SearchFjdcDetailBean under refreshDataFjdc.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/integratedQuery/",
            arguments = {"JYBH", "CXTJ"},
            refreshMethod = "refreshDataFjdc",
            resultClass = SearchFjdcDetailBean.class)
    void queryNonMotorVeh(Object object, String JYBH, String CXTJ);


    /**
     * Has the same two keys again; the result class is SearchjdcDetailBean under refreshDataJdc,
     * so the four entries differ only in refreshMethod and result class.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/integratedQuery/",
            arguments = {"JYBH", "CXTJ"},
            refreshMethod = "refreshDataJdc",
            resultClass = SearchjdcDetailBean.class)
    void queryVehicle(Object object, String JYBH, String CXTJ);


    /**
     * Sends a lowercase hphm key with openLoading false; the result class is SearchCarInfoBean.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/vehinfor/",
            openLoading = false,
            arguments = {"hphm"},
            refreshMethod = "refreshVehInfor",
            resultClass = SearchCarInfoBean.class)
    void vehInfor(Object object, String hphm);


    /**
     * Sends JYBH with ZPSTR to the queryDriver path; the reply is SearchJsrCompareBean under
     * refreshQueryDriverFace.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/queryDriver/",
            arguments = {"JYBH", "ZPSTR"},
            refreshMethod = "refreshQueryDriverFace",
            resultClass = SearchJsrCompareBean.class)
    void queryDriverFace(Object object, String JYBH, String ZPSTR);


    /**
     * Takes no keys and sets openLoading to false; the result class is InfoBean under
     * refreshGetAuthorizationStatus.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/queryDriver/",
            openLoading = false,
            arguments = {},
            refreshMethod = "refreshGetAuthorizationStatus",
            resultClass = InfoBean.class)
    void getAuthorizationStatus(Object object);


    /**
     * Uses the one-element shorthand for arguments, the same as {"JYBH"}; the result class is
     * MessageBean under obtainLeadFlagSuccess.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/baspolice/",
            arguments = "JYBH",
            refreshMethod = "obtainLeadFlagSuccess",
            resultClass = MessageBean.class)
    void getLeadFlag(Object object, String JYBH);


    /**
     * Sends policeId, camel-cased, to the emInfo path, where the police identity key is policeId
     * rather than JYBH; the result class is EventReceivingListBean.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/emInfo/",
            arguments = "policeId",
            refreshMethod = "emInfoShowSuccess",
            resultClass = EventReceivingListBean.class)
    void emInfoShow(Object object, String policeId);


    /**
     * Sends a single id; the result class is EventReceivingDetailsBean under getEmInfoByIdSuccess.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/emInfo/",
            arguments = "id",
            refreshMethod = "getEmInfoByIdSuccess",
            resultClass = EventReceivingDetailsBean.class)
    void getEmInfoById(Object object, String id);


    /**
     * The four-String getHistoryRecord; the five-String overload adds a trailing test key and goes
     * to emAccident with a different result class, so the caller's argument count alone picks the
     * endpoint.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/emInfo/",
            arguments = {"policeId", "cszt", "fkkssj", "fkjssj"},
            refreshMethod = "getHistoryRecordSuccess",
            resultClass = HistoricalRecordsListBean.class)
    void getHistoryRecord(Object object, String policeId, String cszt, String fkkssj, String fkjssj);


    /**
     * Has the same first four keys as the emInfo overload plus test, which makes its parameter
     * count five; the reply is HistoricalRecordsAccidentListBean under getHistoryRecordSuccess1.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/emAccident/",
            arguments = {"policeId", "cszt", "fkkssj", "fkjssj", "test"},
            refreshMethod = "getHistoryRecordSuccess1",
            resultClass = HistoricalRecordsAccidentListBean.class)
    void getHistoryRecord(Object object, String policeId, String cszt, String fkkssj, String fkjssj, String test);


    /**
     * Takes no keys; the result class is EventReceivingListCommandCentreBean.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/emInfo/",
            arguments = {},
            refreshMethod = "getCommandCenterInfoSuccess",
            resultClass = EventReceivingListCommandCentreBean.class)
    void getCommandCenterInfo(Object object);


    /**
     * The four-String changeEmStatus starts with id; the seven-String overload starts with
     * policeId and adds sgsj, xgsj and dthm, and they name changeEmStatusFalseSuccess and
     * changeEmStatusTrueSuccess respectively.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/emPolice/",
            arguments = {"id", "zqzt", "lat", "lng"},
            refreshMethod = "changeEmStatusFalseSuccess",
            resultClass = MessageBean.class)
    void changeEmStatus(Object object, String id, String zqzt, String lat, String lng);


    /**
     * Seven Strings; since this overload and the four-String one share the name, the count of
     * values passed decides both the keys sent and which refreshMethod is named.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/emPolice/",
            arguments = {"policeId", "zqzt", "lat", "lng", "sgsj", "xgsj", "dthm"},
            refreshMethod = "changeEmStatusTrueSuccess",
            resultClass = MessageBean.class)
    void changeEmStatus(Object object, String policeId, String zqzt, String lat, String lng, String sgsj, String xgsj, String dthm);


    /**
     * Sends policeId to emAccident; the result class is AccidentListBean.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/emAccident/",
            arguments = {"policeId"},
            refreshMethod = "getAccidentInfoSuccess",
            resultClass = AccidentListBean.class)
    void getAccidentInfo(Object object, String policeId);


    /**
     * Sends id and type; the reply is AccidentDetailsBean. getHistoryDetailInfo on this path uses
     * the same two keys for HistoricalRecordsDetailsBean.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/emAccident/",
            arguments = {"id", "type"},
            refreshMethod = "getDetailAccidentInfoSuccess",
            resultClass = AccidentDetailsBean.class)
    void getDetailAccidentInfo(Object object, String id, String type);


    /**
     * One of four updateAccidentInfo overloads, with 6, 7, 8 and 9 Strings. Each adds one of
     * test1, test2 or test3 to the same six base keys, and each names its own refreshMethod
     * (suffixes 2, 3, 4 and 1 in that order).
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/emAccident/",
            arguments = {"id", "sgzt", "emPoliceId", "lat", "lng", "type"},
            refreshMethod = "updateAccidentInfoSuccess2",
            resultClass = MessageBean.class)
    void updateAccidentInfo(Object object, String id, String sgzt, String emPoliceId, String lat, String lng, String type);


    /**
     * Seven Strings; the only overload of the four that expects ArriveBean, while the others
     * expect MessageBean.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/emAccident/",
            arguments = {"id", "sgzt", "emPoliceId", "lat", "lng", "type", "test1"},
            refreshMethod = "updateAccidentInfoSuccess3",
            resultClass = ArriveBean.class)
    void updateAccidentInfo(Object object, String id, String sgzt, String emPoliceId, String lat, String lng, String type, String test1);


    /**
     * Eight Strings, adding test2 after test1; the reply is MessageBean under
     * updateAccidentInfoSuccess4.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/emAccident/",
            arguments = {"id", "sgzt", "emPoliceId", "lat", "lng", "type", "test1", "test2"},
            refreshMethod = "updateAccidentInfoSuccess4",
            resultClass = MessageBean.class)
    void updateAccidentInfo(Object object, String id, String sgzt, String emPoliceId, String lat, String lng, String type, String test1, String test2);


    /**
     * Nine Strings, adding test3; adding a tenth String to any sibling would clash with nothing,
     * but removing one from this overload would clash with the eight-String form.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/emAccident/",
            arguments = {"id", "sgzt", "emPoliceId", "lat", "lng", "type", "test1", "test2", "test3"},
            refreshMethod = "updateAccidentInfoSuccess1",
            resultClass = MessageBean.class)
    void updateAccidentInfo(Object object, String id, String sgzt, String emPoliceId, String lat, String lng, String type, String test1, String test2, String test3);


    /**
     * The 12-String feedBack on emInfo sends sjzt; the 13-String overload on emAccident sends sgzt
     * in that slot and adds type before test. Both name feedBackSuccess with MessageBean.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/emInfo/",
            arguments = {"policeId", "id", "lat", "lng", "sjzt", "event_result", "sjay", "emPoliceId", "clids", "hphms", "cyyss", "test"},
            refreshMethod = "feedBackSuccess",
            resultClass = MessageBean.class)
    void feedBack(Object object, String policeId, String id, String lat, String lng, String sjzt, String event_result, String sjay, String emPoliceId, String clids, String hphms, String cyyss, String test);


    /**
     * Sends id, clrpid, clrxm, lat, lng, then policeId last, unlike most emInfo entries, which
     * lead with policeId or id.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/emInfo/",
            arguments = {"id", "clrpid", "clrxm", "lat", "lng", "policeId"},
            refreshMethod = "transferPoliceSuccess",
            resultClass = MessageBean.class)
    void transferPolice(Object object, String id, String clrpid, String clrxm, String lat, String lng, String policeId);


    /**
     * Nine Strings: policeId, id and position, then imgs, voices, descri and the two vtime keys;
     * the reply is MessageBean.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/emInfo/",
            arguments = {"policeId", "id", "lat", "lng", "imgs", "voices", "descri", "vtime1", "vtime2"},
            refreshMethod = "transferAccidentSuccess",
            resultClass = MessageBean.class)
    void transferAccident(Object object, String policeId, String id, String lat, String lng, String imgs, String voices, String descri, String vtime1, String vtime2);


    /**
     * Uses em_id with an underscore, not the id or emId keys used elsewhere, followed by policeId
     * and imgs.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/emInfo/",
            arguments = {"em_id", "policeId", "imgs"},
            refreshMethod = "uploadPhotoOrVideoSuccess",
            resultClass = MessageBean.class)
    void uploadPhotoOrVideo(Object object, String em_id, String policeId, String imgs);


    /**
     * One of three receiveEmInfo overloads, with 6, 7 and 8 Strings, that differ by the trailing
     * test and test1 keys. This one expects ArriveBean under receiveEmInfoSuccess3.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/emInfo/",
            arguments = {"id", "policeId", "emPoliceId", "sjzt", "lat", "lng"},
            refreshMethod = "receiveEmInfoSuccess3",
            resultClass = ArriveBean.class)
    void receiveEmInfo(Object object, String id, String policeId, String emPoliceId, String sjzt, String lat, String lng);


    /**
     * Seven Strings, adding test; the reply is EventReceivingJiejinBean under
     * receiveEmInfoSuccess2.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/emInfo/",
            arguments = {"id", "policeId", "emPoliceId", "sjzt", "lat", "lng", "test"},
            refreshMethod = "receiveEmInfoSuccess2",
            resultClass = EventReceivingJiejinBean.class)
    void receiveEmInfo(Object object, String id, String policeId, String emPoliceId, String sjzt, String lat, String lng, String test);


    /**
     * Eight Strings, adding test and test1; the reply is MessageBean under receiveEmInfoSuccess1.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/emInfo/",
            arguments = {"id", "policeId", "emPoliceId", "sjzt", "lat", "lng", "test", "test1"},
            refreshMethod = "receiveEmInfoSuccess1",
            resultClass = MessageBean.class)
    void receiveEmInfo(Object object, String id, String policeId, String emPoliceId, String sjzt, String lat, String lng, String test, String test1);


    /**
     * The one-String getHistoryDetailInfo goes to emInfo, and the two-String one (id, type) goes
     * to emAccident. Both expect HistoricalRecordsDetailsBean under different refreshMethod names.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/emInfo/",
            arguments = {"id"},
            refreshMethod = "getHistoryDetailInfoSuccess",
            resultClass = HistoricalRecordsDetailsBean.class)
    void getHistoryDetailInfo(Object object, String id);


    /**
     * Same result class as the emInfo overload; only the added type key and the path differ.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/emAccident/",
            arguments = {"id", "type"},
            refreshMethod = "getHistoryDetailInfoAccidentSuccess",
            resultClass = HistoricalRecordsDetailsBean.class)
    void getHistoryDetailInfo(Object object, String id, String type);


    /**
     * Names getInfoSuccess, which getPoliceInformation also names with PoliceInfoResponseBean;
     * here the result class is GetInfoBean.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/emPolice/",
            arguments = {"policeId"},
            refreshMethod = "getInfoSuccess",
            resultClass = GetInfoBean.class)
    void getInfo(Object object, String policeId);

    /**
     * Sends policeId; the reply is ListBean under getFreePoliceSuccess.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/emPolice/",
            arguments = {"policeId"},
            refreshMethod = "getFreePoliceSuccess",
            resultClass = ListBean.class)
    void getFreePolice(Object object, String policeId);

    /**
     * Takes no keys; the reply is CarNoBean under requestSuccess.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/highlightveh/",
            arguments = {},
            refreshMethod = "requestSuccess",
            resultClass = CarNoBean.class)
    void listhighlightveh(Object object);

    /**
     * The parameter is called name, but the key recorded is "ID"; the reply is CarInfoBean, also
     * under requestSuccess.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/highlightveh/",
            arguments = {"ID"},
            refreshMethod = "requestSuccess",
            resultClass = CarInfoBean.class)
    void findreason(Object object, String name);


    /**
     * Goes to a separate host's api/emInfo path with JYBH; the reply is EventListBean, the same
     * class that processingRecordsEmInfo and eventList expect.
     */
    @HttpRequest(
            baseURL = " http://203.0.113.10:11120/JYAppServerNew/apps/api/emInfo/",
            arguments = {"JYBH"},
            refreshMethod = "refreshProcessingEmInfo",
            resultClass = EventListBean.class)
    void processingEmInfo(Object object, String JYBH);


    /**
     * Has the same key and result class as processingEmInfo, but the refreshMethod name is
     * refreshProcessingRecordsEmInfo.
     */
    @HttpRequest(
            baseURL = " http://203.0.113.10:11120/JYAppServerNew/apps/api/emInfo/",
            arguments = {"JYBH"},
            refreshMethod = "refreshProcessingRecordsEmInfo",
            resultClass = EventListBean.class)
    void processingRecordsEmInfo(Object object, String JYBH);


    /**
     * Sends JYBH to accidentinfo; the reply is TasksBean under requestSuccess.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/accidentinfo/",
            arguments = {"JYBH"},
            refreshMethod = "requestSuccess",
            resultClass = TasksBean.class)
    void tasks(Object object, String JYBH);


    /**
     * Sends DJBH; the reply is AccidentInfoDelBean. details sends the same DJBH key but expects
     * AccidentInfoBean.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/accidentinfo/",
            arguments = {"DJBH"},
            refreshMethod = "requestAccidentDetails",
            resultClass = AccidentInfoDelBean.class)
    void vehdetails(Object object, String DJBH);


    /**
     * Has the same DJBH key as vehdetails; the result class AccidentInfoBean and the refreshMethod
     * requestAccidentInfo set it apart.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/accidentinfo/",
            arguments = {"DJBH"},
            refreshMethod = "requestAccidentInfo",
            resultClass = AccidentInfoBean.class)
    void details(Object object, String DJBH);


    /**
     * The refreshMethod name is the same as the method name; it sends JYBH then DJBH and expects
     * InfoBean.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/accidentinfo/",
            arguments = {"JYBH", "DJBH"},
            refreshMethod = "tasksAssignOnMobile",
            resultClass = InfoBean.class)
    void tasksAssignOnMobile(Object object, String JYBH, String DJBH);


    /**
     * Has the same JYBH and DJBH keys as tasksAssignOnMobile, but expects MessageBean under
     * rejectTaskSuccess.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/accidentinfo/",
            arguments = {"JYBH", "DJBH"},
            refreshMethod = "rejectTaskSuccess",
            resultClass = MessageBean.class)
    void rejectTask(Object object, String JYBH, String DJBH);


    /**
     * Eight Strings starting with DJBH, ending with PHOTO; the reply is InfoBean under
     * requestAccidentUpload.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/accidentinfo/",
            arguments = {"DJBH", "ISREPORT", "SGFL", "NOTE", "SGDZ", "JD", "WD", "PHOTO"},
            refreshMethod = "requestAccidentUpload",
            resultClass = InfoBean.class)
    void report(Object object, String DJBH, String ISREPORT, String SGFL, String NOTE, String SGDZ, String JD, String WD, String PHOTO);


    /**
     * Sends DJBH, STATUS and PHOTO; the reply is AccidentStatusBean under statusUpdate.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/accidentinfo/",
            arguments = {"DJBH", "STATUS", "PHOTO"},
            refreshMethod = "statusUpdate",
            resultClass = AccidentStatusBean.class)
    void editStatus(Object object, String DJBH, String STATUS, String PHOTO);


    /**
     * One of five save overloads, with 7, 8, 9, 12 and 20 Strings, each going to a different path.
     * This 12-String one goes to illegalparking, so the count of values passed alone chooses the
     * endpoint.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/illegalparking/",
            arguments = {"HPHM", "CSYS", "HPZL", "HPYS", "WFDD", "ZPSTR", "JYBH", "ZPLX", "ZQMJ", "GPS", "RoadMessage", "CustomRoad"},
            refreshMethod = "requestSuccess",
            resultClass = InfoBean.class)
    void save(Object object, String HPHM, String CSYS, String HPZL, String HPYS, String WFDD, String ZPSTR, String JYBH, String ZPLX, String ZQMJ, String GPS, String RoadMessage, String CustomRoad);


    /**
     * Shares the DutyBean result class with the other zbPolice reads but sets openLoading to false
     * and names getDutySuccess.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/zbPolice/",
            arguments = {"JYBH"},
            openLoading = false,
            refreshMethod = "getDutySuccess",
            resultClass = DutyBean.class)
    void policeZBInfo(Object object, String JYBH);


    /**
     * Sends JYBH to walkamount; the reply is PersonStepRankBean under refreshRank.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/walkamount/",
            arguments = {"JYBH"},
            refreshMethod = "refreshRank",
            resultClass = PersonStepRankBean.class)
    void getWalkAmountAndRank(Object object, String JYBH);


    /**
     * Sends JYBH to the police path with openLoading false; uploadGPSLC on the same path adds a
     * GPSLC key.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/police/",
            arguments = {"JYBH"},
            refreshMethod = "requestWalkSuccess",
            openLoading = false,
            resultClass = CodeBean.class)
    void policeGPSLC(Object object, String JYBH);


    /**
     * The parameter is named step, but the key recorded is "BS"; the reply is InfoBean under
     * refreshStepNum.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/walkamount/",
            arguments = {"JYBH", "BS"},
            refreshMethod = "refreshStepNum",
            resultClass = InfoBean.class)
    void saveOrUpdate(Object object, String JYBH, String step);

    /**
     * The refreshMethod has the same name as the method; the result class is Onworkingpol.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/police/",
            arguments = {"JYBH"},
            refreshMethod = "onworkingpollist",
            resultClass = Onworkingpol.class)
    void onworkingpollist(Object object, String JYBH);


    /**
     * Sends JYBH and UUID; the reply is PermissBean under CheckSuccess.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/police/",
            arguments = {"JYBH", "UUID"},
            refreshMethod = "CheckSuccess",
            resultClass = PermissBean.class)
    void permissCheckNew(Object object, String JYBH,String UUID);

    //零星停车
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/personalcount/",
            arguments = {"JYBH", "lastStart", "lastEnd"},
            refreshMethod = "getIllegalStatisticsSuccess",
            resultClass = WorkStatisticsBean.class)
    void getIllegalStatistics(Object object, String JYBH, String lastStart, String lastEnd);

    //情报采集
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/personalcount/",
            arguments = {"JYBH", "startTime", "endTime"},
            refreshMethod = "getInfoCollectionStatistics",
            resultClass = WorkStatisticsBean.class)
    void getInfoCollectionStatistics(Object object, String JYBH, String startTime, String endTime);

    /**
     * Sends the date range as startTime and endTime, like getInfoCollectionStatistics, while
     * getIllegalStatistics uses lastStart and lastEnd for the same WorkStatisticsBean result.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/personalcount/",
            arguments = {"JYBH", "startTime", "endTime"},
            refreshMethod = "getBlueIllegalStatistics",
            resultClass = WorkStatisticsBean.class)
    void getBlueIllegalStatistics(Object object, String JYBH, String startTime, String endTime);

    //某一天的警务信息
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/personalcount/",
            arguments = {"JYBH", "date"},
            refreshMethod = "refreshData",
            resultClass = ZFTJCountBean.class)
    void getDayCount(Object object, String JYBH, String date);

    //组织统计
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/personalcount/",
            arguments = {"JYBH", "lastStart", "lastEnd"},
            refreshMethod = "refreshData",
            resultClass = TongjiBean.class)
    void getGroupList(Object object, String JYBH, String lastStart, String lastEnd);

    /**
     * Has the same three keys as getGroupList but expects WorkStatisticsBean, not TongjiBean, and
     * names getGroupListNewSuccess.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/personalcount/",
            arguments = {"JYBH", "lastStart", "lastEnd"},
            refreshMethod = "getGroupListNewSuccess",
            resultClass = WorkStatisticsBean.class)
    void getGroupListNew(Object object, String JYBH, String lastStart, String lastEnd);

    //管辖任务提醒统计
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/personalcount/",
            arguments = {"JYBH", "startTime", "endTime"},
            refreshMethod = "refreshData",
            resultClass = WorkStatisticsBean.class)
    void getReminderStatistics(Object object, String JYBH, String startTime, String endTime);

    //事故处置
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/emAccident/",
            arguments = {"policeId", "id", "lat", "lng", "sgzt", "event_result", "sjay", "emPoliceId", "clids", "hphms", "cyyss", "type", "test"},
            refreshMethod = "feedBackSuccess",
            resultClass = MessageBean.class)
    void feedBack(Object object, String policeId, String id, String lat, String lng, String sgzt, String event_result, String sjay, String emPoliceId, String clids, String hphms, String cyyss, String type, String test);


    /**
     * The ten-String infoEntry; the 17-String overload keeps these ten keys in the same order and
     * appends seven more. Both name refreshInfoEntry with NonMotorResultBean.
     */
    @HttpRequest(
            baseURL = "http://203.0.113.20:8181/JYAppServerNew/apps/infoCollection/",
            arguments = {"policeNo", "facePic", "vehiclePic", "name", "credNum", "illegalAct", "illegalTime", "illegalAddress", "gpsLocation", "uuid"},
            refreshMethod = "refreshInfoEntry",
            resultClass = NonMotorResultBean.class)
    void infoEntry(Object object, String policeNo, String facePic, String vehiclePic, String name, String credNum, String illegalAct, String illegalTime, String illegalAddress, String gpsLocation, String uuid);

    /**
     * Seventeen Strings, with sfkdwm through fklx after uuid; because both overloads share a
     * result class and refreshMethod, their replies cannot be told apart by those two values.
     */
    @HttpRequest(
            baseURL = "http://203.0.113.20:8181/JYAppServerNew/apps/infoCollection/",
            arguments = {"policeNo", "facePic", "vehiclePic", "name", "credNum", "illegalAct", "illegalTime", "illegalAddress", "gpsLocation", "uuid", "sfkdwm", "kdwmmc", "kdwmcode", "sfkc", "kctcc", "cfjg", "fklx"},
            refreshMethod = "refreshInfoEntry",
            resultClass = NonMotorResultBean.class)
    void infoEntry(Object object, String policeNo, String facePic, String vehiclePic, String name, String credNum, String illegalAct, String illegalTime, String illegalAddress, String gpsLocation, String uuid, String sfkdwm, String kdwmmc, String kdwmcode, String sfkc, String kctcc, String cfjg, String fklx);

    /**
     * Sends credNum and uuid, both also keys of infoEntry; the reply is NonMotorResultBean again,
     * under refreshInfoQuery.
     */
    @HttpRequest(
            baseURL = "http://203.0.113.20:8181/JYAppServerNew/apps/infoCollection/",
            arguments = {"credNum", "uuid"},
            refreshMethod = "refreshInfoQuery",
            resultClass = NonMotorResultBean.class)
    void infoQuery(Object object, String credNum, String uuid);

    /**
     * Uses the same infoCollection path name as infoEntry but on a different port; police_id is
     * written in snake case, and the result class is NonMotorWarningBean.
     */
    @HttpRequest(
            baseURL = "http://203.0.113.20:9888/JYAppServerNew/apps/infoCollection/",
            arguments = "police_id",
            refreshMethod = "refreshListFaceContrastRecord",
            resultClass = NonMotorWarningBean.class)
    void listFaceContrastRecord(Object object, String police_id);

    /**
     * Sends facePic, requestId, JYBH and address with openLoading false; the reply is
     * NonMotorCompareBean.
     */
    @HttpRequest(
            baseURL = "http://203.0.113.20:8181/JYAppServerNew/apps/infoCollection/",
            openLoading = false,
            arguments = {"facePic", "requestId", "JYBH", "address"},
            refreshMethod = "refreshFaceMatching",
            resultClass = NonMotorCompareBean.class)
    void faceMatching(Object object, String facePic, String requestId, String JYBH, String address);


    /**
     * The eight-String save overload, on the tricycleinfo path; the reply is FaceCompareBean under
     * refreshSaveFaceCollect.
     */
    @HttpRequest(
            baseURL = "http://203.0.113.20:9888/JYAppServerNew/apps/tricycleinfo/",
            arguments = {"JYBH", "DZ", "GPS", "CJSJ", "ZPSTR", "BCJ_XM", "BCJ_SFZH", "XW"},
            refreshMethod = "refreshSaveFaceCollect",
            resultClass = FaceCompareBean.class)
    void save(Object object, String JYBH, String DZ, String GPS, String CJSJ, String ZPSTR, String BCJ_XM, String BCJ_SFZH, String XW);

    /**
     * Takes no keys and sets openLoading to false; the result class is SignBean from the base
     * library.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/faceRecognition/",
            openLoading = false,
            arguments = {},
            refreshMethod = "refreshSign",
            resultClass = SignBean.class)
    void getSignature(Object object);

    /**
     * Six Strings, from token to UUID; certificationCode and UUID are also keys of certification,
     * and the reply is SaveTokenBean.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/faceRecognition/",
            arguments = {"token", "JYBH", "certifStartTime", "certifEndTime", "certificationCode", "UUID"},
            refreshMethod = "refreshToken",
            resultClass = SaveTokenBean.class)
    void saveToken(Object object, String token, String JYBH, String certifStartTime, String certifEndTime, String certificationCode, String UUID);

    /**
     * Sends JYBH, authCode, certificationCode and UUID; the reply is CodeBean under
     * postRealNameSuccess.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/alipayCertification/",
            arguments = {"JYBH", "authCode", "certificationCode", "UUID"},
            refreshMethod = "postRealNameSuccess",
            resultClass = CodeBean.class)
    void certification(Object object, String JYBH, String authCode, String certificationCode, String UUID);

    /**
     * Takes no keys on the same certification path; the result class is OrderInfoBean.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/alipayCertification/",
            arguments = {},
            refreshMethod = "getOrderInfoSuccess",
            resultClass = OrderInfoBean.class)
    void getOrderInfo(Object object);

    /**
     * The only method whose first parameter is a Context rather than an Object; it sends macdz and
     * expects VerifyEntity.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/printer/",
            arguments = {"macdz"},
            refreshMethod = "verifyprinterSuccess",
            resultClass = VerifyEntity.class)
    void verifyprinter(Context context, String macdz);

    /**
     * Uses the one-element shorthand for JYBH on the api/emInfo path; the reply is EventListBean
     * under refreshEventList.
     */
    @HttpRequest(
            baseURL = " http://203.0.113.10:11120/JYAppServerNew/apps/api/emInfo/",
            arguments = "JYBH",
            refreshMethod = "refreshEventList",
            resultClass = EventListBean.class)
    void eventList(Object object, String JYBH);


    /**
     * The two-String eventDetail, with the keys emId then JYBH; the one-String overload sends
     * em_id to eventManagement instead.
     */
    @HttpRequest(
            baseURL = " http://203.0.113.10:11120/JYAppServerNew/apps/api/emInfo/",
            arguments = {"emId", "JYBH"},
            refreshMethod = "refreshEventDetail",
            resultClass = EventDetailsBean.class)
    void eventDetail(Object object, String emId, String JYBH);


    /**
     * Lists lng before lat, while the emInfo and emAccident entries list lat before lng; values
     * are matched by position, so callers must pass longitude first here.
     */
    @HttpRequest(
            baseURL = " http://203.0.113.10:11120/JYAppServerNew/apps/api/emInfo/",
            arguments = {"JYBH", "id", "lng", "lat"},
            refreshMethod = "refreshArriveScene",
            resultClass = EventDetailsBean.class)
    void arriveScene(Object object, String JYBH, String id, String lng, String lat);


    /**
     * The only entry whose result class is org.json's JSONObject rather than a bean; it sends
     * JYBH, name, id, lng, lat.
     */
    @HttpRequest(
            baseURL = " http://203.0.113.10:11120/JYAppServerNew/apps/api/emInfo/",
            arguments = {"JYBH", "name", "id", "lng", "lat"},
            refreshMethod = "refreshHelpScene",
            resultClass = JSONObject.class)
    void helpScene(Object object, String JYBH, String name, String id, String lng, String lat);


    /**
     * Eight Strings ending in lng, lat, with openLoading false; the refreshMethod shares the
     * method's name and the reply is InfoBean.
     */
    @HttpRequest(
            baseURL = " http://203.0.113.10:11120/JYAppServerNew/apps/api/emInfo/",
            arguments = {"JYBH", "id", "eventResult", "eventDes", "imageIds", "status", "lng", "lat"},
            openLoading = false,
            refreshMethod = "saveResult",
            resultClass = InfoBean.class)
    void saveResult(Object object, String JYBH, String id, String eventResult, String eventDes, String imageIds, String status, String lng, String lat);


    /**
     * Goes to the api/file path with fileStr, JYBH, id and fileType; the reply is UploadResult,
     * and deleteFile on the same path takes only id.
     */
    @HttpRequest(
            baseURL = " http://203.0.113.10:11120/JYAppServerNew/apps/api/file/",
            openLoading = false,
            arguments = {"fileStr", "JYBH", "id", "fileType"},
            refreshMethod = "uploadComplete",
            resultClass = UploadResult.class)
    void fileUpload(Object object, String fileStr, String JYBH, String id, String fileType);


    /**
     * Sends JYBH, id, lng and lat, the same keys and order as arriveScene; the refreshMethod name
     * is processingComplete, without the trailing d.
     */
    @HttpRequest(
            baseURL = " http://203.0.113.10:11120/JYAppServerNew/apps/api/emInfo/",
            openLoading = false,
            arguments = {"JYBH", "id", "lng", "lat"},
            refreshMethod = "processingComplete",
            resultClass = InfoBean.class)
    void processingCompleted(Object object, String JYBH, String id, String lng, String lat);


    /**
     * The two-String setIsRead; the one-String and four-String overloads also name
     * refreshSetIsRead but expect InfoBean, while this one expects EventChangeBean.
     */
    @HttpRequest(
            baseURL = " http://203.0.113.10:11120/JYAppServerNew/apps/api/emInfo/",
            arguments = {"emId", "JYBH"},
            refreshMethod = "refreshSetIsRead",
            resultClass = EventChangeBean.class)
    void setIsRead(Object object, String emId, String JYBH);


    /**
     * Uses the one-element shorthand for id with openLoading false; the reply is InfoBean under
     * deleteComplete.
     */
    @HttpRequest(
            baseURL = " http://203.0.113.10:11120/JYAppServerNew/apps/api/file/",
            openLoading = false,
            arguments = "id",
            refreshMethod = "deleteComplete",
            resultClass = InfoBean.class)
    void deleteFile(Object object, String id);


    /**
     * Uses the same five keys as helpScene in a different order, id first rather than JYBH first;
     * the reply is EventChangeBean.
     */
    @HttpRequest(
            baseURL = " http://203.0.113.10:11120/JYAppServerNew/apps/api/emInfo/",
            openLoading = false,
            arguments = {"id", "JYBH", "name", "lng", "lat"},
            refreshMethod = "refreshXzrPhotoUpload",
            resultClass = EventChangeBean.class)
    void xzrPhotoUpload(Object object, String id, String JYBH, String name, String lng, String lat);


    //通过id获取视频数据
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/illegalVideoViolation/",
            arguments = {"id"},
            refreshMethod = "obtainVideoInfo",
            resultClass = VideoInfoBean.class)
    void findDataById(Object object, String id);


    /**
     * Sends JYBH then id; the reply is VideoIllegalLockResponseBean under refreshVideoUnLock.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/illegalVideoViolation/",
            arguments = {"JYBH", "id"},
            refreshMethod = "refreshVideoUnLock",
            resultClass = VideoIllegalLockResponseBean.class)
    void videoUnLock(Object object, String JYBH, String id);


    //删除视频数据
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/illegalVideoViolation/",
            arguments = {"JYBH", "ids"},
            refreshMethod = "deleteVideoSuccess",
            resultClass = InfoBean.class)
    void deleteVideo(Object object, String JYBH, String ids);


    /**
     * Names refreshListVehicleVideo, as listVehicleVideo also does, but expects
     * VideoIlleaglResponseBean, whereas listVehicleVideo expects PersonCarVideoBean.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/illegalVideoViolation/",
            arguments = {"JYBH", "startDate", "endDate"},
            refreshMethod = "refreshListVehicleVideo",
            resultClass = VideoIlleaglResponseBean.class)
    void listIllegalVideo(Object object, String JYBH, String startDate, String endDate);


    //视频补充图片上传
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/illegalbluetooth/",
            arguments = {"unicode", "jybh", "police_id", "sbsj", "wfsj1", "wfsj2", "wfsj3", "zpstr",},
            refreshMethod = "requestSuccess",
            resultClass = InfoBean.class)
    void additionalPhotos(Object object, String unicode, String jybh, String police_id, String sbsj, String wfsj1, String wfsj2, String wfsj3, String zpstr);


    //审核结果保存
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/illegalVideoViolation/",
            arguments = {"JYBH", "isInvalid", "isWarn", "id", "hphm", "zpstr1", "wfxw", "RoadMessage", "wfsj"},
            refreshMethod = "refreshSaveAuditResults",
            resultClass = VideoInfoResponse.class)
    void saveAuditResults(Object object, String JYBH, String isInvalid, String isWarn, String id, String hphm, String zpstr1, String wfxw, String RoadMessage, String wfsj);


    /**
     * Sends the same JYBH, startDate and endDate keys as listIllegalVideo, on the vehicleVideo
     * path.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/vehicleVideo/",
            arguments = {"JYBH", "startDate", "endDate"},
            refreshMethod = "refreshListVehicleVideo",
            resultClass = PersonCarVideoBean.class)
    void listVehicleVideo(Object object, String JYBH, String startDate, String endDate);


    /**
     * Sends JYBH, videoId and policeId with openLoading false; the reply is InfoBean.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/vehicleVideo/",
            arguments = {"JYBH", "videoId", "policeId"},
            openLoading = false,
            refreshMethod = "refreshSavePlayHistory",
            resultClass = InfoBean.class)
    void savePlayHistory(Object object, String JYBH, String videoId, String policeId);


    /**
     * Sends JYBH, gps and times with openLoading false; savePositionReport on the same path also
     * leads with JYBH and gps.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/positionreport/",
            arguments = {"JYBH", "gps", "times"},
            openLoading = false,
            refreshMethod = "refreshSavePolicePosition",
            resultClass = InfoBean.class)
    void savePolicePosition(Object object, String JYBH, String gps, String times);


    /**
     * Eight Strings, from JYBH to remark1; the reply is InfoBean under refreshSavePositionReport.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/positionreport/",
            arguments = {"JYBH", "gps", "address", "zpstr", "spstr", "remark", "reporttime", "remark1"},
            refreshMethod = "refreshSavePositionReport",
            resultClass = InfoBean.class)
    void savePositionReport(Object object, String JYBH, String gps, String address, String zpstr, String spstr, String remark, String reporttime, String remark1);


    /**
     * Names obtainList, as getHistoryDataInformation does, but expects PhotoAtWillBeanResponse
     * rather than PhotoRecordBeanResponse.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/illegalShoot/",
            arguments = "JYBH",
            refreshMethod = "obtainList",
            resultClass = PhotoAtWillBeanResponse.class)
    void getDataInformation(Object object, String JYBH);


    /**
     * Adds zt and a startDate and endDate range to JYBH; the reply is PhotoRecordBeanResponse.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/illegalShoot/",
            arguments = {"JYBH", "zt", "startDate", "endDate"},
            refreshMethod = "obtainList",
            resultClass = PhotoRecordBeanResponse.class)
    void getHistoryDataInformation(Object object, String JYBH, String zt, String startDate, String endDate);

    /**
     * Sends JYBH then id; the reply is PhotoAtWillDetailBeanResponse under obtainDetail.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/illegalShoot/",
            arguments = {"JYBH", "id"},
            refreshMethod = "obtainDetail",
            resultClass = PhotoAtWillDetailBeanResponse.class)
    void getDataInformationById(Object object, String JYBH, String id);

    /**
     * Uses the one-element shorthand for id; the reply is PhotoAtWillLockBeanResponse under
     * isLockSuccess.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/illegalShoot/",
            arguments = "id",
            refreshMethod = "isLockSuccess",
            resultClass = PhotoAtWillLockBeanResponse.class)
    void getDataInformationJsztById(Object object, String id);


    /**
     * Nineteen Strings; it sends both wfxw and mjwfxw, and both hphm and mjhphm, as separate keys.
     * It names refuseSuccess, which update, findByIdCard and saveUserIntegral also name with other
     * result classes.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/illegalShoot/",
            arguments = {"id", "capture_violation_xh", "JYBH", "zt", "source", "wfxw", "mjwfxw", "wfsj1", "wfsj2", "wfsj3", "RoadMessage", "WFDD", "hpzl", "mjhphm", "hphm", "zplx", "zpstr1", "zpstr2", "zpstr3"},
            refreshMethod = "refuseSuccess",
            resultClass = MessageBean.class)
    void illegalUpload(Object object, String id, String capture_violation_xh, String JYBH, String zt, String source, String wfxw, String mjwfxw, String wfsj1, String wfsj2, String wfsj3, String RoadMessage, String WFDD, String hpzl, String mjhphm, String hphm, String zplx, String zpstr1, String zpstr2, String zpstr3);


    /**
     * Nine Strings: id, JYBH, zt, the two shbtg keys, source and three mj-prefixed keys; the reply
     * is MessageBean under refuseSuccess.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/illegalShoot/",
            arguments = {"id", "JYBH", "zt", "shbtgyy", "shbtgxxyy", "source", "mjwfxw", "mjhpzl", "mjhphm"},
            refreshMethod = "refuseSuccess",
            resultClass = MessageBean.class)
    void update(Object object, String id, String JYBH, String zt, String shbtgyy, String shbtgxxyy, String source, String mjwfxw, String mjhpzl, String mjhphm);


    /**
     * Sends id and jszt; the reply is MessageBean under lockSuccess.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/illegalShoot/",
            arguments = {"id", "jszt"},
            refreshMethod = "lockSuccess",
            resultClass = MessageBean.class)
    void lockOrUnLock(Object object, String id, String jszt);


    /**
     * Takes no keys; the reply is ExamineRefuseReasonResponse under getReasonSuccess.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/illegalShoot/",
            arguments = {},
            refreshMethod = "getReasonSuccess",
            resultClass = ExamineRefuseReasonResponse.class)
    void getReasonFailure(Object object);


    //获取历史积分信息
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/userIntegral/",
            arguments = "idCard",
            refreshMethod = "getHistoryIntegralSuccess",
            resultClass = HistoricalIntegralBean.class)
    void getHistoryIntegral(Object object, String idCard);


    //积分信息查询
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/userIntegral/",
            arguments = "idCard",
            refreshMethod = "refuseSuccess",
            resultClass = PointsQueryBean.class)
    void findByIdCard(Object object, String idCard);


    //查询符合类型
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/userIntegral/",
            arguments = {"idCard", "curDate"},
            refreshMethod = "getIntegralGroupSuccess",
            resultClass = PointsQueryTypeBean.class)
    void getIntegralGroup(Object object, String idCard, String curDate);


    //保存记分数据
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/userIntegral/",
            arguments = {"idCard", "integral", "addIntegralMsg", "integral_type"},
            refreshMethod = "refuseSuccess",
            resultClass = addbean.class)
    void saveUserIntegral(Object object, String idCard, String integral, String addIntegralMsg, String integral_type);


    /**
     * Takes no keys and sets openLoading to false; the reply is IllegalTypeBean.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/illegalEntry/",
            openLoading = false,
            arguments = {},
            refreshMethod = "refreshlistIllegalBehavior",
            resultClass = IllegalTypeBean.class)
    void listIllegalBehavior(Object object);


    /**
     * Points at a different server and application root from every other entry; it takes no keys
     * and expects IllegalBehiverResponse under obtainBehiver.
     */
    @HttpRequest(
            baseURL = "http://203.0.113.10:8889/GYAppServerNew/apps/dictionaries/",
            arguments = {},
            refreshMethod = "obtainBehiver",
            resultClass = IllegalBehiverResponse.class)
    void listSspWfxw(Object object);


    /**
     * The two-String list on illegalEntry, adding status after JYBH; the reply is
     * IllegalSceneListBean under requestList.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/illegalEntry/",
            arguments = {"JYBH", "status"},
            refreshMethod = "requestList",
            resultClass = IllegalSceneListBean.class)
    void list(Object object, String JYBH, String status);


    /**
     * The seven-String save on illegalEntry with openLoading false; the reply is
     * IllegalSceneSaveBean under requestSave.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/illegalEntry/",
            openLoading = false,
            arguments = {"HPHM", "JYBH", "ZQMJ", "ZPSTR", "ZPLX", "WFDD", "GPS"},
            refreshMethod = "requestSave",
            resultClass = IllegalSceneSaveBean.class)
    void save(Object object, String HPHM, String JYBH, String ZQMJ, String ZPSTR, String ZPLX, String WFDD, String GPS);

    /**
     * The nine-String save on the violation path; its last key is VRoadMessage, where other
     * entries use RoadMessage.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/violation/",
            arguments = {"WFLX", "WFDZ", "JWD", "WFXW", "ZPSTR1","SPDZ","ZQMJ","GPS", "VRoadMessage"},
            refreshMethod = "requestSuccess",
            resultClass = InfoBean.class)
    void save(Object object, String WFLX, String WFDZ, String JWD, String WFXW, String ZPSTR1,String SPDZ,String ZQMJ,String GPS,String VRoadMessage);


    /**
     * Eight Strings, starting with XH; the reply is InfoBean under requestUpdateData.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/illegalEntry/",
            arguments = {"XH", "RoadMessage", "WFDD", "WFXW", "HPZL", "HPHM", "JYBH", "CustomRoad"},
            refreshMethod = "requestUpdateData",
            resultClass = InfoBean.class)
    void updateData(Object object, String XH, String RoadMessage, String WFDD, String WFXW, String HPZL, String HPHM, String JYBH, String CustomRoad);


    /**
     * Sends JYBH; the reply is SurveilListBean under requestListSurveil.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/illegalEntry/",
            arguments = {"JYBH"},
            refreshMethod = "requestListSurveil",
            resultClass = SurveilListBean.class)
    void listSurveil(Object object, String JYBH);


    /**
     * Seventeen Strings, like the longer saveAndReport, but with a different key order and SFTY,
     * ZFTCC and PARKINGCODE at the end; the reply is InfoBean.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/illegalEntry/",
            arguments = {"JYBH", "ZQMJ", "ZPSTR", "ZPLX", "HPHM", "HPZL", "WFDD", "GPS", "RoadMessage", "CustomRoad", "WFXW", "WFSJ1", "WFSJ2", "WFSJ3", "SFTY", "ZFTCC", "PARKINGCODE"},
            refreshMethod = "requestSaveReport",
            resultClass = InfoBean.class)
    void saveReport(Object object, String JYBH, String ZQMJ, String ZPSTR, String ZPLX, String HPHM, String HPZL, String WFDD, String GPS, String RoadMessage, String CustomRoad, String WFXW, String WFSJ1, String WFSJ2, String WFSJ3, String SFTY, String ZFTCC, String PARKINGCODE);


    /**
     * Has the same three keys as reportAll; it goes to illegalEntry and names
     * requestReportIllEntryAll.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/illegalEntry/",
            arguments = {"dataids", "sbr", "flag"},
            refreshMethod = "requestReportIllEntryAll",
            resultClass = InfoBean.class)
    void reportIllEntryAll(Object object, String dataids, String sbr, String flag);

    /**
     * Sends JYBH and GPSLC with openLoading false; the reply is CodeBean under
     * uploadPathRecordsSuccess.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/police/",
            openLoading = false,
            arguments = {"JYBH", "GPSLC"},
            refreshMethod = "uploadPathRecordsSuccess",
            resultClass = CodeBean.class)
    void uploadGPSLC(Object object, String JYBH, String GPSLC);

    /**
     * The 20-String save on illegalbluetooth, led by unicode, dy_jybh and dy_police_id; the reply
     * is InfoBean under requestSuccess.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/illegalbluetooth/",
            arguments = {"unicode", "dy_jybh", "dy_police_id", "hphm", "csys", "cllx", "hpys", "wfsj", "gps", "wfdd", "RoadMessage", "CustomRoad", "wfxw", "sbsj", "lybh", "dyzt", "wfsj1", "wfsj2", "wfsj3", "zpstr"},
            refreshMethod = "requestSuccess",
            resultClass = InfoBean.class)
    void save(Object object, String unicode, String dy_jybh, String dy_police_id, String hphm, String csys, String cllx, String hpys, String wfsj, String gps, String wfdd, String RoadMessage, String CustomRoad, String wfxw, String sbsj, String lybh, String dyzt, String wfsj1, String wfsj2, String wfsj3, String zpstr);


    /**
     * Sends lowercase jybh and page with openLoading true; the reply is IllegaBillEntity.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/illegalbluetooth/",
            arguments = {"jybh", "page"},
            openLoading = true,
            refreshMethod = "getWQZListSuccess",
            resultClass = IllegaBillEntity.class)
    void findunevidencelist(Object object, String jybh, String page);

    /**
     * Has the same keys and result class as findunevidencelist; only the refreshMethod name
     * findvoidevidencelistSuccess differs.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/illegalbluetooth/",
            arguments = {"jybh", "page"},
            openLoading = true,
            refreshMethod = "findvoidevidencelistSuccess",
            resultClass = IllegaBillEntity.class)
    void findvoidevidencelist(Object object, String jybh, String page);


    /**
     * Sends unicode, the key that also leads the 20-String save and additionalPhotos; the reply is
     * IllegaBillDetials.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/illegalbluetooth/",
            arguments = {"unicode"},
            openLoading = true,
            refreshMethod = "getdetailbyunicodeSuccess",
            resultClass = IllegaBillDetials.class)
    void getdetailbyunicode(Object object, String unicode);


    /**
     * Sends JYBH, NEWJYMM, VERIFYCODE and UUID; the reply is CodeBean under
     * requestRegisterSuccess.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/police/",
            arguments = {"JYBH", "NEWJYMM", "VERIFYCODE", "UUID"},
            refreshMethod = "requestRegisterSuccess",
            resultClass = CodeBean.class)
    void registSubmit(Object object, String JYBH, String NEWJYMM, String VERIFYCODE, String UUID);


    /**
     * Sends PHONE and SFZMHM; the reply is CodeBean under requestCheckSuccess.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/police/",
            arguments = {"PHONE", "SFZMHM"},
            refreshMethod = "requestCheckSuccess",
            resultClass = CodeBean.class)
    void registPolice(Object object, String PHONE, String SFZMHM);


    /**
     * Sends both NEWJYMM and OLDJYMM, with VERIFYCODE last; the reply is InfoBean under
     * requestSuccess.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/police/",
            arguments = {"JYBH", "NEWJYMM", "OLDJYMM", "VERIFYCODE"},
            refreshMethod = "requestSuccess",
            resultClass = InfoBean.class)
    void updPolicePass(Object object, String JYBH, String NEWJYMM, String OLDJYMM, String VERIFYCODE);


    /**
     * Shares JYBH and SJHM with sendVerifyCode on the same path and adds VERIFYCODE; the reply is
     * MessageBean.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/baspolice/",
            arguments = {"JYBH", "SJHM", "VERIFYCODE"},
            refreshMethod = "updatePersonalPhoneSuccess",
            resultClass = MessageBean.class)
    void updatePersonalPhone(Object object, String JYBH, String SJHM, String VERIFYCODE);


    /**
     * Six Strings; compared with createUser it drops RYLX and MJBH but keeps the other keys in the
     * same relative order.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/baspolice/",
            arguments = {"JYBH", "RYXM", "RYBH", "RYSFZ", "RYSJHM", "JYJS1"},
            refreshMethod = "editSuccess",
            resultClass = MessageBean.class)
    void editUser(Object object, String JYBH, String RYXM, String RYBH, String RYSFZ, String RYSJHM, String JYJS1);


    /**
     * Sends JYBH and SJHM; the reply is MessageBean under sendVerifyCodeSuccess.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/baspolice/",
            arguments = {"JYBH", "SJHM"},
            refreshMethod = "sendVerifyCodeSuccess",
            resultClass = MessageBean.class)
    void sendVerifyCode(Object object, String JYBH, String SJHM);


    /**
     * Sends JYBH and RYBH, the same pair as getPoliceInformation; the reply is MessageBean under
     * deleteSuccess.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/baspolice/",
            arguments = {"JYBH", "RYBH"},
            refreshMethod = "deleteSuccess",
            resultClass = MessageBean.class)
    void deleteUser(Object object, String JYBH, String RYBH);


    /**
     * The 14-String saveAndReport, starting with HPHM; the 17-String overload starts with JYBH, so
     * the two take values in different positions.
     */
    @HttpRequest(
            baseURL = "https://app.service.example:19999/JYAppServerNew/apps/illegalparking/",
            arguments = {"HPHM", "HPZL", "WFDD", "ZPSTR", "WFXW", "JYBH", "ZPLX", "ZQMJ", "GPS", "RoadMessage", "CustomRoad", "WFSJ1", "WFSJ2", "WFSJ3"},
            refreshMethod = "requestSuccess",
            resultClass = InfoBean.class)
    void saveAndReport(Object object, String HPHM, String HPZL, String WFDD, String ZPSTR, String WFXW, String JYBH, String ZPLX, String ZQMJ, String GPS, String RoadMessage, String CustomRoad, String WFSJ1, String WFSJ2, String WFSJ3);


    /**
     * Takes no keys on the infoCollection path; the reply is ConfigDataBean under
     * refreshDtSetting.
     */
    @HttpRequest(
            baseURL = "http://203.0.113.20:8181/JYAppServerNew/apps/infoCollection/",
            arguments = {},
            refreshMethod = "refreshDtSetting",
            resultClass = ConfigDataBean.class)
    void getDtSetting(Object object);


    /**
     * Sends JYBH, id, lng and lat, the same keys and order as arriveScene, and also expects
     * EventDetailsBean.
     */
    @HttpRequest(
            baseURL = " http://203.0.113.10:11120/JYAppServerNew/apps/api/emInfo/",
            arguments = {"JYBH", "id", "lng", "lat"},
            refreshMethod = "refreshEmInfoAccept",
            resultClass = EventDetailsBean.class)
    void emInfoAccept(Object object, String JYBH, String id, String lng, String lat);


    /**
     * Goes to a backStage path on a separate host with the one key CONTENT and openLoading false;
     * the reply is InfoBean.
     */
    @HttpRequest(
            baseURL = "http://203.0.113.10:8191/JYAppServerNew/apps/backStage/",
            openLoading = false,
            arguments = "CONTENT",
            refreshMethod = "refreshTest",
            resultClass = InfoBean.class)
    void test(Object object, String CONTENT);

}
