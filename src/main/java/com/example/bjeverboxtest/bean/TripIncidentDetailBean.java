/*
 * Holds one response in a code, msg and data envelope, where the DataBean groups a single
 * EventInfoBean with a list of PartyListBean and a list of VehicleListBean. All nested types are
 * static and only store Strings or list references, so nothing here validates, links or counts
 * entries. Every reference starts as null, and the two lists can be set, replaced or left unset
 * independently of each other.
 */
package com.example.bjeverboxtest.bean;

import java.util.List;

public class TripIncidentDetailBean {

    /**
     * Kept as Strings; this class does not interpret whatever value of code marks success.
     */
    private String code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private EventInfoBean eventInfo;
        /**
         * Two separate lists with no shared index; nothing here pairs the n-th party with the n-th
         * vehicle.
         */
        private List<PartyListBean> partyList;
        private List<VehicleListBean> vehicleList;

        public EventInfoBean getEventInfo() {
            return eventInfo;
        }

        public void setEventInfo(EventInfoBean eventInfo) {
            this.eventInfo = eventInfo;
        }

        public List<PartyListBean> getPartyList() {
            return partyList;
        }

        public void setPartyList(List<PartyListBean> partyList) {
            this.partyList = partyList;
        }

        public List<VehicleListBean> getVehicleList() {
            return vehicleList;
        }

        public void setVehicleList(List<VehicleListBean> vehicleList) {
            this.vehicleList = vehicleList;
        }

        /**
         * Three String fields for the event. Unlike the list types, only one EventInfoBean is held
         * per response.
         */
        public static class EventInfoBean {

            private String sjlx;
            private String sfdd;
            private String ldrdh;

            public String getSjlx() {
                return sjlx;
            }

            public void setSjlx(String sjlx) {
                this.sjlx = sjlx;
            }

            public String getSfdd() {
                return sfdd;
            }

            public void setSfdd(String sfdd) {
                this.sfdd = sfdd;
            }

            public String getLdrdh() {
                return ldrdh;
            }

            public void setLdrdh(String ldrdh) {
                this.ldrdh = ldrdh;
            }
        }

        /**
         * One element of partyList; its setters accept null or empty Strings alike.
         */
        public static class PartyListBean {

            private String sfzhmhlw;
            private String jszzt;
            private String xm;

            public String getSfzhmhlw() {
                return sfzhmhlw;
            }

            public void setSfzhmhlw(String sfzhmhlw) {
                this.sfzhmhlw = sfzhmhlw;
            }

            public String getXm() {
                return xm;
            }

            public void setXm(String xm) {
                this.xm = xm;
            }

            public String getJszzt() {
                return jszzt;
            }

            public void setJszzt(String jszzt) {
                this.jszzt = jszzt;
            }
        }

        /**
         * One element of vehicleList, with four String fields. Its hphm is unrelated in code to
         * the hphm fields of VehListBean and TempVehListBean.
         */
        public static class VehicleListBean {

            private String hphm;
            private String yspp;
            private String clzt;
            private String clbx;

            public String getHphm() {
                return hphm;
            }

            public void setHphm(String hphm) {
                this.hphm = hphm;
            }

            public String getYspp() {
                return yspp;
            }

            public void setYspp(String yspp) {
                this.yspp = yspp;
            }

            public String getClzt() {
                return clzt;
            }

            public void setClzt(String clzt) {
                this.clzt = clzt;
            }

            public String getClbx() {
                return clbx;
            }

            public void setClbx(String clbx) {
                this.clbx = clbx;
            }
        }
    }
}
