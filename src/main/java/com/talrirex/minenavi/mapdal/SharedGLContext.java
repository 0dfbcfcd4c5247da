/*
 * Serves as the EGL context factory for the map's GLSurfaceViews, with static state shared by all
 * instances. sSharedContext is the context that new ones share objects with, sContexts lists live
 * contexts in creation order, and sContextCount counts them. Both methods lock on the class, so
 * views on different GL threads update this state together.
 */
package com.talrirex.minenavi.mapdal;

import android.opengl.GLSurfaceView;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Creates the OpenGL ES 2 contexts of the map views so that they share one set of textures and
 * buffers: each new context shares with the first one still alive.
 */
public class SharedGLContext implements GLSurfaceView.EGLContextFactory {
    /**
     * This is the EGL attribute key for the OpenGL ES client version; paired with 2 below, it
     * requests ES 2.
     */
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private static EGLContext sSharedContext = EGL10.EGL_NO_CONTEXT;
    private static int sContextCount = 0;
    private static final List<EGLContext> sContexts = new ArrayList<>();

    @Override
    public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
        synchronized (SharedGLContext.class) {
            int[] attributes = {EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
            EGLContext context = egl.eglCreateContext(display, config, sSharedContext, attributes);
            if (context != null && context != EGL10.EGL_NO_CONTEXT) {
                // Only the first successful context becomes the share target, and later ones join
                // it. A failed creation is neither counted nor listed.
                if (sContextCount++ == 0) {
                    sSharedContext = context;
                }
                sContexts.add(context);
            }
            return context;
        }
    }

    @Override
    public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        synchronized (SharedGLContext.class) {
            egl.eglDestroyContext(display, context);
            sContexts.remove(context);
            if (context == sSharedContext) {
                // When the share target is destroyed, the oldest remaining context takes its
                // place, so later contexts still join the same object pool.
                sSharedContext = sContexts.isEmpty() ? EGL10.EGL_NO_CONTEXT : sContexts.get(0);
            }
            // The count is clamped at zero so that destroying an uncounted context cannot make it
            // negative.
            if (--sContextCount <= 0) {
                sContextCount = 0;
                sSharedContext = EGL10.EGL_NO_CONTEXT;
            }
        }
    }
}
