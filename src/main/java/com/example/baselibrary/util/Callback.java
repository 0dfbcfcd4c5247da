package com.example.baselibrary.util;

import com.lidroid.xutils.http.ResponseInfo;

/**
 * HttpTool's answer on success.
 */
public interface Callback {

    void success(ResponseInfo<String> responseInfo);
}
