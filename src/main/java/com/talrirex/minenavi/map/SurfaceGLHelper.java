/*
 * Builds an offscreen EGL10 rendering setup. setupGL gets the default display, initializes it,
 * chooses one ES2 pbuffer config with a 24-bit depth buffer, creates a context through
 * SharedGLContext and a pbuffer surface of the given size, and makes them current on the calling
 * thread. onDrawFrameEnd swaps that surface, getGL returns the context's GL, and releaseGL unbinds
 * and destroys everything, then resets the fields. setupGL must run before the other methods,
 * because mEgl is assigned only there. Failures are logged through checkEglError, and setupGL
 * returns early only when there is no display or no config.
 */
package com.talrirex.minenavi.map;

import android.util.Log;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.SharedGLContext;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

public class SurfaceGLHelper {
    private static final String TAG = "[SurfaceGLHelper]";

    private EGL10 mEgl;
    private EGLDisplay mEglDisplay = EGL10.EGL_NO_DISPLAY;
    private EGLContext mEglContext = EGL10.EGL_NO_CONTEXT;
    private EGLSurface mEglSurface = EGL10.EGL_NO_SURFACE;
    private EGLConfig mEglConfig;

    /**
     * Default pbuffer size until setupGL replaces it.
     */
    private int mSurfaceWidth = 100;
    private int mSurfaceHeight = 100;

    public void setupGL(int width, int height) {
        Log.d(TAG, "[setupGL] before");
        mSurfaceHeight = height;
        mSurfaceWidth = width;
        // The only assignment of mEgl; every other method dereferences it.
        mEgl = (EGL10) EGLContext.getEGL();
        mEglDisplay = mEgl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        checkEglError("eglGetDisplay");

        // Returning here leaves the context and surface at their EGL_NO_ values.
        if (mEglDisplay == EGL10.EGL_NO_DISPLAY) {

            Logger.e(TAG,"[setupGL] no egl display");

            return;
        }

        int[] version = new int[2];
        // Fills version with the major and minor EGL version.
        mEgl.eglInitialize(mEglDisplay, version);
        checkEglError("eglInitialize");

        Log.d(TAG,"egl version is " + version[0] + "." + version[1]);

        String eglVersion = mEgl.eglQueryString(mEglDisplay, EGL10.EGL_VERSION);
        Log.d(TAG,"egl version is " + eglVersion);

        // 4 = EGL_OPENGL_ES2_BIT
        int[] configSpec = { EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                EGL10.EGL_DEPTH_SIZE, 24, EGL10.EGL_LEVEL, 0,
                EGL10.EGL_RENDERABLE_TYPE, 4,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT, EGL10.EGL_NONE };
        // Asks for at most one match; numConfig reports how many configs were returned, and only
        // configs[0] is used.
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfig = new int[1];
        mEgl.eglChooseConfig(mEglDisplay, configSpec, configs, 1, numConfig);
        checkEglError("eglChooseConfig");
        if (numConfig[0] <= 0) {

            Logger.e(TAG,"[setupGL] no egl config");

            return;
        }
        mEglConfig = configs[0];

        // Creation is delegated to SharedGLContext, and releaseGL destroys the context through
        // SharedGLContext as well.
        mEglContext = new SharedGLContext().createContext(mEgl, mEglDisplay, mEglConfig);
        checkEglError("createContext");

        int[] surfaceAttrib = { EGL10.EGL_WIDTH, mSurfaceWidth,
                EGL10.EGL_HEIGHT, mSurfaceHeight, EGL10.EGL_NONE };

        mEglSurface = mEgl.eglCreatePbufferSurface(mEglDisplay, mEglConfig,
                surfaceAttrib);
        checkEglError("eglCreatePbufferSurface");

        // A missing surface is only logged, and eglMakeCurrent still runs with it.
        if (mEglSurface == EGL10.EGL_NO_SURFACE) {

            Logger.e(TAG,"[setupGL] no egl surface");
        }

        // An EGL context is current per thread, so later GL work and onDrawFrameEnd must run on
        // this thread.
        mEgl.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext);
        checkEglError("eglMakeCurrent");


        Log.d(TAG,"[setupGL] after");

    }

    public void releaseGL() {
        // Unbinds first, so the context and surface are no longer current when they are destroyed.
        mEgl.eglMakeCurrent(mEglDisplay, EGL10.EGL_NO_SURFACE,
                EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        new SharedGLContext().destroyContext(mEgl, mEglDisplay, mEglContext);
        mEgl.eglDestroySurface(mEglDisplay, mEglSurface);
        mEgl.eglTerminate(mEglDisplay);

        // The handles go back to their EGL_NO_ values, while mEgl is kept.
        mEglContext = EGL10.EGL_NO_CONTEXT;
        mEglSurface = EGL10.EGL_NO_SURFACE;
        mEglDisplay = EGL10.EGL_NO_DISPLAY;
        mEglConfig = null;
    }

    public void onDrawFrameEnd(){
        // Under the EGL standard, swapping a pbuffer surface has no visible effect.
        mEgl.eglSwapBuffers(mEglDisplay, mEglSurface);
        checkEglError("eglSwapBuffers");
    }

    public GL10 getGL() {
        return (GL10) mEglContext.getGL();
    }

    public void checkEglError(String prompt) {
        // eglGetError returns and clears the thread's last error, so each check reports only what
        // failed since the previous check.
        int error = mEgl.eglGetError();
        if (error != EGL10.EGL_SUCCESS) {

            Log.e(TAG,"egl error " + error + " in " + prompt);
        }
    }
}
