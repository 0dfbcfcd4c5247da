/*
 * Java binding to a native plate recognition library. The static block loads the library when the
 * class initializes. Init and VideoRec are implemented in native code.
 */
package com.example.baselibrary.lpr;

import android.content.Context;

public class LPR {

    public LPR() {
    }

    // Loads the native plate recognition library.
    static {
        System.loadLibrary("LPRecognition");
    }

    public native int Init(Context appctx, int veWidth, int veHeight, int veWorkNum, int veClassCaffe, int veClassSVM, int veInputType, String veModelPath);

    public native byte[] VideoRec(byte[] veNV21Data, int veMaxNum, int veRotation, int versVideoFlag);

}
