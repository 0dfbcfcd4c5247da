/*
 * Holds a reply with public code and msg strings and a single DataBean, a non-static inner class
 * bound to an enclosing IllegalSceneSaveBean.
 */
package com.example.bjeverboxtest.bean;

/**
 * 警用执法记录仪 记录保存实体类
 */

public class IllegalSceneSaveBean {

	public String code;
	public DataBean data;
	public String msg;

	public class DataBean {
		/**
		 * 序号
		 */
		public String XH;
		/**
		 * 车牌号码
		 */
		public String HPHM;
		/**
		 * 违法地点
		 */
		public String WFDD;
		/**
		 * 违法时间
		 */
		public String WFSJ1;
		/**
		 * 照片编码
		 */
		public String ZPSTR1;
		public String ZPSTR2;
		public String ZPSTR3;
	}
}
