/*
 * Holds a result code and message, a total count and an array of scored check items. Each item
 * carries subject names and numbers, a standards text, task and project ids, an inspect state, a
 * weight and two scores, UnifyMatterType and NoUnifyMatterDetail, a look remark and pass flag, and
 * an IsSet0 string. Accessors only read and write fields; nothing computes a score or checks
 * totalCount against the array length. A similar item shape appears in ShopLitteTaskBean and
 * TcTaskInfo, but some members and types differ, so data copied between them needs per-field care.
 */
package com.milevex.OPMS.bean;

import java.io.Serializable;

public class ShopKeeperBean implements Serializable {

	private String resultCode;
	private String resultMessage;

	private int totalCount;
	/**
	 * Zero-length by default, so callers can iterate without a null check until
	 * setResponseContent(null) is called.
	 */
	private ResponseContent[]  responseContent=new ResponseContent[0];


	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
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

	public ResponseContent[] getResponseContent() {
		return responseContent;
	}

	public void setResponseContent(ResponseContent[] responseContent) {
		this.responseContent = responseContent;
	}

	public static class ResponseContent implements Serializable {

		private String MinSubjectName;
		private String Standards;
		/**
		 * InspectionDetailID is an int here but a String in SendPhotoInfo, so moving the id
		 * between the two needs Integer.parseInt or String.valueOf.
		 */
		private int InspectionDetailID;
		/**
		 * InsectWeight is an int here, while ShopLitteTaskBean and TcTaskInfo use float; copying
		 * their value in needs a cast that drops any fraction, so 2.5f becomes 2.
		 */
		private int InsectWeight;
		private float InsectScore;
		private float ActualScore;
		private String UnifyMatterType;
		private int ProjectID;
		private int MaxTaskID;
		private int InspectState;
		private String NoUnifyMatterDetail;
		private String MinSubjectNo;
		private int MinTaskid;
		private String  SubjectName;
		private String LookRemark;
		private String  IsSet0;
		/**
		 * A primitive boolean defaults to false, so an item whose flag was never set reads as
		 * false.
		 */
		private boolean LookPassFlg;

		/**
		 * This boolean accessor uses the is prefix, while ShopLitteTaskBean's matching field uses
		 * getLookPassFlg, so a call written against one bean does not compile against the other.
		 */
		public boolean isLookPassFlg() {
			return LookPassFlg;
		}

		public void setLookPassFlg(boolean lookPassFlg) {
			LookPassFlg = lookPassFlg;
		}

		public float getActualScore() {
			return ActualScore;
		}

		public void setActualScore(float actualScore) {
			ActualScore = actualScore;
		}

		public float getInsectScore() {
			return InsectScore;
		}

		public void setInsectScore(float insectScore) {
			InsectScore = insectScore;
		}

		public int getInsectWeight() {
			return InsectWeight;
		}

		public void setInsectWeight(int insectWeight) {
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

		public String getIsSet0() {
			return IsSet0;
		}

		public void setIsSet0(String isSet0) {
			IsSet0 = isSet0;
		}

		public String getLookRemark() {
			return LookRemark;
		}

		public void setLookRemark(String lookRemark) {
			LookRemark = lookRemark;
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

	}
}
