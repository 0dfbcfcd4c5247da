/*
 * Wraps a single string field inside data, which has a getter here but no setter.
 */
package com.example.bjeverboxtest.bean;

public class VoiceBean {

    private VoiceEntity data;

    public VoiceEntity getData() {
        return data;
    }

    public class VoiceEntity {

        private String GRLXDL1;

        public String getGRLXDL1() {
            return GRLXDL1;
        }

        public void setGRLXDL1(String GRLXDL1) {
            this.GRLXDL1 = GRLXDL1;
        }
    }
}
