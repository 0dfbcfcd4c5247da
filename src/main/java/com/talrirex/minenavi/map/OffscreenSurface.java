/*
 * Runs a map renderer off screen. start launches a thread that sets up GL at a fixed width and
 * height, attaches to the LantaRio map as a listener and then loops until stop. Each pass waits
 * while paused, draws the map and the optional Listener when onNeedsDisplay has flagged a redraw,
 * serves any pending screenshot request, and otherwise sleeps for the render interval. screenShot,
 * onPause and onResume coordinate with that loop through mLock and volatile flags. stop ends the
 * thread, waits for it to release GL and then recycles the screenshot bitmap.
 */
package com.talrirex.minenavi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NdsPoint;

import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Renders a LantaRio into an offscreen GL surface on its own thread. Of the map callbacks it reacts
 * only to onNeedsDisplay; the others are deliberately empty.
 */
public class OffscreenSurface implements LantaRio.Listener {

    /**
     * Milliseconds the loop sleeps when idle, and also the length of each wait slice in
     * screenShot; the default is 30.
     */
    private int mRenderInterval = 30;
    private Thread mRenderThread;
    private LantaRio mLantaRio;
    private Context mContext;

    private Bitmap mBitmap;
    private IntBuffer mIntBuffer;
    private int mWidth;
    private int mHeight;
    /**
     * Current viewport, starting as the full surface. It is kept so onResume can reapply it and
     * snapshots can read from its left and top.
     */
    private Rect mViewRect = new Rect();
    private SurfaceGLHelper mGlHelper;
    private volatile boolean mNeedStop;
    /**
     * Set from onNeedsDisplay, possibly on another thread, and cleared by the render thread just
     * before it draws.
     */
    private volatile boolean mNeedRender = false;
    private final Object mLock = new Object();
    private volatile boolean mIsPaused = false;
    /** Set by screenShot for the render thread, which clears it once it has read the pixels. */
    private volatile boolean mNeedSnapShot = false;

    private static final String TAG = "[OffscreenRenderer]";
    private Listener mRenderer;

    public OffscreenSurface(int width, int height, LantaRio render) {
        Logger.d(TAG, "construct before, render is " + render);
        mWidth = width;
        mHeight = height;
        mViewRect.set(0, 0, width, height);

        mLantaRio = render;
        // render must be non-null here. Its context is kept so the render thread can build a new
        // LantaRio after stop has dropped this one.
        mContext = mLantaRio.getContext();
        Logger.d(TAG, "construct after");
    }

    public LantaRio getLantaRio() {
        return mLantaRio;
    }

    public void start() {
        // A second start while a thread exists does nothing. mNeedStop is reset first so that a
        // restart after stop actually runs its loop.
        if (mRenderThread == null) {
            Logger.d(TAG, "[start] before");
            mNeedStop = false;
            mRenderThread = new RenderThread();
            mRenderThread.start();
            Logger.d(TAG, "[start] after");
        }
    }

    public void stop() {
        if (mRenderThread != null) {
            Logger.d(TAG, "[stop] before");
            mNeedStop = true;
            // Unregisters before interrupting. The interrupt ends a sleep or a pause wait so the
            // loop sees mNeedStop, and join waits for onSurfaceDestroyed and the GL release.
            mLantaRio.removeListener(this);

            try {
                mRenderThread.interrupt();
                mRenderThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            mRenderThread = null;
            mLantaRio = null;

            // Runs only after join, so the render thread can no longer write into the bitmap while
            // it is recycled.
            releaseResources();

            Logger.d(TAG, "[stop] after");
        }
    }

    public void setRenderInterval(int interval) {
        mRenderInterval = interval;
    }

    public void setListener(Listener listener) {
        mRenderer = listener;
    }

    public void setViewport(Rect viewport) {
        // mLantaRio must not be null, which holds from construction until stop. The rect is also
        // copied into mViewRect for onResume and snapshots.
        mLantaRio.setViewport(viewport);
        mViewRect.set(viewport);
    }

    private void drawFrame() {
        // Reads the field once so that stop() nulling mLantaRio between the check and the call
        // cannot cause a NullPointerException.
        LantaRio lantaRio = mLantaRio;
        if (lantaRio != null) {
            lantaRio.draw();
        }
    }

    public Bitmap screenShot() {
        if (mBitmap == null) {
            // Allocated on first use at the full surface size; for example, 800 by 480 gives a
            // 384000-int buffer. After stop recycles the bitmap, the next call allocates fresh
            // ones.
            mBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
            mIntBuffer = IntBuffer.allocate(mWidth * mHeight);
        }

        // Before the render thread has set up GL, this returns the bitmap without reading any
        // pixels. glReadPixels needs the GL context, which is current only on the render thread,
        // so another thread hands it the read and waits (a paused render thread wakes for it).
        if (mGlHelper != null) {
            long startTime = System.currentTimeMillis();
            if (Thread.currentThread() == mRenderThread) {
                snapshot(mGlHelper.getGL(), mViewRect, mBitmap, mIntBuffer);
            } else {
                synchronized (mLock) {
                    mNeedSnapShot = true;
                    // notifyAll wakes a render thread paused in tryPauseThread. Each wait is
                    // bounded by the render interval, so mNeedSnapShot and mNeedStop are rechecked
                    // every slice. An interrupt gives up and returns the bitmap as it stands.
                    while (mNeedSnapShot && !mNeedStop) {
                        mLock.notifyAll();
                        try {
                            mLock.wait(mRenderInterval);
                        } catch (InterruptedException e) {
                            break;
                        }
                    }
                }
            }
            Logger.d(TAG, "[screenShot] cost time is " + (System.currentTimeMillis() - startTime) + " ms");
        }

        return mBitmap;
    }

    public void onPause() {
        mIsPaused = true;
    }

    /**
     * Blocks the render thread while paused until onResume calls notifyAll. An interrupt from
     * stop() also ends the wait, and so does screenShot, for one pass that takes the snapshot.
     */
    private void tryPauseThread() {
        synchronized (mLock) {
            if (mIsPaused) {
                try {
                    mLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void onResume() {
        synchronized (mLock) {
            // The viewport is reapplied under the lock before the pause flag clears, so it is
            // already set when the render thread wakes.
            if (mLantaRio != null) {
                mLantaRio.setViewport(mViewRect);
            }
            mIsPaused = false;
            mLock.notifyAll();
        }
    }

    private void releaseResources() {
        // The field is cleared before recycle so screenShot never hands out a recycled bitmap and
        // allocates a new one instead.
        Bitmap bitmap = mBitmap;
        if (bitmap != null) {
            mBitmap = null;
            bitmap.recycle();
        }
    }

    private boolean snapshot(GL10 gl, Rect viewport, Bitmap bitmap, IntBuffer buffer) {
        boolean success = false;
        try {
            // The instanceof test is false only for a null gl.
            if (gl instanceof GL10) {
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                buffer.position(0);
                long startTime = System.currentTimeMillis();
                // Reads a bitmap-sized block starting at the viewport's left and top into the
                // buffer, from position 0.
                gl.glReadPixels(viewport.left, viewport.top, w, h, GL10.GL_RGBA,
                        GL10.GL_UNSIGNED_BYTE, buffer);
                Logger.d(TAG, "glReadPixels: " + (System.currentTimeMillis() - startTime) + "(ms)");
                // If stop was requested during the read, conversion is skipped and false is
                // returned, leaving the bitmap unchanged.
                if (mNeedStop) {
                    return false;
                }
                MapView.convertPixelToBitmap(buffer, bitmap);
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return success;
    }

    @Override
    public void onNeedsDisplay() {
        // Only sets a flag; the draw happens on the render thread's next pass, and several calls
        // before then lead to one draw.
        mNeedRender = true;
    }

    @Override
    public void onGestureAnimationEvent(boolean started) {

    }

    @Override
    public void onCameraChanged(int reason) {

    }

    @Override
    public void onCameraAnimationEnded() {

    }

    @Override
    public void onMarkerSelected(Marker marker) {

    }

    @Override
    public void onMarkerDeselected(Marker marker) {

    }

    @Override
    public void onMarkerClicked(Marker marker, int area) {

    }

    @Override
    public void onOverlaySelected(Overlay overlay, Point point) {

    }

    @Override
    public void onOverlaySelectedNds(Overlay overlay, NdsPoint point) {

    }

    @Override
    public void onOverlayDeselected(Overlay overlay) {

    }

    @Override
    public void onPoiSelected(String name, Point point) {

    }

    @Override
    public void onPoiDeselected(String name, Point point) {

    }

    @Override
    public void onPoiClicked(MapPoiDetail detail) {

    }

    @Override
    public void onPoiSelectedNds(String name, NdsPoint point) {

    }

    @Override
    public void onPoiDeselectedNds(String name, NdsPoint point) {

    }

    @Override
    public void onLayerTilesLoaded(int[] layers) {

    }

    @Override
    public void onTileLoadingFinished() {

    }

    @Override
    public void onLayerTilesReadyForDraw(int[] layers) {

    }

    @Override
    public void onOnlineDataVersionChecked(boolean hasNewVersion) {

    }

    @Override
    public void onUserRasterDataUpdated(int layer) {

    }

    @Override
    public void onRouteExplorerLayerClicked(int index) {

    }

    @Override
    public void onTrafficEventIconClicked(int index, TrafficEventInfo info) {

    }

    /**
     * Callbacks run on the render thread. onSurfaceCreated and onSurfaceChanged come once after GL
     * setup, onDrawFrame after each map draw, and onSurfaceDestroyed once before GL is released.
     */
    public interface Listener {

        // Called when the OpenGl ES surface is created
        void onSurfaceCreated(GL10 gl);

        // Called when the surface width and height are set
        void onSurfaceChanged(GL10 gl, int width, int height);

        // Called when the surface should draw the frame
        void onDrawFrame(GL10 gl);

        // Called when the surface is destroyed
        void onSurfaceDestroyed();
    }

    private class RenderThread extends Thread {

        @Override
        public void run() {
            // GL is set up on this thread so its context is current for drawing and glReadPixels.
            // mGlHelper becoming non-null is what lets screenShot start reading.
            mGlHelper = new SurfaceGLHelper();
            mGlHelper.setupGL(mWidth, mHeight);

            // create the map if none is set
            if (mLantaRio == null) {
                // mLantaRio is null here only on a restart after stop.
                try {
                    mLantaRio = new LantaRio(mContext, OffscreenSurface.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            mLantaRio.addListener(OffscreenSurface.this);
            mLantaRio.setViewport(mViewRect);

            if (mRenderer != null) {
                mRenderer.onSurfaceCreated(mGlHelper.getGL());
                mRenderer.onSurfaceChanged(mGlHelper.getGL(), mWidth, mHeight);
            }

            while (!mNeedStop) {
                tryPauseThread();

                if (mNeedRender) {
                    // Clearing the flag before drawing keeps a redraw requested during the draw
                    // for the next pass.
                    mNeedRender = false;
                    drawFrame();

                    if (mRenderer != null) {
                        mRenderer.onDrawFrame(mGlHelper.getGL());
                    }

                    mGlHelper.onDrawFrameEnd();
                }

                if (mNeedSnapShot) {
                    snapshot(mGlHelper.getGL(), mViewRect, mBitmap, mIntBuffer);
                    // Clearing the flag under the lock with notifyAll releases a screenShot caller
                    // waiting on mLock.
                    synchronized (mLock) {
                        mNeedSnapShot = false;
                        mLock.notifyAll();
                    }
                }

                // The sleep is skipped when another redraw is already pending or stop was
                // requested. An interrupt from stop is caught here, and the loop condition then
                // ends the thread.
                if (!mNeedRender && !mNeedStop) {
                    try {
                        Thread.sleep(mRenderInterval);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (mRenderer != null) {
                mRenderer.onSurfaceDestroyed();
            }

            mGlHelper.releaseGL();
        }
    }
}
