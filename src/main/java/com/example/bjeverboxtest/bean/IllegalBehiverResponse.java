/*
 * Holds a reply with a code string, a msg string and a list of BehiverBean entries, each a pair of
 * strings, sx and wfms, set through its constructor or setters.
 */
package com.example.bjeverboxtest.bean;

import java.util.List;

public class IllegalBehiverResponse {

    private String code;
    private String msg;
    private List<BehiverBean> data;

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

    public List<BehiverBean> getData() {
        return data;
    }

    public void setData(List<BehiverBean> data) {
        this.data = data;
    }

    public static class BehiverBean {

        private String sx;
        private String wfms;

        /**
         * This two-argument constructor is the only one BehiverBean has, so every instance is
         * created with both strings supplied, though either may be null.
         */
        public BehiverBean(String sx, String wfms) {
            this.sx = sx;
            this.wfms = wfms;
        }

        public String getSx() {
            return sx;
        }

        public void setSx(String sx) {
            this.sx = sx;
        }

        public String getWfms() {
            return wfms;
        }

        public void setWfms(String wfms) {
            this.wfms = wfms;
        }
    }
}
