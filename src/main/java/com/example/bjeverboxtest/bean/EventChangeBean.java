package com.example.bjeverboxtest.bean;

/**
 * Reply of the event status changes (setIsRead, xzrPhotoUpload, helpScene when the event is
 * already closed): data is the server's message text.
 */
public class EventChangeBean {

    private String data;

    public String getData() {
        return data;
    }
}
