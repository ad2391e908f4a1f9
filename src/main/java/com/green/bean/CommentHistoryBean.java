/*
 * Represents a comment-history response: result and message strings and a ResponseDataBean whose
 * Comments list holds one CommentsBean per entry. Each entry stores a title, name, work type,
 * start and end times, comment text, score and state. All of these are strings with plain
 * accessors that pass values through unchanged.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

public class CommentHistoryBean implements Serializable {

	/**
	 * result : Y message : ResponseData : {"Comments":[{"Title":"","Name":"张小华","
	 * WorkType":"","StartTime":"","EndTime":"","Comment":"很好","Score":"3","State":
	 * "2"}]}
	 */

	private String result;
	private String message;
	/**
	 * No default value is assigned, so getResponseData returns null until a payload is set.
	 */
	private ResponseDataBean ResponseData;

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
		 * Title : Name : 张小华 WorkType : StartTime : EndTime : Comment : 很好 Score : 3
		 * State : 2
		 */
		private List<CommentsBean> Comments;

		/**
		 * Comments has no empty default and is null until setComments runs, so check it before
		 * iterating.
		 */
		public List<CommentsBean> getComments() {
			return Comments;
		}

		/**
		 * Stores the given list reference, so later changes to that list show through getComments.
		 */
		public void setComments(List<CommentsBean> Comments) {
			this.Comments = Comments;
		}

		public static class CommentsBean {
			private String Title;
			private String Name;
			private String WorkType;
			private String StartTime;
			private String EndTime;
			private String Comment;
			private String Score;
			private String State;

			public String getTitle() {
				return Title;
			}

			public void setTitle(String Title) {
				this.Title = Title;
			}

			public String getName() {
				return Name;
			}

			public void setName(String Name) {
				this.Name = Name;
			}

			public String getWorkType() {
				return WorkType;
			}

			public void setWorkType(String WorkType) {
				this.WorkType = WorkType;
			}

			/**
			 * StartTime and EndTime are kept as raw text with no parsing, so an empty value, as in
			 * the sample, passes through unchanged.
			 */
			public String getStartTime() {
				return StartTime;
			}

			public void setStartTime(String StartTime) {
				this.StartTime = StartTime;
			}

			public String getEndTime() {
				return EndTime;
			}

			public void setEndTime(String EndTime) {
				this.EndTime = EndTime;
			}

			public String getComment() {
				return Comment;
			}

			public void setComment(String Comment) {
				this.Comment = Comment;
			}

			/**
			 * Score and State arrive as strings like "3" and "2". Integer.parseInt("3") yields 3,
			 * but an empty string throws NumberFormatException.
			 */
			public String getScore() {
				return Score;
			}

			public void setScore(String Score) {
				this.Score = Score;
			}

			public String getState() {
				return State;
			}

			public void setState(String State) {
				this.State = State;
			}
		}
	}
}
