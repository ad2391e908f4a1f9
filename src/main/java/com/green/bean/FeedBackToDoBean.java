/*
 * Holds a reply made of a result string, a message string and a ResponseData part. That part's
 * Feedbacks list carries one FeedbacksBean per feedback item. Every level is a plain holder with
 * getters and setters and no logic, so values come back exactly as they were set, and anything
 * never set reads as null.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

public class FeedBackToDoBean implements Serializable {

	/**
	 * The field keeps its capitalised name. Code that reads fields by name sees ResponseData,
	 * while bean-property tools working through the accessors see responseData.
	 */
	private ResponseDataBean ResponseData;
	private String result;
	private String message;

	public ResponseDataBean getResponseData() {
		return ResponseData;
	}

	public void setResponseData(ResponseDataBean ResponseData) {
		this.ResponseData = ResponseData;
	}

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

	public static class ResponseDataBean {
		/**
		 * There is no default list, so getFeedbacks returns null, not an empty list, until
		 * setFeedbacks is called.
		 */
		private List<FeedbacksBean> Feedbacks;

		public List<FeedbacksBean> getFeedbacks() {
			return Feedbacks;
		}

		public void setFeedbacks(List<FeedbacksBean> Feedbacks) {
			this.Feedbacks = Feedbacks;
		}

		/**
		 * All seven values are kept as Strings, the time and the id included. Sorting by time or
		 * comparing ids as numbers means the caller has to parse them first.
		 */
		public static class FeedbacksBean implements Serializable {

			private String FeedbackTitle;//反馈标题
			private String UserName;//汇报人
			private String FeedbackTime;//回报时间
			private String FeedbackId;//回报ID
			private String StatusName;//状态
			private String PicPath;//图片
			private String SolutionState;//处理状态

			public String getFeedbackTitle() {
				return FeedbackTitle;
			}

			public void setFeedbackTitle(String FeedbackTitle) {
				this.FeedbackTitle = FeedbackTitle;
			}

			public String getUserName() {
				return UserName;
			}

			public void setUserName(String UserName) {
				this.UserName = UserName;
			}

			public String getFeedbackTime() {
				return FeedbackTime;
			}

			public void setFeedbackTime(String FeedbackTime) {
				this.FeedbackTime = FeedbackTime;
			}

			public String getFeedbackId() {
				return FeedbackId;
			}

			public void setFeedbackId(String FeedbackId) {
				this.FeedbackId = FeedbackId;
			}

			public String getStatusName() {
				return StatusName;
			}

			public void setStatusName(String StatusName) {
				this.StatusName = StatusName;
			}

			public String getPicPath() {
				return PicPath;
			}

			public void setPicPath(String PicPath) {
				this.PicPath = PicPath;
			}

			public String getSolutionState() {
				return SolutionState;
			}

			public void setSolutionState(String SolutionState) {
				this.SolutionState = SolutionState;
			}
		}
	}
}
