/*
 * Holds a list of per-date app download entries, each pairing a statistics date with a download
 * count, both kept as text that callers must parse before doing arithmetic or sorting.
 */
package com.green.bean;

import java.util.List;

public class FrontOfficeAppDownloadBean {

    /**
     * Null until the setter runs; the setter keeps the caller's list reference, so later edits to
     * that list show through the getter.
     */
    private List<AppDownloadCountsBean> AppDownloadCounts;

    public List<AppDownloadCountsBean> getAppDownloadCounts() {
        return AppDownloadCounts;
    }

    public void setAppDownloadCounts(List<AppDownloadCountsBean> AppDownloadCounts) {
        this.AppDownloadCounts = AppDownloadCounts;
    }

    public static class AppDownloadCountsBean {
        private String StatisticsDate;
        private String AppDownloadCount;

        public String getStatisticsDate() {
            return StatisticsDate;
        }

        public void setStatisticsDate(String StatisticsDate) {
            this.StatisticsDate = StatisticsDate;
        }

        public String getAppDownloadCount() {
            return AppDownloadCount;
        }

        public void setAppDownloadCount(String AppDownloadCount) {
            this.AppDownloadCount = AppDownloadCount;
        }
    }
}
