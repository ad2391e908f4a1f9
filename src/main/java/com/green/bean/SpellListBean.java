/*
 * Models the reply of a spell list request: result and message around ResponseData, whose
 * SpellLists holds items with title, name, work type, start and end times, phase id and state. All
 * three levels implement Serializable, and every value is a String that stays null until its
 * setter runs.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 接口： WebGetSpellList
 */
public class SpellListBean implements Serializable {

	private String result;
	private String message;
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

	public static class ResponseDataBean implements Serializable {
		/**
		 * Stored by reference as passed and null until set; serializing the bean needs the list's
		 * runtime class to be Serializable.
		 */
		private List<SpellListsBean> SpellLists;

		public List<SpellListsBean> getSpellLists() {
			return SpellLists;
		}

		public void setSpellLists(List<SpellListsBean> SpellLists) {
			this.SpellLists = SpellLists;
		}

		public static class SpellListsBean implements Serializable {
			private String Title;
			private String Name;
			private String WorkType;
			private String StartTime;
			private String EndTime;
			private String PhaseId;
			private String State; //1 进行中  2 通过 0未通过


			/**
			 * State is text, so test it with "2".equals(getState()); using == on strings compares
			 * references and can fail even when the text is equal.
			 */
			public String getState() {
				return State;
			}

			public void setState(String state) {
				State = state;
			}

			public String getTitle() {
				return Title;
			}

			public void setTitle(String title) {
				Title = title;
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

			public String getPhaseId() {
				return PhaseId;
			}

			public void setPhaseId(String PhaseId) {
				this.PhaseId = PhaseId;
			}
		}
	}
}
