/*
 * A list entry holding an image path, a creation time and a play-time string. It reports fieldType
 * to the adapter library as its item type, so the adapter picks a layout from whatever value was
 * set.
 */
package com.example.bjeverboxtest.activity.EventReceiving.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PhototLisstBean implements MultiItemEntity {
    /**
     * The two type values 1 and 2, but setFieldType accepts any int and does not check against
     * them.
     */
    public static final int SOUNDRECORDING=1;
    public static final int PLAY_SOUNDRECORDING  =2;
    private String imgpath;
    private long creatTime;
    private String playTime;

    private int fieldType;//条目类型，即 getItemType 的返回值
    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public int getFieldType() {
        return fieldType;
    }

    public void setFieldType(int fieldType) {
        this.fieldType = fieldType;
    }

    @Override
    public int getItemType() {
        return fieldType;
    }



}
