package com.example.bjeverboxtest.bean;

/**
 * Reply of countHphmScanNumber; no screen reads it.
 */
public class CarNumberScanCountBean {
}
