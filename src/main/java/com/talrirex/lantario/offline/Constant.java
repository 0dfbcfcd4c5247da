package com.talrirex.lantario.offline;

import android.os.Environment;

import java.util.HashMap;
import java.util.Map;

/**
 * 离线数据的存放目录与正在进行的下载任务（按 dataid）。
 */
class Constant {

    /**
     * Computed once, when the class loads, from the root of external storage.
     */
    static String APPPATH = Environment.getExternalStorageDirectory().getPath() + "/lantario/";

    static final Map<String, Async> mapTask = new HashMap<>();
}
