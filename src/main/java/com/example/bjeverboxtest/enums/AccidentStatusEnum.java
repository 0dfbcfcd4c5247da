/*
 * Maps accident status codes "0" to "6" to a label, two drawable resource ids and a second text,
 * and finds a constant by its code string. The lookup scans values() in declaration order and
 * returns null when nothing matches.
 */
package com.example.bjeverboxtest.enums;

import com.example.bjeverboxtest.R;

public enum AccidentStatusEnum {
    STATU0("0", "警情受理",R.drawable.at_8,R.drawable.icon_accident_car,"出发"),
    STATU1("1", "出发",R.drawable.at_10,R.drawable.shigu_1,"到达"),
    STATU2("2", "到达",R.drawable.at_27,R.drawable.shigu_2,"处理"),
    STATU3("3", "处理完成",R.drawable.at_26,R.drawable.shigu_3,"离开"),

    STATU4("4", "升级",R.drawable.at_8,R.drawable.icon_accident_car,"出发"),
    STATU5("5", "离开",R.drawable.at_27,R.drawable.shigu_1,"已离开"),
    STATU6("6", "大队指派民警",R.drawable.at_8,R.drawable.icon_accident_car,"出发");

    // 成员变量
    private String code;
    private String value;
    private int res;
    private String msg;
    private int draw;

    // 构造方法
    private AccidentStatusEnum(String code, String value,int res,int draw,String msg) {
        this.code = code;
        this.value = value;
        this.res=res;
        this.msg=msg;
        this.draw=draw;

    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Setters change the single shared constant, so a new value is seen by every caller in the
     * process until it is set again.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    /**
     * Despite its name, this matches the argument against code, not value, ignoring case: "3"
     * yields STATU3, while null or an unknown code yields null.
     */
    public static AccidentStatusEnum getCodeByValue(String value) {
        for (AccidentStatusEnum ace : values()) {
            if (ace.getCode().equalsIgnoreCase(value)) {
                return ace;
            }
        }
        return null;

    }

    public int getDraw() {
        return draw;
    }

    public void setDraw(int draw) {
        this.draw = draw;
    }
}
