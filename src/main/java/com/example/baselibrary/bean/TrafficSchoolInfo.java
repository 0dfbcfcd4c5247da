/*
 * Carries a response made of a message string, a code string and one nested data object whose
 * fields are all text with plain getters and setters.
 */
package com.example.baselibrary.bean;

public class TrafficSchoolInfo {

    private String msg;
    private String code;
    /**
     * Null until setData is called; getData returns whatever was last set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Held as a String, so a check against an expected code needs equals rather than ==, and a
     * numeric comparison needs parsing first.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so it can be created with new TrafficSchoolInfo.DataBean() without an
     * enclosing response object.
     */
    public static class DataBean {

        /**
         * Every field, including the scores and the day count, is stored as a String; any
         * arithmetic or ordering on them needs parsing first, and Integer.parseInt throws
         * NumberFormatException for null or non-numeric text.
         */
        private String POLICETEACHER;//教务老师
        private String GRADE;//等级
        private String SIGNIN;//签到
        private String LEARNSCORE;//学习成绩
        private String DESIGNATION;//个性签名
        private String USERNAME;//用户名
        private String MAXEXAMSCORE;//最高考试成绩
        private String STUDYNUM;//学习天数
        private String SCHOOLORDER;//学校成绩

        public String getPOLICETEACHER() {
            return POLICETEACHER;
        }

        public void setPOLICETEACHER(String POLICETEACHER) {
            this.POLICETEACHER = POLICETEACHER;
        }

        public String getGRADE() {
            return GRADE;
        }

        public void setGRADE(String GRADE) {
            this.GRADE = GRADE;
        }

        public String getSIGNIN() {
            return SIGNIN;
        }

        public void setSIGNIN(String SIGNIN) {
            this.SIGNIN = SIGNIN;
        }


        public String getLEARNSCORE() {
            return LEARNSCORE;
        }

        public void setLEARNSCORE(String LEARNSCORE) {
            this.LEARNSCORE = LEARNSCORE;
        }

        public String getDESIGNATION() {
            return DESIGNATION;
        }

        public void setDESIGNATION(String DESIGNATION) {
            this.DESIGNATION = DESIGNATION;
        }

        public String getUSERNAME() {
            return USERNAME;
        }

        public void setUSERNAME(String USERNAME) {
            this.USERNAME = USERNAME;
        }

        public String getMAXEXAMSCORE() {
            return MAXEXAMSCORE;
        }

        public void setMAXEXAMSCORE(String MAXEXAMSCORE) {
            this.MAXEXAMSCORE = MAXEXAMSCORE;
        }

        public String getSTUDYNUM() {
            return STUDYNUM;
        }

        public void setSTUDYNUM(String STUDYNUM) {
            this.STUDYNUM = STUDYNUM;
        }


        public String getSCHOOLORDER() {
            return SCHOOLORDER;
        }

        public void setSCHOOLORDER(String SCHOOLORDER) {
            this.SCHOOLORDER = SCHOOLORDER;
        }
    }
}
