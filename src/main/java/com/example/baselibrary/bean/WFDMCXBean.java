/*
 * Carries a code, a message and a list of entries, each entry a set of String fields plus a String
 * selection flag that defaults to "-1".
 */
package com.example.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class WFDMCXBean implements Serializable {

	private String code;
	private String msg;
	/**
	 * Not initialized, so getData returns null until setData stores a list; the list is kept by
	 * reference.
	 */
	private List<DataBean> data;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	/**
	 * Static nested, so serializing or creating an entry needs no enclosing WFDMCXBean.
	 */
	public static class DataBean implements Serializable {

		private String WFNR;
		private String FKJE_DUT;
		private String WFGD;
		private String WFXW;
		private String WFJFS;
		private String FLTW;
		private String isSelectorFlag = "-1";// 未选择为-1

		/**
		 * Returns the flag String, not a boolean; a fresh entry yields "-1" until setSelector
		 * replaces it, and any value, including null, is stored unchanged.
		 */
		public String isSelector() {
			return isSelectorFlag;
		}

		/**
		 * 设置是否选择
		 * 
		 * @param isSelector
		 */
		public void setSelector(String isSelector) {
			isSelectorFlag = isSelector;
		}

		public String getWFNR() {
			return WFNR;
		}

		public void setWFNR(String WFNR) {
			this.WFNR = WFNR;
		}

		public String getFKJE_DUT() {
			return FKJE_DUT;
		}

		public void setFKJE_DUT(String FKJE_DUT) {
			this.FKJE_DUT = FKJE_DUT;
		}

		public String getWFGD() {
			return WFGD;
		}

		public void setWFGD(String WFGD) {
			this.WFGD = WFGD;
		}

		public String getWFXW() {
			return WFXW;
		}

		public void setWFXW(String WFXW) {
			this.WFXW = WFXW;
		}

		public String getWFJFS() {
			return WFJFS;
		}

		public void setWFJFS(String WFJFS) {
			this.WFJFS = WFJFS;
		}

		public String getFLTW() {
			return FLTW;
		}

		public void setFLTW(String FLTW) {
			this.FLTW = FLTW;
		}
	}
}
