/*
 * Wraps a single detail record rather than an array. DailyDetailBean holds message, result and a
 * ResponseData, which holds one SalesDailyInfoDetail, which holds an array of photo entries. Every
 * level is a non-static inner class, so construction goes outer to inner (bean.new ResponseData(),
 * then response.new SalesDailyInfoDetail()). Serializing an inner object also writes its enclosing
 * ones. The photo type here is its own class, separate from DailyBean's, even though both hold one
 * URL string.
 */
package com.green.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialized form is tied to the current set of members
 * across all nested levels.
 */
public class DailyDetailBean implements Serializable {

    private String message;
    private String result;
    private ResponseData ResponseData;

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

    public class ResponseData implements Serializable {
        /**
         * Has no default, so getSalesDailyInfoDetail returns null until set. Callers must check it
         * before reading any detail value.
         */
        private SalesDailyInfoDetail SalesDailyInfoDetail;

        public SalesDailyInfoDetail getSalesDailyInfoDetail() {
            return SalesDailyInfoDetail;
        }

        public void setSalesDailyInfoDetail(SalesDailyInfoDetail salesDailyInfoDetail) {
            SalesDailyInfoDetail = salesDailyInfoDetail;
        }

        /**
         * Carries the same values as a DailyBean list entry except Category, but it is a distinct
         * type. Converting between the two means copying field by field.
         */
        public class SalesDailyInfoDetail implements Serializable {

            /**
             * These seventeen fields have no access modifier, so other classes in com.green.bean
             * can read and write them directly, bypassing the setters. Only PhotoList is private.
             */
            String ID;
            String Pane;
            String VisitAtition;
            String TelePhone;
            String VisitFirmName;
            String Contacts;
            String Job;
            String MeetingPoint;
            String Result;
            String StartTime;
            String EndTime;
            String CheckResult;
            String UserTitle;
            String PositionTime;
            String Longtitude;
            String Latitude;
            String HotelCode;
            /**
             * Starts empty, so a detail without photos yields a zero-length array. setPhotoList
             * keeps the passed reference, including null.
             */
            private PhotoList[] PhotoList = new PhotoList[0];
            public PhotoList[] getPhotoList() {
                return PhotoList;
            }

            public void setPhotoList(PhotoList[] photoLists) {
                PhotoList = photoLists;
            }
            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getPane() {
                return Pane;
            }

            public void setPane(String Pane) {
                this.Pane = Pane;
            }

            public String getVisitAtition() {
                return VisitAtition;
            }

            public void setVisitAtition(String VisitAtition) {
                this.VisitAtition = VisitAtition;
            }

            public String getTelePhone() {
                return TelePhone;
            }

            public void setTelePhone(String TelePhone) {
                this.TelePhone = TelePhone;
            }

            public String getVisitFirmName() {
                return VisitFirmName;
            }

            public void setVisitFirmName(String VisitFirmName) {
                this.VisitFirmName = VisitFirmName;
            }

            public String getContacts() {
                return Contacts;
            }

            public void setContacts(String Contacts) {
                this.Contacts = Contacts;
            }

            public String getJob() {
                return Job;
            }

            public void setJob(String Job) {
                this.Job = Job;
            }

            public String getMeetingPoint() {
                return MeetingPoint;
            }

            public void setMeetingPoint(String MeetingPoint) {
                this.MeetingPoint = MeetingPoint;
            }

            public String getResult() {
                return Result;
            }

            public void setResult(String Result) {
                this.Result = Result;
            }

            public String getLongtitude() {
                return Longtitude;
            }

            public void setLongtitude(String Longtitude) {
                this.Longtitude = Longtitude;
            }

            public String getLatitude() {
                return Latitude;
            }

            public void setLatitude(String Latitude) {
                this.Latitude = Latitude;
            }

            public String getHotelCode() {
                return HotelCode;
            }

            public void setHotelCode(String HotelCode) {
                this.HotelCode = HotelCode;
            }

            public String getCheckResult() {
                return CheckResult;
            }

            public void setCheckResult(String CheckResult) {
                this.CheckResult = CheckResult;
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

            public String getPositionTime() {
                return PositionTime;
            }

            public void setPositionTime(String value) {
                this.PositionTime = value;
            }

            public String getUserTitle() {
                return UserTitle;
            }

            public void setUserTitle(String UserTitle) {
                this.UserTitle = UserTitle;
            }
            /**
             * Inner to SalesDailyInfoDetail, so a photo can only be created from an existing
             * detail object, as in detail.new PhotoList().
             */
            public class PhotoList implements Serializable{
                private String PhotoUrl;

                public String getPhotoUrl() {
                    return PhotoUrl;
                }

                public void setPhotoUrl(String value) {
                    this.PhotoUrl = value;
                }
            }
        }
    }
}
