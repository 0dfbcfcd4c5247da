/*
 * Holds one response made of a code, a message and a DataBean payload. The payload groups a
 * DeiverLicenseBean, a LawsBean, a ServiceGuideBean, a VehicleBean and a list of
 * VehicleDetectioBean entries. Every nested type is a static class, so each can be created on its
 * own without an outer instance. All accessors store and return references as given, with no
 * copying, checks or defaults, and the nested beans hold only Strings. Callers reach the sections
 * through getData() and must expect null wherever a section was never set.
 */
package com.example.baselibrary.bean;

import java.util.List;

/**
 * code and msg are both Strings, so checking code means comparing strings, not numbers.
 */
public class MsgDetailBean {

    private String code;
    /**
     * data starts as null and stays null until setData is called; getData() then returns that same
     * DataBean object, so edits made through it change this response.
     */
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Each section field below starts as null and stays null until its setter is called, so
     * callers should check each getter before reading into it.
     */
    public static class DataBean {

        private DeiverLicenseBean deiverLicense;
        private LawsBean laws;
        private ServiceGuideBean serviceGuide;
        private VehicleBean vehicle;
        /**
         * The list is kept by reference: setVehicleDetectio stores the caller's list and
         * getVehicleDetectio hands that same list back, so adding or removing entries on either
         * side is seen by both. It is null, not empty, until set.
         */
        private List<VehicleDetectioBean> vehicleDetectio;

        public DeiverLicenseBean getDeiverLicense() {
            return deiverLicense;
        }

        public void setDeiverLicense(DeiverLicenseBean deiverLicense) {
            this.deiverLicense = deiverLicense;
        }

        public LawsBean getLaws() {
            return laws;
        }

        public void setLaws(LawsBean laws) {
            this.laws = laws;
        }

        public ServiceGuideBean getServiceGuide() {
            return serviceGuide;
        }

        public void setServiceGuide(ServiceGuideBean serviceGuide) {
            this.serviceGuide = serviceGuide;
        }

        public VehicleBean getVehicle() {
            return vehicle;
        }

        public void setVehicle(VehicleBean vehicle) {
            this.vehicle = vehicle;
        }

        public List<VehicleDetectioBean> getVehicleDetectio() {
            return vehicleDetectio;
        }

        public void setVehicleDetectio(List<VehicleDetectioBean> vehicleDetectio) {
            this.vehicleDetectio = vehicleDetectio;
        }

        /**
         * Four independent Strings with no derived state; each getter returns exactly what its
         * setter last stored, or null.
         */
        public static class DeiverLicenseBean {

            private String DABH;
            private String SFZMHM;
            private String SYRQ;
            private String XM;

            public String getDABH() {
                return DABH;
            }

            public void setDABH(String DABH) {
                this.DABH = DABH;
            }

            public String getSFZMHM() {
                return SFZMHM;
            }

            public void setSFZMHM(String SFZMHM) {
                this.SFZMHM = SFZMHM;
            }

            public String getSYRQ() {
                return SYRQ;
            }

            public void setSYRQ(String SYRQ) {
                this.SYRQ = SYRQ;
            }

            public String getXM() {
                return XM;
            }

            public void setXM(String XM) {
                this.XM = XM;
            }
        }

        public static class LawsBean {

            private String LAWS;
            private String NAME;

            public String getLAWS() {
                return LAWS;
            }

            public void setLAWS(String LAWS) {
                this.LAWS = LAWS;
            }

            public String getNAME() {
                return NAME;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }
        }

        /**
         * HTTPURL is kept as raw text; nothing here checks or builds it, so any parsing or opening
         * of it is up to the caller.
         */
        public static class ServiceGuideBean {

            private String BSZNXQ;
            private String HTTPURL;
            private String NAME;

            public String getBSZNXQ() {
                return BSZNXQ;
            }

            public void setBSZNXQ(String BSZNXQ) {
                this.BSZNXQ = BSZNXQ;
            }

            public String getHTTPURL() {
                return HTTPURL;
            }

            public void setHTTPURL(String HTTPURL) {
                this.HTTPURL = HTTPURL;
            }

            public String getNAME() {
                return NAME;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }
        }

        /**
         * Four independent Strings; none is checked against another, so keeping HPHM and HPZL
         * consistent is up to whoever calls the setters.
         */
        public static class VehicleBean {

            private String CLPP1;
            private String HPHM;
            private String HPZL;
            private String YXQZ;

            public String getCLPP1() {
                return CLPP1;
            }

            public void setCLPP1(String CLPP1) {
                this.CLPP1 = CLPP1;
            }

            public String getHPHM() {
                return HPHM;
            }

            public void setHPHM(String HPHM) {
                this.HPHM = HPHM;
            }

            public String getHPZL() {
                return HPZL;
            }

            public void setHPZL(String HPZL) {
                this.HPZL = HPZL;
            }

            public String getYXQZ() {
                return YXQZ;
            }

            public void setYXQZ(String YXQZ) {
                this.YXQZ = YXQZ;
            }
        }

        /**
         * One entry of the vehicleDetectio list, holding nine independent String values with plain
         * accessors.
         */
        public static class VehicleDetectioBean {

            private String ADDRESS;
            private String BGSJ;
            /**
             * DISTANCE is a String, so sorting entries by it needs parsing first; compared as
             * text, "10" sorts before "9".
             */
            private String DISTANCE;
            private String FWFW;
            /**
             * GPS is a single String; any splitting of it into parts happens outside this class.
             */
            private String GPS;
            private String ID;
            private String NAME;
            private String PHONE;
            private String TYPE;

            public String getADDRESS() {
                return ADDRESS;
            }

            public void setADDRESS(String ADDRESS) {
                this.ADDRESS = ADDRESS;
            }

            public String getBGSJ() {
                return BGSJ;
            }

            public void setBGSJ(String BGSJ) {
                this.BGSJ = BGSJ;
            }

            public String getDISTANCE() {
                return DISTANCE;
            }

            public void setDISTANCE(String DISTANCE) {
                this.DISTANCE = DISTANCE;
            }

            public String getFWFW() {
                return FWFW;
            }

            public void setFWFW(String FWFW) {
                this.FWFW = FWFW;
            }

            public String getGPS() {
                return GPS;
            }

            public void setGPS(String GPS) {
                this.GPS = GPS;
            }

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

            public String getPHONE() {
                return PHONE;
            }

            public void setPHONE(String PHONE) {
                this.PHONE = PHONE;
            }

            public String getTYPE() {
                return TYPE;
            }

            public void setTYPE(String TYPE) {
                this.TYPE = TYPE;
            }
        }
    }
}
