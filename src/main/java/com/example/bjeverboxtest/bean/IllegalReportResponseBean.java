package com.example.bjeverboxtest.bean;

/**
 * Reply of illegalparking/saveAndReport as the pending-report upload reads it.
 */
public class IllegalReportResponseBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
