/*
 * Manages one shared native 3D view engine with a reference count. The first init installs a proxy
 * listener through nativeInit and initialises Real3dDataDriver, later inits only raise the count,
 * and cleanup calls nativeCleanup when the count falls back to zero. The other calls check that
 * the count is positive before they reach native code, and otherwise they only log. Native events
 * arrive at the proxy, which forwards them to whichever listener setListener last stored, so the
 * application listener can change without calling nativeInit again.
 */
package com.talrirex.minenavi.map;

import android.graphics.Rect;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NativeEnv;

public class Real3d {

    /**
     * Number of init calls not yet matched by cleanup; native resources exist only while it is
     * above zero.
     */
    private int mReferenceCount = 0; //引用计数器

    private static final String TAG = "[Real3d]";


    /**
     * Registered with native code by the first init; it holds no logic of its own and only
     * forwards events.
     */
    private Listener mListenerProxy = null;

    /**
     * Application listener that the proxy forwards to; while it is null, events are dropped.
     */
    private Listener mListener = null;

    /**
     * 定义3D视图事件类型
     */
    public class Real3dEvent {
        /**
         * 3D视图将要出现
         */
        public final static int WILL_APPEAR = 1;
        /**
         * 3D视图已经出现
         */
        public final static int DID_APPEAR = 2;
        /**
         * 3D视图将要消失
         */
        public final static int WILL_DISAPPEAR = 3;
        /**
         * 3D视图已经消失
         */
        public final static int DID_DISAPPEAR = 4;
        /**
         * 3D视图需要更新
         */
        public final static int NEEDS_DISPLAY = 5;
    }

    public interface Listener {
        /**
         * 3D View event handler
         *
         * @param iEventType @see Real3dEvent
         */
        void onReal3dEvent(int iEventType);
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private Real3d() { }

    /**
     * Holder取得单例对象
     *
     * @return Real3d
     */
    public static Real3d getInstance() {
        // Creates the instance lazily on the first call; later calls return the same object.
        if (SingletonHolder.instance == null) {
            SingletonHolder.instance = new Real3d();
        }
        return SingletonHolder.instance;
    }

    /**
     * Holder
     */
    private static class SingletonHolder {
        /**
         * Stays null until getInstance first runs.
         */
        public static Real3d instance = null;
    }

    /**
     * 初始化Real3d环境
     */
    public void init() {
        // 引用计数器++
        mReferenceCount++;
        // Only the step from 0 to 1 does native setup; for example, a second view calling init
        // raises the count to 2 and only logs.
        if (mReferenceCount == 1) {
            Logger.i(TAG, "[init] -> begin");
            synchronized (NativeEnv.SyncObject) {
                // The proxy reads mListener on every event, so a setListener call after init takes
                // effect without registering again.
                mListenerProxy = new Listener() {

                    @Override
                    public void onReal3dEvent(int iEventType) {

                        if (mListener != null) {
                            mListener.onReal3dEvent(iEventType);
                        }

                    }
                };
                nativeInit(mListenerProxy);
                // Initialises the data driver under the same lock, immediately after the engine.
                Real3dDataDriver.getInstance().init();
            }
            Logger.i(TAG, "[init] -> end");
        } else {
            Logger.d(TAG, "[init] Real3d has Inited");
        }

    }

    /**
     * 设置Real3d事件监听
     *
     * @param listener Listener
     */
    public void setListener(Real3d.Listener listener) {
        // Calls made before init are ignored, so the listener must be set after init.
        if (mReferenceCount > 0) {
            Logger.i(2, TAG, "[SetListener] -> setListener");
            this.mListener = listener;
        } else {
            Logger.d(TAG, "[setListener] Real3d UNINITAILIZED");
        }
    }

    /**
     * 绘制到指定区域
     *
     * @param area 绘制的区域
     */
    protected void draw(Rect area) {
        // Requires init; the area's left, top, right and bottom edges are passed to nativeDraw in
        // that order.
        if (mReferenceCount > 0) {
            Logger.i(2, TAG, "[draw] ->draw real3d,rect is " + area);
            synchronized (NativeEnv.SyncObject) {
                nativeDraw(area.left, area.top, area.right, area.bottom);
            }
        } else {
            Logger.d(TAG, "[draw] Real3d UNINITAILIZED");
        }
    }

    /**
     * 设置View Port大小
     *
     * @param area View Port
     */
    protected void setViewport(Rect area) {
        // Takes no lock itself; Real3dView.onDrawFrame calls it while holding
        // NativeEnv.SyncObject.
        if (mReferenceCount > 0) {
            Logger.i(2, TAG, "[draw] ->draw real3d,rect is " + area.toString());
            nativeSetViewport(area.left, area.top, area.right, area.bottom);
        } else {
            Logger.d(TAG, "[setViewport] Real3d UNINITAILIZED");
        }
    }

    /**
     * 清除所有的Real3d资源
     */
    public void cleanup() {
        // 引用计数器--
        mReferenceCount--;
        // Native teardown happens only when the last holder calls cleanup: going from 1 to 0
        // releases resources, going from 2 to 1 releases nothing. mListener is not cleared here.
        if (mReferenceCount == 0) {
            Logger.i(2, TAG, "[cleanup]");
            synchronized (NativeEnv.SyncObject) {
                nativeCleanup();
            }
        }
    }

    /**
     * 设置真三d视窗偏移
     *
     * @param offset 偏移
     * @param pixelRatio 偏移单位
     */
    public void setViewOffset(float offset, float pixelRatio) {
        if (mReferenceCount > 0) {
            Logger.i(2, TAG, "[setViewOffset]  " + offset + ", " + pixelRatio);
            // offset and pixelRatio are passed straight to native code without conversion.
            nativeSetViewOffset(offset, pixelRatio);
        } else {
            Logger.d(TAG, "[setViewOffset] Real3d UNINITAILIZED");
        }
    }

    /**
     * 启用调试信息
     *
     * @param isEnabled 是否启用
     */
    public void enableDebugInfo(boolean isEnabled) {
        if (mReferenceCount > 0) {
            Logger.i(2, TAG, "[enableDebugInfo] enable = " + isEnabled);
            nativeEnableDebugInfo(isEnabled);
        } else {
            Logger.d(TAG, "[enableDebugInfo] Real3d UNINITAILIZED");
        }
    }

    /**
     * 设置Mask Drawer Texture Path
     *
     * @param texturePath 路径
     * @param drawMode  IMapViewDef::RepeatMode
     */
    public void setMaskDrawerTexturePathAndMethod(String texturePath, int drawMode) {
        // This method and setUrl read the count inside the lock rather than before it.
        synchronized (NativeEnv.SyncObject) {
            if(0 < mReferenceCount) {
                Logger.e(TAG, "[setMaskDrawerTexturePathAndMethod] texturePath = "
                        + texturePath + ", method = " + drawMode);
                nativeSetMaskDrawerTexturePathAndMethod(texturePath, drawMode);
            } else {
                Logger.e(TAG, "[setMaskDrawerTexturePathAndMethod] -> UNINITAILIZED!");
            }
        }
    }

    /**
     * 设置Url(瓦片服务)
     *
     * @param url 设置真三d url
     */
    public void setUrl(String url) {
        synchronized (NativeEnv.SyncObject) {
            if(0 < mReferenceCount) {
                Logger.d(TAG, "[setUrl] url = " + url);
                nativeSetUrl(url);
            } else {
                Logger.e(TAG, "[setUrl] -> UNINITAILIZED!");
            }
        }
    }

    /**
     * 真三维模块初始化
     *
     * @param listener Listener Real3d事件回调
     */
    public static native void nativeInit(Listener listener);

    /**
     * 清除所有真三d资源
     */
    public static native void nativeCleanup();

    /**
     * 设置视图偏移
     *
     * @param fOffset 偏移
     * @param unit 偏移单位
     */
    public static native void nativeSetViewOffset(float fOffset, float unit);

    /**
     * 绘图
     *
     * @param left 左坐标
     * @param top 上坐标
     * @param right 右坐标
     * @param bottom 下坐标
     */
    public static native void nativeDraw(int left, int top, int right, int bottom);

    /**
     * 设置绘制视窗大小
     *
     * @param left 左坐标
     * @param top 上坐标
     * @param right 右坐标
     * @param bottom 下坐标
     */
    public static native void nativeSetViewport(int left, int top, int right, int bottom);

    /**
     * 启用调试信息
     *
     * @param isEnabled 是否启用
     */
    public static native void nativeEnableDebugInfo(boolean isEnabled);

    /**
     * 设置Mask Drawer Texture Path和Method
     *
     * @param texturePath 路径
     * @param drawMode  IMapViewDef::RepeatMode
     */
    private static native void nativeSetMaskDrawerTexturePathAndMethod(String texturePath, int drawMode);

    /**
     * 设置Url(瓦片服务)
     *
     * @param url 真三d url
     */
    private static native void nativeSetUrl(String url);


}
