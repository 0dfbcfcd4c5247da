/*
 * A static-only front end to the native speeding alert. It keeps no Java state and forwards each
 * setting, query and counter call straight to native code, logging the value. setCallback, enable
 * and isEnable first run NativeEnv.enforceMainThread(); the threshold, strategy, counter and
 * simulation calls do not. Strategy values feed setStrategy and getStrategy, and Event values
 * arrive as the first argument of Callback.onSpeedingEvent.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NativeEnv;

public final class SpeedingReporter {

	public interface Callback {
		/**
		 * @param event 见Event的定义。
		 */
		abstract void onSpeedingEvent(int event, int currentSpeed, int limitSpeed);
	}
	
	public class Strategy {
		/** 声音***/
		public static final int voice = 1;
		/** 提示音，点点点……*/
		public static final int beep = 2;
		/** 声音和提示音，即voice | beep */
		public static final int all = 3;
	}
	
	/**
	 * Codes delivered as the event argument of onSpeedingEvent.
	 */
	public class Event {
		public static final int startSpeeding = 0;
		public static final int endSpeeding = 1;
		public static final int beep = 2;
		public static final int newLimitSpeed = 3;
	}
	
	private final static String TAG = "[SpeedingReporter]";
	

	/**
	 * 设置超速事件的回调。
	 */
	public static void setCallback(Callback callback) {
		// The main-thread check comes first, ahead of logging and the native call.
		NativeEnv.enforceMainThread();
		Logger.d(TAG, "[setCallback] -> callback is " + callback);
		nativeSetCallback(callback);
	}
	
	/**
	 * 启用或禁用超速提醒功能。
	 * */
	public static void enable(boolean on) {
		NativeEnv.enforceMainThread();
		Logger.i(4, TAG, "[enable] -> enable = " + on);
		nativeEnable(on);
	}
	
	/**
	 * 是否启用了超速提醒。
	 */
	public static boolean isEnable() {
		NativeEnv.enforceMainThread();
		// The value is read from native code on every call; nothing is cached in Java.
		boolean ret = nativeIsEnable();
		Logger.i(4, TAG, "[isEnable] -> " + ret);
		return ret;
	}
	
	/**
	 * 设置提示音的超速百分比阈值。
	 * */
	public static void setBeepThreshold(int percentage) {
		// percentage goes to native code unchanged; no range is checked here.
		Logger.i(4, TAG, "[setBeepThreashold] -> percentage = " + percentage);
		nativeSetBeepThreshold(percentage);
	}
	
	/**
	 * Reads back the threshold held by native code.
	 */
	public static int getBeepThreshold() {
		int ret =  nativeGetBeepThreshold();
		Logger.i(4, TAG, "[getBeepThreashold] -> percentage = " + ret);
		return ret;
	}
	
	/**
	 * 设置SpeedingReporter的默认策略，见Strategy的定义。
	 */
	public static void setStrategy(int strategy) {
		Logger.i(4, TAG, "[setStrategy] -> strategy = " + strategy);
		nativeSetStrategy(strategy);
	}
	
	public static int getStrategy() {
		int ret = nativeGetStrategy();
		Logger.i(4, TAG, "[getStrategy] -> strategy = " + ret);
		return ret;
	}

	
	/**
	 * 获得超速次数。
	 */
	public static int getCounter() {
		// Reads the speeding count kept in native code; resetCounter() clears it there.
		int ret = nativeGetCounter();
		Logger.i(4, TAG, "[getCounter] -> counter = " + ret);
		return ret;
	}
	
	public static void resetCounter() {
		Logger.i(4, TAG, "[resetCounter]");
		nativeResetCounter();
	}
	
	/**
	 * 是否在仿真导航中使用此功能（true:在模拟中给出超速提醒, false:不在模拟中给出超速提醒）
	 */
	public static void enableInSimulation(boolean enable) {
		// Unlike enable(), this does not check for the main thread.
		Logger.i(TAG, "[enableInSimulation] -> enable = " + enable);
		nativeEnableInSimulation(enable);
	}
	private native static void nativeSetCallback(Callback callback);
	private native static void nativeEnable(boolean on);
	private native static boolean nativeIsEnable();
	private native static void nativeSetBeepThreshold(int percentage);
	private native static int nativeGetBeepThreshold();
	private native static void nativeSetStrategy(int strategy);
	private native static int nativeGetStrategy();
	private native static int nativeGetCounter();
	private native static void nativeResetCounter();
	private native static void nativeEnableInSimulation(boolean enable);
}
