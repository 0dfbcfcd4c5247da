/*
 * Holds a list response of DataBean items, each with ten String fields. Both the outer class and
 * DataBean implement Serializable, so the response can be passed or stored in serialized form. The
 * outer class fixes its serialVersionUID, while DataBean declares none, so the runtime derives
 * DataBean's from its structure. Accessors store and return references as given.
 */
package com.example.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class SchoolNew implements Serializable {

    /**
     * A fixed value keeps already serialized SchoolNew data readable after compatible field
     * changes; changing the number makes such data fail to load with an InvalidClassException.
     */
    private static final long serialVersionUID = -5700403810880975118L;
    private String code;
    private String msg;
    /**
     * null until setData is called. The list object passed in must itself be serializable, as
     * ArrayList is, or serializing this bean fails.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static accessor for the fixed version number; calling it has no effect on serialization.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Same fields as SchoolNewsBean.DataBean plus videoTime; the two are separate types, and
     * neither can be assigned to the other.
     */
    public static class DataBean implements Serializable {

        private String HTMLPATH;
        /**
         * READSIZE is a String, so any numeric use of it needs parsing by the caller.
         */
        private String READSIZE;
        private String HTTPURL;
        private String ID;
        private String RELEASETIME;
        private String SOURCE_ID;
        private String SUBTITLE;
        private String THUMBNAIL;
        private String TITLE;
        private String videoTime;

        public String getVideoTime() {
            return videoTime;
        }

        public void setVideoTime(String videoTime) {
            this.videoTime = videoTime;
        }

        public String getHTMLPATH() {
            return HTMLPATH;
        }

        public void setHTMLPATH(String HTMLPATH) {
            this.HTMLPATH = HTMLPATH;
        }

        public String getREADSIZE() {
            return READSIZE;
        }

        public void setREADSIZE(String READSIZE) {
            this.READSIZE = READSIZE;
        }

        public String getHTTPURL() {
            return HTTPURL;
        }

        public void setHTTPURL(String HTTPURL) {
            this.HTTPURL = HTTPURL;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getRELEASETIME() {
            return RELEASETIME;
        }

        public void setRELEASETIME(String RELEASETIME) {
            this.RELEASETIME = RELEASETIME;
        }

        public String getSOURCE_ID() {
            return SOURCE_ID;
        }

        public void setSOURCE_ID(String SOURCE_ID) {
            this.SOURCE_ID = SOURCE_ID;
        }

        public String getSUBTITLE() {
            return SUBTITLE;
        }

        public void setSUBTITLE(String SUBTITLE) {
            this.SUBTITLE = SUBTITLE;
        }

        public String getTHUMBNAIL() {
            return THUMBNAIL;
        }

        public void setTHUMBNAIL(String THUMBNAIL) {
            this.THUMBNAIL = THUMBNAIL;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }
    }
}
