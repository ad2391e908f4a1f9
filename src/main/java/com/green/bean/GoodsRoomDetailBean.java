/*
 * Models a result and message with a ResponseData holding an array of Detail entries, each tying a
 * room number to a daily use name and count, all as strings. The Detail array starts empty, so
 * loops over it need no null guard, but ResponseData is null until its setter is called.
 */
package com.green.bean;

import java.io.Serializable;

public class GoodsRoomDetailBean {

    private String result;
    private String message;

    private ResponseData ResponseData;

    public static class ResponseData implements Serializable {
        /**
         * Default empty array means no entries rather than null; the setter stores the given array
         * reference directly, so a null argument replaces the empty default.
         */
        private Detail[] Detail = new Detail[0];

        public Detail[] getDetail() {
            return Detail;
        }

        public void setDetail(Detail[] Detail) {
            this.Detail = Detail;
        }
    }

    public static class Detail implements Serializable {
        /**
         * Count stays a string; summing counts per room means parsing each entry first.
         */
        private String DailyUseCount;
        private String DailyUseName;
        private String RoomNo;

        public String getDailyUseCount() {
            return DailyUseCount;
        }

        public void setDailyUseCount(String DailyUseCount) {
            this.DailyUseCount = DailyUseCount;
        }

        public String getDailyUseName() {
            return DailyUseName;
        }

        public void setDailyUseName(String DailyUseName) {
            this.DailyUseName = DailyUseName;
        }

        public String getRoomNo() {
            return RoomNo;
        }

        public void setRoomNo(String RoomNo) {
            this.RoomNo = RoomNo;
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
