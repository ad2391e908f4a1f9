/*
 * Models a three-level result: result and message on top, a ResponseData holding a StatisticsDate
 * and an array of DailyUse entries, and inside each DailyUse a UserId, UserName and an array of
 * DailyUseCount items with count, name and number. Both arrays start empty rather than null, so
 * walking getResponseData().getDailyUse() and then each getDailyUseCount() needs no null check
 * unless a setter was handed null; ResponseData itself starts null.
 */
package com.green.bean;

import java.io.Serializable;

public class GoodsCountBean implements Serializable {

    private String result;
    private String message;

    /**
     * Null on a new instance, so it must be checked before reaching the arrays below it.
     */
    private ResponseData ResponseData;

    public static class ResponseData implements Serializable {
        private String StatisticsDate;
        /**
         * A zero-length start means a fresh ResponseData loops zero times instead of throwing
         * NullPointerException; setDailyUse replaces the reference outright, so passing null
         * brings the null case back.
         */
        private DailyUse[] DailyUse = new DailyUse[0];

        public DailyUse[] getDailyUse() {
            return DailyUse;
        }

        public void setDailyUse(DailyUse[] DailyUse) {
            this.DailyUse = DailyUse;
        }
    }

    public static class DailyUse implements Serializable {
        /**
         * The field and its element type share the name DailyUseCount; Java reads the name as the
         * class in declarations and as this field in expressions, so renaming one needs care.
         */
        private DailyUseCount[] DailyUseCount = new DailyUseCount[0];
        private String UserId;
        private String UserName;

        public DailyUseCount[] getDailyUseCount() {
            return DailyUseCount;
        }

        public void setDailyUseCount(DailyUseCount[] DailyUseCount) {
            this.DailyUseCount = DailyUseCount;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

    }

    public static class DailyUseCount implements Serializable {
        /**
         * Inside this class the bare name DailyUseCount in an expression means this string field,
         * which is why the getter returns the count text rather than anything of the class type.
         */
        private String DailyUseCount;
        private String DailyUseName;
        private String DailyUseNo;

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

        public String getDailyUseNo() {
            return DailyUseNo;
        }

        public void setDailyUseNo(String DailyUseNo) {
            this.DailyUseNo = DailyUseNo;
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
