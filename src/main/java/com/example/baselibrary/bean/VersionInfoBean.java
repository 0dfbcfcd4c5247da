/*
 * Carries a code, a message and one nested version record whose fields are all nullable Strings
 * with getters and setters.
 */
package com.example.baselibrary.bean;

public class VersionInfoBean {

	private String code;
	private String msg;
	/**
	 * Null until setData runs.
	 */
	private VersionInfo data;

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

	public VersionInfo getData() {
		return data;
	}

	public void setData(VersionInfo data) {
		this.data = data;
	}

	/**
	 * Non-static inner class, so it needs an enclosing VersionInfoBean instance to be constructed.
	 */
	public class VersionInfo {
		private String BBH;// 版本的唯一标识
		private String BBXH;
		private String GXRG;
		private String XZLJ;
		private String YHGN;
		/**
		 * Kept as a String rather than a boolean, so a caller deciding on a forced update has to
		 * compare text and treat null as its own case.
		 */
		private String ISFORCE; // 是否强制升级
		
		public void setISFORCE(String iSFORCE) {
			ISFORCE = iSFORCE;
		}

		public String getISFORCE() {
			return ISFORCE;
		}

		public String getXZLJ() {
			return XZLJ;
		}

		public void setXZLJ(String xZLJ) {
			XZLJ = xZLJ;
		}

		public String getGXRG() {
			return GXRG;
		}

		public void setGXRG(String gXRG) {
			GXRG = gXRG;
		}

		public String getBBXH() {
			return BBXH;
		}

		public void setBBXH(String bBXH) {
			BBXH = bBXH;
		}

		public String getBBH() {
			return BBH;
		}

		public void setBBH(String bBH) {
			BBH = bBH;
		}

		public String getYHGN() {
			return YHGN;
		}

		public void setYHGN(String yHGN) {
			YHGN = yHGN;
		}
	}
}
