/*
 * Wraps a result, a message and a Data payload whose only value is a score string. The class has
 * getters for all three.
 */
package com.green.bean;

import java.io.Serializable;

public class CommRoombean implements Serializable {

	private static final long serialVersionUID = 1L;

	private Data ResponseData;
	private String result;
	/**
	 * Message has a getter but no setter, so only field-level access inside this class can change
	 * it.
	 */
	private String message;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public Data getResponseData() {
		return ResponseData;
	}

	public void setResponseData(Data ResponseData) {
		this.ResponseData = ResponseData;
	}

	@SuppressWarnings("serial")
	public static class Data implements Serializable {

		/**
		 * Score : 81.9
		 */

		private String Score;

		/**
		 * Returns text such as "81.9"; Double.parseDouble turns it into 81.9, while an empty
		 * string throws NumberFormatException.
		 */
		public String getScore() {
			return Score;
		}

		public void setScore(String Score) {
			this.Score = Score;
		}
	}
}
