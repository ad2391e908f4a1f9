/*
 * Holds a response for daily entries: message, result and a ResponseData that carries an IsSubmit
 * flag and a List of SalesDailyInfo records. ResponseData and SalesDailyInfo are sibling
 * non-static inner classes of DailyNewBean. Each needs an enclosing DailyNewBean to be created
 * (bean.new SalesDailyInfo()), and a record's creating bean need not be the one whose ResponseData
 * lists it. Serializing a record also writes the bean it was created from.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so adding or removing any field in these classes changes the
 * derived id and makes earlier serialized forms unreadable.
 */
public class DailyNewBean implements Serializable {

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
         * A string, not a boolean, and separate from the IsSubmit held by each SalesDailyInfo.
         * Nothing here keeps the two in step.
         */
        private String IsSubmit;
        /**
         * No default, so getSalesDailyInfo returns null until set, unlike DailyBean's array
         * payload, which starts empty. Callers must check for null before iterating.
         */
        private List<SalesDailyInfo> SalesDailyInfo;


        public String getIsSubmit() {
            return IsSubmit;
        }

        public void setIsSubmit(String IsSubmit) {
            this.IsSubmit = IsSubmit;
        }

        public List<SalesDailyInfo> getSalesDailyInfo() {
            return SalesDailyInfo;
        }

        /**
         * Keeps the caller's list rather than copying it. Adding to that list afterwards changes
         * what getSalesDailyInfo returns.
         */
        public void setSalesDailyInfo(List<SalesDailyInfo> salesDailyInfo) {
            SalesDailyInfo = salesDailyInfo;
        }
    }

    /**
     * Declared beside ResponseData, not inside it, so ResponseData's List<SalesDailyInfo> refers
     * to this DailyNewBean.SalesDailyInfo type. All its fields are strings with no defaults, so
     * each getter returns null until its setter runs.
     */
    public class SalesDailyInfo implements Serializable {

        private String SummarizeContents;  //会议纪要
        private String MeetingSummary;

        private String Status;
        private String HotelCode;
        /**
         * CreateTime, StartTime and EndTime are raw strings. Plain string comparison matches time
         * order only for fixed-width, year-first formats, so other layouts must be parsed before
         * ordering.
         */
        private String CreateTime;
        private String EndTime;
        private String StartTime;
        private String ID;
        private String UserId;

        private String CompanyName;     //企业名称
        private String CompanyTel;      //企业固定电话
        private String CompanyPhone;    //企业移动电话
        private String Type;            //类别
        private String DiscountType;    //合作方式
        private String Domain;          //域名
        private String ContactName;     //联系人
        private String Position;
        private String Address;         //地点

        private String FellowWorkers;   //同行人员
        private String JoinPerson;      //参会人员
        private String Pane;            // 会议标题
        private String MeetingPoint;    // 会议要点
        private String IsRenew;         // 协议是否续签

        private String AgreementName;   // 协议名称
        private String AgreementNo;     // 协议编号
        private String AgreementSigned; // 协议签署情况
        /**
         * CarryCount and ReleaseCount are strings as well. Arithmetic on them needs parsing, and
         * Integer.parseInt throws NumberFormatException on null or non-numeric text.
         */
        private String CarryCount;
        private String ReleaseCount;
        private String AgreementType;
        private String Discount;        // 散客折扣

        private String ReturnVisitContent;  // 回访内容
        private String ReturnVisitResult;   // 回访结果

        private String IsSubmit;

        public String getIsRenew() {
            return IsRenew;
        }

        public void setIsRenew(String value) {
            this.IsRenew = value;
        }

        public String getFellowWorkers() {
            return FellowWorkers;
        }

        public void setFellowWorkers(String value) {
            this.FellowWorkers = value;
        }

        public String getJoinPerson() {
            return JoinPerson;
        }

        public void setJoinPerson(String value) {
            this.JoinPerson = value;
        }

        public String getIsSubmit() {
            return IsSubmit;
        }

        public void setIsSubmit(String IsSubmit) {
            this.IsSubmit = IsSubmit;
        }
        public String getDiscountType() {
            return DiscountType;
        }

        public void setDiscountType(String value) {
            this.DiscountType = value;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String value) {
            this.Address = value;
        }

        public String getAgreementName() {
            return AgreementName;
        }

        public void setAgreementName(String value) {
            this.AgreementName = value;
        }

        public String getAgreementNo() {
            return AgreementNo;
        }

        public void setAgreementNo(String value) {
            this.AgreementNo = value;
        }

        public String getAgreementSigned() {
            return AgreementSigned;
        }

        public void setAgreementSigned(String value) {
            this.AgreementSigned = value;
        }

        public String getAgreementType() {
            return AgreementType;
        }

        public void setAgreementType(String value) {
            this.AgreementType = value;
        }

        public String getCarryCount() {
            return CarryCount;
        }

        public void setCarryCount(String value) {
            this.CarryCount = value;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String value) {
            this.CompanyName = value;
        }

        public String getCompanyPhone() {
            return CompanyPhone;
        }

        public void setCompanyPhone(String value) {
            this.CompanyPhone = value;
        }

        public String getCompanyTel() {
            return CompanyTel;
        }

        public void setCompanyTel(String value) {
            this.CompanyTel = value;
        }

        public String getContactName() {
            return ContactName;
        }

        public void setContactName(String value) {
            this.ContactName = value;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String value) {
            this.CreateTime = value;
        }

        public String getDiscount() {
            return Discount;
        }

        public void setDiscount(String value) {
            this.Discount = value;
        }

        public String getDomain() {
            return Domain;
        }

        public void setDomain(String value) {
            this.Domain = value;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String value) {
            this.EndTime = value;
        }

        public String getHotelCode() {
            return HotelCode;
        }

        public void setHotelCode(String value) {
            this.HotelCode = value;
        }

        public String getID() {
            return ID;
        }

        public void setID(String value) {
            this.ID = value;
        }

        public String getMeetingPoint() {
            return MeetingPoint;
        }

        public void setMeetingPoint(String value) {
            this.MeetingPoint = value;
        }

        public String getPane() {
            return Pane;
        }

        public void setPane(String value) {
            this.Pane = value;
        }

        public String getPosition() {
            return Position;
        }

        public void setPosition(String value) {
            this.Position = value;
        }

        public String getReleaseCount() {
            return ReleaseCount;
        }

        public void setReleaseCount(String value) {
            this.ReleaseCount = value;
        }

        public String getReturnVisitContent() {
            return ReturnVisitContent;
        }

        public void setReturnVisitContent(String value) {
            this.ReturnVisitContent = value;
        }

        public String getReturnVisitResult() {
            return ReturnVisitResult;
        }

        public void setReturnVisitResult(String value) {
            this.ReturnVisitResult = value;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String value) {
            this.StartTime = value;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String value) {
            this.Status = value;
        }

        /**
         * The only accessor for MeetingSummary. No setter is present, so code outside the class
         * can only read it, and it returns null unless reflection or deserialization fills the
         * field.
         */
        public String getMeetingSummary() {
            return MeetingSummary;
        }

        public String getSummarizeContents() {
            return SummarizeContents;
        }

        public void setSummarizeContents(String value) {
            this.SummarizeContents = value;
        }

        public String getType() {
            return Type;
        }

        public void setType(String value) {
            this.Type = value;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String value) {
            this.UserId = value;
        }


        //图片
        private String[] PicUrl;

        /**
         * PicUrl has no default, so this returns null rather than an empty array until set. Loops
         * over it must check for null first.
         */
        public String[] getPicUrl() {
            return PicUrl;
        }

        /**
         * Stores the caller's array reference. Changing its elements later changes what getPicUrl
         * returns.
         */
        public void setPicUrl(String[] PicUrl) {
            this.PicUrl = PicUrl;
        }
    }

}
