/*
 * Mirrors the stored-value ranking reply at hotel level: result and message, then a ResponseData
 * carrying a HotelCode, HotelName, Count and Rank with a StoredCardValueRank array of per-employee
 * entries. All values are Strings, and the classes only store and return them.
 */
package com.green.bean;

public class RankStoredHotelBean {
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

    /**
     * The this. qualifier is required here because the parameter has exactly the field's name.
     */
    public void setResponseData(ResponseData ResponseData) {
        this.ResponseData = ResponseData;
    }

    public static class ResponseData {
        private String HotelCode;
        private String Count;
        private String Rank;
        private String HotelName;
        /**
         * Defaults to an empty array so looping over an unset reply runs zero times; calling the
         * setter with null undoes that default.
         */
        private StoredCardValueRank[] StoredCardValueRank=new StoredCardValueRank[0];

        public String getCount() {
            return Count;
        }

        public void setCount(String count) {
            Count = count;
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

        public String getHotelName() {
            return HotelName;
        }

        public void setHotelName(String HotelName) {
            this.HotelName = HotelName;
        }

        /**
         * Hands back the same array reference the object holds, not a copy.
         */
        public StoredCardValueRank[] getStoredCardValueRank() {
            return StoredCardValueRank;
        }

        public void setStoredCardValueRank(StoredCardValueRank[] StoredCardValueRank) {
            this.StoredCardValueRank = StoredCardValueRank;
        }
    }

    /**
     * Unlike the entry type in RankStoredBean, this entry has no HotelName field.
     */
    public static class StoredCardValueRank {
        private String EmployeeNo;
        private String Count;
        private String Rank;
        private String Name;

        public String getCount() {
            return Count;
        }

        public void setCount(String count) {
            Count = count;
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

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

    }
}
