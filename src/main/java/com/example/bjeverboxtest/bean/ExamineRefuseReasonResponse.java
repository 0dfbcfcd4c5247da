package com.example.bjeverboxtest.bean;

import java.util.List;

/**
 * Reply of illegalShoot listReason: the reasons a reviewer can pick when refusing a photo.
 */
public class ExamineRefuseReasonResponse {

    private List<Reason> data;

    public List<Reason> getData() {
        return data;
    }

    public static class Reason {
        private String name;

        public String getName() {
            return name;
        }
    }
}
