/*
 * Holds the decoded reply of the room list request made in DNDRoomModelImpl: a result code, a
 * message and a list of room entries. Each entry carries an account number, a room number and a
 * hotel code. There are only getters and setters here, with no checks, and the list is stored as
 * given.
 */
package com.green.main.dnd_room.model;

import java.util.List;

public class DNDRoomListResponseListModel {

    private String result;
    private String message;
    /**
     * The list that AdapterRvDndListing indexes and sizes directly, so that adapter needs it to be
     * non-null.
     */
    private List<ResponseDataBean> ResponseData;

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

    public List<ResponseDataBean> getResponseData() {
        return ResponseData;
    }

    public void setResponseData(List<ResponseDataBean> ResponseData) {
        this.ResponseData = ResponseData;
    }

    /**
     * One room entry of the reply; the list adapter shows only RoomNo from it.
     */
    public static class ResponseDataBean {

        private String AccountNo;
        private String RoomNo;
        private String HotelCode;

        public String getRoomNo() {
            return RoomNo;
        }

        public void setRoomNo(String RoomNo) {
            this.RoomNo = RoomNo;
        }

        public String getAccountNo() {
            return AccountNo;
        }

        public void setAccountNo(String AccountNo) {
            this.AccountNo = AccountNo;
        }

        public String getHotelCode() {
            return HotelCode;
        }

        public void setHotelCode(String HotelCode) {
            this.HotelCode = HotelCode;
        }
    }
}
