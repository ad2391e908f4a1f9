/*
 * Models a response of result and message strings plus a ResponseData wrapper whose HotelInfos
 * array holds records with user and hotel fields. The outer bean and both nested types implement
 * Serializable. Every accessor reads or stores the field reference as is, with no copy or check.
 */
package com.green.bean;

import java.io.Serializable;

/**
 * 获取所有未检查人数
 */
public class CheckNumListBean implements Serializable {

	private String result;
	private String message;
	private ResponseData ResponseData;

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

	public ResponseData getResponseData() {
		return ResponseData;
	}

	public void setResponseData(ResponseData ResponseData) {
		this.ResponseData = ResponseData;
	}

	public static class ResponseData implements Serializable {

		/**
		 * Defaults to a zero-length array so callers can loop without a null check, unless the
		 * setter or a mapper stores null.
		 */
		private HotelInfos[] HotelInfos = new HotelInfos[0];

		public HotelInfos[] getHotelInfos() {
			return HotelInfos;
		}

		public void setHotelInfos(HotelInfos[] hotelInfos) {
			// Here the simple name HotelInfos resolves to the field, not to the nested type of the
			// same name, so this line assigns the array reference.
			HotelInfos = hotelInfos;
		}
	}

	public static class HotelInfos implements Serializable {

		private String UserName;
		private String UserId;
		private String HotelName;
		private String HotelCode;
		/**
		 * PicNum is held as text, so convert it before counting or comparing numerically.
		 */
		private String PicNum;

		public String getHotelCode() {
			return HotelCode;
		}

		public void setHotelCode(String hotelCode) {
			HotelCode = hotelCode;
		}

		public String getHotelName() {
			return HotelName;
		}

		public void setHotelName(String hotelName) {
			HotelName = hotelName;
		}

		public String getUserId() {
			return UserId;
		}

		public void setUserId(String UserId) {
			this.UserId = UserId;
		}

		public String getUserName() {
			return UserName;
		}

		public void setUserName(String UserName) {
			this.UserName = UserName;
		}

		public String getPicNum() {
			return PicNum;
		}

		public void setPicNum(String PicNum) {
			this.PicNum = PicNum;
		}
	}
}
