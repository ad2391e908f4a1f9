/*
 * Holds a room-count response: result, message and a DataGet with hotel-wide totals plus a Room
 * array of per-type counts, all as strings. Fixed serialVersionUID values on the outer class and
 * DataGet keep their serialized form readable after compatible field changes. Room has no such
 * value, so it gets a JVM-derived one that shifts with any change to its shape.
 */
package com.green.bean;

import java.io.Serializable;

public class HotelNumBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String result;
    private String message;
    /**
     * Starts null; getResponseData returns null until a value is set.
     */
    private DataGet ResponseData;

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

    public DataGet getResponseData() {
        return ResponseData;
    }

    public void setResponseData(DataGet responseData) {
        ResponseData = responseData;
    }


    public static class DataGet implements Serializable {
        private static final long serialVersionUID = 1L;
        private String HotelCode;
        private String TotalRoomNumber;
        private String TotalAvailableRoomNumber;
        /**
         * Starts as an empty array, so on a fresh DataGet getRoomList returns zero elements rather
         * than null and a for-each over it runs zero times; calling setRoomList(null) removes that
         * guarantee.
         */
        private Room[] RoomList = new Room[0];

        public String getHotelCode() {
            return HotelCode;
        }

        public void setHotelCode(String hotelCode) {
            HotelCode = hotelCode;
        }

        public String getTotalRoomNumber() {
            return TotalRoomNumber;
        }

        public void setTotalRoomNumber(String totalRoomNumber) {
            TotalRoomNumber = totalRoomNumber;
        }

        public String getTotalAvailableRoomNumber() {
            return TotalAvailableRoomNumber;
        }

        public void setTotalAvailableRoomNumber(String totalAvailableRoomNumber) {
            TotalAvailableRoomNumber = totalAvailableRoomNumber;
        }

        public Room[] getRoomList() {
            return RoomList;
        }

        /**
         * Stores the caller's array itself, so later writes to that array are visible through
         * getRoomList.
         */
        public void setRoomList(Room[] roomList) {
            RoomList = roomList;
        }
    }

    /**
     * Declared beside DataGet rather than inside it, yet only DataGet's RoomList refers to it
     * here; it repeats the four fields of HotelListDetailsBean's RoomListBean as a distinct type.
     */
    public  static  class Room implements Serializable{
        private String RoomTypeID;
        private String RoomTypeName;
        private String TotalRoomNumber;
        private String TotalAvailableRoomNumber;

        public String getRoomTypeID() {
            return RoomTypeID;
        }

        public void setRoomTypeID(String roomTypeID) {
            RoomTypeID = roomTypeID;
        }

        public String getRoomTypeName() {
            return RoomTypeName;
        }

        public void setRoomTypeName(String roomTypeName) {
            RoomTypeName = roomTypeName;
        }

        public String getTotalRoomNumber() {
            return TotalRoomNumber;
        }

        public void setTotalRoomNumber(String totalRoomNumber) {
            TotalRoomNumber = totalRoomNumber;
        }

        public String getTotalAvailableRoomNumber() {
            return TotalAvailableRoomNumber;
        }

        public void setTotalAvailableRoomNumber(String totalAvailableRoomNumber) {
            TotalAvailableRoomNumber = totalAvailableRoomNumber;
        }
    }


}
