package com.example.bjeverboxtest.bean;

/**
 * Reply of isLock: jszt "0" when the record is not locked by a reviewer.
 */
public class PhotoAtWillLockBeanResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String jszt;

        public String getJszt() {
            return jszt;
        }
    }
}
