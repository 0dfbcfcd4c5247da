/*
 * Holds a reply made of a code string, a msg string and a DataBean, whose two lists carry
 * MessageConfigListBean and CustomMessageListBean entries. Each class is a plain holder. Every
 * field is private and is read or replaced only through its getter and setter. Setters store
 * references as given, with no checks, defaults or copying, so any value not set stays null. The
 * nested classes are static, so each can be created and filled on its own, without an instance of
 * the class around it.
 */
package com.example.bjeverboxtest.bean;

import java.util.List;

public class HomeMsgBean {

    /**
     * data stays null until setData runs, so a chain such as getData().getMessageConfigList() must
     * check each step for null.
     */
    private DataBean data;
    /**
     * code and msg are kept as plain strings; nothing here parses code or compares it with any
     * value.
     */
    private String code;
    private String msg;

    /**
     * Returns the same DataBean reference that was stored, so a change made through it is seen by
     * every holder of this HomeMsgBean.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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
     * Groups the two lists. Either list may be null or empty on its own, and nothing here ties an
     * entry in one list to an entry in the other.
     */
    public static class DataBean {
        private List<MessageConfigListBean> messageConfigList;
        private List<CustomMessageListBean> customMessageList;

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through it
         * changes this DataBean.
         */
        public List<MessageConfigListBean> getMessageConfigList() {
            return messageConfigList;
        }

        /**
         * Stores the list reference as given and accepts null. A later change to the caller's list
         * therefore shows up here too.
         */
        public void setMessageConfigList(List<MessageConfigListBean> messageConfigList) {
            this.messageConfigList = messageConfigList;
        }

        public List<CustomMessageListBean> getCustomMessageList() {
            return customMessageList;
        }

        public void setCustomMessageList(List<CustomMessageListBean> customMessageList) {
            this.customMessageList = customMessageList;
        }

        /**
         * One entry of customMessageList with nine string fields. isread is a string as well, so
         * its value is text and must be compared with equals, not treated as a boolean.
         */
        public static class CustomMessageListBean {

            private String id;
            /**
             * pm_id and police_id keep their underscores in the getter and setter names, so
             * renaming a field without renaming its accessors breaks the match between them.
             */
            private String pm_id;
            private String jybh;
            private String htmlurl;
            private String xxbt;
            private String tssj;
            private String isread;
            private String xxfbt;
            private String police_id;

            public String getXxfbt() {
                return xxfbt;
            }

            public void setXxfbt(String xxfbt) {
                this.xxfbt = xxfbt;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTssj() {
                return tssj;
            }

            public void setTssj(String tssj) {
                this.tssj = tssj;
            }

            public String getIsread() {
                return isread;
            }

            public void setIsread(String isread) {
                this.isread = isread;
            }

            public String getXxbt() {
                return xxbt;
            }

            public void setXxbt(String xxbt) {
                this.xxbt = xxbt;
            }

            public String getPm_id() {
                return pm_id;
            }

            public void setPm_id(String pm_id) {
                this.pm_id = pm_id;
            }

            public String getHtmlurl() {
                return htmlurl;
            }

            public void setHtmlurl(String htmlurl) {
                this.htmlurl = htmlurl;
            }

            public String getJybh() {
                return jybh;
            }

            public void setJybh(String jybh) {
                this.jybh = jybh;
            }

            public String getPolice_id() {
                return police_id;
            }

            public void setPolice_id(String police_id) {
                this.police_id = police_id;
            }
        }

        /**
         * One entry of messageConfigList with twelve string fields and no logic. Like the other
         * beans here, it accepts null for any field.
         */
        public static class MessageConfigListBean {

            private String id;
            private String xxlx;
            private String kdk;
            private String anmc;
            /**
             * pzurl_ios and pzurl_android are separate fields with no fallback between them, so a
             * null in one is never filled from the other.
             */
            private String pzurl_ios;
            /**
             * xxbt and xxfbt also appear in CustomMessageListBean, but the two classes share no
             * type or code, so a change to one does not reach the other.
             */
            private String xxbt;
            private String pzurl_android;
            private String xxtb;
            private String xxmb;
            private String xxdm;
            private String xxmc;
            private String xxfbt;

            public String getXxfbt() {
                return xxfbt;
            }

            public void setXxfbt(String xxfbt) {
                this.xxfbt = xxfbt;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getXxlx() {
                return xxlx;
            }

            public void setXxlx(String xxlx) {
                this.xxlx = xxlx;
            }

            public String getKdk() {
                return kdk;
            }

            public void setKdk(String kdk) {
                this.kdk = kdk;
            }

            public String getAnmc() {
                return anmc;
            }

            public void setAnmc(String anmc) {
                this.anmc = anmc;
            }

            public String getPzurl_ios() {
                return pzurl_ios;
            }

            public void setPzurl_ios(String pzurl_ios) {
                this.pzurl_ios = pzurl_ios;
            }

            public String getXxbt() {
                return xxbt;
            }

            public void setXxbt(String xxbt) {
                this.xxbt = xxbt;
            }

            public String getPzurl_android() {
                return pzurl_android;
            }

            public void setPzurl_android(String pzurl_android) {
                this.pzurl_android = pzurl_android;
            }

            public String getXxtb() {
                return xxtb;
            }

            public void setXxtb(String xxtb) {
                this.xxtb = xxtb;
            }

            public String getXxmb() {
                return xxmb;
            }

            public void setXxmb(String xxmb) {
                this.xxmb = xxmb;
            }

            public String getXxdm() {
                return xxdm;
            }

            public void setXxdm(String xxdm) {
                this.xxdm = xxdm;
            }

            public String getXxmc() {
                return xxmc;
            }

            public void setXxmc(String xxmc) {
                this.xxmc = xxmc;
            }
        }
      }

}
