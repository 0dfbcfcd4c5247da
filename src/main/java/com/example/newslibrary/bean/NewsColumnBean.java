/*
 * Wraps a list of columns in one data field; each column carries four String fields with plain
 * accessors, and IHttpService.getColumn names this class as its resultClass.
 */
package com.example.newslibrary.bean;

import java.io.Serializable;
import java.util.List;

public class NewsColumnBean implements Serializable {
    /**
     * Null until setData runs; the setter stores the given list reference as is.
     */
    private List<NewsColumn> data;

    public List<NewsColumn> getData() {
        return data;
    }

    public void setData(List<NewsColumn> data) {
        this.data = data;
    }

    /**
     * NewsColumn is a non-static inner class, so each instance needs an enclosing NewsColumnBean,
     * created as bean.new NewsColumn().
     */
    public class NewsColumn implements Serializable{

        private String MEMO;
        private String NAME;
        private String THUMBNAIL_COL;
        private String ID;

        public String getMEMO() {
            return MEMO;
        }

        public void setMEMO(String MEMO) {
            this.MEMO = MEMO;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getTHUMBNAIL_COL() {
            return THUMBNAIL_COL;
        }

        public void setTHUMBNAIL_COL(String THUMBNAIL_COL) {
            this.THUMBNAIL_COL = THUMBNAIL_COL;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }
    }
}
