/*
 * Holds a list response: a result code and message plus a list of per-project rows. Each row gives
 * ProjectID, HotelCode, HotelName, TotalScore, QualityInspectionTime, IusseCounts and
 * RectifyCounts. Every row value is a string, so scores and counts must be parsed before comparing
 * or summing. The outer list is created empty, so reading it before any set returns an empty list
 * rather than null.
 */
package com.milevex.OPMS.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HistoryQcProblemListInfo implements Serializable {

    private String resultCode;
    private String resultMessage;
    /**
     * Starts as an empty ArrayList, which is itself serializable; the setter can still replace it
     * with null, so callers reading outside data should check it.
     */
    private List<ResponseContent> responseContent = new ArrayList<>();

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

    /**
     * Returns the held list itself, so adding to it changes this response.
     */
    public List<ResponseContent> getResponseContent() {
        return responseContent;
    }

    public void setResponseContent(List<ResponseContent> responseContent) {
        this.responseContent = responseContent;
    }

    /**
     * Static nested, so rows can be created and serialized without an outer instance.
     */
    public static class ResponseContent implements Serializable {

        private String ProjectID;
        private String HotelCode;
        private String HotelName;
        private String TotalScore;
        private String QualityInspectionTime;
        private String IusseCounts;
        private String RectifyCounts;

        public String getProjectID() {
            return ProjectID;
        }

        public void setProjectID(String ProjectID) {
            this.ProjectID = ProjectID;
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

        public String getTotalScore() {
            return TotalScore;
        }

        /**
         * The score stays text; sorting strings puts "9" after "10" because '9' is greater than
         * '1', so parse to a number first.
         */
        public void setTotalScore(String TotalScore) {
            this.TotalScore = TotalScore;
        }

        public String getQualityInspectionTime() {
            return QualityInspectionTime;
        }

        public void setQualityInspectionTime(String QualityInspectionTime) {
            this.QualityInspectionTime = QualityInspectionTime;
        }

        public String getIusseCounts() {
            return IusseCounts;
        }

        public void setIusseCounts(String IusseCounts) {
            this.IusseCounts = IusseCounts;
        }

        public String getRectifyCounts() {
            return RectifyCounts;
        }

        public void setRectifyCounts(String RectifyCounts) {
            this.RectifyCounts = RectifyCounts;
        }
    }
}
