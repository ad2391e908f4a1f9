package com.green.bean;

import java.io.Serializable;

/**
 * Response wrapper for a single price setting. Unlike the scheme types, ResponseData is one object
 * rather than a list.
 */
public class PriceSetBean implements Serializable {

    private ResponseDataBean ResponseData;
    private String result;
    private String message;

    public ResponseDataBean getResponseData() {
        return ResponseData;
    }

    public void setResponseData(ResponseDataBean ResponseData) {
        this.ResponseData = ResponseData;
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

    public static class ResponseDataBean implements Serializable {

        /**
         * id and OldPrice are int, so an absent value reads as 0 and cannot be told apart from a
         * real 0. The string fields read null when absent.
         */
        private int id;
        private String HotelCode;
        private String RoomTypeId;
        private String RoomTypeName;
        private String StartDate;
        private String EndDate;
        private String Price;
        private String Week;
        private String Discount;
        private String Guid;
        private int OldPrice;
        /**
         * Typed Object, so it holds whatever value is assigned. Callers must check the runtime
         * type before casting.
         */
        private Object CheckReason;
        /**
         * ExpiredPrice is a string while OldPrice is an int, so comparing the two needs parsing
         * first.
         */
        private String ExpiredPrice;

        public String getExpiredPrice() {
            return ExpiredPrice;
        }

        public void setExpiredPrice(String expiredPrice) {
            ExpiredPrice = expiredPrice;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getHotelCode() {
            return HotelCode;
        }

        public void setHotelCode(String HotelCode) {
            this.HotelCode = HotelCode;
        }

        public String getRoomTypeId() {
            return RoomTypeId;
        }

        public void setRoomTypeId(String RoomTypeId) {
            this.RoomTypeId = RoomTypeId;
        }

        public String getRoomTypeName() {
            return RoomTypeName;
        }

        public void setRoomTypeName(String RoomTypeName) {
            this.RoomTypeName = RoomTypeName;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String StartDate) {
            this.StartDate = StartDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }

        public String getWeek() {
            return Week;
        }

        public void setWeek(String Week) {
            this.Week = Week;
        }

        public String getDiscount() {
            return Discount;
        }

        public void setDiscount(String Discount) {
            this.Discount = Discount;
        }

        public String getGuid() {
            return Guid;
        }

        public void setGuid(String Guid) {
            this.Guid = Guid;
        }

        public int getOldPrice() {
            return OldPrice;
        }

        public void setOldPrice(int OldPrice) {
            this.OldPrice = OldPrice;
        }

        public Object getCheckReason() {
            return CheckReason;
        }

        public void setCheckReason(Object CheckReason) {
            this.CheckReason = CheckReason;
        }
    }
}
