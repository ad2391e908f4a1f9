/*
 * Models a staffing check reply keyed with camelCase names: a result code and message, a total
 * count and a list of content rows. Each row ties a project, task and inspection detail to a
 * subject name, an inspection state and two remark texts. The total count and two row fields are
 * ints while the rest are strings.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

/**
 * {
"resultCode": "200",
"resultMessage": "Success",
"responseContent": [
{
"ProjectID": "7414d42f-6e3f-4abb-bc67-c0ef8e475705",
"MinTaskid": "9",
"InspectionDetailID": "3-8-2001",
"InspectState": "0",
"MinSubjectName": "org5",
"EHRStaffingRemark": "EHR人力备注",
"StaffingRemark": "Store3人力备注"
}
],
"totalCount": "1"
}
 */
public class StaffOrganizeCheckBean implements Serializable{


	/**
	 * resultCode : 200
	 * resultMessage : Success
	 * responseContent : [{"ProjectID":"7414d42f-6e3f-4abb-bc67-c0ef8e475705","MinTaskid":"9","InspectionDetailID":"3-8-2001","InspectState":"0","MinSubjectName":"org5","EHRStaffingRemark":"EHR人力备注","StaffingRemark":"Store3人力备注"}]
	 * totalCount : 1
	 */

	private String resultCode;
	private String resultMessage;
	/**
	 * An int, so it reads 0 until set, which cannot be told apart from a real count of zero;
	 * nothing here ties it to responseContent.size().
	 */
	private int totalCount;
	/**
	 * Null, not empty, until setResponseContent runs; iterate only after a null check.
	 */
	private List<ResponseContentBean> responseContent;

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * The code is text such as "200"; compare it with "200".equals(getResultCode()) rather than
	 * ==.
	 */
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

	public List<ResponseContentBean> getResponseContent() {
		return responseContent;
	}

	public void setResponseContent(List<ResponseContentBean> responseContent) {
		this.responseContent = responseContent;
	}

	public static class ResponseContentBean implements Serializable {
		/**
		 * ProjectID : 7414d42f-6e3f-4abb-bc67-c0ef8e475705
		 * MinTaskid : 9
		 * InspectionDetailID : 3-8-2001
		 * InspectState : 0
		 * MinSubjectName : org5
		 * EHRStaffingRemark : EHR人力备注
		 * StaffingRemark : Store3人力备注
		 */

		private String EHRStaffingRemark;
		private String MinSubjectName;
		private String StaffingRemark;
		/**
		 * Task id and inspect state are ints defaulting to 0, so a row whose state was never set
		 * looks the same as one set to 0.
		 */
		private int MinTaskid;
		private String ProjectID;
		private String InspectionDetailID;
		private int InspectState;

		public int getMinTaskid() {
			return MinTaskid;
		}

		public void setMinTaskid(int minTaskid) {
			MinTaskid = minTaskid;
		}

		public String getProjectID() {
			return ProjectID;
		}

		public void setProjectID(String projectID) {
			ProjectID = projectID;
		}

		public String getInspectionDetailID() {
			return InspectionDetailID;
		}

		public void setInspectionDetailID(String inspectionDetailID) {
			InspectionDetailID = inspectionDetailID;
		}

		public int getInspectState() {
			return InspectState;
		}

		public void setInspectState(int inspectState) {
			InspectState = inspectState;
		}

		public String getMinSubjectName() {
			return MinSubjectName;
		}

		public void setMinSubjectName(String minSubjectName) {
			MinSubjectName = minSubjectName;
		}

		public String getStaffingRemark() {
			return StaffingRemark;
		}

		public void setStaffingRemark(String staffingRemark) {
			StaffingRemark = staffingRemark;
		}

		public String getEHRStaffingRemark() {
			return EHRStaffingRemark;
		}

		public void setEHRStaffingRemark(String EHRStaffingRemark) {
			this.EHRStaffingRemark = EHRStaffingRemark;
		}
	}
}
