/*
 * Models a Gson-mapped response envelope whose payload carries per-category rectification texts
 * and a project id. @SerializedName on each field fixes the JSON key, so fields can be renamed in
 * Java without changing the wire format, and the accessors only store and return values.
 */
package com.milevex.QPMS.bean;

import com.google.gson.annotations.SerializedName;

public class QualityRectificationBean {
	@SerializedName("resultCode")
	private String resultCode;
	@SerializedName("resultMessage")
	private String resultMessage;
	@SerializedName("responseContent")
	private ResponseContentEntity responseContent;

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public void setResponseContent(ResponseContentEntity responseContent) {
		this.responseContent = responseContent;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public ResponseContentEntity getResponseContent() {
		return responseContent;
	}

	/**
	 * A non-static inner class, so every instance is tied to an enclosing
	 * QualityRectificationBean, and code outside cannot write new ResponseContentEntity() without
	 * an outer instance.
	 */
	public class ResponseContentEntity {
		@SerializedName("BasicManageReport")
		private String BasicManageReport;
		@SerializedName("HardWareReport")
		private String HardWareReport;
		/**
		 * An int, so a missing ProjectID key leaves 0 rather than null.
		 */
		@SerializedName("ProjectID")
		private int ProjectID;
		@SerializedName("RoomItemsReport")
		private String RoomItemsReport;
		@SerializedName("ServiceReport")
		private String ServiceReport;
		@SerializedName("CleanReport")
		private String CleanReport;

		public void setBasicManageReport(String BasicManageReport) {
			this.BasicManageReport = BasicManageReport;
		}

		public void setHardWareReport(String HardWareReport) {
			this.HardWareReport = HardWareReport;
		}

		public void setProjectID(int ProjectID) {
			this.ProjectID = ProjectID;
		}

		public void setRoomItemsReport(String RoomItemsReport) {
			this.RoomItemsReport = RoomItemsReport;
		}

		public void setServiceReport(String ServiceReport) {
			this.ServiceReport = ServiceReport;
		}

		/**
		 * Unlike the other setters, its parameter is lowercase and it assigns without this., which
		 * has the same effect.
		 */
		public void setCleanReport(String cleanReport) {
			CleanReport = cleanReport;
		}

		public String getBasicManageReport() {
			return BasicManageReport;
		}

		public String getHardWareReport() {
			return HardWareReport;
		}

		public int getProjectID() {
			return ProjectID;
		}

		public String getRoomItemsReport() {
			return RoomItemsReport;
		}

		public String getServiceReport() {
			return ServiceReport;
		}

		public String getCleanReport() {
			return CleanReport;
		}
	}
}
