package com.talrirex.minenavi.poiquery;

/**
 * Read-only from outside the package: there are no setters, so package code fills the fields
 * directly.
 */
public class Tip {

	/**
	 * 标识提示数据类型
	 */
	protected String typeCode;
	/**
	 * 检索位置
	 */
	protected LatLonPoint point;
	/**
	 * POI的id
	 */
	protected String poiID;
	/**
	 * 提示的名称
	 */
	protected String name;
	/**
	 * 区域名称
	 */
	protected String district;
	/**
	 * 详细地址
	 */
	protected String address;
	/**
	 * 区域编码
	 */
	protected String adcode;

	/**
	 * 获取提示数据类型
	 * @return 提示数据类型
	 */
	public String getTypeCode() {
		return typeCode;
	}

	/**
	 * 获取位置坐标
	 * @return 位置坐标
	 */
	public LatLonPoint getPoint() {
		return point;
	}

	/**
	 * 获取POI的id
	 * @return POI的id
	 */
	public String getPoiID(){
		return poiID;
	}

	/**
	 * 获取提示的名称
	 * @return 提示的名称
	 */
	public String getName() {
		return name;
	}

	/**
	 * 获取提示的区域
     * @return 区域名称
	 */
	public String getDistrict() {
		return district;
	}


	/**
	 * 获取详细地址
	 * @return 详细地址
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * 获取行政区域编码
	 * @return 行政区域编码
	 */
	public String getAdcode() {
		return adcode;
	}

	/**
	 * tip 类的toString方法
	 * @return 字符串表示
	 */
	@Override
	public String toString(){
		// Each string field is wrapped in single quotes, so a null prints as 'null'. point uses
		// its own toString without quotes, e.g. "Tip{typeCode='null', point=null, ...".
		return new StringBuilder().append("Tip{").append("typeCode=")
				.append("'"+typeCode+"'")
				.append(", point=").append(point)
				.append(", poiID=")
				.append("'"+poiID+"'")
				.append(", name=")
				.append("'"+name+"'")
				.append(", district=")
				.append("'"+district+"'")
				.append(", address=")
				.append("'"+address+"'")
				.append(", adcode=")
				.append("'"+adcode+"'")
				.append('}').toString();
	}
}
