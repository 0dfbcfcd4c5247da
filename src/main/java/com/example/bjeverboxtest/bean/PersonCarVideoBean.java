package com.example.bjeverboxtest.bean;

/**
 * Reply of listVehicleVideo; no screen reads it.
 */
public class PersonCarVideoBean {
}
