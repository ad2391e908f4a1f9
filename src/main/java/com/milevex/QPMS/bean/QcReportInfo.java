/*
 * Holds one quality-check report inside a result envelope: resultCode and resultMessage sit beside
 * a single ResponseContent that carries hotel details, visit times, five category score sets with
 * report texts, rating-site scores and a reference score set. Every member is a plain field with a
 * getter and setter, and nothing computes, validates or cross-checks values, so totals and their
 * parts are stored exactly as supplied. Both classes implement Serializable, and the nested class
 * fixes its stream identity with serialVersionUID 1L.
 */
package com.milevex.QPMS.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared here, the JVM derives one from the class's members, so adding,
 * removing or retyping a member changes it and streams written before the change fail to read
 * back.
 */
public class QcReportInfo implements Serializable {

	/**
	 * Kept as text; this class never compares it or attaches meaning to particular codes.
	 */
	private String resultCode;
	private String resultMessage;
	/**
	 * Stays null until set, so a caller reading report fields through getResponseContent() must
	 * check for null first or risk a NullPointerException.
	 */
	private ResponseContent responseContent;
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

	public ResponseContent getResponseContent() {
		return responseContent;
	}

	/**
	 * Stores the given object by reference, so later changes made through the caller's reference
	 * show up here too.
	 */
	public void setResponseContent(ResponseContent responseContent) {
		this.responseContent = responseContent;
	}

	/**
	 * Static, so it can be created and serialized on its own without an enclosing QcReportInfo
	 * instance.
	 */
	public static class ResponseContent implements Serializable {

		/**
		 * A fixed value keeps compatible edits, such as adding a field, readable against older
		 * streams; a field missing from a stream is left at its default.
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * Field names begin with a capital letter and are used as declared; if a field-name-based
		 * mapper such as Gson fills this object, incoming keys must match them case for case.
		 */
		private String AcceptFete;
		private String HotelCode;
		/**
		 * Primitive int and float fields default to 0 when never set, so an absent count or score
		 * cannot be told apart from a genuine zero.
		 */
		private int PhotoCount;
		/**
		 * Times and dates are unparsed strings with no enforced format, so the caller must parse
		 * them before ordering or subtracting them.
		 */
		private String ArriveTime;
		/**
		 * Five categories (BasicManage, Clean, HardWare, RoomItems, Service) share one shape: an
		 * Actul score, a Report text, a Score and a Supposed score, each set on its own with no
		 * link between them.
		 */
		private float BasicManageActulScore;
		/**
		 * Report texts default to null rather than an empty string when never set.
		 */
		private String BasicManageReport;
		private float BasicManageScore;
		private float BasicManageSupposedScore;
		private int CheckInDays;
		private float CleanActulScore;
		private String CleanReport;
		private float CleanScore;
		private float CleanSupposedScore;
		private String CreateTime;
		private int EmployeesCount;
		private float HardWareActulScore;
		private String HardWareReport;
		private float HardWareScore;
		private float HardWareSupposedScore;
		private String HotelName;
		private String LeaveTime;
		private String ManagerName;
		private String ModifyTime;
		/**
		 * No range check, and the class does not fix the scale, so 0.85 and 85 are both stored as
		 * given and callers must agree on which is meant.
		 */
		private float OccupancyRate;
		private String OwnerName;
		private String OwnerPhone;
		/**
		 * ProjectID and ReportID are ints while ReportNo is text; the identifiers are set
		 * separately and never tied together.
		 */
		private int ProjectID;
		private String QualityInspectionTime;
		private int ReportID;
		private String ReportNo;
		private String ReportTitle;
		private float RoomItemsActulScore;
		private String RoomItemsReport;
		private float RoomItemsScore;
		private float RoomItemsSupposedScore;
		private int RoomNum;
		private float ServiceActulScore;
		private String ServiceReport;
		private float ServiceScore;
		private float ServiceSupposedScore;
		/**
		 * A bare int with no constants or checks limiting its values.
		 */
		private int State;
		/**
		 * The Total trio is not derived from the categories: category Scores of 20, 18, 15, 10 and
		 * 12 leave TotalScore at 0 until it is also set to 75.
		 */
		private float TotalActulScore;
		private float TotalScore;
		private float TotalSupposedScore;
		private String UserName;
		private String TrueName;
		private String CheckPeopleName;
		private String CheckRoomNum;
		/**
		 * Stored as text, so numeric use needs parsing; a null or non-numeric value reaches the
		 * caller unchanged.
		 */
		private String Latitude;
		private String Longitude;

		private String Address;        //地址
		/**
		 * These Actual* name and room fields sit beside OwnerName, ManagerName and RoomNum but are
		 * set independently; ActualRoomNum is text while RoomNum is an int.
		 */
		private String ActualRoomNum;      //实际房数
		private String ActualOwnerName;
		private String ActualManagerName;

		/**
		 * Rating-site scores from here on are strings, unlike the float category scores above, so
		 * one report mixes numeric and textual scores, and an absent site score is null, not 0.
		 */
		private String BookingScore;      //booking分数
		private String ExpediaScore;      //expedia
		private String AgodaScore;      //agoda
		private String GelinScore;      //格林（分数）
		private String SatisfactionScore;//满意度
		/**
		 * Stored as text; nothing relates it to the float totals.
		 */
		private String QISubtotal;
		private String RoomNo;         //房号
		private String MeiTuanScore;     //美团（分数）
		private String QUNAScore;     //去哪儿（分数）
		private String CTRIPScore;     //携程（分数）
		private String ELONGScore;     //艺龙（分数）
		private String AliScore;     //阿里（分数）
		private String DianPing;     //点评（分数）
		private String HotelOpenDate;     //酒店开业时间
		private String HotelState;        //酒店状态
		private String StaticDecs;        //酒店状态描述
		/**
		 * Axis values are strings kept apart from Latitude and Longitude; nothing keeps the two
		 * coordinate sets consistent.
		 */
		private String ArriveYaxis;
		private String ArriveXaxis;        //坐标X轴
		private String LeaveYaxis;        //坐标Y轴
		/**
		 * Text here, while UserName and TrueName are separate strings that this class never links.
		 */
		private String UserID;
		private String HotelProperty;     //酒店性质

		//参考得分系统
		private float RoomItemsRefScore;     //客房设备达标分数
		/**
		 * Reference scores come in RefScore and RefActualScore pairs for the same five categories
		 * plus a total; all are floats that default to 0 and are independent of the Actul, Score
		 * and Supposed members.
		 */
		private float RoomItemsRefActualScore;     //客房设备达标得分
		private float CleanRefActualScore;     //清洁达标得分
		private float CleanRefScore;     //清洁达标分数
		private float HardWareRefScore;         //硬件达标分数
		private float HardWareRefActualScore;   //硬件达标得分
		private float ServiceRefActualScore;
		private float ServiceRefScore;
		private float BasicManageRefActualScore;
		private float BasicManageRefScore;
		/**
		 * Only stored: RefActualScores of 8 and 9 in two categories leave this at 0 until it is
		 * set to 17 explicitly.
		 */
		private float TotalRefActualScore; //总得分
		private float TotalRefScore;       //总分数

		/**
		 * Getters return the stored value or reference directly with no defaulting, so a String
		 * property that was never set yields null.
		 */
		public String getAddress() {
			return Address;
		}

		/**
		 * Setters assign without trimming, validation or copying, so null or an empty string is
		 * kept as given.
		 */
		public void setAddress(String address) {
			Address = address;
		}

		public String getActualOwnerName() {
			return ActualOwnerName;
		}

		public void setActualOwnerName(String actualOwnerName) {
			ActualOwnerName = actualOwnerName;
		}

		public String getActualManagerName() {
			return ActualManagerName;
		}

		public void setActualManagerName(String actualManagerName) {
			ActualManagerName = actualManagerName;
		}

		/**
		 * Returns the stored text, which may be null or non-numeric; getRoomNum instead returns an
		 * int that reads 0 when unset.
		 */
		public String getActualRoomNum() {

			return ActualRoomNum;
		}

		public void setActualRoomNum(String actualRoomNum) {
			ActualRoomNum = actualRoomNum;
		}

		/**
		 * Site score getters return strings, so ordering must parse first: compared as text, "10"
		 * sorts before "9.5" because '1' precedes '9'.
		 */
		public String getMeiTuanScore() {
			return MeiTuanScore;
		}

		public void setMeiTuanScore(String meiTuanScore) {
			MeiTuanScore = meiTuanScore;
		}

		public String getQISubtotal() {
			return QISubtotal;
		}

		public void setQISubtotal(String QISubtotal) {
			// The parameter shares the field's name, so this. is required; without it the
			// parameter would be assigned to itself and the field left unchanged.
			this.QISubtotal = QISubtotal;
		}

		public String getQUNAScore() {
			return QUNAScore;
		}

		public void setQUNAScore(String QUNAScore) {
			this.QUNAScore = QUNAScore;
		}

		public String getCTRIPScore() {
			return CTRIPScore;
		}

		public void setCTRIPScore(String CTRIPScore) {
			this.CTRIPScore = CTRIPScore;
		}

		public String getELONGScore() {
			return ELONGScore;
		}

		public void setELONGScore(String ELONGScore) {
			this.ELONGScore = ELONGScore;
		}

		public String getAliScore() {
			return AliScore;
		}

		public void setAliScore(String aliScore) {
			// No this. is needed because the lowercase parameter does not shadow the capitalised
			// field.
			AliScore = aliScore;
		}

		public String getDianPing() {
			return DianPing;
		}

		public void setDianPing(String dianPing) {
			DianPing = dianPing;
		}

		public String getHotelOpenDate() {
			return HotelOpenDate;
		}

		public void setHotelOpenDate(String hotelOpenDate) {
			HotelOpenDate = hotelOpenDate;
		}

		/**
		 * HotelState and StaticDecs are separate strings; setting one never updates the other.
		 */
		public String getHotelState() {
			return HotelState;
		}

		public void setHotelState(String hotelState) {
			HotelState = hotelState;
		}

		public String getCheckPeopleName() {
			return CheckPeopleName;
		}

		public void setCheckPeopleName(String checkPeopleName) {
			CheckPeopleName = checkPeopleName;
		}

		public String getStaticDecs() {
			return StaticDecs;
		}

		public void setStaticDecs(String staticDecs) {
			StaticDecs = staticDecs;
		}

		public String getArriveYaxis() {
			return ArriveYaxis;
		}

		public void setArriveYaxis(String arriveYaxis) {
			ArriveYaxis = arriveYaxis;
		}

		public String getArriveXaxis() {
			return ArriveXaxis;
		}

		public void setArriveXaxis(String arriveXaxis) {
			ArriveXaxis = arriveXaxis;
		}

		public String getLeaveYaxis() {
			return LeaveYaxis;
		}

		public void setLeaveYaxis(String leaveYaxis) {
			LeaveYaxis = leaveYaxis;
		}

		public String getUserID() {
			return UserID;
		}

		public void setUserID(String userID) {
			UserID = userID;
		}

		public String getHotelProperty() {
			return HotelProperty;
		}

		public void setHotelProperty(String hotelProperty) {
			HotelProperty = hotelProperty;
		}

		/**
		 * Float getters never return null; an unset reference score reads as 0.0f.
		 */
		public float getRoomItemsRefScore() {
			return RoomItemsRefScore;
		}

		public void setRoomItemsRefScore(float roomItemsRefScore) {
			RoomItemsRefScore = roomItemsRefScore;
		}

		public float getRoomItemsRefActualScore() {
			return RoomItemsRefActualScore;
		}

		public void setRoomItemsRefActualScore(float roomItemsRefActualScore) {
			RoomItemsRefActualScore = roomItemsRefActualScore;
		}

		public float getCleanRefActualScore() {
			return CleanRefActualScore;
		}

		public void setCleanRefActualScore(float cleanRefActualScore) {
			CleanRefActualScore = cleanRefActualScore;
		}

		public float getCleanRefScore() {
			return CleanRefScore;
		}

		public void setCleanRefScore(float cleanRefScore) {
			CleanRefScore = cleanRefScore;
		}

		public float getHardWareRefScore() {
			return HardWareRefScore;
		}

		public void setHardWareRefScore(float hardWareRefScore) {
			HardWareRefScore = hardWareRefScore;
		}

		public float getHardWareRefActualScore() {
			return HardWareRefActualScore;
		}

		public void setHardWareRefActualScore(float hardWareRefActualScore) {
			HardWareRefActualScore = hardWareRefActualScore;
		}

		public float getServiceRefActualScore() {
			return ServiceRefActualScore;
		}

		public void setServiceRefActualScore(float serviceRefActualScore) {
			ServiceRefActualScore = serviceRefActualScore;
		}

		public float getServiceRefScore() {
			return ServiceRefScore;
		}

		public void setServiceRefScore(float serviceRefScore) {
			ServiceRefScore = serviceRefScore;
		}

		public float getBasicManageRefActualScore() {
			return BasicManageRefActualScore;
		}

		public void setBasicManageRefActualScore(float basicManageRefActualScore) {
			BasicManageRefActualScore = basicManageRefActualScore;
		}

		public float getBasicManageRefScore() {
			return BasicManageRefScore;
		}

		public void setBasicManageRefScore(float basicManageRefScore) {
			BasicManageRefScore = basicManageRefScore;
		}

		public float getTotalRefActualScore() {
			return TotalRefActualScore;
		}

		public void setTotalRefActualScore(float totalRefActualScore) {
			TotalRefActualScore = totalRefActualScore;
		}

		public float getTotalRefScore() {
			return TotalRefScore;
		}

		public void setTotalRefScore(float totalRefScore) {
			TotalRefScore = totalRefScore;
		}


		public String getBookingScore() {
			return BookingScore;
		}

		public void setBookingScore(String bookingScore) {
			BookingScore = bookingScore;
		}

		public String getExpediaScore() {
			return ExpediaScore;
		}

		public void setExpediaScore(String expediaScore) {
			ExpediaScore = expediaScore;
		}

		public String getAgodaScore() {
			return AgodaScore;
		}

		public void setAgodaScore(String agodaScore) {
			AgodaScore = agodaScore;
		}

		public String getGelinScore() {
			return GelinScore;
		}

		public void setGelinScore(String gelinScore) {
			GelinScore = gelinScore;
		}

		public String getSatisfactionScore() {
			return SatisfactionScore;
		}

		public void setSatisfactionScore(String satisfactionScore) {
			SatisfactionScore = satisfactionScore;
		}

		public String getRoomNo() {
			return RoomNo;
		}

		public void setRoomNo(String roomNo) {
			RoomNo = roomNo;
		}

		public String getTrueName() {

			return TrueName;
		}

		public void setTrueName(String trueName) {
			TrueName = trueName;
		}

		public String getCheckRoomNum() {
			return CheckRoomNum;
		}

		public void setCheckRoomNum(String checkRoomNum) {
			CheckRoomNum = checkRoomNum;
		}

		public String getAcceptFete() {
			return AcceptFete;
		}

		public void setAcceptFete(String AcceptFete) {
			this.AcceptFete = AcceptFete;
		}

		public String getHotelCode() {
			return HotelCode;
		}

		public void setHotelCode(String HotelCode) {
			this.HotelCode = HotelCode;
		}

		/**
		 * A stored number only; it is not counted from any collection of photos.
		 */
		public int getPhotoCount() {
			return PhotoCount;
		}

		public void setPhotoCount(int PhotoCount) {
			this.PhotoCount = PhotoCount;
		}

		public String getArriveTime() {
			return ArriveTime;
		}

		public void setArriveTime(String ArriveTime) {
			this.ArriveTime = ArriveTime;
		}

		/**
		 * The getter keeps the Actul spelling, so JavaBeans introspection names this property
		 * basicManageActulScore.
		 */
		public float getBasicManageActulScore() {
			return BasicManageActulScore;
		}

		public void setBasicManageActulScore(float BasicManageActulScore) {
			this.BasicManageActulScore = BasicManageActulScore;
		}

		public String getBasicManageReport() {
			return BasicManageReport;
		}

		public void setBasicManageReport(String BasicManageReport) {
			this.BasicManageReport = BasicManageReport;
		}

		public float getBasicManageScore() {
			return BasicManageScore;
		}

		public void setBasicManageScore(float BasicManageScore) {
			this.BasicManageScore = BasicManageScore;
		}

		public float getBasicManageSupposedScore() {
			return BasicManageSupposedScore;
		}

		public void setBasicManageSupposedScore(float BasicManageSupposedScore) {
			this.BasicManageSupposedScore = BasicManageSupposedScore;
		}

		/**
		 * Set independently of ArriveTime and LeaveTime; no day difference is computed from the
		 * two strings.
		 */
		public int getCheckInDays() {
			return CheckInDays;
		}

		public void setCheckInDays(int CheckInDays) {
			this.CheckInDays = CheckInDays;
		}

		public float getCleanActulScore() {
			return CleanActulScore;
		}

		public void setCleanActulScore(float CleanActulScore) {
			this.CleanActulScore = CleanActulScore;
		}

		public String getCleanReport() {
			return CleanReport;
		}

		public void setCleanReport(String CleanReport) {
			this.CleanReport = CleanReport;
		}

		public float getCleanScore() {
			return CleanScore;
		}

		public void setCleanScore(float CleanScore) {
			this.CleanScore = CleanScore;
		}

		public float getCleanSupposedScore() {
			return CleanSupposedScore;
		}

		public void setCleanSupposedScore(float CleanSupposedScore) {
			this.CleanSupposedScore = CleanSupposedScore;
		}

		public String getCreateTime() {
			return CreateTime;
		}

		public void setCreateTime(String CreateTime) {
			this.CreateTime = CreateTime;
		}

		public int getEmployeesCount() {
			return EmployeesCount;
		}

		public void setEmployeesCount(int EmployeesCount) {
			this.EmployeesCount = EmployeesCount;
		}

		public float getHardWareActulScore() {
			return HardWareActulScore;
		}

		public void setHardWareActulScore(float HardWareActulScore) {
			this.HardWareActulScore = HardWareActulScore;
		}

		public String getHardWareReport() {
			return HardWareReport;
		}

		public void setHardWareReport(String HardWareReport) {
			this.HardWareReport = HardWareReport;
		}

		public float getHardWareScore() {
			return HardWareScore;
		}

		public void setHardWareScore(float HardWareScore) {
			this.HardWareScore = HardWareScore;
		}

		public float getHardWareSupposedScore() {
			return HardWareSupposedScore;
		}

		public void setHardWareSupposedScore(float HardWareSupposedScore) {
			this.HardWareSupposedScore = HardWareSupposedScore;
		}

		public String getHotelName() {
			return HotelName;
		}

		public void setHotelName(String HotelName) {
			this.HotelName = HotelName;
		}

		public String getLeaveTime() {
			return LeaveTime;
		}

		public void setLeaveTime(String LeaveTime) {
			this.LeaveTime = LeaveTime;
		}

		public String getManagerName() {
			return ManagerName;
		}

		public void setManagerName(String ManagerName) {
			this.ManagerName = ManagerName;
		}


		public String getModifyTime() {
			return ModifyTime;
		}

		public void setModifyTime(String ModifyTime) {
			this.ModifyTime = ModifyTime;
		}


		public float getOccupancyRate() {
			return OccupancyRate;
		}

		public void setOccupancyRate(float OccupancyRate) {
			this.OccupancyRate = OccupancyRate;
		}

		public String getOwnerName() {
			return OwnerName;
		}

		public void setOwnerName(String OwnerName) {
			this.OwnerName = OwnerName;
		}

		public String getOwnerPhone() {
			return OwnerPhone;
		}

		public void setOwnerPhone(String OwnerPhone) {
			this.OwnerPhone = OwnerPhone;
		}

		/**
		 * Returns 0 when never set, which callers cannot tell apart from a real id of 0.
		 */
		public int getProjectID() {
			return ProjectID;
		}

		public void setProjectID(int ProjectID) {
			this.ProjectID = ProjectID;
		}

		public String getQualityInspectionTime() {
			return QualityInspectionTime;
		}

		public void setQualityInspectionTime(String QualityInspectionTime) {
			this.QualityInspectionTime = QualityInspectionTime;
		}

		public int getReportID() {
			return ReportID;
		}

		public void setReportID(int ReportID) {
			this.ReportID = ReportID;
		}

		public String getReportNo() {
			return ReportNo;
		}

		public void setReportNo(String ReportNo) {
			this.ReportNo = ReportNo;
		}

		public String getReportTitle() {
			return ReportTitle;
		}

		public void setReportTitle(String ReportTitle) {
			this.ReportTitle = ReportTitle;
		}

		public float getRoomItemsActulScore() {
			return RoomItemsActulScore;
		}

		public void setRoomItemsActulScore(float RoomItemsActulScore) {
			this.RoomItemsActulScore = RoomItemsActulScore;
		}

		public String getRoomItemsReport() {
			return RoomItemsReport;
		}

		public void setRoomItemsReport(String RoomItemsReport) {
			this.RoomItemsReport = RoomItemsReport;
		}

		public float getRoomItemsScore() {
			return RoomItemsScore;
		}

		public void setRoomItemsScore(float RoomItemsScore) {
			this.RoomItemsScore = RoomItemsScore;
		}

		public float getRoomItemsSupposedScore() {
			return RoomItemsSupposedScore;
		}

		public void setRoomItemsSupposedScore(float RoomItemsSupposedScore) {
			this.RoomItemsSupposedScore = RoomItemsSupposedScore;
		}

		public int getRoomNum() {
			return RoomNum;
		}

		public void setRoomNum(int RoomNum) {
			this.RoomNum = RoomNum;
		}

		public float getServiceActulScore() {
			return ServiceActulScore;
		}

		public void setServiceActulScore(float ServiceActulScore) {
			this.ServiceActulScore = ServiceActulScore;
		}

		public String getServiceReport() {
			return ServiceReport;
		}

		public void setServiceReport(String ServiceReport) {
			this.ServiceReport = ServiceReport;
		}

		public float getServiceScore() {
			return ServiceScore;
		}

		public void setServiceScore(float ServiceScore) {
			this.ServiceScore = ServiceScore;
		}

		public float getServiceSupposedScore() {
			return ServiceSupposedScore;
		}

		public void setServiceSupposedScore(float ServiceSupposedScore) {
			this.ServiceSupposedScore = ServiceSupposedScore;
		}

		public int getState() {
			return State;
		}

		public void setState(int State) {
			this.State = State;
		}

		/**
		 * Returns the stored total only; changing a category's Actul score does not update it.
		 */
		public float getTotalActulScore() {
			return TotalActulScore;
		}

		public void setTotalActulScore(float TotalActulScore) {
			this.TotalActulScore = TotalActulScore;
		}

		public float getTotalScore() {
			return TotalScore;
		}

		public void setTotalScore(float TotalScore) {
			this.TotalScore = TotalScore;
		}

		public float getTotalSupposedScore() {
			return TotalSupposedScore;
		}

		public void setTotalSupposedScore(float TotalSupposedScore) {
			this.TotalSupposedScore = TotalSupposedScore;
		}

		public String getUserName() {
			return UserName;
		}

		public void setUserName(String UserName) {
			this.UserName = UserName;
		}

		/**
		 * Returns the stored string unparsed; a caller converting it with Double.parseDouble must
		 * handle null and NumberFormatException.
		 */
		public String getLongitude() {
			return Longitude;
		}

		public void setLongitude(String longitude) {
			Longitude = longitude;
		}

		public String getLatitude() {
			return Latitude;
		}

		/**
		 * No range check, so values outside -90 to 90 are stored as given.
		 */
		public void setLatitude(String latitude) {
			Latitude = latitude;
		}
	}
}
