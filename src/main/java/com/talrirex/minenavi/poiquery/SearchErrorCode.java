/*
 * Integer codes passed as rCode to OnRoutePOISearchListener. none (0) means success, and 1 to 21
 * are distinct failure reasons. RoutePOISearch reports its own validation failures with these
 * codes and maps engine errors onto the constants of the same name.
 */
package com.talrirex.minenavi.poiquery;

/**
 * 搜索错误码
 */
public class SearchErrorCode {
	/**
	 * 无数据
	 */
	public static final int noData = 1;
	/**
	 * 无结果
	 */
	public static final int noResult = 2;
	/**
	 * 搜索接口未初始化
	 */
	public static final int notInitialized = 3;
	/**
	 * 无效的关键字参数
	 */
	public static final int invalidKeyword = 4;
	/**
	 * 无效的中心点
	 */
	public static final int invalidCenter = 5;
	/**
	 * 无效的检索范围
	 */
	public static final int invalidShapes = 6;
	/**
	 * 缺少参数
	 */
	public static final int missingArgument = 7;
	/**
	 * 输入参数不合法
	 */
	public static final int illegalArgument = 8;
	/**
	 * 非法的请求数据
	 */
	public static final int illegalRequestData = 9;
	/**
	 * 正在查询
	 */
	public static final int isQuerying = 10;
	/**
	 * 网络错误, 网络请求失败
	 */
	public static final int httpError = 11;
	/**
	 * 异步请求不在主线程
	 */
	public static final int notInMainThread = 12;
	/**
	 * 无效的过滤条件
	 */
	public static final int invalidFilter = 13;
	/**
	 * 范围错误
	 */
	public static final int rangeError = 14;
	/**
	 * 不支持
	 */
	public static final int noSupport = 15;
	/**
	 * 规划路线扩散失败
	 */
	public static final int routeDiffusionFailed = 16;
	/**
	 * poi详情搜索错误
	 */
	public static final int poiDetailFailed = 17;
	/**
	 * 无效的AK
	 */
	public static final int invalidAK = 18;
	/**
	 * 无效的搜索网址。
	 */
	public static final int invalidSearchUrl = 19;
	/**
	 * 无查询权限
	 */
	public static final int noPermission = 20;
	/**
	 * 通用错误
	 */
	public static final int genericError = 21;
	/**
	 * 无错误
	 */
	public static final int none = 0;

	/**
	 * With a protected constructor, the class can be instantiated only from its package or a
	 * subclass, and it holds only constants.
	 */
	protected SearchErrorCode() {}
	
}
