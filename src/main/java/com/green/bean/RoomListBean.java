/*
 * Models a reply whose ResponseData is a single Notice rather than an array, with the same room
 * fields as RoomInfoBean.Notice, all Strings stored and returned unchanged. The outer class is not
 * Serializable, while the static Notice is. A Notice can therefore be serialized by itself, but a
 * RoomListBean cannot be written with Java serialization.
 */
package com.green.bean;

import java.io.Serializable;

public class RoomListBean {
    private String result;
    private String message;
    /**
     * One Notice, null until set; callers must check it before reading room fields.
     */
    private Notice ResponseData;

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

    public Notice getResponseData() {
        return ResponseData;
    }

    /**
     * The parameter is lowercase, so the bare name ResponseData here is the field, and the
     * assignment needs no this.
     */
    public void setResponseData(Notice responseData) {
        ResponseData = responseData;
    }

    /**
     * Static, so a Notice has no link to a RoomListBean; it is Serializable without a declared
     * serialVersionUID, so the JVM computes one from the class.
     */
    public static class Notice implements Serializable{

        private String HotelCode;
        private String RoomNo;
        private String RoomType;
        private String BuildingNo;
        private String Floor;
        private String Status;
        private String Status1;
        private String IsAssigned;
        private String UserName;
        private String UserNo;
        private String UserTitleName;

        /**
         * Declared apart from the other fields but handled the same way: null until set.
         */
        private String CleaningState;
        public String getHotelCode() {
            return HotelCode;
        }

        /**
         * Every setter in this class takes a lowercase parameter and assigns the capitalised field
         * directly.
         */
        public void setHotelCode(String hotelCode) {
            HotelCode = hotelCode;
        }

        public String getRoomNo() {
            return RoomNo;
        }

        public void setRoomNo(String roomNo) {
            RoomNo = roomNo;
        }

        public String getRoomType() {
            return RoomType;
        }

        public void setRoomType(String roomType) {
            RoomType = roomType;
        }

        public String getBuildingNo() {
            return BuildingNo;
        }

        public void setBuildingNo(String buildingNo) {
            BuildingNo = buildingNo;
        }

        public String getFloor() {
            return Floor;
        }

        public void setFloor(String floor) {
            Floor = floor;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public String getStatus1() {
            return Status1;
        }

        public void setStatus1(String status1) {
            Status1 = status1;
        }

        public String getIsAssigned() {
            return IsAssigned;
        }

        public void setIsAssigned(String isAssigned) {
            IsAssigned = isAssigned;
        }

        public String getUserNo() {
            return UserNo;
        }

        public void setUserNo(String userNo) {
            UserNo = userNo;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getUserTitleName() {
            return UserTitleName;
        }

        public void setUserTitleName(String userTitleName) {
            UserTitleName = userTitleName;
        }

        public String getCleaningState() {
            return CleaningState;
        }

        public void setCleaningState(String cleaningState) {
            CleaningState = cleaningState;
        }
    }
}
