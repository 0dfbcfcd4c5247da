/*
 * Holds the per-type score list. Each entry pairs a type text with a total held as number text,
 * which callers parse before doing any arithmetic.
 */
package com.example.bjeverboxtest.bean;

import java.util.List;

/**
 * Reply of getIntegralGroup: the score of each type (integral_type "1".."5") as number text.
 */
public class PointsQueryTypeBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Unlike the other reply beans, this entry has setters, so callers can overwrite its type or
     * total after it is read.
     */
    public static class DataBean {
        private String integral_type;
        private String total_integral;

        public String getIntegral_type() {
            return integral_type;
        }

        public void setIntegral_type(String integral_type) {
            this.integral_type = integral_type;
        }

        /**
         * This is text, so a missing or blank total must be handled before parsing.
         */
        public String getTotal_integral() {
            return total_integral;
        }

        public void setTotal_integral(String total_integral) {
            this.total_integral = total_integral;
        }
    }
}
