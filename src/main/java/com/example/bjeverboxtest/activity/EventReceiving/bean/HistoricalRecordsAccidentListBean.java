/*
 * Holds a list result with the same layout as AccidentListBean: a String code and msg plus a
 * DataBean holding two lists, ysjq and zsgjq. Its nested YsjqBean and ZsgjqBean are separate types
 * with far fewer fields: id, sjzt, cszt and fksj for one, and id, sgzt and fksj for the other.
 * Despite the shared names, lists of this bean's nested types cannot be assigned to
 * AccidentListBean's, or the reverse. Accessors store and return references unchanged.
 */
package com.example.bjeverboxtest.activity.EventReceiving.bean;

import java.util.List;

public class HistoricalRecordsAccidentListBean {

    private String code;
    private DataBean data;
    private String msg;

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
        /**
         * Each list may be null or empty on its own and is filled independently of the other.
         */
        private List<YsjqBean> ysjq;
        private List<ZsgjqBean> zsgjq;

        public List<YsjqBean> getYsjq() {
            return ysjq;
        }

        public void setYsjq(List<YsjqBean> ysjq) {
            this.ysjq = ysjq;
        }

        public List<ZsgjqBean> getZsgjq() {
            return zsgjq;
        }

        public void setZsgjq(List<ZsgjqBean> zsgjq) {
            this.zsgjq = zsgjq;
        }

        public static class YsjqBean {

            /**
             * sjzt and cszt are separate status Strings; nothing here links them.
             */
            private String sjzt;
            private String cszt;
            private String id;
            /**
             * A primitive long that reads 0 when never set, so 0 and absent look the same to
             * callers.
             */
            private long fksj;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSjzt() {
                return sjzt;
            }

            public void setSjzt(String sjzt) {
                this.sjzt = sjzt;
            }

            public String getCszt() {
                return cszt;
            }

            public void setCszt(String cszt) {
                this.cszt = cszt;
            }

            public long getFksj() {
                return fksj;
            }

            public void setFksj(long fksj) {
                this.fksj = fksj;
            }
        }

        public static class ZsgjqBean {

            private String id;
            private String sgzt;
            /**
             * The same rule applies here: fksj defaults to 0, and sgzt stays null until it is set.
             */
            private long fksj;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSgzt() {
                return sgzt;
            }

            public void setSgzt(String sgzt) {
                this.sgzt = sgzt;
            }

            public long getFksj() {
                return fksj;
            }

            public void setFksj(long fksj) {
                this.fksj = fksj;
            }
        }
    }
}
