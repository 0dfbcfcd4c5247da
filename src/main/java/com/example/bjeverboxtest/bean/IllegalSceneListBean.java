/*
 * Holds a reply with public code and msg strings and a list of DataBean rows. DataBean is a
 * non-static inner class, so each row needs an enclosing IllegalSceneListBean.
 */
package com.example.bjeverboxtest.bean;

import java.util.List;

/**
 * 警用执法记录仪 任务列表实体类
 */

public class IllegalSceneListBean {

	public String code;
	public String msg;
	public List<DataBean> data;

	public class DataBean{
		/**
		 * 违法序号
		 */
		public String XH;
		/**
		 * 车牌号码
		 */
		public String HPHM;
		/**
		 * 违法行为
		 */
		public String WFXW;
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

		/**
		 * Each row starts with isCheck at 0, and since the field is public, anything can change
		 * it.
		 */
		public int isCheck = 0;

		public String ZPSTR2;
		public String ZPSTR3;

	}
}
