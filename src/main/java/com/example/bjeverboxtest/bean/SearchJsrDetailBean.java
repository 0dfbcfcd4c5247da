/*
 * Holds one lookup response as plain mutable objects: a top-level code and msg pair, plus a
 * DataBean that nests one PoliceBean and one DriverInfoBean. No method validates, converts or
 * copies anything. Each getter hands back the stored reference and each setter replaces it, so
 * every field stays null until something assigns it. Callers must walk data, then police or
 * driverInfo, and check each level for null.
 */
package com.example.bjeverboxtest.bean;

public class SearchJsrDetailBean {

    /**
     * The status code is kept as a String, so any check against it is a string comparison rather
     * than a numeric one.
     */
    private String code;
    private String msg;
    /**
     * Null until setData runs; nothing in this class creates a DataBean on its own.
     */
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
     * Static nested, so a DataBean can be created with new SearchJsrDetailBean.DataBean() without
     * an outer instance.
     */
    public static class DataBean {

        private PoliceBean police;
        private DriverInfoBean driverInfo;

        public PoliceBean getPolice() {
            return police;
        }

        public void setPolice(PoliceBean police) {
            this.police = police;
        }

        public DriverInfoBean getDriverInfo() {
            return driverInfo;
        }

        public void setDriverInfo(DriverInfoBean driverInfo) {
            this.driverInfo = driverInfo;
        }

        /**
         * Carries three String fields. The same shape is declared separately in the other search
         * beans, so those types are not interchangeable with this one.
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
         * Every field is a String, photo included, so any conversion of these values happens in
         * the callers.
         */
        public static class DriverInfoBean {

            private String sfzmhm;
            private String yxqz;
            private String ljjf;
            private String zjcx;
            private String zt;
            private String xm;
            private String dabh;
            /**
             * Independent of the sjhm in PoliceBean; setting one never touches the other.
             */
            private String sjhm;
            private String photo;
            private String fzjg;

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

            public String getLjjf() {
                return ljjf;
            }

            public void setLjjf(String ljjf) {
                this.ljjf = ljjf;
            }

            public String getZt() {
                return zt;
            }

            public void setZt(String zt) {
                this.zt = zt;
            }

            public String getXm() {
                return xm;
            }

            public void setXm(String xm) {
                this.xm = xm;
            }

            public String getDabh() {
                return dabh;
            }

            public void setDabh(String dabh) {
                this.dabh = dabh;
            }

            public String getSjhm() {
                return sjhm;
            }

            public void setSjhm(String sjhm) {
                this.sjhm = sjhm;
            }

            public String getFzjg() {
                return fzjg;
            }

            public void setFzjg(String fzjg) {
                this.fzjg = fzjg;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getZjcx() {
                return zjcx;
            }

            public void setZjcx(String zjcx) {
                this.zjcx = zjcx;
            }
        }
    }
}
