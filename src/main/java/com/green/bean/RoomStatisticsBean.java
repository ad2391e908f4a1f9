/*
 * Holds a reply envelope whose ResponseData carries a TotalCount number and an AssignInfos list;
 * each AssignInfosBean records a room number, room type, floor, cleaner, and begin and end times
 * as strings. The classes only store values; all three are static nested or top-level and
 * Serializable, so a filled tree serializes as one graph when the list itself is serializable.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

public class RoomStatisticsBean implements Serializable {

    private ResponseDataBean ResponseData;
    private String result;
    private String message;

    public ResponseDataBean getResponseData() {
        return ResponseData;
    }

    public void setResponseData(ResponseDataBean ResponseData) {
        this.ResponseData = ResponseData;
    }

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

    public static class ResponseDataBean implements Serializable {

        /**
         * TotalCount is kept apart from AssignInfos. Nothing here keeps it equal to the
         * list's size, so it can differ from getAssignInfos().size().
         */
        private int TotalCount;
        private List<AssignInfosBean> AssignInfos;

        /**
         * Returns 0 when the field was never set, since int fields default to 0, so a caller
         * cannot tell unset from a real zero.
         */
        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        /**
         * Returns the stored reference itself, or null if never set, so loops over it need a null
         * check.
         */
        public List<AssignInfosBean> getAssignInfos() {
            return AssignInfos;
        }

        public void setAssignInfos(List<AssignInfosBean> AssignInfos) {
            this.AssignInfos = AssignInfos;
        }

        public static class AssignInfosBean implements Serializable {

            private String RoomNo;
            private String RoomType;
            /**
             * Floor is a String, so floors such as "10" and "9" sort as text unless parsed.
             */
            private String Floor;
            private String Cleaner;
            /**
             * BeginTime and EndTime are plain text; no duration is computed and nothing checks
             * that EndTime comes after BeginTime.
             */
            private String BeginTime;
            private String EndTime;


            public String getRoomNo() {
                return RoomNo;
            }

            public void setRoomNo(String RoomNo) {
                this.RoomNo = RoomNo;
            }

            public String getRoomType() {
                return RoomType;
            }

            public void setRoomType(String RoomType) {
                this.RoomType = RoomType;
            }

            public String getFloor() {
                return Floor;
            }

            public void setFloor(String Floor) {
                this.Floor = Floor;
            }

            public String getCleaner() {
                return Cleaner;
            }

            public void setCleaner(String Cleaner) {
                this.Cleaner = Cleaner;
            }

            public String getBeginTime() {
                return BeginTime;
            }

            public void setBeginTime(String BeginTime) {
                this.BeginTime = BeginTime;
            }

            public String getEndTime() {
                return EndTime;
            }

            public void setEndTime(String EndTime) {
                this.EndTime = EndTime;
            }
        }
    }
}
