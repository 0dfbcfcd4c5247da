/*
 * Lists vehicle types with codes "0" to "5" and their labels, and offers a label-to-code lookup
 * and the labels as a list.
 */
package com.example.bjeverboxtest.enums;

import java.util.ArrayList;
import java.util.List;

public enum CarTypeEnum {
    /**0-大型客车*/
    LARGE_BUS("0", "大型客车"),
    /**1-小型客车*/
    SMALL_BUS("1", "小型客车"),
    /**2-大型货车*/
    LARGE_TRUCK("2", "大型货车"),
    /**3-小型货车*/
    SMALL_TRUCK("3", "小型货车"),
    /**4-摩托车*/
    MOTORCYCLE("4", "摩托车"),
    /**5-其他*/
    OTHER("5", "其他");

    // 成员变量
    private String code;
    private String value;

    // 构造方法
    private CarTypeEnum(String code, String value) {
        this.code = code;
        this.value = value;
    }

    /**
     * Despite its name, this takes a label and returns its code, ignoring case; an unknown label
     * or null returns null.
     */
    public static String getCodeByValue(String value) {
        for (CarTypeEnum cte : values()) {
            if (cte.getValue().equalsIgnoreCase(value)) {
                return cte.code;
            }
        }
        return null;

    }

    public String getCode() {
        return code;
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

    /**
     * Builds a new list on each call in declaration order, so index i holds the label whose code
     * is i; changing the list does not affect the enum.
     */
    public static List<String> getValues(){
        List<String> list = new ArrayList<>();
        for (CarTypeEnum cte : values()) {
            list.add(cte.getValue());
        }
        return list;
    }

}
