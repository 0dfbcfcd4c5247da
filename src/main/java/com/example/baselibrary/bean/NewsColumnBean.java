/*
 * Wraps a list of NewsColumn entries, each with four String fields. Both types implement
 * Serializable, so a whole bean can be passed as one serialized object.
 */
package com.example.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class NewsColumnBean implements Serializable {

    private List<NewsColumn> data;

    public List<NewsColumn> getData() {
        return data;
    }

    public void setData(List<NewsColumn> data) {
        this.data = data;
    }

    /**
     * Inner, non-static class: each instance holds a hidden reference to its enclosing
     * NewsColumnBean, can only be created through one, and serializing it writes that enclosing
     * bean as well.
     */
    public class NewsColumn implements Serializable {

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
