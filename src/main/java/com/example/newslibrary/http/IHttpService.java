/*
 * Declares three server calls as annotated methods; each @HttpRequest supplies a base URL, the
 * class the reply maps to, a refreshMethod name and argument names. The arguments names match, in
 * order, the String parameters after obj. For example, queryContent pairs CLASSIFY, RELEASETIME,
 * UPORDOWN and COLUMN_ID with its four strings, while getColumn has none.
 */
package com.example.newslibrary.http;

import com.example.baselibrary.bean.InfoBean;
import com.example.baselibrary.http.HttpRequest;
import com.example.newslibrary.bean.ClassifyBean;
import com.example.newslibrary.bean.NewsColumnBean;

/**
 * Every method returns void, so the call itself returns no reply; the reply type is given only by
 * resultClass.
 */
public interface IHttpService {
    /**
     * 获取栏目列表
     *
     * @param obj
     */
    @HttpRequest(refreshMethod = "getColumn", resultClass = NewsColumnBean.class,
            baseURL = "http://203.0.113.10:8889/JYAppServerNew/apps/column/", arguments = {})
    void getColumn(Object obj);

    /**
     * 查询内容列表
     *
     * @param obj   第一次传回调，以后默认为null
     * @param CLASSIFY
     * @param RELEASETIME
     * @param UPORDOWN
     * @param COLUMN_ID
     */
    @HttpRequest(refreshMethod = "reContent", resultClass = ClassifyBean.class, baseURL = "http://203.0.113.10:8889/JYAppServerNew/apps/content/",
            arguments = {"CLASSIFY", "RELEASETIME", "UPORDOWN", "COLUMN_ID"})
    void queryContent(Object obj, String CLASSIFY, String RELEASETIME, String UPORDOWN, String COLUMN_ID);

    /**
     * 提交问题答案
     *
     * @param obj
     * @param USER_ID
     * @param ANSWER
     */
    @HttpRequest(refreshMethod = "submitSuccess", resultClass = InfoBean.class,
            baseURL = "http://203.0.113.10:8889/JYAppServerNew/apps/questionanswer/", arguments = {"USER_ID", "ANSWER"})
    void saveQuestionAnswer(Object obj, String USER_ID, String ANSWER);


}
