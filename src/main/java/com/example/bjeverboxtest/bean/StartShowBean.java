/*
 * Wraps a single StartShow object that carries eight String fields through paired getters and
 * setters. Both classes implement Serializable. StartShow is an inner, non-static class, so each
 * instance keeps a hidden reference to the StartShowBean that created it, and serializing a
 * StartShow also writes that enclosing bean.
 */
package com.example.bjeverboxtest.bean;

import java.io.Serializable;

public class StartShowBean implements Serializable{

    /**
     * Null until setData runs. A StartShow has to be created through an enclosing instance, as in
     * bean.new StartShow().
     */
    private StartShow data;

    public StartShow getData ()
    {
        return data;
    }

    public void setData (StartShow data)
    {
        this.data = data;
    }

    //region data

    public class StartShow  implements Serializable {

        /**
         * The eight fields are upper-case Strings with matching accessors such as getREMINDIMG;
         * none is checked or converted.
         */
        private String REMINDIMG;

        private String HTMLPATH;

        private String IOCAD;

        private String ICO1;

        private String ICO2;

        private String ICO3;

        private String ICO4;

        /**
         * Stored as a plain String; nothing here checks that it forms a usable address.
         */
        private String HTTPURL;

        public String getREMINDIMG ()
        {
            return REMINDIMG;
        }

        public void setREMINDIMG (String REMINDIMG)
        {
            this.REMINDIMG = REMINDIMG;
        }

        public String getHTMLPATH ()
        {
            return HTMLPATH;
        }

        public void setHTMLPATH (String HTMLPATH)
        {
            this.HTMLPATH = HTMLPATH;
        }

        public String getIOCAD ()
        {
            return IOCAD;
        }

        public void setIOCAD (String IOCAD)
        {
            this.IOCAD = IOCAD;
        }

        public String getICO1 ()
        {
            return ICO1;
        }

        public void setICO1 (String ICO1)
        {
            this.ICO1 = ICO1;
        }

        public String getICO2 ()
        {
            return ICO2;
        }

        public void setICO2 (String ICO2)
        {
            this.ICO2 = ICO2;
        }

        public String getICO3 ()
        {
            return ICO3;
        }

        public void setICO3 (String ICO3)
        {
            this.ICO3 = ICO3;
        }

        public String getICO4 ()
        {
            return ICO4;
        }

        public void setICO4 (String ICO4)
        {
            this.ICO4 = ICO4;
        }

        public String getHTTPURL ()
        {
            return HTTPURL;
        }

        public void setHTTPURL (String HTTPURL)
        {
            this.HTTPURL = HTTPURL;
        }
    }

    //endregion

}
