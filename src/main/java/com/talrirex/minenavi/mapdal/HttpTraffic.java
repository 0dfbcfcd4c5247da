/*
 * Static pass-through to native HTTP traffic statistics, with no state held in Java. Names
 * returned by getModules are the keys for getModuleReportByName. The totals, reset and save calls
 * forward directly and log at debug level.
 */
package com.talrirex.minenavi.mapdal;

public class HttpTraffic {
    
    private static final String TAG = "[HttpTraffic]";

    public static String[] getModules() {
        Logger.d(TAG, "[getModules]");
        return nativeGetModules();
    }
    
    public static HttpTrafficModuleReport getModuleReportByName(String name) {
        Logger.d(TAG, "[getModuleReportByName] name is " + name);
        return nativeGetModuleReportByName(name);
    }
    
    public static long getTotalRequestSize() {
        // The value is read first so it can be logged before it is returned.
        long size = nativeGetTotalRequestSize();
        Logger.d(TAG, "[getTotalUpdateSize] size is " + size);
        return size;
    }
    
    public static long getTotalTransferSize() {
        long size = nativeGetTotalTransferSize();
        Logger.d(TAG, "[getTotalTransferSize] size is " + size);
        return size;
    }
    
    public static void reset() {
        Logger.d(TAG, "[reset]");
        nativeReset();
    }
    
    public static void save() {
        Logger.d(TAG, "[reset]");
        nativeSave();
    }
    
    private static native String[] nativeGetModules();
    private static native HttpTrafficModuleReport nativeGetModuleReportByName(String name);

    private static native long nativeGetTotalRequestSize();
    private static native long nativeGetTotalTransferSize();
    private static native void nativeReset();
    private static native void nativeSave();
}
