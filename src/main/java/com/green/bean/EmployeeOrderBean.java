/*
 * Carries a card sales report made of result and message strings and a DataGet. DataGet holds a
 * start and end time, a total, an area name and hotel count, a hotel code and an array of Card
 * rows. Each Card gives a card type name with its total, average and rank, all as strings. Both
 * nested classes are static and Serializable, and only the outer class declares a
 * serialVersionUID.
 */
package com.green.bean;

import java.io.Serializable;

public class EmployeeOrderBean  implements Serializable {

	/**
	 * With a fixed id, Java serialization does not derive one from the class shape. A stream
	 * written before a field was added still loads, and the new field is left at its default.
	 */
	private static final long serialVersionUID = 1L;

	private String message;
	private String result;
	/**
	 * The field type is DataGet, while the field and its accessors are named ResponseData.
	 */
	private DataGet ResponseData;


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
	public EmployeeOrderBean.DataGet getResponseData() {
		return ResponseData;
	}

	public void setResponseData(EmployeeOrderBean.DataGet responseData) {
		ResponseData = responseData;
	}

	public static class DataGet  implements Serializable {
		private String StartTime;
		private String EndTime;
		private String TotalNumber;
		private String AreaName;
		private String AreaHotelCount;
		private String HotelCode;
		/**
		 * C-style array declaration. It starts empty, so getCardSellList returns a length-0 array
		 * rather than null unless setCardSellList(null) is called.
		 */
		private Card CardSellList[] = new Card[0];

		public String getAreaHotelCount() {
			return AreaHotelCount;
		}

		public void setAreaHotelCount(String areaHotelCount) {
			AreaHotelCount = areaHotelCount;
		}

		public String getAreaName() {
			return AreaName;
		}

		public void setAreaName(String areaName) {
			AreaName = areaName;
		}

		public String getStartTime() {
			return StartTime;
		}

		public void setStartTime(String startTime) {
			StartTime = startTime;
		}

		public String getHotelCode() {
			return HotelCode;
		}

		public void setHotelCode(String hotelCode) {
			HotelCode = hotelCode;
		}

		public String getEndTime() {
			return EndTime;
		}

		public void setEndTime(String endTime) {
			EndTime = endTime;
		}

		public String getTotalNumber() {
			return TotalNumber;
		}

		public void setTotalNumber(String totalNumber) {
			TotalNumber = totalNumber;
		}

		public Card[] getCardSellList() {
			return CardSellList;
		}

		public void setCardSellList(Card[] cardSellList) {
			CardSellList = cardSellList;
		}
	}
	/**
	 * Static nested class for one row of the card sales list, separate from DataGet.
	 */
	public static class Card  implements Serializable {
		private String TotalNumber;
		private String CardTypeName;
		public String getCardTypeName() {
			return CardTypeName;
		}

		public void setCardTypeName(String cardTypeName) {
			CardTypeName = cardTypeName;
		}

		public String getTotalNumber() {
			return TotalNumber;
		}

		public void setTotalNumber(String totalNumber) {
			TotalNumber = totalNumber;
		}

		public String getAverageNumber() {
			return AverageNumber;
		}

		public void setAverageNumber(String averageNumber) {
			AverageNumber = averageNumber;
		}

		/**
		 * Declared after the accessors that use them; Java fields are visible throughout the class
		 * body, so this order has no effect.
		 */
		private String AverageNumber;
		private String Rank;

		public String getRank() {
			return Rank;
		}

		public void setRank(String rank) {
			Rank = rank;
		}
	}
}
