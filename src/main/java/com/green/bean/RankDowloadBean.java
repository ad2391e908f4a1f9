package com.green.bean;

/**
 * Download ranking response with the same shape as RankCardSellBean. Its AppDownloadRank is a
 * separate type from RankDowloadHotelBean.AppDownloadRank, and neither can be assigned to the
 * other.
 */
public class RankDowloadBean {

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

        private String Name;
        private String HotelCode;
        private String Rank;
        private String Count;
        /**
         * Starts as an empty array, so callers can iterate without a null check unless null is set
         * explicitly. The setter keeps the caller's array reference.
         */
        private AppDownloadRank[] AppDownloadRank = {};

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getHotelCode() {
            return HotelCode;
        }

        public void setHotelCode(String HotelCode) {
            this.HotelCode = HotelCode;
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
     * Static, so it can be created without an enclosing instance. Rank and Count are strings and
     * sort as text, "10" before "9", unless parsed.
     */
    public static class AppDownloadRank {

        private String Name;
        private String EmployeeNo;
        private String Rank;
        private String HotelName;
        private String Count;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getEmployeeNo() {
            return EmployeeNo;
        }

        public void setEmployeeNo(String EmployeeNo) {
            this.EmployeeNo = EmployeeNo;
        }

        public String getRank() {
            return Rank;
        }

        public void setRank(String Rank) {
            this.Rank = Rank;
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
