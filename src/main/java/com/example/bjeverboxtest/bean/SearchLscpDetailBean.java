/*
 * Holds one lookup response: a code and msg String pair, plus a DataBean that pairs one PoliceBean
 * with a list of TempVehListBean records. The objects only store what their setters receive, and
 * nothing is copied, checked or defaulted, so data, police and tempVehList all start as null. A
 * list that arrives empty and one that was never set are different states, and callers iterating
 * tempVehList need to handle both.
 */
package com.example.bjeverboxtest.bean;

import java.util.List;

public class SearchLscpDetailBean {

    /**
     * Status and message are plain Strings, and no fixed set of values is enforced here.
     */
    private String code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    /**
     * Static nested, so it can be built without an enclosing SearchLscpDetailBean.
     */
    public static class DataBean {

        private PoliceBean police;
        private List<TempVehListBean> tempVehList;

        public PoliceBean getPolice() {
            return police;
        }

        public void setPolice(PoliceBean police) {
            this.police = police;
        }

        /**
         * The getter returns this very list, so adding to or clearing the result changes the
         * bean's contents.
         */
        public List<TempVehListBean> getTempVehList() {
            return tempVehList;
        }

        /**
         * Stores the caller's list reference as given; passing null clears it.
         */
        public void setTempVehList(List<TempVehListBean> tempVehList) {
            this.tempVehList = tempVehList;
        }

        /**
         * Same three String fields as PoliceBean in SearchJsrDetailBean, but declared as its own
         * type.
         */
        public static class PoliceBean {

            private String sszd;
            private String cxsj;
            private String sjhm;

            public String getCxsj() {
                return cxsj;
            }

            public void setCxsj(String cxsj) {
                this.cxsj = cxsj;
            }

            public String getSjhm() {
                return sjhm;
            }

            public void setSjhm(String sjhm) {
                this.sjhm = sjhm;
            }

            public String getSszd() {
                return sszd;
            }

            public void setSszd(String sszd) {
                this.sszd = sszd;
            }
        }

        /**
         * One entry of tempVehList. All eleven fields are Strings, so nothing here parses, formats
         * or validates them.
         */
        public static class TempVehListBean {

            private String clpp;
            private String sfzmhm;
            private String yxqz;
            private String yhphm;
            private String syr;
            private String yhpzl;
            /**
             * hphm and yhphm are separate fields with separate accessors; setting one leaves the
             * other as it was.
             */
            private String hphm;
            private String djrq;
            private String hdzk;
            private String fzjg;
            private String clsbdh;

            public String getClpp() {
                return clpp;
            }

            public void setClpp(String clpp) {
                this.clpp = clpp;
            }

            public String getSfzmhm() {
                return sfzmhm;
            }

            public void setSfzmhm(String sfzmhm) {
                this.sfzmhm = sfzmhm;
            }

            public String getYxqz() {
                return yxqz;
            }

            public void setYxqz(String yxqz) {
                this.yxqz = yxqz;
            }

            public String getYhphm() {
                return yhphm;
            }

            public void setYhphm(String yhphm) {
                this.yhphm = yhphm;
            }

            public String getSyr() {
                return syr;
            }

            public void setSyr(String syr) {
                this.syr = syr;
            }

            public String getYhpzl() {
                return yhpzl;
            }

            public void setYhpzl(String yhpzl) {
                this.yhpzl = yhpzl;
            }

            public String getHphm() {
                return hphm;
            }

            public void setHphm(String hphm) {
                this.hphm = hphm;
            }

            public String getDjrq() {
                return djrq;
            }

            public void setDjrq(String djrq) {
                this.djrq = djrq;
            }

            public String getHdzk() {
                return hdzk;
            }

            public void setHdzk(String hdzk) {
                this.hdzk = hdzk;
            }

            public String getFzjg() {
                return fzjg;
            }

            public void setFzjg(String fzjg) {
                this.fzjg = fzjg;
            }

            public String getClsbdh() {
                return clsbdh;
            }

            public void setClsbdh(String clsbdh) {
                this.clsbdh = clsbdh;
            }
        }
    }
}
