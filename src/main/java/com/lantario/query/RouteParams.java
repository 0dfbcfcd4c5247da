package com.lantario.query;

/**
 * 路径规划的参数
 */
public class RouteParams {
	/** 线的所有形状点返回标志 */
	public int shpFlag = 1;

	/** 路线规划的代价模型 */
	public int costModel = 16;

	/** 行车速度，单位km/h */
	public int vehicleSpeed = 0;

	/** 可供选择路线的上限数,可以取0和1 */
	public int numAlt = 1;

	/** 路线规划的规划原则 */
	public int criteria = 0;

	/** 0：离线数据，1：在线数据 **/
	public int source = 1;

	/** 0：不考虑实时路况，1：考虑实时路况 **/
	public int traffic = 0;
}
