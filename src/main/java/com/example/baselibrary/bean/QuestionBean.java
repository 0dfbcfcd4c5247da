/*
 * Holds a list of QuestionEntity items, each made of String fields, one of which, chooseType,
 * defaults to "0". The list starts empty and has no setter, so entries are added by mutating the
 * list returned from getData(). getQuestionEntity() builds a new entry tied to this bean without
 * adding it to the list.
 */
package com.example.baselibrary.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionBean {


    /**
     * Initialised here, and nothing in this class replaces it, so getData never returns null; the
     * returned list is the live one, not a copy.
     */
    private List<QuestionEntity> data = new ArrayList<>();

    public List<QuestionEntity> getData() {
        return data;
    }

    /**
     * Returns a fresh QuestionEntity on each call. Because QuestionEntity is an inner class, the
     * new entry is bound to this instance, and the caller must add it to getData() if it should
     * appear in the list.
     */
    public QuestionEntity getQuestionEntity() {
        return new QuestionEntity();
    }

    /**
     * Inner, non-static class, so each entry keeps a hidden reference to the QuestionBean that
     * created it.
     */
    public class QuestionEntity {

        private String SCORE;
        private String XH;
        private String TPLJ;
        private String ZQDA; // 正确答案
        private String TM;   // 题目
        private String DAA;  // 题目答案
        private String DAB;
        private String DAC;
        private String DAD;
        private String KYZT;
        private String TMLX; // 题目类型
        private String SFYTP; // 是否有图片
        /**
         * Starts as "0" so a new entry reads "0" before any choice is set.
         */
        private String chooseType = "0";

        public String getSCORE() {
            return SCORE;
        }

        public void setSCORE(String SCORE) {
            this.SCORE = SCORE;
        }

        /**
         * TextUtils.isEmpty is true for both null and "", so after setChooseType(null) or
         * setChooseType("") this returns "0", while after setChooseType("2") it returns "2".
         */
        public String getChooseType() {
            return TextUtils.isEmpty(chooseType) ? "0" : chooseType;
        }

        public void setChooseType(String chooseType) {
            this.chooseType = chooseType;
        }

        public String getXH() {
            return XH;
        }

        public void setXH(String XH) {
            this.XH = XH;
        }

        public String getTPLJ() {
            return TPLJ;
        }

        public void setTPLJ(String TPLJ) {
            this.TPLJ = TPLJ;
        }

        public String getZQDA() {
            return ZQDA;
        }

        public void setZQDA(String ZQDA) {
            this.ZQDA = ZQDA;
        }

        public String getTM() {
            return TM;
        }

        public void setTM(String TM) {
            this.TM = TM;
        }

        public String getDAA() {
            return DAA;
        }

        public void setDAA(String DAA) {
            this.DAA = DAA;
        }

        public String getDAB() {
            return DAB;
        }

        public void setDAB(String DAB) {
            this.DAB = DAB;
        }

        public String getDAC() {
            return DAC;
        }

        public void setDAC(String DAC) {
            this.DAC = DAC;
        }

        public String getDAD() {
            return DAD;
        }

        public void setDAD(String DAD) {
            this.DAD = DAD;
        }

        public String getKYZT() {
            return KYZT;
        }

        public void setKYZT(String KYZT) {
            this.KYZT = KYZT;
        }

        public String getTMLX() {
            return TMLX;
        }

        public void setTMLX(String TMLX) {
            this.TMLX = TMLX;
        }

        public String getSFYTP() {
            return SFYTP;
        }

        public void setSFYTP(String SFYTP) {
            this.SFYTP = SFYTP;
        }
    }

}
