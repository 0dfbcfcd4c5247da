/*
 * Holds a list of ImageFile entries, two location strings, an action string and a boolean flag. It
 * and ImageFile are Serializable, so the whole object can be written out and read back in one
 * piece. check() tests location first and action second. It returns the first message that
 * applies, or an empty string when both are present.
 */
package com.example.bjeverboxtest.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * des : 上个页面填写的内容暂存实体类对象
 */

public class IllegalReportMedianBean implements Serializable{
    private List<ImageFile> imgUrlList;//拍摄的照片信息
    private String location;//违法地点
    private String locationWithCode;//违法地点
    private String action;//违法行为
    private boolean hasFixImage;//是否已选择固定尺度拍摄

    public IllegalReportMedianBean() {
    }

    /**
     * Leaves imgUrlList null and cannot set it, so callers must call setImgUrlList or check for
     * null before reading the list.
     */
    public IllegalReportMedianBean(String location, String locationWithCode, String action, boolean hasFixImage) {
        this.location = location;
        this.locationWithCode = locationWithCode;
        this.action = action;
        this.hasFixImage = hasFixImage;
    }

    public List<ImageFile> getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(List<ImageFile> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocationWithCode() {
        return locationWithCode;
    }

    public void setLocationWithCode(String locationWithCode) {
        this.locationWithCode = locationWithCode;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public boolean isHasFixImage() {
        return hasFixImage;
    }

    public void setHasFixImage(boolean hasFixImage) {
        this.hasFixImage = hasFixImage;
    }

    /**
     * 对输入数据进行合法性检测
     */
    public String check() {
        // TextUtils.isEmpty treats null and zero length as empty, but a string of spaces passes.
        // With location and action both null, the location message is returned and action is never
        // reached. Only location and action are checked; locationWithCode and hasFixImage are not.
        if (TextUtils.isEmpty(location)) {
            return "请输入违法地址!";
        }
        if (TextUtils.isEmpty(action)) {
            return "请选择违法行为!";
        }
        // Reached only when both fields are filled. The empty result marks success, so callers
        // test the returned string for emptiness.
        return "";
    }

    /**
     * 图片信息：包括拍摄的时间和本地地址
     */
    public static class ImageFile implements Serializable {
        /**
         * ImageFile must be Serializable because its instances sit inside imgUrlList and are
         * written out with the outer object; an element that could not be serialized would make
         * the write fail.
         */
        private String url;
        /**
         * A primitive long, so it is 0 when ImageFile is built with the empty constructor.
         */
        private long createDate;

        public ImageFile() {
        }

        public ImageFile(String url, long createDate) {
            this.url = url;
            this.createDate = createDate;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }
    }
}
