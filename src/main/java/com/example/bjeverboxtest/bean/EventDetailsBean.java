/*
 * Holds the deserialised reply for one event. data wraps the event info and three lists: vehicles,
 * parties and assisting police. Every field is private and has only a getter, so values arrive
 * only by deserialising the reply. A list that the reply leaves out stays null.
 */
package com.example.bjeverboxtest.bean;

import java.util.List;

/**
 * Reply of eventDetail, emInfoAccept, arriveScene and helpScene: the event with the vehicles,
 * parties and assisting police attached to it.
 */
public class EventDetailsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private EventBean eventInfo;
        private List<VehicleListBean> vehicleList;
        private List<PartyListBean> partyList;
        /**
         * This list is kept apart from the vehicle and party lists and is not typed as a row.
         */
        private List<AssistingPerson> assistingPersonList;

        public EventBean getEventInfo() {
            return eventInfo;
        }

        public List<VehicleListBean> getVehicleList() {
            return vehicleList;
        }

        public List<PartyListBean> getPartyList() {
            return partyList;
        }

        public List<AssistingPerson> getAssistingPersonList() {
            return assistingPersonList;
        }

        /**
         * A row of the details list. type is set by the screen (0 vehicle, 1 party) and is not
         * part of the reply.
         */
        public static class BaseBean {
            /**
             * This defaults to 0, so a row whose type is never set counts as a vehicle.
             */
            private int type;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * Its fields carry the reply's own key names, and it extends BaseBean so that vehicle rows
         * can be tagged with a type.
         */
        public static class VehicleListBean extends BaseBean {
            private String hphm;
            private String csys;
            private String clpp;
            private String clzt;
            private String clbx;

            public String getHphm() {
                return hphm;
            }

            public String getCsys() {
                return csys;
            }

            public String getClpp() {
                return clpp;
            }

            public String getClzt() {
                return clzt;
            }

            public String getClbx() {
                return clbx;
            }
        }

        /**
         * Its fields carry the reply's own key names, and it extends BaseBean so that the screen
         * can tag party rows with type 1.
         */
        public static class PartyListBean extends BaseBean {
            private String xm;
            private String sfzhmhlw;
            private String jszzt;

            public String getXm() {
                return xm;
            }

            public String getSfzhmhlw() {
                return sfzhmhlw;
            }

            public String getJszzt() {
                return jszzt;
            }
        }

        /**
         * This class does not extend BaseBean, so it cannot carry a row type.
         */
        public static class AssistingPerson {
            private String name;
            private String policeNumber;

            public String getName() {
                return name;
            }

            public String getPoliceNumber() {
                return policeNumber;
            }
        }
    }
}
