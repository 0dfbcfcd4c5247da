/*
 * Holds a response with a code, a msg, three restriction strings and a list of Classify records,
 * each record a set of nine String fields. Both the outer class and the static nested Classify
 * implement Serializable, so the whole bean can go through Java serialization as long as the List
 * passed to setData is itself serializable. All members are plain accessors without validation,
 * and data stays null until setData is called.
 */
package com.example.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so the value is derived from the class structure and changes when
 * members are added, removed or retyped, which makes earlier serialized copies unreadable.
 */
public class ClassifyBean implements Serializable{

    private String code;
    private String msg;
    private String restriction;
    private String restrictioncode;
    private String restrictionmsg;
    private List<Classify> data;

    public String getRestrictioncode() {
        return restrictioncode;
    }

    public void setRestrictioncode(String restrictioncode) {
        this.restrictioncode = restrictioncode;
    }

    public String getRestrictionmsg() {
        return restrictionmsg;
    }

    public void setRestrictionmsg(String restrictionmsg) {
        this.restrictionmsg = restrictionmsg;
    }

    public String getRestriction() {
        return restriction;
    }

    public void setRestriction(String restriction) {
        this.restriction = restriction;
    }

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

    public List<Classify> getData() {
        return data;
    }

    public void setData(List<Classify> data) {
        this.data = data;
    }

    /**
     * Static nested, so a Classify can be created without an outer ClassifyBean and does not drag
     * one into its own serialized form; it also has no explicit serialVersionUID.
     */
    public static class Classify implements Serializable{

        private String CLASSIFY;
        private String COLUMN_ID;
        private String HTMLPATH;
        private String HTTPURL;
        private String ID;
        /**
         * Text like every other field here; a caller that needs a number must parse it and handle
         * null or non-numeric values itself.
         */
        private String READSIZE;
        private String RELEASETIME;
        private String THUMBNAIL;
        private String TITLE;

        public String getCLASSIFY() {
            return CLASSIFY;
        }

        public void setCLASSIFY(String CLASSIFY) {
            this.CLASSIFY = CLASSIFY;
        }

        public String getCOLUMN_ID() {
            return COLUMN_ID;
        }

        public void setCOLUMN_ID(String COLUMN_ID) {
            this.COLUMN_ID = COLUMN_ID;
        }

        public String getHTMLPATH() {
            return HTMLPATH;
        }

        public void setHTMLPATH(String HTMLPATH) {
            this.HTMLPATH = HTMLPATH;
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

        public String getREADSIZE() {
            return READSIZE;
        }

        public void setREADSIZE(String READSIZE) {
            this.READSIZE = READSIZE;
        }

        public String getRELEASETIME() {
            return RELEASETIME;
        }

        public void setRELEASETIME(String RELEASETIME) {
            this.RELEASETIME = RELEASETIME;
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
