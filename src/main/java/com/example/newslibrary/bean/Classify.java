/*
 * Holds one content entry as eight String fields, each read and written through a plain getter and
 * setter with no checks or conversion, so any field stays null until its setter is called.
 */
package com.example.newslibrary.bean;

import java.io.Serializable;

/**
 * Serializable lets instances go through Java object serialization; because every field is a
 * String, values such as the release time or read size stay text, and callers must parse them
 * themselves.
 */
public class Classify implements Serializable{
    private String THUMBNAIL;
    private String CLASSIFY;
    private String HTMLPATH;
    private String SOURCE_ID;
    private String HTTPURL;
    /**
     * IHttpService.queryContent also takes a RELEASETIME string among its arguments.
     */
    private String RELEASETIME;
    private String TITLE;
    private String READSIZE;

    public String getTHUMBNAIL() {
        return THUMBNAIL;
    }

    public void setTHUMBNAIL(String THUMBNAIL) {
        this.THUMBNAIL = THUMBNAIL;
    }

    public String getCLASSIFY() {
        return CLASSIFY;
    }

    public void setCLASSIFY(String CLASSIFY) {
        this.CLASSIFY = CLASSIFY;
    }

    public String getHTMLPATH() {
        return HTMLPATH;
    }

    public void setHTMLPATH(String HTMLPATH) {
        this.HTMLPATH = HTMLPATH;
    }

    public String getSOURCE_ID() {
        return SOURCE_ID;
    }

    public void setSOURCE_ID(String SOURCE_ID) {
        this.SOURCE_ID = SOURCE_ID;
    }

    public String getHTTPURL() {
        return HTTPURL;
    }

    public void setHTTPURL(String HTTPURL) {
        this.HTTPURL = HTTPURL;
    }

    public String getRELEASETIME() {
        return RELEASETIME;
    }

    public void setRELEASETIME(String RELEASETIME) {
        this.RELEASETIME = RELEASETIME;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getREADSIZE() {
        return READSIZE;
    }

    public void setREADSIZE(String READSIZE) {
        this.READSIZE = READSIZE;
    }
}
