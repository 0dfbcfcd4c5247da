/*
 * Holds a result with a code, a message, an ID string and a DataBean. The DataBean holds its own
 * ID string plus two lists: one of detailed IllegalInfoListBean rows and one of
 * IllegalCountListBean rows. All values are strings or lists, and nothing is parsed or checked;
 * getters return fields as stored and setters overwrite them. Every field starts as null, so a
 * reader going from getData to either list to a row has to test each level.
 */
package com.example.bjeverboxtest.bean;

import java.util.List;

public class NonMotorResultBean {

    private DataBean data;
    private String code;
    private String msg;
    /**
     * Separate from DataBean.tricycleinfoID; nothing here copies one into the other, so the two
     * may hold different values or only one may be set.
     */
    private String tricycleinfoID;

    public String getTricycleinfoID() {
        return tricycleinfoID;
    }

    public void setTricycleinfoID(String tricycleinfoID) {
        this.tricycleinfoID = tricycleinfoID;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        private String tricycleinfoID;
        /**
         * The two lists are independent: no code here ties a row of illegalInfoList to an entry of
         * illegalCountList, and either may be null or empty while the other has rows.
         */
        private List<IllegalInfoListBean> illegalInfoList;
        private List<IllegalCountListBean> illegalCountList;

        public String getTricycleinfoID() {
            return tricycleinfoID;
        }

        public void setTricycleinfoID(String tricycleinfoID) {
            this.tricycleinfoID = tricycleinfoID;
        }

        public List<IllegalInfoListBean> getIllegalInfoList() {
            return illegalInfoList;
        }

        public void setIllegalInfoList(List<IllegalInfoListBean> illegalInfoList) {
            this.illegalInfoList = illegalInfoList;
        }

        public List<IllegalCountListBean> getIllegalCountList() {
            return illegalCountList;
        }

        public void setIllegalCountList(List<IllegalCountListBean> illegalCountList) {
            this.illegalCountList = illegalCountList;
        }

        /**
         * Each row holds eleven strings. Flags such as isFaceMatching and isCredNum, and the value
         * similarity, are kept as raw text, so any comparison or numeric use needs parsing by the
         * caller.
         */
        public static class IllegalInfoListBean {

            private String isFaceMatching;
            private String brigadeName;
            private String illegalPic;
            private String illegalAct;
            private String credNum;
            private String name;
            private String illegalAddress;
            private String illegalTime;
            private String similarity;
            private String isCredNum;

            /**
             * Stored apart from illegalPic, with its accessors placed first; setting one picture
             * field leaves the other unchanged.
             */
            private String illegalPic1;

            public String getIllegalPic1() {
                return illegalPic1;
            }

            public void setIllegalPic1(String illegalPic1) {
                this.illegalPic1 = illegalPic1;
            }

            public String getBrigadeName() {
                return brigadeName;
            }

            public void setBrigadeName(String brigadeName) {
                this.brigadeName = brigadeName;
            }

            public String getCredNum() {
                return credNum;
            }

            public void setCredNum(String credNum) {
                this.credNum = credNum;
            }

            public String getIllegalAct() {
                return illegalAct;
            }

            public void setIllegalAct(String illegalAct) {
                this.illegalAct = illegalAct;
            }

            public String getIllegalAddress() {
                return illegalAddress;
            }

            public void setIllegalAddress(String illegalAddress) {
                this.illegalAddress = illegalAddress;
            }

            public String getIllegalPic() {
                return illegalPic;
            }

            public void setIllegalPic(String illegalPic) {
                this.illegalPic = illegalPic;
            }

            public String getIllegalTime() {
                return illegalTime;
            }

            public void setIllegalTime(String illegalTime) {
                this.illegalTime = illegalTime;
            }

            public String getIsCredNum() {
                return isCredNum;
            }

            public void setIsCredNum(String isCredNum) {
                this.isCredNum = isCredNum;
            }

            public String getIsFaceMatching() {
                return isFaceMatching;
            }

            public void setIsFaceMatching(String isFaceMatching) {
                this.isFaceMatching = isFaceMatching;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSimilarity() {
                return similarity;
            }

            public void setSimilarity(String similarity) {
                this.similarity = similarity;
            }
        }

        /**
         * Pairs an illegalAct string with a count. As static nested classes, this class and
         * IllegalInfoListBean can be built without a NonMotorResultBean or DataBean instance.
         */
        public static class IllegalCountListBean {

            private String illegalAct;
            /**
             * Held as a String, not a number, so summing or sorting counts requires
             * Integer.parseInt or similar, which throws on null or non-digit text.
             */
            private String count;

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getIllegalAct() {
                return illegalAct;
            }

            public void setIllegalAct(String illegalAct) {
                this.illegalAct = illegalAct;
            }
        }
    }
}
