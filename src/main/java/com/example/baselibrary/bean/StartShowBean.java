/*
 * Wraps a single StartShow object that holds eight String fields. Both types implement
 * Serializable, so the whole bean can be passed as one serialized object. Accessors store and
 * return references as given.
 */
package com.example.baselibrary.bean;

import java.io.Serializable;

public class StartShowBean implements Serializable{

    /**
     * null until setData is called; getData returns the stored StartShow itself.
     */
    private StartShow data;

    public StartShow getData() {
        return data;
    }

    public void setData(StartShow data) {
        this.data = data;
    }

    /**
     * Inner, non-static class: creating one needs an enclosing StartShowBean (outer.new
     * StartShow()), and serializing it also writes that enclosing bean through the hidden outer
     * reference.
     */
    public class StartShow implements Serializable{
        private String REMINDIMG;
        private String HTMLPATH;
        private String IOCAD;
        /**
         * The four ICO fields are independent Strings; nothing here checks that all or none of
         * them are set.
         */
        private String ICO1;
        private String ICO2;
        private String ICO3;
        private String ICO4;
        private String HTTPURL;

        public String getREMINDIMG() {
            return REMINDIMG;
        }

        public void setREMINDIMG(String REMINDIMG) {
            this.REMINDIMG = REMINDIMG;
        }

        public String getHTMLPATH() {
            return HTMLPATH;
        }

        public void setHTMLPATH(String HTMLPATH) {
            this.HTMLPATH = HTMLPATH;
        }

        public String getIOCAD() {
            return IOCAD;
        }

        public void setIOCAD(String IOCAD) {
            this.IOCAD = IOCAD;
        }

        public String getICO1() {
            return ICO1;
        }

        public void setICO1(String ICO1) {
            this.ICO1 = ICO1;
        }

        public String getICO2() {
            return ICO2;
        }

        public void setICO2(String ICO2) {
            this.ICO2 = ICO2;
        }

        public String getICO3() {
            return ICO3;
        }

        public void setICO3(String ICO3) {
            this.ICO3 = ICO3;
        }

        public String getICO4() {
            return ICO4;
        }

        public void setICO4(String ICO4) {
            this.ICO4 = ICO4;
        }

        public String getHTTPURL() {
            return HTTPURL;
        }

        public void setHTTPURL(String HTTPURL) {
            this.HTTPURL = HTTPURL;
        }
    }
}
