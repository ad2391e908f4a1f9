/*
 * Holds a response listing records: each ResponseContent has a maxTaskID and a minSubjectName and
 * owns an array of MinTaskContent entries with scores, state and subject details. Both arrays
 * start empty, so a fresh object can be walked from response to record to entry without null
 * checks until a setter stores null. totalCount is kept apart from either array's length, and
 * setters store references unchanged.
 */
package com.milevex.QPMS.bean;

import java.io.Serializable;

//中层
public class MiniTaskInfo implements Serializable {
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

	private ResponseContent[] responseContent = new ResponseContent[] {};



	public ResponseContent[] getResponseContent() {
		return responseContent;
	}

	/**
	 * Stores the given array itself, not a copy. Null is accepted and is later returned by
	 * getResponseContent.
	 */
	public void setResponseContent(ResponseContent[] value) {
		this.responseContent = value;
	}
	
	/**
	 * Defaults to 0 and is not derived from responseContent.length.
	 */
	private int totalCount ;
	
	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int value) {
		this.totalCount = value;
	}

	/**
	 * Fields here start with a lower-case letter, unlike those in MinTaskContent. Through their
	 * accessors, both classes still expose maxTaskID and minSubjectName as the same property
	 * names.
	 */
	public  static class ResponseContent implements Serializable {
		private int maxTaskID;

		public int getMaxTaskID() {
			return maxTaskID;
		}

		public void setMaxTaskID(int maxTaskID) {
			this.maxTaskID = maxTaskID;
		}

		public String getMinSubjectName() {
			return minSubjectName;
		}

		public void setMinSubjectName(String minSubjectName) {
			this.minSubjectName = minSubjectName;
		}

		private String minSubjectName;

		public MinTaskContent[] getMinTaskList() {
			return minTaskList;
		}

		public void setMinTaskList(MinTaskContent[] minTaskList) {
			this.minTaskList = minTaskList;
		}

		/**
		 * Starts empty, so getMinTaskList returns a non-null array until null is stored through
		 * setMinTaskList.
		 */
		private MinTaskContent[] minTaskList=new MinTaskContent[]{};

	}

	public static class MinTaskContent implements Serializable {
		
		private boolean PhotoState;

		/**
		 * Uses the get prefix for a boolean. The bean convention accepts get as well as is, so the
		 * derived property is photoState.
		 */
		public boolean getPhotoState() {
			return PhotoState;
		}

		public void setPhotoState(boolean value) {
			this.PhotoState = value;
		}
		private boolean IsSet0;
		
		/**
		 * The is prefix followed by the field's own Is gives isIsSet0, so the derived property
		 * name is isSet0 while the field is IsSet0.
		 */
		public boolean isIsSet0() {
			return IsSet0;
		}

		public void setIsSet0(boolean isSet) {
			IsSet0 = isSet;
		}
		
		/**
		 * An int, so only whole scores fit. LitteTaskInfo keeps the same-named ActualScore as a
		 * float, and moving a value like 7.5 from there into this field needs an explicit cast
		 * that drops the .5.
		 */
		private int ActualScore;

		public int getActualScore() {
			return ActualScore;
		}

		public void setActualScore(int value) {
			this.ActualScore = value;
		}

		private float InsectScore;

		public float getInsectScore() {
			return InsectScore;
		}

		public void setInsectScore(float value) {
			this.InsectScore = value;
		}

		private float InsectWeight;

		public float getInsectWeight() {
			return InsectWeight;
		}

		public void setInsectWeight(float value) {
			this.InsectWeight = value;
		}

		private int InspectState;

		public int getInspectState() {
			return InspectState;
		}

		public void setInspectState(int value) {
			this.InspectState = value;
		}

		private int InspectionDetailID;

		public int getInspectionDetailID() {
			return InspectionDetailID;
		}

		public void setInspectionDetailID(int value) {
			this.InspectionDetailID = value;
		}

		private int MaxTaskID;

		public int getMaxTaskID() {
			return MaxTaskID;
		}

		public void setMaxTaskID(int value) {
			this.MaxTaskID = value;
		}

		private String MinSubjectName;

		public String getMinSubjectName() {
			return MinSubjectName;
		}

		public void setMinSubjectName(String value) {
			this.MinSubjectName = value;
		}

		private String MinSubjectNo;

		public String getMinSubjectNo() {
			return MinSubjectNo;
		}

		public void setMinSubjectNo(String value) {
			this.MinSubjectNo = value;
		}

		private int MinTaskid;

		public int getMinTaskid() {
			return MinTaskid;
		}

		public void setMinTaskid(int value) {
			this.MinTaskid = value;
		}

		private String NoUnifyMatterDetail;

		public String getNoUnifyMatterDetail() {
			return NoUnifyMatterDetail;
		}

		public void setNoUnifyMatterDetail(String value) {
			this.NoUnifyMatterDetail = value;
		}

		private int ProjectID;

		public int getProjectID() {
			return ProjectID;
		}

		public void setProjectID(int value) {
			this.ProjectID = value;
		}

		private String Standards;

		public String getStandards() {
			return Standards;
		}

		public void setStandards(String value) {
			this.Standards = value;
		}

		private String SubjectName;

		public String getSubjectName() {
			return SubjectName;
		}

		public void setSubjectName(String value) {
			this.SubjectName = value;
		}

		private String UnifyMatterType;

		public String getUnifyMatterType() {
			return UnifyMatterType;
		}

		public void setUnifyMatterType(String value) {
			this.UnifyMatterType = value;
		}

	}
	
}
