/*
 * Holds a response with a code, a msg and two lists, data of AllMsg records and datatype of
 * TypeMsg records, plus two int constants. All three classes implement Serializable. AllMsg and
 * TypeMsg are non-static inner classes, so each record holds a hidden reference to the
 * FindListEntity it was created through and can only be built as outer.new AllMsg() or outer.new
 * TypeMsg(). The accessors are plain and unchecked, and both lists are null until set.
 */
package com.example.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 随行列表
 */

public class FindListEntity implements Serializable {
    private String code;
    private String msg;
    private List<AllMsg> data;
    /**
     * Kept separate from data, and no field in this class links a TypeMsg to an AllMsg, so any
     * matching between the two lists has to happen outside this bean.
     */
    private List<TypeMsg> datatype;

    /**
     * public static final int fields are compile-time constants, so other classes copy their
     * values when they are compiled; changing 1 or 2 here requires recompiling those classes as
     * well.
     */
    public static final int TYPE_ONE = 1;//1代表是上面轮播图，有详情
    public static final int TYPE_TWO = 2;//2代表是下面列表，点赞用到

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

    public List<AllMsg> getData() {
        return data;
    }

    public void setData(List<AllMsg> data) {
        this.data = data;
    }

    public List<TypeMsg> getDatatype() {
        return datatype;
    }

    public void setDatatype(List<TypeMsg> datatype) {
        this.datatype = datatype;
    }

    /**
     * A non-static inner class. It is Serializable, like the enclosing class.
     */
    public class TypeMsg implements Serializable {
        /**
         * Serializing a TypeMsg on its own also writes its enclosing FindListEntity, including
         * both lists, through the hidden outer reference.
         */
        private String ID;
        private String TYPE;
        private String NAME;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }
    }

    /**
     * Has the same inner-class shape as TypeMsg, so a single serialized AllMsg also carries the
     * whole enclosing FindListEntity with it.
     */
    public class AllMsg implements Serializable {
        private String ID;
        private String TITLE;
        private String DISCOVERTYPE_ID;
        private String LABEL;
        private String PHOTO;
        private String PROBLEM;
        private String ZAN;
        private String CREATETIME;
        private String STATUS;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public String getDISCOVERTYPE_ID() {
            return DISCOVERTYPE_ID;
        }

        public void setDISCOVERTYPE_ID(String DISCOVERTYPE_ID) {
            this.DISCOVERTYPE_ID = DISCOVERTYPE_ID;
        }

        public String getLABEL() {
            return LABEL;
        }

        public void setLABEL(String LABEL) {
            this.LABEL = LABEL;
        }

        public String getPHOTO() {
            return PHOTO;
        }

        public void setPHOTO(String PHOTO) {
            this.PHOTO = PHOTO;
        }

        public String getPROBLEM() {
            return PROBLEM;
        }

        public void setPROBLEM(String PROBLEM) {
            this.PROBLEM = PROBLEM;
        }

        public String getZAN() {
            return ZAN;
        }

        public void setZAN(String ZAN) {
            this.ZAN = ZAN;
        }

        public String getCREATETIME() {
            return CREATETIME;
        }

        public void setCREATETIME(String CREATETIME) {
            this.CREATETIME = CREATETIME;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }
    }
}
