/*
 * Holds one server response: a result string, a message, and a nested payload whose only field is
 * an array of check-detail records. Each record is a set of plain string fields. Everything is
 * filled through setters and read back through getters, and nothing here parses, checks or
 * converts a value.
 */
package com.milevex.Shopowner.bean;

public class CategoryDetailBean {

	/**
	 * 任务种类详情
	 */
	private String result;
	private String message;
	/**
	 * The field has the same name as its nested type; in setResponseData the bare name on the left
	 * of the assignment refers to this field.
	 */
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
		 * 任务详细内容的数组
		 */
		private CheckDetail[] CheckDetail;

		/**
		 * The accessor pair exposes the CheckDetail array under the property name checkCategory.
		 * The field has no initial value, so this returns null until the setter runs.
		 */
		public CheckDetail[] getCheckCategory() {
			return CheckDetail;
		}

		public void setCheckCategory(CheckDetail[] checkCategory) {
			// Stores the caller's array reference itself, so later changes to its elements show
			// through this object.
			this.CheckDetail = checkCategory;
		}

		public static class CheckDetail {
			/**
			 *    <CheckDetail>
					<ID>任务序列号</ID>
					<CheckNo>检查项目序号</CheckNo>
					<WorkContent>具体检查项目</WorkContent>
					<Score>分数</Score>
					<CheckPerson>检查人</CheckPerson>
					<CheckedPerson>被检查人</CheckedPerson>
					<CreateTime>创建时间</CreateTime>
					<Comment>备注</Comment> 
					<PicUrl>图片的 URL 地址，如果有多个照片，中间用英文逗号隔开</PicUrl>
				</CheckDetail>

			 */

			private String ID;

			private String CheckNo;

			private String WorkContent;

			/**
			 * The score is kept as text, and no numeric range is enforced here.
			 */
			private String Score;

			private String CheckPerson;

			private String CheckedPerson;

			private String CreateTime;

			private String Comment;

			private String PicUrl;

			public String getID() {
				return ID;
			}

			public void setID(String id) {
				this.ID = id;
			}

			public String getCheckNo() {
				return CheckNo;
			}

			public void setCheckNo(String checkNo) {
				this.CheckNo = checkNo;
			}

			public String getWorkContent() {
				return WorkContent;
			}

			public void setWorkContent(String workContent) {
				this.WorkContent = workContent;
			}

			public String getScore() {
				return Score;
			}

			public void setScore(String score) {
				this.Score = score;
			}

			public String getCheckPerson() {
				return CheckPerson;
			}

			public void setCheckPerson(String checkPerson) {
				this.CheckPerson = checkPerson;
			}

			public String getCheckedPerson() {
				return CheckedPerson;
			}

			public void setCheckedPerson(String checkedPerson) {
				this.CheckedPerson = checkedPerson;
			}

			public String getCreateTime() {
				return CreateTime;
			}

			public void setCreateTime(String createTime) {
				this.CreateTime = createTime;
			}

			public String getComment() {
				return Comment;
			}

			public void setComment(String comment) {
				this.Comment = comment;
			}

			public String getPicUrl() {
				return PicUrl;
			}

			/**
			 * All of a record's picture URLs stay in this single string.
			 */
			public void setPicUrl(String picUrl) {
				this.PicUrl = picUrl;
			}
		}
	}
}
