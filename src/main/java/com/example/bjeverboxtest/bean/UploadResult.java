package com.example.bjeverboxtest.bean;

/**
 * Reply of the event media upload: data.id is the server's id of the stored file.
 */
public class UploadResult {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
