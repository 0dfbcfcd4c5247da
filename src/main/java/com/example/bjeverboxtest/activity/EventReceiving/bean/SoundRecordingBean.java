package com.example.bjeverboxtest.activity.EventReceiving.bean;

/**
 * A voice note recorded on the accident-transfer screen: the file, its length in seconds and when
 * it was made.
 */
public class SoundRecordingBean {

    private int fieldType;
    private String path;
    private int second;
    private long creatTime;

    public int getFieldType() {
        return fieldType;
    }

    public void setFieldType(int fieldType) {
        this.fieldType = fieldType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
    }
}
