/*
 * Keeps a queue of IllegalRequestBean uploads that survives restarts by saving it as JSON in
 * preferences under "illegalPhotoList". init loads the saved queue, appends one new record and
 * saves it again; requestUpload sends only the head record through ProxyUtils and then blocks
 * further sends. The response handler must call requestSuccess or requestError exactly once per
 * send. Success drops the head and moves on. After three failures in a row, the head is rotated to
 * the tail so the other records still get sent.
 */
package com.example.bjeverboxtest.constant;

import android.content.Context;

import com.example.baselibrary.util.PreferUtils;
import com.example.bjeverboxtest.bean.IllegalRequestBean;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IllegalRequestInstance {


    /**
     * In-memory queue. Index 0 is the record being sent or the next one to send.
     */
    private List<IllegalRequestBean> tempList = new ArrayList<>();
    private List<IllegalRequestBean> jsonList = new ArrayList<>();

    Context context;
    public static IllegalRequestInstance rInstance;
    private Map<String, String> map;
    private String illegalPhotoList;
    /**
     * Counts consecutive failures of the current head. It is reset on success or when the head is
     * rotated.
     */
    private int requestContent = 0;//请求失败次数
    /**
     * True while no upload is awaiting a callback. It stops requestUpload from sending the same
     * head twice.
     */
    private boolean isRequest = true;
    private Gson gson = new Gson();


    /**
     * Creates one shared instance lazily. The second null check inside the lock keeps two threads
     * that arrive together from each creating one.
     */
    public static IllegalRequestInstance getInstance() {
        if (rInstance == null) {
            synchronized (IllegalRequestInstance.class) {
                if (rInstance == null) {
                    rInstance = new IllegalRequestInstance();
                }
            }
        }
        return rInstance;
    }


    /**
     * Each call replaces the stored Context and saves the new record before returning, so it is
     * not lost if the app stops before it uploads.
     */
    public IllegalRequestInstance init(Context context, IllegalRequestBean illegalRequestBean) {
        this.context = context;

        //第一步 获取 缓存中的请求数组
        illegalPhotoList = PreferUtils.getString("illegalPhotoList", "");
        // An empty preference becomes "[]" so Gson returns an empty list rather than null.
        if ("".equals(illegalPhotoList)) {
            illegalPhotoList = "[]";
        }
        List<IllegalRequestBean> tempJsonList = gson.fromJson(illegalPhotoList, new TypeToken<List<IllegalRequestBean>>() {
        }.getType());

        // The in-memory queue is replaced only when the saved one is non-empty. With "[]" saved
        // and two records in memory, the new record is added after those two and all three are
        // saved.
        if (tempJsonList.size() > 0) {
            tempList.clear();
            tempList.addAll(tempJsonList);
        }

        //第二步 添加新的数据员
        tempList.add(illegalRequestBean);

        //第三步 保存数据
        PreferUtils.put("illegalPhotoList", gson.toJson(tempList));

        return this;
    }

    //请求
    public void requestUpload() {
        // Does nothing while a send is pending or the queue is empty. The head record's fields are
        // passed in the fixed order this save overload takes.
        if (isRequest && tempList.size() > 0) {
            ProxyUtils.getHttpProxy()
                    .save(context, tempList.get(0).HPHM, tempList.get(0).CSYS,
                            tempList.get(0).HPZL, tempList.get(0).HPYS,
                            tempList.get(0).WFDD, tempList.get(0).ZPSTR, tempList.get(0).JYBH,
                            tempList.get(0).ZPLX, tempList.get(0).ZQMJ, tempList.get(0).GPS,
                            tempList.get(0).RoadMessage, tempList.get(0).CustomRoad);
            isRequest = false;
        }

    }

    //请求成功
    public void requestSuccess() {
        // Must follow a real send. On an empty queue, remove(0) throws IndexOutOfBoundsException.
        requestContent = 0;
        tempList.remove(0);
        PreferUtils.put("illegalPhotoList", gson.toJson(tempList));
        isRequest = true;
        requestUpload();
    }

    //请求失败
    public void requestError() {
        // With queue [A, B], A's first two failures resend A at once. The third moves it so the
        // queue is [B, A], resets the count, and B is sent next.
        requestContent = requestContent + 1;
        if (requestContent >= 3) {
            requestContent = 0;
            tempList.add(tempList.get(0));
            tempList.remove(0);
            PreferUtils.put("illegalPhotoList", gson.toJson(tempList));
        }
        isRequest = true;
        requestUpload();
    }
}
