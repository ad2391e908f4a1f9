/*
 * Holds a ranking reply as plain getters and setters with no logic: a result and a message string,
 * then a ResponseData with one employee's own Count and Rank plus a StoredValueRank array of
 * further entries. Every value, counts and ranks included, is kept as a String, so any numeric
 * comparison or sorting is left to the caller. Both nested types are static, so each can be built
 * without an outer instance.
 */
package com.green.bean;

public class RankStoredBean {
    private String result;
    private String message;
    /**
     * The field shares its name with the nested ResponseData type. Java reads the word as the type
     * where a type is expected and as this field in expressions. The field stays null until it is
     * set.
     */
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
     * The parameter shadows the field, so the this. qualifier is what stores it; without it the
     * parameter would be assigned to itself and the field would stay null.
     */
    public void setResponseData(ResponseData ResponseData) {
        this.ResponseData = ResponseData;
    }

    public static class ResponseData {
        private String EmployeeNo;
        private String Count;
        private String HotelCode;
        private String Name;
        private String Rank;
        /**
         * Starts as an empty array so a fresh object yields zero entries instead of null; the
         * setter can still replace it with null.
         */
        private StoredValueRank[] StoredValueRank=new StoredValueRank[0];

        public String getEmployeeNo() {
            return EmployeeNo;
        }

        public void setEmployeeNo(String EmployeeNo) {
            this.EmployeeNo = EmployeeNo;
        }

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

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getRank() {
            return Rank;
        }

        public void setRank(String Rank) {
            this.Rank = Rank;
        }

        /**
         * Returns the stored array itself, not a copy, so changes a caller makes to its elements
         * show up in this object.
         */
        public StoredValueRank[] getStoredValueRank() {
            return StoredValueRank;
        }

        public void setStoredValueRank(StoredValueRank[] StoredValueRank) {
            this.StoredValueRank = StoredValueRank;
        }

    }

    public static class StoredValueRank {
        private String EmployeeNo;
        private String Count;
        private String Rank;
        private String Name;
        private String HotelName;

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

        public String getHotelName() {
            return HotelName;
        }

        public void setHotelName(String HotelName) {
            this.HotelName = HotelName;
        }
    }
}
