/*
 * Holds a result string, a message string and an array of nearby hotel records, each with a
 * distance, code, name, item count and one nested score object of five string ratings. The array
 * is the payload itself, so getResponseData() returns the records directly and starts as an empty
 * array. Each class declares serialVersionUID 1L, so serialized forms stay readable when fields
 * are added or removed, but a field whose type changes still fails to read.
 */
package com.green.bean;

import java.io.Serializable;

public class NearbHotelBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String result;
    private String message;
    /**
     * The zero-length default lets callers iterate without a null check, unless
     * setResponseData(null) is called.
     */
    private NearbyData[] ResponseData = new NearbyData[0];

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

    public NearbyData[] getResponseData() {
        return ResponseData;
    }

    public void setResponseData(NearbyData[] responseData) {
        ResponseData = responseData;
    }
    public static class NearbyData implements Serializable {
        private static final long serialVersionUID = 1L;
        private String Distance;
        private String HotelCode;
        private String HotelName;
        private String TotalItems;
        /**
         * Null until set, so readers of getScore() must check it before reading any point value.
         */
        private ScoreData Score;

        public String getDistance() {
            return Distance;
        }

        public void setDistance(String distance) {
            Distance = distance;
        }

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

        public String getTotalItems() {
            return TotalItems;
        }

        public void setTotalItems(String totalItems) {
            TotalItems = totalItems;
        }

        public ScoreData getScore() {
            return Score;
        }

        public void setScore(ScoreData score) {
            Score = score;
        }
    }

    public static class ScoreData implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * All five values are strings, so an average or comparison needs parsing first. AvgPoint
         * is stored as given, and nothing here derives it from the other four.
         */
        private String HealthPoint;
        private String LavePoint;
        private String ServicePoint;
        private String SleepPoint;
        private String AvgPoint;

        public String getHealthPoint() {
            return HealthPoint;
        }

        public void setHealthPoint(String healthPoint) {
            HealthPoint = healthPoint;
        }

        public String getLavePoint() {
            return LavePoint;
        }

        public void setLavePoint(String lavePoint) {
            LavePoint = lavePoint;
        }

        public String getServicePoint() {
            return ServicePoint;
        }

        public void setServicePoint(String servicePoint) {
            ServicePoint = servicePoint;
        }

        public String getSleepPoint() {
            return SleepPoint;
        }

        public void setSleepPoint(String sleepPoint) {
            SleepPoint = sleepPoint;
        }

        public String getAvgPoint() {
            return AvgPoint;
        }

        public void setAvgPoint(String avgPoint) {
            AvgPoint = avgPoint;
        }

    }
}
