/*
 * Holds a three-level nested record set. A DailyBean carries message and result strings plus a
 * ResponseData. The ResponseData holds an array of SalesDailyInfoList entries, and each entry
 * holds eighteen string values plus its own array of PhotoList entries. Every level is a
 * non-static inner class, so objects must be built outer to inner, for example bean.new
 * ResponseData() and then response.new SalesDailyInfoList(). All levels are Serializable, and
 * serializing any inner object also writes the chain of enclosing objects it references through
 * its hidden outer field.
 */
package com.green.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping members changes that id and makes earlier serialized forms unreadable.
 */
public class DailyBean implements Serializable {

    private String message;
    private String result;
    /**
     * The field shares its name with the ResponseData type. Java keeps field and type names apart,
     * so both uses compile. The field is null until setResponseData is called.
     */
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

    /**
     * Non-static, so each instance holds a hidden reference to the DailyBean that created it. That
     * creating bean need not be the one whose setResponseData later receives it.
     */
    public class ResponseData implements Serializable {
        /**
         * Starts as a zero-length array, so callers can loop over it before any setter runs.
         * Passing null to either setter replaces it with null.
         */
        private SalesDailyInfoList[] SalesDailyInfoList = new SalesDailyInfoList[0];
        private String Remark;

        /**
         * getItems/setItems and getSalesDailyInfoList/setSalesDailyInfoList read and write this
         * same field, so the two pairs are interchangeable.
         */
        public SalesDailyInfoList[] getItems() {
            return SalesDailyInfoList;
        }

        /**
         * Stores the caller's array itself, not a copy, so later changes to that array's elements
         * show through both getters.
         */
        public void setItems(SalesDailyInfoList[] items) {
            this.SalesDailyInfoList = items;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String value) {
            this.Remark = value;
        }
        public SalesDailyInfoList[] getSalesDailyInfoList() {
            return SalesDailyInfoList;
        }

        public void setSalesDailyInfoList(SalesDailyInfoList[] salesDailyInfoList) {
            SalesDailyInfoList = salesDailyInfoList;
        }

        /**
         * Inner to ResponseData, so creating an entry needs an existing ResponseData, as in
         * responseData.new SalesDailyInfoList().
         */
        public class SalesDailyInfoList implements Serializable {

            /**
             * All eighteen scalar values are kept as String, including times and coordinates. A
             * caller doing arithmetic or time comparisons must parse them and handle null first.
             */
            private String ID;
            private String Pane;
            private String VisitAtition;
            private String TelePhone;
            private String VisitFirmName;
            private String Contacts;
            private String Job;
            private String MeetingPoint;
            private String Result;
            private String EndTime;
            /**
             * Longtitude keeps this spelling in the field, getter and setter. Renaming the field
             * changes the name Java serialization writes for it.
             */
            private String Longtitude;
            private String Latitude;
            private String HotelCode;
            private String CheckResult;
            private String StartTime;
            private String UserTitle;
            private String Category;
            private String PositionTime;
            /**
             * Empty by default like the outer array. setPhotoList stores the given reference as
             * is, including null.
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

            public String getCategory() {
                return Category;
            }

            public void setCategory(String value) {
                this.Category = value;
            }

            public String getUserTitle() {
                return UserTitle;
            }

            public void setUserTitle(String UserTitle) {
                this.UserTitle = UserTitle;
            }
            /**
             * The deepest inner class. Each photo entry references its visit entry, which
             * references its ResponseData and in turn the DailyBean, so serializing one photo
             * writes that whole chain.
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
