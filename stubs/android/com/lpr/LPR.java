// Stand-in for the licensed native plate-recognition SDK (com.lpr.LPR): the licence check always
// refuses, so Init fails and no plate is ever recognised.
package com.lpr;

import android.content.Context;

public class LPR {

    /** Non-zero: the licence check refused the key. */
    public int Init(Context context, int left, int top, int right, int bottom, int height, int width, String key) {
        return -1;
    }

    public byte[] VideoRec(byte[] frame, int width, int height, int mode) {
        return new byte[0];
    }
}
