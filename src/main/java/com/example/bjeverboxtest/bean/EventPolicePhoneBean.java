/*
 * Holds the command centre reply. data splits the phones into a brigade list and a detachment
 * list. Each list may be null when the reply omits it.
 */
package com.example.bjeverboxtest.bean;

import java.util.List;

/**
 * Reply of commandCenter/getCommandCenterInfo: the phones of the brigade and detachment command
 * centres.
 */
public class EventPolicePhoneBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PhoneCallBean> brigadeCommandCenters;
        private List<PhoneCallBean> detachmentCommandCenters;

        public List<PhoneCallBean> getBrigadeCommandCenters() {
            return brigadeCommandCenters;
        }

        public List<PhoneCallBean> getDetachmentCommandCenters() {
            return detachmentCommandCenters;
        }
    }

    /**
     * Both lists share this entry type, which carries only a phone text.
     */
    public static class PhoneCallBean {
        private String phone;

        public String getPhone() {
            return phone;
        }
    }
}
