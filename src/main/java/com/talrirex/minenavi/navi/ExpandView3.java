/*
 * Wraps a native expand-view (real-scene 3D) module behind static methods that all share one
 * reference count guarded by NativeEnv.SyncObject. init and cleanup move that count: only the
 * first init starts native code and installs one event callback, and only a count reaching zero
 * clears the listener list and cleans up native code. Every other public call takes the same lock
 * and, while the count is zero, skips the native call, logs an error and returns false, 0 or null.
 * Native events fan out to the listener list: refresh events go out on the calling thread, all
 * others are posted to a main-looper Handler.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NativeEnv;

import java.util.ArrayList;

/**
 * Expand view实景三维类
 */

public class ExpandView3 {

    /**
     * 扩展视图类型
     */
    public static class ExpandViewType {
        /**
         * 未知的
         */
        public final static int unknown = 0;
        /**
         * 廓线
         */
        public final static int signboard = 1;
        /**
         * 图案
         */
        public final static int pattern = 2;
        /**
         * 路网+图案
         */
        public final static int normalRoadReal = 3;
        /**
         * 实景三维
         */
        public final static int real = 4;
        /**
         * 最大值
         */
        public final static int max = 0x7fffffff;
    }

    /**
     * Event codes passed to EventHandler; codes other than refresh travel as Message.what through
     * mHandler, so each value reaches listeners unchanged.
     */
    public static class Event {
        public final static int show = 1;
        public final static int refresh = 2;
        public final static int hide = 3;
    }

    /**
     * Values for the type argument of setUrlBase and getUrlBase, choosing which base address
     * native code stores or returns.
     */
    public static class UrlType {

        public final static int realview = 0;
        public final static int roadnet  = 1;

    }
    /**
     * Number of init calls not yet matched by cleanup; read and written only while holding
     * NativeEnv.SyncObject, and any value above zero counts as initialized for every guarded
     * method.
     */
    private static int mReferenceCount = 0;
    private final static String TAG = "[ExpandView3]";
    private static native void nativeInit();
    private static native void nativeCleanup();
    private static native void nativeRender(int x, int y, int w, int h);

    private static native void nativeSetViewport(int left, int top, int right, int bottom);
    private static native void nativeOpen();
    private static native void nativeCloseOnce();
    private static native boolean nativeShouldDisplayOpenButton();
    private static native boolean nativeShouldDisplay();
    private static native void nativeSetUrlBase(int type, String urlBase);
    private static native String nativeGetUrlBase(int type);
    private static native void nativeSetDataPreference(int certificateCode);
    private static native int nativeGetDataPreference();
    private static native void nativeEnable(boolean enable);
    private static native boolean nativeIsEnabled();
    private static native boolean nativeLoadStyleSheet(String styleSheet);
    private static native boolean nativeSelectClass(String className);
    /**
     * Called once, on the first init; native code reports events to this single handler, which
     * passes them on to mEventHandlers.
     */
    private static native void nativeSetEventHandler(EventHandler handler);

    private static native void nativeSetMaskDrawerTexturePathAndMethod(String texturePath, int method);
    private static native void nativeEnableV4(boolean enable);
    private static native void nativeEnableRealViewForEvType(int evType, boolean enable);
    private static native boolean nativeIsRealViewEnabledForEvType(int evType);
    private static native boolean nativeLoadStyleSheetV4(String styleSheet);
    private static native boolean nativeSelectClassV4(String evType);

    /**
     * Listener list guarded by its own monitor; dispatch iterates over a copy, so a listener may
     * add or remove handlers inside onExpandViewEvent without disturbing the loop in progress.
     */
    private static ArrayList<EventHandler> mEventHandlers = new ArrayList<EventHandler>();
    /**
     * Bound to the main looper in the static initializer, so every event posted through it is
     * delivered on the main thread.
     */
    private static Handler mHandler;

    /**
     * Copies the list under its lock and returns the copy, so callers run listener code without
     * holding the lock.
     */
    private static ArrayList<EventHandler> snapshotHandlers() {
        synchronized (mEventHandlers) {
            return new ArrayList<EventHandler>(mEventHandlers);
        }
    }

    public interface EventHandler {
        void onExpandViewEvent(int event);
    }

    static {
        // 在主线程中分发事件
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // msg.what is the event code posted by the native callback; for example show (1)
                // reaches each listener as onExpandViewEvent(1), using the listeners registered at
                // handling time.
                for(EventHandler handler : snapshotHandlers()) {
                    handler.onExpandViewEvent(msg.what);
                }
            }
        };
    }
     /**
      * Forwards to native code only while initialized; otherwise only an error is logged and
      * nothing else happens.
      */
     public static void closeOnce() {
         Logger.i(4, TAG, "[closeOnce]");
         synchronized (NativeEnv.SyncObject) {
             if (mReferenceCount > 0) {
                 nativeCloseOnce();
             } else {
                 Logger.e(TAG, "[closeOnce] -> UNINITAILIZED!");
             }
         }
     }

     public static void open() {
         Logger.i(4, TAG, "[open]");
         synchronized (NativeEnv.SyncObject) {
             if (mReferenceCount > 0) {
                 nativeOpen();
             } else {
                 Logger.e(TAG, "[open] -> UNINITAILIZED!");
             }
         }
     }


     /**
      * Returns false both when uninitialized and when native code says no, so callers cannot tell
      * the two apart from the result.
      */
     public static boolean shouldDisplayOpenButton() {
         synchronized (NativeEnv.SyncObject) {
             if (mReferenceCount > 0) {
                 boolean display = nativeShouldDisplayOpenButton();
                 Logger.i(4, TAG, "[shouldDisplayOpenButton] -> display = " + display);
                 return display;
             } else {
                 Logger.e(TAG, "[shouldDisplayOpenButton] -> UNINITAILIZED!");
                 return false;
             }
         }
     }

    public static boolean shouldDisplay() {
        synchronized (NativeEnv.SyncObject) {
            if (mReferenceCount > 0) {
                boolean display = nativeShouldDisplay();
                Logger.i(4, TAG, "[shouldDisplay] -> display = " + display);
                return display;
            } else {
                Logger.e(TAG, "[shouldDisplay] -> UNINITAILIZED!");
                return false;
            }
        }
    }

    /**
     * Every call increments the count, but only the step from 0 to 1 runs nativeInit and installs
     * the callback; a repeated init only logs, yet still needs its own matching cleanup.
     */
    public static void init() {

        Logger.i(TAG, "[init]");

        synchronized (NativeEnv.SyncObject) {

            mReferenceCount ++;
            if (mReferenceCount == 1) {

                nativeInit();

                // Anonymous bridge from native events to the static listener list; it is created
                // once per native lifetime.
                nativeSetEventHandler(new EventHandler() {

                    @Override
                    public void onExpandViewEvent(int event) {

                        // 刷新事件直接分发，其余事件转到主线程分发
                        if (event == Event.refresh) {

                            // Refresh is delivered synchronously on whichever thread native code
                            // used for the callback, with no switch to the main thread, so
                            // listeners must accept being called off the main thread for this
                            // event.
                            for (EventHandler handler : snapshotHandlers()) {
                                handler.onExpandViewEvent(event);
                            }
                        } else {

                            // Show and hide are queued to the main thread, so delivery happens
                            // after this callback returns and uses the listener list as it stands
                            // at that time.
                            mHandler.sendEmptyMessage(event);
                        }
                    }
                });
            } else{

                Logger.e(TAG, "[init] -> has inited!");
            }
        }
    }

    /**
     * Decrements before testing; only at exactly zero is the listener list emptied, before
     * nativeCleanup, so messages still queued find no listeners. Example: after two init calls the
     * first cleanup leaves the count at 1 and logs, and the second one tears down.
     */
    public static void cleanup() {

        synchronized (NativeEnv.SyncObject) {
            mReferenceCount --;
            if (mReferenceCount == 0) {

                synchronized (mEventHandlers) {
                    mEventHandlers.clear();
                }
                nativeCleanup();
            }
             else{
                 Logger.e(TAG, "[cleanup] -> UNINITAILIZED!");
            }
        }

        Logger.i(TAG, "[cleanup]");
    }

    /**
     * The string is passed to native code as given; the type is one of the UrlType values.
     */
    public static void setUrlBase(int type, String urlBase) {
        Logger.d(TAG, "[setUrlBase] -> type = " + type + ", url = " + urlBase);
        synchronized (NativeEnv.SyncObject) {
            if (mReferenceCount > 0) {
                nativeSetUrlBase(type, urlBase);
            } else {
                Logger.e(TAG, "[setUrlBase] -> UNINITAILIZED!");
            }
        }
    }

    /**
     * Null is returned when uninitialized or when native code itself returns null.
     */
    public static String getUrlBase(int type) {
        String urlBase = null;
        synchronized (NativeEnv.SyncObject) {
            if (mReferenceCount > 0) {
                urlBase = nativeGetUrlBase(type);
                Logger.d(TAG, "[getUrlBase] -> type = " + type + ", url = " + urlBase);
            } else {
                Logger.e(TAG, "[getUrlBase] -> UNINITAILIZED!");
            }
        }
        return urlBase;
    }

    /**
     * 设置数据偏好
     * @param certificateCode 数据偏好
     */
    public static void setDataPreference(int certificateCode) {
        Logger.d(TAG, "[setDataPreference] -> preference = " + certificateCode);
        synchronized (NativeEnv.SyncObject) {
            if (mReferenceCount > 0) {
                nativeSetDataPreference(certificateCode);
            } else {
                Logger.e(TAG, "[setDataPreference] -> UNINITAILIZED!");
            }
        }
    }

    /**
     * 获取数据偏好
     * @return 数据偏好，未初始化时返回0
     */
    public static int getDataPreference() {

        synchronized (NativeEnv.SyncObject) {
            if (mReferenceCount > 0) {
                int preference = nativeGetDataPreference();
                Logger.d(TAG, "[getDataPreference] -> preference = " + preference);
                return preference;
            } else {
                Logger.e(TAG, "[getDataPreference] -> UNINITAILIZED!");
                return 0;
            }
        }
    }

    /**
     * Converts the rectangle into origin plus size; Math.abs keeps width and height non-negative
     * even for an inverted rectangle, e.g. left 100 and right 40 give width 60. When uninitialized
     * the draw is skipped without a log, but timing still runs.
     */
    public static void render(Rect rect) {

        long start = System.currentTimeMillis();

        synchronized (NativeEnv.SyncObject) {
            if (mReferenceCount > 0) {
                nativeRender(rect.left, rect.top, Math.abs(rect.right - rect.left), Math.abs(rect.bottom - rect.top));
            }
        }

        long cost = System.currentTimeMillis() - start;
        // Only frames slower than 50 ms are logged, keeping per-frame logging quiet.
        if (cost > 50) {
            Logger.i(TAG, "[render] costtime " + cost);
        }
    }

    /**
     * Passes the four edges as they are, not width and height as render does, and takes neither
     * the lock nor the reference-count check.
     */
    protected static void setViewport(Rect rect) {

        nativeSetViewport(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * 加载样式表
     * @param path 样式表路径
     * @return 成功则返回true
     */
    public static boolean loadStyleSheet(String path) {

        // The native result is returned inside the lock; false is reached only in the
        // uninitialized case.
        synchronized (NativeEnv.SyncObject) {
            if (mReferenceCount > 0) {
                Logger.d(TAG, "[loadStyleSheet] -> styleSheet = " + path);
                return nativeLoadStyleSheet(path);
            } else {
                Logger.e(TAG, "[loadStyleSheet] -> UNINITAILIZED!");
            }
        }
        return false;
    }
    /**
     * 选择类别
     * @param className 类别名
     * @return 操作成功则返回true
     */
    public static boolean selectClass(String className) {

        // Like loadStyleSheet, false means either a native failure or no initialization.
        synchronized (NativeEnv.SyncObject) {
            if (mReferenceCount > 0) {
                Logger.d(TAG, "[selectClass] -> className = " + className);
                return nativeSelectClass(className);
            } else {
                Logger.e(TAG, "[selectClass] -> UNINITAILIZED!");
            }
        }
        return false;
    }

    /**
     * 设置模块数据使能状态
     * @param enable 是否打开
     */
    public static void enable(boolean enable) {

        // Logs the value only after the initialization check, so the uninitialized branch logs
        // just the error.
        synchronized (NativeEnv.SyncObject) {
            if (mReferenceCount > 0) {
                Logger.d(TAG, "[enable] -> enable = " + enable);
                nativeEnable(enable);
            } else {
                Logger.e(TAG, "[enable] -> UNINITAILIZED!");
            }
        }
    }

    /**
     * 查询模块数据使能状态
     * @return 已打开则返回true
     */
    public static boolean isEnabled() {

        synchronized (NativeEnv.SyncObject) {
            if (mReferenceCount > 0) {
                boolean enable = nativeIsEnabled();
                Logger.d(TAG, "[isEnabled] -> enable = " + enable);
                return enable;
            } else {
                Logger.e(TAG, "[isEnabled] -> UNINITAILIZED!");
                return false;
            }
        }
    }

    /**
     * 添加事件监听器
     * @param handler 事件监听器
     */
    public static void addEventHandler(EventHandler handler) {

        // Handlers are stored only while initialized; one added before init is dropped with an
        // error, and cleanup empties the list, so handlers must be added again after a later init.
        // Locks are taken as SyncObject then mEventHandlers, the same order cleanup uses.
        synchronized (NativeEnv.SyncObject) {
            if (mReferenceCount > 0) {
                synchronized (mEventHandlers) {
                    mEventHandlers.add(handler);
                }
            } else {
                Logger.e(TAG, "[addEventHandler] -> UNINITAILIZED!");
            }
        }
    }

    public static void removeEventHandler(EventHandler handler) {

        synchronized (NativeEnv.SyncObject) {
            if (mReferenceCount > 0) {
                synchronized (mEventHandlers) {
                    // ArrayList.remove matches by equals and removes one occurrence; a handler not
                    // in the list leaves it unchanged.
                    mEventHandlers.remove(handler);
                }
            } else {
                Logger.e(TAG, "[removeEventHandler] -> UNINITAILIZED!");
            }
        }
    }

    /**
     * 设置遮罩绘制的纹理路径及方式
     * @param texturePath 纹理路径
     * @param method 绘制方式
     */
    public static void setMaskDrawerTexturePathAndMethod(String texturePath, int method) {

        // Texture path and method go to native code unchanged; no check is made on the Java side.
        synchronized (NativeEnv.SyncObject) {
            if (mReferenceCount > 0) {

                Logger.e(TAG, "[setMaskDrawerTexturePathAndMethod] texturePath = " + texturePath + ", method = " + method);
                nativeSetMaskDrawerTexturePathAndMethod(texturePath, method);
            } else {
                Logger.e(TAG, "[setMaskDrawerTexturePathAndMethod] -> UNINITAILIZED!");
            }
        }

    }

    /**
     * 使能V4的模块数据
     * @param enable 是否打开
     */
    public static void enableV4(boolean enable) {

        // Separate switch from enable; both follow the same guard-and-forward pattern.
        synchronized (NativeEnv.SyncObject) {

            if (mReferenceCount > 0) {
                Logger.e(TAG, "[enableV4] enable = " + enable);
                nativeEnableV4(enable);
            } else {
                Logger.e(TAG, "[enableV4] -> UNINITAILIZED!");
            }
        }
    }

    /**
     * 设置某种ExpandViewType的实景三维使能状态
     * @param evType 扩展视图类型
     * @param enable 是否打开
     */
    public static void enableRealViewForEvType(int evType, boolean enable) {
        // evType takes an ExpandViewType value such as real, setting the real-scene switch for
        // that one type.
        synchronized (NativeEnv.SyncObject) {
            if (mReferenceCount > 0) {

                Logger.d(TAG, "[enableRealViewForEvType] -> expandViewType = " + evType + " enable = "+enable);
                nativeEnableRealViewForEvType(evType, enable);
            } else {
                Logger.e(TAG, "[enableRealViewForEvType] -> UNINITAILIZED!");
            }
        }
    }
    /**
     * 返回某种类型的实景三维是否打开
     * @param evType 如ExpandViewType.real等
     * @return 已打开则返回true
     */
    public static boolean isRealViewEnabledForEvType(int evType) {

        // Uninitialized returns false, the same as a type whose real view is off.
        synchronized (NativeEnv.SyncObject) {
            if (mReferenceCount > 0) {

                Logger.d(TAG, "[isRealViewEnabledForEvType] -> expandViewType = " + evType);
                return nativeIsRealViewEnabledForEvType(evType);
            } else {
                Logger.e(TAG, "[isRealViewEnabledForEvType] -> UNINITAILIZED!");
                return false;
            }
        }
    }

    /**
     * 加载V4的样式表
     * @param path 样式表路径
     * @return 成功则返回true
     */
    public static boolean loadStyleSheetV4(String path) {

        // Same guard as loadStyleSheet, but targets the V4 style sheet in native code.
        synchronized (NativeEnv.SyncObject) {
            if (mReferenceCount > 0) {

                Logger.d(TAG, "[LoadStyleSheetV4] -> styleSheet = " + path);
                return nativeLoadStyleSheetV4(path);
            } else {
                Logger.e(TAG, "[LoadStyleSheetV4] -> UNINITAILIZED!");
            }
        }

        return false;
    }


    /**
     * 选择V4模块类别
     * @param evType 类别名
     * @return 操作成功则返回true
     */
    public static boolean selectClassV4(String evType) {

        // The parameter named evType is a class-name string passed to native code, not an
        // ExpandViewType integer.
        synchronized (NativeEnv.SyncObject) {

            if (mReferenceCount > 0) {

                Logger.d(TAG, "[selectClassV4] -> className = " + evType);
                return nativeSelectClassV4(evType);
            } else {

                Logger.e(TAG, "[selectClassV4] -> UNINITAILIZED!");
            }
        }

        return false;
    }

}
