/*
 * Holds a response code and message together with three parts: one user record, one driver record
 * and a list of vehicle records. Each part has a second getter that returns the same field under
 * another name. The two single records each offer isNull to tell an all-empty record from a filled
 * one.
 */
package com.example.baselibrary.bean;

import java.util.List;

public class UserCenterBean {

	private String code;
	private String msg;
	/**
	 * Holds a single BaseInfo object, not a collection, and is null until setUserList runs.
	 */
	private BaseInfo userList;
	private CarUserInfo driverList;
	/**
	 * Not initialized, so getVehicleList and getCarInfoList return null rather than an empty list
	 * until setVehicleList is called; the list passed in is stored as is, so later changes to it
	 * show through both getters.
	 */
	private List<CarInfo> vehicleList;
	
	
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
	public BaseInfo getUserList() {
		return userList;
	}
	
	/**
	 * Alias of getUserList: both read the same field, so either name sees the value set by
	 * setUserList.
	 */
	public BaseInfo getBaseInfo() {
		return userList;
	}
	
	public void setUserList(BaseInfo userList) {
		this.userList = userList;
	}
	public CarUserInfo getDriverList() {
		return driverList;
	}
	
	/**
	 * Alias of getDriverList over the same field.
	 */
	public CarUserInfo getCarUserInfo() {
		return driverList;
	}
	
	public void setDriverList(CarUserInfo driverList) {
		this.driverList = driverList;
	}
	public List<CarInfo> getVehicleList() {
		return vehicleList;
	}
	
	/**
	 * Alias of getVehicleList returning the same list reference.
	 */
	public List<CarInfo> getCarInfoList() {
		return vehicleList;
	}
	
	public void setVehicleList(List<CarInfo> vehicleList) {
		this.vehicleList = vehicleList;
	}

	/**
	 * Non-static inner class, so creating one by hand needs an enclosing instance, as in bean.new
	 * BaseInfo(); the same holds for CarUserInfo and CarInfo.
	 */
	public class BaseInfo {
		private String USERID;
		private String PHONE;
		private String ID;
		private String JF;
		private String HONOR;
		private String USERNAME;
		private String SFZMHM;
		private String YPHONE;
		private String ISCERTIFICATION;
		
		
		public String getHONOR() {
			return HONOR;
		}
		public void setHONOR(String hONOR) {
			HONOR = hONOR;
		}
		public String getPHONE() {
			return PHONE;
		}
		
		public void setPHONE(String pHONE) {
			PHONE = pHONE;
		}
		public String getSFZMHM() {
			return SFZMHM;
		}
		public void setSFZMHM(String sFZMHM) {
			SFZMHM = sFZMHM;
		}
		public String getID() {
			return ID;
		}
		public void setID(String iD) {
			ID = iD;
		}
		public String getUSERNAME() {
			return USERNAME;
		}
		public void setUSERNAME(String uSERNAME) {
			USERNAME = uSERNAME;
		}
		public String getJF() {
			return JF;
		}
		public void setJF(String jF) {
			JF = jF;
		}
		public String getUSERID() {
			return USERID;
		}
		public void setUSERID(String uSERID) {
			USERID = uSERID;
		}
		public String getYPHONE() {
			return YPHONE;
		}
		public void setYPHONE(String yPHONE) {
			YPHONE = yPHONE;
		}
		public String getISCERTIFICATION() {
			return ISCERTIFICATION;
		}
		public void setISCERTIFICATION(String iSCERTIFICATION) {
			ISCERTIFICATION = iSCERTIFICATION;
		}
		
		/**
		 * True only when all eight listed fields are null; ISCERTIFICATION is not checked, so a
		 * record holding only that value still counts as null, while one with just PHONE set
		 * returns false.
		 */
		public boolean isNull(){
			return HONOR==null&&PHONE==null&&SFZMHM==null&&ID==null&&USERNAME==null
					&&JF==null&&USERID==null&&YPHONE==null;
		}
		
	}
	
	public class CarUserInfo {
		private String LJJF;//被扣车辆累计分数
		private String ID;//持有证号
		private String SYRQ;//累计分数扣分年月
		private String DABH;
		private String SYJF;//所有累计分数之和
		private String SFZMHM;//身份证相关信息
		private String ZT;//当前状态
		private String XM;//姓名
		
		public String getLJJF() {
			return LJJF;
		}
		public void setLJJF(String lJJF) {
			LJJF = lJJF;
		}
		public String getID() {
			return ID;
		}
		public void setID(String iD) {
			ID = iD;
		}
		public String getSYRQ() {
			return SYRQ;
		}
		public void setSYRQ(String sYRQ) {
			SYRQ = sYRQ;
		}
		public String getDABH() {
			return DABH;
		}
		public void setDABH(String dABH) {
			DABH = dABH;
		}
		public String getSYJF() {
			return SYJF;
		}
		public void setSYJF(String sYJF) {
			SYJF = sYJF;
		}
		public String getSFZMHM() {
			return SFZMHM;
		}
		public void setSFZMHM(String sFZMHM) {
			SFZMHM = sFZMHM;
		}
		public String getZT() {
			return ZT;
		}
		public void setZT(String zT) {
			ZT = zT;
		}
		public String getXM() {
			return XM;
		}
		public void setXM(String xM) {
			XM = xM;
		}
		
		/**
		 * True only when the seven listed fields are null; the ID field is left out, so a record
		 * whose only non-null value is ID still returns true.
		 */
		public boolean isNull(){
			return LJJF==null&&SYRQ==null&&DABH==null
					&&SYJF==null&&SFZMHM==null && ZT==null&&XM==null;
					
		}
	}
	
	public class CarInfo {
		private String CLSBDH;
		private String HPZL;
		private String HPHM;
		private String YXQZ;
		private String SYR;
		private String QZBFQZ;
		private String ZT;
		private String OWNER;
		
		public String getYXQZ() {
			return YXQZ;
		}
		public void setYXQZ(String yXQZ) {
			YXQZ = yXQZ;
		}
		public String getCLSBDH() {
			return CLSBDH;
		}
		public void setCLSBDH(String cLSBDH) {
			CLSBDH = cLSBDH;
		}
		public String getHPHM() {
			return HPHM;
		}
		public void setHPHM(String hPHM) {
			HPHM = hPHM;
		}
		public String getHPZL() {
			return HPZL;
		}
		public void setHPZL(String hPZL) {
			HPZL = hPZL;
		}
		public String getSYR() {
			return SYR;
		}
		public void setSYR(String sYR) {
			SYR = sYR;
		}
		public String getQZBFQZ() {
			return QZBFQZ;
		}
		public void setQZBFQZ(String qZBFQZ) {
			QZBFQZ = qZBFQZ;
		}
		public String getOWNER() {
			return OWNER;
		}
		public void setOWNER(String oWNER) {
			OWNER = oWNER;
		}
		public String getZT() {
			return ZT;
		}
		public void setZT(String zT) {
			this.ZT = zT;
		}
		
		
	}
}
