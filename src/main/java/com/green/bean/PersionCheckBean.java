/*
 * Holds a result, a message and an array of Notice records. Each Notice describes a room's hotel
 * code, number, type, building and floor, its status fields, its assignment and user, and its
 * cleaning state, all as Strings. The class has only getters and setters. Notice is a static
 * nested class, so it can be created without an outer instance.
 */
package com.green.bean;

import java.io.Serializable;

public class PersionCheckBean implements Serializable {
	/**
	 * Fixed at 1, so this class keeps the same serialization ID across recompiles as long as its
	 * fields stay compatible. Notice declares no ID of its own, so Java computes one from its
	 * members, and that ID changes when they change.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The field named ResponseData holds Notice records directly, with no wrapper type. It starts
	 * as an empty array, so the getter returns a zero-length array rather than null unless a
	 * setter stores null.
	 */
	private Notice[] ResponseData = new Notice[0];

	private String result;
	private String message;

	public Notice[] getResponseData() {
		return ResponseData;
	}

	public void setResponseData(Notice[] responseData) {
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

	public static class Notice implements Serializable {

		private String HotelCode;
		private String RoomNo;
		private String RoomType;
		private String BuildingNo;
		private String Floor;
		/**
		 * Status and Status1 are two independent fields. Neither setter changes the other.
		 */
		private String Status;
		private String Status1;
		/**
		 * IsAssigned and IsLeisureRoom are Strings, not booleans. Callers compare text rather than
		 * test a flag, and null means unset.
		 */
		private String IsAssigned;
		/**
		 * UserNo, UserName and UserTitleName are stored separately, and nothing here keeps them
		 * consistent with one another.
		 */
		private String UserNo;
		private String UserName;
		private String UserTitleName;
		private String AssignTaskId;
		private String IsLeisureRoom;
		private String CleaningState;  //	打扫状态	1=干净房，2=扫房，3=P房，4=打包

		public String getIsLeisureRoom() {
			return IsLeisureRoom;
		}

		public void setIsLeisureRoom(String isLeisureRoom) {
			IsLeisureRoom = isLeisureRoom;
		}

		public String getAssignTaskId() {
			return AssignTaskId;
		}

		public void setAssignTaskId(String assignTaskId) {
			AssignTaskId = assignTaskId;
		}

		public String getHotelCode() {
			return HotelCode;
		}

		public void setHotelCode(String hotelCode) {
			HotelCode = hotelCode;
		}

		public String getRoomNo() {
			return RoomNo;
		}

		public void setRoomNo(String roomNo) {
			RoomNo = roomNo;
		}

		public String getRoomType() {
			return RoomType;
		}

		public void setRoomType(String roomType) {
			RoomType = roomType;
		}

		public String getBuildingNo() {
			return BuildingNo;
		}

		public void setBuildingNo(String buildingNo) {
			BuildingNo = buildingNo;
		}

		public String getFloor() {
			return Floor;
		}

		public void setFloor(String floor) {
			Floor = floor;
		}

		public String getStatus() {
			return Status;
		}

		public void setStatus(String status) {
			Status = status;
		}

		public String getStatus1() {
			return Status1;
		}

		public void setStatus1(String status1) {
			Status1 = status1;
		}

		public String getIsAssigned() {
			return IsAssigned;
		}

		public void setIsAssigned(String isAssigned) {
			IsAssigned = isAssigned;
		}

		public String getUserNo() {
			return UserNo;
		}

		public void setUserNo(String userNo) {
			UserNo = userNo;
		}

		public String getUserName() {
			return UserName;
		}

		public void setUserName(String userName) {
			UserName = userName;
		}

		public String getUserTitleName() {
			return UserTitleName;
		}

		public void setUserTitleName(String userTitleName) {
			UserTitleName = userTitleName;
		}

		public String getCleaningState() {
			return CleaningState;
		}

		public void setCleaningState(String cleaningState) {
			CleaningState = cleaningState;
		}
	}
}
