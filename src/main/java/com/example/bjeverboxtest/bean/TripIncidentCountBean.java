package com.example.bjeverboxtest.bean;

/**
 * Reply of noReadSize: the number of unread trip incidents.
 */
public class TripIncidentCountBean {

    private int data;

    public int getData() {
        return data;
    }
}
