/*
 * Holds a response listing check summaries: creation date, hotel code and name, checked person and
 * creating person, inside the usual result and message wrapper. The nested payload has one array
 * of records, and every record field is a plain string, so dates are not parsed.
 */
package com.milevex.Shopowner.bean;

public class CheckInfoBean {

	/**
	 * 获得店长任务Bean
	 */
	private String result;

	private String message;

	/**
	 * The field shares its type's name; inside setResponseData the bare name resolves to this
	 * field.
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
		 *    
					<ResponseData>
						<CheckInfo>
						<CreateDate>创建时间</CreateDate>
						<HotelCode>酒店代码</HotelCode>
						<HotelName>酒店名称</HotelName>
						<CheckedPerson>被检查人</CheckedPerson>
						<PersonName>创建人</PersonName>
					</CheckInfo>
					</ResponseData>

		 */

		private CheckInfo[] CheckInfo;

		public CheckInfo[] getCheckInfo() {
			return CheckInfo;
		}

		public void setCheckInfo(CheckInfo[] checkInfo) {
			// The assignment targets the field, even though CheckInfo also names the nested class.
			CheckInfo = checkInfo;
		}

		public static class CheckInfo {
			/**
			 * The date stays in whatever text form the response supplied.
			 */
			private String CreateDate;

			private String HotelCode;

			private String HotelName;

			private String CheckedPerson;

			private String PersonName;

			public String getCreateDate() {
				return CreateDate;
			}

			public void setCreateDate(String createDate) {
				CreateDate = createDate;
			}

			public String getHotelCode() {
				return HotelCode;
			}

			public void setHotelCode(String hotelCode) {
				HotelCode = hotelCode;
			}

			public String getHotelName() {
				return HotelName;
			}

			public void setHotelName(String hotelName) {
				HotelName = hotelName;
			}

			public String getCheckedPerson() {
				return CheckedPerson;
			}

			public void setCheckedPerson(String checkedPerson) {
				CheckedPerson = checkedPerson;
			}
			public String getPersonName() {
				return PersonName;
			}

			public void setPersonName(String personName) {
				PersonName = personName;
			}

			

		}

	}

}
