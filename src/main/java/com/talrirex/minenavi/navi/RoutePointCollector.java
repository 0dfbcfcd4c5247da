/*
 * Wraps one native route point collector, whose handle is kept in mRoutePointCollector, and turns
 * its data updates into Java callbacks. The constructor allocates the native object and hands it
 * mInnerEventHandler as its only listener. That listener passes each update on to the handlers
 * registered with addEventHandler. Each configuration setter logs its value and forwards it to
 * native code only while the handle is nonzero; otherwise it just logs a warning. The handle is
 * freed when the object is finalized.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;

import java.util.ArrayList;

public class RoutePointCollector {

	/**
	 * Receives each RoutePointCollectorInfo the native collector reports, by way of
	 * mInnerEventHandler.
	 */
	public interface EventHandler {
		void onDataUpdated(RoutePointCollectorInfo info);
	}
	
	/**
	 * Native object handle. A value of 0 means there is no native object, so every setter and
	 * cleanup checks it before making a native call.
	 */
	private long mRoutePointCollector = 0;
	
	private static final String TAG = "[RoutePointCollector]";
	
	/**
	 * The handler passed to native code at allocation. Field initializers run before the
	 * constructor body, so it already exists when init() uses it. It reads mEventHandlers only
	 * when a callback happens, so declaring that list later is fine.
	 */
	private EventHandler mInnerEventHandler = new EventHandler() {
		
		@Override
		public void onDataUpdated(RoutePointCollectorInfo info) {
			// Walks a copy, so a handler may be added or removed from inside a callback.
			for(EventHandler handler : new ArrayList<EventHandler>(mEventHandlers))
				handler.onDataUpdated(info);
		}
	};
	
	/**
	 * Handlers are called in the order they were added. A handler added twice is called twice.
	 * removeEventHandler drops only the first matching entry, as ArrayList.remove(Object) does.
	 */
	private ArrayList<EventHandler> mEventHandlers = new ArrayList<EventHandler>();
	
	public RoutePointCollector() {
		init();
	}
	
	private void init() {
		// If native allocation returns 0, every later setter and cleanup only logs a warning.
		mRoutePointCollector = nativeAlloc(mInnerEventHandler);
	}
	
	/**
	 * Frees the native collector, and with it the inner handler it holds, when the collector is
	 * collected.
	 */
	@Override
	protected void finalize() throws Throwable {
		try {
			cleanup();
		} finally {
			super.finalize();
		}
	}

	/**
	 * Called only from finalize(). It frees the native object when the handle is nonzero and logs
	 * a warning otherwise.
	 */
	private void cleanup() {
		if(mRoutePointCollector != 0)
			nativeFree(mRoutePointCollector);
		else 
			Logger.w(TAG, "[cleanup] -> RoutePointCollector Native Object is NULL!");
	}
	
	public void setFetchDistanceForward(float fetchDistanceForward) {
		if (mRoutePointCollector != 0) {
			Logger.i(TAG, "[setFetchDistanceForward] fetchDistanceForward = " + fetchDistanceForward);
			nativeSetFetchDistanceForward(mRoutePointCollector, fetchDistanceForward);
		} else {
			Logger.w(TAG, "[setFetchDistanceForward] -> RoutePointCollector Native Object is NULL!");
		}
	}

	public void setFetchDistanceBackward(float fetchDistanceBackward) {
		if (mRoutePointCollector != 0) {
			Logger.i(TAG, "[setFetchDistanceBackward] fetchDistanceBackward = " + fetchDistanceBackward);
			nativeSetFetchDistanceBackward(mRoutePointCollector, fetchDistanceBackward);
		} else {
			Logger.w(TAG, "[setFetchDistanceBackward] -> RoutePointCollector Native Object is NULL!");
		}	
	}

	public void enableSmoothing(boolean enable) {
		if (mRoutePointCollector != 0) {
			Logger.i(TAG, "[enableSmoothing] enable = " + enable);
			nativeEnableSmoothing(mRoutePointCollector, enable);
		} else {
			Logger.w(TAG, "[enableSmoothing] -> RoutePointCollector Native Object is NULL!");
		}	
	}

	public void setSmoothInterval(float smoothInterval) {
		if (mRoutePointCollector != 0) {
			Logger.i(TAG, "[setSmoothInterval] intervalInMeter = " + smoothInterval);
			nativeSetSmoothInterval(mRoutePointCollector, smoothInterval);
		} else {
			Logger.w(TAG, "[setSmoothInterval] -> RoutePointCollector Native Object is NULL!");
		}	
	}

	/**
	 * theta goes to native code unchanged; no range is checked on the Java side.
	 */
	public void setJunctionSmoothIntensity(float theta) {
		if (mRoutePointCollector != 0) {
			Logger.i(TAG, "[setJunctionSmoothIntensity] intervalInMeter = " + theta);
			nativeSetJunctionSmoothIntensity(mRoutePointCollector, theta);
		} else {
			Logger.w(TAG, "[setJunctionSmoothIntensity] -> RoutePointCollector Native Object is NULL!");
		}	
	}
	
	public void addEventHandler(EventHandler eventHandler) {
		mEventHandlers.add(eventHandler);
	}

	public void removeEventHandler(EventHandler eventHandler) {
		mEventHandlers.remove(eventHandler);
	}
	
	/**
	 * Every native method except nativeAlloc takes the handle as its first argument.
	 */
	private static native long nativeAlloc(EventHandler handler);
	private static native void nativeFree(long ptr);
	private static native void nativeSetSmoothInterval(long ptr, float smoothInterval);
	private static native void nativeEnableSmoothing(long ptr, boolean enable);
	private static native void nativeSetFetchDistanceForward(long ptr, float fetchDistanceForward);
	private static native void nativeSetFetchDistanceBackward(long ptr, float fetchDistanceBackward);
	private static native void nativeSetJunctionSmoothIntensity(long ptr, float theta);
}
