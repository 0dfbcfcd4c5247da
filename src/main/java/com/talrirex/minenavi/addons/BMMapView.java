/*
 * Extends MapView with two captures read straight from the GL framebuffer: a one-off snapshot of
 * the small map viewport, and a background capture taken every frame while enabled. A caller asks
 * for the small snapshot from its own thread and waits on the target bitmap until the render
 * thread reads it and notifies. setBackgroundScreenSize and onSurfaceChanged fit the requested
 * image size into the surface, shrinking it when it is larger, and place the small viewport at the
 * bottom-left. The render thread writes background pixels into a temporary buffer under
 * mSyncObject, and getBackgroundScreenBitmap later copies them out and builds the bitmap.
 * NativeEnv.SyncObject serializes size changes, listener changes and the background capture frame.
 */
package com.talrirex.minenavi.addons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.talrirex.minenavi.map.MapView;
import com.talrirex.minenavi.map.LantaRio;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NativeEnv;

import java.lang.ref.SoftReference;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class BMMapView extends MapView{
	private static final String TAG = "[BMMapView]";

	public BMMapView(Context context){
		super(context);
	}

	public BMMapView(Context context,AttributeSet attrs){
		super(context,attrs);
	}
	
	/**
	 * Main map and small map, both taken from the superclass in onSurfaceCreated; they stay null
	 * until the surface exists, which is why most paths check both.
	 */
	private LantaRio mLantaRio = null;
	private LantaRio mSmallLantaRio = null;
	
	/**
	 * Bottom-left area of the view, y pointing down, where the small map draws; getSmallViewport
	 * returns this same instance, which later resizes update in place.
	 */
	private Rect mSmallViewport = new Rect(0, 0, 0, 0);
	/**
	 * Target of the pending small snapshot; it also serves as the monitor the requesting thread
	 * waits on.
	 */
	private Bitmap mSmallSnapShot = null;
	private volatile boolean mIsOnPause = false;
	private volatile boolean mSnapShotSucc = false;
	private volatile Rect mSmallSnapViewRect = null;
	private volatile boolean mNeedSmallSnapshot = false;
	private IntBuffer mSmallPixelsBuffer = null;
	private SoftReference<Bitmap> mSmallSnapBitmapReference = null;
	private SoftReference<Bitmap> mSmallRealSnapBitmapReference = null;
	
	/**
	 * When true and both maps exist, each frame that is not serving a small snapshot captures the
	 * small viewport instead of drawing normally.
	 */
	private boolean mEnableBackgroundScreenshot = false;
	/**
	 * Size of the captured image in surface pixels, which may be smaller than the requested real
	 * size; the pixel buffers and mBackgroundImage are sized to it.
	 */
	private int mBackgroundScreenWidth = 0;
	private int mBackgroundScreenHeight = 0;
	private Bitmap mBackgroundImage = null;
	/**
	 * Double buffer: the render thread reads into the temp buffer, and getBackgroundScreenBitmap
	 * copies it into mBackgroundPixelBuffer under mSyncObject so that conversion can run outside
	 * the lock.
	 */
	private IntBuffer mBackgroundPixelTempBuffer = null;
	private IntBuffer mBackgroundPixelBuffer = null;
	private Rect mBackgroundScreenRect = null;
	private Rect mScreenRect = null;
	/**
	 * Set after each background read and cleared once the pixels are copied out;
	 * mBackgroundImageValid records whether the latest capture succeeded.
	 */
	private volatile boolean mBackgroundImageChanged = false;
	private volatile boolean mBackgroundImageValid = false;
	   
	private BackgroundScreenshotListener mBackgroundScreenshotListener = null;
	/**
	 * True while the background capture frame runs, so that redraw requests raised during it are
	 * dropped.
	 */
	private volatile boolean mBackgroundSnap = false;
	/**
	 * Dpi given to the small map, the real dpi divided by the scale ratio; it is -1 until set, and
	 * onSurfaceCreated applies it only when it is positive.
	 */
	private float mBackgroundScreenDpi = -1;
	
	/**
	 * Size and dpi the caller asked for; when they exceed the surface, the capture is made smaller
	 * and scaled back up into mBackgroundRealImage through mBackgroundRealMatrix.
	 */
	private int mBackgroundRealScreenWidth = 0;
	private int mBackgroundRealScreenHeight = 0;
	private float mBackgroundRealScreenDpi = -1;
	private Bitmap mBackgroundRealImage = null;
	private Canvas mBackgroundRealCanvas = null;
	private Matrix mBackgroundRealMatrix = null;
	private boolean mNeedBackgroundScale = false;
	private Paint mBackgroundPaint = null;
	/**
	 * Guards the pixel buffers, size fields and scaling objects shared by the render thread and
	 * callers.
	 */
	private Object mSyncObject = new Object();
	
	/**
	 * Called on the render thread with NativeEnv.SyncObject held, just before and just after each
	 * background capture.
	 */
	public interface BackgroundScreenshotListener {
		void onPreScreenshot();
		void onPostScreenshot();
	}
	
    public Rect getSmallViewport() {
		return mSmallViewport;
	}
	
	@Override
	public void onNeedsDisplay() {
		// 后台截图期间不触发重绘
		if (!mBackgroundSnap) {
			super.onNeedsDisplay();
		}
	}
	
	@Override
    public void onCameraChanged(int changeReason)
	{
		// While background capture is on, the main map state is copied onto the small map instead
		// of being passed to the superclass, so the next captured frame follows the main camera.
		if(mEnableBackgroundScreenshot && mLantaRio != null && mSmallLantaRio != null){
			mSmallLantaRio.copyMapState(mLantaRio);
		}else{
			super.onCameraChanged(changeReason);
		}
	}
	
	@Override
	public void onDrawFrame(GL10 gl) {
		Logger.d(TAG, "Begin onDrawFrame My Lock");
		
		// surface创建完毕后才会初始化
		if (!mNeedSmallSnapshot && mEnableBackgroundScreenshot && mBackgroundImage != null && mLantaRio != null && mSmallLantaRio != null) {
			long startTime = System.currentTimeMillis();
			// 后台截图时，独占底图锁
			synchronized (NativeEnv.SyncObject) {
				// Redraw requests, refresh and camera events of both maps are switched off for the
				// capture.
				mBackgroundSnap = true;
				enableRefresh(false);
				mLantaRio.enableCameraEvents(false, false);
				mSmallLantaRio.enableCameraEvents(false, false);
				if (mBackgroundScreenshotListener != null) {
					mBackgroundScreenshotListener.onPreScreenshot();
				}
				
				// moveMarkers and moveOverlays are called on the small map with the main map
				// before the read, and the reverse pair after it; that second pair has to follow
				// the read.
				mSmallLantaRio.moveMarkers(mLantaRio);
				mSmallLantaRio.moveOverlays(mLantaRio);
				
				// mBackgroundScreenRect starts at 0,0, which in GL's bottom-left origin is the
				// same area as mSmallViewport at the bottom of the view; only raw pixels are read
				// here, and conversion waits for getBackgroundScreenBitmap.
				mBackgroundImageValid = snapshot(gl, mBackgroundScreenRect, mBackgroundImage, mBackgroundPixelTempBuffer, true);

				// 截图后恢复显示
				mLantaRio.moveMarkers(mSmallLantaRio);
				mLantaRio.moveOverlays(mSmallLantaRio);
				
				if (mBackgroundScreenshotListener != null) {
					mBackgroundScreenshotListener.onPostScreenshot();
				}
				long endTime = System.currentTimeMillis();
				Logger.d(TAG, "[onDrawFrame] Capture a frame: " + (endTime - startTime) + "(ms)");
				
				// Camera events come back on for the main map only; the small map's stay off.
				mLantaRio.enableCameraEvents(true, true);
				enableRefresh(true);
				mBackgroundSnap = false;
			}
			long endTime = System.currentTimeMillis();
			Logger.d(TAG, "[onDrawFrame] draw a frame total: " + (endTime - startTime) + "(ms)");
		} else if (mNeedSmallSnapshot) {
			if(mSmallSnapShot != null){
				try{
					mSnapShotSucc = snapshot(gl, mSmallSnapViewRect,mSmallSnapShot, mSmallPixelsBuffer, false);
					Logger.d(TAG, "[onDrawFrame] snap a small frame " + mSnapShotSucc);
				}catch(Exception e){
					e.printStackTrace();
				}
				finally{
					// The flag is cleared inside the bitmap's monitor, so the wait loop in
					// trySmallScreenShot cannot miss the notify.
					synchronized(mSmallSnapShot){
						mNeedSmallSnapshot = false;
						mSmallSnapShot.notify();//无论成功与否，都需要唤醒等待截图的线程。
					}
				}
			}
			// The main map is then drawn directly rather than through the superclass frame.
			if (null != mLantaRio) {
				mLantaRio.draw();
			}
		} else {
			super.onDrawFrame(gl);
		}
		Logger.d(TAG, "End onDrawFrame My Lock");
	}
    
    @Override
    public void onSurfaceChanged(GL10 gl,int w,int h) {
    	Logger.d(TAG, "onSurfaceChanged - begin");
    	Logger.d(TAG, "width: " + w + ", height: " + h);
    	if(mLantaRio != null){
    		mScreenRect = new Rect(0, 0, w, h);
    		mLantaRio.setViewport(mScreenRect);
    	}
    	
    	// Runs only once setBackgroundScreenSize has produced a capture size, and refits the real
    	// size into the new surface.
    	if(mSmallLantaRio != null && mBackgroundScreenHeight > 0){
    		float scaleFactor = 1;
    		int screenWidth = 0;
    		int screenHeight = 0;
    		synchronized (mSyncObject) {
        		// Example: a real size of 1080x1920 on a 720x1280 surface gives scaleFactor
        		// max(1.5, 1.5) = 1.5 and a 720x1280 capture; a real size of 600x400 fits, so it
        		// is captured unscaled with factor 1.
        		if (mBackgroundRealScreenWidth > w || mBackgroundRealScreenHeight > h) {
        			scaleFactor = Math.max(mBackgroundRealScreenWidth * 1.0f / w, mBackgroundRealScreenHeight * 1.0f / h);
        			screenWidth = (int) (mBackgroundRealScreenWidth / scaleFactor + 0.5f);
        			screenHeight = (int) (mBackgroundRealScreenHeight / scaleFactor + 0.5f);
        			mNeedBackgroundScale = true;
        		} else {
        			screenWidth = mBackgroundRealScreenWidth;
    				screenHeight = mBackgroundRealScreenHeight;
    				mNeedBackgroundScale = false;
        		}
        		
        		// width 和 height 带有 dpi 的转换关系
        		initBackgroundSnapshotParams(screenWidth, screenHeight, scaleFactor);
        		Logger.d(TAG, "[onSurfaceChanged] width = " + mBackgroundRealScreenWidth + ", height = " + mBackgroundRealScreenHeight);
        		Logger.d(TAG, "[onSurfaceChanged] image width = " + screenWidth + ", image height = " + screenHeight);
        		Logger.d(TAG, "[onSurfaceChanged] needScale = " + mNeedBackgroundScale + ", scaleRatio = " + scaleFactor);
			}
			
    		// Dividing the dpi by the same factor, for example 480 / 1.5 = 320, shrinks map
    		// content along with the image.
    		mBackgroundScreenDpi = mBackgroundRealScreenDpi / scaleFactor;
    		// The top edge is h - screenHeight, so with h = 1280 and a 720x1280 capture the small
    		// viewport covers the whole surface.
    		mSmallViewport.set(0, h - screenHeight, screenWidth, h);
    		mSmallLantaRio.setViewport(mSmallViewport, false);
    		mSmallLantaRio.setDpiFactor(mBackgroundScreenDpi);
    		Logger.d(TAG, "small viewport " + mSmallViewport.toShortString());
    	}
    	
    	Logger.d(TAG, "onSurfaceChanged - end");
    }
    
    @SuppressWarnings("deprecation")
	@Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    	Logger.d(TAG, "onSurfaceCreated - Begin");
    	super.onSurfaceCreated(gl, config);
    	// The maps exist only after the superclass has created the surface, so they are fetched
    	// here.
    	mLantaRio = super.getMap();
    	mSmallLantaRio = super.getSmallLantaRio();
    	// Goes through super because this class's own setSmallViewVisible does nothing.
    	super.setSmallViewVisible(false);
        String mapTypePath = "res/map3_style_sheet.json";
        mSmallLantaRio.loadStyleSheet(mapTypePath);
        
        // Applies a size requested before the surface existed; mBackgroundScreenDpi stays -1 until
        // setBackgroundScreenSize runs.
        if (mBackgroundScreenDpi > 0) {
        	mSmallLantaRio.setDpiFactor(mBackgroundScreenDpi);
        	mSmallLantaRio.setViewport(mSmallViewport);
        }
        Logger.d(TAG, "onSurfaceCreated - End");
    }
    
    @SuppressWarnings("deprecation")
	private void freeBitmap() {
    	if(mSmallSnapBitmapReference != null){
    		Bitmap bitmap = mSmallSnapBitmapReference.get();
			if(bitmap != null)
				bitmap.recycle();
    	}
		
		if (mSmallRealSnapBitmapReference != null) {
			Bitmap bitmap = mSmallRealSnapBitmapReference.get();
			if (bitmap != null) {
				bitmap.recycle();
			}
		}
		
		if (mBackgroundImage != null) {
			mBackgroundImage.recycle();
		}
		
		if (mBackgroundRealImage != null) {
			mBackgroundRealImage.recycle();
			mBackgroundRealImage = null;
		}
    }
    
    @Override
    public void onDestroy() {
    	Logger.d(TAG, "onDestroy");
    	Logger.d(TAG,"Begin cleanup native resource.");
    	freeBitmap();
    	super.onDestroy();
    	Logger.d(TAG,"End cleanup native resource.");
    }
    
    @Override
    protected void finalize() {
    	Logger.d(TAG, "finalize");
    	freeBitmap();
    	try {
			super.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
    }
    
    /**
     * The superclass small-view setters do nothing here, so this class sets the viewport and
     * visibility only through super calls.
     */
    @Override
    public void setSmallViewport(Rect viewport) {}
    
    @Override
    public void setSmallViewVisible(boolean bVisible) {}
    
    /**
     * Reads a block of RGBA bytes starting at the rect's left and top in GL coordinates; the
     * bitmap's size, not the rect's, sets how much is read, so the buffer must hold at least
     * width*height ints.
     */
    private boolean snapshot(GL10 gl,Rect glViewRect,Bitmap bitmap,IntBuffer pixelBuffer, boolean background){
    	try {
        	if(!(gl instanceof GL10))
				return false;
        	
        	int snapShotWidth = bitmap.getWidth();
    		int snapShotHeight = bitmap.getHeight();
    		pixelBuffer.position(0);
    		long startTime = System.currentTimeMillis();
    		// Background reads hold mSyncObject so that getBackgroundScreenBitmap never copies a
    		// half-written buffer, and they flag the new pixels for it; small snapshots convert at
    		// once because the requester is waiting.
    		if (background) {
    			synchronized (mSyncObject) {
    				gl.glReadPixels(glViewRect.left, glViewRect.top, snapShotWidth,
        					snapShotHeight, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE,
        					pixelBuffer);
    				mBackgroundImageChanged = true;
				}
			} else{
				gl.glReadPixels(glViewRect.left, glViewRect.top, snapShotWidth,
    					snapShotHeight, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE,
    					pixelBuffer);
			}
			long endTime = System.currentTimeMillis();
			Logger.d(TAG, "glReadPixels: " + (endTime - startTime) + "(ms)");
			if (!background) {
				convertPixelToBitmap(pixelBuffer, bitmap);
			}
			
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
    }
    
    /**
     * Runs on the caller's thread: it publishes the target and rect, asks for a redraw, then
     * blocks until the render thread's next frame clears mNeedSmallSnapshot and notifies;
     * smallScreenShot must set that flag first or the loop returns at once.
     */
    private boolean trySmallScreenShot(Rect glViewRect,Bitmap bitmap){
    	try{
        	mSmallSnapShot = bitmap;
        	mSmallSnapViewRect = glViewRect;
        	mSnapShotSucc = false;
        	if(mIsOnPause){
        		super.onResume();
        	}
        	onNeedsDisplay();
        	synchronized(mSmallSnapShot){
        		while (mNeedSmallSnapshot) {
        			mSmallSnapShot.wait();
        		}
        	}
        	if(mIsOnPause){
        		super.onPause();
        	}
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	
    	return mSnapShotSucc;
    }
    
    public Bitmap smallScreenShot() {
    	// Returns null before the surface exists.
    	if(this.mSmallLantaRio == null)
    	{
    		Logger.d(TAG,"[smallScreenShot] -> SmallLantaRio is null");
    		return null;
    	}
    	long first = System.currentTimeMillis();
    	Bitmap bitmap = null;
    	try {
        	Rect fullViewport = mLantaRio.getViewport();
        	// GL坐标系原点在左下角，需要翻转y轴
        	Rect glViewRect = new Rect(mSmallViewport.left, fullViewport.height() - mSmallViewport.bottom, mSmallViewport.right, fullViewport.height() - mSmallViewport.top);
        	int snapWith = glViewRect.width();
        	int snapHeight = glViewRect.height();
        	Logger.d(TAG, "[smallScreenShot] small viewport is " + mSmallViewport.toShortString());
        	Logger.d(TAG, "[smallScreenShot] glRect is " + glViewRect.toShortString());
        	// The capture bitmap is cached through a SoftReference and is recreated when it has
        	// been cleared or its size no longer matches the rect.
        	if(this.mSmallSnapBitmapReference == null || this.mSmallSnapBitmapReference.get() == null){
        		this.mSmallSnapBitmapReference = new SoftReference<Bitmap>(Bitmap.createBitmap(snapWith,snapHeight, Config.ARGB_8888));
        	}
        	bitmap = mSmallSnapBitmapReference.get();
			if (bitmap.getWidth() != snapWith || bitmap.getHeight() != snapHeight) {
				bitmap.recycle();
				bitmap = Bitmap.createBitmap(snapWith, snapHeight,
						Config.ARGB_8888);
				this.mSmallSnapBitmapReference = new SoftReference<Bitmap>(
						bitmap);
			}
			
			// The int buffer only grows; the limit is set to exactly width*height so that the read
			// fills the front of a larger array.
			if (mSmallPixelsBuffer == null || mSmallPixelsBuffer.capacity() < snapWith * snapHeight) {
				int size = snapWith * snapHeight;
				int[] buff = new int[size];
				mSmallPixelsBuffer = IntBuffer.wrap(buff);
			}
			mSmallPixelsBuffer.clear();
			mSmallPixelsBuffer.limit(snapWith * snapHeight);
			
			// Must be set before trySmallScreenShot, whose wait depends on it; it is reset
			// afterwards and again in finally, so a failure does not leave frames routed to the
			// snapshot branch.
			mNeedSmallSnapshot = true;
			boolean snapShotSucc = trySmallScreenShot(glViewRect, bitmap);
			mNeedSmallSnapshot = false;
        	long last = System.currentTimeMillis();
        	Logger.d(TAG, "[smallScreenShot] total cost time is " + (last - first) + "(ms)");
        	if(snapShotSucc){
    			// A capture that differs from the real size is stretched into a second cached
    			// bitmap; a 720x1280 capture for 1080x1920 uses a scale of 1.5 on both axes.
    			// Callers receive the cached bitmap itself, which the next call draws over.
    			if (bitmap.getWidth() != mBackgroundRealScreenWidth
    					|| bitmap.getHeight() != mBackgroundRealScreenHeight) {
    				
    				if (mSmallRealSnapBitmapReference == null
    						|| mSmallRealSnapBitmapReference.get() == null) {
    					this.mSmallRealSnapBitmapReference = new SoftReference<Bitmap>(
    							Bitmap.createBitmap(mBackgroundRealScreenWidth,
    									mBackgroundRealScreenHeight,
    									Config.ARGB_8888));
    				}
    				Bitmap realBitmap = mSmallRealSnapBitmapReference.get();
    				Canvas canvas = new Canvas(realBitmap);
    				Matrix matrix = new Matrix();
    				matrix.setScale(mBackgroundRealScreenWidth * 1.0f / bitmap.getWidth(), mBackgroundRealScreenHeight * 1.0f / bitmap.getHeight());
    				Paint p = new Paint();
    				p.setAntiAlias(true);
    				canvas.drawBitmap(bitmap, matrix, p);
    				return realBitmap;
    			}
    			return bitmap;
    		}
            else
                Logger.w(TAG,"[smallScreenShot] -> Error on shotting the screen!");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			mNeedSmallSnapshot = false;
		}
		return null;
	}
    
    public void enableBackgroundScreenshot(boolean enable) {
    	Logger.d(TAG, "[enableBackgroundScreenshot] " + enable);
    	mEnableBackgroundScreenshot = enable;
    	// Enabling copies the main map state onto the small map so the first capture matches it;
    	// either way a redraw is requested so the change shows on the next frame.
    	if (mEnableBackgroundScreenshot && mLantaRio != null && mSmallLantaRio != null) {
    		mSmallLantaRio.copyMapState(mLantaRio);
    	}
    	onNeedsDisplay();
    }
    
    public boolean isBackgroundScreenshotEnabled() {
    	return mEnableBackgroundScreenshot;
    }
    
    private void initBackgroundSnapshotParams(int width, int height, float ratio) {
    	// Both pixel buffers, the capture rect and mBackgroundImage are reallocated only when the
    	// capture size changes.
    	if (mBackgroundScreenWidth != width || mBackgroundScreenHeight != height) {
			mBackgroundScreenWidth = width;
			mBackgroundScreenHeight = height;
			int[] buff = new int[width * height];
			mBackgroundPixelTempBuffer = IntBuffer.wrap(buff);
			
			int[] buff1 = new int[width * height];
			mBackgroundPixelBuffer = IntBuffer.wrap(buff1);
			
			mBackgroundScreenRect = new Rect(0, 0, width, height);
			
			mBackgroundImage = Bitmap.createBitmap(width, height,
					Config.ARGB_8888);
		}
    	
    	// With scaling, a real-size bitmap is kept along with a canvas and a matrix that scales by
    	// ratio, for getBackgroundScreenBitmap to enlarge the capture onto; without scaling the
    	// real image is dropped and the capture is returned directly.
    	if (mNeedBackgroundScale) {
    		Bitmap bitmap = mBackgroundRealImage;
    		if (bitmap != null
    				&& (bitmap.getWidth() != width || bitmap
					.getHeight() != height)) {
    			bitmap = null;
    		}
    		
    		if (bitmap == null) {
    			bitmap = Bitmap.createBitmap(mBackgroundRealScreenWidth,
    					mBackgroundRealScreenHeight,
    					Config.ARGB_8888);
    			
    			mBackgroundRealMatrix = new Matrix();
    			mBackgroundRealMatrix.setScale(ratio, ratio);
    			mBackgroundPaint = new Paint();
    			mBackgroundPaint.setAntiAlias(true);
    			mBackgroundRealCanvas = new Canvas(bitmap);
    		}
    		
    		mBackgroundRealImage = bitmap;
		} else {
			if (mBackgroundRealImage != null) {
				mBackgroundRealImage = null;
			}
		}
    }
    
    public void setBackgroundScreenSize(int backgroundWidth, int backgroundHeight, float backgroundDpi) {
    	synchronized (NativeEnv.SyncObject) {
    		synchronized (mSyncObject) {
    			// The starting ratio is the current scale, recovered from the two dpis; for
    			// example, a real dpi of 480 and a small dpi of 320 give 1.5.
    			float ratio = (mNeedBackgroundScale && mBackgroundScreenDpi > 0) ? mBackgroundRealScreenDpi / mBackgroundScreenDpi : 1;
    			// Only a positive size that differs from the current one rebuilds the buffers.
    			// Otherwise ratio keeps the current scale.
    			if (backgroundWidth > 0 && backgroundHeight > 0 
    					&& (mBackgroundRealScreenWidth != backgroundWidth || mBackgroundRealScreenHeight != backgroundHeight)) {
    				// The fit uses the view's current size; while that is zero the image is taken
    				// unscaled, and onSurfaceChanged refits it later.
    				int backgroundW = getWidth();
    				int backgroundH = getHeight();
    				int screenWidth = 0;
    				int screenHeight = 0;
    				if ((backgroundWidth > backgroundW || backgroundHeight > backgroundH) && backgroundW != 0 && backgroundH != 0) {
    					ratio = Math.max(backgroundWidth * 1.0f / backgroundW, backgroundHeight * 1.0f / backgroundH);
    					screenWidth = (int) (backgroundWidth / ratio + 0.5f);
    					screenHeight = (int) (backgroundHeight / ratio + 0.5f);
    					mNeedBackgroundScale = true;
    				} else {
    					screenWidth = backgroundWidth;
    					screenHeight = backgroundHeight;
    					mNeedBackgroundScale = false;
    				}
    				mBackgroundRealScreenWidth = backgroundWidth;
    				mBackgroundRealScreenHeight = backgroundHeight;
    				initBackgroundSnapshotParams(screenWidth, screenHeight, ratio);
    				Logger.d(TAG, "[setBackgroundScreenSize] width = " + backgroundWidth + ", height = " + backgroundHeight);
            		Logger.d(TAG, "[setBackgroundScreenSize] image width = " + screenWidth + ", image height = " + screenHeight);
            		Logger.d(TAG, "[setBackgroundScreenSize] needScale = " + mNeedBackgroundScale + ", scaleRatio = " + ratio);
    			}
    			
    			super.setSmallViewVisible(false);
				mBackgroundRealScreenDpi = backgroundDpi;
				// Viewport and dpi are applied even when the size is unchanged, so a call that
				// only changes the dpi still takes effect.
				mSmallViewport.set(0, getHeight() - mBackgroundScreenHeight, mBackgroundScreenWidth, getHeight());
				mBackgroundScreenDpi = mBackgroundRealScreenDpi / ratio;
				if (mSmallLantaRio != null) {
					mSmallLantaRio.setDpiFactor(mBackgroundScreenDpi);
					mSmallLantaRio.setViewport(mSmallViewport, false);
				}
				
				if (mLantaRio != null && mSmallLantaRio != null) {
					mSmallLantaRio.copyMapState(mLantaRio);
				}
				
				// super is called directly, skipping the mBackgroundSnap check in this class's
				// override.
				super.onNeedsDisplay();
			}
		}
    }
    
    public Bitmap getBackgroundScreenBitmap() {
    	// Returns null until a background capture has succeeded; the render thread is blocked only
    	// for the array copy, and conversion runs outside the lock.
    	if (mBackgroundImageValid) {
			if (mBackgroundImageChanged) {
				synchronized (mSyncObject) {
					long startTime = System.currentTimeMillis();
					int[] buff1 = mBackgroundPixelTempBuffer.array();
					int[] buff2 = mBackgroundPixelBuffer.array();
					System.arraycopy(buff1, 0, buff2, 0, buff1.length);
					mBackgroundImageChanged = false;
					long endTime = System.currentTimeMillis();
					Logger.d(TAG, "[getBackgroundScreenBitmap] copy pixel " + (endTime - startTime));
				}
				
				convertPixelToBitmap(mBackgroundPixelBuffer, mBackgroundImage);
				
				synchronized (mSyncObject) {
					// Scaling takes the lock again because a resize can replace the canvas and
					// matrix; recycled bitmaps are skipped, which can happen after freeBitmap.
					if(mNeedBackgroundScale && mBackgroundRealImage != null 
							&& !mBackgroundRealImage.isRecycled() && !mBackgroundImage.isRecycled()) {
						mBackgroundRealCanvas.drawBitmap(mBackgroundImage, mBackgroundRealMatrix, mBackgroundPaint);
					}
				}
			}
			
			// The returned bitmap is the shared instance that later calls overwrite.
			if (mNeedBackgroundScale && mBackgroundRealImage != null) {
				return mBackgroundRealImage;
			} else {
				return mBackgroundImage;
			}
		}
    	
    	return null;
    }
    
    /**
     * True while captured pixels are waiting to be copied out by getBackgroundScreenBitmap.
     */
    public boolean isBackgroundScreenChanged() {
    	return mBackgroundImageChanged;
    }
    
    public void setBackgroundSnapshotListener(BackgroundScreenshotListener listener) {
    	// Taken under NativeEnv.SyncObject so the listener cannot change in the middle of a
    	// capture frame, which holds the same lock.
    	synchronized (NativeEnv.SyncObject) {
    		mBackgroundScreenshotListener = listener;
		}
    }
    
}
