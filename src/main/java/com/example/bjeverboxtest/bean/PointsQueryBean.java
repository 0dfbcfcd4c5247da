/*
 * Holds the score reply. code is the reply status and data carries the score.
 */
package com.example.bjeverboxtest.bean;

/**
 * Reply of pointsQuery: the police officer's current score.
 */
public class PointsQueryBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A missing value in the reply leaves this at the float default of 0.
         */
        private float integral;

        public float getIntegral() {
            return integral;
        }
    }
}
