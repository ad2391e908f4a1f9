/*
 * Carries a response with one check's comment, status and picture URLs under the usual result and
 * message fields. The payload holds a single record rather than an array, and all of its values
 * stay as strings.
 */
package com.milevex.Shopowner.bean;

public class CheckCommentAndPicsBean {
	/**
	 * 获得备注和图片数据
	 */

	private String result;

	private String message;

	private ResponseData ResponseData;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public ResponseData getResponseData() {
		return ResponseData;
	}

	public void setResponseData(ResponseData responseData) {
		ResponseData = responseData;
	}

	public static class ResponseData {
		/**
		 * CheckCommentAndPics 主节点,其包括，CheckID:检查表序列号，Comment:备注，
		 * ManagerCheckPics:图片URL数组
		 */

		private String CheckID;

		/**
		 * CheckStatus is carried alongside the three nodes that the comment above lists.
		 */
		private String CheckStatus;

		private String Comment;

		/**
		 * Each element is one picture URL. There is no initial value, so the getter returns null
		 * until the setter has run.
		 */
		private String[] ManagerCheckPics;

		public String getCheckStatus() {
			return CheckStatus;
		}

		public void setCheckStatus(String checkStatus) {
			CheckStatus = checkStatus;
		}

		public String[] getManagerCheckPics() {
			return ManagerCheckPics;
		}

		public void setManagerCheckPics(String[] managerCheckPics) {
			// Keeps the caller's array reference, without copying it.
			ManagerCheckPics = managerCheckPics;
		}

		public String getComment() {
			return Comment;
		}

		public void setComment(String comment) {
			Comment = comment;
		}

		public String getCheckID() {
			return CheckID;
		}

		public void setCheckID(String checkID) {
			CheckID = checkID;
		}

	}

}
