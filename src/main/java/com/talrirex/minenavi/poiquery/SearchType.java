package com.talrirex.minenavi.poiquery;

/**
 * 搜索类型枚举值。
 */
public enum SearchType {
	/**
	 * 普通搜索。
	 */
	NORMAL,
	/**
	 * 纠错搜索。
	 */
	CORRECT

}
