/*
 * Models a reply with a Result flag and a list of per-date counts, each pairing a statistics date
 * with a release count. The list sits at the top level, with no message or ResponseData wrapper.
 */
package com.green.bean;

import java.util.List;

/**
 * {
"Result": "true",
"SinglePageReleaseCounts": [
{
"StatisticsDate": "2019-06-20 00:00:00",
"SinglePageReleaseCount": "0"
}
]
}
 */
public class SinglePageIssueResultBean {


	/**
	 * Result : true
	 * SinglePageReleaseCounts : [{"StatisticsDate":"2019-06-20 00:00:00","SinglePageReleaseCount":"0"}]
	 */

	private String Result;
	/**
	 * Null until set; check it before iterating.
	 */
	private List<SinglePageReleaseCountsBean> SinglePageReleaseCounts;

	/**
	 * Result holds text such as "true", not a boolean; test it with "true".equals(getResult()),
	 * which also copes with null.
	 */
	public String getResult() {
		return Result;
	}

	public void setResult(String Result) {
		this.Result = Result;
	}

	public List<SinglePageReleaseCountsBean> getSinglePageReleaseCounts() {
		return SinglePageReleaseCounts;
	}

	public void setSinglePageReleaseCounts(List<SinglePageReleaseCountsBean> SinglePageReleaseCounts) {
		this.SinglePageReleaseCounts = SinglePageReleaseCounts;
	}

	public static class SinglePageReleaseCountsBean {
		/**
		 * StatisticsDate : 2019-06-20 00:00:00
		 * SinglePageReleaseCount : 0
		 */

		private String StatisticsDate;
		/**
		 * The count is text like "0"; Integer.parseInt turns it into a number and throws on null
		 * or empty input.
		 */
		private String SinglePageReleaseCount;

		public String getStatisticsDate() {
			return StatisticsDate;
		}

		public void setStatisticsDate(String StatisticsDate) {
			this.StatisticsDate = StatisticsDate;
		}

		public String getSinglePageReleaseCount() {
			return SinglePageReleaseCount;
		}

		public void setSinglePageReleaseCount(String SinglePageReleaseCount) {
			this.SinglePageReleaseCount = SinglePageReleaseCount;
		}
	}
}
