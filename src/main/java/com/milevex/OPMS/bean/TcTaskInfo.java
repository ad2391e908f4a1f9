/*
 * Holds a result code and message, a total count and an array of scored check items. Each item has
 * task, project and detail ids, subject names and numbers, a standards text, UnifyMatterType and
 * NoUnifyMatterDetail, an inspect state, an InsectWeight and an ActualScore. Compared with
 * ShopKeeperBean's items, it has no InsectScore, look remark, pass flag or IsSet0, and its weight
 * is a float.
 */
package com.milevex.OPMS.bean;

import java.io.Serializable;

public class TcTaskInfo implements Serializable {

	private String resultCode;
	private String resultMessage;
	private int totalCount;
	/**
	 * Starts empty, so readers see zero items before setResponseContent is called.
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

	public ResponseContent[] getResponseContent() {
		return responseContent;
	}

	public void setResponseContent(ResponseContent[] responseContent) {
		this.responseContent = responseContent;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public static class ResponseContent implements Serializable {

		private int MaxTaskID;
		private String MinSubjectName;
		private String SubjectName;
		private String MinSubjectNo;
		private String NoUnifyMatterDetail;
		private String Standards;
		private String UnifyMatterType;
		private int ProjectID;
	/**
	 * ActualScore and InsectWeight are floats, and values such as 0.1f are not exact, so compare
	 * scores with a tolerance.
	 */
	private float ActualScore;
		private float InsectWeight;
		/**
		 * InspectState, MinTaskid and InspectionDetailID are ints that read 0 when unset.
		 */
		private int InspectState;
		private int MinTaskid;
		private int InspectionDetailID;

		public int getMaxTaskID() {
			return MaxTaskID;
		}

		/**
		 * The parameter has the same name as the field, so the this. prefix is what makes the
		 * assignment reach the field. Without it, the setter would assign the parameter to itself
		 * and leave the field unchanged. Every setter in this class follows the same pattern.
		 */
		public void setMaxTaskID(int MaxTaskID) {
			this.MaxTaskID = MaxTaskID;
		}

		public String getMinSubjectName() {
			return MinSubjectName;
		}

		public void setMinSubjectName(String MinSubjectName) {
			this.MinSubjectName = MinSubjectName;
		}

		public String getSubjectName() {
			return SubjectName;
		}

		public void setSubjectName(String SubjectName) {
			this.SubjectName = SubjectName;
		}

		public String getMinSubjectNo() {
			return MinSubjectNo;
		}

		public void setMinSubjectNo(String MinSubjectNo) {
			this.MinSubjectNo = MinSubjectNo;
		}

		public String getNoUnifyMatterDetail() {
			return NoUnifyMatterDetail;
		}

		public void setNoUnifyMatterDetail(String NoUnifyMatterDetail) {
			this.NoUnifyMatterDetail = NoUnifyMatterDetail;
		}

		public String getStandards() {
			return Standards;
		}

		public void setStandards(String Standards) {
			this.Standards = Standards;
		}

		public String getUnifyMatterType() {
			return UnifyMatterType;
		}

		public void setUnifyMatterType(String UnifyMatterType) {
			this.UnifyMatterType = UnifyMatterType;
		}

		public int getProjectID() {
			return ProjectID;
		}

		public void setProjectID(int ProjectID) {
			this.ProjectID = ProjectID;
		}

		public float getActualScore() {
			return ActualScore;
		}

		public void setActualScore(float ActualScore) {
			this.ActualScore = ActualScore;
		}

		public float getInsectWeight() {
			return InsectWeight;
		}

		public void setInsectWeight(float InsectWeight) {
			this.InsectWeight = InsectWeight;
		}

		public int getInspectState() {
			return InspectState;
		}

		public void setInspectState(int InspectState) {
			this.InspectState = InspectState;
		}

		public int getMinTaskid() {
			return MinTaskid;
		}

		public void setMinTaskid(int MinTaskid) {
			this.MinTaskid = MinTaskid;
		}

		public int getInspectionDetailID() {
			return InspectionDetailID;
		}

		public void setInspectionDetailID(int InspectionDetailID) {
			this.InspectionDetailID = InspectionDetailID;
		}

	}
}
