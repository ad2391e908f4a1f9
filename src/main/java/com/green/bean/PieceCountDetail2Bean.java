/*
 * Holds a result, a message and a ResponseData that groups records by room type. ResponseData
 * carries an array of RoomType groups, each with a Count string, its RoomType name and an Items
 * array of per-room records. Each record holds location, status, assignment, user and time strings
 * plus a CheckResultImgAndResult array. Every array starts empty, so walking from getResponseData
 * down needs a null check only on ResponseData itself and wherever a setter stored null. RoomType
 * and Items are each inner to the type above them, CheckResultImgAndResult is inner to the outer
 * bean, and all are Serializable.
 */
package com.green.bean;

import java.io.Serializable;

public class PieceCountDetail2Bean implements Serializable{

    /**
     * No initializer, so getResponseData returns null until set, unlike the arrays below it.
     */
    private ResponseData ResponseData;
    private String result;
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public ResponseData getResponseData() {
        return ResponseData;
    }

    public void setResponseData(ResponseData ResponseData) {
        this.ResponseData = ResponseData;
    }

    /**
     * Being inner, each serialized instance also writes its enclosing PieceCountDetail2Bean, so
     * the outer class has to stay Serializable.
     */
    public class ResponseData implements Serializable {
        /**
         * Field and class share the name RoomType. Array creation takes a type, so new RoomType[0]
         * names the class, and the field starts as an empty array.
         */
        private RoomType[] RoomType = new RoomType[0];

        public RoomType[] getRoomType() {
            return RoomType;
        }

        public void setRoomType(RoomType[] roomType) {
            RoomType = roomType;
        }

        /**
         * Nothing here ties Count to Items.length. The two agree only if whatever filled them made
         * them agree.
         */
        public class RoomType implements Serializable{
            private String Count;

            /**
             * This String field shares its class's name. Inside RoomType the bare name refers to
             * the field in expressions, as in the getter and setter, and to the class in type
             * positions.
             */
            private String RoomType;
            /**
             * Starts empty, so getItems returns a zero-length array rather than null until a
             * setter stores something else.
             */
            private Items[] Items= new Items[0];

            public String getCount() {
                return Count;
            }

            public void setCount(String count) {
                Count = count;
            }

            public Items[] getItems() {
                return Items;
            }

            /**
             * The parameter type is written out in full, but it is the same Items type as the
             * field, so the short and long forms are interchangeable.
             */
            public void setItems(PieceCountDetail2Bean.ResponseData.RoomType.Items[] items) {
                Items = items;
            }

            public String getRoomType() {
                return RoomType;
            }

            public void setRoomType(String roomType) {
                RoomType = roomType;
            }

            /**
             * Inner to RoomType, so a record built directly needs a RoomType, which needs a
             * ResponseData, which needs the outer bean. Serializing a record writes that whole
             * chain of outer objects.
             */
            public class Items implements Serializable {

                private String HotelCode;
                private String RoomNo;
                /**
                 * RoomType here is a per-record String, separate from the enclosing group's
                 * RoomType field. Nothing copies one into the other.
                 */
                private String RoomType;
                private String BuildingNo;
                private String Floor;
                /**
                 * Status and Status1 are independent, and neither setter updates the other.
                 */
                private String Status;
                private String Status1;
                private String IsAssigned;
                private String CleaningState;
                private String AssignPersonId;
                private String AssignTaskId;
                private String CheckResultLogId;
                private String UserNo;
                private String UserName;
                private String UserTitleName;
                /**
                 * StartTime, EndTime and CheckTime are raw Strings with no format check. Comparing
                 * or ordering records by time needs parsing first, and null means never set.
                 */
                private String StartTime;
                private String EndTime;
                private String CheckTime;
                /**
                 * The type is named with its qualified form, though the unqualified name in new
                 * CheckResultImgAndResult[0] also names the class, since array creation takes a
                 * type. The array starts empty, so the getter returns a zero-length array unless a
                 * setter stores null.
                 */
                private PieceCountDetail2Bean.CheckResultImgAndResult[] CheckResultImgAndResult = new CheckResultImgAndResult[0];

                public String getCheckTime() {
                    return CheckTime;
                }

                public void setCheckTime(String checkTime) {
                    CheckTime = checkTime;
                }

                public String getAssignTaskId() {
                    return AssignTaskId;
                }

                public void setAssignTaskId(String assignTaskId) {
                    AssignTaskId = assignTaskId;
                }

                public String getBuildingNo() {
                    return BuildingNo;
                }

                public void setBuildingNo(String buildingNo) {
                    BuildingNo = buildingNo;
                }

                public String getCleaningState() {
                    return CleaningState;
                }

                public void setCleaningState(String cleaningState) {
                    CleaningState = cleaningState;
                }

                public String getEndTime() {
                    return EndTime;
                }

                public void setEndTime(String endTime) {
                    EndTime = endTime;
                }

                public String getFloor() {
                    return Floor;
                }

                public void setFloor(String floor) {
                    Floor = floor;
                }

                public String getHotelCode() {
                    return HotelCode;
                }

                public void setHotelCode(String hotelCode) {
                    HotelCode = hotelCode;
                }

                public String getIsAssigned() {
                    return IsAssigned;
                }

                public void setIsAssigned(String isAssigned) {
                    IsAssigned = isAssigned;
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

                public String getStartTime() {
                    return StartTime;
                }

                public void setStartTime(String startTime) {
                    StartTime = startTime;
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

                public String getUserName() {
                    return UserName;
                }

                public void setUserName(String userName) {
                    UserName = userName;
                }

                public String getUserNo() {
                    return UserNo;
                }

                public void setUserNo(String userNo) {
                    UserNo = userNo;
                }

                public String getUserTitleName() {
                    return UserTitleName;
                }

                public void setUserTitleName(String userTitleName) {
                    UserTitleName = userTitleName;
                }

                public PieceCountDetail2Bean.CheckResultImgAndResult[] getCheckResultImgAndResult() {
                    return CheckResultImgAndResult;
                }

                public void setCheckResultImgAndResult(PieceCountDetail2Bean.CheckResultImgAndResult[] checkResultImgAndResult) {
                    CheckResultImgAndResult = checkResultImgAndResult;
                }

                public String getAssignPersonId() {
                    return AssignPersonId;
                }

                public void setAssignPersonId(String assignPersonId) {
                    AssignPersonId = assignPersonId;
                }

                public String getCheckResultLogId() {
                    return CheckResultLogId;
                }

                public void setCheckResultLogId(String checkResultLogId) {
                    CheckResultLogId = checkResultLogId;
                }
            }
        }
    }
    /**
     * A member of the outer bean, not of Items, so building one directly needs a
     * PieceCountDetail2Bean instance.
     */
    public class CheckResultImgAndResult implements Serializable{

    }

}
