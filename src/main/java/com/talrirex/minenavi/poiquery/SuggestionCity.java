/*
 * A mutable holder for one suggested city: its name, adcode, city code and the count of suggested
 * keywords. The getters and setters read and write the fields directly, with no validation.
 */
package com.talrirex.minenavi.poiquery;

public class SuggestionCity {
	
	/**
	 * 提示城市名称
	 */
	protected String mCityName;
	/**
	 * 提示城市adcode
	 */
	protected String mAdCode;
	/**
	 * 提示城市code
	 */
	protected String mCityCode;
	/**
	 *  提示城市自动联想关键字个数
	 */
	protected int mSuggestionNum;
	
	/**
	 * 获取提示城市名称
	 */
	public String getCityName() {
		return mCityName;
	}
	
	/**
	 * 设置提示城市名称
	 */
	public void setCityName(String cityName) {
		this.mCityName = cityName;
	}
	
	/**
	 * 获取提示城市adcode
	 */
	public String getAdCode() {
		return mAdCode;
	}
	
	/**
	 * 设置提示城市adcode
	 */
	public void setAdCode(String adCode) {
		this.mAdCode = adCode;
	}
	
	/**
	 * 获取提示城市code
	 */
	public String getCityCode() {
		return mCityCode;
	}
	
	/**
	 * 设置提示城市code
	 */
	public void setCityCode(String cityCode) {
		this.mCityCode = cityCode;
	}
	
	/**
	 * 获取提示城市自动联想关键字个数
	 */
	public int getSuggestionNum() {
		return mSuggestionNum;
	}
	
	/**
	 * 设置提示城市自动联想关键字个数
	 */
	public void setSuggestionNum(int suggestionNum) {
		// Any int is stored as given, including negative values.
		this.mSuggestionNum = suggestionNum;
	}

}
