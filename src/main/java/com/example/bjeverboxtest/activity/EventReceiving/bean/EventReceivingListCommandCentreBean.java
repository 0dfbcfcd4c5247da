/*
 * Holds a parsed command-centre reply: a status code plus two lists, brigade and detachment
 * centres, whose entries each carry only a phone number. Nothing in the class assigns the fields,
 * so they get values only from reflection-based parsing, and a renamed field stops matching its
 * reply key.
 */
package com.example.bjeverboxtest.activity.EventReceiving.bean;

import java.util.List;

/**
 * Reply of getCommandCenterInfo: the phone numbers of the brigade and detachment command centres.
 */
public class EventReceivingListCommandCentreBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BrigadeCommandCentersBean> brigadeCommandCenters;
        private List<DetachmentCommandCentersBean> detachmentCommandCenters;

        /**
         * Null when parsing left the list unset.
         */
        public List<BrigadeCommandCentersBean> getBrigadeCommandCenters() {
            return brigadeCommandCenters;
        }

        public List<DetachmentCommandCentersBean> getDetachmentCommandCenters() {
            return detachmentCommandCenters;
        }

        public static class BrigadeCommandCentersBean {
            private String phone;

            public String getPhone() {
                return phone;
            }
        }

        public static class DetachmentCommandCentersBean {
            private String phone;

            public String getPhone() {
                return phone;
            }
        }
    }
}
