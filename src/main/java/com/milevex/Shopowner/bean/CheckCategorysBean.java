/*
 * Wraps a response that lists check tables together with a submit flag, and carries the same
 * result and message fields as the other response beans. The payload starts with an empty table
 * array, so a reader can loop over it before any data is set.
 */
package com.milevex.Shopowner.bean;

public class CheckCategorysBean {

	/**
	 * 店長任務種類
	 * 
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
		 * The submit flag is kept as a raw string, with no boolean conversion.
		 */
		private String IsSubmit;

		public String getIsSubmit() {
			return IsSubmit;
		}
		public void setIsSubmit(String isSubmit) {
			this.IsSubmit = isSubmit;
		}
		
		/**
		 * 检查表数据
		 */
		private CheckCategory[] CheckCategory = new CheckCategory[] {};

		/**
		 * Returns a zero-length array rather than null, because the field starts empty. It can
		 * still be null if the setter was given null.
		 */
		public CheckCategory[] getCheckCategory() {
			return CheckCategory;
		}

		public void setCheckCategory(CheckCategory[] checkCategory) {
			// Replaces the default empty array outright, with no merge and no null guard.
			this.CheckCategory = checkCategory;
		}

		public static class CheckCategory {
			/**
			 *   <CheckCategory>
					<ID>检查表序列号</ID>
					<Category>表名</Category>
					<CheckStatus>检查表标识</CheckStatus>
				</CheckCategory>
			 */
			private String ID;

			private String Category;

			/**
			 * The status stays an opaque string, read only through its getter.
			 */
			private String CheckStatus;

			public String getID() {
				return ID;
			}

			public void setID(String id) {
				this.ID = id;
			}

			public String getCategory() {
				return Category;
			}

			public void setCategory(String category) {
				this.Category = category;
			}

			public String getCheckStatus() {
				return CheckStatus;
			}

			public void setCheckStatus(String checkStatus) {
				this.CheckStatus = checkStatus;
			}
		}

	}

}
