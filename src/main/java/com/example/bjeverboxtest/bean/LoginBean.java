/*
 * Models a response made of a code and message, a LoginEntity of string fields, a list of Duty
 * entries, a list of Road entries and a businessAuth string array. Road implements the picker
 * library's IPickerViewData, so a list of roads can feed a PickerView directly, with roadMC as the
 * shown text. Duty turns its four start and end pairs into a compact array through getDutys, and
 * all its setters but one trim their input. Every nested type is a non-static inner class, so each
 * instance is tied to an enclosing object.
 */
package com.example.bjeverboxtest.bean;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.example.baselibrary.JCameraView.StringUtils;

import java.util.List;

public class LoginBean {

    private String code;
    private String msg;
    /**
     * data, ZBInfo and roadMessage start null, so callers must check them before use.
     */
    private LoginEntity data;
    private List<Duty> ZBInfo;
    private List<Road> roadMessage;
    /**
     * Starts as an empty array rather than null, so looping over it on a fresh bean needs no null
     * check; setBusinessAuth can still store null.
     */
    private String[] businessAuth = new String[]{};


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

    public LoginEntity getData() {
        return data;
    }

    public void setData(LoginEntity data) {
        this.data = data;
    }

    public List<Duty> getZBInfo() {
        return ZBInfo;
    }

    public void setZBInfo(List<Duty> ZBInfo) {
        this.ZBInfo = ZBInfo;
    }


    public List<Road> getRoadMessage() {
        return roadMessage;
    }

    public void setRoadMessage(List<Road> roadMessage) {
        this.roadMessage = roadMessage;
    }

    /**
     * Returns the array itself, so writing into its elements changes this bean's contents.
     */
    public String[] getBusinessAuth() {
        return businessAuth;
    }

    public void setBusinessAuth(String[] businessAuth) {
        this.businessAuth = businessAuth;
    }

    /**
     * Not static, so each Road needs an enclosing LoginBean instance, created as loginBean.new
     * Road().
     */
    public class Road implements IPickerViewData {
        private String roadDM;
        private String roadMC;
        private List<RoadChild> roadSegite;

        public List<RoadChild> getRoadSegite() {
            return roadSegite;
        }

        public void setRoadSegite(List<RoadChild> roadSegite) {
            this.roadSegite = roadSegite;
        }

        public String getRoadMC() {
            return roadMC;
        }

        public void setRoadMC(String roadMC) {
            this.roadMC = roadMC;
        }

        public String getRoadDM() {
            return roadDM;
        }

        public void setRoadDM(String roadDM) {
            this.roadDM = roadDM;
        }

        @Override   // 实现IPickerViewData接口，
        // 这个用来显示在PickerView上面的字符串，
        // PickerView会通过IPickerViewData获取getPickerViewText方法显示出来。
        public String getPickerViewText() {
            // Returns null when roadMC was never set.
            return roadMC;
        }


        /**
         * Nested inside Road without static, so each RoadChild needs an enclosing Road instance.
         */
        public class RoadChild {
            private String LDDM;
            private String LDMC;


            public String getLDMC() {
                return LDMC;
            }

            public void setLDMC(String LDMC) {
                this.LDMC = LDMC;
            }

            public String getLDDM() {
                return LDDM;
            }

            public void setLDDM(String LDDM) {
                this.LDDM = LDDM;
            }
        }
    }

    /**
     * Keeps up to four shifts as numbered start and end fields, SBSJ1 with XBSJ1 through SBSJ4
     * with XBSJ4; in getDutys only the start field decides whether a pair counts.
     */
    public class Duty {

        private String SBSJ1;
        private String XBSJ1;
        private String SBSJ2;
        private String XBSJ2;
        private String SBSJ3;
        private String XBSJ3;
        private String SBSJ4;
        private String XBSJ4;
        private String GZSJ;//工作时间标志
        private String GZRQ;

        /**
         * Returns null, not an empty array, when none of SBSJ1 to SBSJ4 passes the
         * StringUtils.isEmpty check. Rows are filled in slot order, one row per non-empty start
         * time, skipping empty slots. Example: SBSJ1 "08:00", XBSJ1 "12:00", SBSJ2 "14:00",
         * XBSJ2 "18:00", rest empty gives count 2 and returns
         * {{"08:00","12:00"},{"14:00","18:00"}}.
         */
        public String[][] getDutys() {
            // The first pass counts the slots whose start time is non-empty, so the result array
            // can be sized exactly.
            int num = 0;//班次的数量
            if (!StringUtils.isEmpty(SBSJ1)) {
                num++;
            }
            if (!StringUtils.isEmpty(SBSJ2)) {
                num++;
            }
            if (!StringUtils.isEmpty(SBSJ3)) {
                num++;
            }
            if (!StringUtils.isEmpty(SBSJ4)) {
                num++;
            }

            if (num == 0) {
                return null;
            }

            // Every row is filled by the second pass, which must repeat the same four checks in
            // the same order as the first; if the two passes disagreed, row would run past num and
            // throw ArrayIndexOutOfBoundsException, or a row would stay null.
            String[][] sbs = new String[num][2];
            int row = 0;
            if (!StringUtils.isEmpty(SBSJ1)) {
                sbs[row][0] = SBSJ1;
                // row++ after the end time is written moves on only once both cells of this row
                // are set. The end time is copied even when it is empty or null, since only the
                // start time is checked.
                sbs[row++][1] = XBSJ1;
            }
            if (!StringUtils.isEmpty(SBSJ2)) {
                sbs[row][0] = SBSJ2;
                sbs[row++][1] = XBSJ2;
            }
            if (!StringUtils.isEmpty(SBSJ3)) {
                sbs[row][0] = SBSJ3;
                sbs[row++][1] = XBSJ3;
            }
            if (!StringUtils.isEmpty(SBSJ4)) {
                sbs[row][0] = SBSJ4;
                sbs[row++][1] = XBSJ4;
            }
            return sbs;
        }

        public String getDutysString() {
            // Concatenates all eight fields in pair order, with ',' inside a pair and ':' between
            // pairs; unset fields appear as the text null. Example: SBSJ1 08:00, XBSJ1 12:00 and
            // the rest null give 08:00,12:00:null,null:null,null:null,null.
            return SBSJ1 + "," + XBSJ1 + ":" + SBSJ2 + "," + XBSJ2 + ":" + SBSJ3 + "," + XBSJ3 + ":" + SBSJ4 + "," + XBSJ4;
        }


        public String getGZSJ() {
            return GZSJ;
        }

        public void setGZSJ(String GZSJ) {
            // trim() on a null argument throws NullPointerException, so every Duty setter except
            // setGZRQ rejects null, while setGZRQ stores its value untrimmed.
            this.GZSJ = GZSJ.trim();
        }

        public String getSBSJ1() {
            return SBSJ1;
        }

        public void setSBSJ1(String SBSJ1) {
            this.SBSJ1 = SBSJ1.trim();
        }

        public String getXBSJ1() {
            return XBSJ1;
        }

        public void setXBSJ1(String XBSJ1) {
            this.XBSJ1 = XBSJ1.trim();
        }

        public String getSBSJ2() {
            return SBSJ2;
        }

        public void setSBSJ2(String SBSJ2) {
            this.SBSJ2 = SBSJ2.trim();
        }

        public String getXBSJ2() {
            return XBSJ2;
        }

        public void setXBSJ2(String XBSJ2) {
            this.XBSJ2 = XBSJ2.trim();
        }

        public String getSBSJ3() {
            return SBSJ3;
        }

        public void setSBSJ3(String SBSJ3) {
            this.SBSJ3 = SBSJ3.trim();
        }

        public String getXBSJ3() {
            return XBSJ3;
        }

        public void setXBSJ3(String XBSJ3) {
            this.XBSJ3 = XBSJ3.trim();
        }

        public String getSBSJ4() {
            return SBSJ4;
        }

        public void setSBSJ4(String SBSJ4) {
            this.SBSJ4 = SBSJ4.trim();
        }

        public String getXBSJ4() {
            return XBSJ4;
        }

        public void setXBSJ4(String XBSJ4) {
            this.XBSJ4 = XBSJ4.trim();
        }

        public String getGZRQ() {
            return GZRQ;
        }

        public void setGZRQ(String GZRQ) {
            this.GZRQ = GZRQ;
        }
    }

    /**
     * Every field is a String, including those the comments describe as flags or numeric codes, so
     * callers compare them as text, for example against "1".
     */
    public class LoginEntity {
        private String CERTIFICATIONCODE;
        private String ISBIND;
        private String ISCERTIFICATION;
        private String CERTIFICATIONMSG;
        private String OPENID;
        private String JHJHZT;//季护考试结果   1为通过  null或0为失败
        private String JYBH;//交易编号
        private String JYLX;//警员类型
        private String SFZMHM;//身份证号码
        private String GPSLC;//GPS轮次
        private String ROW_ID;
        private String XM;
        private String SSMM;
        private String PHONE;
        private String GPS;
        private String XH;//警衔
        private String DMZ;//警号
        private String BMDM;//大队代码
        private String DMSM1;//人员身份标识 2为调度员
        private String GLLX;//1:非轮岗交警；2：窗口服务人员；3：大队值班人员；4:业务管理员
        private String USERID;//个推注册标识
        private String IS_CAN_SHOOT;//限行权限标识
        private String TXURL;
        private String CSRQ;

        public String getCSRQ() {
            return CSRQ;
        }

        public void setCSRQ(String CSRQ) {
            this.CSRQ = CSRQ;
        }

        public String getTXURL() {
            return TXURL;
        }

        public void setTXURL(String TXURL) {
            this.TXURL = TXURL;
        }

        /**
         * Returned exactly as stored; turning this value into a yes or no decision is left to the
         * caller.
         */
        public String getIS_CAN_SHOOT() {
            return IS_CAN_SHOOT;
        }

        public void setIS_CAN_SHOOT(String IS_CAN_SHOOT) {
            this.IS_CAN_SHOOT = IS_CAN_SHOOT;
        }

        public String getGLLX() {
            return GLLX;
        }

        public void setGLLX(String GLLX) {
            this.GLLX = GLLX;
        }

        public String getUSERID() {
            return USERID;
        }

        public void setUSERID(String USERID) {
            this.USERID = USERID;
        }

        public String getISBIND() {
            return ISBIND;
        }

        public void setISBIND(String ISBIND) {
            this.ISBIND = ISBIND;
        }

        public String getISCERTIFICATION() {
            return ISCERTIFICATION;
        }

        public void setISCERTIFICATION(String ISCERTIFICATION) {
            this.ISCERTIFICATION = ISCERTIFICATION;
        }

        public String getCERTIFICATIONCODE() {
            return CERTIFICATIONCODE;
        }

        public void setCERTIFICATIONCODE(String CERTIFICATIONCODE) {
            this.CERTIFICATIONCODE = CERTIFICATIONCODE;
        }

        public String getCERTIFICATIONMSG() {
            return CERTIFICATIONMSG;
        }

        public void setCERTIFICATIONMSG(String CERTIFICATIONMSG) {
            this.CERTIFICATIONMSG = CERTIFICATIONMSG;
        }

        public String getOPENID() {
            return OPENID;
        }

        public void setOPENID(String OPENID) {
            this.OPENID = OPENID;
        }

        public String getJHJHZT() {
            return JHJHZT;
        }

        public void setJHJHZT(String JHJHZT) {
            this.JHJHZT = JHJHZT;
        }

        public String getJYBH() {
            return JYBH;
        }

        public void setJYBH(String JYBH) {
            this.JYBH = JYBH;
        }

        public String getJYLX() {
            return JYLX;
        }

        public void setJYLX(String JYLX) {
            this.JYLX = JYLX;
        }

        public String getSFZMHM() {
            return SFZMHM;
        }

        public void setSFZMHM(String SFZMHM) {
            this.SFZMHM = SFZMHM;
        }

        public String getGPSLC() {
            return GPSLC;
        }

        public void setGPSLC(String GPSLC) {
            this.GPSLC = GPSLC;
        }

        public String getROW_ID() {
            return ROW_ID;
        }

        public void setROW_ID(String ROW_ID) {
            this.ROW_ID = ROW_ID;
        }

        public String getXH() {
            return XH;
        }

        public void setXH(String XH) {
            this.XH = XH;
        }

        public String getGPS() {
            return GPS;
        }

        public void setGPS(String GPS) {
            this.GPS = GPS;
        }

        public String getDMSM1() {
            return DMSM1;
        }

        public void setDMSM1(String DMSM1) {
            this.DMSM1 = DMSM1;
        }

        public String getBMDM() {
            return BMDM;
        }

        public void setBMDM(String BMDM) {
            this.BMDM = BMDM;
        }

        public String getDMZ() {
            return DMZ;
        }

        public void setDMZ(String DMZ) {
            this.DMZ = DMZ;
        }

        public String getXM() {
            return XM;
        }

        public void setXM(String XM) {
            this.XM = XM;
        }

        public String getSSMM() {
            return SSMM;
        }

        public void setSSMM(String SSMM) {
            this.SSMM = SSMM;
        }

        /**
         * The value is kept as given, with no format check.
         */
        public String getPHONE() {
            return PHONE;
        }

        public void setPHONE(String PHONE) {
            this.PHONE = PHONE;
        }
    }

}
