/*
 * Holds a list of FaultListEntity records with three String fields each. getEntity supplies a new
 * entity bound to this bean; callers fill it and then add it to getData() themselves.
 */
package com.example.baselibrary.bean;

import java.util.ArrayList;
import java.util.List;

public class FaultListBean {

    private List<FaultListEntity> data = new ArrayList<>();

    public List<FaultListEntity> getData() {
        return data;
    }

    public FaultListEntity getEntity() {
        return new FaultListEntity();
    }

    /**
     * Non-static inner class, so getEntity is the way to make one without writing outer.new
     * FaultListEntity().
     */
    public class FaultListEntity {

        private String XH;
        private String NAME;
        private String COUNT;

        public String getXH() {
            return XH;
        }

        public void setXH(String XH) {
            this.XH = XH;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getCOUNT() {
            return COUNT;
        }

        public void setCOUNT(String COUNT) {
            this.COUNT = COUNT;
        }
    }
}
