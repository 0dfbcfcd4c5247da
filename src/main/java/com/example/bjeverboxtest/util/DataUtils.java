package com.example.bjeverboxtest.util;

/**
 * Byte helpers for the printer commands.
 */
public class DataUtils {

    /**
     * Joins the arrays in order into one; null arrays are skipped.
     */
    public static byte[] byteArraysToBytes(byte[][] data) {
        int length = 0;
        for (byte[] part : data) {
            if (part != null) {
                length += part.length;
            }
        }
        byte[] bytes = new byte[length];
        int offset = 0;
        for (byte[] part : data) {
            if (part != null) {
                System.arraycopy(part, 0, bytes, offset, part.length);
                offset += part.length;
            }
        }
        return bytes;
    }
}
