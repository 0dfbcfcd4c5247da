/*
 * Singleton front for native avoidance handling: rectangular avoidance areas that can be added,
 * listed, replaced, enabled, removed and saved, plus road segments avoided by position and
 * heading. Every public method first checks NaviSession.isInited(). When the session is not ready,
 * it logs through printLog and returns its default (false, 0 or null) without touching native
 * code. Areas are flattened into their Rect edges and name on the way in, and native code returns
 * them as AvoidanceArea arrays.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;

/**
 * 功能描述：导航过程中规避路段接口类
 */
public class AvoidanceManager {
	private static final String TAG = "AvoidanceManager";
	/**
	 * Holder idiom: the instance, and with it the constructor and nativeInit, is created on the
	 * first getInstance call, guarded by class initialization.
	 */
	private static class SingleHolder {
		public final static AvoidanceManager instance = new AvoidanceManager();
	}

	private static void printLog(String tag) {
		Logger.e(TAG, "[" + tag + "] -> NaviSession Uninitialized");
	}

	private AvoidanceManager() {
		// nativeInit runs only here, once, so NaviSession must already be inited when getInstance
		// is first called; later methods re-check the session but never re-run nativeInit.
		if(NaviSession.getInstance().isInited()) {
			Logger.i(4, TAG, "[init AvoidanceManager]");
			nativeInit();
		}else {
			Logger.e(TAG, "NaviSession Uninitialized");
		}
	}
	
	/**
	 * 功能描述：获取实例
	 * @return AvoidanceManager 单例对象
	 */
	public static AvoidanceManager getInstance() {
		return SingleHolder.instance;
	}
	
	/**
	 * 功能描述：保存规避区域到文件
	 * @return boolean true -保存成功
	 * 				   false-保存失败
	 */
	public boolean saveAvoidanceInfo2File() {
		boolean flag = false;
		if(NaviSession.getInstance().isInited()) {
			flag = nativeSaveAvoidanceInfo2File();
			Logger.i(4, TAG, "[saveAvoidanceInfo2File] -> " + flag);
		}else {
			printLog("saveAvoidanceInfo2File");
		}
		return flag;
	}
	
	/**
	 * 功能描述：添加规避区域
	 * @param area {@link AvoidanceArea} 规避区域
	 * @return boolean true- 添加成功
	 * 				   false-添加失败
	 */
	public boolean addArea(AvoidanceArea area) {
		boolean flag = false;
		if(NaviSession.getInstance().isInited()) {
			// Only the four Rect edges and the name are passed on; the area's id field is not
			// sent.
			flag = nativeAddArea(area.area.left, area.area.top, area.area.right,
					area.area.bottom, area.name);
			Logger.i(4, TAG, "[addArea] -> " + flag);
		}else {
			printLog("addArea");
		}
		return flag;
	}
	
	/**
	 * 功能描述：移除指定ID的规避区域
	 * @param id 规避区域的ID
	 */
	public void removeAreaById(int id) {
		if(NaviSession.getInstance().isInited()) {
			Logger.i(4, TAG, "[removeAreaById] -> id = " + id);
			nativeRemoveAreaById(id);
		}else {
			printLog("removeAreaById");
		}
	}
	
	/**
	 * 功能描述：移除所有的规避区域
	 */
	public void removeAllAreas() {
		if(NaviSession.getInstance().isInited()) {
			Logger.i(4, TAG, "[removeAllAreas]");
			nativeRemoveAllAreas();
		}else {
			printLog("removeAllAreas");
		}
	}
	
	/**
	 * 功能描述：是否使能所有的规避区域
	 * @param enable true-使能所有规避区域
	 * 				 false-禁用所有规避区域
	 */
	public void enableAllAreas(boolean enable) {
		if(NaviSession.getInstance().isInited()) {
			Logger.i(4, TAG, "[enableAllAreas] -> enable = " + enable);
			nativeEnableAllAreas(enable);
		}else {
			printLog("enableAllAreas");
		}
	}
	
	/**
	 * 功能描述：获取规避区域的数量
	 * @return int 规避区域的数量
	 */
	public int getAreaNumber() {
		int number = 0;
		if(NaviSession.getInstance().isInited()) {
			number = nativeGetAreaNumber();
			Logger.i(4, TAG, "[getAreaNumber] -> number = " + number);
		}else {
			printLog("getAreaNumber");
		}
		return number;
	}
	
	/**
	 * 功能描述：获取指定索引的规避区域
	 * @param index	要获取的规避区域的索引
	 * @return {@link AvoidanceArea} 规避区域
	 * 				 null  -失败
	 */
	public AvoidanceArea getArea(int index) {
		AvoidanceArea result = null;
		if(NaviSession.getInstance().isInited()) {
			// Requests a single area starting at index; an empty result means nothing exists
			// there, and the method returns null.
			AvoidanceArea[] areas = nativeGetArea(index, 1);
			Logger.i(4, TAG, "[getArea] -> index = " + index);
			if(areas.length == 0) {
				return result;
			}
			result = areas[0];
		}else {
			printLog("getArea");
		}
		return result;
	}
	
	/**
	 * 功能描述：获取规避区域的数组
	 * @param start 规避区域的起始索引
	 * @param end	规避区域的结束索引
	 * @return {@link AvoidanceArea[]} 规避区域数组
	 * 				 null -失败
	 */
	public AvoidanceArea[] getArea(int start, int end) {
		AvoidanceArea[] areas = null;
		if(NaviSession.getInstance().isInited()) {
			// The range is inclusive at both ends, so the count is end - start + 1: start 2 and
			// end 4 request 3 areas.
			areas = nativeGetArea(start, end - start + 1);
			Logger.i(4, TAG, "[getArea] -> start = " + start + ", end = " + end);
		}else {
			printLog("getArea");
		}
		return areas;
	}
	
	/**
	 * 功能描述：获取规避区域的数组
	 * @param start 规避区域的起始索引
	 * @param number 规避区域的数量
	 * @return {@link AvoidanceArea[]} 规避区域数组
	 * 				 null -失败
	 */
	public AvoidanceArea[] getAreas(int start, int number) {
		AvoidanceArea[] areas = null;
		if(NaviSession.getInstance().isInited()) {
			// Unlike getArea(start, end), the second argument is passed straight through as the
			// count.
			areas = nativeGetArea(start, number);
			Logger.i(4, TAG, "[getAreas] -> start = " + start + ", number = " + number);
		}else {
			printLog("getAreas");
		}
		return areas;
	}
	
	/**
	 * 功能描述：替换指定ID的规避区域
	 * @param id  要替换的规避区域的ID
	 * @param area {@link AvoidanceArea}新的规避区域
	 */
	public void replaceAreaById(int id, AvoidanceArea area) {
		if(NaviSession.getInstance().isInited()) {
			Logger.i(4, TAG, "[replaceAreaById] -> id = " + id);
			// The target is chosen by the id argument; the replacement area's own id field is not
			// used.
			nativeReplaceAreaById(id, area.area.left, area.area.top, 
					area.area.right, area.area.bottom, area.name);
		}else {
			printLog("replaceAreaById");
		}
	}
	
	/**
	 * 功能描述：清除需要规避的路段
	 */
	public void clearAvoidedSegments() {
		if(NaviSession.getInstance().isInited()) {
			Logger.i(4, TAG, "[clearAvoidedSegments]");
			nativeClearAvoidedSegments();
		}else {
			printLog("clearAvoidedSegments");
		}
	}
	
	/**
	 * 功能描述：根据位置和角度选择要规避的路段
	 * @param pos 指定的位置
	 * @param angle 角度
	 * @return boolean true-规避指定路段成功
	 * 				   false-规避指定路段失败
	 */
	public boolean avoidSegmentByPos(Point pos, int angle) {
		boolean result = false;
		if(NaviSession.getInstance().isInited()) {
			Logger.i(4, TAG, "[avoidSegmentByPos] pos = " + pos + ", angle = " + angle);
			result = nativeAvoidSegmentByPos(pos.x, pos.y, angle);
		}else {
			printLog("avoidSegmentByPos");
		}
		return result;
	}
	
   	private static native void nativeInit();
	
	private static native boolean nativeSaveAvoidanceInfo2File();
	
	private static native boolean nativeAddArea(int left, int top, int right,int bottom, String name);
	
	private static native void nativeRemoveAreaById(int id);
	
	private static native void nativeRemoveAllAreas();
	
	private static native void nativeEnableAllAreas(boolean enable);
	
	private static native int nativeGetAreaNumber();
	
	private static native AvoidanceArea[] nativeGetArea(int index,int number);
	
	private static native void nativeReplaceAreaById(int id, int left, int top, int right, int bottom, String name);

	private static native void nativeClearAvoidedSegments();
	
	private static native boolean nativeAvoidSegmentByPos(int x, int y, int angle);
}
