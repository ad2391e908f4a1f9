/*
 * Holds a list of per-date entries, each pairing a statistics date with a StoreValueAmountCount
 * string; no number or date is parsed here, so format checks fall to the callers.
 */
package com.green.bean;

import java.util.List;

public class FrontOfficeMemberStoreValueBean {

    /**
     * Stays null until the setter runs, and the stored list is the caller's own object, so adding
     * to it later changes what the getter returns.
     */
    private List<MemberStoreValueCountsBean> MemberStoreValueCounts;

    public List<MemberStoreValueCountsBean> getMemberStoreValueCounts() {
        return MemberStoreValueCounts;
    }

    public void setMemberStoreValueCounts(List<MemberStoreValueCountsBean> MemberStoreValueCounts) {
        this.MemberStoreValueCounts = MemberStoreValueCounts;
    }

    public static class MemberStoreValueCountsBean {
        private String StatisticsDate;
        private String StoreValueAmountCount;

        public String getStatisticsDate() {
            return StatisticsDate;
        }

        public void setStatisticsDate(String StatisticsDate) {
            this.StatisticsDate = StatisticsDate;
        }

        public String getStoreValueAmountCount() {
            return StoreValueAmountCount;
        }

        public void setStoreValueAmountCount(String StoreValueAmountCount) {
            this.StoreValueAmountCount = StoreValueAmountCount;
        }
    }
}
