/*
 * Shared string constants: protected keys naming feature properties such as label text, rotation,
 * height, radius, width, alpha and colors, and public names for default icon images. FunctionLayer
 * extends this class, so each layer subclass can use the protected keys directly. The label key is
 * the plain "name", while every other key starts with property_, and every icon name starts with
 * lantario_.
 */
package com.talrirex.lantario.base;

/** 
 * 样式属性定义
 */
public class FunctionProperty {

	/** 
	 * 样式属性定义-标签内容
	 */
	protected static final String PROPERTY_TEXTNAME = "name";
	/** 
	 * 样式属性定义-标签旋转角度
	 */
	protected static final String PROPERTY_TEXTROTATE = "property_textRotate";
	/** 
	 * 样式属性定义-海拔
	 */
	protected static final String PROPERTY_HEIGHT = "property_height";
	/** 
	 * 样式属性定义-矫正
	 */
	protected static final String PROPERTY_BASEHEIGHT = "property_baseheight";
	/** 
	 * 样式属性定义-圆点半径
	 */
	protected static final String PROPERTY_RADIUS = "property_radius";
	/** 
	 * 样式属性定义-边框宽度
	 */
	protected static final String PROPERTY_WIDTH = "property_width";
	/** 
	 * 样式属性定义-透明度
	 */
	protected static final String PROPERTY_ALPHA = "property_alpha";
	/** 
	 * 样式属性定义-样式颜色
	 */
	protected static final String PROPERTY_COLOR = "property_color";
	/** 
	 * 样式属性定义-边框颜色
	 */
	protected static final String PROPERTY_OUTLINE_COLOR = "property_outline_color";
	/** 
	 * 样式属性定义-线的颜色
	 */
	protected static final String PROPERTY_LINE_COLOR = "property_line_color";
	/** 
	 * 样式属性定义-线的宽度
	 */
	protected static final String PROPERTY_LINE_WIDTH = "property_line_width";

	/** 
	 * 样式属性定义-图标名字
	 */
	protected static final String PROPERTY_ICONNAME = "property_iconName";
	/** 
	 * 样式属性定义-图标旋转角度
	 */
	protected static final String PROPERTY_ICONROTATE = "property_iconRotate";
	/** 
	 * 样式属性定义-放大系数
	 */
	protected static final String PROPERTY_MAG = "property_mag";

	/** 
	 * 样式属性定义-路线开始点样式
	 */
	protected static final String PROPERTY_ROUTE_START = "property_route_start";
	/** 
	 * 样式属性定义-路线结束点样式
	 */
	protected static final String PROPERTY_ROUTE_END = "property_route_end";

	/** 
	 * 图标样式-小车图标
	 */
	public static final String CAR_ICON = "lantario_car_default_icon";

	/** 
	 * 图标样式-圆圈图标
	 */
	public static final String RING_ICON = "lantario_ring_default_icon";

	/** 
	 * 图标样式-聚合图标1
	 */
	public static final String CLUSTER_ICON1 = "lantario_cluster_default_icon1";

	/** 
	 * 图标样式-聚合图标2
	 */
	public static final String CLUSTER_ICON2 = "lantario_cluster_default_icon2";

	/** 
	 * 图标样式-聚合图标3
	 */
	public static final String CLUSTER_ICON3 = "lantario_cluster_default_icon3";

	/** 
	 * 图标样式-北箭头图标
	 */
	public static final String NORTH_ICON = "lantario_north_default_icon";

	/** 
	 * 图标样式-南箭头图标
	 */
	public static final String SOUTH_ICON = "lantario_south_default_icon";

	/** 
	 * 图标样式-东箭头图标
	 */
	public static final String EAST_ICON = "lantario_east_default_icon";

	/** 
	 * 图标样式-西箭头图标
	 */
	public static final String WEST_ICON = "lantario_west_default_icon";


	/**
	 * The class keeps no instance state, so the super() call in FunctionLayer sets up an empty
	 * base.
	 */
	public FunctionProperty() {}
}
