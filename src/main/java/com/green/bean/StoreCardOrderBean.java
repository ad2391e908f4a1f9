/*
 * Carries a result and message with one ResponseData record describing a hotel's standing within
 * an area over a time span: area name and hotel count, hotel code, start and end time, total and
 * average amounts, and rank. Both levels are Serializable with a fixed version id, and all values
 * are strings.
 */
package com.green.bean;

import java.io.Serializable;

public class StoreCardOrderBean implements Serializable {


	/**
	 * Fixed at 1L, so Java serialization keeps reading older copies after compatible field
	 * changes; change it when a change must reject them.
	 */
	private static final long serialVersionUID = 1L;

	private String result;
	private String message;

	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public UserInfoData getResponseData() {
		return ResponseData;
	}
	public void setResponseData(UserInfoData responseData) {
		ResponseData = responseData;
	}
	/**
	 * Declared after its accessors; null until setResponseData runs.
	 */
	private UserInfoData ResponseData;

	public static class UserInfoData implements Serializable{

		private static final long serialVersionUID = 1L;
		private String AreaName;
		private String AreaHotelCount;
		private String HotelCode;
		private String StartTime;
		private String EndTime;
		/**
		 * Amounts and rank are text; parse them with new BigDecimal(...) or Integer.parseInt
		 * before arithmetic, and both throw on null or malformed input.
		 */
		private String TotalAmount;
		private String AverageAmount;
		private String Rank;


		public String getAreaHotelCount() {
			return AreaHotelCount;
		}
		public void setAreaHotelCount(String areaHotelCount) {
			AreaHotelCount = areaHotelCount;
		}
		public String getAreaName() {
			return AreaName;
		}
		public void setAreaName(String areaName) {
			AreaName = areaName;
		}
		public String getHotelCode() {
			return HotelCode;
		}
		public void setHotelCode(String hotelCode) {
			HotelCode = hotelCode;
		}
		public String getStartTime() {
			return StartTime;
		}
		public void setStartTime(String startTime) {
			StartTime = startTime;
		}
		public String getEndTime() {
			return EndTime;
		}
		public void setEndTime(String endTime) {
			EndTime = endTime;
		}
		public String getTotalAmount() {
			return TotalAmount;
		}
		public void setTotalAmount(String totalAmount) {
			TotalAmount = totalAmount;
		}
		public String getAverageAmount() {
			return AverageAmount;
		}
		public void setAverageAmount(String averageAmount) {
			AverageAmount = averageAmount;
		}
		public String getRank() {
			return Rank;
		}
		public void setRank(String rank) {
			Rank = rank;
		}

	}



}
