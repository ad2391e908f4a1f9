/*
 * Models a supplier list reply: result and message around ResponseData, whose SupplierInfos holds
 * name and link pairs as strings.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

public class SupplierBean implements Serializable {

	private String result;
	private String message;
	/**
	 * Null until setResponseData runs; guard it before calling getSupplierInfos().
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
		 * Stored by reference exactly as passed, and null rather than empty when never set.
		 */
		private List<SupplierInfosBean> SupplierInfos;

		public List<SupplierInfosBean> getSupplierInfos() {
			return SupplierInfos;
		}

		public void setSupplierInfos(List<SupplierInfosBean> SupplierInfos) {
			this.SupplierInfos = SupplierInfos;
		}

		public static class SupplierInfosBean {
			private String SupplierInfoName;
			/**
			 * The link is a plain string and is not checked here; parse it with java.net.URI
			 * before use, which throws URISyntaxException on malformed text.
			 */
			private String SupplierInfoLink;


			public String getSupplierInfoLink() {
				return SupplierInfoLink;
			}

			public void setSupplierInfoLink(String SupplierInfoLink) {
				this.SupplierInfoLink = SupplierInfoLink;
			}

			public String getSupplierInfoName() {
				return SupplierInfoName;
			}

			public void setSupplierInfoName(String SupplierInfoName) {
				this.SupplierInfoName = SupplierInfoName;
			}
		}
	}
}
