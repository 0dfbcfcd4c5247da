/*
 * Hosts the shared Real3d engine in a GLSurfaceView that renders only on request. Construction
 * sets up a shared, translucent OpenGL ES 2 surface, calls Real3d.init, and installs a listener
 * that copies native events to the registered handlers and requests a frame on NEEDS_DISPLAY. Each
 * frame sets the viewport and draws while holding NativeEnv.SyncObject. A visibility change made
 * while NativeEnv is running its message loop or timer pump is deferred through a main-thread
 * handler until neither is active.
 */
package com.talrirex.minenavi.map;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.SharedGLContext;

import java.util.ArrayList;
import java.util.Iterator;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Real3dView extends GLSurfaceView implements GLSurfaceView.Renderer {
    private static final String TAG = "[Real3dView]";

    private static final int MESSAGE_SET_VISIBILITY = 1;



    /**
     * Surface size from onSurfaceChanged with its origin at 0,0; it is empty until the first
     * surface change.
     */
    private Rect mArea = new Rect();

    /**
     * Handlers that receive every Real3d event this view forwards.
     */
    private ArrayList<Real3d.Listener> mEventHandlers = new ArrayList<>();

    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == MESSAGE_SET_VISIBILITY){

                // Posts the same visibility value again while the loop or pump is still active, so
                // the change waits until both have finished.
                if(NativeEnv.isInRunMessageLoop() || NativeEnv.isInTimerPump()) {
                    Message message = new Message();
                    message.what = MESSAGE_SET_VISIBILITY;
                    message.obj = msg.obj;
                    mHandler.sendMessage(message);
                } else{
                    setVisibilityOfParent((Integer)msg.obj);
                }
            }
        }
    };

    public Real3dView(Context context) {
        super(context);
        init();
    }

    public Real3dView(Context context, AttributeSet attrs) {
        super(context,attrs);
        init();
    }

    public Real3dView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs);
        init();
    }



    private void init() {
        // 设置共享的EGLContext
        setEGLContextFactory(new SharedGLContext());

        //指定GLSurfaceView所使用的OpenGL ES版本
        setEGLContextClientVersion(2);

        // Applied only on API level 28 and below.
        if (Build.VERSION.SDK_INT <= 28) {
            setZOrderMediaOverlay(true);
        }

        // Red, green, blue and alpha get 8 bits each, with a 16-bit depth buffer and no stencil
        // buffer; the alpha channel goes with the translucent format set below.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);

        //透明背景
        getHolder().setFormat(PixelFormat.TRANSLUCENT);

        setRenderer(this);
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        // Each view adds one reference to Real3d, and onDestory releases it.
        Real3d.getInstance().init();

        // Real3d keeps a single listener, so the most recently constructed view replaces the
        // listener of any earlier view.
        Real3d.getInstance().setListener(new Real3d.Listener() {
            @Override
            public void onReal3dEvent(int iEventType) {
                // Iterates over a copy so that a handler can add or remove handlers during
                // dispatch without a ConcurrentModificationException.
                Iterator<Real3d.Listener> iter = new ArrayList<Real3d.Listener>(mEventHandlers).iterator();

                while (iter.hasNext()) {
                    Real3d.Listener listener = iter.next();
                    listener.onReal3dEvent(iEventType);
                }
                if (iEventType == Real3d.Real3dEvent.NEEDS_DISPLAY) {
                    requestRender();
                }
            }

        });
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Logger.i(TAG, "[onSurfaceCreated]");
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        Logger.i(TAG, "[onSurfaceChanged] width = " + width + ", height = " + height);
        // Serves as both viewport and draw rectangle; for example, a 1080 by 720 surface gives
        // (0,0,1080,720).
        mArea.set(0,0,width,height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        Logger.i(TAG, "[onDrawFrame]");
        // Holds the lock across both calls so that no other native call runs between setting the
        // viewport and drawing.
        synchronized (NativeEnv.SyncObject) {
            Real3d.getInstance().setViewport(mArea);
            Real3d.getInstance().draw(mArea);
        }
    }

    public void addEventHandler(Real3d.Listener handler) {
        mEventHandlers.add(handler);
    }

    public void removeEventHandler(Real3d.Listener handler) {
        mEventHandlers.remove(handler);
    }

    /**
     * Must be called once per view to balance the init done during construction.
     */
    public void onDestory() {
        Real3d.getInstance().cleanup();
    }

    private void setVisibilityOfParent(int visibility){
        super.setVisibility(visibility);
    }

    @Override
    public void setVisibility(int visibility) {
        // Inside NativeEnv's message loop or timer pump, the change is posted to the main looper
        // instead of being applied now.
        if(NativeEnv.isInRunMessageLoop() || NativeEnv.isInTimerPump()) {
            Message message = mHandler.obtainMessage();
            message.what = MESSAGE_SET_VISIBILITY;
            // The int is boxed to an Integer here and unboxed by the handler.
            message.obj = visibility;
            mHandler.sendMessage(message);
        } else {
            super.setVisibility(visibility);
        }
    }

    public void setMaskDrawerTexturePathAndMethod(String texturePath, int drawMode) {
        Real3d.getInstance().setMaskDrawerTexturePathAndMethod(texturePath,drawMode);
    }
}
