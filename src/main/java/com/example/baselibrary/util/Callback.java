package com.example.baselibrary.util;

import com.lidroid.xutils.http.ResponseInfo;

/**
 * HttpTool's answer: the response on success, the error message on failure.
 */
public interface Callback {

    void success(ResponseInfo<String> responseInfo);

    void failure(String msg);
}
