package com.example.bjeverboxtest.bean;

/**
 * Reply of the move-car switches: "0" enables the button, "1" disables it.
 */
public class UrgeMoveAbleBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String bigEventUrgeIsUse;
        private String urgeIsUse;

        public String getBigEventUrgeIsUse() {
            return bigEventUrgeIsUse;
        }

        public String getUrgeIsUse() {
            return urgeIsUse;
        }
    }
}
