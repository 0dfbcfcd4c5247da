/*
 * Holds one report record as a plain serializable container. Every report field is a String except
 * the Long id, and each field is read and written through its own getter and setter or all at once
 * through the 25-argument constructor. No method checks, converts or derives any value, so the
 * time strings, the photo string and the flag values are kept exactly as callers store them.
 */
package com.example.bjeverboxtest.bean;

import java.io.Serializable;

/**
 * 警综通违法视频上报
 *
 */
public class VideoIllegalReportBean implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable after the class changes; changing this
	 * value makes data serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 7291303708378177234L;

	private Long id; // 用于数据库存储唯一主键，非数据必填
	private String JYBH; // 网络请求上传必填项 行政执法编码
	private String HPZL; // 网络请求上传必填项 号牌种类
	private String RoadMessage; // 是 1 高速公路 0 道路
	private String CustomRoad; // 自定义道路
	private String ZPLX; // 照片类型
	private String HPHM; // 网络请求上传必填项 号牌号数
	private String WFDD; // 网络请求上传必填项 违法地点
	private String CSYS; // 网络请求上传必填项 车身颜色
	private String GPS; // GPS
	private String ZQMJ; // 执勤民警
	private String WFSJ1; // 违法时间1 2016-08-19 13:50:00
	private String WFSJ2; // 违法时间2 2016-08-19 13:50:00
	private String WFSJ3; // 违法时间3 2016-08-19 13:50:00
	private String XZQH; // 网络请求上传必填项 行政区划
	private String ZPSTR;// 照片 BASE64位字符串
	private String timeStr; // 上报的时间 格式2016年8月19日 13:50
	private String WFXW;// 违法行为

	private String img1Url;
	private String img2Url;
	private String img3Url;
	private String videoUrl;
	private String videoId;
	/**
	 * Kept as a String rather than a boolean, so callers compare text values; it stays null until
	 * the constructor or setIsInvalid assigns it.
	 */
	private String isInvalid;// 是否有效
	/**
	 * A String flag like isInvalid, with no value of its own until the constructor or setIsWarn
	 * assigns it.
	 */
	private String isWarn;
	
	/**
	 * Leaves every field null; the fields are then filled one at a time through the setters.
	 */
	public VideoIllegalReportBean() {
	}
	/**
	 * Arguments map by position to the fields in their declaration order. Since 24 of the 25
	 * parameters are Strings, swapping two of them still compiles and silently stores values in
	 * the wrong fields.
	 */
	public VideoIllegalReportBean(Long id, String jYBH, String hPZL,
			String roadMessage, String customRoad, String zPLX, String hPHM,
			String wFDD, String cSYS, String gPS, String zQMJ, String wFSJ1,
			String wFSJ2, String wFSJ3, String xZQH, String zPSTR,
			String timeStr, String wFXW, String img1Url, String img2Url,
			String img3Url, String videoUrl, String videoId, String isInvalid,String isWarn) {
		super();
		this.id = id;
		// The unqualified assignment works only because the parameter name differs in case from
		// the field. Renaming the parameter to match would make this a self-assignment and leave
		// the field null.
		JYBH = jYBH;
		HPZL = hPZL;
		RoadMessage = roadMessage;
		CustomRoad = customRoad;
		ZPLX = zPLX;
		HPHM = hPHM;
		WFDD = wFDD;
		CSYS = cSYS;
		GPS = gPS;
		ZQMJ = zQMJ;
		WFSJ1 = wFSJ1;
		WFSJ2 = wFSJ2;
		WFSJ3 = wFSJ3;
		XZQH = xZQH;
		ZPSTR = zPSTR;
		// Here this. is required, because the parameter has exactly the same name as the field;
		// without it the field would stay null.
		this.timeStr = timeStr;
		WFXW = wFXW;
		this.img1Url = img1Url;
		this.img2Url = img2Url;
		this.img3Url = img3Url;
		this.videoUrl = videoUrl;
		this.videoId = videoId;
		this.isInvalid = isInvalid;
		this.isWarn = isWarn;
	}
	
	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	
	/**
	 * Only this setter and the full constructor assign id, so getId returns null until one of them
	 * runs.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * 行政执法编号
	 */
	public String getJYBH() {
		return JYBH;
	}

	public void setJYBH(String jYBH) {
		JYBH = jYBH;
	}

	/**
	 * 号牌种类
	 */
	public String getHPZL() {
		return HPZL;
	}

	public void setHPZL(String hPZL) {
		HPZL = hPZL;
	}

	public String getRoadMessage() {
		return RoadMessage;
	}

	public void setRoadMessage(String roadMessage) {
		RoadMessage = roadMessage;
	}

	public String getCustomRoad() {
		return CustomRoad;
	}

	public void setCustomRoad(String customRoad) {
		CustomRoad = customRoad;
	}

	/**
	 * 照片类型
	 */
	public String getZPLX() {
		return ZPLX;
	}

	public void setZPLX(String zPLX) {
		ZPLX = zPLX;
	}

	/**
	 * 号牌号码
	 */
	public String getHPHM() {
		return HPHM;
	}

	public void setHPHM(String hPHM) {
		HPHM = hPHM;
	}

	/**
	 * 违法地点
	 */
	public String getWFDD() {
		return WFDD;
	}

	public void setWFDD(String wFDD) {
		WFDD = wFDD;
	}

	/**
	 * 车身颜色
	 */
	public String getCSYS() {
		return CSYS;
	}

	public void setCSYS(String cSYS) {
		CSYS = cSYS;
	}

	/**
	 * GPS
	 */
	public String getGPS() {
		return GPS;
	}

	public void setGPS(String gPS) {
		GPS = gPS;
	}

	/**
	 * 执勤民警
	 */
	public String getZQMJ() {
		return ZQMJ;
	}

	public void setZQMJ(String zQMJ) {
		ZQMJ = zQMJ;
	}

	/**
	 * 违法时间1
	 */
	public String getWFSJ1() {
		return WFSJ1;
	}

	public void setWFSJ1(String wFSJ1) {
		WFSJ1 = wFSJ1;
	}

	/**
	 * 违法时间2
	 */
	public String getWFSJ2() {
		return WFSJ2;
	}

	public void setWFSJ2(String wFSJ2) {
		WFSJ2 = wFSJ2;
	}

	/**
	 * 违法时间3
	 */
	public String getWFSJ3() {
		return WFSJ3;
	}

	public void setWFSJ3(String wFSJ3) {
		WFSJ3 = wFSJ3;
	}

	/**
	 * 行政区划
	 */
	public String getXZQH() {
		return XZQH;
	}

	public void setXZQH(String xZQH) {
		XZQH = xZQH;
	}

	public String getZPSTR() {
		return ZPSTR;
	}

	public void setZPSTR(String zPSTR) {
		ZPSTR = zPSTR;
	}

	public String getTimeStr() {
		return timeStr;
	}

	public void setTimeStr(String timeStr) {
		this.timeStr = timeStr;
	}

	/**
	 *违法行为
	 */
	public String getWFXW() {
		return WFXW;
	}

	public void setWFXW(String wFXW) {
		WFXW = wFXW;
	}

	public String getImg1Url() {
		return img1Url;
	}

	public void setImg1Url(String img1Url) {
		this.img1Url = img1Url;
	}

	public String getImg2Url() {
		return img2Url;
	}

	public void setImg2Url(String img2Url) {
		this.img2Url = img2Url;
	}

	public String getImg3Url() {
		return img3Url;
	}

	public void setImg3Url(String img3Url) {
		this.img3Url = img3Url;
	}

	public Long getId() {
		return id;
	}
	public String getVideoId() {
		return videoId;
	}
	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public String getIsInvalid() {
		return isInvalid;
	}

	public void setIsInvalid(String isInvalid) {
		this.isInvalid = isInvalid;
	}
	public String getIsWarn() {
		return isWarn;
	}
	public void setIsWarn(String isWarn) {
		this.isWarn = isWarn;
	}
}
