/*
 * Holds a result string, a message string and a wrapper object whose only content is an array of
 * nearby-user records, each record a flat set of string fields. Callers reach the records through
 * getResponseData().getNearbyUsers(). The outer getter returns null until setResponseData runs,
 * while the inner array starts out empty. None of the three classes declares a serialVersionUID,
 * so the JVM derives one from each class's structure, and adding, removing or retyping a field
 * changes it.
 */
package com.green.bean;

import java.io.Serializable;

public class NearWorkersBean implements Serializable{
    private String result;
    private String message;
    /**
     * The field shares its name with the nested class ResponseData. Java reads the name as this
     * field in expressions and as the type in declarations, so the setter below assigns the field.
     */
    private ResponseData ResponseData;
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
    public ResponseData getResponseData() {
        return ResponseData;
    }
    public void setResponseData(ResponseData responseData) {
        ResponseData = responseData;
    }
    public static class ResponseData implements Serializable {
        /**
         * Starts as a zero-length array, so a loop over getNearbyUsers() runs zero times instead
         * of throwing when nothing was set. Passing null to the setter removes that guarantee.
         */
        private NearbyUsers[] NearbyUsers = new NearbyUsers[0];

        public NearbyUsers[] getNearbyUsers() {
            return NearbyUsers;
        }

        public void setNearbyUsers(NearbyUsers[] nearbyUsers) {
            NearbyUsers = nearbyUsers;
        }
    }
    public static class NearbyUsers implements Serializable {
        private String HotelCode;
        /**
         * The coordinates and Distance are kept as strings, so any arithmetic or sorting by
         * distance needs a parse first. Compared as text, "10" sorts before "9".
         */
        private String Longitude;
        private String UserId;
        private String HotelName;
        private String Distance;
        private String Latitude;
        private String UserName;
        private String DateTime;
        private String UserPosition;
        private String Department;
        private String Tel;
        public String getHotelCode() {
            return HotelCode;
        }

        public void setHotelCode(String hotelCode) {
            HotelCode = hotelCode;
        }

        public String getHotelName() {
            return HotelName;
        }

        public void setHotelName(String hotelName) {
            HotelName = hotelName;
        }
        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String latitude) {
            Latitude = latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String longitude) {
            Longitude = longitude;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getUserPosition() {
            return UserPosition;
        }

        public void setUserPosition(String userPosition) {
            UserPosition = userPosition;
        }

        public String getDistance() {
            return Distance;
        }

        public void setDistance(String distance) {
            Distance = distance;
        }

        public String getDateTime() {
            return DateTime;
        }

        public void setDateTime(String dateTime) {
            DateTime = dateTime;
        }

        public String getDepartment() {
            return Department;
        }

        public void setDepartment(String department) {
            Department = department;
        }

        public String getTel() {
            return Tel;
        }

        public void setTel(String tel) {
            Tel = tel;
        }
    }
}
