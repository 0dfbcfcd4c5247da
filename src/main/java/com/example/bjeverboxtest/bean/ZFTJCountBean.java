/*
 * Holds a list of entries, each pairing a WFSJ string with a count string, as the sample in the
 * field comment shows. The list starts empty rather than null, so getData can always be iterated.
 * Callers fill it through the reference it returns, and they use getEntity to create the entries.
 */
package com.example.bjeverboxtest.bean;

import java.util.ArrayList;
import java.util.List;

public class ZFTJCountBean {

    /**
     * data : [{"WFSJ":"10-16","count":"11"},{"WFSJ":"10-17","count":"0"},{"WFSJ":"10-18","count":"74"},{"WFSJ":"10-19","count":"76"},{"WFSJ":"10-20","count":"9"},{"WFSJ":"10-21","count":"0"},{"WFSJ":"10-22","count":"9"},{"WFSJ":"10-23","count":"0"},{"WFSJ":"10-24","count":"32"},{"WFSJ":"10-25","count":"29"},{"WFSJ":"10-26","count":"43"},{"WFSJ":"10-27","count":"58"},{"WFSJ":"10-28","count":"17"},{"WFSJ":"10-29","count":"0"},{"WFSJ":"10-30","count":"0"},{"WFSJ":"10-31","count":"0"},{"WFSJ":"11-01","count":"0"},{"WFSJ":"11-02","count":"0"},{"WFSJ":"11-03","count":"108"},{"WFSJ":"11-05","count":"9"},{"WFSJ":"11-06","count":"10"},{"WFSJ":"11-07","count":"0"},{"WFSJ":"11-08","count":"38"},{"WFSJ":"11-09","count":"56"},{"WFSJ":"11-10","count":"39"},{"WFSJ":"11-11","count":"21"},{"WFSJ":"11-12","count":"0"},{"WFSJ":"11-13","count":"0"},{"WFSJ":"11-14","count":"9"},{"WFSJ":"11-15","count":"0"},{"WFSJ":"11-16","count":"0"},{"WFSJ":"11-17","count":"0"},{"WFSJ":"11-19","count":"0"},{"WFSJ":"11-20","count":"7"},{"WFSJ":"11-21","count":"69"},{"WFSJ":"11-22","count":"73"},{"WFSJ":"11-23","count":"76"},{"WFSJ":"11-24","count":"38"},{"WFSJ":"11-25","count":"0"},{"WFSJ":"11-26","count":"0"},{"WFSJ":"11-27","count":"10"},{"WFSJ":"11-28","count":"105"},{"WFSJ":"11-29","count":"113"},{"WFSJ":"11-30","count":"65"},{"WFSJ":"12-01","count":"66"},{"WFSJ":"12-02","count":"0"},{"WFSJ":"12-03","count":"0"},{"WFSJ":"12-04","count":"99"},{"WFSJ":"12-05","count":"33"},{"WFSJ":"12-06","count":"65"},{"WFSJ":"12-07","count":"84"},{"WFSJ":"12-08","count":"22"},{"WFSJ":"12-09","count":"0"},{"WFSJ":"12-10","count":"0"},{"WFSJ":"12-11","count":"11"},{"WFSJ":"12-12","count":"59"},{"WFSJ":""}]
     */

    private List<ZFTJCountEntity> data = new ArrayList<>();

    /**
     * Returns the live list rather than a copy, so anything the caller adds or removes changes
     * this bean's contents directly.
     */
    public List<ZFTJCountEntity> getData() {
        return data;
    }

    /**
     * ZFTJCountEntity is a non-static inner class, so each entry needs an enclosing ZFTJCountBean;
     * this supplies one bound to this bean. The new entry is not added to data, so the caller must
     * add it.
     */
    public ZFTJCountEntity getEntity(){
        return new ZFTJCountEntity();
    }

    public class ZFTJCountEntity {
        /**
         * WFSJ : 10-16
         * count : 11
         */

        private String WFSJ;
        /**
         * Stored as a string, so any arithmetic must parse it first. The last element in the
         * sample has no count, so this can be null.
         */
        private String count;

        public String getWFSJ() {
            return WFSJ;
        }

        public void setWFSJ(String WFSJ) {
            this.WFSJ = WFSJ;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
