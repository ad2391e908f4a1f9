/*
 * Holds a detail response for one recommended hotel: a result code and message, a total count, and
 * one nested record of string fields. The record covers the recommendation, the recommending
 * person, the area, the inspection state and a contact phone. The nested record is created at
 * construction so its fields can be read at once, and each accessor only stores or returns a
 * value. Neither class declares a serialVersionUID, so both rely on the value the JVM computes
 * from the class shape.
 */
package com.milevex.OPMS.bean;

import java.io.Serializable;

public class DetailPeopleItemBean implements Serializable {

    private String resultCode;
    private String resultMessage;
    /**
     * Present even though responseContent is a single object rather than an array; it defaults to
     * 0, and nothing here sets it from the content.
     */
    private int totalCount;
    /**
     * Created eagerly, so getResponseContent() stays non-null unless null is passed to the setter.
     */
    private ResponseContent responseContent = new ResponseContent();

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

    public ResponseContent getResponseContent() {
        return responseContent;
    }

    public void setResponseContent(ResponseContent responseContent) {
        this.responseContent = responseContent;
    }

    /**
     * Must be Serializable for the outer bean to serialize, since default serialization writes
     * this field; without it, writing the outer bean throws NotSerializableException.
     */
    public static class ResponseContent implements Serializable {
        private String RecommendArea;//推荐区域
        /**
         * The RecommendStaff fields and the RecommendUser fields are separate and not linked, so
         * setting one group leaves the other as it was.
         */
        private String RecommendStaffID;//推荐人ID
        private String RecommendDate;//推荐时间
        private String RecommendStaffName;//推荐人
        private String Hotelcode;//酒店编号
        private String Hotelname;//酒店名称
        private String Source;//酒店来源
        private String RecommendType;//推荐类型
        private String RecommendUserName;//推荐人帐号
        private String RecommendUserTrueName;//推荐人姓名
        private String RecommendTypeDesc;//推荐类型描述
        private String RecommendUserID;//推荐人ID
        /**
         * UserAreaName and AreaName are likewise independent; reading one never falls back to the
         * other.
         */
        private String UserAreaName;//区域
        /**
         * These three area fields start lower-case, so their setters need this. to reach the field
         * past the parameter of the same name.
         */
        private String middlearea;//巡检范围
        private String bigarea;//巡检范围的描述
        private String smallarea;
        /**
         * State and StateDesc are set separately, and nothing derives the description from the
         * code, so they can disagree if only one is updated.
         */
        private String State;//巡检状态
        private String StateDesc;//巡检状态描述
        /**
         * CheckUserName and CheckTime are strings with no format rule, and an unset time reads as
         * null.
         */
        private String CheckUserName;//巡检人
        private String CheckTime;//巡检时间
        /**
         * Stored as free text, with no format or length check.
         */
        private String Phone;//联系电话
        private String AreaName;//区域

        public String getAreaName() {
            return AreaName;
        }

        public void setAreaName(String areaName) {
            AreaName = areaName;
        }

        public String getRecommendArea() {
            return RecommendArea;
        }

        public void setRecommendArea(String recommendArea) {
            RecommendArea = recommendArea;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public String getRecommendStaffID() {
            return RecommendStaffID;
        }

        public void setRecommendStaffID(String recommendStaffID) {
            RecommendStaffID = recommendStaffID;
        }

        public String getRecommendDate() {
            return RecommendDate;
        }

        public void setRecommendDate(String recommendDate) {
            RecommendDate = recommendDate;
        }

        public String getRecommendStaffName() {
            return RecommendStaffName;
        }

        public void setRecommendStaffName(String recommendStaffName) {
            RecommendStaffName = recommendStaffName;
        }

        public String getHotelcode() {
            return Hotelcode;
        }

        public void setHotelcode(String hotelcode) {
            Hotelcode = hotelcode;
        }

        public String getHotelname() {
            return Hotelname;
        }

        public void setHotelname(String hotelname) {
            Hotelname = hotelname;
        }

        public String getSource() {
            return Source;
        }

        public void setSource(String source) {
            Source = source;
        }

        public String getRecommendType() {
            return RecommendType;
        }

        public void setRecommendType(String recommendType) {
            RecommendType = recommendType;
        }

        public String getRecommendTypeDesc() {
            return RecommendTypeDesc;
        }

        public void setRecommendTypeDesc(String recommendTypeDesc) {
            RecommendTypeDesc = recommendTypeDesc;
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

        public String getUserAreaName() {
            return UserAreaName;
        }

        public void setUserAreaName(String userAreaName) {
            UserAreaName = userAreaName;
        }

        public String getState() {
            return State;
        }

        public void setState(String state) {
            State = state;
        }

        public String getStateDesc() {
            return StateDesc;
        }

        public void setStateDesc(String stateDesc) {
            StateDesc = stateDesc;
        }

        public String getCheckUserName() {
            return CheckUserName;
        }

        public void setCheckUserName(String checkUserName) {
            CheckUserName = checkUserName;
        }

        public String getBigarea() {
            return bigarea;
        }

        /**
         * this.bigarea is needed because the parameter shadows the field; a bare assignment would
         * leave the field null.
         */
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

        public String getCheckTime() {
            return CheckTime;
        }

        public void setCheckTime(String checkTime) {
            CheckTime = checkTime;
        }

    }
}
