/*
 * Holds a login response: one entity with four String values and a list of roads, each road
 * holding a name, a code and a list of child segments. data and roadMessage have only getters, so
 * nothing in this class assigns them; they are filled from outside. Road implements the pickerview
 * library's IPickerViewData so a road list can be handed straight to a picker, which labels each
 * item with roadMC.
 */
package com.example.baselibrary.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class LoginBean {

    private LoginEntity data;
    private List<Road> roadMessage;

    public LoginEntity getData() {
        return data;
    }

    public List<Road> getRoadMessage() {
        return roadMessage;
    }

    /**
     * Non-static inner class; constructing it directly requires an outer LoginBean instance.
     */
    public class LoginEntity {

        private String HOME1;
        private String COMPANY1;
        private String GRLXDL1;
        private String ID;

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

        public String getGRLXDL1() {
            return GRLXDL1;
        }

        public void setGRLXDL1(String GRLXDL1) {
            this.GRLXDL1 = GRLXDL1;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }
    }

    public class Road implements IPickerViewData {

        private String roadMC;
        private String roadDM;
        private List<RoadChild> roadSegite;

        public List<RoadChild> getRoadSegite() {
            return roadSegite;
        }

        public void setRoadSegite(List<RoadChild> roadSegite) {
            this.roadSegite = roadSegite;
        }

        public String getRoadMC() {
            return roadMC;
        }

        public void setRoadMC(String roadMC) {
            this.roadMC = roadMC;
        }

        /**
         * The picker label is roadMC, so changing or clearing roadMC changes what the picker shows
         * for that road.
         */
        @Override
        public String getPickerViewText() {
            return roadMC;
        }

        public String getRoadDM() {
            return roadDM;
        }

        public void setRoadDM(String roadDM) {
            this.roadDM = roadDM;
        }

        /**
         * Nested inside Road and non-static, so each RoadChild needs a Road instance, which in
         * turn needs a LoginBean.
         */
        public class RoadChild {

            private String LDMC;
            private String LDDM;

            public String getLDMC() {
                return LDMC;
            }

            public void setLDMC(String LDMC) {
                this.LDMC = LDMC;
            }

            public String getLDDM() {
                return LDDM;
            }

            public void setLDDM(String LDDM) {
                this.LDDM = LDDM;
            }
        }
    }
}
