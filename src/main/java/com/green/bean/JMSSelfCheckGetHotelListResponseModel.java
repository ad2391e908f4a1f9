/*
 * Models a hotel-list query result: a total count, a result code and message, and a list of
 * ResponseContent rows carrying each hotel's code, name, score, inspection time, photo,
 * coordinates, address, brand, project and state fields and three area levels. All row values are
 * strings, and setters store what they receive. The two toString methods build a log line: the
 * outer one includes the list, whose own toString calls each row's shorter summary.
 */
package com.green.bean;

import java.util.List;

public class JMSSelfCheckGetHotelListResponseModel {
    /**
     * A primitive int, so it reads 0 when never set; it is stored on its own and never compared
     * with the size of responseContent.
     */
    private int totalCount;
    private String resultCode;
    private String resultMessage;
    private List<ResponseContent> responseContent;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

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

    public List<ResponseContent> getResponseContent() {
        return responseContent;
    }

    public void setResponseContent(List<ResponseContent> responseContent) {
        this.responseContent = responseContent;
    }

    /**
     * resultCode is printed without quotes while resultMessage is quoted, and a null
     * responseContent prints as null; for code "0", message "ok" and one row the text ends with
     * resultCode=0, resultMessage='ok', responseContent=[ResponseContent{...}]}.
     */
    @Override
    public String toString() {
        return "JMSSelfCheckGetHotelListResponseModel{" +
                "totalCount=" + totalCount +
                ", resultCode=" + resultCode +
                ", resultMessage='" + resultMessage + '\'' +
                ", responseContent=" + responseContent +
                '}';
    }

    public static class ResponseContent {
        /**
         * Field names start with capitals while the accessor-derived property names start
         * lowercase (HotelCode versus hotelCode), so a field-based mapper and an accessor-based
         * mapper would look for different keys.
         */
        private String HotelCode;
        private String HotelName;
        private String Lastqcscore;
        private String LastInspectTime;
        private String PhotoUrl;
        /**
         * Latitude and Longtitude are strings, so parse them before any distance or map math; an
         * empty or non-numeric value is stored unchanged.
         */
        private String Latitude;
        private String Longtitude;
        private String HotelAddress;
        private String HotelBrand;
        /**
         * OpenDate, like LastInspectTime, is unparsed text with no format enforced.
         */
        private String OpenDate;
        private String ProjectID;
        private String ProjectStatusDesc;
        private String Projectstate;
        private String SignatureState;
        private String StateID;
        private String StateName;
        private String TaskSeq;
        /**
         * The three area fields start lowercase, unlike the rest, so under field-name binding
         * their keys are bigarea, middleArea and smallArea.
         */
        private String bigarea;
        private String middleArea;
        private String smallArea;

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

        public String getLastqcscore() {
            return Lastqcscore;
        }

        public void setLastqcscore(String lastqcscore) {
            Lastqcscore = lastqcscore;
        }

        public String getLastInspectTime() {
            return LastInspectTime;
        }

        public void setLastInspectTime(String lastInspectTime) {
            LastInspectTime = lastInspectTime;
        }

        public String getPhotoUrl() {
            return PhotoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            PhotoUrl = photoUrl;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String latitude) {
            Latitude = latitude;
        }

        public String getLongtitude() {
            return Longtitude;
        }

        public void setLongtitude(String longtitude) {
            Longtitude = longtitude;
        }

        public String getHotelAddress() {
            return HotelAddress;
        }

        public void setHotelAddress(String hotelAddress) {
            HotelAddress = hotelAddress;
        }

        public String getHotelBrand() {
            return HotelBrand;
        }

        public void setHotelBrand(String hotelBrand) {
            HotelBrand = hotelBrand;
        }

        public String getOpenDate() {
            return OpenDate;
        }

        public void setOpenDate(String openDate) {
            OpenDate = openDate;
        }

        public String getProjectID() {
            return ProjectID;
        }

        public void setProjectID(String projectID) {
            ProjectID = projectID;
        }

        public String getProjectStatusDesc() {
            return ProjectStatusDesc;
        }

        public void setProjectStatusDesc(String projectStatusDesc) {
            ProjectStatusDesc = projectStatusDesc;
        }

        public String getProjectstate() {
            return Projectstate;
        }

        public void setProjectstate(String projectstate) {
            Projectstate = projectstate;
        }

        public String getSignatureState() {
            return SignatureState;
        }

        public void setSignatureState(String signatureState) {
            SignatureState = signatureState;
        }

        public String getStateID() {
            return StateID;
        }

        public void setStateID(String stateID) {
            StateID = stateID;
        }

        public String getStateName() {
            return StateName;
        }

        public void setStateName(String stateName) {
            StateName = stateName;
        }

        public String getTaskSeq() {
            return TaskSeq;
        }

        public void setTaskSeq(String taskSeq) {
            TaskSeq = taskSeq;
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

        /**
         * Prints only five of the twenty fields and labels two of them differently, Lastqcscore as
         * LastScore and LastInspectTime as LastCheckTime, so logs carry those labels; a null field
         * prints as 'null' inside quotes.
         */
        @Override
        public String toString() {
            return "ResponseContent{" +
                    "HotelCode='" + HotelCode + '\'' +
                    ", HotelName='" + HotelName + '\'' +
                    ", LastScore='" + Lastqcscore + '\'' +
                    ", LastCheckTime='" + LastInspectTime + '\'' +
                    ", PhotoUrl='" + PhotoUrl + '\'' +
                    '}';
        }
    }
}
