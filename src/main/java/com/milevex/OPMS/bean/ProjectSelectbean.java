/*
 * Holds a response envelope of the same shape as ProjectInfo, with a result code, message, total
 * count and record array, but each record describes a recommended item: who recommended it and
 * when, its address and contact details, three area levels, its state, and who checked it and
 * when. Every record field is a String, including the dates, the check time and the state, so
 * values are kept as given with no parsing, range check or format rule. Nothing ties totalCount to
 * the array length.
 */
package com.milevex.OPMS.bean;

import java.io.Serializable;

public class ProjectSelectbean  implements Serializable{

    private String resultCode;
    private String resultMessage;
    private int totalCount;
    /**
     * Defaults to an empty array so callers can loop over the getter's result without a null
     * check, unless null is set explicitly; the setter stores the given array itself rather than a
     * copy, so later changes to that array show through.
     */
    private ResponseContent[] responseContent = new ResponseContent[0];

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public ResponseContent[] getResponseContent() {
        return responseContent;
    }

    public void setResponseContent(ResponseContent[] responseContent) {
        this.responseContent = responseContent;
    }


    /**
     * Serializable so that writing the outer object can also write every element of the array.
     */
    public static class ResponseContent implements Serializable{

        /**
         * Fields start with a capital letter while the getters follow bean casing, so
         * introspection reports properties such as recommendUserID and stateDesc rather than the
         * field names.
         */
        private String RecommendUserID;
        private String RecommendUserTrueName;
        private String RecommendItemID;
        private String RecommendItemName;
        private String RecommendDate;
        private String Address;
        private String ContactPeople;
        private String ContactWay;
        private String RecommendUserName;
        /**
         * Unlike the other fields, these three area fields are lowercase; each is set on its own,
         * with no check against the other two.
         */
        private String bigarea;
        private String middlearea;
        private String smallarea;
        /**
         * State and StateDesc have separate setters, so updating one leaves the other unchanged
         * and the two can disagree.
         */
        private String State;
        private String UserAreaName;
        private String CheckUserName;
        /**
         * CheckTime, like RecommendDate, is plain text; any ordering or comparison by time depends
         * on the string format the caller supplies.
         */
        private String CheckTime;
        private String StateDesc;

        /**
         * Each getter and setter below only reads or writes its matching field; a setter given
         * null stores null, and an unset field reads as null.
         */
        public String getRecommendItemID() {
            return RecommendItemID;
        }

        public void setRecommendItemID(String recommendItemID) {
            RecommendItemID = recommendItemID;
        }

        public String getRecommendItemName() {
            return RecommendItemName;
        }

        public void setRecommendItemName(String recommendItemName) {
            RecommendItemName = recommendItemName;
        }

        public String getRecommendDate() {
            return RecommendDate;
        }

        public void setRecommendDate(String recommendDate) {
            RecommendDate = recommendDate;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getContactPeople() {
            return ContactPeople;
        }

        public void setContactPeople(String contactPeople) {
            ContactPeople = contactPeople;
        }

        public String getContactWay() {
            return ContactWay;
        }

        public void setContactWay(String contactWay) {
            ContactWay = contactWay;
        }

        public String getRecommendUserName() {
            return RecommendUserName;
        }

        public void setRecommendUserName(String recommendUserName) {
            RecommendUserName = recommendUserName;
        }

        public String getRecommendUserTrueName() {
            return RecommendUserTrueName;
        }

        public void setRecommendUserTrueName(String recommendUserTrueName) {
            RecommendUserTrueName = recommendUserTrueName;
        }

        public String getRecommendUserID() {
            return RecommendUserID;
        }

        public void setRecommendUserID(String recommendUserID) {
            RecommendUserID = recommendUserID;
        }

        public String getBigarea() {
            return bigarea;
        }

        public void setBigarea(String bigarea) {
            this.bigarea = bigarea;
        }

        public String getMiddlearea() {
            return middlearea;
        }

        public void setMiddlearea(String middlearea) {
            this.middlearea = middlearea;
        }

        public String getSmallarea() {
            return smallarea;
        }

        public void setSmallarea(String smallarea) {
            this.smallarea = smallarea;
        }

        public String getState() {
            return State;
        }

        public void setState(String state) {
            State = state;
        }

        public String getUserAreaName() {
            return UserAreaName;
        }

        public void setUserAreaName(String userAreaName) {
            UserAreaName = userAreaName;
        }

        public String getCheckUserName() {
            return CheckUserName;
        }

        public void setCheckUserName(String checkUserName) {
            CheckUserName = checkUserName;
        }

        public String getCheckTime() {
            return CheckTime;
        }

        public void setCheckTime(String checkTime) {
            CheckTime = checkTime;
        }

        public String getStateDesc() {
            return StateDesc;
        }

        public void setStateDesc(String stateDesc) {
            StateDesc = stateDesc;
        }
    }
}
