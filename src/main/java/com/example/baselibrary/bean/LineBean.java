/*
 * Holds a list of entries, each with two String values and a deletion flag that starts false.
 */
package com.example.baselibrary.bean;

import java.util.ArrayList;
import java.util.List;

public class LineBean {

    /**
     * Initialised to an empty ArrayList, never reassigned in this class and given no setter, so
     * callers add entries through getData().
     */
    private List<LineEntity> data = new ArrayList<>();

    public List<LineEntity> getData() {
        return data;
    }

    /**
     * Non-static inner class, so creating one with new needs an enclosing LineBean, as in bean.new
     * LineEntity().
     */
    public class LineEntity {
        private String HOME1;
        private String COMPANY1;
        private boolean isDelete = false;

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
