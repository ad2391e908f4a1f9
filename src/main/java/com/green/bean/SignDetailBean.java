/*
 * Carries one attendee's sign-in detail: an outer envelope with result, message and ResponseData,
 * and a nested record of hotel, project, personal and seating fields, all kept as strings. Setters
 * store what they get and getters hand back the same references; nothing is parsed, checked or
 * derived here, so number-like values such as AttendeeNo, BusNum or TableNum stay text and must be
 * converted by the caller.
 */
package com.green.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or retyping a field changes it, and copies written before the change will fail to read back with
 * an InvalidClassException.
 */
public class SignDetailBean implements Serializable {

	private String result;
	private String message;
	/**
	 * Null until setResponseData runs, so check it before reading any nested value.
	 */
	private ResponseDataBean ResponseData;

	public ResponseDataBean getResponseData() {
		return ResponseData;
	}

	public void setResponseData(ResponseDataBean responseData) {
		ResponseData = responseData;
	}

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

	/**
	 * Implements Serializable, which the outer class needs for an instance with a non-null
	 * ResponseData to serialize; every field is a String and reads back null until its setter
	 * runs.
	 */
	public static class ResponseDataBean implements Serializable {
			private String Fid;
			private String HotelCode;
			private String HotelName;
			private String City;
			private String Area;
			private String Type;
			private String Category;
			private String ProjectNo;
			private String MISHotelId;
			private String BrandCode;
			private String Name;
			private String Sex;
			private String IdentityNumber;
			private String PhotoUrl;
			private String Contact;
			private String AttendKind;
			private String Note;
			private String AttendeeNo;
			private String BusNum;
			private String TableNum;

			private String ProjectIndex;

		public String getAttendKind() {
			return AttendKind;
		}

		public void setAttendKind(String attendKind) {
			AttendKind = attendKind;
		}

		public String getBusNum() {
			return BusNum;
		}

		public void setBusNum(String busNum) {
			BusNum = busNum;
		}

		public String getTableNum() {
			return TableNum;
		}

		public void setTableNum(String tableNum) {
			TableNum = tableNum;
		}

		public String getArea() {
			return Area;
		}

		public void setArea(String area) {
			Area = area;
		}

		public String getCity() {
			return City;
		}

		public void setCity(String city) {
			City = city;
		}

		public String getBrandCode() {
			return BrandCode;
		}

		public void setBrandCode(String brandCode) {
			BrandCode = brandCode;
		}

		public String getIdentityNumber() {
			return IdentityNumber;
		}

		public void setIdentityNumber(String identityNumber) {
			IdentityNumber = identityNumber;
		}

		public String getType() {

			return Type;
		}

		public void setType(String type) {
			Type = type;
		}

		public String getName() {
			return Name;
		}

		public void setName(String name) {
			Name = name;
		}

		public String getSex() {
			return Sex;
		}

		public void setSex(String sex) {
			Sex = sex;
		}

		public String getCategory() {
			return Category;
		}

		public void setCategory(String category) {
			Category = category;
		}

		public String getContact() {
			return Contact;
		}

		public void setContact(String contact) {
			Contact = contact;
		}

		public String getHotelName() {
			return HotelName;
		}

		public void setHotelName(String hotelName) {
			HotelName = hotelName;
		}

		public String getHotelCode() {
			return HotelCode;
		}

		public void setHotelCode(String hotelCode) {
			HotelCode = hotelCode;
		}

		public String getProjectNo() {
			return ProjectNo;
		}

		public void setProjectNo(String projectNo) {
			ProjectNo = projectNo;
		}

		public String getNote() {
			return Note;
		}

		public void setNote(String note) {
			Note = note;
		}

		public String getAttendeeNo() {
			return AttendeeNo;
		}

		public void setAttendeeNo(String attendeeNo) {
			AttendeeNo = attendeeNo;
		}

		public String getMISHotelId() {
			return MISHotelId;
		}

		/**
		 * The parameter shares the field's name, so this. is required; without it the assignment
		 * would write the parameter to itself and leave the field null.
		 */
		public void setMISHotelId(String MISHotelId) {
			this.MISHotelId = MISHotelId;
		}

		public String getPhotoUrl() {
			return PhotoUrl;
		}

		public void setPhotoUrl(String photoUrl) {
			PhotoUrl = photoUrl;
		}


		public String getProjectIndex() {
			return ProjectIndex;
		}

		public void setProjectIndex(String projectIndex) {
			ProjectIndex = projectIndex;
		}

		public String getFid() {
			return Fid;
		}

		public void setFid(String fid) {
			Fid = fid;
		}
	}
}
