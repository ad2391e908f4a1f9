/*
 * Holds a reply of result, message and a ResponseData payload that wraps an array of room cleaning
 * records, each with a description, room check id, score and task id, all kept as strings.
 */
package com.green.bean;

import java.io.Serializable;

public class ShowAreaBean implements Serializable {


	/**
	 * Pinned at 1L, so Java serialization accepts older copies after compatible field changes.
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
	public ResponseData getResponseData() {
		// The field ResponseData shares its name with the nested class; in an expression Java
		// resolves the name to the field, so this returns the stored instance.
		return ResponseData;
	}
	public void setResponseData(ResponseData responseData) {
		ResponseData = responseData;
	}
	private ResponseData ResponseData;

	public static class  ResponseData{
		/**
		 * Starts as an empty array, so reading before any set yields zero records rather than
		 * null; passing null to the setter undoes that.
		 */
		RoomCleaningIndex[] RoomCleaningIndex={};

		public RoomCleaningIndex[] getRoomCleaningIndex() {
			return RoomCleaningIndex;
		}
		public void setRoomCleaningIndex(RoomCleaningIndex[] roomCleaningIndex) {
			RoomCleaningIndex = roomCleaningIndex;
		}

	}

	public static class RoomCleaningIndex implements Serializable{
		private String Description;
		private String  RoomCheckId;
		private String Score;
		private String TaskId;


		public String getDescription() {
			return Description;
		}
		public void setDescription(String description) {
			Description = description;
		}
		public String getRoomCheckId() {
			return RoomCheckId;
		}
		public void setRoomCheckId(String roomCheckId) {
			RoomCheckId = roomCheckId;
		}
		public String getScore() {
			return Score;
		}
		public void setScore(String score) {
			Score = score;
		}
		public String getTaskId() {
			return TaskId;
		}
		public void setTaskId(String taskId) {
			TaskId = taskId;
		}



	}



}
