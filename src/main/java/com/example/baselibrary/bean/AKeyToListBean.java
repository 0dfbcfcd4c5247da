/*
 * Holds a list of AKeyToListEntity records, each a set of seven String fields read and written
 * through plain getters and setters. Both classes are Serializable, and because the entity is a
 * non-static inner class, each entity keeps a hidden reference to the AKeyToListBean it was
 * created through and can only be built with one, as outer.new AKeyToListEntity().
 */
package com.example.baselibrary.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AKeyToListBean implements Serializable {

    /**
     * Starts as an empty ArrayList and has no setter, so callers fill or clear the list returned
     * by getData instead of replacing it.
     */
    private List<AKeyToListEntity> data = new ArrayList<>();

    public List<AKeyToListEntity> getData() {
        return data;
    }

    public class AKeyToListEntity implements Serializable{

        private String ID;
        private String FTIME;
        private String PROBLEM;
        private String FADDRESS;
        private String IMG1;
        private String IMG2;
        private String IMG3;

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

        public String getPROBLEM() {
            return PROBLEM;
        }

        public void setPROBLEM(String PROBLEM) {
            this.PROBLEM = PROBLEM;
        }

        public String getFADDRESS() {
            return FADDRESS;
        }

        public void setFADDRESS(String FADDRESS) {
            this.FADDRESS = FADDRESS;
        }

        public String getIMG1() {
            return IMG1;
        }

        public void setIMG1(String IMG1) {
            this.IMG1 = IMG1;
        }

        public String getIMG2() {
            return IMG2;
        }

        public void setIMG2(String IMG2) {
            this.IMG2 = IMG2;
        }

        public String getIMG3() {
            return IMG3;
        }

        public void setIMG3(String IMG3) {
            this.IMG3 = IMG3;
        }
    }
}
