/*
 * Wraps a list of entries, each holding two strings and a deletion flag.
 */
package com.example.bjeverboxtest.bean;

import java.util.ArrayList;
import java.util.List;

public class LineBean {

    /**
     * Starts as an empty list, so getData on a new instance never returns null; with no setter,
     * callers change the contents through the returned list itself.
     */
    private List<LineEntity> data=new ArrayList<>();

    public List<LineEntity> getData() {
        return data;
    }

    /**
     * A non-static inner class, so each LineEntity needs an enclosing LineBean, created as
     * lineBean.new LineEntity().
     */
    public class LineEntity {

        private String HOME1;
        private String COMPANY1;
        /**
         * Defaults to false; the accessors follow the boolean pattern isDelete and setDelete.
         */
        private boolean isDelete=false;

        public boolean isDelete() {
            return isDelete;
        }

        public void setDelete(boolean delete) {
            isDelete = delete;
        }

        public String getHOME1() {
            return HOME1;
        }

        public void setHOME1(String HOME1) {
            this.HOME1 = HOME1;
        }

        public String getCOMPANY1() {
            return COMPANY1;
        }

        public void setCOMPANY1(String COMPANY1) {
            this.COMPANY1 = COMPANY1;
        }
    }
}
