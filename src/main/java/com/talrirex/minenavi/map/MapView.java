/*
 * Hosts a GL surface that renders a main LantaRio map and an optional small inset map, and routes
 * touch input, refresh timing, lifecycle calls and screenshots to them. A daemon timer thread
 * posts REFRESH to a handler on the constructing thread, which requests a frame only when a map
 * callback or the timer has set mNeedRefresh, because the surface renders on request. On the GL
 * thread, onSurfaceCreated builds the maps and gesture controllers, and onDrawFrame draws both
 * maps under NativeEnv.SyncObject. Touches go through onTouch to one of two gesture controllers,
 * and the main controller's tap callbacks drive the hit tests in onSingleTap. Pausing, resuming
 * and resizing the surface are re-posted through the handler while native code is inside its timer
 * pump or message loop.
 */
package com.talrirex.minenavi.map;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.talrirex.minenavi.mapdal.BaseUrl;
import com.talrirex.minenavi.mapdal.InitializationException;
import com.talrirex.minenavi.mapdal.LatLng;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NdsPoint;
import com.talrirex.minenavi.mapdal.SharedGLContext;
import com.talrirex.minenavi.mapdal.Tools;
import com.talrirex.minenavi.poiquery.LatLonPoint;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.IntBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

/**
 * Acts as the main map's LantaRio.Listener, as the Renderer of its own GL child and as the touch
 * listener for itself, so map callbacks, GL-thread frame work and UI input all arrive in this one
 * object and share its fields.
 */
public class MapView extends ViewGroup
		implements LantaRio.Listener, GLSurfaceView.Renderer, View.OnTouchListener 
{
    private static final String TAG = "[MapView]";
    
    /**
     * Posted by the timer thread on each tick; the handler answers it with refreshAtNeed, which
     * draws only when a refresh is pending.
     */
    private static final int REFRESH = 0;
    
    private static final int IDLE = 1;
    private static final int NATIVE_CONDITION_LOCK = 2;
    /**
     * These three carry GL surface work that must wait until native code is outside its timer pump
     * and message loop; the handler re-posts each one to itself until both checks are false.
     */
    private static final int PAUSE_GL_SURFACE_VIEW = 3;
    private static final int RESUME_GL_SURFACE_VIEW = 4;
    private static final int RESIZE_WINDOW = 5;
    
    private static final long ONDRAWFRAME_TIMEOUT = 100; // (ms)
    
    /**
     * Interface definition for callbacks invoked around each frame drawn by the MapView.
     */
    public interface OnDrawListener 
    {
        /**
         * Called at the beginning of {@link MapView#onDrawFrame(GL10)}.
         */
        void onDrawBegin();

        /**
         * Called at the end of {@link MapView#onDrawFrame(GL10)}.
         */
        void onDrawEnd();
    }
    
    /**
     * Bound to the Looper of the thread that builds it, which is the thread running the MapView
     * constructor, so every case below runs on that thread.
     */
    static class MapViewHandler extends Handler {
        
        // Using a weak reference means you won't prevent garbage collection
        private WeakReference<MapView> mMapView;

        public MapViewHandler(MapView mapView) 
        {
            // Holds the view weakly so queued messages do not keep a discarded MapView reachable;
            // messages arriving after collection are dropped by the null check below.
            mMapView = new WeakReference<MapView>(mapView);
        }

        @Override
        public void handleMessage(Message msg) 
        {
            MapView mapView = mMapView.get();
            if ( mapView == null )
            {
                return;
            }

            switch ( msg.what )
            {
                // Turns timer ticks into frames: a tick with no pending refresh draws nothing.
                case REFRESH:
                {
                    mapView.refreshAtNeed();

                    break;
                }

                case NATIVE_CONDITION_LOCK:
                {
                    Logger.i(2, TAG, "NATIVE_CONDITION_LOCK - mOnDrawFrame = " + mapView.mOnDrawFrame);
                    synchronized ( mapView.mMainThreadLock )
                    {
                        // Acts only while a frame is marked in progress, and clears that mark
                        // first, so a repeated message finds nothing to do.
                        if ( mapView.mOnDrawFrame )
                        {
                            mapView.mOnDrawFrame = false;
                            
                            // A frame marked as timed out while no response was pending is flagged
                            // for redraw, so the next REFRESH tick renders it again.
                            if ( ( ! mapView.mWatingForResponse ) && mapView.mDrawFrameTimeout )
                            {
                                Logger.i(2, TAG, "NATIVE_CONDITION_LOCK this frame has been timeout!");
                                mapView.mNeedRefresh = true;
                            }
                            
                            Logger.i(2, TAG, "NATIVE_CONDITION_LOCK realhandleMessage - mOnDrawFrame = " + mapView.mOnDrawFrame);
                            Logger.i(2, TAG, "NATIVE_CONDITION_LOCK Before - notifyAll");
                            mapView.mDrawFrameTimeout = false;
                            mapView.mMainThreadLock.notifyAll();
                            Logger.i(2, TAG, "NATIVE_CONDITION_LOCK After - notifyAll");
                            
                            try
                            {
                                Logger.i(2, TAG, "NATIVE_CONDITION_LOCK Before - wait");
                                mapView.mMainThreadLock.wait();
                                Logger.i(2, TAG, "NATIVE_CONDITION_LOCK After - wait");
                            }
                            catch ( InterruptedException e )
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                    
                    break;
                }
                
                case PAUSE_GL_SURFACE_VIEW:
                {
                    // Pausing the surface is postponed by re-posting this message until native
                    // code is in neither its timer pump nor its message loop; resume and resize
                    // below use the same loop.
                    if ( ! NativeEnv.isInTimerPump() && ! NativeEnv.isInRunMessageLoop() )
                    {
                        if ( mapView.mGlSurfaceView != null )
                        {
                            mapView.mGlSurfaceView.onPause();
                        }
                    }
                    else
                    {
                        sendEmptyMessage(PAUSE_GL_SURFACE_VIEW);
                    }
                    break;
                }
                
                case RESUME_GL_SURFACE_VIEW:
                {
                    if ( ! NativeEnv.isInTimerPump() && ! NativeEnv.isInRunMessageLoop() )
                    {
                        if ( mapView.mGlSurfaceView != null )
                        {
                            mapView.mGlSurfaceView.onResume();
                        }
                    }
                    else
                    {
                        sendEmptyMessage(RESUME_GL_SURFACE_VIEW);
                    }
                    break;
                }
                
                case RESIZE_WINDOW:
                {
                    if ( ! NativeEnv.isInTimerPump() && ! NativeEnv.isInRunMessageLoop() )
                    {
                        if ( mapView.mGlSurfaceView != null )
                        {
                            // The parameters were packed by CustomGLSurfaceView.surfaceChanged
                            // when it had to defer the resize.
                            SurfaceChangeParams params = (SurfaceChangeParams) msg.obj;
                            mapView.mGlSurfaceView.superSurfaceChanged(params.holder, 
                                    params.format, 
                                    params.w, 
                                    params.h);
                        }
                    }
                    else
                    {
                        // The Looper recycles a Message once handleMessage returns, so the
                        // deferred resize is re-sent as a fresh message carrying the same what and
                        // obj rather than as the original.
                        Message postedMsg = obtainMessage();
                        postedMsg.what = msg.what;
                        postedMsg.obj = msg.obj;
                        sendMessage(postedMsg);
                    }
                    break;
                }
                
                // Reached by IDLE, which is posted when LantaRio creation fails, and by any unknown
                // message. It tears down the whole view.
                default:
                {
                    mapView.cleanup();
                }
            }
        }
    }
    
    /**
     * Only scrolls and double taps change state here; taps and long presses reach the map through
     * MapGestureController instead.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener
    {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
        {
            // mIsFirstScroll is set back to true only at ACTION_UP, so onScrollStarted fires once
            // per touch sequence however many scroll events follow.
            MapView.this.mIsGestureMove = true;
            if ( MapView.this.mIsFirstScroll )
            {
                MapView.this.onScrollStarted();
            }
            MapView.this.mIsFirstScroll = false;
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
        
        @Override
        public boolean onDoubleTapEvent(MotionEvent e)
        {
            return super.onDoubleTapEvent(e);
        }
        
        @Override
        public boolean onDoubleTap(MotionEvent e)
        {
            Logger.d(TAG, "onDoubleTap");
            MapView.this.mDoubleTapTime = System.nanoTime();
            MapView.this.mDoubleTapPosX = e.getX(0);
            MapView.this.mDoubleTapPosY = e.getY(0);
            return true;
        }
        
        @Override
        public void onLongPress(MotionEvent e)
        {
        }
        
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e)
        {
            return true;
        }
    }
    
    /**
     * GLSurfaceView subclass that logs its lifecycle and delays surface resizes that arrive while
     * native code is running its loops.
     */
    private class CustomGLSurfaceView extends GLSurfaceView
    {

        public CustomGLSurfaceView(Context context) 
        {
            super(context);
        }

        
        @Override
        public void surfaceChanged(SurfaceHolder holder, 
                int format,
                int w, 
                int h) {
            Logger.i(TAG, "surfaceChanged Begin");
            // Inside a native loop the base resize does not run now; its arguments travel in a
            // RESIZE_WINDOW message and reach superSurfaceChanged once the loops have exited.
            if ( NativeEnv.isInRunMessageLoop() || NativeEnv.isInTimerPump() )
            {
                SurfaceChangeParams params = new SurfaceChangeParams(holder, format, w, h);
                Message msg = MapView.this.mHandler.obtainMessage();
                msg.what = RESIZE_WINDOW;
                msg.obj = params;
                MapView.this.mHandler.sendMessage(msg);
            }
            else
            {
                super.surfaceChanged(holder, format, w, h);
            }
            
            Logger.i(TAG, "surfaceChanged End");
        }
        
        /**
         * Calls the base surfaceChanged directly without the native-loop check; reached from the
         * RESIZE_WINDOW handler case.
         */
        public void superSurfaceChanged(SurfaceHolder holder,
                                        int format,
                                        int w, 
                                        int h)
        {
            Logger.i(TAG, "superSurfaceChanged Begin");
            
            super.surfaceChanged(holder, format, w, h);
            
            Logger.i(TAG, "superSurfaceChanged End");
        }
        
        @Override
        public void surfaceCreated(SurfaceHolder holder)
        {
            Logger.i(TAG, "surfaceCreated Begin");
            super.surfaceCreated(holder);
            Logger.i(TAG, "surfaceCreated End");
        }
        
        @Override
        public void surfaceDestroyed(SurfaceHolder holder)
        {
            Logger.i(TAG, "surfaceDestroyed Begin");
            super.surfaceDestroyed(holder);
            Logger.i(TAG, "surfaceDestroyed End");
        }
        
        @Override
        public void onPause()
        {
            Logger.i(TAG, "onPause Begin");
            super.onPause();
            Logger.i(TAG, "onPause End");
        }
        
        @Override
        public void onResume()
        {
            Logger.i(TAG, "onResume Begin");
            super.onResume();
            Logger.i(TAG, "onResume End");
        }
        
        @Override
        public void queueEvent(Runnable r)
        {
            Logger.i(2, TAG, "onResume Begin");
            super.queueEvent(r);
            Logger.i(2, TAG, "onResume End");
        }
    }
    
    /**
     * Holder for the four surfaceChanged arguments while a resize waits in the handler queue.
     */
    private static class SurfaceChangeParams
    {
        public SurfaceHolder holder;
        public int format;
        public int w;
        public int h;
        
        public SurfaceChangeParams(SurfaceHolder holder, int format, int w, int h)
        {
            this.holder = holder;
            this.format = format;
            this.w = w;
            this.h = h;
        }
    }
    
    /**
     * Set in init and set to null by cleanup, which is why most callers test it for null first.
     */
    private CustomGLSurfaceView mGlSurfaceView = null;
    /**
     * Created on the GL thread by onSurfaceCreated; null before the first surface, after a failed
     * creation and after cleanup. onTouch and the tap logic return early or skip work while it is
     * null.
     */
    protected LantaRio mLantaRio = null;
    protected LantaRio mSmallLantaRio = null;
    /**
     * Viewport of the small map in view pixels, which also serves as the hit area that sends
     * touches to the small map. Rect.contains counts left and top as inside and right and bottom
     * as outside, and an empty rect such as this initial one contains no point.
     */
    private Rect mSmallViewport = new Rect(0,0,0,0);
    /**
     * Touches reach the small map only when this is true, the small map exists and is visible, and
     * the first pointer lies inside mSmallViewport.
     */
    private volatile boolean mSmallLantaRioEnableRespondEvent = false;
    private boolean mNeedSmallLantaRio = false;
    
    protected volatile boolean mSmallLantaRioVisiable = false;
    /**
     * Written by the timer thread and by map callbacks, read and cleared on the handler thread in
     * refreshAtNeed; volatile so each thread sees the others' writes.
     */
    private volatile boolean mNeedRefresh = false;
    /**
     * Gates only the main map's onNeedsDisplay; the small map's listener sets mNeedRefresh
     * regardless of it.
     */
    private boolean mEnableRefresh = true;
    private Handler mHandler = null;
    /**
     * mIsPressOnMarker, mIsPressOnPoi and mIsPressOnTrafficEventIcon are set by listener callbacks
     * or by onSingleTap's hit tests and cleared at the end of onSingleTap; mLongPress is cleared
     * at each ACTION_DOWN.
     */
    private volatile boolean mIsPressOnMarker = false;
    private volatile boolean mIsPressOnPoi = false;
    private volatile boolean mLongPress = false;
    private volatile boolean mIsPressOnTrafficEventIcon = false;
    private Thread mTimerThread = null;
    /**
     * Timer sleep in milliseconds: (int)(1.0/60 * 1000) is 16, about 62 ticks per second;
     * setFrameRateLimit replaces it.
     */
    private int mMapViewRefreshInterval = (int)(1.0/60 * 1000);
    /**
     * Sleep used instead while continuous refresh is on; changed only by enableContinuouslyRefresh
     * with a positive rate.
     */
    private int mContinueRefreshInterval = (int)(1.0/60 * 1000);
    
    private boolean mIsContinueRefreshMapView = false;
    /**
     * Set by cleanup; ends the timer loop and makes onTouch ignore input.
     */
    private volatile boolean mNeedStop = false;
    private long mStartTime = 0L;

    
    /**
     * Scratch buffer for glReadPixels, reused between screenshots and replaced only when a larger
     * capture needs more room.
     */
    private IntBuffer mPixelsBuffer = null;
    /**
     * Soft reference, so the cached screenshot bitmap can be reclaimed under memory pressure;
     * screenShot rebuilds it when get returns null.
     */
    private SoftReference<Bitmap> mSnapBitmapReference = null;
    
	/**
	 * mIsInFling follows onGestureAnimationEvent; mIsGestureMove marks a drag seen by onScroll and
	 * decides whether ACTION_UP or the end of the fling reports onScrollFinished.
	 */
	private boolean mIsInFling = false;
	private boolean mIsGestureMove = false;
	private boolean mIsFirstScroll = true;
	/**
	 * Iterated on the GL thread in drawBegin and drawEnd and changed from other threads, so every
	 * access synchronizes on the list itself.
	 */
	private ArrayList<OnDrawListener> mDrawListeners = new ArrayList<OnDrawListener>();

	private boolean mUseBuiltInControl = false;
	private boolean mEnableShowBuiltInControl = true;
	private Context mContext;
	protected ZoomView zoomView = null;
	protected CompassView compassView = null;
	protected ScaleView scaleView = null;
	private Object mMainThreadLock = new Object();
	private volatile boolean mAndroidLockActivated = false;
	private volatile boolean mOnDrawFrame = false;
	private volatile boolean mDrawFrameTimeout = false;
	private volatile boolean mWatingForResponse = false;
	/**
	 * Screenshot handshake between the caller and the GL thread: mSnapShot is both the target
	 * bitmap and the monitor, mNeedSnapShot is the request flag the GL thread clears, and
	 * mSnapShotSucc carries the result back.
	 */
	private Bitmap mSnapShot = null;
	private volatile boolean mNeedSnapShot = false;
	private volatile boolean mIsOnPause = false;
	private volatile boolean mSnapShotSucc = false;
	private volatile Rect mSnapViewRect = null;
	/**
	 * The GL10 from the most recent onDrawFrame; null until a frame has been drawn, in which case
	 * a render-thread screenshot fails.
	 */
	private GL10 mGl10 = null;
	
	/**
	 * Per-pointer scratch for the current event. Slot 0 holds the pointer whose position chooses
	 * between the small and the main map; move and cancel fill one slot per pointer.
	 */
	private int[]   mTouchIds = new int[10];
	private int[]   mTouchXs = new int[10];
    private int[]   mTouchYs = new int[10];
    
    private long    mDoubleTapTime = 0;
    private float 	mDoubleTapPosX = 0;
    private float 	mDoubleTapPosY = 0;
    
    /**
     * Position of the last tap in view pixels, truncated to int, used as the marker hit-test
     * point.
     */
    private Point   mLastSingleClickPos = new Point();
    
    private GestureDetector mGestureDetector = null;
    /**
     * When false, onTouch declines any event carrying exactly two pointers.
     */
    private boolean			mIsDoubleOperationEnabled = true;

    private boolean         mEnableZOrderOnTop = false;
	private boolean         mEnableBackgroundTransparent = false;
	/**
	 * mMapGestureController drives the main map and reports taps through its listener;
	 * mSmallMapMapGestureController drives the small map and is given no listener.
	 */
	private MapGestureController mMapGestureController;
	private MapGestureController mSmallMapMapGestureController;
	
	private MapZoomController mMapZoomController = null;
	
	/**
	 * Event time of the first touch ever seen, -1 meaning none yet. Times passed to the gesture
	 * controllers are measured from it, so the first event reports 0.
	 */
	private long mFirstTouchTime = -1;
	private OnMapReadyListener onMapReadyListener = null;
	/**
	 * Replaced on every onSurfaceCreated and null before the first one.
	 */
	private UiSettings      mUiSettings = null;
	/**
	 * Read only by createLantaRio, which runs only while no main map exists, so changing it later
	 * does not affect a map already built.
	 */
	private boolean         mGlobeMap = true;
	
	/**
	 * @hide
	 */
	private static boolean mEnableRecreateGLContext = true;
	
	/**
	 * The first marker under the finger at ACTION_DOWN; moved during ACTION_MOVE when draggable
	 * and released at ACTION_UP.
	 */
	private Marker   dragMarker = null;
	
	// Listener of the small LantaRio, only refresh and camera changing are handled.
	private LantaRio.Listener mSmallMapListener = new LantaRio.Listener()
	{
		@Override
		public void onNeedsDisplay()
		{
			// Unlike the main map's onNeedsDisplay, this ignores mEnableRefresh.
			mNeedRefresh = true;
		}
		
		@Override
		public void onCameraChanged(int flag)
		{
			onSmallViewCameraChanged(flag);
		}
		
		@Override
		public void onCameraAnimationEnded() {}
		
		@Override
		public void onGestureAnimationEvent(boolean isInFling) {}
		
		@Override
		public void onLayerTilesLoaded(int[] triggerIndex) {}
		
		@Override
		public void onLayerTilesReadyForDraw(int[] triggerIndex) {}
		
		@Override
		public void onMarkerClicked(Marker marker, int tag) {}
		
		@Override
		public void onMarkerDeselected(Marker marker) {}
		
		@Override
		public void onMarkerSelected(Marker marker) {}
		
		@Override
		public void onOnlineDataVersionChecked(boolean upgrade) {}
		
		@Override
		public void onOverlayDeselected(Overlay overlay) {}
		
		@Override
		public void onOverlaySelected(Overlay overlay, Point ptScreen) {}
		
		@Override
		public void onOverlaySelectedNds(Overlay overlay, NdsPoint ptNdsWorld) {}
		
		@Override
		public void onPoiClicked(MapPoiDetail poiDetail) {}
		
		@Override
		public void onPoiDeselected(String poiID, Point screenPt) {}
		
		@Override
		public void onPoiDeselectedNds(String poiID, NdsPoint poiNdsCenter) {}
		
		@Override
		public void onPoiSelected(String poiID, Point ptScreen) {}
		
		@Override
		public void onPoiSelectedNds(String poiID, NdsPoint poiNdsCenter) {}
		
		@Override
		public void onRouteExplorerLayerClicked(int index) {}
		
		@Override
		public void onTileLoadingFinished() {}
		
		@Override
		public void onTrafficEventIconClicked(int type, TrafficEventInfo info) {}
		
		@Override
		public void onUserRasterDataUpdated(int id) {}
	};
	
    /**
     * Interface definition for a callback to be invoked when a {@link LantaRio} has been created.
     */
    public interface OnMapReadyListener 
    {
        /**
         * Callback method called after the LantaRio has been created.
         */
    	void onMapReady(LantaRio lantaRio);
    }
    
	/**
	 * <br>Instantiates the MapView on the given android context.</br>
	 * <br>Required by the inflation at runtime.</br>
     * @param context the AndroidActivity context
     */
	public MapView(Context context,
			          AttributeSet attrs) {
		// Attributes are parsed before init because init reads the z-order, transparency, built-in
		// control and small-map flags they set.
		super(context, attrs);
		parseAttributes(attrs);
		initSmallView(attrs);
		init(context);
		// init takes the context as a parameter, so mContext can be assigned afterwards; it is
		// first read when onSurfaceCreated and createLantaRio build the maps.
		mContext = context;
	}
	
    public MapView(Context context) {
        // Without attributes every flag keeps its default: no small map, no built-in controls, no
        // z-order or transparency change.
        super(context);
        init(context);
        mContext = context;
    }
    
	public MapView(Context context,
               AttributeSet attrs,
                  int defStyle) {
		super(context, attrs, defStyle);
		parseAttributes(attrs);
		initSmallView(attrs);
		init(context);
		mContext = context;
	}
	
	/**
	 * Instantiates the MapView on the given android context.
     * @param context the AndroidActivity context
     * @param needSmallWindow switch of small window
     * @param viewport viewport of small window
     * @param showBuiltInControl sign of showing builtIn control
	 */
	public MapView(Context context, boolean needSmallWindow, Rect viewport, boolean showBuiltInControl) {
            // With null attributes nothing is parsed, so the flags are set directly before init
            // reads them; the viewport is copied into the existing rect.
            super(context, null);
            mNeedSmallLantaRio = needSmallWindow;
            mUseBuiltInControl = showBuiltInControl;
            if (needSmallWindow)
            {
                mSmallViewport.set(viewport);
                mSmallLantaRioVisiable = true;
            }
            
            init(context);
            mContext = context;
	}
	
	/**
	 * Instantiates the MapView on the given android context.
     * @param context the AndroidActivity context
     * @param needSmallWindow switch of small window
     * @param viewport viewport of small window
	 */
	public MapView(Context context, boolean needSmallWindow, Rect viewport) {
		// Same as the four-argument form with built-in controls off.
		this(context, needSmallWindow, viewport,false);
		mContext = context;
	}
	
	private final void notifyMainThread()
	{
	    mHandler.sendEmptyMessage(NATIVE_CONDITION_LOCK);
	}

	private final void initSmallView(AttributeSet attrs) 
	{
        // Attributes are read with a null namespace, and missing ones give false or 0. Only when
        // the small view is requested are the viewport and event flag read and the small map
        // marked visible.
        mNeedSmallLantaRio = attrs.getAttributeBooleanValue(null, "smallView", false);
        if ( mNeedSmallLantaRio )
        {
            mSmallViewport.left = attrs.getAttributeIntValue(null, "smallViewLeft", 0);
            mSmallViewport.top = attrs.getAttributeIntValue(null, "smallViewTop", 0);
            mSmallViewport.right = attrs.getAttributeIntValue(null, "smallViewRight", 0);
            mSmallViewport.bottom = attrs.getAttributeIntValue(null, "smallViewBottom", 0);
            mSmallLantaRioEnableRespondEvent = attrs.getAttributeBooleanValue(null, "smallViewEnableEvent", false);
            mSmallLantaRioVisiable = true;
        }
    }

    private void initBuiltInControl(Context context) 
    {
	    // Each control is given this view so it can reach the map; onLayout positions them.
	    zoomView = new ZoomView(context);
    	compassView = new CompassView(context);
    	scaleView = new ScaleView(context);
    	
    	zoomView.setMapView(this);
    	compassView.setMapView(this);
    	scaleView.setMapView(this);
    	
    	String[] zoomOutPath = new String[] {"navicore/res/zoomout.png", 
    										 "navicore/res/zoomout_disable.png",
    										 "navicore/res/zoomout_pressed.png" };
    	String[] zoomInPath = new String[] {"navicore/res/zoomin.png", 
    										"navicore/res/zoomin_disable.png",
    										"navicore/res/zoomin_pressed.png" };
    	// The same state array goes with both zoom buttons, one entry for each of the three image
    	// paths.
    	int[] state = new int[] {2, 1, 0};
    	zoomView.setZoomOutBackground(zoomOutPath, state);
    	zoomView.setZoomInBackground(zoomInPath, state);
    	compassView.setBackground("navicore/res/compass.png");
    	
    	// init calls this after adding the GL view, so the controls follow it in child order.
    	addView(zoomView);
    	addView(compassView);
    	addView(scaleView);
    }

    private void parseAttributes(AttributeSet attrs)
	{
    	// Only these three flags come from here; the small-map attributes are read by
    	// initSmallView.
    	mUseBuiltInControl = attrs.getAttributeBooleanValue(null, "useBuiltInControl", false);
		mEnableZOrderOnTop = attrs.getAttributeBooleanValue(null, "enableZOrderOnTop", false);
		mEnableBackgroundTransparent = attrs.getAttributeBooleanValue(null, "enableBackgroundTransparent", false);
	}
    
    private final void init(Context context)
    {
        Logger.i(TAG, "[init] gl es version is " + NativeEnv.getGLVersion());
        
        // Fed every accepted touch event in onTouch before the gesture controllers see it.
        mGestureDetector = new GestureDetector(context, new GestureListener());

		mGlSurfaceView = new CustomGLSurfaceView(context);
		
		// EGL context creation is delegated to SharedGLContext, with the GLES client version taken
		// from NativeEnv.getGLVersion.
		mGlSurfaceView.setEGLContextFactory(new SharedGLContext());
		
		mGlSurfaceView.setEGLContextClientVersion(NativeEnv.getGLVersion());

		// A translucent surface format is set unconditionally; enableBackgroundTransparent sets it
		// again together with an alpha-capable EGL config.
		mGlSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
		// setPreserveEGLContextOnPause exists from API 11; with it the GL context can survive
		// onPause, and without it a resume builds a new context and calls onSurfaceCreated again.
		if ( Build.VERSION.SDK_INT >= 11 )
		{
		    mGlSurfaceView.setPreserveEGLContextOnPause(true);
		}
		
		// Both must run before setRenderer: enableBackgroundTransparent installs an EGL config
		// chooser, which GLSurfaceView accepts only before a renderer is set.
		if ( this.mEnableZOrderOnTop )
		{
			this.enableZOrderOnTop();
		}
		if ( this.mEnableBackgroundTransparent )
		{
			this.enableBackgroundTransparent();
		}

		mGlSurfaceView.setRenderer(this);
		// Frames are drawn on requestRender, issued by refreshAtNeed, requestRender and
		// tryScreenShot, besides the draws GLSurfaceView makes itself when the surface is created
		// or resized.
		mGlSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		
		this.setOnTouchListener(this);

		addView(mGlSurfaceView);

		if ( mUseBuiltInControl )
		{
			this.initBuiltInControl(context);
		}
		
		// Created on the constructing thread before the timer thread starts, since that thread
		// posts through it.
		mHandler = new MapViewHandler(this);

		// Tick loop: sleep one interval, then post REFRESH. In continuous mode each tick also sets
		// mNeedRefresh, so at rate 30 the interval is 33 ms and a frame is requested about every
		// 33 ms; otherwise a tick draws only if a callback asked for it.
		mTimerThread = new Thread()
		{
			@Override
			public void run() 
			{
				while ( ! mNeedStop )
				{
				    try
				    {
				        if ( mIsContinueRefreshMapView )
				        {
				            Thread.sleep(mContinueRefreshInterval);
				            mNeedRefresh = true;
				        }
				        else
				        {
				            Thread.sleep(mMapViewRefreshInterval);
				        }
				    }
				    catch (InterruptedException e)
				    {
				        // An interrupt only cuts the sleep short; the loop goes on until mNeedStop
				        // is set.
				        e.printStackTrace();
				    }
				    
				    // Re-checked after the sleep so that once cleanup has set the flag no further
				    // REFRESH is posted; cleanup then drops any still queued.
				    if ( ! mNeedStop )
				    {
				        mHandler.sendEmptyMessage(REFRESH);
				    }
				}
			}
		};
		
		mTimerThread.setName("MapTimerDaemon");
		// As a daemon the thread does not keep the process alive if cleanup never runs.
		mTimerThread.setDaemon(true);
		mTimerThread.start();
		
    }
    
    /**
     * Tears down in a fixed order: stop the timer and wait for it, at most about one sleep
     * interval, drop queued messages and the handler, clear the small map then the main map, then
     * remove all child views. A second call finds the thread finished and the fields null, so it
     * only repeats the flag and removeAllViews.
     */
    private final void cleanup()
    {
        mNeedStop = true;
        
        try
        {
            mTimerThread.join();
        }
        catch (InterruptedException e) 
        {
            e.printStackTrace();
        }
        
        if ( mHandler != null )
        {
            mNeedRefresh = false;
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        
        if ( mSmallLantaRio != null )
        {
            mSmallLantaRio.clearAll();
            mSmallLantaRio = null;
        }

        if ( mLantaRio != null )
        {
            mLantaRio.clearAll();
            mLantaRio = null;
        }
        
        removeAllViews();
        mGlSurfaceView = null;
    }
    
    /**
     * Consumes a pending refresh by asking the GL view for one frame and clearing the flag, so
     * several requests made within one tick collapse into a single frame.
     */
    private final void refreshAtNeed()
    {
        if ( mNeedRefresh && mGlSurfaceView != null )
        {
        	mGlSurfaceView.requestRender();
            mNeedRefresh = false;
        }
    }
    
    /**
     * Requests a frame at once, bypassing mNeedRefresh and the timer; it expects the GL view to
     * exist, as it does between init and cleanup.
     */
    protected void requestRender()
    {
    	mGlSurfaceView.requestRender();
    }
    
    @Override
	public void onNeedsDisplay() 
	{
	    // With refresh disabled this also clears a pending request, because the flag takes the
	    // value of mEnableRefresh rather than being set to true.
	    mNeedRefresh = mEnableRefresh;
	}

	@Override
	public void onLayerTilesLoaded(int[] triggerIndex) 
	{
	}

	@Override
	public void onLayerTilesReadyForDraw(int[] triggerIndex)
	{
	}

	@Override
	public void onUserRasterDataUpdated(int id) 
	{
	}

	@Override
	public void onMarkerSelected(Marker marker) 
	{
	    // Marker and overlay selection set mIsPressOnMarker, which the next onSingleTap and
	    // onLongPress read; onSingleTap clears it afterwards.
	    mIsPressOnMarker = true;
	}
	
	@Override
	public void onMarkerClicked(Marker marker, int tag) 
	{
	}
	
	@Override
	public void onMarkerDeselected(Marker marker) 
	{
	}
	
	@Override
    public void onPoiDeselected(String poiID, Point screenPt) 
	{
	}
	
	@Override
    public void onPoiDeselectedNds(String poiID, NdsPoint poiNdsCenter) 
	{
	}

	public void onOverlayClicked(Overlay overlay)
	{
	    Logger.d(TAG, "[onOverlayClicked]" + overlay);
	}
	
	@Override
	public void onOverlaySelected(Overlay overlay, Point ptScreen) 
	{
	    mIsPressOnMarker = true;
	}
	
	@Override
	public void onOverlaySelectedNds(Overlay overlay, NdsPoint ptNdsWorld) 
	{
	}
	
	@Override
	public void onOverlayDeselected(Overlay overlay) 
	{
	}

	@Override
	public void onPoiClicked(MapPoiDetail poiDetail) 
	{
	    // Sets mIsPressOnPoi; onSingleTap also calls this after its own POI hit test.
	    mIsPressOnPoi = true;
	}
	
	@Override
    public void onPoiSelected(String poiID, Point ptScreen) 
	{
		Logger.d(TAG, "[onPoiSelected]");
	}
	
	@Override
    public void onPoiSelectedNds(String poiID, NdsPoint poiNdsCenter) 
	{
	}

	/**
	 * Each bit of flag updates one control: 4 the compass, 2 the scale, 0x80 the zoom buttons. A
	 * flag of 0x86 updates all three and 0x02 only the scale; controls that were never created are
	 * skipped.
	 */
	@Override
	public void onCameraChanged(int flag) 
	{
		// Heading changed.
		if ( ( 4 & flag ) == 4 )
		{
			if ( this.compassView != null )
			{
				if ( this.compassView.getVisibility() != View.VISIBLE 
						&& this.mEnableShowBuiltInControl )
				{
					this.compassView.setVisibility(View.VISIBLE);
				}
				// A heading change reveals a hidden compass unless the built-in controls were
				// switched off through enableShowBuiltInControl.
				this.compassView.updateHeading(this.mLantaRio.getHeading());
			}
		}
		
		if ( ( 2 & flag ) == 2 )
		{
			if ( this.scaleView != null )
			{
				this.scaleView.updateScale(this.mLantaRio.getZoomLevel());
			}
		}
		
		if ( ( 0x80 & flag ) == 0x80 )
		{
			if ( this.zoomView != null )
			{
				this.zoomView.updateZoomLevel(this.mLantaRio.getZoomLevel());
			}
		}
	}
	
	@Override
	public void onCameraAnimationEnded() {
		Logger.i(TAG, "[onCameraAnimationEnded]");
	}
	
	@Override
	public void onGestureAnimationEvent(boolean isInFling)
	{
		Logger.i(TAG, "[onGestureAnimationEvent] " + isInFling);
		// When a fling ends after a drag, the scroll is reported finished with false; a drag that
		// ends without a fling is reported from ACTION_UP with true instead.
		this.mIsInFling = isInFling;
		if ( ! isInFling && this.mIsGestureMove )
		{
			this.onScrollFinished(false);
			this.mIsGestureMove = false;
		}
	}
	
	@Override
	public void onOnlineDataVersionChecked(boolean upgrade)
	{
		Logger.i(TAG, "[onOnlineDataVersionChecked] begin, upgrade = " + upgrade);
		Logger.i(TAG, "[onOnlineDataVersionChecked] end");
	}
	
	@Override
	public void onTrafficEventIconClicked(int type, TrafficEventInfo info)
	{
		Logger.d(TAG, "[onTrafficEventIconClicked] type = " + type + ", info = " + info);
		this.mIsPressOnTrafficEventIcon = true;
	}
	
	@Override
	public void onRouteExplorerLayerClicked(int index)
	{
	}
	
	@Override
	public void onTileLoadingFinished()
	{
	}
	
	/**
	 * Subclass hooks; the base versions only log.
	 */
	public void onScrollFinished(boolean isScroll)
	{
		Logger.i(TAG, "[onScrollFinished] isScroll = " + isScroll);
	}
	
	public void onScrollStarted()
	{
		Logger.i(TAG, "[onScrollStarted]");
	}

	public void onMarkersClicked(Marker[] markers) {}
    
    public void onSingleClickNds(NdsPoint ptNdsWorld, boolean isEmptySpace) {}

    public void onDoubleFingerClicked() {}
    
    /**
     * Registers the given callback to be invoked once the LantaRio object is ready for use.
     *
     * @param callback is a reference to the callback implementation
     */
    public final void addMapRenderCallback(OnMapReadyListener callback)
    {
        // Only one listener is kept and a later call replaces it. It is read inside the runnable
        // posted by onSurfaceCreated, so it has to be set before that runnable runs to receive
        // onMapReady.
        onMapReadyListener = callback;
    }
    
    /**
     * Return a UISetting object which is used to interface with the MapView.
     * <p>
     * A reference to the UISetting.
     */
    public UiSettings getUiSettings()
    {
        // Null until the first onSurfaceCreated.
        return mUiSettings;
    }
    
    /**
     * Enables or disables the globe map.
     * <p>
     * @param globeMap - true open globe map 
     */
    public void enableGlobeMap(boolean globeMap)
    {
        // Has to be set before the first surface is created to affect the map, since
        // createLantaRio is its only reader.
        mGlobeMap = globeMap;
    }
    
    /**
     * Check MapView isGlobe show.
     * <p>
     * A boolean of True if the MapView is a GlobeMap.
     */
    public boolean isGlobeMap()
    {
        return mGlobeMap;
    }
    
    /**
     * <br>获取MineMap实例</br></br>
     * <br>MineMap的输用层接口,通过该接口即可实现该用户对底层地图的交互</br>
     * <p>
     * @return a LantaRio object 
     */
    public final LantaRio getMap() 
	{
		return mLantaRio;
	}
	
    /**
     * 获取小窗体的MineMap实例
     * <p>
     * @return 小窗容器
     */
	public final LantaRio getSmallLantaRio() {return mSmallLantaRio;}
	
	/**
	 * Enable the small view responding event.
     * @param enableRespondEvent 触控特性
	 */
	public final void enableSmallViewRespondEvent(boolean enableRespondEvent) 
	{
		this.mSmallLantaRioEnableRespondEvent = enableRespondEvent;
	}

	/**
	 * Returns the globally visible rectangle of this view.
     * @return View容器
	 */
    public final Rect getViewRect()
	{
	    // A new Rect on each call, filled with the view's visible area in root coordinates.
	    Rect rc = new Rect();
	    this.getGlobalVisibleRect(rc);
	    
	    return rc;
	}
	
    /**
     * <br>设置小窗的可见性</br></br>
     * <p>
     * @param visible - true显示小窗
     */
    public void setSmallViewVisible(boolean visible)
    {
        // Acts only when a small map exists and the value changes; the small map moves to
        // foreground or background and a refresh is requested so the next frame shows or drops it.
        if ( this.mSmallLantaRio != null && this.mSmallLantaRioVisiable != visible )
        {
            this.mSmallLantaRioVisiable = visible;
            this.mNeedRefresh = true;
            
            if ( visible )
            {
                this.mSmallLantaRio.switchToForeground();
            }
            else
            {
                this.mSmallLantaRio.switchToBackground();
            }
        }
    }
    
    /**
     * Set viewport of small view;
     */
	public void setSmallViewport(Rect viewport)
	{
		if ( viewport != null )
		{
			// Copied into the existing rect, so touch routing sees the change at once; the small
			// map's viewport follows only if it already exists, and otherwise onSurfaceCreated
			// applies it.
			this.mSmallViewport.set(viewport);
			
			if ( this.mSmallLantaRio != null )
			{
				this.mSmallLantaRio.setViewport(this.mSmallViewport, false);
			}
		}
	}
	
	/**
	 * Get viewport of small view;
	 */
	public Rect getSmallViewport()
	{
		// Returns the live rect, not a copy; changing it shifts touch routing without updating the
		// small map's viewport.
		return this.mSmallViewport;
	}
	
	/**
	 * Enable user to update view according to small view camera changing event;
	 */
	public void onSmallViewCameraChanged(int flag)
	{
		Logger.i(2, TAG, "onSmallViewCameraChanged");
	}
    
    /**
     * Logs the new size of the surface.
     * @param holder the SurfaceHolder
     * @param format the surface format
     * @param width the width of the surface
     * @param height the height of the surface
     */
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) 
	{
		// Only logs the size; resizes of the GL surface reach the maps through onSurfaceChanged.
		Logger.i(TAG, "surfaceChanged -> width: " + width + "; height: " + height);
	}
	
	/**
     * @hide
     */
	public void setZOrderOnTop(boolean onTop) 
	{
		// Ignored once cleanup has cleared the GL view.
		if ( mGlSurfaceView != null )
		{
			mGlSurfaceView.setZOrderOnTop(onTop);
		}
	}
	
	public void setZOrderMediaOverlay(boolean isMediaOverlay) 
	{
		if ( mGlSurfaceView != null )
		{
			mGlSurfaceView.setZOrderMediaOverlay(isMediaOverlay);
		}
	}
	
	/**
	 * Runs on the GL thread at the start of each frame while holding the listener list, so adding
	 * or removing a listener from another thread waits until these callbacks finish.
	 */
	protected void drawBegin()
	{
        // Trigger the listeners.
        synchronized (mDrawListeners)
        {
            for (OnDrawListener l : mDrawListeners)
            {
                l.onDrawBegin();
            }
        }
	}
	
	protected void drawEnd()
	{
        // Trigger the listeners.
        synchronized (mDrawListeners)
        {
            for (OnDrawListener l : mDrawListeners)
            {
                l.onDrawEnd();
            }
        }
	}
	

	@Override
	public void onDrawFrame(GL10 gl) 
	{
		Logger.i(2, TAG, "Begin onDrawFrame My Lock");
		
		// Kept so screenShotInRenderThread can read pixels with the same GL object.
		mGl10 = gl;
		
		// Clears to the colour set in onSurfaceCreated, 0,0,0,0, which is fully transparent.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		drawBegin();
		
        // Both maps draw while holding NativeEnv.SyncObject; the small map draws after the main
        // one, so it appears over it, and only while visible.
        synchronized (NativeEnv.SyncObject) 
        {
            if (this.mLantaRio != null) 
            {
                this.mLantaRio.draw();
            }

            if(mSmallLantaRioVisiable && this.mSmallLantaRio != null)
            {
                this.mSmallLantaRio.draw();
            }
        }
        
        // Placed after both maps and before drawEnd, so a capture includes the small map but
        // nothing drawn by onDrawEnd listeners.
        this.snapshotOnDrawFrame(gl);
        
        drawEnd();
        
        Logger.i(2, TAG, "End onDrawFrame My Lock");
	}
	
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) 
	{
		Logger.d(TAG, "[onSurfaceChanged] begin width: " + width + ", height: " + height);
		
		// The native screen size is updated before the viewports; then the main map is given the
		// full surface and the small map keeps its own rect.
		NativeEnv.resizeScreen(width, height);
		
		if (this.mLantaRio != null)
		{
			this.mLantaRio.setViewport(new Rect(0, 0, width, height));
		}
		
		if (this.mSmallLantaRio != null)
		{
			this.mSmallLantaRio.setViewport(this.mSmallViewport, false);
		}
		
		Logger.d(TAG, "[onSurfaceChanged] end");
	}
	
	/**
	 * Runs on the GL thread each time a surface is created. The LantaRio is built only the first
	 * time, and later calls just recreate the GL context when that is enabled.
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) 
	{
		Logger.d(TAG, "[onSurfaceCreated] - Begin");

		// With the static flag on, NativeEnv rebuilds its GL context on every surface creation,
		// including those that follow a lost context.
		if ( mEnableRecreateGLContext )
		{
		    NativeEnv.recreateGlContext();
		}
		
		gl.glClearColor(0, 0, 0, 0);

		// The maps are built only on the first successful surface creation; later calls keep them.
		if ( mLantaRio == null )
		{
			try 
			{
				// createLantaRio may be overridden. A null result falls back to a LantaRio built
				// without the globe flag.
				mLantaRio = createLantaRio(new Rect(getLeft(), getTop(), getRight(), getBottom()), this);
				// The fallback constructor can itself throw, which the catch blocks below handle.
				if (mLantaRio == null)
				{
					mLantaRio = new LantaRio(this.mContext, this);
				}

				// The small map gets mSmallMapListener, so its callbacks only request refreshes
				// and forward camera changes.
				if ( this.mNeedSmallLantaRio )
				{
					mSmallLantaRio = new LantaRio(this.mContext, this.mSmallMapListener);
					mSmallLantaRio.setViewport(this.mSmallViewport);
				}

				// Seeds the built-in scale and zoom controls with the starting zoom, since no
				// camera-change callback has arrived yet.
				if (this.scaleView != null &&
					this.zoomView != null)
				{
					float zoomLevel = this.mLantaRio.getZoomLevel();
					this.scaleView.updateScale(zoomLevel);
					this.zoomView.updateZoomLevel(zoomLevel);
				}
			} 
			catch (InitializationException e) 
			{
				// On any failure both maps are dropped and IDLE is posted; the handler's default
				// branch then runs cleanup on the handler thread.
				Logger.e(TAG, "Error on initializing LantaRio");
				Logger.e(TAG, e.getMessage());
				e.printStackTrace();
				mLantaRio = null;
				mSmallLantaRio = null;
				mHandler.sendEmptyMessage(IDLE);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				mLantaRio = null;
				mSmallLantaRio = null;
				mHandler.sendEmptyMessage(IDLE);
			}
		}
		
		// Builds each gesture controller only when it does not exist yet and its map does.
		this.initMapGestureController();
		
		// Rebuilt on every surface creation, and null until the first one. Touch handling only
		// reaches it after mLantaRio exists.
		mUiSettings = new UiSettings(this);
		
		Logger.d(TAG, "[onSurfaceCreated] - End");
		
		// 创建MineMap完成后，会等待该onSurfaceCreated完成后在回调。
		if ( mLantaRio != null )
		{
			// Runs on the UI thread after onSurfaceCreated returns: sets the data URL prefix from
			// BaseUrl, switches to satellite imagery, style and layer when BaseUrl.UrlType is 6,
			// then hands the map to onMapReadyListener.
			this.post(new Runnable()
			{
				@Override
				public void run()
				{
					mLantaRio.setDataUrlPrefix(BaseUrl.UrlType,BaseUrl.StyleUrl);
					if(BaseUrl.UrlType == 6){
						// open satellite type
						mLantaRio.setSatelliteImageType(6);
						mLantaRio.setStyleClass("SATELLITE");
						// open the SATELLITE
						mLantaRio.enableSatelliteLayer(true);
					}
					if (onMapReadyListener != null)
					{
						onMapReadyListener.onMapReady(mLantaRio);
					}
				}
			});
		}
	}
	
    /**
     * Init the MapGuestController and set a listener of it.
     */

	private void initMapGestureController() 
	{
		// Built once, for whichever LantaRio exists at the first surface creation. The small-map
		// controller exists only when the small map was created.
		if ( this.mMapGestureController == null && this.mLantaRio != null )
		{
			this.mMapGestureController = new MapGestureController(this.mLantaRio);

			this.mMapGestureController.setListener(new MapGestureController.Listener()
			{
				@Override
				public void mapGestureControllerRequestStoppingExternalAnimations() 
				{
	                // Each callback in this listener forwards only while UiSettings reports all
	                // gestures enabled, and each returns false.
	                if (mUiSettings.isAllGesturesEnabled()) 
	                {
    					onMapGestureControllerRequestStoppingExternalAnimations();
	                }
				}
				
				@Override
				public boolean mapGestureControllerOnTap(float screenX, float screenY) 
				{
                    if (mUiSettings.isAllGesturesEnabled()) 
                    {
    					onSingleTap(screenX, screenY);
                    }
					
					return false;
				}
				
				@Override
				public boolean mapGestureControllerOnLongPress(float screenX, float screenY) 
				{
                    if (mUiSettings.isAllGesturesEnabled()) 
                    {
					    onLongPress(screenX, screenY);
                    }
					
					return false;
				}

				@Override
				public boolean mapGestureControllerOnDoubleTap(float screenX, float screenY) 
				{
				    if (mUiSettings.isAllGesturesEnabled()) 
				    {
    					// A double tap converts the point to world coordinates, animates a zoom-in
    					// centred on the screen point inside one begin and commit pair, then calls
    					// onDoubleClick with the world point.
    					PointF screenPos = new PointF(screenX, screenY);
    					Point worldPos = mLantaRio.screen2World(screenPos);
    					MapAnimator animator = mLantaRio.getMapAnimator();
                        animator.beginAnimation();
                        animator.setZoomInAtScreenPos(screenPos);
                        animator.commitAnimation();
    					onDoubleClick(worldPos);
				    }
					return false;
				}
				
                @Override
                public boolean mapGestureControllerOnDoubleFingerTap(float screenX1, float screenY1, float screenX2, float screenY2) 
                {
                    if (mUiSettings.isAllGesturesEnabled()) 
                    {
                    	onDoubleFingerTap();
                    }
                    return false;
                }
			});
		}

		if (this.mSmallMapMapGestureController == null &&
			this.mSmallLantaRio != null)
		{
			// No listener is set on this controller, so it reports no taps, long presses or double
			// taps.
			this.mSmallMapMapGestureController = new MapGestureController(this.mSmallLantaRio);
		}
	}
	
	/**
	 * Invoked immediately single tap.
	 */
	private void onSingleTap(float x, float y)
	{
		// Mark the last single click position.
		this.mLastSingleClickPos.set((int)x, (int)y);
		
    	// The branch is chosen by the first pointer recorded in onTouch, not by x and y.
    	if ( mSmallLantaRio != null &&
			 this.mSmallLantaRioVisiable &&
    		 this.mSmallLantaRioEnableRespondEvent && 
			 this.mSmallViewport.contains(this.mTouchXs[0], this.mTouchYs[0]) )
    	{
			PointF screenPos = new PointF(x, y);
			
			Point worldPos = new Point((int)x, (int)y);
    	    MapPoiDetail poiDetail = this.mSmallLantaRio.hitTestPoi(worldPos);
    	    
    	    // If query poi successfully, judge if it is poi symbol.
			if ( poiDetail != null && poiDetail.poiLabelType != 0  )
    	    {
    	    	// A POI result with a nonzero label type counts as a POI press; any other result
    	    	// clears the flag.
    	    	this.mIsPressOnPoi = true;
    	    }
    	    else
    	    {
    	    	this.mIsPressOnPoi = false;
    	    }
    	    
			if ( this.mIsPressOnPoi )
			{
			    // Send event to poi subject.
			    this.onPoiClicked(poiDetail);
			}
			
			// Send event to overlay subject.
			if (!this.mIsPressOnPoi && !this.mIsPressOnMarker && poiDetail == null)
			{
				// Overlays are tested only when no marker, no POI press and no POI result were
				// found.
				Overlay overlay = this.mSmallLantaRio.hitTestOverlay(worldPos);
				if (overlay != null)
				{
				    this.onOverlayClicked(overlay);
				}
			}
			
			// Judge if it is empty space by singling out other types.
			boolean isEmptySpace = !this.mIsPressOnMarker && 
								   !this.mIsPressOnPoi && 
								   poiDetail == null && 
								   !this.mIsPressOnTrafficEventIcon;
			
			// Send event to empty space subject.
			this.onSingleClick(this.mSmallLantaRio.screen2World(screenPos), isEmptySpace);
			
            // Send event to empty space subject.
            this.onSingleClickNds(this.mSmallLantaRio.screen2WorldNds(screenPos), isEmptySpace);
            
            // Send event to routeExplorerLayer subject.
            int index = this.mSmallLantaRio.hitTestRouteExplorerLayer(screenPos);
            // A negative index means no route explorer layer lies under the point.
            if ( index >= 0 )
            {
                // Send event to routeExplorerLayer subject.
                this.onRouteExplorerLayerClicked(index);
            }
    	}
    	else if (mLantaRio != null)
		{
			// Main-map order: markers first, POIs only when no marker is pressed, overlays only
			// when neither matched and no POI came back. The tap counts as empty space only when
			// all of these and the traffic-event flag are clear, so a POI result with label type 0
			// still makes isEmptySpace false.
			PointF screenPos = new PointF(x, y);
			
            Point worldPos = new Point((int) x, (int) y);

			// 先进行Marker图标查询
			Marker[] markers = mLantaRio.hitTestMarkers(mLastSingleClickPos);
			// Markers are tested at mLastSingleClickPos, the truncated tap point; all hits go to
			// onMarkersClicked and the first also to onMarkerClicked with tag 1.
			if (markers != null && markers.length > 0)
            {
                this.mIsPressOnMarker = true;
            
                // Send event to marker subject.
                this.onMarkerClicked(markers[0], 1);
                
                // Send event to marker subject.
                this.onMarkersClicked(markers);
            }

            // 如果没有点击Marker图标，进行地图上的poi查询
			MapPoiDetail poiDetail = null;
			// mIsPressOnMarker may already be true from an onMarkerSelected or onOverlaySelected
			// callback, in which case the POI test is skipped.
			if (!this.mIsPressOnMarker)
            {
				poiDetail = this.mLantaRio.hitTestPoi(worldPos);
                
                // 根据poi查询结果判断是否点在poi上
				if (poiDetail != null && poiDetail.poiLabelType != 0)
                {
					this.mIsPressOnPoi = true;
                }
                
				// mIsPressOnPoi may likewise have been set by an onPoiClicked callback before this
				// tap.
				if (this.mIsPressOnPoi)
                {
                    // Send event to poi subject.
					this.onPoiClicked(poiDetail);
                }
            }
            
            // Send event to overlay subject.
            if (!this.mIsPressOnMarker && !this.mIsPressOnPoi && poiDetail == null)
			{
				Overlay overlay = this.mLantaRio.hitTestOverlay(worldPos);
				if (overlay != null)
				{
				    this.onOverlayClicked(overlay);
				}
			}
            
            // Judge if it is empty space by singling out other types.
            boolean isEmptySpace = !this.mIsPressOnMarker &&
                                   !this.mIsPressOnPoi && 
                                   poiDetail == null && 
                                   !this.mIsPressOnTrafficEventIcon;
            
            // Send event to empty space subject.
            this.onSingleClick(this.mLantaRio.screen2World(screenPos), isEmptySpace);
            
            // Send event to empty space subject.
            this.onSingleClickNds(this.mLantaRio.screen2WorldNds(screenPos), isEmptySpace);           

            int index = this.mLantaRio.hitTestRouteExplorerLayer(screenPos);
            if ( index >= 0 )
            {
                this.onRouteExplorerLayerClicked(index);
            }
		}
            
        // Every tap ends by clearing these three flags, so a press recorded by a callback counts
        // for one tap at most.
        this.mIsPressOnMarker = false;
        this.mIsPressOnPoi = false;
        this.mIsPressOnTrafficEventIcon = false;
            
	}
	
	/**
     * Invoked immediately long press action occurs.
     * <p>
     * @param x screen pos x
     * @param y screen pos y
	 */

	private void onLongPress(float x, float y) 
	{
		// Sets mLongPress so the following ACTION_UP reports onLongPressUp; ACTION_DOWN clears it.
		this.mLongPress = true;
		if (this.mLantaRio != null) 
		{
		    Point down = this.mLantaRio.screen2World(new PointF(x, y));
		    // The one-argument hook fires only off markers; the two-argument hook fires for every
		    // long press and carries the marker flag.
		    if ( ! mIsPressOnMarker )
		    {
			    this.onLongPressDown(down);
		    }
			this.onLongPressDown(down, mIsPressOnMarker);
        }
	}
	
    /**
     * Invoked immediately double finger tap action occurs.
     * <p>
     */
    private void onDoubleFingerTap()
    {
        // Created on the first double-finger tap and bound to the main map at that moment.
        if (this.mMapZoomController == null) 
        {
        	// Created once and bound to the LantaRio that exists at the first double-finger tap.
        	this.mMapZoomController = new MapZoomController(this.mLantaRio);
        }

        // 双指点击缩小地图级别
        float doubleFingerScale = -0.2f;
        // The target is the level below, rounded down: 12.5 gives floor(12.3) = 12, and 12.1 gives
        // floor(11.9) = 11.
        double zoomLevel = this.mLantaRio.getZoomLevel() + doubleFingerScale;
        zoomLevel = Math.floor(zoomLevel);
        
        // 双指点击动画的持续时间
        final float times = 0.3f;
        // The animation starts from the current zoom with a duration of 0.3 in the controller's
        // own units.
        this.mMapZoomController.setAnimationDuration(times);
        this.mMapZoomController.setZoomLevel(this.mLantaRio.getZoomLevel());
        
        NdsPoint worldCenter = this.mLantaRio.getWorldCenterNds();
        PointF screenCenter = this.mLantaRio.world2screenNds(worldCenter);
        // The zoom is anchored at the map centre's screen position, rounded to the nearest pixel
        // by adding 0.5 before truncating, so 539.6 gives 540.
        this.mMapZoomController.zoomToTargetLevelAtPoint((float)zoomLevel, new Point((int)(screenCenter.x + 0.5f), (int)(screenCenter.y + 0.5f)));

        this.onDoubleFingerClicked();
    }
    
    public void onPause()
	{
	    Logger.d(TAG, "[onPause] before");
	    
	    // The GL view's pause follows the same native-loop deferral as the handler, while the maps
	    // go to the background and compact their caches right away either way.
	    if ( NativeEnv.isInTimerPump() || NativeEnv.isInRunMessageLoop() )
	    {
	        mHandler.sendEmptyMessage(PAUSE_GL_SURFACE_VIEW);
	    }
	    else if ( mGlSurfaceView != null )
	    {
	        mGlSurfaceView.onPause();
	    }
	    
	    if (mLantaRio != null)
        {
            mLantaRio.switchToBackground();
            mLantaRio.compactCache();
        }
	    
	    // The small map is paused only while visible; a hidden one was already sent to the
	    // background by setSmallViewVisible.
	    if ( mSmallLantaRio != null && this.mSmallLantaRioVisiable )
        {
	        mSmallLantaRio.switchToBackground();
	        mSmallLantaRio.compactCache();
        }
	    
	    // While this is set, onTouch returns false and tryScreenShot resumes the GL view for the
	    // capture and pauses it again.
	    mIsOnPause = true;
	    
	    Logger.d(TAG, "[onPause] after");
	}
	
    public void onResume() 
    {
        Logger.d(TAG, "[onResume] before");

        // The maps return to the foreground before the GL view resumes, the reverse of onPause.
        if (this.mSmallLantaRio != null && this.mSmallLantaRioVisiable)
        {
            this.mSmallLantaRio.switchToForeground();
        }
        
        if (this.mLantaRio != null)
        {
            this.mLantaRio.switchToForeground();
        }
        
        if (NativeEnv.isInTimerPump() || NativeEnv.isInRunMessageLoop()) 
        {
            mHandler.sendEmptyMessage(RESUME_GL_SURFACE_VIEW);
        } 
        else if (mGlSurfaceView != null) 
        {
            mGlSurfaceView.onResume();
        }

        mIsOnPause = false;

        Logger.d(TAG, "[onResume] after");
    }
    
    /**
     * Pauses or resumes only the GL view, leaving the maps' foreground state alone, with the same
     * native-loop deferral.
     */
    protected void pauseGLSurfaceView()
    {
        if ( NativeEnv.isInTimerPump() || NativeEnv.isInRunMessageLoop() )
        {
            mHandler.sendEmptyMessage(PAUSE_GL_SURFACE_VIEW);
        }
        else if ( mGlSurfaceView != null )
        {
            mGlSurfaceView.onPause();
        }
    }
    
    protected void resumeGLSurfaceView()
    {
        if ( NativeEnv.isInTimerPump() || NativeEnv.isInRunMessageLoop() )
        {
            mHandler.sendEmptyMessage(RESUME_GL_SURFACE_VIEW);
        }
        else if ( mGlSurfaceView != null )
        {
            mGlSurfaceView.onResume();
        }
    }
    
	public void onDestroy()
	{
		Logger.d(TAG, "[onDestroy] Begin cleanup native resource.");
		
		this.cleanup();
		
		Logger.d(TAG, "[onDestroy] End cleanup native resource.");
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// Each child is measured with the parent's own specs, so every child may take the full
		// size offered.
		final int N = getChildCount();
		// Measure all children
		for (int i=0; i<N; ++i)
		{
			View vChild = getChildAt(i);
			vChild.measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) 
	{
		// Convert the bounds from parent coordinates to local coordinates.
		r -= l;
		// With r and b turned into width and height and l, t set to 0, every child is first laid
		// out over the whole view before the built-in controls get their own positions.
		b -= t;
		l = 0;
		t = 0;
		final int N = getChildCount();
		// All children (optional) on the same top-left location 
		for (int i=0; i<N; ++i)
		{
			View vChild = getChildAt(i);
			vChild.layout(l, t, r, b);
		}
		
		// Screen density, used to scale the built-in controls.
		float logicDensity = this.getResources().getDisplayMetrics().densityDpi;
		// Control width in pixels scaled from 44 at 160 dpi; the cast applies to the density
		// before the multiplication, so 480 dpi gives 480 * 44 / 160 = 132 and 240 dpi gives 66.
		int zoomWidth = (int) logicDensity * 44 / 160;
		
		boolean isLandScape = (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);

		if (this.mGlSurfaceView != null)
		{
			// The GL view always covers the whole view in local coordinates.
			this.mGlSurfaceView.measure(0, 0);
			// The GL view is measured again and laid out over the full size, overriding the child
			// loop above.
			this.mGlSurfaceView.layout(0, 0, this.getWidth(), this.getHeight());
		}
		
		if ( this.zoomView != null && this.mUseBuiltInControl)
		{
			if ( isLandScape )
			{
				if (this.zoomView.getOrientation() == 1)
				{
					// Landscape with orientation 1: at 480 dpi, where zoomWidth is 132, the box
					// spans r - 314 to r - 182 across and b - 549 to b down.
					this.zoomView.layout(r - 2 * zoomWidth - 50,
							b - (int) (183.0f * logicDensity / 160.0f),
							r - zoomWidth - 50,
							b);
				}
				else
				{
					this.zoomView.layout(r - 2 * zoomWidth - 300,
							b - (int) (124.0f * logicDensity / 160.0f),
							r - zoomWidth - 50,
							b);
				}
			}
			else
			{
				// Portrait uses fixed pixel offsets of 300 and 40 from the right edge, with the
				// same density-scaled heights as landscape.
				if (this.zoomView.getOrientation() == 1)
				{
					this.zoomView.layout(this.getWidth() - 300,
							this.getHeight() - (int) (183.0f * logicDensity / 160.0f),
							this.getWidth() - 40,
							this.getHeight());
				}
				else
				{
					this.zoomView.layout(r - 300,
							b - (int) (124.0f * logicDensity / 160.0f),
							r - 40,
							b);
				}
			}
		}
		
		if ( this.compassView != null && this.mUseBuiltInControl)
		{
			final int cH = this.compassView.getMeasuredHeight();
			final int cW = this.compassView.getMeasuredWidth();
			// The compass sits at fixed pixel offsets 40 and 120 from the top-left, at its
			// measured size.
			this.compassView.layout(40, 120, 
					cW + 40, cH + 120);
		}
		
		if ( this.scaleView != null && this.mUseBuiltInControl)
		{
			if ( isLandScape )
			{
				// The scale bar's vertical band is density-scaled: at 480 dpi it spans b - 225 to
				// b - 144.
				this.scaleView.layout(r - 360,
						b - (int) (75.0f * logicDensity / 160.0f),
						r - zoomWidth - 50,
						b - (int) (logicDensity * 48.0f / 160.0f));
			}
			else
			{
				this.scaleView.layout(this.getWidth() - 360,
						this.getHeight() - (int) (75.0f * logicDensity / 160.0f),
						this.getWidth() - 40,
						this.getHeight() - (int) (logicDensity * 48.0f / 160.0f));
			}
		}
	}
	
	@Override  
	protected void finalize() throws Throwable  
	{  
		Logger.d(TAG, "[finalize]");
	    try  
	    {  
	    	// Finalization runs cleanup as well, which finds most fields already null if onDestroy
	    	// ran first.
	    	this.cleanup();
	    }  
	    finally  
	    {  
	        super.finalize();  
	    }  
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{  
		// Recorded once, on the first event of any kind, so later times given to the controllers
		// count from it.
		if ( this.mFirstTouchTime == -1 )
		{
			this.mFirstTouchTime = event.getEventTime();
		}
		
	    // With no map, or after cleanup, events are consumed and ignored; while paused they are
	    // declined instead, so the view's own onTouchEvent gets them.
	    if (this.mLantaRio == null || this.mNeedStop)
	    {
	        Logger.e(TAG, "[onTouch] -> LantaRio is null!");
            return true;
	    }
	    else if ( this.mIsOnPause )
	    {
	    	return false;
	    }
	    // To Interpreter Geuture Event
		this.mGestureDetector.onTouchEvent(event);
		
		// The gesture detector has already seen the event here. The drag listener is fetched once
		// per event and may be null, in which case drags still move the marker but report nothing.
		LantaRio.OnMarkerDragListener onMarkerDraglistener = mLantaRio.getOnMarkerDragListener();

		final int pointerCount = event.getPointerCount();
		
		// Two-pointer events are declined when double operations are off, after they have already
		// reached the gesture detector.
		if ( ! this.mIsDoubleOperationEnabled && pointerCount == 2 )
		{
			return false;
		}
		
		final int action = event.getAction();
	
		// Masking drops the pointer index bits, so secondary pointers arrive as
		// ACTION_POINTER_DOWN and ACTION_POINTER_UP.
		switch ( action & MotionEvent.ACTION_MASK ) 
		{
    		case MotionEvent.ACTION_DOWN: 
    		{
    			this.mLongPress = false;
    			
    			Logger.d(TAG, "ACTION_DOWN");
                
                mTouchIds[0] = event.getPointerId(0);
                mTouchXs[0] = (int)(event.getX(0)+0.5f);
                mTouchYs[0] = (int)(event.getY(0)+0.5f);
                
                // A marker under the first finger becomes the drag candidate even if it is not
                // draggable; ACTION_MOVE checks isDraggable.
                Marker[] markers = mLantaRio.hitTestMarkers(new Point(mTouchXs[0], mTouchYs[0]));
                if (markers != null && markers.length > 0) {
                    dragMarker = markers[0];
                    if (onMarkerDraglistener != null) {
                        onMarkerDraglistener.onMarkerDragStart(dragMarker);
                    }
                }
                
    			// Routing rule repeated in every case: the small map gets the event only if it
    			// exists, is visible, accepts events and contains the first pointer's rounded
    			// position.
    			if ( this.mSmallLantaRio != null && 
					 this.mSmallLantaRioVisiable &&
					 this.mSmallLantaRioEnableRespondEvent &&
					 this.mSmallViewport.contains(this.mTouchXs[0], this.mTouchYs[0]) )
    			{
			        this.mSmallMapMapGestureController.onTouchDown(this.mTouchIds[0], event.getX(0), event.getY(0), event.getEventTime() - mFirstTouchTime);
    			}
    			else if ( this.mMapGestureController != null )
    			{
			        this.mMapGestureController.onTouchDown(this.mTouchIds[0], event.getX(0), event.getY(0), event.getEventTime() - mFirstTouchTime);
    			}
                break;
    		}
			
    		case MotionEvent.ACTION_UP: 
    	    {
    		    Logger.d(TAG, "ACTION_UP");

    		    // A long press reported by the gesture controller ends here, sending the up hooks
    		    // with the world position of the lifting finger.
    		    if (mLongPress) {
    		        Point down = this.mLantaRio.screen2World(new PointF(event.getX(0), event.getY(0)));
                    if ( ! mIsPressOnMarker )
                    {
                        this.onLongPressUp(down);
                    }
                    this.onLongPressUp(down, mIsPressOnMarker);
    		    }
			
    		    this.mTouchIds[0] = event.getPointerId(0);
                this.mTouchXs[0] = (int)(event.getX(0)+0.5f);
                this.mTouchYs[0] = (int)(event.getY(0)+0.5f);
			
                // The drag ends on ACTION_UP whatever the marker's draggability, and the candidate
                // is released.
                if (dragMarker != null) {
                    if (onMarkerDraglistener != null) {
                        onMarkerDraglistener.onMarkerDragEnd(dragMarker);
                    }
                    dragMarker = null;
                }
                
                if ( this.mSmallLantaRio != null && 
					 this.mSmallLantaRioVisiable &&
    				 this.mSmallLantaRioEnableRespondEvent &&
					 this.mSmallViewport.contains(this.mTouchXs[0], this.mTouchYs[0]) )
    			{
			        this.mSmallMapMapGestureController.onTouchUp(this.mTouchIds[0], event.getX(0), event.getY(0), event.getEventTime() - mFirstTouchTime);
    			}
    			else
    			{
    				if ( this.mMapGestureController != null )
    				{
	                    this.mMapGestureController.onTouchUp(this.mTouchIds[0], event.getX(0), event.getY(0), event.getEventTime() - mFirstTouchTime);
    				}
    				
                    // Outside the small map, a drag that is not carried on by a fling ends here
                    // with onScrollFinished(true); if a fling is running, onGestureAnimationEvent
                    // reports the end later.
                    if (!this.mIsInFling && this.mIsGestureMove)
					{
						this.onScrollFinished(true);
						this.mIsGestureMove = false;
					}
    			}
    			
    			// Lets the next touch sequence trigger onScrollStarted again.
    			this.mIsFirstScroll = true;
    			
    			break;
    		}
    		case MotionEvent.ACTION_CANCEL: 
    		{
    			Logger.d(TAG, "ACTION_CANCEL");
    			
    			for (int i = 0; i < pointerCount; ++i) 
				{
				    this.mTouchIds[i] = event.getPointerId(i);
				    this.mTouchXs[i] = (int)(event.getX(i)+0.5f);
				    this.mTouchYs[i] = (int)(event.getY(i)+0.5f);
				}
				
				if ( this.mSmallLantaRio != null && 
					 this.mSmallLantaRioVisiable &&
					 this.mSmallLantaRioEnableRespondEvent && 
					 this.mSmallViewport.contains(this.mTouchXs[0], this.mTouchYs[0]) )
				{
					for (int i = 0; i < pointerCount; ++i) 
					{
					    this.mSmallMapMapGestureController.onTouchUp(this.mTouchIds[i], event.getX(i), event.getY(i), event.getEventTime() - mFirstTouchTime);
					}
				}
				else if ( this.mMapGestureController != null )
				{
					// The main controller gets onTouchCancelled once for each pointer, whereas the
					// small map above gets an onTouchUp per pointer.
					for (int i = 0; i < pointerCount; ++i) 
					{
                        this.mMapGestureController.onTouchCancelled();
					}
				}
    			
				this.mIsPressOnMarker = false;
				
    			break;
    		}
    		case MotionEvent.ACTION_MOVE: 
    		{
				Logger.d(TAG, "ACTION_MOVE");
    			
                // Moves are dropped entirely, marker drags included, while UiSettings is null or
                // reports gestures disabled.
                if (mUiSettings != null && mUiSettings.isAllGesturesEnabled())
                {
        			for (int i = 0; i < pointerCount; ++i) 
        			{
        			    this.mTouchIds[i] = event.getPointerId(i);
        			    this.mTouchXs[i] = (int)(event.getX(i)+0.5f);
        			    this.mTouchYs[i] = (int)(event.getY(i)+0.5f);
        			}
    			
        			boolean doMarkerDrag = false;
                    int x = (int)(event.getX(0)+0.5f);
                    int y = (int)(event.getY(0)+0.5f);

        			// A draggable candidate follows the first pointer: its world position is set,
        			// the options' LatLng is rebuilt from that point through
        			// Tools.pointToLatLonPoint, and the drag listener is told.
        			if (dragMarker != null && dragMarker.isDraggable()) {
                        doMarkerDrag = true;
                        Point center = mLantaRio.screen2World(new PointF(x, y));
                        dragMarker.setPosition(center);
                        MarkerOptions markerOp = dragMarker.options;
                        LatLonPoint latlon = Tools.pointToLatLonPoint(center);
                        markerOp.position = new LatLng(latlon.getLatitude(),latlon.getLongitude());
                        dragMarker.setMarkerOptions(markerOp);
                        
                        if (onMarkerDraglistener != null) {
                            onMarkerDraglistener.onMarkerDragDrag(dragMarker);
                        }
        			}
        			
        			if ( this.mSmallLantaRio != null && 
           				 this.mSmallLantaRioVisiable &&
        				 this.mSmallLantaRioEnableRespondEvent && 
        				 this.mSmallViewport.contains(this.mTouchXs[0], this.mTouchYs[0]) )
        			{
        			    for (int i = 0; i < pointerCount; ++i) {
    			            this.mSmallMapMapGestureController.onTouchMove(this.mTouchIds[i], event.getX(i), event.getY(i), event.getEventTime() - mFirstTouchTime);
        			    }
        			}
        			else if ( this.mMapGestureController != null )
        			{
    			    	for (int i = 0; i < pointerCount; ++i) 
    			    	{
    			    	    // While a marker is dragged the main controller receives no moves, so
    			    	    // the map does not pan under it.
    			    	    if ( ! doMarkerDrag )
    			    	    {
                                this.mMapGestureController.onTouchMove(this.mTouchIds[i], event.getX(i), event.getY(i), event.getEventTime() - mFirstTouchTime);
    			    	    }
    			    	    
    			    	}
        			}
                }
                
    			break;
    		}

            case MotionEvent.ACTION_POINTER_DOWN: 
            {
            	// Index of the pointer that changed, taken from the action bits: an action of
            	// 0x0105 gives (0x0105 & 0xff00) >>> 8 = 1.
            	final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            	
            	Logger.d(TAG, "ACTION_POINTER_DOWN");
            	
            	// To avoid exception
            	if (pointerIndex <= 1)
            	{
	            	// Only indices 0 and 1 are handled, and either is stored in slot 0 so the
	            	// routing test uses that pointer; a third or later pointer makes onTouch
	            	// return false.
	            	this.mTouchIds[0] = event.getPointerId(pointerIndex);
	                this.mTouchXs[0] = (int)(event.getX(pointerIndex)+0.5f);
	                this.mTouchYs[0] = (int)(event.getY(pointerIndex)+0.5f);
	                
	                if ( this.mSmallLantaRio != null && 
					     this.mSmallLantaRioVisiable &&
	                     this.mSmallLantaRioEnableRespondEvent && 
						 this.mSmallViewport.contains(this.mTouchXs[0], this.mTouchYs[0]) )
	                {
				        this.mSmallMapMapGestureController.onTouchDown(this.mTouchIds[0], event.getX(pointerIndex), event.getY(pointerIndex), event.getEventTime() - mFirstTouchTime);
	                }
	                else if ( this.mMapGestureController != null )
	                {
				        this.mMapGestureController.onTouchDown(this.mTouchIds[0], event.getX(pointerIndex), event.getY(pointerIndex), event.getEventTime() - mFirstTouchTime);
	                }
            	}
            	else
            	{
            		return false;
            	}
            	
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: 
            {
            	final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            	
            	Logger.d(TAG, "ACTION_POINTER_UP");
            	
            	// To avoid exception
            	if (pointerIndex <= 1)
            	{
	            	// Same rule as pointer down: the lifted pointer, if index 0 or 1, is written
	            	// to slot 0 and sent as a touch-up.
	            	this.mTouchIds[0] = event.getPointerId(pointerIndex);
	                this.mTouchXs[0] = (int)(event.getX(pointerIndex)+0.5f);
	                this.mTouchYs[0] = (int)(event.getY(pointerIndex)+0.5f);
	                
	                if ( this.mSmallLantaRio != null && 
					     this.mSmallLantaRioVisiable &&
	                     this.mSmallLantaRioEnableRespondEvent && 
						 this.mSmallViewport.contains(this.mTouchXs[0], this.mTouchYs[0]) )
	                {
				        this.mSmallMapMapGestureController.onTouchUp(this.mTouchIds[0], event.getX(pointerIndex), event.getY(pointerIndex), event.getEventTime() - mFirstTouchTime);
	                }
	                else if ( this.mMapGestureController != null )
	                {
				        this.mMapGestureController.onTouchUp(this.mTouchIds[0], event.getX(pointerIndex), event.getY(pointerIndex), event.getEventTime() - mFirstTouchTime);
	                }
            	}
            	else
            	{
            		return false;
            	}
            	
                break;
            }
            default:
            {
            	// Any other action is declined.
            	return false;
            }
		}

	    // Handled events are consumed.
	    return true;
	}

    /**
     * These long-press, double-click and single-click hooks only log; subclasses can override
     * them.
     */
    public void onLongPressUp(Point worldPt)
    {
        Logger.i(2, TAG, "Long Press Up: " + worldPt.toString());
    }

    public void onLongPressUp(Point worldPt, boolean isPressOnMarker)
    {
        Logger.i(2, TAG, "Long Press Up: " + worldPt.toString()
                + ", pressOnMarker ");
    }

    public void onLongPressDown(Point worldPt)
    {
        Logger.i(2, TAG, "Long Press Down: " + worldPt.toString());
    }

    public void onLongPressDown(Point worldPt, boolean isPressOnMarker)
    {
        Logger.i(2, TAG, "Long Press Down: "
                + worldPt.toString() + ", pressOnMarker "
                + isPressOnMarker);
    }

    public void onDoubleClick(Point worldPt)
    {
        Logger.i(2, TAG, "Double Click: " + worldPt.toString());
    }
    
    public void onSingleClick(Point worldPt, boolean isEmptySpace)
    {
        Logger.d(2, TAG, "Single Click: " + worldPt.toString() + "; Space: " + isEmptySpace);
    }
    
    /**
     * Called from the main controller's listener when it asks for outside animations to stop and
     * gestures are enabled; empty here.
     */
    protected void onMapGestureControllerRequestStoppingExternalAnimations()
    {
    }
	
	/**
	 * Override point for a custom map. Returning null makes onSurfaceCreated fall back to a plain
	 * LantaRio.
	 */
	protected LantaRio createLantaRio(Rect viewport, LantaRio.Listener listener) 
	{
		try 
		{
		    // mGlobeMap is read here, so its value at the first surface creation decides the globe
		    // setting.
		    return new LantaRio(this.mContext,listener,this.mGlobeMap);
		}
		catch (InitializationException e) 
		{
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * @hide
	 */
	public void enableRefresh(boolean enableRefresh) 
	{
		// Takes effect at the next main-map onNeedsDisplay, which then also clears any pending
		// request.
		this.mEnableRefresh = enableRefresh;
	}
	
	/**
	 * @hide
	 */
	public void enableShowBuiltInControl(boolean enableShowBuiltInControl)
	{
		// Has an effect only when built-in controls were created and the value changes; hidden
		// controls are INVISIBLE, so they keep their layout space.
		if ( this.mUseBuiltInControl && 
			 this.mEnableShowBuiltInControl != enableShowBuiltInControl )
		{
			this.mEnableShowBuiltInControl = enableShowBuiltInControl;
			
			if ( ! this.mEnableShowBuiltInControl )
			{
				if ( this.zoomView != null )
				{
					this.zoomView.setVisibility(View.INVISIBLE);
				}
				if ( this.compassView != null )
				{
					this.compassView.setVisibility(View.INVISIBLE);
				}
				if ( this.scaleView != null )
				{
					this.scaleView.setVisibility(View.INVISIBLE);
				}
			}
			else
			{
				if ( this.zoomView != null )
				{
					this.zoomView.setVisibility(View.VISIBLE);
				}
				if ( this.compassView != null )
				{
					this.compassView.setVisibility(View.VISIBLE);
				}
				if ( this.scaleView != null )
				{
					this.scaleView.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	/**
	 * @hide
	 */
	public ZoomView getZoomView() 
	{
		return zoomView;
	}
	
	/**
	 * @hide
	 */
	public void setZoomView(ZoomView zoomView) 
	{
		// Setters only replace the reference; the originally added control stays in the view tree.
		this.zoomView = zoomView;
	}
	
	/**
	 * @hide
	 */
	public CompassView getCompassView() 
	{
		return compassView;
	}
	
	/**
	 * @hide
	 */
	public void setCompassView(CompassView compassView) 
	{
		this.compassView = compassView;
	}
	
	/**
	 * @hide
	 */
	public ScaleView getScaleView() 
	{
		return scaleView;
	}
	
	/**
	 * @hide
	 */
	public void setScaleView(ScaleView scaleView) 
	{
		this.scaleView = scaleView;
	}
	
    protected void snapshotOnDrawFrame(GL10 gl)
    {
        // Runs on the GL thread after each frame and acts only when a caller has posted a request
        // with a target bitmap.
        if ( this.mNeedSnapShot && this.mSnapShot != null )
        {
            try
            {
                this.mSnapShotSucc = snapshot(gl, this.mSnapViewRect, this.mSnapShot, this.mPixelsBuffer);
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
            finally
            {
                // The flag is cleared and the waiter notified in finally, so a failed capture
                // still wakes tryScreenShot, which then returns the false it set in mSnapShotSucc.
                synchronized (this.mSnapShot)
                {
                    this.mNeedSnapShot = false;
                    this.mSnapShot.notify();
                }
            }
        }
    }
    
    private boolean snapshot(GL10 gl, Rect viewRect, 
                             Bitmap snapShot, 
                             IntBuffer pixelsBuffer)
    {
        boolean bRet = false;
        
        try 
        {
            // instanceof is false only for null here, so a missing GL object makes the capture
            // return false without throwing.
            if ( gl instanceof GL10 ) 
            {
                final int width = snapShot.getWidth();
                // The read size comes from the bitmap, which screenShot made the same size as the
                // rect.
                final int height = snapShot.getHeight();
                ((Buffer) pixelsBuffer).position(0);

                long start = System.currentTimeMillis();
                // Reads from the rect's left and top, where screenShot has already mirrored the
                // top into GL's bottom-up rows.
                gl.glReadPixels(viewRect.left,
                                viewRect.top, 
                                width,
                                height, 
                                GL10.GL_RGBA, 
                                GL10.GL_UNSIGNED_BYTE,
                                pixelsBuffer);
                
                Logger.d(TAG, "glReadPixels: " + (System.currentTimeMillis() - start) + "(ms)");
                
                //
                // Fast but dirty color convert.
                //
                convertPixelToBitmap(pixelsBuffer, snapShot);

                bRet = true;
            }
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
        
        return bRet;
    }
    
    /**
     * Reorders the bytes of each int in place, then writes the array into the bitmap upside down,
     * so GL's bottom-up rows become top-down bitmap rows.
     */
    protected static void convertPixelToBitmap(IntBuffer pixelsBuffer, Bitmap snapShot)
    {
        //
        // Fast but dirty color convert.
        //
        final int width = snapShot.getWidth();
        final int height = snapShot.getHeight();
        final int pixelsNum = width * height;
       
        // The main loop is unrolled by four and the remainder handled from the end: for 10 pixels,
        // alignLength 8 covers indices 0 to 7 and remainLength 2 converts 9 and 8.
        final int remainLength = pixelsNum % 4;
        final int alignLength = pixelsNum / 4 * 4;
        
        int i = 0;
        int loopTimes = 0;
        final int pixelsBufferArray[] = pixelsBuffer.array();
        
        long start = System.currentTimeMillis();
        
        for ( i = 0; i < alignLength; i += 4 )
        {
            ++loopTimes;
            
            int value = pixelsBufferArray[i];
            // Swaps bytes 0 and 2 and keeps bytes 1 and 3, so 0x11223344 becomes 0x11443322. On a
            // little-endian device each int read as RGBA bytes holds A, B, G, R from high to low
            // byte, and the swap gives the A, R, G, B order setPixels takes.
            pixelsBufferArray[i] = (value & 0xff00ff00) | ((value >> 16) & 0x000000ff) | ((value << 16) & 0x00ff0000);
            
            value = pixelsBufferArray[i+1];
            pixelsBufferArray[i+1] = (value & 0xff00ff00) | ((value >> 16) & 0x000000ff) | ((value << 16) & 0x00ff0000);
            
            value = pixelsBufferArray[i+2];
            pixelsBufferArray[i+2] = (value & 0xff00ff00) | ((value >> 16) & 0x000000ff) | ((value << 16) & 0x00ff0000);
            
            value = pixelsBufferArray[i+3];
            pixelsBufferArray[i+3] = (value & 0xff00ff00) | ((value >> 16) & 0x000000ff) | ((value << 16) & 0x00ff0000);
        }
        
        // Starts at the last pixel and walks back over the remainLength entries the unrolled loop
        // did not reach.
        i = pixelsNum - 1;
        switch ( remainLength )
        {
            case 3:
            {
                int color = pixelsBufferArray[i];
                pixelsBufferArray[i] = (color & 0xff00ff00) | ((color >> 16) & 0x000000ff) | ((color << 16) & 0x00ff0000);
                --i;
                color = pixelsBufferArray[i];
                pixelsBufferArray[i] = (color & 0xff00ff00) | ((color >> 16) & 0x000000ff) | ((color << 16) & 0x00ff0000);
                --i;
                color = pixelsBufferArray[i];
                pixelsBufferArray[i] = (color & 0xff00ff00) | ((color >> 16) & 0x000000ff) | ((color << 16) & 0x00ff0000);
                break;
            }
            
            case 2:
            {
                int color = pixelsBufferArray[i];
                pixelsBufferArray[i] = (color & 0xff00ff00) | ((color >> 16) & 0x000000ff) | ((color << 16) & 0x00ff0000);
                --i;
                color = pixelsBufferArray[i];
                pixelsBufferArray[i] = (color & 0xff00ff00) | ((color >> 16) & 0x000000ff) | ((color << 16) & 0x00ff0000);
                break;
            }
            
            case 1:
            {
                int color = pixelsBufferArray[i];
                pixelsBufferArray[i] = (color & 0xff00ff00) | ((color >> 16) & 0x000000ff) | ((color << 16) & 0x00ff0000);
                break;
            }
        }
        
        Logger.d(TAG, "Color convert: " + (System.currentTimeMillis() - start) + "(ms)"
                + ", loop times: " + loopTimes);
        
        start = System.currentTimeMillis();    
        // Offset pixelsNum - width with stride -width starts at the last GL row and walks upward:
        // for width 3 and height 2, bitmap row 0 comes from indices 3 to 5 and row 1 from 0 to 2.
        snapShot.setPixels(pixelsBuffer.array(), pixelsNum - width, -width, 0, 0, width, height);
        Logger.d(TAG, "setPixels: " + (System.currentTimeMillis() - start) + "(ms)");
    }
    
	/**
	 * Blocking capture for threads other than the GL thread: posts the request, forces a frame and
	 * waits on the bitmap until snapshotOnDrawFrame clears mNeedSnapShot. Called on the GL thread
	 * it would wait for a frame that thread cannot draw.
	 */
	private boolean tryScreenShot(Rect viewRect, Bitmap snapShot)
    {
        //
        // Because the glReadPixels() can only work in the openglThread.
        //
        try
        {
            this.mSnapShot = snapShot;
            this.mSnapViewRect = viewRect;
            this.mSnapShotSucc = false;
            this.mNeedSnapShot = true;
            
            if ( this.mIsOnPause )
            {
                // A paused GL view draws no frames, so it is resumed for the capture and paused
                // again afterwards.
                this.mGlSurfaceView.onResume();
            }
            
            // Make sure to enter the rendering loop.
            this.mGlSurfaceView.requestRender();
            
            
            // Wait until get the result.
            synchronized (this.mSnapShot)
            {
                // Looping on the flag covers wake-ups that come before the GL thread has finished.
                while ( this.mNeedSnapShot )
                {
                    this.mSnapShot.wait();
                }
            }
            
            if ( this.mIsOnPause )
            {
                this.mGlSurfaceView.onPause();
            }
            
            this.mNeedSnapShot = false;
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        
        return this.mSnapShotSucc;
    }
	
	/**
	 * Capture for code already on the GL thread, such as an OnDrawListener, using the GL10 from
	 * the last frame with no waiting and no extra frame.
	 */
	private boolean tryScreenShotInRenderThread(Rect viewRect, Bitmap snapShot)
	{
        try
        {
            this.mSnapShotSucc = snapshot(this.mGl10, 
                                          viewRect,
                                          snapShot,
                                          this.mPixelsBuffer);
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        
        return this.mSnapShotSucc;
	}
    
    private Bitmap screenShot(Rect viewRect, 
                              boolean inRenderThread)
    {
        Bitmap snapBitmap = null;
        
        // Returns null before a map exists, after cleanup, or for a null rect.
        if ( this.mGlSurfaceView == null || 
             this.mLantaRio == null ||
             viewRect == null )
        {
            Logger.d(2, TAG, "[screenShot] -> GLSurfaceVIew , LantaRio, or viewRect is null");
            return null;
        }
        
        long start = System.currentTimeMillis();
        
        try
        {
            //
            // 传入的viewport原点在左下角，需要转化到GLSurfaceView上
            //
            int viewRectWidth = viewRect.width();
            // The rect is mirrored against the map viewport's height: with height 1000, top 100
            // and bottom 400 become top 600 and bottom 900, while left and right stay.
            int viewRectHeight = viewRect.height();
            
            Rect mapViewport = this.mLantaRio.getViewport();
            int viewportHeight = mapViewport.height();
            
            Rect fixedViewport = new Rect(viewRect.left,
                                          viewportHeight - viewRect.bottom,
                                          viewRect.right,
                                          viewportHeight - viewRect.top);
            
            // The cached bitmap is built when there is none or the soft reference was cleared, and
            // replaced below when its size differs, so repeated captures of one size reuse and
            // overwrite a single bitmap.
            if ( this.mSnapBitmapReference == null ||
                 this.mSnapBitmapReference.get() == null )
            {
                start = System.currentTimeMillis();
                this.mSnapBitmapReference = new SoftReference<Bitmap>(Bitmap.createBitmap(viewRectWidth, viewRectHeight, Bitmap.Config.ARGB_8888));
                Logger.d(TAG, "Create Bitmap: " + (System.currentTimeMillis() - start) + "(ms)");
            }
            
            snapBitmap = this.mSnapBitmapReference.get();
            
            if ( snapBitmap.getWidth() != viewRectWidth ||
                 snapBitmap.getHeight() != viewRectHeight )
            {
                snapBitmap = Bitmap.createBitmap(viewRectWidth, viewRectHeight, Bitmap.Config.ARGB_8888);
                this.mSnapBitmapReference = new SoftReference<Bitmap>(snapBitmap);
            }
            
            // The pixel buffer only grows; before each capture its position is reset and its limit
            // set to width times height.
            if ( this.mPixelsBuffer == null || 
                 this.mPixelsBuffer.capacity() < viewRectWidth * viewRectHeight )
            {
                start = System.currentTimeMillis();
                this.mPixelsBuffer = IntBuffer.wrap(new int[viewRectWidth * viewRectHeight]);
                Logger.d(TAG, "Allocate Buffer: " + (System.currentTimeMillis() - start) + "(ms)");
            }
            
            ((Buffer) this.mPixelsBuffer).clear();
            ((Buffer) this.mPixelsBuffer).limit(viewRectWidth * viewRectHeight);
            
            boolean bRet = false;
            // The caller picks the path: false blocks until the GL thread draws the next frame,
            // true reads at once and has to run on the GL thread.
            if ( ! inRenderThread )
            {
                bRet = this.tryScreenShot(fixedViewport, snapBitmap);
            }
            else
            {
                bRet = this.tryScreenShotInRenderThread(fixedViewport, snapBitmap);
            }
            
            if ( ! bRet )
            {
                Logger.w(TAG, "[screenShot] -> Error on shotting the screen!");
                return null;
            }
            
            return snapBitmap;
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            Logger.d(TAG, "[screenShot] " + (System.currentTimeMillis() - start) + "(ms)");
            return null;
        }
    }
    
    /**
     * Captures the whole main-map viewport from a thread other than the GL thread, blocking until
     * the next frame is drawn.
     */
    public Bitmap screenShot()
    {
        if (mLantaRio == null)
        {
            Logger.d(2, TAG, "[screenShot] -> LantaRio is null");
            return null;
        }
        
        return screenShot(this.mLantaRio.getViewport(), false);
    }
    
    /**
     * Same capture for callers on the GL thread; it yields null until a frame has stored the GL
     * object.
     */
    public Bitmap screenShotInRenderThread()
    {
        if (mLantaRio == null)
        {
            return null;
        }
        
        return screenShot(this.mLantaRio.getViewport(), true);
    }
    
	@Override
	public void setVisibility(int visibility)
	{
	    // The GL child gets the visibility first so its surface follows the container.
	    if ( this.mGlSurfaceView != null )
	    {
    	    // Synchronize the subviews' visibility.
    		this.mGlSurfaceView.setVisibility(visibility);
	    }
		
		super.setVisibility(visibility);
	}
	
	/**
	 * @hide
	 */
	public void enableDoubleOperation(boolean enable)
	{
		this.mIsDoubleOperationEnabled = enable;
	}
	
	/**
	 * @hide
	 */
	public boolean isDoubleOperationEnable()
	{
		return this.mIsDoubleOperationEnabled;
	}
	
	/**
	 * @hide
	 */
    public void addOnDrawListener(OnDrawListener listener)
    {
        // Locks the same list that drawBegin and drawEnd iterate on the GL thread; a listener
        // added twice is called twice per frame, and remove drops one entry at a time.
        synchronized (mDrawListeners)
        {
            mDrawListeners.add(listener);
        }
    }
    
	/**
	 * @hide
	 */
    public void removeOnDrawListener(OnDrawListener listener)
    {
        synchronized (mDrawListeners)
        {
            mDrawListeners.remove(listener);
        }
    }
    
	/**
	 * @hide
	 */
	public void enableZOrderOnTop()
	{
		// init calls this when enableZOrderOnTop comes from the attributes; called later it
		// reaches the GL view directly.
		this.mGlSurfaceView.setZOrderOnTop(true);
	}
	
	/**
	 * @hide
	 */
	private void enableBackgroundTransparent()
	{
		// Asks for 8 bits per colour channel and alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer with the surface on top; init calls it before setRenderer, as the config chooser
		// requires.
		this.mGlSurfaceView.setZOrderOnTop(true);
		this.mGlSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
		this.mGlSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 8);
	}
	
	/**
	 * Sets the frame rate limit of this MapView.
     * @param rate The frame rate limit
	 */
	public void setFrameRateLimit(int rate) 
	{
		// Sleep interval from a rate: 30 gives 33 ms and 60 gives 16 ms. The rate has to be
		// positive, since 0 throws ArithmeticException.
		mMapViewRefreshInterval = 1000 / rate;
	}
	
	/**
	 * Returns the frame rate limit of this MapView.
     * <p>
     * The frame rate limit
	 */
	public int getFrameRateLimit()
	{
		// Derived back from the interval, so it rounds: a limit set to 60 reads back as 1000 / 16
		// = 62.
		return 1000 / mMapViewRefreshInterval;
	}
	
	/**
	 * Enables the MapView continuously refresh feature.
	 * <p>When the feature is enabled, the MapView itself will call {@link #onDrawFrame(GL10)}
	 * continuously.</p>
     * @param enable <code>true</code> for enable or <code>false</code> for disable.
     * @param rate The frame rate limit, takes effect only the feature is enabled by 
     *             <code>enable</code> parameter.
     * <p>
	 */
	public void enableContinuouslyRefresh(boolean enable, int rate)
	{
	    // The flag is always updated but the interval only for a positive rate, so enabling with
	    // rate 0 keeps the previous interval, 16 ms by default.
	    mIsContinueRefreshMapView = enable;
	    
	    if ( mIsContinueRefreshMapView && rate > 0 )
	    {
	        mContinueRefreshInterval = 1000 / rate;
	    }
	}
	
	/**
     * Returns the MapGestureController of this MapView.
     * <p>
     * The MapGestureController
     */
	public MapGestureController getMapGestureController() 
	{
		// Null until the first surface creation builds it.
		return mMapGestureController;
	}
	
    /**
     * @hide
     */
    public static void enableRecreateGLContext(boolean enable)
    {
        // Takes effect at the next onSurfaceCreated of any MapView.
        mEnableRecreateGLContext = enable;
    }
    
    class MyConfigChooser implements GLSurfaceView.EGLConfigChooser
	{
		@Override
		public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) 
		{
			// EGL attribute/value pairs, terminated by EGL_NONE.
			int[] attribs = new int[] {
					EGL10.EGL_LEVEL, 0,
					EGL10.EGL_RENDERABLE_TYPE, 4,
					EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
					EGL10.EGL_RED_SIZE, 8,
					EGL10.EGL_GREEN_SIZE, 8,
					EGL10.EGL_BLUE_SIZE, 8,
					EGL10.EGL_DEPTH_SIZE, 16,
					EGL10.EGL_ALPHA_SIZE, 8,
					EGL10.EGL_DEPTH_SIZE, 16,
					EGL10.EGL_STENCIL_SIZE, 0,
					EGL10.EGL_SAMPLE_BUFFERS, 1,
					EGL10.EGL_SAMPLES, 4,
					EGL10.EGL_NONE };

	        EGLConfig[] c = new EGLConfig[1];
	        int[] num_config = new int[1];
	        egl.eglChooseConfig(display, attribs, c, 1, num_config);
	        if (num_config[0] == 0)
	        {
	            return null;
	        }
	        return c[0];
		}
	}
}
