/*
 * Holds a hotel's base info reply: result and message around ResponseData, which carries three
 * score strings and a list of room types, each an id and name pair. All three levels implement
 * Serializable, so a filled instance can pass through Java serialization as one object graph.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; any field change
 * alters it and makes previously serialized copies unreadable.
 */
public class SomeHotelBaseInfoBean implements Serializable {

	private String result;
	private String message;
	private ResponseDataBean ResponseData;

	public ResponseDataBean getResponseData() {
		return ResponseData;
	}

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

	public static class ResponseDataBean implements Serializable {
		/**
		 * OfficialScore : -1
		 * SMSScore : -1
		 * RoomTypes : [{"RoomTypeId":"8D4F4739-8A3A-E811-80DF-FEC2AB6392E0","RoomTypeName":"上上房"},{"RoomTypeId":"8E4F4739-8A3A-E811-80DF-FEC2AB6392E0","RoomTypeName":"上下房"},{"RoomTypeId":"8F4F4739-8A3A-E811-80DF-FEC2AB6392E0","RoomTypeName":"上中房"},{"RoomTypeId":"904F4739-8A3A-E811-80DF-FEC2AB6392E0","RoomTypeName":"上左房"},{"RoomTypeId":"914F4739-8A3A-E811-80DF-FEC2AB6392E0","RoomTypeName":"上右房"}]
		 */
		private String QualityTestScore;
		private String OfficialScore;
		private String SMSScore;
		/**
		 * Serializing the bean also serializes this list, so its runtime class must be
		 * Serializable, as ArrayList is.
		 */
		private List<RoomTypesBean> RoomTypes;



		/**
		 * QualityTestScore is not in the sample above; it stays null until its setter runs.
		 */
		public String getQualityTestScore() {
			return QualityTestScore;
		}

		public void setQualityTestScore(String qualityTestScore) {
			QualityTestScore = qualityTestScore;
		}

		/**
		 * Scores are text; parse them before any numeric comparison, for example
		 * Integer.parseInt("-1") gives -1.
		 */
		public String getOfficialScore() {
			return OfficialScore;
		}

		public void setOfficialScore(String OfficialScore) {
			this.OfficialScore = OfficialScore;
		}

		public String getSMSScore() {
			return SMSScore;
		}

		public void setSMSScore(String SMSScore) {
			this.SMSScore = SMSScore;
		}

		public List<RoomTypesBean> getRoomTypes() {
			return RoomTypes;
		}

		public void setRoomTypes(List<RoomTypesBean> RoomTypes) {
			this.RoomTypes = RoomTypes;
		}

		public static class RoomTypesBean implements Serializable {
			/**
			 * RoomTypeId : 8D4F4739-8A3A-E811-80DF-FEC2AB6392E0
			 * RoomTypeName : 上上房
			 */

			private String RoomTypeId;
			private String RoomTypeName;

			public String getRoomTypeId() {
				return RoomTypeId;
			}

			public void setRoomTypeId(String RoomTypeId) {
				this.RoomTypeId = RoomTypeId;
			}

			public String getRoomTypeName() {
				return RoomTypeName;
			}

			public void setRoomTypeName(String RoomTypeName) {
				this.RoomTypeName = RoomTypeName;
			}
		}
	}
}
