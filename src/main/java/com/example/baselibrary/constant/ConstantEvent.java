/*
 * Holds string keys for event tracking, grouped by feature, plus four completion keys for finished
 * reports. Many keys form families in which a longer key extends a shorter one with an underscore
 * suffix, such as Yw_wt, Yw_wt_ls and Yw_wt_ls_sb. Values are case-sensitive strings, so keys that
 * differ only in case, such as Gr_ and gr_, stay distinct.
 */
package com.example.baselibrary.constant;

/**
 * 汇总常量
 */

public class ConstantEvent {
    //事件上报完成
    public static final String EVENT_ILLEGALCOMPLETE = "IllegalComplete";
    /**
     * Together with EVENT_ILLEGALCOMPLETE, these make four completion keys. Each is a capitalised
     * word followed by Complete, with no underscore, unlike the tracking keys below.
     */
    public static final String EVENT_CLUECOPLETE = "ClueComplete";
    /**
     * Follows the same word-plus-Complete pattern, so a new report kind would fit by adding
     * another such key.
     */
    public static final String EVENT_JAMCOMPLETE = "JamComplete";
    /**
     * Last of the four completion keys; none of them shares a prefix with the Yw_ or Cx_ families.
     */
    public static final String EVENT_BREAKDOWNCOMPLETE = "BreakdownComplete";

    /***************/
    //答题app数据埋点
    /***************/

    //科目一练习
    public static final String EVENT_BEGIN_ONE = "begin_one";
    //科目四练习
    public static final String EVENT_BEGIN_FOUR = "begin_four";
    //科目一考试
    public static final String EVENT_SUBJECT_ONE = "subject_one";
    //科目四考试
    public static final String EVENT_SUBJECT_FOUR = "subject_four";
    //模拟考试
    public static final String EVENT_EXAM = "exam";
    //历年真题
    public static final String EVENT_BOOK = "book";
    //综合考试
    public static final String EVENT_PERFORMANCE = "performance";
    //积分考试
    public static final String EVENT_INTEGRAL = "integral";
    //每日一答
    public static final String EVENT_QUIZ = "Quiz";
    //案例
    public static final String EVENT_CASE_LIST = "case_list";
    //案例点击
    public static final String EVENT_CASES_CLICK = "cases_click";
    //听起来你说
    public static final String EVENT_MORE_LIST = "more_list";
    //更多
    public static final String EVENT_MORE = "more";
    //原创
    public static final String EVENT_ORIGINAL_LIST = "original_list";
    //原创点击
    public static final String EVENT_ORIGINAL_CLICK = "original_click";
    //综合模拟
    public static final String EVENT_EXAM_CLICK = "exam_click";
    //历年真题
    public static final String EVENT_BOOK_CLASSIFICATION = "book_classification";
    //积分学习
    public static final String EVENT_ONLINE_SCHOOL = "online_school";
    //学习积分
    public static final String EVENT_INTEGRAL_STUDY = "integral_study";
    //每日一答
    public static final String EVENT_QUIZ_ANSWER = "Quiz_answer";
    //科目一作业
    public static final String EVENT_EXAM_ONE_ASSIGNMENT = "exam_one_assignment";
    //科目四作业
    public static final String EVENT_EXAM_FOUR_ASSIGNMENT = "exam_four_assignment";
    //科目一书籍
    public static final String EVENT_EXAM_ONE_BOOK = "exam_one_book";
    //科目四书籍
    public static final String EVENT_EXAM_FOUR_BOOK = "exam_four_book";
    //科目一答题
    public static final String EVENT_EXAM_ONE_ANSWER = "exam_one_answer";
    //科目四答题
    public static final String EVENT_EXAM_FOUR_ANSWER = "exam_four_answer";
    //历年真题
    public static final String EVENT_BOOK_ANSWER = "book_answer";
    //下一题
    public static final String EVENT_NEXT = "next";
    //个人中心
    public static final String EVENT_PERSONAL_CENTER = "personal_center";
    //交通违法稿件埋点
    public static final String EVENT_ILLEGAL_REPORTING = "illegal_reporting";
    //文明驾车
    public static final String EVENT_CIVILIZED_DRIVING = "civilized_driving";
    //投稿
    public static final String EVENT_CONTRIBUTION = "contribution";
    //案例分享
    public static final String EVENT_CASE_SHARE = "case_share";
    //案例分享朋友圈
    public static final String EVENT_CASE_SHARE_FRIEND = "case_share_friend";
    //案例分享微信
    public static final String EVENT_CASE_SHARE_WECHAT = "case_share_wechat";
    //听起来你说分享
    public static final String EVENT_MORE_SHARE = "more_share";
    //听起来你说朋友圈
    public static final String EVENT_MORE_SHARE_FRIEND = "more_share_friend";
    //听起来你说微信
    public static final String EVENT_MORE_SHARE_WECHAT = "more_share_wechat";
    //原创分享
    public static final String EVENT_ORIGINAL_SHARE = "original_share";
    //原创分享朋友圈
    public static final String EVENT_ORIGINAL_FRIEND = "original_friend";
    //原创分享微信
    public static final String EVENT_ORIGINAL_WECHAT = "original_wechat";
    //原创分享成功
    public static final String EVENT_ROIGINAL_SHARE_SUCCESS = "roiginal_share_success";
    //案例分享成功
    public static final String EVENT_CASE_SHARE_SUCCESS = "case_share_success";
    //晚上上报
    public static final String EVENT_REPORT = "report";


    /******************/
    //查电脑，违法
    /******************/
    public static final String EVENT_Yw = "Yw";
    //驾考试题
    public static final String EVENT_Yw_jcz = "Yw_jcz";
    //信息采集
    public static final String EVENT_Yw_xx = "Yw_xx";
    //发布车卖车
    public static final String EVENT_Yw_tjz = "Yw_tjz";
    //调整
    public static final String EVENT_zhcx = "Yw_zhcx";
    //数字
    public static final String EVENT_Yw_wfdm = "Yw_wfdm";
    //稿件类型
    public static final String EVENT_Yw_xx_bt = "Yw_xx_bt";
    //快速通道
    public static final String EVENT_Yw_ttc = "Yw_ttc";
    //交通诉讼
    public static final String EVENT_Yw_jdt = "Yw_jdt";
    //保释违规
    public static final String EVENT_Yw_bswd = "Yw_bswd";
    //驾驶证吊销
    public static final String EVENT_Yw_jsrwf = "Yw_jsrwf";
    //驾驶行为分析
    public static final String EVENT_Yw_jdcwf_hptwo = "Yw_jdcwf_hptwo";
    /**
     * Belongs to the Yw_jdcwf family with EVENT_Yw_jdcwf_hptwo and EVENT_Yw_jdcwf. Only the
     * trailing suffix separates the variants, so a new variant needs a suffix that none of these
     * uses.
     */
    public static final String EVENT_Yw_jdcwf_hpthree = "Yw_jdcwf_hpthree";
    //驾驶违法车辆查询
    public static final String EVENT_Yw_jdcwf = "Yw_jdcwf";
    /**
     * No longer key in this class is built from Yw_pdgb, so it stands alone in its family.
     */
    public static final String EVENT_Yw_pdgb = "Yw_pdgb";
    //摄影定制
    public static final String EVENT_Yw_dzjcfb = "Yw_dzjcfb";


    //固定电话
    public static final String EVENT_Cx_gd = "Cx_gd";
    //车牌车辆
    public static final String EVENT_Cx_cnc = "Cx_cnc";
    //车牌车辆
    public static final String EVENT_Cx_cnc_bh = "Cx_cnc_bh";
    //地铁
    public static final String EVENT_Cx_dt = "Cx_dt";
    //地铁
    public static final String EVENT_Cx_dt_dqwz = "Cx_dt_dqwz";
    //地铁
    public static final String EVENT_Cx_dt_lk = "Cx_dt_lk";
    //地铁
    public static final String EVENT_Cx_dt_ed = "Cx_dt_ed";
    //被盗车辆
    public static final String EVENT_Cx_bd_dyz = "Cx_bd_dyz";
    //被盗车辆
    public static final String EVENT_Cx_bd_dsz = "Cx_bd_dsz";
    //被盗车辆
    public static final String EVENT_Cx_bd_dez = "Cx_bd_dez";
    //被盗车辆
    public static final String EVENT_Cx_bd_tj = "Cx_bd_tj";
    //被盗车辆
    public static final String EVENT_Cx_gz_dyz = "Cx_gz_dyz";
    //被盗车辆
    public static final String EVENT_Cx_gz_dsz = "Cx_gz_dsz";
    //被盗车辆
    public static final String EVENT_Cx_gz_dez = "Cx_gz_dez";
    //被盗车辆
    public static final String EVENT_Cx_gz_tj = "Cx_gz_tj";

    //驾驶人查询
    public static final String EVENT_Cx_qwbd = "Cx_qwbd";
    //车保异检
    public static final String EVENT_Cx_yjbd = "Cx_yjbd";


    //拍下即处理
    public static final String EVENT_Cx = "Cx";

    //拍下即处理
    public static final String EVENT_Cx_lksj = "Cx_lksj";


    //交通违法停车
    public static final String EVENT_jy_wftc = "Yw_wt";
    //微信违法提交情况按钮
    public static final String EVENT_wtqr = "Yw_wt_qr";
    //微信违法提交结果按钮
    public static final String EVENT_wtjq = "Yw_wt_jq";
    //历史信息
    public static final String EVENT_lsxx = "Yw_wt_ls";
    //微信查询重发
    public static final String EVENT_sb = "Yw_wt_ls_sb";
    //微信查询删除
    public static final String EVENT_sc = "Yw_wt_ls_sc";
    //查询
    public static final String EVENT_ss = "Yw_zhcx_ss";

    //稿件采集
    public static final String EVENT_xxcj = "Yw_cj";
    //正常
    public static final String EVENT_ps = "Yw_cj_ps";
    //微信稿件信息采集页面提交按钮
    public static final String EVENT_xxtj = "Yw_cj_ps_tj";
    //驾驶签到
    public static final String EVENT_qd = "Yw_cj_ps_qd";
    //录入
    public static final String EVENT_lr = "Yw_lr";
    //录入上传成功
    public static final String EVENT_lrwc = "Yw_lr_wc";
    //常见问题
    public static final String EVENT_xycsm = "Yw_sm";

    //eventId相关常量区分产生原由
    //拍照稿件
    public static final String EVENT_photorefer = "photorefer";
    //视频稿件
    public static final String EVENT_videorefer = "videorefer";
    //拍摄
    public static final String EVENT_FIRSTSHOOT = "firstshoot";
    /**
     * With EVENT_FIRSTSHOOT, EVENT_THIRDSHOOT and EVENT_PRESSSHOOT, this forms four lowercase
     * single-word shoot keys with no feature prefix, unlike the Yw_ and Cx_ families. The constant
     * name uses the same spelling as its value.
     */
    public static final String EVENT_SECONNDSHOOT = "seconndshoot";
    /**
     * Ends in shoot like its three neighbours, so a search on that suffix finds all four.
     */
    public static final String EVENT_THIRDSHOOT = "thirdshoot";
    /**
     * Fourth shoot key; it sits outside the first, second and third ordinal pattern of the other
     * three.
     */
    public static final String EVENT_PRESSSHOOT = "pressshoot";

    //安全文喜车锁版块
    public static final String EVENT_aqwx = "Wx";

    //在个人中心
    public static final String EVENT_grzx = "re"; // 个人中心
    /**
     * The Gr_ keys start with an uppercase G, so they never match the lowercase gr_ keys further
     * down when event strings are compared exactly.
     */
    public static final String EVENT_sjz = "Gr_sjz";  // 司机证
    /**
     * Gr_sz_xgmm sits under an implied Gr_sz level that has no constant of its own in this class.
     */
    public static final String EVENT_xgmm = "Gr_sz_xgmm";  // 修改密码
    /**
     * Extends EVENT_xgmm's value with a _tj suffix, which places this key one step under that one.
     */
    public static final String EVENT_qrmm = "Gr_sz_xgmm_tj";  // 确认密码
    /**
     * A single-level key under Gr_, like EVENT_sjz.
     */
    public static final String EVENT_gls = "Gr_gls";  // 更改手机号

    //安全文喜

    public static final String EVENT_wx_Jk_splb = "wx_Jk_splb";
    /**
     * Lowercase wx_ differs from EVENT_aqwx's "Wx", so under exact matching these keys do not
     * share its prefix. The two wx_Jk keys differ only in their last part.
     */
    public static final String EVENT_wx_Jk_lxlb = "wx_Jk_lxlb";
    /**
     * Stands beside the wx_Jk pair directly under wx_ and has no sub-keys.
     */
    public static final String EVENT_wx_fg= "wx_fg";

    //更多
    public static final String EVENT_gr_cl = "gr_cl";
    /**
     * gr_cl is the parent of gr_cl_jb and gr_cl_tj.
     */
    public static final String EVENT_gr_cl_jb = "gr_cl_jb";
    /**
     * Extends gr_cl with _jb.
     */
    public static final String EVENT_gr_cl_tj = "gr_cl_tj";
    /**
     * gr_sz is the parent of the four settings keys below, each of which is gr_sz plus a suffix.
     */
    public static final String EVENT_gr_sz = "gr_sz";
    /**
     * gr_xtxx is the parent of gr_xtxx_lb.
     */
    public static final String EVENT_gr_xtxx = "gr_xtxx";
    /**
     * Extends gr_xtxx with _lb.
     */
    public static final String EVENT_gr_xtxx_lb = "gr_xtxx_lb";
    /**
     * Has no sub-keys in this class.
     */
    public static final String EVENT_gr_yjfk = "gr_yjfk";
    //设置
    public static final String EVENT_gr_sz_gywm = "gr_sz_gywm"; //关于我们
    /**
     * Like its neighbours, this extends gr_sz with one more underscore suffix.
     */
    public static final String EVENT_gr_sz_jcgx = "gr_sz_jcgx"; //检测更新
    /**
     * Another settings key under gr_sz.
     */
    public static final String EVENT_gr_sz_qchc = "gr_sz_qchc"; //清除缓存
    /**
     * Last settings key, following the same gr_sz-plus-suffix pattern as the three above.
     */
    public static final String EVENT_gr_sz_yhxy = "gr_sz_yhxy"; //用户协议

}
