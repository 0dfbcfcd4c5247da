/*
 * A process-wide singleton that lets Java enable route wandering in native code, read the current
 * route and receive its events. The holder class creates the instance on the first getInstance()
 * call. Its constructor registers a single forwarding listener with native code and sets mInited.
 * Each public method does its work only while mInited is true. After cleanup() clears the flag,
 * calls log an error and return false or null, and no shown code sets the flag back.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;

import java.util.ArrayList;

public class RouteWanderer {
	
	private boolean mInited = false;
	
	private ArrayList<RouteWandererListener> mListeners = null;
	
	private static final String TAG = "[RouteWanderer]";
	
	/**
	 * Event codes passed as the int argument of onRouteWandererEventReceived.
	 */
	public class RouteWandererEvent {
		public static final int none = 0;
		public static final int currentRouteChanged = 1;
		public static final int progressChanged = 2;
	}
	
	/**
	 * Passes each native event, with its data unchanged, to the listeners in the order they were
	 * added.
	 */
	RouteWandererListener mRouteWandererListener = new RouteWandererListener() {
		@Override
		public void onRouteWandererEventReceived(int event, Object data) {
			for(RouteWandererListener listener : mListeners) {
				listener.onRouteWandererEventReceived(event, data);
			}
		}
	};
	
	private RouteWanderer() {
		Logger.d(TAG, "[init] RouteWanderer constructor");
		
		mListeners = new ArrayList<RouteWandererListener>();

		nativeSetListener(mRouteWandererListener);
		
		mInited = true;
	}
	
	/**
	 * The holder class is initialized only when it is first used here, so the private constructor
	 * runs once and only on demand.
	 */
	public static RouteWanderer getInstance() {
		return RouteWandererInstance.routeWanderer;
	}
	
	public void addListener(RouteWandererListener listener) {
		Logger.d(TAG, "[addListener]");
		
		if(mInited) {
			mListeners.add(listener);
		} else {
			Logger.e(TAG, "[addListener] not initialized!");
		}
	}
	
	public void enable(boolean enable) {
		Logger.d(TAG, "[enable] enable = " + enable);
		
		if(mInited) {
			nativeEnable(enable);
		} else {
			Logger.e(TAG, "[enable] not initialized!");
		}
	}
	
	public boolean isEnabled() {
		Logger.d(TAG, "[isEnabled]");

		if(mInited) {
			return nativeIsEnabled();
		} else {
			Logger.e(TAG, "[isEnabled] not initialized!");
			return false;
		}
	}
	
	public RouteBase getCurrentRoute() {
		Logger.d(TAG, "[getCurrentRoute]");
		
		if(mInited) {
			return nativeGetCurrentRoute();
		} else {
			Logger.e(TAG, "[getCurrentRoute] not initialized!");
			return null;
		}
	}
	
	public void cleanup() {
		Logger.i(TAG, "[cleanup]");
		
		if(mInited) {
			// The flag is cleared before the native cleanup, so every later call takes the
			// not-initialized branch.
			mInited = false;

			nativeCleanup();
		} else {
			Logger.e(TAG, "[cleanup] not initialized!");
		}
	}
	
	private static class RouteWandererInstance {
		private static final RouteWanderer routeWanderer = new RouteWanderer();
	}
	
	public interface RouteWandererListener {
		public void onRouteWandererEventReceived(int event, Object data);
	}

	private static native void nativeEnable(boolean enable);
	private static native boolean nativeIsEnabled();
	private static native void nativeSetListener(RouteWandererListener listener);
	private static native RouteBase nativeGetCurrentRoute();
	private static native void nativeCleanup();
}
