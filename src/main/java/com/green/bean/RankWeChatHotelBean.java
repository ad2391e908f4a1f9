/*
 * Shapes a hotel-level ranking reply: result and message, then a ResponseData with HotelCode,
 * HotelName, Count and Rank as Strings and a WeChatBindRank array. The element type declares no
 * members, so entries carry no values of their own.
 */
package com.green.bean;

public class RankWeChatHotelBean {
    private String result;
    private String message;
    private ResponseData ResponseData;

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

    public static class ResponseData {
        private String HotelCode;
        private String Count;
        private String Rank;
        private String HotelName;
        /**
         * Initialised to a zero-length array so callers reading an unset object get length zero
         * rather than null.
         */
        private WeChatBindRank[] WeChatBindRank=new WeChatBindRank[0];

        public String getCount() {
            return Count;
        }

        public void setCount(String Count) {
            this.Count = Count;
        }

        public String getHotelCode() {
            return HotelCode;
        }

        public void setHotelCode(String HotelCode) {
            this.HotelCode = HotelCode;
        }

        public String getHotelName() {
            return HotelName;
        }

        public void setHotelName(String HotelName) {
            this.HotelName = HotelName;
        }

        public String getRank() {
            return Rank;
        }

        public void setRank(String Rank) {
            this.Rank = Rank;
        }

        public WeChatBindRank[] getWeChatBindRank() {
            return WeChatBindRank;
        }

        /**
         * Stores the given reference as is; passing null replaces the empty-array default.
         */
        public void setWeChatBindRank(WeChatBindRank[] WeChatBindRank) {
            this.WeChatBindRank = WeChatBindRank;
        }

    }

    public static class WeChatBindRank {
    }
}
