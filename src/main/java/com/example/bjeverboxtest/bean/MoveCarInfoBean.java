/*
 * Carries a code, a message and a DataBean of seven public vehicle strings, which are read and
 * written directly with no accessors.
 */
package com.example.bjeverboxtest.bean;

public class MoveCarInfoBean {
    public String code;
    public String msg;
    public DataBean data;

    public class DataBean{
        public String csys;//车身颜色
        public String zt ;//车辆状态
        public String vio_count;//违法次数
        public String hphm;//号牌号码
        public String yxqz;//有效期
        public String clpp;//车型
        public String clsbdh;//车辆识别代号
    }
}
