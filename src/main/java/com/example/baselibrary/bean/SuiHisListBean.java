/*
 * Holds a list of record entities that starts empty, plus a factory method that creates entities
 * bound to this holder; each entity is a flat set of nullable String fields with matching
 * accessors.
 */
package com.example.baselibrary.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SuiHisListBean implements Serializable {
	/**
	 * Starts as an empty ArrayList rather than null, and there is no setter, so callers fill or
	 * read it through the reference getData returns.
	 */
	private List<SuiHisListEntity> data = new ArrayList<>();
	
	
	public List<SuiHisListEntity> getData() {
		return data;
	}


	/**
	 * Returns a fresh entity on each call that is not added to data, so the caller must add it to
	 * getData() itself.
	 */
	public SuiHisListEntity getEntity(){
		return new SuiHisListEntity();
	}

	/**
	 * As a non-static inner class, every instance keeps a reference to its enclosing
	 * SuiHisListBean, so Java serialization of one entity also writes that holder with its whole
	 * list.
	 */
	public class SuiHisListEntity implements Serializable {
		
		private String XH;
		private String USER_ID;
		private String SCSJ;
		private String WFDZ;
		private String WFXW;
		private String HPHM;
		private String SHSJ;
		private String SHZT;
		private String SPDZ;
		private String SHSM;
		
		private String ZPSTR1;
		private String ZPSTR2;
		private String ZPSTR3;
		
		
		
		public String getSHSM() {
			return SHSM;
		}

		public void setSHSM(String sHSM) {
			SHSM = sHSM;
		}

		public String getZPSTR1() {
			return ZPSTR1;
		}

		public void setZPSTR1(String zPSTR1) {
			ZPSTR1 = zPSTR1;
		}

		public String getZPSTR2() {
			return ZPSTR2;
		}

		public void setZPSTR2(String zPSTR2) {
			ZPSTR2 = zPSTR2;
		}

		public String getZPSTR3() {
			return ZPSTR3;
		}

		public void setZPSTR3(String zPSTR3) {
			ZPSTR3 = zPSTR3;
		}

		public String getXH() {
			return XH;
		}

		public void setXH(String xH) {
			XH = xH;
		}

		public String getUSER_ID() {
			return USER_ID;
		}

		public void setUSER_ID(String uSER_ID) {
			USER_ID = uSER_ID;
		}

		public String getSCSJ() {
			return SCSJ;
		}

		public void setSCSJ(String sCSJ) {
			SCSJ = sCSJ;
		}

		public String getWFDZ() {
			return WFDZ;
		}

		public void setWFDZ(String wFDZ) {
			WFDZ = wFDZ;
		}

		public String getWFXW() {
			return WFXW;
		}

		public void setWFXW(String wFXW) {
			WFXW = wFXW;
		}

		public String getHPHM() {
			return HPHM;
		}

		public void setHPHM(String hPHM) {
			HPHM = hPHM;
		}

		public String getSHSJ() {
			return SHSJ;
		}

		public void setSHSJ(String sHSJ) {
			SHSJ = sHSJ;
		}

		public String getSHZT() {
			return SHZT;
		}

		public void setSHZT(String sHZT) {
			SHZT = sHZT;
		}

		public String getSPDZ() {
			return SPDZ;
		}

		public void setSPDZ(String sPDZ) {
			SPDZ = sPDZ;
		}
		
		
		
		
	}
}
