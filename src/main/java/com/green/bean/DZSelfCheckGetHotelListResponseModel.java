/*
 * Models a hotel-list response: a result code and message plus one ResponseContentBean describing
 * a hotel project. The content bean holds identity, location, opening date, brand, state and
 * signature fields. It also holds project status, a summary of the last inspection, three region
 * levels, a project id and a task sequence. All of these are strings, stored and returned without
 * conversion. responseContent holds one object rather than an array or list, so each instance
 * carries one hotel.
 */
package com.green.bean;

public class DZSelfCheckGetHotelListResponseModel {
    /**
     * Uses resultCode, resultMessage and responseContent instead of the result, message and
     * ResponseData names of the other beans here, so code written for those does not apply
     * unchanged.
     */
    private String resultCode;
    private String resultMessage;
    /**
     * Null until setResponseContent is called, since no default object is created.
     */
    private ResponseContentBean responseContent;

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

    public ResponseContentBean getResponseContent() {
        return responseContent;
    }

    public void setResponseContent(ResponseContentBean responseContent) {
        this.responseContent = responseContent;
    }

    @Override
    public String toString() {
        // Builds the text by string concatenation, so null fields print as "null". responseContent
        // prints through Object.toString, giving the class name and a hash code, because
        // ResponseContentBean does not override it.
        return "JMSSelfCheckGetHotelListResponseModel1{" +
                ", resultCode='" + resultCode + '\'' +
                ", resultMessage='" + resultMessage + '\'' +
                ", responseContent=" + responseContent +
                '}';
    }

    public static class ResponseContentBean {

        /**
         * HotelCode : 15566
         * HotelName : 示例酒店A
         * Distance : 0
         * Longtitude : 116.000000
         * Latitude : 39.000000
         * HotelAddress : 示例市示例区示例路1号
         * OpenDate : 2018-04-18 00:00:00
         * HotelBrand : 示例品牌
         * StateID : 242
         * StateName : 中止
         * SignatureState : 已签字
         * Projectstate : 待开始
         * ProjectStatusDesc : 待开工开业
         * LastInspectDate : 上届检查:2019-03-18日检-15
         * Lastqcscore : 成绩:75分
         * middleArea : 粤港澳区
         * bigarea : 华南片区
         * smallArea : 深圳管理区
         * ProjectID : 107190
         */

        private String HotelCode;
        private String HotelName;
        /**
         * Distance is text ("0" in the sample), so parse it before comparing, because "10" sorts
         * before "9" as strings.
         */
        private String Distance;
        /**
         * The coordinates are decimal strings like "116.000000"; Double.parseDouble converts them
         * before any distance calculation.
         */
        private String Longtitude;
        private String Latitude;
        private String HotelAddress;
        /**
         * OpenDate includes a time part in the sample, in the form yyyy-MM-dd HH:mm:ss, so parse
         * it with a pattern that covers the time.
         */
        private String OpenDate;
        private String HotelBrand;
        /**
         * StateID and StateName hold an id and a label separately; nothing here keeps them
         * consistent, so set both together.
         */
        private String StateID;
        private String StateName;
        private String SignatureState;
        private String Projectstate;
        private String ProjectStatusDesc;
        /**
         * LastInspectDate and Lastqcscore hold display text with labels around the values, so
         * extracting a number means stripping that text first.
         */
        private String LastInspectDate;
        private String Lastqcscore;
        /**
         * middleArea, bigarea and smallArea hold three levels of region names as plain text;
         * nothing checks that they nest consistently.
         */
        private String middleArea;
        private String bigarea;
        private String smallArea;
        private String ProjectID;
        /**
         * TaskSeq is not in the sample field list above; it stays null unless it is set or
         * supplied by a mapper.
         */
        private String TaskSeq;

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

        public String getDistance() {
            return Distance;
        }

        public void setDistance(String Distance) {
            this.Distance = Distance;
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

        public String getHotelAddress() {
            return HotelAddress;
        }

        public void setHotelAddress(String HotelAddress) {
            this.HotelAddress = HotelAddress;
        }

        public String getOpenDate() {
            return OpenDate;
        }

        public void setOpenDate(String OpenDate) {
            this.OpenDate = OpenDate;
        }

        public String getHotelBrand() {
            return HotelBrand;
        }

        public void setHotelBrand(String HotelBrand) {
            this.HotelBrand = HotelBrand;
        }

        public String getStateID() {
            return StateID;
        }

        public void setStateID(String StateID) {
            this.StateID = StateID;
        }

        public String getStateName() {
            return StateName;
        }

        public void setStateName(String StateName) {
            this.StateName = StateName;
        }

        public String getSignatureState() {
            return SignatureState;
        }

        public void setSignatureState(String SignatureState) {
            this.SignatureState = SignatureState;
        }

        public String getProjectstate() {
            return Projectstate;
        }

        public void setProjectstate(String Projectstate) {
            this.Projectstate = Projectstate;
        }

        public String getProjectStatusDesc() {
            return ProjectStatusDesc;
        }

        public void setProjectStatusDesc(String ProjectStatusDesc) {
            this.ProjectStatusDesc = ProjectStatusDesc;
        }

        public String getLastInspectDate() {
            return LastInspectDate;
        }

        public void setLastInspectDate(String LastInspectDate) {
            this.LastInspectDate = LastInspectDate;
        }

        public String getLastqcscore() {
            return Lastqcscore;
        }

        public void setLastqcscore(String Lastqcscore) {
            this.Lastqcscore = Lastqcscore;
        }

        public String getBigarea() {
            return bigarea;
        }

        public void setBigarea(String bigarea) {
            this.bigarea = bigarea;
        }

        public String getMiddleArea() {
            return middleArea;
        }

        public void setMiddleArea(String middleArea) {
            this.middleArea = middleArea;
        }

        public String getSmallArea() {
            return smallArea;
        }

        public void setSmallArea(String smallArea) {
            this.smallArea = smallArea;
        }


        public String getProjectID() {
            return ProjectID;
        }

        public void setProjectID(String ProjectID) {
            this.ProjectID = ProjectID;
        }

        public String getTaskSeq() {
            return TaskSeq;
        }

        public void setTaskSeq(String TaskSeq) {
            this.TaskSeq = TaskSeq;
        }
    }
}
