/*
 * Holds a list of FaultUploadEntity records, each with eight String fields and plain accessors.
 * getEntity hands out empty entities that callers fill and append to the list returned by getData.
 * Only the nested entity implements Serializable, so a single entity can go through Java
 * serialization, while the outer bean with its list cannot.
 */
package com.example.baselibrary.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FaultUploadListBean {

    /**
     * Starts as an empty ArrayList and has no setter, so getData on a newly constructed bean never
     * returns null and entries are added to the returned list in place.
     */
    private List<FaultUploadEntity> data = new ArrayList<>();

    public List<FaultUploadEntity> getData() {
        return data;
    }

    /**
     * Each call returns a fresh entity. It is not added to data, so add it
     * yourself or it is lost.
     */
    public FaultUploadEntity getEntity() {
        return new FaultUploadEntity();
    }

    /**
     * A static nested class. It keeps no reference to the enclosing FaultUploadListBean, which
     * is not Serializable.
     */
    public static class FaultUploadEntity implements Serializable {

        /**
         * Each IMG_INDEX field holds a single String, and there are exactly three of them, so a
         * fourth value has nowhere to go without adding a field.
         */
        private String FNAME;
        private String ID;
        private String FTIME;
        private String FPROBLEM;
        private String FADDRESS;
        private String IMG_INDEX1;
        private String IMG_INDEX2;
        private String IMG_INDEX3;

        public String getFNAME() {
            return FNAME;
        }

        public void setFNAME(String FNAME) {
            this.FNAME = FNAME;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getFTIME() {
            return FTIME;
        }

        public void setFTIME(String FTIME) {
            this.FTIME = FTIME;
        }

        public String getFPROBLEM() {
            return FPROBLEM;
        }

        public void setFPROBLEM(String FPROBLEM) {
            this.FPROBLEM = FPROBLEM;
        }

        public String getFADDRESS() {
            return FADDRESS;
        }

        public void setFADDRESS(String FADDRESS) {
            this.FADDRESS = FADDRESS;
        }

        public String getIMG_INDEX1() {
            return IMG_INDEX1;
        }

        public void setIMG_INDEX1(String IMG_INDEX1) {
            this.IMG_INDEX1 = IMG_INDEX1;
        }

        public String getIMG_INDEX2() {
            return IMG_INDEX2;
        }

        public void setIMG_INDEX2(String IMG_INDEX2) {
            this.IMG_INDEX2 = IMG_INDEX2;
        }

        public String getIMG_INDEX3() {
            return IMG_INDEX3;
        }

        public void setIMG_INDEX3(String IMG_INDEX3) {
            this.IMG_INDEX3 = IMG_INDEX3;
        }
    }

}
