/*
 * Carries a Result string and a list of per-date entries, each pairing a StatisticsDate with an
 * EffectiveProtocolSignCount kept as text. The list has no default and stays null until
 * setEffectiveProtocolSignCounts is called, so readers must handle null before iterating.
 */
package com.green.bean;

import java.util.List;

public class EffectiveProtocolResultBean {

    private String Result;
    private List<EffectiveProtocolSignCountsBean> EffectiveProtocolSignCounts;

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public List<EffectiveProtocolSignCountsBean> getEffectiveProtocolSignCounts() {
        return EffectiveProtocolSignCounts;
    }

    public void setEffectiveProtocolSignCounts(List<EffectiveProtocolSignCountsBean> effectiveProtocolSignCounts) {
        EffectiveProtocolSignCounts = effectiveProtocolSignCounts;
    }

    /**
     * Static nested class, so entries can be made with new EffectiveProtocolSignCountsBean()
     * without an outer instance.
     */
    public static class EffectiveProtocolSignCountsBean {
        private String EffectiveProtocolSignCount;
        private String StatisticsDate;

        public String getStatisticsDate() {
            return StatisticsDate;
        }

        public void setStatisticsDate(String statisticsDate) {
            StatisticsDate = statisticsDate;
        }

        public String getEffectiveProtocolSignCount() {
            return EffectiveProtocolSignCount;
        }

        public void setEffectiveProtocolSignCount(String effectiveProtocolSignCount) {
            EffectiveProtocolSignCount = effectiveProtocolSignCount;
        }
    }
}
