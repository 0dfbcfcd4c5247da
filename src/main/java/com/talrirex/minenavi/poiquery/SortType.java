package com.talrirex.minenavi.poiquery;

/**
 * 表示排序类型的枚举类。
 */
public enum SortType {
	/**
	 * 综合推荐排序
	 */
	SORT_TYPE_RECOMMEND,

	/**
	 * 距离排序
	 */
	SORT_TYPE_DISTANCE,

	/**
	 * 名称命中排序
	 */
	SORT_TYPE_HIT_NAME,

	/**
	 * 名称密度 + 距离排序
	 */
	SORT_TYPE_NAME_DENSITY_DISTANCE,

	/**
	 * 距离 + 名称密度排序
	 */
	SORT_TYPE_DISTANCE_NAME_DENSITY,
	/**
	 * 命中度排序
	 */
	SORT_TYPE_HIT,
	/**
	 * 排名排序
	 */
	SORT_TYPE_RANK;


}
