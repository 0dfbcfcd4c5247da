package com.talrirex.lantario.offline;

/**
 * 离线数据下载事件监听。event：1 开始下载，2 开始更新，10 进度（error 非 0 时为出错），11 下载完成，12 更新完成。
 */
public interface OfflineDataListener {

    void onOfflineDataEvent(int event, int error, String info);
}
