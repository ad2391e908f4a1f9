/*
 * Models a result and message beside a single ResponseData record, not a list, describing one
 * employment entry: Name, Position, StartTime, EndTime, RemainNum, WorkType, UserId, UserContact
 * and Description. Every value is a plain string with no parsing or checking, so time formats,
 * numeric remaining counts and contact text reach callers exactly as they were set. ResponseData
 * starts null, so callers check it before reading any detail field.
 */
package com.green.bean;

import java.io.Serializable;

public class HotelEmployDetailBean implements Serializable {

    /**
     * Null on a new instance; result and message can still be read when it is absent.
     */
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

    public static class ResponseDataBean {
        private String Name;
        private String Position;
        /**
         * Stored as text in whatever format was supplied; nothing here checks that StartTime
         * precedes EndTime.
         */
        private String StartTime;
        private String EndTime;
        /**
         * A string, so comparing or decrementing it needs a parse; a non-numeric value would only
         * fail at that point.
         */
        private String RemainNum;
        private String WorkType;
        private String UserId;
        /**
         * Kept apart from UserId, and both are free text with no format enforced here.
         */
        private String UserContact;
        private String Description;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getPosition() {
            return Position;
        }

        public void setPosition(String Position) {
            this.Position = Position;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getRemainNum() {
            return RemainNum;
        }

        public void setRemainNum(String RemainNum) {
            this.RemainNum = RemainNum;
        }

        public String getWorkType() {
            return WorkType;
        }

        public void setWorkType(String WorkType) {
            this.WorkType = WorkType;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getUserContact() {
            return UserContact;
        }

        public void setUserContact(String UserContact) {
            this.UserContact = UserContact;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }
    }
}
