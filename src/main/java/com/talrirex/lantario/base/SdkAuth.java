/*
 * Holds integer codes in the nested ErrorCode class, where none is 0 and each other name has its
 * own value, either -1 or in the 300 and 400 ranges.
 */
package com.talrirex.lantario.base;

public class SdkAuth {

    public class ErrorCode{
        public static final int none = 0;
        public static final int noIDonNet = -1;
        public static final int localAuthError = 300;
        public static final int networkIsUnavailable = 301;
        public static final int expired = 302;
        public static final int keyIsInvalid = 303;
        public static final int urlContentError = 304;
        public static final int deviceIdReaderError = 306;
        public static final int networkContentError = 401;
        public static final int keyUpToLimit = 402;
    }
}
