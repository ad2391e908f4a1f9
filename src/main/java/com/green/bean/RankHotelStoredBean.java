package com.green.bean;

/**
 * Stored-value ranking response following the same pattern. Its StoredValueRank entries have no
 * HotelName, unlike the card-sale and download entries.
 */
public class RankHotelStoredBean {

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
         * Starts as an empty array, so iteration needs no null check unless null is set. The
         * setter keeps the caller's array reference.
         */
        private StoredValueRank[] StoredValueRank = {};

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

        public StoredValueRank[] getStoredValueRank() {
            return StoredValueRank;
        }

        public void setStoredValueRank(StoredValueRank[] StoredValueRank) {
            this.StoredValueRank = StoredValueRank;
        }


    }
    /**
     * Static, so it can be created without an enclosing instance. Rank and Count are strings, so
     * numeric ordering needs parsing; as text, "10" sorts before "9".
     */
    public static class StoredValueRank {

        private String Name;
        private String EmployeeNo;
        private String Rank;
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

        public String getCount() {
            return Count;
        }

        public void setCount(String Count) {
            this.Count = Count;
        }
    }
}
