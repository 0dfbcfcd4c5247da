/*
 * Holds one sign-in response as five independent Strings with plain getters and setters; nothing
 * is derived or checked.
 */
package com.example.baselibrary.bean;

public class SchoolSignInBean {

    private String isSigin;
    private String picUrl;
    private String code;
    /**
     * continueSignDays is a String, so showing it needs no work, but counting with it needs
     * parsing, and an unset value reads null.
     */
    private String continueSignDays;
    private String msg;

    public String getIsSigin() {
        return isSigin;
    }

    public void setIsSigin(String isSigin) {
        this.isSigin = isSigin;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContinueSignDays() {
        return continueSignDays;
    }

    public void setContinueSignDays(String continueSignDays) {
        this.continueSignDays = continueSignDays;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
