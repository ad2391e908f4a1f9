/*
 * Holds a list-style result: a result code and message, a total count, and an array of records.
 * Every record field is a String, covering state and check time, the recommending staff, user and
 * area, hotel name and code, phone, date, source, type and checker. Accessors only read or write
 * one field each, and setters keep the caller's object rather than a copy. The array starts empty,
 * so a new instance reports zero records instead of null. No serialVersionUID is declared, so Java
 * serialization derives one from the class shape, and adding or removing members changes it.
 */
package com.milevex.OPMS.bean;

import java.io.Serializable;

public class SelectPeopleBean implements Serializable {

	private String resultCode;
	private String resultMessage;
	/**
	 * totalCount is set separately from the array, so nothing ties it to responseContent.length; a
	 * page of 20 records can carry a count of 300, or the count can stay 0 while the array is
	 * full.
	 */
	private int totalCount;
	/**
	 * Starts as a zero-length array, so a loop over getResponseContent() on a new instance runs
	 * zero times; setResponseContent(null) removes that guarantee.
	 */
	private ResponseContent[]  responseContent=new ResponseContent[0];

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public ResponseContent[] getResponseContent() {
		return responseContent;
	}

	/**
	 * Stores the given array itself, so later writes to its elements show through
	 * getResponseContent().
	 */
	public void setResponseContent(ResponseContent[] responseContent) {
		this.responseContent = responseContent;
	}

	/**
	 * Static, so a record can be built and serialized without an enclosing SelectPeopleBean. Its
	 * field names begin with capitals, and default Java serialization matches fields by these
	 * exact names, so renaming one stops older streams from filling it.
	 */
	public static class ResponseContent implements Serializable {

		private String State;
		private String CheckTime;
		private String RecommendStaffID;
		private String RecommendUserName;
		private String RecommendStaffName;
		private String RecommendArea;
		private String UserAreaName;
		private String Phone;
		private String Hotelname;
		private String Hotelcode;
		private String RecommendDate;
		private String RecommendUserTrueName;
		private String RecommendUserID;
		private String Source;
		private String RecommendType;
		private String CheckUserName;
		/**
		 * UserAreaID is a String like the other ids here, so compare it with equals rather than
		 * numerically.
		 */
		private String UserAreaID;

		public String getRecommendArea() {
			return RecommendArea;
		}

		public void setRecommendArea(String recommendArea) {
			RecommendArea = recommendArea;
		}

		public String getPhone() {
			return Phone;
		}

		public void setPhone(String phone) {
			Phone = phone;
		}

		public String getRecommendStaffID() {
			return RecommendStaffID;
		}

		public void setRecommendStaffID(String recommendStaffID) {
			RecommendStaffID = recommendStaffID;
		}

		public String getRecommendDate() {
			return RecommendDate;
		}

		public void setRecommendDate(String recommendDate) {
			RecommendDate = recommendDate;
		}

		public String getRecommendStaffName() {
			return RecommendStaffName;
		}

		public void setRecommendStaffName(String recommendStaffName) {
			RecommendStaffName = recommendStaffName;
		}

		public String getHotelcode() {
			return Hotelcode;
		}

		public void setHotelcode(String hotelcode) {
			Hotelcode = hotelcode;
		}

		public String getHotelname() {
			return Hotelname;
		}

		public void setHotelname(String hotelname) {
			Hotelname = hotelname;
		}

		public String getSource() {
			return Source;
		}

		public void setSource(String source) {
			Source = source;
		}

		public String getRecommendType() {
			return RecommendType;
		}

		public void setRecommendType(String recommendType) {
			RecommendType = recommendType;
		}

		public String getRecommendUserName() {
			return RecommendUserName;
		}

		public void setRecommendUserName(String recommendUserName) {
			RecommendUserName = recommendUserName;
		}

		public String getRecommendUserTrueName() {
			return RecommendUserTrueName;
		}

		public void setRecommendUserTrueName(String recommendUserTrueName) {
			RecommendUserTrueName = recommendUserTrueName;
		}

		public String getRecommendUserID() {
			return RecommendUserID;
		}

		public void setRecommendUserID(String recommendUserID) {
			RecommendUserID = recommendUserID;
		}

		public String getUserAreaName() {
			return UserAreaName;
		}

		public void setUserAreaName(String userAreaName) {
			UserAreaName = userAreaName;
		}

		public String getState() {
			return State;
		}

		public void setState(String state) {
			State = state;
		}

		public String getCheckUserName() {
			return CheckUserName;
		}

		public void setCheckUserName(String checkUserName) {
			CheckUserName = checkUserName;
		}

		public String getUserAreaID() {
			return UserAreaID;
		}

		public void setUserAreaID(String userAreaID) {
			UserAreaID = userAreaID;
		}

		public String getCheckTime() {
			return CheckTime;
		}

		public void setCheckTime(String checkTime) {
			CheckTime = checkTime;
		}
	}
}
