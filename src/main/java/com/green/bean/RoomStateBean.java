/*
 * Holds a reply envelope whose ResponseData groups room-state records by date: RoomStatusCount is
 * a list of per-date entries, and each entry's RoomStatus list holds records with old and new
 * state, room number, user ID and name, hotel code and creation time, all as strings. Unlike the
 * static nested classes in the other beans, these are inner classes, so each level is tied to an
 * instance of the level above. Nothing orders the lists or checks that dates or states are well
 * formed.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

public class RoomStateBean implements Serializable {

    private String result;
    private String message;
    private ResponseDataBean ResponseData;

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

    public ResponseDataBean getResponseData() {
        return ResponseData;
    }

    public void setResponseData(ResponseDataBean ResponseData) {
        this.ResponseData = ResponseData;
    }

    /**
     * Inner class: creating one needs an outer instance, as in bean.new ResponseDataBean(), and
     * each instance keeps a hidden reference to that RoomStateBean, so serializing it serializes
     * the outer bean too.
     */
    public class ResponseDataBean implements Serializable{
        private List<RoomStatusCountBean> RoomStatusCount;

        public List<RoomStatusCountBean> getRoomStatusCount() {
            return RoomStatusCount;
        }

        public void setRoomStatusCount(List<RoomStatusCountBean> RoomStatusCount) {
            this.RoomStatusCount = RoomStatusCount;
        }

        /**
         * Also inner, so building a RoomStatusCountBean takes a ResponseDataBean instance, e.g.
         * data.new RoomStatusCountBean().
         */
        public class RoomStatusCountBean implements Serializable{

            /**
             * Date is the grouping key as text; nothing stops two entries from carrying the same
             * date.
             */
            private String Date;
            private List<RoomStatusBean> RoomStatus;

            public String getDate() {
                return Date;
            }

            public void setDate(String Date) {
                this.Date = Date;
            }

            public List<RoomStatusBean> getRoomStatus() {
                return RoomStatus;
            }

            public void setRoomStatus(List<RoomStatusBean> RoomStatus) {
                this.RoomStatus = RoomStatus;
            }

            /**
             * Third inner level: a RoomStatusBean needs a RoomStatusCountBean to be created, and
             * through the chain of hidden references it keeps the whole tree above it reachable.
             */
            public class RoomStatusBean implements Serializable{

                /**
                 * OldRoomState and NewRoomState are independent strings; nothing checks that they
                 * differ or come from a fixed set.
                 */
                private String OldRoomState;
                private String NewRoomState;
                private String RoomNo;
                private String UserID;
                private String HotelCode;
                private String CreateTime;
                private String UserName;

                public String getUserID() {
                    return UserID;
                }

                public void setUserID(String UserID) {
                    this.UserID = UserID;
                }

                public String getUserName() {
                    return UserName;
                }

                public void setUserName(String UserName) {
                    this.UserName = UserName;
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

                public String getOldRoomState() {
                    return OldRoomState;
                }

                public void setOldRoomState(String OldRoomState) {
                    this.OldRoomState = OldRoomState;
                }

                public String getNewRoomState() {
                    return NewRoomState;
                }

                public void setNewRoomState(String NewRoomState) {
                    this.NewRoomState = NewRoomState;
                }

                public String getCreateTime() {
                    return CreateTime;
                }

                public void setCreateTime(String CreateTime) {
                    this.CreateTime = CreateTime;
                }
            }
        }
    }
}
