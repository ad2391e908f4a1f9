/*
 * Holds an employee detail reply: result and message strings plus a ResponseDataBean that pairs
 * one MainDetail with a list of SubDetails. MainDetailBean and SubDetailsBean declare the same
 * seven String fields and matching accessors: employee, hotel name, work type, start and end time,
 * contact and user type. They are still separate types, so a value of one cannot be assigned to a
 * variable of the other. All nested types are static and Serializable and can be created with new
 * without an outer instance.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

public class EmployDetailBean implements Serializable {

    /**
     * The field name starts with a capital letter while its accessors are getResponseData and
     * setResponseData. Java serialization records the field name as written, so renaming it
     * changes the serialized form.
     */
    private ResponseDataBean ResponseData;
    private String result;
    private String message;

    public ResponseDataBean getResponseData() {
        return ResponseData;
    }

    public void setResponseData(ResponseDataBean responseData) {
        ResponseData = responseData;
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

        private MainDetailBean MainDetail;
        /**
         * No default list, so this stays null until setSubDetails is called; check for null before
         * iterating.
         */
        private List<SubDetailsBean> SubDetails;

        public MainDetailBean getMainDetail() {
            return MainDetail;
        }

        public void setMainDetail(MainDetailBean mainDetail) {
            MainDetail = mainDetail;
        }

        public List<SubDetailsBean> getSubDetails() {
            return SubDetails;
        }

        public void setSubDetails(List<SubDetailsBean> subDetails) {
            SubDetails = subDetails;
        }

        /**
         * Static nested class whose fields mirror SubDetailsBean one for one; a field added here
         * does not exist in SubDetailsBean unless it is added there too.
         */
        public static class MainDetailBean implements Serializable {

            private String Employee;
            private String HotelName;
            private String WorkType;
            /**
             * Start and end times are plain strings; nothing compares them, so an EndTime earlier
             * than StartTime is stored exactly as given.
             */
            private String StartTime;
            private String EndTime;
            private String Contact;
            private String UserType;

            public String getEmployee() {
                return Employee;
            }

            public void setEmployee(String employee) {
                Employee = employee;
            }

            public String getHotelName() {
                return HotelName;
            }

            public void setHotelName(String hotelName) {
                HotelName = hotelName;
            }

            public String getWorkType() {
                return WorkType;
            }

            public void setWorkType(String workType) {
                WorkType = workType;
            }

            public String getStartTime() {
                return StartTime;
            }

            public void setStartTime(String startTime) {
                StartTime = startTime;
            }

            public String getEndTime() {
                return EndTime;
            }

            public void setEndTime(String endTime) {
                EndTime = endTime;
            }

            public String getContact() {
                return Contact;
            }

            public void setContact(String contact) {
                Contact = contact;
            }

            public String getUserType() {
                return UserType;
            }

            public void setUserType(String userType) {
                UserType = userType;
            }
        }

        /**
         * Same seven fields as MainDetailBean. Turning one into the other means copying each field
         * by hand through the getters and setters.
         */
        public static class SubDetailsBean implements Serializable {

            private String Employee;
            private String HotelName;
            private String WorkType;
            private String StartTime;
            private String EndTime;
            private String Contact;
            private String UserType;

            public String getEmployee() {
                return Employee;
            }

            public void setEmployee(String employee) {
                Employee = employee;
            }

            public String getHotelName() {
                return HotelName;
            }

            public void setHotelName(String hotelName) {
                HotelName = hotelName;
            }

            public String getWorkType() {
                return WorkType;
            }

            public void setWorkType(String workType) {
                WorkType = workType;
            }

            public String getStartTime() {
                return StartTime;
            }

            public void setStartTime(String startTime) {
                StartTime = startTime;
            }

            public String getEndTime() {
                return EndTime;
            }

            public void setEndTime(String endTime) {
                EndTime = endTime;
            }

            public String getContact() {
                return Contact;
            }

            public void setContact(String contact) {
                Contact = contact;
            }

            public String getUserType() {
                return UserType;
            }

            public void setUserType(String userType) {
                UserType = userType;
            }
        }
    }
}
