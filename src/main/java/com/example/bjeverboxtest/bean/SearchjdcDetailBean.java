/*
 * Holds one lookup response in the same code, msg and data envelope as the other search beans,
 * with a DataBean that pairs one PoliceBean with a list of VehListBean records. Each class only
 * stores values: getters return the held reference and setters overwrite it without checks or
 * copies. Most VehListBean fields are Strings, but cwkg, zbzl, cwkk, zzl and cwkc are ints. That
 * changes how missing values show up: object fields read as null until set, while those five read
 * as 0.
 */
package com.example.bjeverboxtest.bean;

import java.util.List;

public class SearchjdcDetailBean {

    /**
     * code is a String here as in the sibling beans, so callers compare it as text.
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

    public static class DataBean {

        private PoliceBean police;
        /**
         * Null until setVehList runs; the caller must tell an empty list apart from an unset one.
         */
        private List<VehListBean> vehList;

        public PoliceBean getPolice() {
            return police;
        }

        public void setPolice(PoliceBean police) {
            this.police = police;
        }

        public List<VehListBean> getVehList() {
            return vehList;
        }

        public void setVehList(List<VehListBean> vehList) {
            this.vehList = vehList;
        }

        /**
         * Declared again with the same three String fields as in the other search beans; each copy
         * is a distinct type.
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
         * One element of vehList, holding twenty-two independent fields. No field is derived from
         * another, so each must be set on its own.
         */
        public static class VehListBean {

            private String clpp;
            private String hbdbqk;
            /**
             * A primitive int: it reads 0 until set, so to callers an absent value and a real 0
             * look the same.
             */
            private int cwkg;
            private String yxqz;
            private String bxzzrq;
            /**
             * Also an int defaulting to 0. It is stored as given with no range check, so negative
             * values pass through unchanged.
             */
            private int zbzl;
            private int cwkk;
            private String hphm;
            private String syr;
            private String rlzl;
            private String fdjh;
            private String dxxcbs;
            private String csys;
            /**
             * An int like cwkg and zbzl. Nothing ties it to zbzl or to any other field, so any
             * relation between them is up to whatever supplies the data.
             */
            private int zzl;
            private String syxz;
            private String lxdh;
            private String hpzl;
            private String zt;
            /**
             * Last of the five int fields; like the others it cannot hold null.
             */
            private int cwkc;
            private String fzjg;
            private String hdzk;
            /**
             * clsbdh and hdzk also appear in TempVehListBean of SearchLscpDetailBean, but the two
             * classes share no code.
             */
            private String clsbdh;

            public String getClpp() {
                return clpp;
            }

            public void setClpp(String clpp) {
                this.clpp = clpp;
            }

            public String getHbdbqk() {
                return hbdbqk;
            }

            public void setHbdbqk(String hbdbqk) {
                this.hbdbqk = hbdbqk;
            }

            public int getCwkg() {
                return cwkg;
            }

            /**
             * Takes any int value. Afterwards, setting 0 cannot be told apart from never calling
             * this setter.
             */
            public void setCwkg(int cwkg) {
                this.cwkg = cwkg;
            }

            public String getYxqz() {
                return yxqz;
            }

            public void setYxqz(String yxqz) {
                this.yxqz = yxqz;
            }

            public String getBxzzrq() {
                return bxzzrq;
            }

            public void setBxzzrq(String bxzzrq) {
                this.bxzzrq = bxzzrq;
            }

            public int getZbzl() {
                return zbzl;
            }

            public void setZbzl(int zbzl) {
                this.zbzl = zbzl;
            }

            public int getCwkk() {
                return cwkk;
            }

            public void setCwkk(int cwkk) {
                this.cwkk = cwkk;
            }

            public String getHphm() {
                return hphm;
            }

            public void setHphm(String hphm) {
                this.hphm = hphm;
            }

            public String getSyr() {
                return syr;
            }

            public void setSyr(String syr) {
                this.syr = syr;
            }

            public String getRlzl() {
                return rlzl;
            }

            public void setRlzl(String rlzl) {
                this.rlzl = rlzl;
            }

            public String getFdjh() {
                return fdjh;
            }

            public void setFdjh(String fdjh) {
                this.fdjh = fdjh;
            }

            public String getDxxcbs() {
                return dxxcbs;
            }

            public void setDxxcbs(String dxxcbs) {
                this.dxxcbs = dxxcbs;
            }

            public String getCsys() {
                return csys;
            }

            public void setCsys(String csys) {
                this.csys = csys;
            }

            public int getZzl() {
                return zzl;
            }

            public void setZzl(int zzl) {
                this.zzl = zzl;
            }

            public String getSyxz() {
                return syxz;
            }

            public void setSyxz(String syxz) {
                this.syxz = syxz;
            }

            public String getLxdh() {
                return lxdh;
            }

            public void setLxdh(String lxdh) {
                this.lxdh = lxdh;
            }

            public String getHpzl() {
                return hpzl;
            }

            public void setHpzl(String hpzl) {
                this.hpzl = hpzl;
            }

            public String getZt() {
                return zt;
            }

            public void setZt(String zt) {
                this.zt = zt;
            }

            public int getCwkc() {
                return cwkc;
            }

            public void setCwkc(int cwkc) {
                this.cwkc = cwkc;
            }

            public String getFzjg() {
                return fzjg;
            }

            public void setFzjg(String fzjg) {
                this.fzjg = fzjg;
            }

            public String getHdzk() {
                return hdzk;
            }

            public void setHdzk(String hdzk) {
                this.hdzk = hdzk;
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
