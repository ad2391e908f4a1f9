/*
 * Holds a Result string and a list of RoomCleaningCountsBean entries, each pairing a
 * StatisticsDate with a RoomCleaningCount, both as Strings.
 */
package com.green.bean;

import java.util.List;

public class RoomCleaningBean {
    private String Result;
    /**
     * Null until the setter runs, so code walking the list must check for null first.
     */
    private List<RoomCleaningCountsBean> RoomCleaningCounts;

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public List<RoomCleaningCountsBean> getRoomCleaningCounts() {
        return RoomCleaningCounts;
    }

    public void setRoomCleaningCounts(List<RoomCleaningCountsBean> RoomCleaningCounts) {
        this.RoomCleaningCounts = RoomCleaningCounts;
    }

    public static class RoomCleaningCountsBean {
        /**
         * The date is plain text; any ordering or date arithmetic on entries needs parsing by the
         * caller.
         */
        private String StatisticsDate;
        private String RoomCleaningCount;

        public String getStatisticsDate() {
            return StatisticsDate;
        }

        public void setStatisticsDate(String StatisticsDate) {
            this.StatisticsDate = StatisticsDate;
        }

        public String getRoomCleaningCount() {
            return RoomCleaningCount;
        }

        public void setRoomCleaningCount(String RoomCleaningCount) {
            this.RoomCleaningCount = RoomCleaningCount;
        }
    }
}
