/*
 * Holds one response envelope of a code, a message, a list of CodeEntity rows and a dutys string,
 * and turns each row's four SBSJ/XBSJ slot pairs into a compact array or a joined string. The
 * setters of the SBSJ, XBSJ and GZSJ fields trim their input, so values set through them carry no
 * surrounding whitespace; every other setter stores its input as given. getDutys and
 * getDutysString only read the slot fields, so they can be called in any order once the fields are
 * filled.
 */
package com.example.bjeverboxtest.bean;

import com.example.baselibrary.JCameraView.StringUtils;

import java.util.List;

public class DutyBean {

    private String code;
    private String msg;
    private List<CodeEntity> data;
    /**
     * dutys is a plain String on the envelope and is separate from CodeEntity.getDutys, which
     * builds its array from a row's own fields.
     */
    private String dutys;

    public List<CodeEntity> getData() {
        return data;
    }

    public void setData(List<CodeEntity> data) {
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

    public String getDutys() {
        return dutys;
    }

    public void setDutys(String dutys) {
        this.dutys = dutys;
    }

    /**
     * CodeEntity is a non-static inner class, so each instance belongs to an enclosing DutyBean
     * instance, and code outside DutyBean needs that outer instance to create one.
     */
    public class CodeEntity {

        private String SBSJ4;
        private String XBSJ3;
        private String GZLX1;
        private String JYLX;
        private String ISEMPTY;
        private String XBSJ4;
        private String GZRQ;
        private String GZSJ;
        private String XM;
        private String XBSJ2;
        private String SBSJ2;
        private String SBSJ3;
        private String GZLX3;
        private String GZLX4;
        private String XBSJ1;
        private String GZLX2;
        private String SBSJ1;
        private String GPS;

        /**
         * @return 得到当值时间
         */
        public String[][] getDutys() {
            // This first pass only counts the non-empty SBSJ slots so the array can be sized
            // exactly; for example, with SBSJ1 empty and SBSJ2 and SBSJ4 set, size is 2 and the
            // rows are {SBSJ2, XBSJ2} and {SBSJ4, XBSJ4}.
            int size = 0;
            if (!StringUtils.isEmpty(SBSJ1))
                size++;
            if (!StringUtils.isEmpty(SBSJ2))
                size++;
            if (!StringUtils.isEmpty(SBSJ3))
                size++;
            if (!StringUtils.isEmpty(SBSJ4))
                size++;
            // When all four SBSJ values are empty the caller gets null rather than a zero-length
            // array, so callers must null-check the result before iterating it.
            if (size == 0)
                return null;
            // Rows are filled in slot order, one row per non-empty start time, skipping empty
            // slots. Each row is {start, end}, and the end value may be null or empty.
            String[][] dutys = new String[size][2];
            int row = 0;
            if (!StringUtils.isEmpty(SBSJ1)) {
                dutys[row][0] = SBSJ1;
                // row++ runs after the second cell is stored, so the method moves to the next row
                // only once both cells of the current row are written.
                dutys[row++][1] = XBSJ1;
            }
            if (!StringUtils.isEmpty(SBSJ2)) {
                dutys[row][0] = SBSJ2;
                dutys[row++][1] = XBSJ2;
            }
            if (!StringUtils.isEmpty(SBSJ3)) {
                dutys[row][0] = SBSJ3;
                dutys[row++][1] = XBSJ3;
            }
            if(!StringUtils.isEmpty(SBSJ4)){
                dutys[row][0] = SBSJ4;
                dutys[row++][1] = XBSJ4;
            }

            return dutys;
        }

        /**
         * All four slots are joined whether they are empty or not, with ':' between pairs and ','
         * inside a pair; Java concatenation prints null fields as "null", so SBSJ1="a" and
         * XBSJ1="b" with the rest unset gives "a,b:null,null:null,null:null,null".
         */
        public String getDutysString(){
            return SBSJ1 + ","+ XBSJ1 + ":"+ SBSJ2 + ","+ XBSJ2 + ":"+ SBSJ3 + ","+ XBSJ3 + ":"+ SBSJ4+","+XBSJ4;
        }

        public String getSBSJ4() {
            return SBSJ4;
        }

        public void setSBSJ4(String SBSJ4) {
            // Because trim is called on the argument, a null argument throws NullPointerException
            // instead of clearing the field; the same holds for every trimming setter in this
            // class.
            this.SBSJ4 = SBSJ4.trim();
        }

        public String getXBSJ3() {
            return XBSJ3;
        }

        public void setXBSJ3(String XBSJ3) {
            this.XBSJ3 = XBSJ3.trim();
        }

        public String getGZLX1() {
            return GZLX1;
        }

        public void setGZLX1(String GZLX1) {
            this.GZLX1 = GZLX1;
        }

        public String getJYLX() {
            return JYLX;
        }

        public void setJYLX(String JYLX) {
            this.JYLX = JYLX;
        }

        public String getISEMPTY() {
            return ISEMPTY;
        }

        public void setISEMPTY(String ISEMPTY) {
            this.ISEMPTY = ISEMPTY;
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

        public String getGZSJ() {
            return GZSJ;
        }

        public void setGZSJ(String GZSJ) {
            this.GZSJ = GZSJ.trim();
        }

        public String getXM() {
            return XM;
        }

        public void setXM(String XM) {
            this.XM = XM;
        }

        public String getXBSJ2() {
            return XBSJ2;
        }

        public void setXBSJ2(String XBSJ2) {
            this.XBSJ2 = XBSJ2.trim();
        }

        public String getSBSJ2() {
            return SBSJ2;
        }

        public void setSBSJ2(String SBSJ2) {
            this.SBSJ2 = SBSJ2.trim();
        }

        public String getSBSJ3() {
            return SBSJ3;
        }

        public void setSBSJ3(String SBSJ3) {
            this.SBSJ3 = SBSJ3.trim();
        }

        public String getGZLX3() {
            return GZLX3;
        }

        public void setGZLX3(String GZLX3) {
            this.GZLX3 = GZLX3;
        }

        public String getGZLX4() {
            return GZLX4;
        }

        public void setGZLX4(String GZLX4) {
            this.GZLX4 = GZLX4;
        }

        public String getXBSJ1() {
            return XBSJ1;
        }

        public void setXBSJ1(String XBSJ1) {
            this.XBSJ1 = XBSJ1.trim();
        }

        public String getGZLX2() {
            return GZLX2;
        }

        public void setGZLX2(String GZLX2) {
            this.GZLX2 = GZLX2;
        }

        public String getSBSJ1() {
            return SBSJ1;
        }

        public void setSBSJ1(String SBSJ1) {
            this.SBSJ1 = SBSJ1.trim();
        }

        public String getGPS() {
            return GPS;
        }

        public void setGPS(String GPS) {
            this.GPS = GPS;
        }
    }
}
