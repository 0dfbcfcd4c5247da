package com.example.bjeverboxtest.bean;

import java.util.List;

/**
 * Reply of listIllegalBehavior: the violation types offered in the report spinner.
 */
public class IllegalTypeBean {

    private List<IllegalType> data;

    public List<IllegalType> getData() {
        return data;
    }

    public static class IllegalType {
        private String wfxw;

        public String getWfxw() {
            return wfxw;
        }
    }
}
