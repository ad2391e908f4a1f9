/*
 * Holds a list of per-date member card sale entries, each joining a statistics date to a sale
 * count; both are strings, so ordering or summing by value needs parsing first.
 */
package com.green.bean;

import java.util.List;

public class FrontOfficeMemberCardSaleBean {

    /**
     * Starts null, so code reading getMemberCardSaleCounts must handle null before iterating; the
     * setter stores the given list reference unchanged.
     */
    private List<MemberCardSaleCountsBean> MemberCardSaleCounts;

    public List<MemberCardSaleCountsBean> getMemberCardSaleCounts() {
        return MemberCardSaleCounts;
    }

    public void setMemberCardSaleCounts(List<MemberCardSaleCountsBean> MemberCardSaleCounts) {
        this.MemberCardSaleCounts = MemberCardSaleCounts;
    }

    public static class MemberCardSaleCountsBean {
        private String StatisticsDate;
        private String MemberCardSaleCount;

        public String getStatisticsDate() {
            return StatisticsDate;
        }

        public void setStatisticsDate(String StatisticsDate) {
            this.StatisticsDate = StatisticsDate;
        }

        public String getMemberCardSaleCount() {
            return MemberCardSaleCount;
        }

        public void setMemberCardSaleCount(String MemberCardSaleCount) {
            this.MemberCardSaleCount = MemberCardSaleCount;
        }
    }
}
