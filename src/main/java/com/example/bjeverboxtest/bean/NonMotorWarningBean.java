/*
 * Holds the warning screen reply. data carries the notice text, four counters and a list of
 * comparison records. All values are Strings, so a screen shows the counters as given and parses
 * them only if it needs numbers.
 */
package com.example.bjeverboxtest.bean;

import java.util.List;

/**
 * Reply of listFaceContrastRecord: the notice text, the four counters of the warning screen and
 * the latest face comparison records.
 */
public class NonMotorWarningBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String rxcjdbxz;
        /**
         * The counters keep the reply's key names and are returned unparsed. An empty or missing
         * value stays an empty String or null.
         */
        private String lsdbl;
        private String lswtjl;
        private String dydbl;
        private String dywtjl;
        /**
         * This is null when the reply omits the records. Callers must check before iterating.
         */
        private List<ListFaceContrastRecordBean> listFaceContrastRecord;

        public String getRxcjdbxz() {
            return rxcjdbxz;
        }

        public String getLsdbl() {
            return lsdbl;
        }

        public String getLswtjl() {
            return lswtjl;
        }

        public String getDydbl() {
            return dydbl;
        }

        public String getDywtjl() {
            return dywtjl;
        }

        public List<ListFaceContrastRecordBean> getListFaceContrastRecord() {
            return listFaceContrastRecord;
        }

        public static class ListFaceContrastRecordBean {
            /**
             * Each record's fields are texts, the time included, and none of them is parsed here.
             */
            private String dbsj;
            private String xm;
            private String sfzmhm;
            private String address;

            public String getDbsj() {
                return dbsj;
            }

            public String getXm() {
                return xm;
            }

            public String getSfzmhm() {
                return sfzmhm;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
