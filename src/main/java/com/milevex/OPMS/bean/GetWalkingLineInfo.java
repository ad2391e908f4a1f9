/*
 * Holds a result code and message plus an array of recorded points. Each point has RecordDate,
 * CoordinateID, UserName, TrueName, UserID, CreateTime and X and Y values. All point values are
 * strings, so positions and times need parsing before any arithmetic or sorting.
 */
package com.milevex.OPMS.bean;

import java.io.Serializable;

/**
 * 行走路线查询得到的信息
 */
public class GetWalkingLineInfo implements Serializable {

	private String resultCode;
	private String resultMessage;
	/**
	 * A fixed serialVersionUID keeps the serialized version stable across recompiles instead of
	 * letting it be computed from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Defaults to null, not an empty array; the getter hands back this same array, so edits by the
	 * caller change this object.
	 */
	private ResponseContent[] responseContent;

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

	public ResponseContent[] getResponseContent() {
		return responseContent;
	}

	public void setResponseContent(ResponseContent[] responseContent) {
		this.responseContent = responseContent;
	}

	/**
	 * Static nested and Serializable with its own serialVersionUID, so points can be created and
	 * serialized without an outer instance.
	 */
	public static class ResponseContent implements Serializable {
		private static final long serialVersionUID = 1L;
		private String RecordDate;
		private String CoordinateID;
		private String UserName;
		private String TrueName;
		private String UserID;
		private String CreateTime;
		/**
		 * The coordinates are plain strings; a value such as "121.5" must go through
		 * Double.parseDouble before use.
		 */
		private String Xaxis;
		private String Yaxis;

		public String getCoordinateID() {
			return CoordinateID;
		}

		public void setCoordinateID(String coordinateID) {
			CoordinateID = coordinateID;
		}

		public String getUserName() {
			return UserName;
		}

		public void setUserName(String userName) {
			UserName = userName;
		}

		public String getTrueName() {
			return TrueName;
		}

		public void setTrueName(String trueName) {
			TrueName = trueName;
		}

		public String getUserID() {
			return UserID;
		}

		public void setUserID(String userID) {
			UserID = userID;
		}

		public String getCreateTime() {
			return CreateTime;
		}

		public void setCreateTime(String createTime) {
			CreateTime = createTime;
		}

		public String getXaxis() {
			return Xaxis;
		}

		public void setXaxis(String xaxis) {
			Xaxis = xaxis;
		}

		public String getYaxis() {
			return Yaxis;
		}

		public void setYaxis(String yaxis) {
			Yaxis = yaxis;
		}

		public String getRecordDate() {
			return RecordDate;
		}

		public void setRecordDate(String recordDate) {
			RecordDate = recordDate;
		}
	}
}
