/*
 * Models a sign-in roster reply: the envelope's result and message, then ResponseData with total,
 * signed and unsigned counts and a list of per-person entries. A caller reads getResponseData(),
 * then the counts or getInfos(), and walks each PersonListBean for name, hotel, contact, picture
 * and attendance kind. All values, counts included, are strings, and none of these three types
 * implements Serializable.
 */
package com.green.bean;

import java.util.List;

/**
 * {
"result": "OK",
"message": "成功",
"ResponseData": {
"TotalCount": "4",
"SignCount": "2",
"UnSignCount": "1",
"Infos": [ ... ]
}
}
 */
public class SignInDetailBean{
	private String result;
	private String message;
	/**
	 * Null until setResponseData runs; check it before reading counts or Infos.
	 */
	private ResponseDataBean ResponseData;

	public ResponseDataBean getResponseData() {
		return ResponseData;
	}

	/**
	 * The parameter has the field's name, so this. picks the field; dropping it would assign the
	 * parameter to itself.
	 */
	public void setResponseData(ResponseDataBean ResponseData) {
		this.ResponseData = ResponseData;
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

	public static class ResponseDataBean {
		/**
		 * TotalCount : 4
		 * SignCount : 2
		 * UnSignCount : 1
		 * Infos : list of PersonListBean
		 */
		private String TotalCount;
		/**
		 * Counts stay text; parse them with Integer.parseInt before comparing or adding, which
		 * throws NumberFormatException for an empty or non-numeric value.
		 */
		private String SignCount;
		private String UnSignCount;
		/**
		 * Holds whatever list the setter received, by reference, so later changes to that list
		 * show here; it is null, not empty, when never set.
		 */
		private List<PersonListBean> Infos;

		public String getTotalCount() {
			return TotalCount;
		}

		public void setTotalCount(String TotalCount) {
			this.TotalCount = TotalCount;
		}

		public String getSignCount() {
			return SignCount;
		}

		public void setSignCount(String SignCount) {
			this.SignCount = SignCount;
		}

		public String getUnSignCount() {
			return UnSignCount;
		}

		public void setUnSignCount(String UnSignCount) {
			this.UnSignCount = UnSignCount;
		}

		public List<PersonListBean> getInfos() {
			return Infos;
		}

		public void setInfos(List<PersonListBean> Infos) {
			this.Infos = Infos;
		}

		/**
		 * One roster entry; every field is a String defaulting to null, so any field never set
		 * reads back as null.
		 */
		public static class PersonListBean {
			/**
			 * ProjectId: "7acaac81-efd7-4d43-8b9b-98f921d0b81e",
			 * ProjectIndex: "1",
			 * AttendeeNo: "22",
			 * CreaterName
			 * Name
			 * Sex: "1",
			 * HotelCode: "BJ0001",
			 * HotelName
			 * MISHotelId: "3495129",
			 * Contact
			 * Remark: "",
			 * PicUrl
			 * AttendKind: "-1",
			 * City: "北京-北京市-海淀区",
			 * Province: "北京"
			 */

			private String Name;
			private String Sex;
			private String HotelCode;
			private String HotelName;
			private String MISHotelId;
			private String Contact;
			private String Remark;
			private String PicUrl;
			private String CreaterName;
			/**
			 * Kept as text, so sorting entries by it orders them lexically: "22" comes before "3"
			 * unless the values are parsed first.
			 */
			private String AttendeeNo;
			private String ProjectId;
			private String ProjectIndex;
			/**
			 * Number-like text, such as the sample's "-1"; compare it as a string or parse it
			 * first.
			 */
			private String AttendKind;
			private String City;
			private String Province;

			public String getAttendKind() {
				return AttendKind;
			}

			public void setAttendKind(String attendKind) {
				AttendKind = attendKind;
			}

			public String getProvince() {
				return Province;
			}

			public void setProvince(String province) {
				Province = province;
			}

			public String getCity() {
				return City;
			}

			public void setCity(String city) {
				City = city;
			}

			public String getCreaterName() {
				return CreaterName;
			}

			public void setCreaterName(String createrName) {
				CreaterName = createrName;
			}

			public String getName() {
				return Name;
			}

			public void setName(String Name) {
				this.Name = Name;
			}

			public String getSex() {
				return Sex;
			}

			public void setSex(String Sex) {
				this.Sex = Sex;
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

			public String getContact() {
				return Contact;
			}

			public void setContact(String Contact) {
				this.Contact = Contact;
			}

			public String getPicUrl() {
				return PicUrl;
			}

			public void setPicUrl(String PicUrl) {
				this.PicUrl = PicUrl;
			}

			public String getAttendeeNo() {
				return AttendeeNo;
			}

			public void setAttendeeNo(String AttendeeNo) {
				this.AttendeeNo = AttendeeNo;
			}

			public String getMISHotelId() {
				return MISHotelId;
			}

			public void setMISHotelId(String MISHotelId) {
				this.MISHotelId = MISHotelId;
			}

			public String getProjectId() {
				return ProjectId;
			}

			public void setProjectId(String ProjectId) {
				this.ProjectId = ProjectId;
			}

			public String getProjectIndex() {
				return ProjectIndex;
			}

			public void setProjectIndex(String ProjectIndex) {
				this.ProjectIndex = ProjectIndex;
			}

			public String getRemark() {
				return Remark;
			}

			public void setRemark(String Remark) {
				this.Remark = Remark;
			}
		}
	}
}
