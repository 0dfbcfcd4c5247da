package com.example.bjeverboxtest.bean;

/**
 * Reply of sendIllegalParkingUrgingMsg; no screen reads it.
 */
public class InfoBeanData {
}
