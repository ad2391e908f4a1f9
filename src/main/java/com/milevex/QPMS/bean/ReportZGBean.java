/*
 * Wraps one response in resultCode and resultMessage plus a single ResponseContent that holds one
 * rectification entry. Every payload value, including ProjectID and all scores, is a String, so
 * callers parse numbers themselves and see null rather than 0 when a value is absent.
 */
package com.milevex.QPMS.bean;

import java.io.Serializable;

public class ReportZGBean implements Serializable {

	private ResponseContent responseContent;
	private String resultCode;
	private String resultMessage;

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

	public ResponseContent getResponseContent() {
		return responseContent;
	}

	public void setResponseContent(ResponseContent responseContent) {
		this.responseContent = responseContent;
	}

	/**
	 * Static and Serializable like its outer class; neither declares a serialVersionUID, so the
	 * JVM-computed value changes whenever members change.
	 */
	public static class ResponseContent implements Serializable {

		private String ActulScore;
		private String ProjectID;
		private String RectificationType;
		private String Report;
		private String Score;
		private String SupposedScore;

		public String getActulScore() {
			return ActulScore;
		}

		public void setActulScore(String ActulScore) {
			this.ActulScore = ActulScore;
		}

		public String getProjectID() {
			return ProjectID;
		}

		public void setProjectID(String ProjectID) {
			this.ProjectID = ProjectID;
		}

		public String getRectificationType() {
			return RectificationType;
		}

		public void setRectificationType(String RectificationType) {
			this.RectificationType = RectificationType;
		}

		public String getReport() {
			return Report;
		}

		public void setReport(String Report) {
			this.Report = Report;
		}

		/**
		 * Returned as text: comparing scores "9" and "10" as strings puts "10" first, so convert
		 * before ordering.
		 */
		public String getScore() {
			return Score;
		}

		public void setScore(String Score) {
			this.Score = Score;
		}

		public String getSupposedScore() {
			return SupposedScore;
		}

		public void setSupposedScore(String SupposedScore) {
			this.SupposedScore = SupposedScore;
		}
	}
}
