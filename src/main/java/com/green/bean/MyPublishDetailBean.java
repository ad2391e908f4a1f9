/*
 * Models a reply whose ResponseData is one published job: its ID, the user's name and position,
 * the hotel, work type, start and end time, employ count, hourly wage and description. MySaveBean
 * extends this class, so any change to these fields also changes the shape of the save reply.
 */
package com.green.bean;

import java.io.Serializable;

public class MyPublishDetailBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String result;
    private String message;
    private ResponseDataBean ResponseData;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public ResponseDataBean getResponseData() {
        return ResponseData;
    }

    public static class ResponseDataBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String ID;
        private String UserName;
        private String UserPosition;
        private String HotelName;
        private String WorkType;
        private String StartTime;
        private String EndTime;
        /**
         * EmployNum and HourlyWage are strings, so parse both before any arithmetic. For example,
         * an HourlyWage of "25" must become 25 before it is multiplied by a count of "4" to give
         * 100.
         */
        private String EmployNum;
        private String HourlyWage;
        private String Description;

        public String getID() {
            return ID;
        }

        public String getUserName() {
            return UserName;
        }

        public String getUserPosition() {
            return UserPosition;
        }

        public String getHotelName() {
            return HotelName;
        }

        public String getWorkType() {
            return WorkType;
        }

        public String getStartTime() {
            return StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public String getEmployNum() {
            return EmployNum;
        }

        public String getHourlyWage() {
            return HourlyWage;
        }

        public String getDescription() {
            return Description;
        }
    }
}
