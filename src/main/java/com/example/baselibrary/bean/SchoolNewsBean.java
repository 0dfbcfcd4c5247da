/*
 * Holds a list response of DataBean items with nine String fields each. Both levels implement
 * Serializable and neither declares a serialVersionUID, so the runtime computes one from each
 * class's structure, and any field change alters it. Accessors keep and return references as
 * given.
 */
package com.example.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class SchoolNewsBean implements Serializable {

    private String code;
    private String msg;
    /**
     * null until setData is called; getData hands back the stored list itself, and that list's
     * implementation must be serializable for this bean to serialize.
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
     * Static nested, so it can be created and serialized without an outer SchoolNewsBean; unlike
     * SchoolNew.DataBean, it has no videoTime field.
     */
    public static class DataBean implements Serializable {

        private String HTMLPATH;
        private String READSIZE;
        private String HTTPURL;
        private String ID;
        /**
         * RELEASETIME is a String, so ordering items by it compares text; that matches time order
         * only if every value uses the same fixed-width format.
         */
        private String RELEASETIME;
        private String SOURCE_ID;
        private String SUBTITLE;
        private String THUMBNAIL;
        private String TITLE;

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
