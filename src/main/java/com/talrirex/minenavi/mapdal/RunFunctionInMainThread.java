package com.talrirex.minenavi.mapdal;

import android.os.Message;

/**
 * Hands a call to the main thread through NativeEnv's handler and blocks the calling thread until
 * the handler has run it and set the result (see NativeEnv's NATIVE_MAIN_THREAD_PUMP and
 * JAVA_MAIN_THREAD_PUMP cases).
 */
class RunFunctionInMainThread {
    volatile boolean mNotified = false;
    private int mReturnValue = -1;

    RunFunctionInMainThread() {
    }

    /**
     * @param inJava true for a Java callback (RunInMainThread); the sendToMainThread overload
     *               used tells the two kinds apart
     */
    RunFunctionInMainThread(boolean inJava) {
    }

    void setReturnValue(int value) {
        mReturnValue = value;
    }

    /** Runs an engine function, given by its parameters, on the main thread. */
    int sendToMainThread(long[] params) {
        Message message = Message.obtain();
        message.obj = new Object[]{params, this};
        NativeEnv.sendRunInMainThreadMessage(message);
        return waitForResult();
    }

    /** Runs a Java callback on the main thread. */
    int sendToMainThread(NativeEnv.RunInMainThread runnable, Object arg) {
        Message message = Message.obtain();
        message.obj = new Object[]{runnable, arg, this};
        NativeEnv.sendRunInMainThreadMessageInJava(message);
        return waitForResult();
    }

    private synchronized int waitForResult() {
        while (!mNotified && NativeEnv.isInited()) {
            try {
                wait(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return mReturnValue;
    }
}
