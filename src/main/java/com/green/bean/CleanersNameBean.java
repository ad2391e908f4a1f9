/*
 * Holds one user's id and name together with an array of DailyUseCount entries, each pairing a
 * number, a name and a count as strings. Both classes implement Serializable, and their accessors
 * store and return references unchanged.
 */
package com.green.bean;

import java.io.Serializable;

public class CleanersNameBean implements Serializable {
	/**
	 * UserId : 21 UserName : 王小明 DailyUseCount : [{"DailyUseCount":"","DailyUseN
	 * o":"","DailyUseName":""}]
	 */

	private String UserId;
	private String UserName;
	/**
	 * The field shares its name with the nested type DailyUseCount. The empty-array default lets
	 * callers loop over it without a null check.
	 */
	private DailyUseCount[] DailyUseCount = new DailyUseCount[0];

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String UserId) {
		this.UserId = UserId;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String UserName) {
		this.UserName = UserName;
	}

	public DailyUseCount[] getDailyUseCount() {
		return DailyUseCount;
	}

	public void setDailyUseCount(DailyUseCount[] DailyUseCount) {
		this.DailyUseCount = DailyUseCount;
	}

	public static class DailyUseCount implements Serializable {
		/**
		 * DailyUseCount : DailyUseNo : DailyUseName :
		 */

		private String DailyUseCount;
		/**
		 * Inside the nested class, DailyUseCount is a single String count, separate from the outer
		 * array of the same name. Parse it before adding counts together.
		 */
		private String DailyUseNo;
		private String DailyUseName;

		public String getDailyUseCount() {
			return DailyUseCount;
		}

		public void setDailyUseCount(String DailyUseCount) {
			this.DailyUseCount = DailyUseCount;
		}

		public String getDailyUseNo() {
			return DailyUseNo;
		}

		public void setDailyUseNo(String DailyUseNo) {
			this.DailyUseNo = DailyUseNo;
		}

		public String getDailyUseName() {
			return DailyUseName;
		}

		public void setDailyUseName(String DailyUseName) {
			this.DailyUseName = DailyUseName;
		}
	}
}
