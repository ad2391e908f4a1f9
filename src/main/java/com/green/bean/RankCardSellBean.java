package com.green.bean;

/**
 * Card-sale ranking response. ResponseData holds its own Name, HotelCode, Rank and Count alongside
 * the CardSellRank array. Rank and Count are strings, so sorting them as text puts "10" before
 * "9".
 */
public class RankCardSellBean {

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
         * The field shares the name CardSellRank with its element type. Java keeps field and type
         * names apart, so both resolve. The array starts empty, so the getter returns null only if
         * null is set. The setter keeps the caller's array reference.
         */
        private CardSellRank[] CardSellRank = {};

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

        public CardSellRank[] getCardSellRank() {
            return CardSellRank;
        }

        public void setCardSellRank(CardSellRank[] CardSellRank) {
            this.CardSellRank = CardSellRank;
        }


    }
    /**
     * Declared static in the outer class rather than inside ResponseData, so entries can be
     * created without any ResponseData instance.
     */
    public static class CardSellRank {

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
