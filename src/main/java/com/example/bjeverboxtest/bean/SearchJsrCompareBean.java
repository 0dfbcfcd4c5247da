/*
 * Lists the face matches, each carrying its similarity, face image and identity card, all as
 * Strings.
 */
package com.example.bjeverboxtest.bean;

import java.util.List;

/**
 * Reply of queryDriverFace: the drivers whose face matches, similarity as "87%".
 */
public class SearchJsrCompareBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as text with its percent sign, so sorting or thresholding needs the sign stripped
         * and the rest parsed first.
         */
        private String similarity;
        private String faceImage;
        private String identityCard;

        public String getSimilarity() {
            return similarity;
        }

        public String getFaceImage() {
            return faceImage;
        }

        public String getIdentityCard() {
            return identityCard;
        }
    }
}
