package com.green.bean;

/**
 * Hotel-level ranking response. ResponseData has HotelName where the other ranking types have Name
 * and HotelCode. Each entry carries HotelCode and HotelName but no employee fields.
 */
public class RankDowloadHotelBean {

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

        private String HotelName;
        private String Rank;
        private String Count;
        /**
         * Starts as an empty array, so the getter returns null only if null is set. The setter
         * stores the given array reference without copying.
         */
        private AppDownloadRank[] AppDownloadRank = {};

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

        public String getCount() {
            return Count;
        }

        public void setCount(String Count) {
            this.Count = Count;
        }

        public AppDownloadRank[] getAppDownloadRank() {
            return AppDownloadRank;
        }

        public void setAppDownloadRank(AppDownloadRank[] AppDownloadRank) {
            this.AppDownloadRank = AppDownloadRank;
        }


    }
    /**
     * Distinct from RankDowloadBean.AppDownloadRank despite the shared simple name. Code using
     * both needs qualified names.
     */
    public static class AppDownloadRank {

        private String Rank;
        private String HotelCode;
        private String HotelName;
        private String Count;

        public String getRank() {
            return Rank;
        }

        public void setRank(String Rank) {
            this.Rank = Rank;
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

        public String getCount() {
            return Count;
        }

        public void setCount(String Count) {
            this.Count = Count;
        }
    }
}
