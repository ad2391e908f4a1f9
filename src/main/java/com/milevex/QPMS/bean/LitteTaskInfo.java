/*
 * Holds a response that carries a single detailed task record rather than a list: a result code
 * and message plus one ResponseContent, which in turn holds scoring fields and an array of
 * TaskPhotoList entries. Scores and weights are floats, identifiers are ints and descriptive
 * values are Strings; nothing is computed or checked. responseContent starts null until set,
 * whereas the photo array inside it starts empty.
 */
package com.milevex.QPMS.bean;

import java.io.Serializable;

//第三层
public class LitteTaskInfo implements Serializable {
	/**
	 * One photo entry. QIDetailID and TaskPhotoID are ints, so an absent ID reads as 0 rather than
	 * null.
	 */
	public static class TaskPhotoList implements Serializable {
		private String CreateTime;

		private String FileName;

		private String PhotoUrl;

		private int QIDetailID;

		private int TaskPhotoID;

		public String getCreateTime() {
			return CreateTime;
		}

		public void setCreateTime(String value) {
			this.CreateTime = value;
		}

		public String getFileName() {
			return FileName;
		}

		public void setFileName(String value) {
			this.FileName = value;
		}

		public String getPhotoUrl() {
			return PhotoUrl;
		}

		public void setPhotoUrl(String value) {
			this.PhotoUrl = value;
		}

		public int getQIDetailID() {
			return QIDetailID;
		}

		public void setQIDetailID(int value) {
			this.QIDetailID = value;
		}

		public int getTaskPhotoID() {
			return TaskPhotoID;
		}

		public void setTaskPhotoID(int value) {
			this.TaskPhotoID = value;
		}

	}

	/**
	 * Must stay Serializable together with TaskPhotoList, because serializing the outer bean
	 * writes this object and every photo element it holds.
	 */
	public static class ResponseContent implements Serializable {
		private String TaskPhotoPrefix;
		/**
		 * Scores and the weight are float, so a value such as 0.1 is held only approximately.
		 * MinTaskContent in MiniTaskInfo stores ActualScore as int instead.
		 */
		private float ActualScore;

		private float InsectWeight;

		private int InspectState;

		private int InspectionDetailID;

		private int MaxTaskID;

		private String MinSubjectName;

		private String MinSubjectNo;

		private int MinTaskid;

		private String NoUnifyMatterDetail;

		private int ProjectID;

		private String Standards;

		private String SubjectName;

		private String UnifyMatterType;

		private float InsectScore;

		private String Remark;

		/**
		 * The field shares its name with the nested class. In this declaration the first
		 * TaskPhotoList resolves as the type, and inside methods the bare name resolves to this
		 * field. It starts empty, so iteration needs no null check until null is set.
		 */
		private TaskPhotoList[] TaskPhotoList = new TaskPhotoList[] {};

		public String getTaskPhotoPrefix() {
			return TaskPhotoPrefix;
		}

		/**
		 * Assigns without this., relying on the parameter's lower-case first letter. Giving the
		 * parameter the field's exact name would turn the line into a self-assignment and leave
		 * the field unchanged; the same holds for the other setters written this way.
		 */
		public void setTaskPhotoPrefix(String taskPhotoPrefix) {
			TaskPhotoPrefix = taskPhotoPrefix;
		}
		public float getActualScore() {
			return ActualScore;
		}

		public void setActualScore(float value) {
			this.ActualScore = value;
		}

		public float getInsectWeight() {
			return InsectWeight;
		}

		public void setInsectWeight(float value) {
			this.InsectWeight = value;
		}

		public int getInspectState() {
			return InspectState;
		}

		public void setInspectState(int value) {
			this.InspectState = value;
		}

		public int getInspectionDetailID() {
			return InspectionDetailID;
		}

		public void setInspectionDetailID(int value) {
			this.InspectionDetailID = value;
		}

		public int getMaxTaskID() {
			return MaxTaskID;
		}

		public void setMaxTaskID(int value) {
			this.MaxTaskID = value;
		}

		public String getMinSubjectName() {
			return MinSubjectName;
		}

		public void setMinSubjectName(String value) {
			this.MinSubjectName = value;
		}

		public String getMinSubjectNo() {
			return MinSubjectNo;
		}

		public void setMinSubjectNo(String value) {
			this.MinSubjectNo = value;
		}

		public int getMinTaskid() {
			return MinTaskid;
		}

		public void setMinTaskid(int value) {
			this.MinTaskid = value;
		}

		public String getNoUnifyMatterDetail() {
			return NoUnifyMatterDetail;
		}

		public void setNoUnifyMatterDetail(String value) {
			this.NoUnifyMatterDetail = value;
		}

		public int getProjectID() {
			return ProjectID;
		}

		public void setProjectID(int value) {
			this.ProjectID = value;
		}

		public String getStandards() {
			return Standards;
		}

		public void setStandards(String value) {
			this.Standards = value;
		}

		public String getSubjectName() {
			return SubjectName;
		}

		public void setSubjectName(String value) {
			this.SubjectName = value;
		}

		public String getUnifyMatterType() {
			return UnifyMatterType;
		}

		public void setUnifyMatterType(String value) {
			this.UnifyMatterType = value;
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

		/**
		 * Stores the given array reference itself, not a copy. Null is accepted and is later
		 * returned by getTaskPhotoList.
		 */
		public void setTaskPhotoList(TaskPhotoList[] taskPhotoList) {
			TaskPhotoList = taskPhotoList;
		}

	}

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
	 * Unlike the list-carrying beans, this holds one record and starts null, so getResponseContent
	 * returns null until a value is set.
	 */
	private ResponseContent responseContent;

	public ResponseContent getResponseContent() {
		return responseContent;
	}

	public void setResponseContent(ResponseContent value) {
		this.responseContent = value;
	}

}
