/*
 * Groups two pre-created lists of entries, each entry a set of String fields with accessors, one
 * entry type also carrying a Boolean checked flag.
 */
package com.example.baselibrary.bean;

import java.util.ArrayList;
import java.util.List;

public class TrifficCommentBean {

	/**
	 * Both lists start empty and have no setters, so the getters always return these same list
	 * objects for callers to fill.
	 */
	private List<CommentLableEntity> hotroad = new ArrayList<>();
	private List<TrifficCommentEntity> date = new ArrayList<>();
	
	public List<CommentLableEntity> getHotroad() {
		return hotroad;
	}

	public List<TrifficCommentEntity> getDate() {
		return date;
	}

	public class CommentLableEntity {
		private String ROAD;
		private String LONGITUDE;
		public String getLONGITUDE() {
			return LONGITUDE;
		}
		public void setLONGITUDE(String lONGITUDE) {
			LONGITUDE = lONGITUDE;
		}
		public String getROAD() {
			return ROAD;
		}
		public void setROAD(String rOAD) {
			ROAD = rOAD;
		}
		
		
	}
	
	public class TrifficCommentEntity {
		private String ID;

		private String XXNR;// 信息内容
		
		private String XH;
		private String FTFL;
		
		/**
		 * Boxed Boolean that stays null until setChecked runs; unboxing getChecked() into a
		 * boolean before then throws NullPointerException.
		 */
		private Boolean isChecked;

		public Boolean getChecked() {
			return isChecked;
		}

		public void setChecked(Boolean checked) {
			isChecked = checked;
		}

		public String getID() {
			return ID;
		}

		public void setID(String iD) {
			ID = iD;
		}

		public String getXXNR() {
			return XXNR;
		}

		public void setXXNR(String xXNR) {
			XXNR = xXNR;
		}

		public String getXH() {
			return XH;
		}

		public void setXH(String xH) {
			XH = xH;
		}

		public String getFTFL() {
			return FTFL;
		}

		public void setFTFL(String fTFL) {
			FTFL = fTFL;
		}

		
	}
}
