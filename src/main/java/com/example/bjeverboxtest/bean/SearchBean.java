/*
 * Carries one reply of the comprehensive query. The String type picks the kind of rows, and the
 * rows themselves sit in data, plus data1 for the vehicle kind. SearchEntity is one flat row class
 * shared by all five kinds, so each kind fills its own fields and leaves the others null.
 * SearchEntity2 repeats a subset of SearchEntity's fields under the same names. No class here has
 * setters or constructors, so every value can only come in from outside the shown methods, and
 * nothing here parses, checks or converts any field.
 */
package com.example.bjeverboxtest.bean;

import java.util.List;

/**
 * Reply of the comprehensive query. type tells what data holds: "1" drivers, "2" temporary
 * plates, "3" vehicles (data1 then holds the trailers), "4" non-motor vehicles, "5" violation
 * codes. Each kind fills its own subset of the SearchEntity fields.
 */
public class SearchBean {

    /**
     * Held as a String, so compare it with equals against "1" to "5", not numerically; a reply
     * without it leaves null.
     */
    private String type;
    /**
     * May be null or empty when nothing was found; the element kind is the same class whatever
     * type says, so callers must read type first to know which getters carry values.
     */
    private List<SearchEntity> data;
    /**
     * Filled only for the vehicle kind, so for every other type this may be null and needs a check
     * before it is iterated.
     */
    private List<SearchEntity2> data1;

    public String getType() {
        return type;
    }

    public List<SearchEntity> getData() {
        return data;
    }

    public List<SearchEntity2> getData1() {
        return data1;
    }

    /**
     * One row for any of the five kinds. A getter whose field belongs to another kind returns
     * null, so a display that reads several fields must handle null on each. Every field is a
     * String, including ones a screen may treat as numbers, and no parsing happens here.
     */
    public static class SearchEntity {
        private String xm;
        private String zjcx;
        private String zt;
        private String ljjf;
        private String sjhm;
        private String sfzmhm;
        private String dabh;
        private String fzjg;
        private String yxqz;
        private String photo;
        private String hphm;
        private String djrq;
        private String syr;
        private String yhphm;
        private String yhpzl;
        private String clpp1;
        private String hdzk;
        private String clsbdh;
        private String hpzl;
        private String csys;
        private String syxz;
        private String fdjh;
        private String bxzzrq;
        private String lxdh;
        private String zzl;
        private String cwkc;
        private String cwkk;
        private String cwkg;
        private String zbzl;
        private String cjh;
        private String wfxw;
        private String wfms;
        private String wfnr;
        private String wfgd;
        private String fltw;
        private String wfjfs;
        private String fkje;
        /**
         * The underscore names are kept as they are, and the getters below use them the same way;
         * renaming a field would detach it from its getter name.
         */
        private String fkje_min;
        private String fkje_max;
        private String yxqs;
        private String gxsj;

        /**
         * Each getter returns its field unchanged, with no defaults and no trimming.
         */
        public String getXm() {
            return xm;
        }

        public String getZjcx() {
            return zjcx;
        }

        public String getZt() {
            return zt;
        }

        public String getLjjf() {
            return ljjf;
        }

        public String getSjhm() {
            return sjhm;
        }

        public String getSfzmhm() {
            return sfzmhm;
        }

        public String getDabh() {
            return dabh;
        }

        public String getFzjg() {
            return fzjg;
        }

        public String getYxqz() {
            return yxqz;
        }

        public String getPhoto() {
            return photo;
        }

        public String getHphm() {
            return hphm;
        }

        public String getDjrq() {
            return djrq;
        }

        public String getSyr() {
            return syr;
        }

        public String getYhphm() {
            return yhphm;
        }

        public String getYhpzl() {
            return yhpzl;
        }

        public String getClpp1() {
            return clpp1;
        }

        public String getHdzk() {
            return hdzk;
        }

        public String getClsbdh() {
            return clsbdh;
        }

        public String getHpzl() {
            return hpzl;
        }

        public String getCsys() {
            return csys;
        }

        public String getSyxz() {
            return syxz;
        }

        public String getFdjh() {
            return fdjh;
        }

        public String getBxzzrq() {
            return bxzzrq;
        }

        public String getLxdh() {
            return lxdh;
        }

        public String getZzl() {
            return zzl;
        }

        public String getCwkc() {
            return cwkc;
        }

        public String getCwkk() {
            return cwkk;
        }

        public String getCwkg() {
            return cwkg;
        }

        public String getZbzl() {
            return zbzl;
        }

        public String getCjh() {
            return cjh;
        }

        public String getWfxw() {
            return wfxw;
        }

        public String getWfms() {
            return wfms;
        }

        public String getWfnr() {
            return wfnr;
        }

        public String getWfgd() {
            return wfgd;
        }

        public String getFltw() {
            return fltw;
        }

        public String getWfjfs() {
            return wfjfs;
        }

        public String getFkje() {
            return fkje;
        }

        public String getFkje_min() {
            return fkje_min;
        }

        public String getFkje_max() {
            return fkje_max;
        }

        public String getYxqs() {
            return yxqs;
        }

        public String getGxsj() {
            return gxsj;
        }
    }

    /**
     * Row type of data1, with 19 fields that all appear in SearchEntity under the same names. It
     * is a separate class, not a subtype, so code written for SearchEntity can't take it directly
     * even where the fields match. Fields not sent stay null, as in SearchEntity.
     */
    public static class SearchEntity2 {
        private String hphm;
        private String hpzl;
        private String fzjg;
        private String syr;
        private String yxqz;
        private String csys;
        private String clpp1;
        private String syxz;
        private String zt;
        private String fdjh;
        private String hdzk;
        private String clsbdh;
        private String bxzzrq;
        private String lxdh;
        private String zzl;
        private String cwkc;
        private String cwkk;
        private String cwkg;
        private String zbzl;

        public String getHphm() {
            return hphm;
        }

        public String getHpzl() {
            return hpzl;
        }

        public String getFzjg() {
            return fzjg;
        }

        public String getSyr() {
            return syr;
        }

        public String getYxqz() {
            return yxqz;
        }

        public String getCsys() {
            return csys;
        }

        public String getClpp1() {
            return clpp1;
        }

        public String getSyxz() {
            return syxz;
        }

        public String getZt() {
            return zt;
        }

        public String getFdjh() {
            return fdjh;
        }

        public String getHdzk() {
            return hdzk;
        }

        public String getClsbdh() {
            return clsbdh;
        }

        public String getBxzzrq() {
            return bxzzrq;
        }

        public String getLxdh() {
            return lxdh;
        }

        public String getZzl() {
            return zzl;
        }

        public String getCwkc() {
            return cwkc;
        }

        public String getCwkk() {
            return cwkk;
        }

        public String getCwkg() {
            return cwkg;
        }

        public String getZbzl() {
            return zbzl;
        }
    }
}
