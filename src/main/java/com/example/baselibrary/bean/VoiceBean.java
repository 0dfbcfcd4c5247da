/*
 * Wraps one nested record with a single String field; data has no setter and starts null.
 */
package com.example.baselibrary.bean;

public class VoiceBean {

	private VoiceEntity data;

	public VoiceEntity getData() {
		return data;
	}
	
	public class VoiceEntity {
		private String GRLXDL1;

		public String getGRLXDL1() {
			return GRLXDL1;
		}

		public void setGRLXDL1(String gRLXDL1) {
			GRLXDL1 = gRLXDL1;
		}

		
	}
	
}
