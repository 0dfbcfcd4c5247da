/*
 * Holds one record with an int fieldType, a long creatTime and String playTime, path and second.
 * Each value is reached only through its getter and setter, which store and return it unchanged.
 */
package com.example.bjeverboxtest.activity.EventReceiving.bean;

public class AccidentFeedbackDetailsVoiceBean {

    private int fieldType;
    private String playTime;
    /**
     * A primitive long, so an unset bean reports 0 rather than null. Callers cannot tell a real 0
     * apart from a missing value.
     */
    private long creatTime;
    private String path;
    /**
     * second and playTime are Strings, so callers must parse them before using them as numbers.
     */
    private String second;

    public int getFieldType() {
        return fieldType;
    }

    public void setFieldType(int fieldType) {
        this.fieldType = fieldType;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
