/*
 * Serializable model of a bill list response, made of a result code and message, a total count and
 * an array of entries. Each ResponseContent entry carries task, project, hotel, user and region
 * fields, along with reimbursement amounts, photo counts, review details and times, all held as
 * strings. The outer bean and each entry implement Serializable, so a whole response can be
 * written as one object graph. Accessors only read and write fields, with no parsing or checks.
 */
package com.milevex.OPMS.bean;

import java.io.Serializable;

/**
 * 账单
 *
 */
public class BillBean implements Serializable {
	/**
	 * Fixed at 1, so Java serialization does not derive a UID from the class shape. Streams
	 * written before a compatible change, such as an added field, still deserialize, with the new
	 * field left null.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Kept as a string, so compare it with equals rather than ==.
	 */
	private String resultCode; //返回码
	private String resultMessage; //返回信息
	/**
	 * Stored apart from responseContent; nothing here keeps it equal to responseContent.length.
	 */
	private int totalCount; //总条数
	/**
	 * Starts as a zero-length array, so a new bean loops over no entries instead of throwing;
	 * setResponseContent can still replace it with null.
	 */
	private ResponseContent[] responseContent = new ResponseContent[0]; //响应内容集合
	
	/**
	 * Static, so entries can be built and serialized without an outer BillBean; it has its own
	 * UID, also fixed at 1.
	 */
	public static class ResponseContent implements Serializable{
		private static final long serialVersionUID = 1L;
		/*DeleteFlg	删除标记
		Middlearea	中区域
		UserAreaName	客户端的上级组织名称
		AssignmentID	任务ID
		smallarea	小区域
		bigarea	大区域
		TrueName	用户真实名
		ProjectID	项目ID
		HotelName	酒店名称
		HotelCode	酒店编码
		AssignmentNo	任务编码
		AssignmentName	任务名字
		UserID	客户端用户ID
		UserName	客户端用户名
		ProjectNO	项目编号
		ProjectStatus	项目状态
		ProjectStatusDesc	项目状态描述
		TotalScore	项目质检最后得分
		BeginTime	开始时间
		EndTime	结束时间
		CreateTime	创建时间
		FinishTime	完成时间
		MealFare	餐费
		MealDays	餐费天数
		CooperatorsFare	同事费用
		WashFare	洗衣费用
		ReimburseStateDesc	报销状态描述
		TotalFare	总费用
		PhotoInspectionDetailID	报销的图片拍摄详情ID
		MealPhotoCount	餐费的图片张数
		TicketPhotoCount	出租车票图片张数
		ReimburseSubmitTime	报销提交时间
		CheckRemark	审核备注
		CheckTime	审核时间
		CheckPeople	审核人
		ReimburseRemark	报销备注
		ReimburseState	报销状态
		CarFare	出租车费用

*/
		private String smallarea;
		/**
		 * Field names keep the spelling of the keys listed above, with capital initials except for
		 * smallarea and bigarea. A mapper that matches by field name depends on that exact case.
		 */
		private String bigarea;
		private String DeleteFlg;
		private String Middlearea;
		private String UserAreaName;
		private String AssignmentID;
		private String TrueName;
		private String ProjectID;
		private String HotelName;
		private String HotelCode;
		private String AssignmentNo;
		private String AssignmentName;
		private String UserID;
		private String UserName;
		private String ProjectNO;
		/**
		 * The status is a string here, so compare it with equals; a numeric check needs
		 * Integer.parseInt, which throws on null or non-digit text.
		 */
		private String ProjectStatus;
		private String ProjectStatusDesc;
		private String TotalScore;
		private String BeginTime;
		private String EndTime;
		/**
		 * Times are kept as raw strings, and this class does no date parsing.
		 */
		private String CreateTime;
		private String FinishTime;
		/**
		 * Amounts such as MealFare, CooperatorsFare, WashFare, TotalFare and CarFare are strings,
		 * so code that adds them must parse each one and handle null or blank text.
		 */
		private String MealFare;
		private String MealDays;
		private String CooperatorsFare;
		private String WashFare;
		private String ReimburseStateDesc;
		/**
		 * Stored as given, not computed from the other fares in this class.
		 */
		private String TotalFare;
		private String PhotoInspectionDetailID;
		/**
		 * Photo counts are strings as well and need parsing before use as numbers.
		 */
		private String MealPhotoCount;
		private String TicketPhotoCount;
		private String ReimburseSubmitTime;
		private String CheckRemark;
		private String CheckTime;
		private String CheckPeople;
		private String ReimburseRemark;
		private String ReimburseState;
		private String CarFare;


		/**
		 * Getters return the stored field as it is, so a field that was never set reads back as
		 * null.
		 */
		public String getDeleteFlg() {
			return DeleteFlg;
		}

		public void setDeleteFlg(String deleteFlg) {
			// The parameter differs from the field only in the case of its first letter, so the
			// bare name here refers to the field. Giving the parameter the field's exact name
			// would turn this line into a self-assignment.
			DeleteFlg = deleteFlg;
		}

		public String getMiddlearea() {
			return Middlearea;
		}

		public void setMiddlearea(String middlearea) {
			Middlearea = middlearea;
		}

		public String getAssignmentID() {
			return AssignmentID;
		}

		public void setAssignmentID(String assignmentID) {
			AssignmentID = assignmentID;
		}

		public String getUserAreaName() {
			return UserAreaName;
		}

		public void setUserAreaName(String userAreaName) {
			UserAreaName = userAreaName;
		}

		public String getSmallarea() {
			return smallarea;
		}

		public void setSmallarea(String smallarea) {
			// Here the parameter shares the field's name, so this. is what makes the assignment
			// reach the field.
			this.smallarea = smallarea;
		}

		public String getBigarea() {
			return bigarea;
		}

		public void setBigarea(String bigarea) {
			this.bigarea = bigarea;
		}

		public String getTrueName() {
			return TrueName;
		}
		public void setTrueName(String trueName) {
			TrueName = trueName;
		}
		public String getProjectID() {
			return ProjectID;
		}
		public void setProjectID(String projectID) {
			ProjectID = projectID;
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
		public String getAssignmentNo() {
			return AssignmentNo;
		}
		public void setAssignmentNo(String assignmentNo) {
			AssignmentNo = assignmentNo;
		}
		public String getAssignmentName() {
			return AssignmentName;
		}
		public void setAssignmentName(String assignmentName) {
			AssignmentName = assignmentName;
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
		public String getProjectNO() {
			return ProjectNO;
		}
		public void setProjectNO(String projectNO) {
			ProjectNO = projectNO;
		}
		public String getProjectStatus() {
			return ProjectStatus;
		}
		public void setProjectStatus(String projectStatus) {
			ProjectStatus = projectStatus;
		}
		public String getProjectStatusDesc() {
			return ProjectStatusDesc;
		}
		public void setProjectStatusDesc(String projectStatusDesc) {
			ProjectStatusDesc = projectStatusDesc;
		}
		public String getTotalScore() {
			return TotalScore;
		}
		public void setTotalScore(String totalScore) {
			TotalScore = totalScore;
		}
		public String getBeginTime() {
			return BeginTime;
		}
		public void setBeginTime(String beginTime) {
			BeginTime = beginTime;
		}
		public String getEndTime() {
			return EndTime;
		}
		public void setEndTime(String endTime) {
			EndTime = endTime;
		}
		public String getCreateTime() {
			return CreateTime;
		}
		public void setCreateTime(String createTime) {
			CreateTime = createTime;
		}
		public String getFinishTime() {
			return FinishTime;
		}
		public void setFinishTime(String finishTime) {
			FinishTime = finishTime;
		}
		public String getMealFare() {
			return MealFare;
		}
		public void setMealFare(String mealFare) {
			MealFare = mealFare;
		}
		public String getMealDays() {
			return MealDays;
		}
		public void setMealDays(String mealDays) {
			MealDays = mealDays;
		}
		public String getCooperatorsFare() {
			return CooperatorsFare;
		}
		public void setCooperatorsFare(String cooperatorsFare) {
			CooperatorsFare = cooperatorsFare;
		}
		public String getWashFare() {
			return WashFare;
		}
		public void setWashFare(String washFare) {
			WashFare = washFare;
		}
		public String getReimburseStateDesc() {
			return ReimburseStateDesc;
		}
		public void setReimburseStateDesc(String reimburseStateDesc) {
			ReimburseStateDesc = reimburseStateDesc;
		}
		public String getTotalFare() {
			return TotalFare;
		}
		public void setTotalFare(String totalFare) {
			TotalFare = totalFare;
		}
		public String getPhotoInspectionDetailID() {
			return PhotoInspectionDetailID;
		}
		public void setPhotoInspectionDetailID(String photoInspectionDetailID) {
			PhotoInspectionDetailID = photoInspectionDetailID;
		}
		public String getMealPhotoCount() {
			return MealPhotoCount;
		}
		public void setMealPhotoCount(String mealPhotoCount) {
			MealPhotoCount = mealPhotoCount;
		}
		public String getTicketPhotoCount() {
			return TicketPhotoCount;
		}
		public void setTicketPhotoCount(String ticketPhotoCount) {
			TicketPhotoCount = ticketPhotoCount;
		}
		public String getReimburseSubmitTime() {
			return ReimburseSubmitTime;
		}
		public void setReimburseSubmitTime(String reimburseSubmitTime) {
			ReimburseSubmitTime = reimburseSubmitTime;
		}
		public String getCheckRemark() {
			return CheckRemark;
		}
		public void setCheckRemark(String checkRemark) {
			CheckRemark = checkRemark;
		}
		public String getCheckTime() {
			return CheckTime;
		}
		public void setCheckTime(String checkTime) {
			CheckTime = checkTime;
		}
		public String getCheckPeople() {
			return CheckPeople;
		}
		public void setCheckPeople(String checkPeople) {
			CheckPeople = checkPeople;
		}
		public String getReimburseRemark() {
			return ReimburseRemark;
		}
		public void setReimburseRemark(String reimburseRemark) {
			ReimburseRemark = reimburseRemark;
		}
		public String getReimburseState() {
			return ReimburseState;
		}
		public void setReimburseState(String reimburseState) {
			ReimburseState = reimburseState;
		}
		public String getCarFare() {
			return CarFare;
		}
		public void setCarFare(String carFare) {
			CarFare = carFare;
		}
		
		
	}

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

	/**
	 * Returns the stored array itself, so changing its elements changes this bean.
	 */
	public ResponseContent[] getResponseContent() {
		return responseContent;
	}

	/**
	 * Stores the array as given, null included, replacing the empty default.
	 */
	public void setResponseContent(ResponseContent[] responseContent) {
		this.responseContent = responseContent;
	}
	
}
