/*
 * A singleton that controls track recording in native code and reads back what was recorded. Its
 * static mInited flag gates every operation. init() throws InitializationException unless
 * NativeEnv is initialized, and on first success runs the main-thread check and nativeInit. Every
 * other method calls native code only while the flag is set; otherwise it logs a warning and
 * returns false, null or ErrorCode.uninitialized. Track names come back as strings, and per-track
 * details come back as TrackInfo objects built by native code through their private constructor.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Point;
import android.graphics.Rect;

import com.talrirex.minenavi.mapdal.DateTime;
import com.talrirex.minenavi.mapdal.InitializationException;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NativeEnv;

/**
 * 轨迹管理器。<br>
 * 功能包括：轨迹录制控制，获取已录制轨迹的元数据，删除轨迹。
 */
public class TrackManager {
	/**
	 * Result codes returned by newTrack(). uninitialized is produced on the Java side, when
	 * newTrack() is called before init().
	 */
	public static class ErrorCode {
		/**
		 * 未初始化。<br>
		 */
		public static final int uninitialized = 999;
		/**
		 * 成功。<br>
		 */
		public static final int succ = 0;
		/**
		 * 没有GPS信号。<br>
		 */
		public static final int noGpsSignal = 1;
		/** 
		 * 存档已满。<br>
		 */
		public static final int archiveIsFull = 2;
		/** 
		 * IO错误。<br>
		 */
		public static final int ioError = 3;
	}
	
	public static class TrackInfo {
		public DateTime startTime;
		public DateTime endTime;
		public Point startPos;
		public Point endPos;
		public Rect boundingBox;
		/** 轨迹长度 */
		public int length;
		/** 最大速度 */
		public float maxSpeed;

		
		@Override
		public String toString() {
			return "TrackInfo [startTime=" + startTime + ", endTime="
					+ endTime + ", startPos=" + startPos + ", endPos="
					+ endPos + ", boundingBox=" + boundingBox + ", length="
					+ length + ", maxSpeed=" + maxSpeed + "]";
		}

		/**
		 * Private, so instances come only from nativeGetTrackInfo. When valid is false, the other
		 * arguments are ignored and every field keeps its default of null or 0.
		 */
		private TrackInfo(boolean valid, int startPosX, int startPosY, int endPosX, int endPosY,
				int left, int top, int right, int bottom,
				int length, float maxSpeed,
				short startTimeYear, short startTimeMonth, short startTimeDay, short startTimeHour, short startTimeMinute, short startTimeSecond,
				short endTimeYear, short endTimeMonth, short endTimeDay, short endTimeHour, short endTimeMinute, short endTimeSecond) {
			mValid = valid;
			
			if(mValid) {
				startTime = new DateTime(startTimeYear, startTimeMonth, startTimeDay, startTimeHour, startTimeMinute, startTimeSecond);
				endTime = new DateTime(endTimeYear, endTimeMonth, endTimeDay, endTimeHour, endTimeMinute, endTimeSecond);
				startPos = new Point(startPosX, startPosY);
				endPos = new Point(endPosX, endPosY);
				boundingBox = new Rect(left, top, right, bottom);
				this.length = length;
				this.maxSpeed = maxSpeed;
			}
		}
		
		/**
		 * getTrackInfo() reads this flag to return null in place of an invalid record.
		 */
		protected boolean mValid = false;
	};
	
	private TrackManager()
	{
	}

	public static TrackManager getInstance() {
		return SingletonHolder.instance;
	}
	
	/**
	 * 在NativeEnv.init之后，即mapcore初始化完成后，调用才有效。<br/>
	 */
	public void init() throws Exception {
		// Checked before mInited, so init() throws whenever NativeEnv is not ready, even if this
		// manager was initialized earlier.
		if(!NativeEnv.isInited())
			throw new InitializationException("NativeEnv is not initialized, so that TrackManager cann't be initialized!");
			
		if(!mInited) {
			NativeEnv.enforceMainThread();
			
			nativeInit();
			
			mInited = true;
		}
		else
			Logger.w(TAG, "TrackManager has been initialized somewhere!");
	}
	
	public void cleanup() {
		if(mInited) {
			NativeEnv.enforceMainThread();
			// The flag is cleared before the native cleanup, so later calls take the uninitialized
			// branch.
			mInited = false;
			nativeCleanup();
		}
		else
			Logger.w(TAG, "[cleanup] -> Uninitialized!");
	}
	
	public void deleteAllTracks() {
		if(mInited) {
			Logger.i(4, TAG, "[deleteAllTracks]");
			nativeDeleteAllTracks();
		}
		else
			Logger.w(TAG, "[deleteAllTracks] -> Uninitialized!");
	}

	public boolean deleteTrack(String trackName) {
		if(mInited) {
			boolean ret = nativeDeleteTrack(trackName);
			Logger.i(4, TAG, "[deleteTrack] -> file: " + trackName + ", delete " + ret);
			return ret;
		}
		else
			Logger.w(TAG, "[deleteTrack] -> Uninitialized!");
		
		return false;
	}
	
	public boolean isRecording() {
		if(mInited) {
			boolean ret = nativeIsRecording();
			Logger.i(4, TAG, "[isRecording] -> " + ret);
			return ret;
		}
		else
			Logger.w(TAG, "[isRecording] -> Uninitialized!");
			
		return false;
	}
	
	/**
	 * 停止当前轨迹录制。<br>
	 */
	public void stop() {
		if(mInited) {
			Logger.i(4, TAG, "[stop]");
			nativeStop();
		}
		else
			Logger.w(TAG, "[stop] -> Uninitialized!");
	}
	
	/**
	 * 返回当前轨迹的名字，没有时返回null。<br>
	 */
	public String getCurrentTrackName() {
		if(mInited) {
			String ret = nativeGetCurrentTrackName();
			// Native code reports that there is no current track with the text "null" in any
			// letter case, and this turns it into a real null.
			if(ret.equalsIgnoreCase("null"))
				ret = null;
			Logger.i(4, TAG, "[getCurrentTrackName] -> " + ret);
			return ret;
		}
		else
			Logger.w(TAG, "[getCurrentTrackName] -> Uninitialized!");
		
		return null;
	}
	
	public int newTrack() {
		if(mInited) {
			Logger.i(4, TAG, "[newTrack]");
			return nativeNewTrack();
		}
		else
			Logger.w(TAG, "[newTrack] -> Uninitialized!");
		
		// 999 lies outside the codes 0 to 3 that native code can return, so callers can tell this
		// case apart.
		return ErrorCode.uninitialized;
	}
	
	public String[] getAllTracks() {
		if(mInited) {
			String[] ret = nativeGetAllTracks();
			// Only the number of tracks is logged, not their names.
			Logger.i(4, TAG, "[getAllTracks] -> tracks size is " + ret.length);
			return ret;
		}
		else
			Logger.w(TAG, "[getAllTracks] -> Uninitialized!");
		
		return null;
	}
	
	/**
	 * 注意：此函数必须在init()后调用。<br>
	 */
	public void setBaseFolder(String baseFolder) {
		if(mInited) {
			Logger.i(4, TAG, "[setBaseFolder] -> baseFolder = " + baseFolder);
			nativeSetBaseFolder(baseFolder);
		}
		else
			Logger.w(TAG, "[setBaseFolder] -> Uninitialized!");
	}
	
	public TrackInfo getTrackInfo(String trackName) {
		if(mInited) {
			Logger.i(4, TAG, "[getTrackInfo] -> filename = " + trackName);
			
			TrackInfo info = nativeGetTrackInfo(trackName);
			
			// A record that native code marks invalid, for example for an unknown track name,
			// reaches the caller as null.
			if(!info.mValid)
				return null;
			else
				return info;
		}
		else
			Logger.w(TAG, "[getTrackInfo] -> Uninitialized!");
		
		return null;
	}

	private static native void nativeInit();
	private static native void nativeCleanup();
	private static native boolean nativeIsRecording();
	private static native void nativeStop();
	private static native int nativeNewTrack();
	private static native void nativeDeleteAllTracks();
	private static native boolean nativeDeleteTrack(String filename);
	private static native String nativeGetCurrentTrackName();
	private static native String[] nativeGetAllTracks();
	private static native void nativeSetBaseFolder(String baseFolder);
	
	/**
	 * 获取指定轨迹的详细信息。<br>
	 */
	private static native TrackInfo nativeGetTrackInfo(String trackName);
	
	private static class SingletonHolder {
		public static final TrackManager instance = new TrackManager();
	}
	
	/**
	 * Static, so it is the single flag shared by every method of the one instance.
	 */
	private static boolean mInited = false;
	private static final String TAG = "[TrackManager]";
}
