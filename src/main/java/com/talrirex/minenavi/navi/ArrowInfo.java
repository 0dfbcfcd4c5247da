/*
 * Wraps a native handle to a block of arrow points, together with its point count and an update
 * flag, all read-only from Java. getArrowPoints hands the handle and count to native code, which
 * turns them into NdsPoint objects. valid() reports whether both the handle and the count are
 * nonzero.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NdsPoint;

public class ArrowInfo {
	private final static String TAG = "[ArrowInfo]";
	
	private long mPoints = 0;
	private int mSize = 0;
	private boolean mNeedUpdate = false;
	
	private ArrowInfo(long points, int size, boolean needUpdate) {
		mPoints = points;
		mSize = size;
		mNeedUpdate = needUpdate;
	}
	
	public boolean valid() {
		boolean isValid = (mSize != 0 && mPoints != 0);
		Logger.i(4, TAG, "[valid] -> " + isValid);
		return isValid;
	}
	
	public boolean needUpdate() {
		Logger.i(4, TAG, "[needUpdate] -> " + mNeedUpdate);
		return mNeedUpdate;
	}
	
	public long getPoints() {
		Logger.i(4, TAG, "[getPoints] -> " + mPoints);
		return mPoints;
	}
	
	public int getPointNumber() {
		Logger.i(4, TAG, "[getPointNumber] -> number = " + mSize);
		return mSize;
	}
	
	/**
	 * 功能描述：清空对NativeMemory的引用
	 */
	private void clearRef() {
		mPoints = 0;
		mSize = 0;
	}
	
	/**
	 * 功能描述：获取所有的箭头点
	 * @return {@link NdsPoint}  箭头点数组
	 */
	public NdsPoint[] getArrowPoints() {
		Logger.i(4, TAG, "[getArrowPoints] -> size = " + mSize);
		// Uses the same test as valid(): a zero handle or a zero count gives an empty array, never
		// null, so callers can loop over the result without a null check.
		if(mSize != 0 && mPoints != 0) {
			return nativeGetArrowPoints(mPoints, mSize);
		} else {
			return new NdsPoint[0];
		}
	}
	
	private static native void nativeFreeNativeMemory(long handle);
	
	private static native NdsPoint[] nativeGetArrowPoints(long handle, int number);
}
