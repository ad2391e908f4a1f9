/*
 * Holds a list of per-date callback entries, each pairing a statistics date with a callback count,
 * both stored as strings that callers parse themselves.
 */
package com.green.bean;

import java.util.List;

public class FrontOfficeCallBackBean {

    /**
     * Null until setCallBackCounts is called; the list passed in is kept as is, not copied, so the
     * caller and this bean share it.
     */
    private List<CallBackCountsBean> CallBackCounts;

    public List<CallBackCountsBean> getCallBackCounts() {
        return CallBackCounts;
    }

    public void setCallBackCounts(List<CallBackCountsBean> CallBackCounts) {
        this.CallBackCounts = CallBackCounts;
    }

    public static class CallBackCountsBean {
        private String StatisticsDate;
        private String CallBackCount;

        public String getStatisticsDate() {
            return StatisticsDate;
        }

        public void setStatisticsDate(String StatisticsDate) {
            this.StatisticsDate = StatisticsDate;
        }

        public String getCallBackCount() {
            return CallBackCount;
        }

        public void setCallBackCount(String CallBackCount) {
            this.CallBackCount = CallBackCount;
        }
    }
}
