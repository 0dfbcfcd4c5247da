package com.example.bjeverboxtest.bean;

import java.util.List;

/**
 * Reply of the event lists (eventList, processingEmInfo, processingRecordsEmInfo).
 */
public class EventListBean {

    private List<EventBean> data;

    public List<EventBean> getData() {
        return data;
    }
}
