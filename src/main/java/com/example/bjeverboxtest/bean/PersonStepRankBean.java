/*
 * Holds a single RANK string inside a nested entity and exposes getData, with no setter for data.
 */
package com.example.bjeverboxtest.bean;

/**
 * 获取民警当前正式取得个人步巡任务排名
 */

public class PersonStepRankBean {
    private PersonStepRankEntity data;

    public PersonStepRankEntity getData() {
        return data;
    }

    public class PersonStepRankEntity {
        /**
         * Kept as a String, so ordering ranks needs parsing.
         */
        private String RANK;

        public String getRANK() {
            return RANK;
        }

        public void setRANK(String value) {
            this.RANK = value;
        }


    }

}
