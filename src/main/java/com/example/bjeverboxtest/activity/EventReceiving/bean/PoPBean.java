package com.example.bjeverboxtest.activity.EventReceiving.bean;

/**
 * One entry of the pick lists shown in the bottom popups (处理结果, 事由, history filter).
 */
public class PoPBean {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
