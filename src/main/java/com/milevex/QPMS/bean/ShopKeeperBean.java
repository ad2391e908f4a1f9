/*
 * Holds a list response: an array of inspection-item records, with totalCount, resultCode and
 * resultMessage beside it. The constructor starts the array empty, and totalCount is stored
 * separately, so it need not match the array's length. Each item records project and task ids,
 * scores, state and review fields, all stored without checks.
 */
package com.milevex.QPMS.bean;

import java.io.Serializable;

public class ShopKeeperBean implements Serializable {
	private ResponseContent[] responseContent;
	/**
	 * With an empty array rather than null, getResponseContent().length is 0 on a fresh object;
	 * calling setResponseContent(null) removes that guarantee.
	 */
	public ShopKeeperBean(){
		responseContent = new ResponseContent[0];
	};

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * Declared after its accessors, which Java allows because instance fields are in scope across
	 * the class. With 3 items in the array, totalCount still reads 0 until set.
	 */
	private int totalCount;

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

	/**
	 * Keeps the caller's array itself, so later element changes made through that array show up
	 * here.
	 */
	public void setResponseContent(ResponseContent[] responseContent) {
		this.responseContent = responseContent;
	}

	private String resultCode;
	private String resultMessage;

	public static class ResponseContent implements Serializable{
    /**巡检项目项目ID**/
    private int ProjectID;

	
	/**
	 * The boolean getter uses the is prefix, so JavaBeans introspection reports a lookPassFlg
	 * property; an unset flag reads false.
	 */
	public boolean isLookPassFlg() {
		return LookPassFlg;
	}

	public void setLookPassFlg(boolean lookPassFlg) {
		LookPassFlg = lookPassFlg;
	}

	/**总分数**/
	private float ActualScore;
	/**得分**/
	private float InsectScore;
	/**项目分数**/
	private int InsectWeight;
	/**状态0－保存、1－已发布**/
	private int InspectState;
	/**项目检查详细情况 id**/
	private int InspectionDetailID;
		/**
		 * IsSet0 is a String, so a check on it compares text and must handle null, while
		 * LookPassFlg is a primitive and cannot be null.
		 */
		private boolean LookPassFlg;
		private String IsSet0;
		private String LookRemark;
		/**
		 * MaxTaskID and MinTaskid are independent ints; nothing orders them or checks that one
		 * bounds the other.
		 */
		private int MaxTaskID;
	/**检查项目内容**/
	private String MinSubjectName;
	/**巡检项目项目编号**/
	private String MinSubjectNo;
	/**最小任务标签**/
	private int MinTaskid;
	/**未达标要求**/
	private String NoUnifyMatterDetail;
	/**比重不为空的情况下，AAAA,BBBB为必达项**/
	private String Standards;
	/**检查项目**/
	private String SubjectName;
	/**检查项目分类**/
	private String UnifyMatterType;
		
		public String getLookRemark() {
			return LookRemark;
		}

		public void setLookRemark(String lookRemark) {
			LookRemark = lookRemark;
		}

	/**
	 * ActualScore and InsectScore are floats while InsectWeight is an int; no method here derives
	 * one from the others.
	 */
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

		/**
		 * The parameter is named isSet but writes IsSet0.
		 */
		public void setIsSet0(String isSet) {
			IsSet0 = isSet;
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
