/*
 * Holds a result, a message and an array of responseData rows, each with a user number, title
 * name, true name and room count as Strings. The class has only getters and setters. The row type
 * is a non-static inner class, and both types are Serializable.
 */
package com.green.bean;

import java.io.Serializable;

public class PieceCountUsersBean implements Serializable{

 private String  result;
 private String  message;
 /**
  * The class responseData and this field share one lowercase name. Java keeps type and field names
  * apart, so new responseData[0] creates an empty array, and the getter returns it rather than
  * null until set.
  */
 private responseData[] responseData = new responseData[0];

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public responseData[] getResponseData() {
		return responseData;
	}

	public void setResponseData(responseData[] responseData) {
		this.responseData = responseData;
	}

	/**
	 * Being inner, each serialized row also writes its enclosing PieceCountUsersBean, so the outer
	 * class has to stay Serializable.
	 */
	public class responseData implements Serializable{
		private String U_No;
		private String U_TitlesName;
		private String Truename;
		/**
		 * RoomCount is a String. Totalling it across rows needs Integer.parseInt, which throws
		 * NumberFormatException on null or non-numeric text.
		 */
		private String RoomCount;

		public String getU_No() {
			return U_No;
		}

		public void setU_No(String u_No) {
			U_No = u_No;
		}

		public String getU_TitlesName() {
			return U_TitlesName;
		}

		public void setU_TitlesName(String u_TitlesName) {
			U_TitlesName = u_TitlesName;
		}

		public String getTruename() {
			return Truename;
		}

		public void setTruename(String truename) {
			Truename = truename;
		}

		public String getRoomCount() {
			return RoomCount;
		}

		public void setRoomCount(String roomCount) {
			RoomCount = roomCount;
		}
	}
}
