/*
 * Holds a result code and message and a single check-item record, not an array, together with the
 * photos attached to that item. The record repeats the scored-item fields of ShopKeeperBean and
 * adds a Remark, a TaskPhotoPrefix string and a TaskPhotoList array. Each photo entry gives a
 * TaskPhotoID, a QIDetailID, a URL, a file name and a creation time. Values move only through
 * plain getters and setters; no method combines TaskPhotoPrefix with PhotoUrl or links QIDetailID
 * to InspectionDetailID, so callers do any such joining.
 */
package com.milevex.OPMS.bean;

import java.io.Serializable;

public class ShopLitteTaskBean implements Serializable {

	private String resultCode;
	private String resultMessage;
	/**
	 * Has no initializer, so unlike the array-based beans this stays null until setResponseContent
	 * is called; check it before reading any item field.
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

	public void setResponseContent(ResponseContent responseContent) {
		this.responseContent = responseContent;
	}

	/**
	 * Referenced as ShopLitteTaskBean.ResponseContent. Its simple name matches the nested classes
	 * of the other beans, so code importing more than one needs qualified names.
	 */
	public static class ResponseContent implements Serializable {

		private int MaxTaskID;
		private String MinSubjectName;
		private String Standards;
		private String IsSet0;
		private int InspectState;
		/**
		 * Defaults to false when never set.
		 */
		private boolean LookPassFlg;
		/**
		 * InsectWeight, InsectScore and ActualScore are all float here, so a weight like 1.5 is
		 * kept whole, unlike the int weight in ShopKeeperBean.
		 */
		private float InsectWeight;
		private String LookRemark;
		private float InsectScore;
		private String MinSubjectNo;
		private int MinTaskid;
		private String SubjectName;
		private String Remark;
		private int ProjectID;
		private String TaskPhotoPrefix;
		private String UnifyMatterType;
		private float ActualScore;
		private String NoUnifyMatterDetail;
		private int InspectionDetailID;
		/**
		 * The field shares its name with the TaskPhotoList class. Java reads the TaskPhotoList[]
		 * before the name as the type and a bare TaskPhotoList inside the accessors as this field,
		 * so renaming either needs both places updated. It starts empty, so a record with no
		 * photos yields a zero-length array.
		 */
		private TaskPhotoList[] TaskPhotoList=new TaskPhotoList[0];

		public String getIsSet0() {
			return IsSet0;
		}

		public void setIsSet0(String isSet0) {
			IsSet0 = isSet0;
		}

		/**
		 * Uses the get prefix for a boolean, which differs from ShopKeeperBean's isLookPassFlg;
		 * keep the name as is while callers use it.
		 */
		public boolean getLookPassFlg() {
			return LookPassFlg;
		}

		public void setLookPassFlg(boolean lookPassFlg) {
			LookPassFlg = lookPassFlg;
		}

		public String getLookRemark() {
			return LookRemark;
		}

		public void setLookRemark(String lookRemark) {
			LookRemark = lookRemark;
		}

		public String getTaskPhotoPrefix() {
			return TaskPhotoPrefix;
		}

		public void setTaskPhotoPrefix(String taskPhotoPrefix) {
			TaskPhotoPrefix = taskPhotoPrefix;
		}

		public float getActualScore() {
			return ActualScore;
		}

		public void setActualScore(float actualScore) {
			ActualScore = actualScore;
		}

		public float getInsectWeight() {
			return InsectWeight;
		}

		public void setInsectWeight(float insectWeight) {
			InsectWeight = insectWeight;
		}

		public int getInspectState() {
			return InspectState;
		}

		public void setInspectState(int inspectState) {
			InspectState = inspectState;
		}

		public int getInspectionDetailID() {
			return InspectionDetailID;
		}

		public void setInspectionDetailID(int inspectionDetailID) {
			InspectionDetailID = inspectionDetailID;
		}

		public int getMaxTaskID() {
			return MaxTaskID;
		}

		public void setMaxTaskID(int maxTaskID) {
			MaxTaskID = maxTaskID;
		}

		public String getMinSubjectName() {
			return MinSubjectName;
		}

		public void setMinSubjectName(String minSubjectName) {
			MinSubjectName = minSubjectName;
		}

		public String getMinSubjectNo() {
			return MinSubjectNo;
		}

		public void setMinSubjectNo(String minSubjectNo) {
			MinSubjectNo = minSubjectNo;
		}

		public int getMinTaskid() {
			return MinTaskid;
		}

		public void setMinTaskid(int minTaskid) {
			MinTaskid = minTaskid;
		}

		public String getNoUnifyMatterDetail() {
			return NoUnifyMatterDetail;
		}

		public void setNoUnifyMatterDetail(String noUnifyMatterDetail) {
			NoUnifyMatterDetail = noUnifyMatterDetail;
		}

		public int getProjectID() {
			return ProjectID;
		}

		public void setProjectID(int projectID) {
			ProjectID = projectID;
		}

		public String getStandards() {
			return Standards;
		}

		public void setStandards(String standards) {
			Standards = standards;
		}

		public String getSubjectName() {
			return SubjectName;
		}

		public void setSubjectName(String subjectName) {
			SubjectName = subjectName;
		}

		public String getUnifyMatterType() {
			return UnifyMatterType;
		}

		public void setUnifyMatterType(String unifyMatterType) {
			UnifyMatterType = unifyMatterType;
		}

		public float getInsectScore() {
			return InsectScore;
		}

		public void setInsectScore(float insectScore) {
			InsectScore = insectScore;
		}

		public String getRemark() {
			return Remark;
		}

		public void setRemark(String remark) {
			Remark = remark;
		}

		public TaskPhotoList[] getTaskPhotoList() {
			return TaskPhotoList;
		}

		public void setTaskPhotoList(TaskPhotoList[] taskPhotoList) {
			TaskPhotoList = taskPhotoList;
		}
	}

	/**
	 * A static member of ShopLitteTaskBean, not nested inside ResponseContent, so it is named
	 * ShopLitteTaskBean.TaskPhotoList.
	 */
	public static class TaskPhotoList implements Serializable {

		/**
		 * QIDetailID and TaskPhotoID are primitive ints, so unset values read as 0 rather than
		 * null.
		 */
		private int QIDetailID;
		private String PhotoUrl;
		private String CreateTime;
		private String FileName;
		private int TaskPhotoID;

		public String getCreateTime() {
			return CreateTime;
		}

		public void setCreateTime(String createTime) {
			CreateTime = createTime;
		}

		public String getFileName() {
			return FileName;
		}

		public void setFileName(String fileName) {
			FileName = fileName;
		}

		public String getPhotoUrl() {
			return PhotoUrl;
		}

		public void setPhotoUrl(String photoUrl) {
			PhotoUrl = photoUrl;
		}

		public int getQIDetailID() {
			return QIDetailID;
		}

		public void setQIDetailID(int qIDetailID) {
			QIDetailID = qIDetailID;
		}

		public int getTaskPhotoID() {
			return TaskPhotoID;
		}

		public void setTaskPhotoID(int taskPhotoID) {
			TaskPhotoID = taskPhotoID;
		}
	}
}
