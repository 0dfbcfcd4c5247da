package com.example.baselibrary.bean;

/**
 * Plain reply of the server: code "1" on success, with a message.
 */
public class InfoBean {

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

    @Override
    public String toString() {
        return "InfoBean{code='" + code + "', msg='" + msg + "'}";
    }
}
