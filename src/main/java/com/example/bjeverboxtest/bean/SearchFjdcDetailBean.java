/*
 * Wraps the non-motor vehicle query reply. The data block holds a list of found vehicles plus one
 * police block. Its type is the nested class borrowed from SearchjdcDetailBean, so any change to
 * that class changes how this reply is read too.
 */
package com.example.bjeverboxtest.bean;

import java.util.List;

/**
 * Reply of queryNonMotorVeh: the non-motor vehicles found and the querying police officer (the
 * same police block as the motor vehicle detail).
 */
public class SearchFjdcDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<NonMotorVehListBean> nonMotorVehList;
        /**
         * Typed as SearchjdcDetailBean's nested PoliceBean, not a class of its own, so both
         * replies share one shape.
         */
        private SearchjdcDetailBean.DataBean.PoliceBean police;

        public List<NonMotorVehListBean> getNonMotorVehList() {
            return nonMotorVehList;
        }

        public SearchjdcDetailBean.DataBean.PoliceBean getPolice() {
            return police;
        }

        /**
         * One found vehicle. All six values are Strings and return null when absent.
         */
        public static class NonMotorVehListBean {
            private String hphm;
            private String syr;
            private String sfzmhm;
            private String cjh;
            private String csys;
            private String lxdh;

            public String getHphm() {
                return hphm;
            }

            public String getSyr() {
                return syr;
            }

            public String getSfzmhm() {
                return sfzmhm;
            }

            public String getCjh() {
                return cjh;
            }

            public String getCsys() {
                return csys;
            }

            public String getLxdh() {
                return lxdh;
            }
        }
    }
}
