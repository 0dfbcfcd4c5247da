package com.talrirex.minenavi.poiquery;

import com.talrirex.minenavi.navi.RouteBase;

/**
 * 沿途搜索查询参数设置的类。
 *
 */
public class RoutePOISearchQuery implements Cloneable {
	/** 当前位置的经纬度点 */
	protected LatLonPoint location;
	/** 规划的路线 */
	protected RouteBase routeBase;
	/** 搜索关键字 */
	protected String keyword;
	/** 搜索类型 */
	protected String type;
	/** 沿途搜索范围 */
	protected int range;



	/**
	 * 沿途搜索的构造方法
	 * @param location 当前位置的经纬度点
	 * @param routeBase 规划的路线
	 * @param type 搜索类型
	 * @param range 沿途搜索范围
	 */
	public RoutePOISearchQuery(LatLonPoint location, RouteBase routeBase, String type, int range){
		// No validation here. RoutePOISearch checks type, location and route only when a search
		// starts. This constructor leaves keyword null, which the offline search treats as no
		// extra keyword.
		this.location = location;
		this.routeBase = routeBase;
		this.type = type;
		this.range = range;
	}

	/**
	 * 沿途搜索的构造方法
	 * @param location 当前位置的经纬度点
	 * @param routeBase 规划的路线
	 * @param keyword 搜索关键字
	 * @param type 搜索类型
	 * @param range 沿途搜索范围
	 */
	public RoutePOISearchQuery(LatLonPoint location, RouteBase routeBase, String keyword, String type, int range){
		this.location = location;
		this.routeBase = routeBase;
		// keyword may be null or empty; only type is required.
		this.keyword = keyword;
		this.type = type;
		this.range = range;
	}

	public RouteBase getRouteBase() {
		return routeBase;
	}

	public String getKeyword() {
		return keyword;
	}

	public String getType() {
		return type;
	}

	public int getRange() {
		return range;
	}

	public LatLonPoint getLocation() {
		return location;
	}


	
}
