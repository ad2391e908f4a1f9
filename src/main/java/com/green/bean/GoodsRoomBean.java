/*
 * Models a result and message with a ResponseData holding an array of RoomInfo entries, each
 * giving AssignTaskId, DailyUseNum, RoomNo and RoomType as strings. The array starts empty so a
 * fresh ResponseData can be iterated at once, while ResponseData itself is null until set. Only
 * the nested ResponseData and RoomInfo implement Serializable; the outer class does not.
 */
package com.green.bean;

import java.io.Serializable;

public class GoodsRoomBean {

    private String result;
    private String message;

    private ResponseData ResponseData;

    public static class ResponseData implements Serializable {
        /**
         * Zero length by default, so iterating getRoomInfo on a new ResponseData runs no passes;
         * setRoomInfo swaps in the caller's array, null included.
         */
        private RoomInfo[] RoomInfo = new RoomInfo[0];

        public RoomInfo[] getRoomInfo() {
            return RoomInfo;
        }

        public void setRoomInfo(RoomInfo[] RoomInfo) {
            this.RoomInfo = RoomInfo;
        }
    }

    public static class RoomInfo implements Serializable {
        private String AssignTaskId;
        /**
         * Kept as text like the other room fields; totals across rooms require parsing each value
         * first.
         */
        private String DailyUseNum;
        private String RoomNo;
        private String RoomType;

        public String getAssignTaskId() {
            return AssignTaskId;
        }

        public void setAssignTaskId(String AssignTaskId) {
            this.AssignTaskId = AssignTaskId;
        }

        public String getDailyUseNum() {
            return DailyUseNum;
        }

        public void setDailyUseNum(String DailyUseNum) {
            this.DailyUseNum = DailyUseNum;
        }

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

    public ResponseData getResponseData() {
        return ResponseData;
    }

    public void setResponseData(ResponseData ResponseData) {
        this.ResponseData = ResponseData;
    }

}
