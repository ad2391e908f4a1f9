/*
 * Holds a response listing top-level records, each with MaxTaskID, InspectState, SubjectName and
 * ProjectID, alongside a result code, a message and totalCount. The array starts empty, and
 * setters store references unchanged.
 */
package com.milevex.QPMS.bean;

import java.io.Serializable;

/**
 * 顶层
 */
public class ProjectInfo implements Serializable {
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

	private int totalCount;

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int value) {
		this.totalCount = value;
	}

	
	private ResponseContent[] responseContent=new ResponseContent[]{};

	public ResponseContent[] getResponseContent() {
		return responseContent;
	}

	public void setResponseContent(ResponseContent[] value) {
		this.responseContent = value;
	}

	public static class ResponseContent implements Serializable {
		private int MaxTaskID;

		/**
		 * The accessor is spelled MaxTaskId with a lower-case d, while MiniTaskInfo uses
		 * getMaxTaskID. The derived property names therefore differ (maxTaskId versus maxTaskID),
		 * even though both fields are named MaxTaskID.
		 */
		public int getMaxTaskId() {
			return MaxTaskID;
		}

		public void setMaxTaskId(int value) {
			this.MaxTaskID = value;
		}

		private int InspectState;

		public int getInspectState() {
			return InspectState;
		}

		public void setInspectState(int value) {
			this.InspectState = value;
		}

		private String SubjectName;

		public String getSubjectName() {
			return SubjectName;
		}

		public void setSubjectName(String value) {
			this.SubjectName = value;
		}

		private int ProjectID;

		public int getProjectID() {
			return ProjectID;
		}

		public void setProjectID(int value) {
			this.ProjectID = value;
		}

	}

}
