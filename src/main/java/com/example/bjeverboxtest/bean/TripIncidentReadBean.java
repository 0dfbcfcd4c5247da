package com.example.bjeverboxtest.bean;

/**
 * Reply of the trip incident read lists; no screen reads it.
 */
public class TripIncidentReadBean {
}
