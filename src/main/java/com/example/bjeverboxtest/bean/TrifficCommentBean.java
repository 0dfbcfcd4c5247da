/*
 * Holds two lists: hotroad of CommentLableEntity and date of TrifficCommentEntity. The constructor
 * creates both empty, and they are exposed only through getters, so callers add or remove entries
 * on the returned lists. Both element types are inner classes and need an enclosing
 * TrifficCommentBean to be constructed.
 */
package com.example.bjeverboxtest.bean;

import java.util.ArrayList;
import java.util.List;

public class TrifficCommentBean {

    private List<CommentLableEntity> hotroad;

    public TrifficCommentBean() {
        hotroad = new ArrayList<CommentLableEntity>();
        // The date field is declared below the constructor, but it is filled here on every
        // construction, so getDate returns a list rather than null on a constructed bean.
        date = new ArrayList<TrifficCommentEntity>();
    }

    public List<CommentLableEntity> getHotroad() {
        return this.hotroad;
    }

    private List<TrifficCommentEntity> date;

    public List<TrifficCommentEntity> getDate() {
        return this.date;
    }

    public class CommentLableEntity {

        private String LONGITUDE;

        private String ROAD;

        public String getLONGITUDE() {
            return LONGITUDE;
        }

        public void setLONGITUDE(String LONGITUDE) {
            this.LONGITUDE = LONGITUDE;
        }

        public String getROAD() {
            return ROAD;
        }

        public void setROAD(String ROAD) {
            this.ROAD = ROAD;
        }

    }


    public class TrifficCommentEntity {

        private String XXNR;

        private String ID;

        private String XH;

        private String FTFL;

        /**
         * A Boolean wrapper rather than boolean. It is null until setChecked runs, so unboxing
         * getChecked() into a boolean before that throws NullPointerException.
         */
        private Boolean isChecked;

        public Boolean getChecked() {
            return isChecked;
        }

        public void setChecked(Boolean checked) {
            isChecked = checked;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getXXNR() {
            return XXNR;
        }

        public void setXXNR(String XXNR) {
            this.XXNR = XXNR;
        }

        public String getXH() {
            return XH;
        }

        public void setXH(String XH) {
            this.XH = XH;
        }

        public String getFTFL() {
            return FTFL;
        }

        public void setFTFL(String FTFL) {
            this.FTFL = FTFL;
        }

    }

}
