package com.example.bjeverboxtest.bean;

/**
 * Reply of the video record unlock; the screen reads nothing from it.
 */
public class VideoIllegalLockResponseBean {
}
