/*
 * Models a reply whose ResponseData is directly an array of Notice entries. Each entry holds a
 * room's HotelCode, number, type, building, floor, two status fields, cleaning state, assignment
 * flag and assigned user, all as Strings. The accessors store and return values without checks.
 * The outer class fixes serialVersionUID at 1L, and the static Notice class is Serializable on its
 * own.
 */
package com.green.bean;

import java.io.Serializable;

public class RoomInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String result;
    private String message;
    /**
     * Starts as an empty array, so an unset reply yields zero entries; the getter returns this
     * same array, and the setter accepts null.
     */
    private Notice[] ResponseData = new Notice[0];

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

    public Notice[] getResponseData() {
        return ResponseData;
    }

    public void setResponseData(Notice[] ResponseData) {
        this.ResponseData = ResponseData;
    }

    /**
     * A static nested class, so entries can be made and serialized without a RoomInfoBean; it
     * declares no serialVersionUID, so Java derives one from the class's shape.
     */
    public static class Notice implements Serializable {
        private String HotelCode;
        private String RoomNo;
        private String RoomType;
        private String BuildingNo;
        private String Floor;
        private String Status;
        /**
         * Status1 is independent of Status; no code here links the two.
         */
        private String Status1;
        private String IsAssigned;
        private String UserName;
        private String UserNo;
        private String UserTitleName;

        private String CleaningState;

        public String getIsAssigned() {
            return IsAssigned;
        }

        public void setIsAssigned(String IsAssigned) {
            this.IsAssigned = IsAssigned;
        }

        public String getStatus1() {
            return Status1;
        }

        public void setStatus1(String Status1) {
            this.Status1 = Status1;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getUserNo() {
            return UserNo;
        }

        public void setUserNo(String UserNo) {
            this.UserNo = UserNo;
        }

        public String getUserTitleName() {
            return UserTitleName;
        }

        public void setUserTitleName(String UserTitleName) {
            this.UserTitleName = UserTitleName;
        }

        public String getCleaningState() {
            return CleaningState;
        }

        /**
         * Set through a lowercase parameter, unlike most setters here, whose parameter matches the
         * field exactly.
         */
        public void setCleaningState(String cleaningState) {
            this.CleaningState = cleaningState;
        }

        public String getHotelCode() {
            return HotelCode;
        }

        public void setHotelCode(String HotelCode) {
            this.HotelCode = HotelCode;
        }

        public String getRoomNo() {
            return RoomNo;
        }

        public void setRoomNo(String RoomNo) {
            this.RoomNo = RoomNo;
        }

        public String getRoomType() {
            return RoomType;
        }

        public void setRoomType(String RoomType) {
            this.RoomType = RoomType;
        }

        public String getBuildingNo() {
            return BuildingNo;
        }

        public void setBuildingNo(String BuildingNo) {
            this.BuildingNo = BuildingNo;
        }

        public String getFloor() {
            return Floor;
        }

        public void setFloor(String Floor) {
            this.Floor = Floor;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }
    }
}
