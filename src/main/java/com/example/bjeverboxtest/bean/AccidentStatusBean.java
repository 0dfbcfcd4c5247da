package com.example.bjeverboxtest.bean;

/**
 * Reply of editStatus (accident status update); no screen reads it.
 */
public class AccidentStatusBean {
}
