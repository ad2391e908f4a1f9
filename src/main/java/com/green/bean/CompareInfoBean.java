/*
 * Carries a room-price comparison response: result and message strings plus a ResponseDataBean
 * with a Price label and a list of CompareInfosBean rows. Each row names a hotel by code and name
 * and a room by id and name, together with a price string. Prices stay as formatted text, so
 * sorting rows by price means stripping the currency prefix and parsing first.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

public class CompareInfoBean implements Serializable {
	/**
	 * result : Y message : ResponseData : {"Price":"房价:100-300","CompareInfos":[
	 * {"HotelCode":"1227","RoomId":"JBR8","RoomName":"总统套房",
	 * "Price":"RMB3980.00","HotelName":"示例酒店A"},{"HotelCode":"5394
	 * ","RoomId":"D1","RoomName":"标准双人房","Price":"RMB2388.00","HotelName":
	 * "示例酒店B"},{"HotelCode":"73","RoomId":"5231HV","RoomName":"吉祥房",
	 * "Price":"RMB2999.00","HotelName":"示例酒店C"}]}
	 */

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

	public static class ResponseDataBean {

		/**
		 * Price : 房价:100-300 CompareInfos : [{"HotelCode":"1227","RoomId":"JBR8",
		 * "RoomName":"总统套房","Price":"RMB3980.00","HotelName":"示例酒店A"}
		 * ,{"HotelCode":"5394","RoomId":"D1","RoomName":"标准双人房",
		 * "Price":"RMB2388.00","HotelName":"示例酒店B"},{"HotelCode":"73","RoomId":
		 * "5231HV","RoomName":"吉祥房","Price":"RMB2999.00","HotelName":"示例酒店C"}]
		 */

		private String Price;
		/**
		 * No default list is assigned, so this is null until set; guard it before calling size or
		 * iterating.
		 */
		private List<CompareInfosBean> CompareInfos;

		/**
		 * This Price is one label for the whole response, separate from each row's own Price.
		 */
		public String getPrice() {
			return Price;
		}

		public void setPrice(String Price) {
			this.Price = Price;
		}

		public List<CompareInfosBean> getCompareInfos() {
			return CompareInfos;
		}

		public void setCompareInfos(List<CompareInfosBean> CompareInfos) {
			this.CompareInfos = CompareInfos;
		}

		public static class CompareInfosBean {
			/**
			 * HotelCode : 1227 RoomId : JBR8 RoomName : 总统套房 Price : RMB3980.00
			 * HotelName : 示例酒店A
			 */

			private String HotelCode;
			private String RoomId;
			private String RoomName;
			private String Price;
			private String HotelName;

			public String getHotelCode() {
				// HotelCode is text, so codes such as "73" and "1227" compare as strings, and
				// "1227" comes before "73".
				return HotelCode;
			}

			public void setHotelCode(String HotelCode) {
				this.HotelCode = HotelCode;
			}

			public String getRoomId() {
				return RoomId;
			}

			public void setRoomId(String RoomId) {
				this.RoomId = RoomId;
			}

			public String getRoomName() {
				return RoomName;
			}

			public void setRoomName(String RoomName) {
				this.RoomName = RoomName;
			}

			/**
			 * Row prices include a currency prefix, as in "RMB2388.00". Comparing such strings
			 * orders them character by character, so "RMB999.00" would sort after "RMB2388.00";
			 * parse the digits when order matters.
			 */
			public String getPrice() {
				return Price;
			}

			public void setPrice(String Price) {
				this.Price = Price;
			}

			public String getHotelName() {
				return HotelName;
			}

			public void setHotelName(String HotelName) {
				this.HotelName = HotelName;
			}
		}
	}
}
