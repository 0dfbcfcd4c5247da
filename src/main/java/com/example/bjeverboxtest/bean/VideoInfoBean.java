package com.example.bjeverboxtest.bean;

/**
 * Reply of the video violation detail: the video's address and the map picture of the place.
 */
public class VideoInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String mapUrl;
        private String videoAddress;

        public String getMapUrl() {
            return mapUrl;
        }

        public String getVideoAddress() {
            return videoAddress;
        }
    }
}
