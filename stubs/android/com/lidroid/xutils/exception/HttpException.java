// Stand-in for xUtils 2 (com.lidroid.xutils.exception): a failed request; the code is the HTTP status,
// or 0 when no answer came (network error).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    private final int exceptionCode;

    public HttpException(int exceptionCode, String message, Throwable cause) {
        super(message, cause);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
