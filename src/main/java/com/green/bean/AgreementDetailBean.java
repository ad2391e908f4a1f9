/*
 * Holds an agreement detail response: a result, a message and one ResponseDataBean record with
 * twenty-one fields covering an agreement, its company and contact, its discount and its dates.
 * Both classes implement Serializable, so the whole response can be passed wherever
 * java.io.Serializable is required. Every field is a String except PicUrl, which is a list of
 * strings. Flags such as Status, AgreementSigned and IsRenew stay as text, so callers compare them
 * as strings.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

public class AgreementDetailBean implements Serializable{

    private String result;
    /**
     * Capitalized, unlike result and message; with no annotation, a mapper that binds by field
     * name needs the key spelled ResponseData in exactly this case.
     */
    private ResponseDataBean ResponseData;
    private String message;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public ResponseDataBean getResponseData() {
        return ResponseData;
    }

    public void setResponseData(ResponseDataBean ResponseData) {
        this.ResponseData = ResponseData;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested and Serializable itself, which is required because serializing the outer class
     * also serializes this field.
     */
    public static class ResponseDataBean implements Serializable {

        private String CompanyTel;
        private String Address;
        private String CompanyName;
        /**
         * Discount and DiscountType are both kept as text with no parsing here, so a missing value
         * reads null, not zero.
         */
        private String DiscountType;
        /**
         * CreateTime, StartTime and EndTime are raw strings; no date format is parsed or checked
         * in this class, so ordering them needs parsing first.
         */
        private String CreateTime;
        private String ID;
        private String Position;
        private String EndTime;
        private String CompanyPhone;
        private String Discount;
        private String HotelCode;
        private String StartTime;
        private String AgreementNo;
        private String AgreementName;
        private String ContactName;
        private String UserId;
        private String Status;
        private String AgreementSigned;
        private String IsRenew;
        private String Pane;
        /**
         * Declared as the List interface, so serializing the bean succeeds only when the list
         * actually stored is a serializable implementation such as ArrayList.
         */
        private List<String> PicUrl;

        public String getPane() {
            return Pane;
        }

        /**
         * The parameter differs from the field only by case, so the assignment needs no this
         * prefix.
         */
        public void setPane(String pane) {
            Pane = pane;
        }

        public String getDiscountType() {
            return DiscountType;
        }

        public void setDiscountType(String DiscountType) {
            this.DiscountType = DiscountType;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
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

        public String getHotelCode() {
            return HotelCode;
        }

        public void setHotelCode(String HotelCode) {
            this.HotelCode = HotelCode;
        }

        public String getAgreementName() {
            return AgreementName;
        }

        public void setAgreementName(String AgreementName) {
            this.AgreementName = AgreementName;
        }

        public String getCompanyTel() {
            return CompanyTel;
        }

        public void setCompanyTel(String CompanyTel) {
            this.CompanyTel = CompanyTel;
        }

        public String getCompanyPhone() {
            return CompanyPhone;
        }

        public void setCompanyPhone(String CompanyPhone) {
            this.CompanyPhone = CompanyPhone;
        }

        public String getContactName() {
            return ContactName;
        }

        public void setContactName(String ContactName) {
            this.ContactName = ContactName;
        }

        public String getPosition() {
            return Position;
        }

        public void setPosition(String Position) {
            this.Position = Position;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getAgreementSigned() {
            return AgreementSigned;
        }

        public void setAgreementSigned(String AgreementSigned) {
            this.AgreementSigned = AgreementSigned;
        }

        public String getDiscount() {
            return Discount;
        }

        public void setDiscount(String Discount) {
            this.Discount = Discount;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getAgreementNo() {
            return AgreementNo;
        }

        public void setAgreementNo(String AgreementNo) {
            this.AgreementNo = AgreementNo;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getIsRenew() {
            return IsRenew;
        }

        public void setIsRenew(String IsRenew) {
            this.IsRenew = IsRenew;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public List<String> getPicUrl() {
            return PicUrl;
        }

        /**
         * Stores the caller's list itself, so later changes to that list show through getPicUrl
         * and are serialized with the bean.
         */
        public void setPicUrl(List<String> PicUrl) {
            this.PicUrl = PicUrl;
        }
    }
}
