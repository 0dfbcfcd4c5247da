/*
 * Wraps one entity of String fields; the entity is only reachable through getData, and the outer
 * class offers no way to set it.
 */
package com.example.baselibrary.bean;

public class TripInfoBean {

	/**
	 * Neither initialized nor settable here, so getData returns null until something outside these
	 * methods assigns it; callers should check for null.
	 */
	private TripInfoEntity data;

	public TripInfoEntity getData() {
		return data;
	}

	/**
	 * Non-static inner class: creating one needs an enclosing TripInfoBean instance, as in
	 * bean.new TripInfoEntity().
	 */
	public class TripInfoEntity {
		private String id; // 车辆的唯一标识
		private String dir;
		private String pbrigade;
		private String psquadron;
		private String roadname;
		/**
		 * Held as text, so numeric use needs parsing first.
		 */
		private String speed;
		private String tpi;
		private String status;
		
		
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getDir() {
			return dir;
		}
		public void setDir(String dir) {
			this.dir = dir;
		}
		public String getPbrigade() {
			return pbrigade;
		}
		public void setPbrigade(String pbrigade) {
			this.pbrigade = pbrigade;
		}
		public String getPsquadron() {
			return psquadron;
		}
		public void setPsquadron(String psquadron) {
			this.psquadron = psquadron;
		}
		public String getRoadname() {
			return roadname;
		}
		public void setRoadname(String roadname) {
			this.roadname = roadname;
		}
		public String getSpeed() {
			return speed;
		}
		public void setSpeed(String speed) {
			this.speed = speed;
		}
		public String getTpi() {
			return tpi;
		}
		public void setTpi(String tpi) {
			this.tpi = tpi;
		}
		public String getStatus() {
			return status;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		
		
	}
}
