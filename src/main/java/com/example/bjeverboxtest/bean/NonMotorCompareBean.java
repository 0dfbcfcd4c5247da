package com.example.bjeverboxtest.bean;

import java.util.List;

/**
 * Reply of the non-motor face comparison: requestId echoes the request time so a late reply can
 * be told apart, uuid names the comparison, faceMatchingList holds the candidates (similarity is
 * an integer text).
 */
public class NonMotorCompareBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String requestId;
        private String uuid;
        private List<FaceMatchingListBean> faceMatchingList;

        public String getRequestId() {
            return requestId;
        }

        public String getUuid() {
            return uuid;
        }

        public List<FaceMatchingListBean> getFaceMatchingList() {
            return faceMatchingList;
        }

        public static class FaceMatchingListBean {
            private String similarity;
            private String name;
            private String credNum;
            private String facePic;

            public String getSimilarity() {
                return similarity;
            }

            public String getName() {
                return name;
            }

            public String getCredNum() {
                return credNum;
            }

            public String getFacePic() {
                return facePic;
            }
        }
    }
}
