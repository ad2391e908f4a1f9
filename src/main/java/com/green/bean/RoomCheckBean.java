/*
 * Models a room list reply for checking: result and message, then a GetResponseData holding a Room
 * array. Each Room is a flat set of Strings such as room number, building, floor, status fields,
 * cleaning state, assignment flag and assigned user. All nested classes are static, and each class
 * declares serialVersionUID 1L, so Java serialization matches streams against that fixed value
 * instead of one computed from the class shape.
 */
package com.green.bean;

import java.io.Serializable;

public class RoomCheckBean implements Serializable {
    /**
     * Fixed at 1L; changing it makes streams written with the old value fail to read back, with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String result;
    private String message;
    /**
     * The declared type is GetResponseData, while the field and its accessors use the name
     * ResponseData; it is null until set.
     */
    private GetResponseData ResponseData;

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

    public RoomCheckBean.GetResponseData getResponseData() {
        return ResponseData;
    }

    public void setResponseData(GetResponseData ResponseData) {
        this.ResponseData = ResponseData;
    }

    /**
     * Static nested, so it needs no RoomCheckBean to exist, and serializing it does not drag one
     * along.
     */
    public static class GetResponseData implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Empty by default so a GetResponseData made with the no-argument constructor reports zero
         * rooms rather than null.
         */
        private Room[] Rooms = new Room[0];

        public GetResponseData() {
        }

        /**
         * Returns the stored array itself; callers that change its elements change this object's
         * rooms.
         */
        public Room[] getRooms() {
            return Rooms;
        }

        public void setRooms(Room[] Rooms) {
            this.Rooms = Rooms;
        }

        /**
         * Carries the same fields as RoomInfoBean.Notice plus AssignTaskId. IsAssigned is kept as
         * a String, so testing it means comparing text.
         */
        public static class Room implements Serializable {
            private static final long serialVersionUID = 1L;

            private String AssignTaskId;
            private String HotelCode;
            private String RoomNo;
            private String RoomType;
            private String BuildingNo;
            private String Floor;
            /**
             * Status and Status1 are separate fields with no link in code; setting one leaves the
             * other unchanged.
             */
            private String Status;
            private String CleaningState;
            private String Status1;
            private String IsAssigned;
            private String UserName;
            private String UserNo;
            private String UserTitleName;

            public String getAssignTaskId() {
                return AssignTaskId;
            }

            public void setAssignTaskId(String AssignTaskId) {
                this.AssignTaskId = AssignTaskId;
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

            public String getStatus1() {
                return Status1;
            }

            public void setStatus1(String Status1) {
                this.Status1 = Status1;
            }

            public String getIsAssigned() {
                return IsAssigned;
            }

            public void setIsAssigned(String IsAssigned) {
                this.IsAssigned = IsAssigned;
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

            public void setCleaningState(String CleaningState) {
                this.CleaningState = CleaningState;
            }
        }
    }
}
