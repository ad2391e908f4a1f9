/*
 * Holds a reply envelope whose ResponseData gives an averagePoint string and an array of Comments
 * entries, each holding account, name, dates, point, comment text, the hotel's reply, hotel name
 * and code, and phone. averagePoint is stored as given and is not computed from the entries' Point
 * values. The Comments array starts empty rather than null, so code that never calls setComments
 * can loop over it without a null check.
 */
package com.green.bean;

import java.io.Serializable;

public class SMScoreBean implements Serializable {

    private String result;
    private String message;
    /**
     * The field shares its type's name; Java keeps types and variables apart, and where a simple
     * name could mean either, it resolves to the variable, so ResponseData in an expression refers
     * to this field.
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

    public void setResponseData(ResponseData ResponseData) {
        this.ResponseData = ResponseData;
    }

    public static class ResponseData implements Serializable {

        private String averagePoint;
        /**
         * Starts as an empty array, so getComments() returns length 0 rather than null unless
         * setComments(null) is called.
         */
        private Comments[] Comments = new Comments[0];

        public String getAveragePoint() {
            return averagePoint;
        }

        public void setAveragePoint(String averagePoint) {
            this.averagePoint = averagePoint;
        }

        public Comments[] getComments() {
            return Comments;
        }

        /**
         * Stores the array reference as passed, so later writes into the caller's array show up
         * here too.
         */
        public void setComments(Comments[] Comments) {
            this.Comments = Comments;
        }
    }

    /**
     * Declared directly inside SMScoreBean, not inside ResponseData; the array field above still
     * reaches it by the simple name Comments because it is a member of the enclosing class.
     */
    public static class Comments implements Serializable {

        private String Account;
        private String Name;
        private String ReplyDate;//回复时间
        private String DepartureDate;//离店日期
        private String Point;//评分
        private String Commment;//评价内容
        private String HotelReply;//洒店回复
        private String HotelName;//所属酒店名称
        private String HotelCode;//所属酒店编号
        private String Phone;

        public String getAccount() {
            return Account;
        }

        public void setAccount(String Account) {
            this.Account = Account;
        }

        public String getCommment() {
            return Commment;
        }

        public void setCommment(String Commment) {
            this.Commment = Commment;
        }

        public String getDepartureDate() {
            return DepartureDate;
        }

        public void setDepartureDate(String DepartureDate) {
            this.DepartureDate = DepartureDate;
        }

        public String getHotelCode() {
            return HotelCode;
        }

        public void setHotelCode(String HotelCode) {
            this.HotelCode = HotelCode;
        }

        public String getHotelName() {
            return HotelName;
        }

        public void setHotelName(String HotelName) {
            this.HotelName = HotelName;
        }

        public String getHotelReply() {
            return HotelReply;
        }

        public void setHotelReply(String HotelReply) {
            this.HotelReply = HotelReply;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getPoint() {
            return Point;
        }

        public void setPoint(String Point) {
            this.Point = Point;
        }

        public String getReplyDate() {
            return ReplyDate;
        }

        public void setReplyDate(String ReplyDate) {
            this.ReplyDate = ReplyDate;
        }
    }
}
