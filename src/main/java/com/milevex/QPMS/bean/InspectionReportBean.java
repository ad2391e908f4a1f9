/*
 * Holds one decoded response listing inspection reports: a result code and message, a count, and
 * an array of ResponseContent records, each carrying a report's site details, visit times and
 * per-section scores. Every class here is a plain holder: getters return and setters store
 * references with no checks, conversion or derived values, so whatever fills the object decides
 * what it contains. All report values, including scores, counts and times, are kept as String,
 * which leaves parsing and validation to the code that reads them. The outer class and its nested
 * record implement Serializable, so a whole response can be serialized in one pass.
 */
package com.milevex.QPMS.bean;

import java.io.Serializable;

public class InspectionReportBean implements Serializable {
	/**
	 * When the outer class is read back, Java serialization compares this value instead of
	 * computing one from the class shape. The nested ResponseContent declares none, so its UID is
	 * computed and changes whenever its members change.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * One report record. It must stay Serializable, because serializing the outer bean writes each
	 * element of the responseContent array, and a non-serializable element would make that fail
	 * with NotSerializableException.
	 */
	public static class ResponseContent implements Serializable {
		/**
		 * The three Actual fields are separate from RoomNum, OwnerName and ManagerName further
		 * down. Nothing here copies or compares one set against the other, so each must be filled
		 * on its own.
		 */
		private String ActualRoomNum;
		private String ActualOwnerName;
		private String ActualManagerName;

		/**
		 * ReportID and ReportNo are independent text values; neither is derived from the other,
		 * and neither is checked for uniqueness here.
		 */
		private String ReportID;

		private String AcceptFete;

		private String CheckRoomNum;

		private String CheckPeopleName;

		private String StaticDecs;

		/**
		 * The axis values are kept as text, so any numeric use needs parsing first; an empty or
		 * null string is stored and returned as given.
		 */
		private String ArriveYaxis;

		private String ArriveXaxis;

		private String LeaveYaxis;

		private String UserID;

		private String ReportTitle;

		private String HotelName;

		private String HotelProperty;

		private String HotelCode;

		/**
		 * Count fields such as PhotoCount and EmployeesCount are Strings, not ints. An absent
		 * value stays null rather than defaulting to 0, and arithmetic needs Integer.parseInt,
		 * which throws NumberFormatException on null or non-numeric text.
		 */
		private String PhotoCount;

		private String UserName;

		private String TrueName;

		private String ReportNo;

		private String ProjectID;

		/**
		 * Time fields (QualityInspectionTime, ArriveTime, LeaveTime, CreateTime, ModifyTime) are
		 * unparsed text in whatever format they arrived in. No ordering between ArriveTime and
		 * LeaveTime is enforced here.
		 */
		private String QualityInspectionTime;

		private String OwnerName;

		private String OwnerPhone;

		private String ManagerName;

		private String RoomNum;

		private String ArriveTime;

		private String EmployeesCount;

		private String LeaveTime;

		private String CheckInDays;

		/**
		 * Kept as text; no range or unit is enforced, and the getter returns the raw string
		 * unchanged.
		 */
		private String OccupancyRate;

		private String CreateTime;

		/**
		 * Each section (HardWare, RoomItems, Clean, Service, BasicManage) has supposed, actual and
		 * plain score strings plus a report text. They are independent fields, so nothing here
		 * checks that an actual score stays within the supposed one.
		 */
		private String HardWareActulScore;

		private String HardWareSupposedScore;

		private String HardWareScore;

		private String HardWareReport;

		private String RoomItemsActulScore;

		private String RoomItemsSupposedScore;

		private String RoomItemsScore;

		private String RoomItemsReport;

		private String CleanSupposedScore;

		private String CleanActulScore;

		private String CleanScore;

		private String CleanReport;

		private String ServiceSupposedScore;

		private String ServiceActulScore;

		private String ServiceScore;

		private String ServiceReport;

		private String BasicManageScore;

		private String BasicManageSupposedScore;

		private String BasicManageActulScore;

		private String BasicManageReport;

		/**
		 * The Total fields are stored, not computed: nothing in this class sums the five section
		 * scores. A caller that changes a section score must update the matching Total field
		 * itself.
		 */
		private String TotalSupposedScore;

		private String TotalActulScore;

		/**
		 * Comparing scores as Strings orders them lexically: "9".compareTo("10") is positive, so
		 * "9" sorts after "10". Parse to a number first (Double.parseDouble("85.5") gives 85.5)
		 * before ordering or adding.
		 */
		private String TotalScore;

		private String ModifyTime;

		/**
		 * State is free text here; the class does not restrict it to any set of values.
		 */
		private String State;

		/**
		 * Each section also has a RefActualScore and RefScore pair, spelled Actual here but Actul
		 * in the fields above. The accessor names follow each spelling exactly, so these are
		 * distinct properties, and renaming either changes the property name derived from its
		 * accessors.
		 */
		private String HardWareRefActualScore;

		private String HardWareRefScore;

		private String RoomItemsRefActualScore;

		private String RoomItemsRefScore;

		private String CleanRefActualScore;

		private String CleanRefScore;

		private String ServiceRefActualScore;

		private String ServiceRefScore;

		private String BasicManageRefActualScore;

		private String BasicManageRefScore;

		private String TotalRefActualScore;

		private String TotalRefScore;

		/**
		 * Accessors follow the get/set naming convention, so the bean property derived from
		 * getActualRoomNum is actualRoomNum, while the field keeps its upper-case first letter.
		 * Tools that read fields and tools that read accessors therefore see different names.
		 */
		public String getActualRoomNum() {
			return ActualRoomNum;
		}

		public void setActualRoomNum(String value) {
			this.ActualRoomNum = value;
		}

		public String getActualOwnerName() {
			return ActualOwnerName;
		}

		public void setActualOwnerName(String value) {
			this.ActualOwnerName = value;
		}

		public String getActualManagerName() {
			return ActualManagerName;
		}

		public void setActualManagerName(String value) {
			this.ActualManagerName = value;
		}

		public String getReportID() {
			return ReportID;
		}

		public void setReportID(String value) {
			this.ReportID = value;
		}

		public String getAcceptFete() {
			return AcceptFete;
		}

		public void setAcceptFete(String value) {
			this.AcceptFete = value;
		}

		public String getCheckRoomNum() {
			return CheckRoomNum;
		}

		public void setCheckRoomNum(String value) {
			this.CheckRoomNum = value;
		}

		public String getCheckPeopleName() {
			return CheckPeopleName;
		}

		public void setCheckPeopleName(String value) {
			this.CheckPeopleName = value;
		}

		public String getStaticDecs() {
			return StaticDecs;
		}

		public void setStaticDecs(String value) {
			this.StaticDecs = value;
		}

		public String getArriveYaxis() {
			return ArriveYaxis;
		}

		public void setArriveYaxis(String value) {
			this.ArriveYaxis = value;
		}

		public String getArriveXaxis() {
			return ArriveXaxis;
		}

		public void setArriveXaxis(String value) {
			this.ArriveXaxis = value;
		}

		public String getLeaveYaxis() {
			return LeaveYaxis;
		}

		public void setLeaveYaxis(String value) {
			this.LeaveYaxis = value;
		}

		public String getUserID() {
			return UserID;
		}

		public void setUserID(String value) {
			this.UserID = value;
		}

		public String getReportTitle() {
			return ReportTitle;
		}

		public void setReportTitle(String value) {
			this.ReportTitle = value;
		}

		public String getHotelName() {
			return HotelName;
		}

		public void setHotelName(String value) {
			this.HotelName = value;
		}

		public String getHotelProperty() {
			return HotelProperty;
		}

		public void setHotelProperty(String value) {
			this.HotelProperty = value;
		}

		public String getHotelCode() {
			return HotelCode;
		}

		public void setHotelCode(String value) {
			this.HotelCode = value;
		}

		public String getPhotoCount() {
			return PhotoCount;
		}

		public void setPhotoCount(String value) {
			this.PhotoCount = value;
		}

		public String getUserName() {
			return UserName;
		}

		public void setUserName(String value) {
			this.UserName = value;
		}

		public String getTrueName() {
			return TrueName;
		}

		public void setTrueName(String value) {
			this.TrueName = value;
		}

		public String getReportNo() {
			return ReportNo;
		}

		public void setReportNo(String value) {
			this.ReportNo = value;
		}

		public String getProjectID() {
			return ProjectID;
		}

		public void setProjectID(String value) {
			this.ProjectID = value;
		}

		public String getQualityInspectionTime() {
			return QualityInspectionTime;
		}

		public void setQualityInspectionTime(String value) {
			this.QualityInspectionTime = value;
		}

		public String getOwnerName() {
			return OwnerName;
		}

		public void setOwnerName(String value) {
			this.OwnerName = value;
		}

		public String getOwnerPhone() {
			return OwnerPhone;
		}

		public void setOwnerPhone(String value) {
			this.OwnerPhone = value;
		}

		public String getManagerName() {
			return ManagerName;
		}

		public void setManagerName(String value) {
			this.ManagerName = value;
		}

		public String getRoomNum() {
			return RoomNum;
		}

		public void setRoomNum(String value) {
			this.RoomNum = value;
		}

		public String getArriveTime() {
			return ArriveTime;
		}

		public void setArriveTime(String value) {
			this.ArriveTime = value;
		}

		public String getEmployeesCount() {
			return EmployeesCount;
		}

		public void setEmployeesCount(String value) {
			this.EmployeesCount = value;
		}

		public String getLeaveTime() {
			return LeaveTime;
		}

		public void setLeaveTime(String value) {
			this.LeaveTime = value;
		}

		public String getCheckInDays() {
			return CheckInDays;
		}

		public void setCheckInDays(String value) {
			this.CheckInDays = value;
		}

		public String getOccupancyRate() {
			return OccupancyRate;
		}

		public void setOccupancyRate(String value) {
			this.OccupancyRate = value;
		}

		public String getCreateTime() {
			return CreateTime;
		}

		public void setCreateTime(String value) {
			this.CreateTime = value;
		}

		public String getHardWareActulScore() {
			return HardWareActulScore;
		}

		public void setHardWareActulScore(String value) {
			this.HardWareActulScore = value;
		}

		public String getHardWareSupposedScore() {
			return HardWareSupposedScore;
		}

		public void setHardWareSupposedScore(String value) {
			this.HardWareSupposedScore = value;
		}

		public String getHardWareScore() {
			return HardWareScore;
		}

		public void setHardWareScore(String value) {
			this.HardWareScore = value;
		}

		public String getHardWareReport() {
			return HardWareReport;
		}

		public void setHardWareReport(String value) {
			this.HardWareReport = value;
		}

		public String getRoomItemsActulScore() {
			return RoomItemsActulScore;
		}

		public void setRoomItemsActulScore(String value) {
			this.RoomItemsActulScore = value;
		}

		public String getRoomItemsSupposedScore() {
			return RoomItemsSupposedScore;
		}

		public void setRoomItemsSupposedScore(String value) {
			this.RoomItemsSupposedScore = value;
		}

		public String getRoomItemsScore() {
			return RoomItemsScore;
		}

		public void setRoomItemsScore(String value) {
			this.RoomItemsScore = value;
		}

		public String getRoomItemsReport() {
			return RoomItemsReport;
		}

		public void setRoomItemsReport(String value) {
			this.RoomItemsReport = value;
		}

		public String getCleanSupposedScore() {
			return CleanSupposedScore;
		}

		public void setCleanSupposedScore(String value) {
			this.CleanSupposedScore = value;
		}

		public String getCleanActulScore() {
			return CleanActulScore;
		}

		public void setCleanActulScore(String value) {
			this.CleanActulScore = value;
		}

		public String getCleanScore() {
			return CleanScore;
		}

		public void setCleanScore(String value) {
			this.CleanScore = value;
		}

		public String getCleanReport() {
			return CleanReport;
		}

		public void setCleanReport(String value) {
			this.CleanReport = value;
		}

		public String getServiceSupposedScore() {
			return ServiceSupposedScore;
		}

		public void setServiceSupposedScore(String value) {
			this.ServiceSupposedScore = value;
		}

		public String getServiceActulScore() {
			return ServiceActulScore;
		}

		public void setServiceActulScore(String value) {
			this.ServiceActulScore = value;
		}

		public String getServiceScore() {
			return ServiceScore;
		}

		public void setServiceScore(String value) {
			this.ServiceScore = value;
		}

		public String getServiceReport() {
			return ServiceReport;
		}

		public void setServiceReport(String value) {
			this.ServiceReport = value;
		}

		public String getBasicManageScore() {
			return BasicManageScore;
		}

		public void setBasicManageScore(String value) {
			this.BasicManageScore = value;
		}

		public String getBasicManageSupposedScore() {
			return BasicManageSupposedScore;
		}

		public void setBasicManageSupposedScore(String value) {
			this.BasicManageSupposedScore = value;
		}

		public String getBasicManageActulScore() {
			return BasicManageActulScore;
		}

		public void setBasicManageActulScore(String value) {
			this.BasicManageActulScore = value;
		}

		public String getBasicManageReport() {
			return BasicManageReport;
		}

		public void setBasicManageReport(String value) {
			this.BasicManageReport = value;
		}

		public String getTotalSupposedScore() {
			return TotalSupposedScore;
		}

		public void setTotalSupposedScore(String value) {
			this.TotalSupposedScore = value;
		}

		public String getTotalActulScore() {
			return TotalActulScore;
		}

		public void setTotalActulScore(String value) {
			this.TotalActulScore = value;
		}

		public String getTotalScore() {
			return TotalScore;
		}

		public void setTotalScore(String value) {
			this.TotalScore = value;
		}

		public String getModifyTime() {
			return ModifyTime;
		}

		public void setModifyTime(String value) {
			this.ModifyTime = value;
		}

		public String getState() {
			return State;
		}

		public void setState(String value) {
			this.State = value;
		}

		public String getHardWareRefActualScore() {
			return HardWareRefActualScore;
		}

		public void setHardWareRefActualScore(String value) {
			this.HardWareRefActualScore = value;
		}

		public String getHardWareRefScore() {
			return HardWareRefScore;
		}

		public void setHardWareRefScore(String value) {
			this.HardWareRefScore = value;
		}

		public String getRoomItemsRefActualScore() {
			return RoomItemsRefActualScore;
		}

		public void setRoomItemsRefActualScore(String value) {
			this.RoomItemsRefActualScore = value;
		}

		public String getRoomItemsRefScore() {
			return RoomItemsRefScore;
		}

		public void setRoomItemsRefScore(String value) {
			this.RoomItemsRefScore = value;
		}

		public String getCleanRefActualScore() {
			return CleanRefActualScore;
		}

		public void setCleanRefActualScore(String value) {
			this.CleanRefActualScore = value;
		}

		public String getCleanRefScore() {
			return CleanRefScore;
		}

		public void setCleanRefScore(String value) {
			this.CleanRefScore = value;
		}

		public String getServiceRefActualScore() {
			return ServiceRefActualScore;
		}

		public void setServiceRefActualScore(String value) {
			this.ServiceRefActualScore = value;
		}

		public String getServiceRefScore() {
			return ServiceRefScore;
		}

		public void setServiceRefScore(String value) {
			this.ServiceRefScore = value;
		}

		public String getBasicManageRefActualScore() {
			return BasicManageRefActualScore;
		}

		public void setBasicManageRefActualScore(String value) {
			this.BasicManageRefActualScore = value;
		}

		public String getBasicManageRefScore() {
			return BasicManageRefScore;
		}

		public void setBasicManageRefScore(String value) {
			this.BasicManageRefScore = value;
		}

		public String getTotalRefActualScore() {
			return TotalRefActualScore;
		}

		public void setTotalRefActualScore(String value) {
			this.TotalRefActualScore = value;
		}

		public String getTotalRefScore() {
			return TotalRefScore;
		}

		public void setTotalRefScore(String value) {
			this.TotalRefScore = value;
		}

	}

	/**
	 * Status of the whole response. No code values are interpreted in this class, so any success
	 * check on the code is up to the reader.
	 */
	private String resultCode;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String value) {
		this.resultCode = value;
	}

	private String resultMessage;

	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String value) {
		this.resultMessage = value;
	}

	/**
	 * An int defaulting to 0, stored independently of responseContent.length. For example,
	 * totalCount 50 beside an array of 10 elements is accepted as given.
	 */
	private int totalCount;

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int value) {
		this.totalCount = value;
	}

	/**
	 * Starts as an empty array, so a fresh bean can be iterated without a null check. After
	 * setResponseContent(null), getResponseContent returns null.
	 */
	private ResponseContent[] responseContent = new ResponseContent[] {};

	public ResponseContent[] getResponseContent() {
		return responseContent;
	}

	/**
	 * Stores the caller's array itself, not a copy, so later writes to that array or its elements
	 * show through this bean.
	 */
	public void setResponseContent(ResponseContent[] value) {
		this.responseContent = value;
	}

}
