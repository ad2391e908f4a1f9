/*
 * Holds a result code and message, a total count and an array of task entries, each pairing a
 * HotelInfo with a Project. HotelInfo gives address, code, name, last score, a numeric state id
 * with its name, and coordinates. Project gives assignment name and number, begin, end, create and
 * finish times, user id, user name and true name, project id, number and status, a total score,
 * and counts of rectify and issue items. Both halves hold a HotelCode, but nothing here checks
 * that the two match. Times, scores, counts and coordinates are held as Strings for callers to
 * parse.
 */
package com.milevex.OPMS.bean;

import java.io.Serializable;

public class TaskInfo implements Serializable {

	private String resultCode;
	private String resultMessage;
	private int totalCount;
	/**
	 * Zero-length by default, so an instance that never received entries iterates as empty.
	 */
	private ResponseContent[] responseContent=new ResponseContent[0];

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

	public void setResponseContent(ResponseContent[] responseContent) {
		this.responseContent = responseContent;
	}

	public static class ResponseContent implements Serializable {

		/**
		 * hotelInfo and project have no initializer and are set separately, so either can be null
		 * on its own; guard each getter result.
		 */
		private HotelInfo hotelInfo;
		private Project project;

		public HotelInfo getHotelInfo() {
			return hotelInfo;
		}

		public void setHotelInfo(HotelInfo hotelInfo) {
			this.hotelInfo = hotelInfo;
		}

		public Project getProject() {
			return project;
		}

		public void setProject(Project project) {
			this.project = project;
		}


	}

	public static class HotelInfo implements Serializable {

		private String HotelAddress;
		private String HotelCode;
		private String HotelName;
		private String Lastqcscore;
		/**
		 * StateID is an int that reads 0 when unset, while StateName is a String that reads null.
		 */
		private int StateID;
		private String StateName;
		/**
		 * Latitude and Longtitude are Strings, so numeric use needs parsing, for example with
		 * Double.parseDouble, which throws NumberFormatException on empty or non-numeric text.
		 */
		private String Latitude;
		private String Longtitude;

		public int getStateID() {
			return StateID;
		}

		public void setStateID(int stateID) {
			StateID = stateID;
		}

		public String getStateName() {
			return StateName;
		}

		public void setStateName(String stateName) {
			StateName = stateName;
		}

		public String getHotelAddress() {
			return HotelAddress;
		}

		public void setHotelAddress(String hotelAddress) {
			HotelAddress = hotelAddress;
		}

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

		public String getLastqcscore() {
			return Lastqcscore;
		}

		public void setLastqcscore(String lastqcscore) {
			Lastqcscore = lastqcscore;
		}

		public String getLatitude() {
			return Latitude;
		}

		public void setLatitude(String latitude) {
			Latitude = latitude;
		}

		public String getLongtitude() {
			return Longtitude;
		}

		public void setLongtitude(String longtitude) {
			Longtitude = longtitude;
		}


	}

	public static class Project implements Serializable {

		private String AssignmentName;
		private String BeginTime;
		private String AssignmentNo;
		private String CreateTime;
		private String EndTime;
		private String HotelCode;
		private String UserID;
		private String UserName;
		private String FinishTime;
		/**
		 * ProjectStatus and ProjectID are primitives, so an unset status reads as 0, the same as a
		 * real status of 0.
		 */
		private int ProjectStatus;
		private int ProjectID;
		private String ProjectNO;
		/**
		 * TotalScore, like HotelInfo's Lastqcscore, is a String; compare scores only after
		 * parsing, since string order puts "9" after "10".
		 */
		private String TotalScore;
		private String SysID;
		private String TrueName;
		private String RectifyCounts;//该项目中整改项的总个数
		private String IusseCounts;//该项目中问题项的总个数
		/**
		 * Both counts are Strings, so adding them needs Integer.parseInt, which throws
		 * NumberFormatException on null or empty text.
		 */
		public String getIusseCounts() {
			return IusseCounts;
		}

		public void setIusseCounts(String iusseCounts) {
			IusseCounts = iusseCounts;
		}

		public String getRectifyCounts() {
			return RectifyCounts;
		}

		public void setRectifyCounts(String rectifyCounts) {
			RectifyCounts = rectifyCounts;
		}


		public String getTrueName() {
			return TrueName;
		}

		public void setTrueName(String trueName) {
			TrueName = trueName;
		}

		public String getSysID() {
			return SysID;
		}

		public void setSysID(String sysID) {
			SysID = sysID;
		}

		public String getTotalScore() {
			return TotalScore;
		}

		public void setTotalScore(String totalScore) {
			TotalScore = totalScore;
		}

		public String getAssignmentName() {
			return AssignmentName;
		}

		public void setAssignmentName(String assignmentName) {
			AssignmentName = assignmentName;
		}

		public String getAssignmentNo() {
			return AssignmentNo;
		}

		public void setAssignmentNo(String assignmentNo) {
			AssignmentNo = assignmentNo;
		}

		public String getBeginTime() {
			return BeginTime;
		}

		public void setBeginTime(String beginTime) {
			BeginTime = beginTime;
		}

		public String getCreateTime() {
			return CreateTime;
		}

		public void setCreateTime(String createTime) {
			CreateTime = createTime;
		}

		public String getEndTime() {
			return EndTime;
		}

		public void setEndTime(String endTime) {
			EndTime = endTime;
		}

		public String getHotelCode() {
			return HotelCode;
		}

		public void setHotelCode(String hotelCode) {
			HotelCode = hotelCode;
		}

		public String getUserID() {
			return UserID;
		}

		public void setUserID(String userID) {
			UserID = userID;
		}

		public String getUserName() {
			return UserName;
		}

		public void setUserName(String userName) {
			UserName = userName;
		}

		public int getProjectID() {
			return ProjectID;
		}

		public void setProjectID(int projectID) {
			ProjectID = projectID;
		}

		public String getProjectNO() {
			return ProjectNO;
		}

		public void setProjectNO(String projectNO) {
			ProjectNO = projectNO;
		}

		public int getProjectStatus() {
			return ProjectStatus;
		}

		public void setProjectStatus(int projectStatus) {
			ProjectStatus = projectStatus;
		}

		public String getFinishTime() {
			return FinishTime;
		}

		public void setFinishTime(String finishTime) {
			FinishTime = finishTime;
		}
	}
}
