/*
 * Holds a result code and message, a total count and an array of user records. Each record has a
 * user id, user name, true name, password, area, area level, an AreainfoList string and three
 * permission strings. Both classes declare serialVersionUID as 1L, so serialized forms stay
 * readable across edits that would otherwise change a derived id, as long as field names and types
 * still match.
 */
package com.milevex.OPMS.bean;

import java.io.Serializable;

public class UnderlingListInfo implements Serializable {

	private String resultMessage;

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * Fields are declared among the accessors; Java allows instance fields anywhere in the class
	 * body, so this order has no effect.
	 */
	private int totalCount;
	private String resultCode;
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

	/**
	 * Has no initializer, so unlike the other list beans this array is null until set; guard
	 * getResponseContent() before iterating.
	 */
	private ResponseData[] responseContent;

	private static final long serialVersionUID = 1L;



	public ResponseData[] getResponseContent() {
		return responseContent;
	}

	public void setResponseContent(ResponseData[] responseContent) {
		this.responseContent = responseContent;
	}

	/**
	 * The element type is named ResponseData, while the accessors that carry it are still named
	 * responseContent.
	 */
	public static class ResponseData implements Serializable {

		private static final long serialVersionUID = 1L;

		private String PersonnelDeptPermission;
		private String TrueName;
		private String InvestDeptPermission;
		private String UserName;
		private String Password;
		private String UserId;
		private String UserArea;
		private String OperationPermission;

		public String getUserArea() {
			return UserArea;
		}

		public void setUserArea(String userArea) {
			UserArea = userArea;
		}

		/**
		 * AreainfoList is a single String, not a collection.
		 */
		private String AreaLeval;
		private String AreainfoList;

		public String getUserName() {
			return UserName;
		}

		public void setUserName(String userName) {
			UserName = userName;
		}

		public String getPassword() {
			return Password;
		}

		public void setPassword(String password) {
			Password = password;
		}

		public String getUserId() {
			return UserId;
		}

		public void setUserId(String userId) {
			UserId = userId;
		}

		public String getTrueName() {
			return TrueName;
		}

		public void setTrueName(String trueName) {
			TrueName = trueName;
		}

		public String getAreaLeval() {
			return AreaLeval;
		}

		public void setAreaLeval(String areaLeval) {
			AreaLeval = areaLeval;
		}

		public String getAreainfoList() {
			return AreainfoList;
		}

		public void setAreainfoList(String areainfoList) {
			AreainfoList = areainfoList;
		}

		public String getPersonnelDeptPermission() {
			return PersonnelDeptPermission;
		}

		public void setPersonnelDeptPermission(String personnelDeptPermission) {
			PersonnelDeptPermission = personnelDeptPermission;
		}

		public String getInvestDeptPermission() {
			return InvestDeptPermission;
		}

		public void setInvestDeptPermission(String investDeptPermission) {
			InvestDeptPermission = investDeptPermission;
		}

		public String getOperationPermission() {
			return OperationPermission;
		}

		public void setOperationPermission(String operationPermission) {
			OperationPermission = operationPermission;
		}
	}
}
