/*
 * Wraps a native HTTP request identified by a long handle and forwards each accessor to a static
 * native method that takes that handle. Every public method first checks that mHandle is nonzero.
 * With no handle it logs an error and returns null, returns 0, or does nothing, instead of calling
 * native code. The handle is fixed by the constructor and can only be cleared by setInvalid.
 */
package com.talrirex.minenavi.mapdal;

public class HttpRequest {
    private static final String TAG = "[HttpRequest]";
    /**
     * A value of 0 means there is no native request, and every accessor then takes its fallback
     * branch.
     */
    private long mHandle = 0;
    
    /**
     * Plain int failure codes, with 0 meaning no failure. Nothing in this class reads them.
     */
    public static class FailReason {
        public static final int none              = 0;
        public static final int generalError      = 1;
        public static final int connectError      = 2;
        public static final int sendRequestError  = 3;
        public static final int networkUnavailableError = 4;
        public static final int responseError     = 5;
        public static final int dataReadError     = 6;
        public static final int dataWriteError    = 7;
        public static final int contentError      = 8;
        public static final int httpStatusError   = 9;
        public static final int requestTimeout    = 10;
        public static final int requestUnauthorized = 11;
    }
    
    /**
     * The handle is not checked here, so passing 0 gives an object whose every call logs an error
     * and returns its fallback value.
     */
    public HttpRequest(long handle) {
        mHandle = handle;
        Logger.d(TAG, "[init] HttpRequest constructor");
    }

    /**
     * Once this runs, all accessors stop reaching native code and return null, 0, or nothing.
     */
    private void setInvalid() {
        mHandle = 0;
    }

    public String getUrl() {
        if (mHandle != 0) {
            Logger.d(TAG, "[nativeGetUrl]");
            return nativeGetUrl(mHandle);
        } else {
            Logger.e(TAG, "[nativeGetUrl] Handle is null");
            return null;
        }
    }
    
    public void setHeaderWithName (String name, String value) {
        if (mHandle != 0) {
            // Both the header name and its value are written to the debug log, subject to Logger's
            // level, package and tag filters.
            Logger.d(TAG, "[setHeaderWithName] name is " + name + ", value is " + value);
            nativeSetHeaderWithName(mHandle, name, value);
        } else {
            Logger.e(TAG, "[setHeaderWithName] Handle is null");
        }
    }
    
    public String getHeaderWithName (String name) {
        if (mHandle != 0) {
            Logger.d(TAG, "[getHeaderWithName] name is " + name);
            return nativeGetHeaderWithName(mHandle, name);
        } else {
            Logger.e(TAG, "[getHeaderWithName] Handle is null");
            return null;
        }
    }
    
    /**
     * Returning 0 with no handle means a loop from 0 to this count over the index getters runs
     * zero times.
     */
    public int getHeaderCount() {
        if (mHandle != 0) {
            Logger.d(TAG, "[getHeaderCount]");
            return nativeGetHeaderCount(mHandle);
        } else {
            Logger.e(TAG, "[getHeaderCount] Handle is null");
            return 0;
        }
    }
    
    /**
     * The index range is not checked in Java, so it is left to the native side.
     */
    public String getHeaderNameAtIndex (int index) {
        if (mHandle != 0) {
            Logger.d(TAG, "[getHeaderNameAtIndex] index is " + index);
            return nativeGetHeaderNameAtIndex(mHandle, index);
        } else {
            Logger.e(TAG, "[getHeaderNameAtIndex] Handle is null");
            return null;
        }
    }
    
    public String getHeaderValueAtIndex (int index) {
        if (mHandle != 0) {
            Logger.d(TAG, "[getHeaderValueAtIndex] index is " + index);
            return nativeGetHeaderValueAtIndex(mHandle, index);
        } else {
            Logger.e(TAG, "[getHeaderValueAtIndex] Handle is null");
            return null;
        }
    }
    
    /**
     * The index is only used in the log line, because the native call receives just the handle.
     */
    public String getMethod (int index) {
        if (mHandle != 0) {
            Logger.d(TAG, "[getMethod] index is" + index);
            return nativeGetMethod(mHandle);
        } else {
            Logger.e(TAG, "[getMethod] Handle is null");
            return null;
        }
    }
    
    public byte[] getPostData() {
        if (mHandle != 0) {
            Logger.d(TAG, "[getPostData]");
            return nativeGetPostData(mHandle);
        } else {
            Logger.e(TAG, "[getPostData] Handle is null");
            return null;
        }
    }
    
    /**
     * These are static and take the handle explicitly, so no native state is tied to the Java
     * object itself.
     */
    private static native String nativeGetUrl(long handle);
    private static native String nativeGetHeaderWithName(long handle, String name);
    private static native void nativeSetHeaderWithName(long handle, String name, String value);
    private static native int nativeGetHeaderCount(long handle);
    private static native String nativeGetHeaderNameAtIndex(long handle, int index);
    private static native String nativeGetHeaderValueAtIndex(long handle, int index);
    private static native String nativeGetMethod(long handle);
    private static native byte[] nativeGetPostData(long handle);
}
