package com.talrirex.minenavi.navi;

import android.graphics.Rect;

/**
 * 功能描述：规避区域的结构体
 */
public class AvoidanceArea {
	public Rect area;
	public String name;
	public int id;

	public AvoidanceArea(Rect area, String name) {
		this.area = area;
		this.name = name;
		// Areas built through this public constructor carry id -1; only the private constructor
		// sets any other id.
		this.id = -1;
	}
	/**
	 * 功能描述：
	 *
	 * @param left 		规避区域的左边界
	 * @param top 		规避区域的上边界
	 * @param right  	规避区域的右边界
	 * @param bottom  	规避区域的下边界
	 * @param name    	规避区域的名字
	 * @param id    	规避区域的ID
	 */
	private AvoidanceArea(int left,int top,int right,int bottom,
						  String name,int id) {
		this.area = new Rect(left, top, right, bottom);
		this.name = name;
		this.id = id;
	}

	@Override
	public String toString() {
		return "AvoidanceArea [id=" + id + ", area=" + area + ", name=" + name
				+ "]";
	}
}
