/*
 * Maps accident-type codes "1" to "6" to their labels and converts between them in both directions
 * by linear search.
 */
package com.example.bjeverboxtest.enums;

public enum AccidentTypeEnum {
    /**1-机车机车相撞，2-机车非机车相撞，3-机车人相撞，4-单方事故，5-车辆故障，6-其他*/
    SGLX1("1", "机车机车相撞"),
    SGLX2("2", "机车非机车相撞"),
    SGLX3("3", "机车人相撞"),
    SGLX4("4", "单方事故"),
    SGLX5("5", "车辆故障"),
    SGLX6("6", "其他");

    // 成员变量
    private String code;
    private String value;

    // 构造方法
    private AccidentTypeEnum(String code, String value) {
        this.code = code;
        this.value = value;
    }

    /**
     * Takes a code and returns its label, ignoring case: "4" gives the label of SGLX4, and an
     * unmatched value or null gives null.
     */
    public static String getCodeByValue(String value) {
        for (AccidentTypeEnum ace : values()) {
            if (ace.getCode().equalsIgnoreCase(value)) {
                return ace.value;
            }
        }
        return null;

    }
    /**
     * The reverse of getCodeByValue: takes a label and returns its code, or null if no label
     * matches.
     */
    public static String getValueByCode(String value) {
        for (AccidentTypeEnum ace : values()) {
            if (ace.getValue().equalsIgnoreCase(value)) {
                return ace.code;
            }
        }
        return null;

    }

    public String getCode() {
        return code;
    }

    /**
     * Setters change the shared constant, which changes what both lookups return for every caller.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }



}
