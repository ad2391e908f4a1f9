/*
 * Holds a report response whose content pairs basic report details, typed as
 * QcReportInfo.ResponseContent, with a list of per-subject problem items. Each item carries
 * ProjectID, MaxSubjectID, MaxSubjectName, IusseCounts and RectifyCounts as strings. A reader goes
 * from getResponseContent to getBasicInfo or getMaxTaskItemsList, and each step can return null
 * until set.
 */
package com.milevex.OPMS.bean;

import java.io.Serializable;
import java.util.List;

public class HistoryQcProblemReportBean implements Serializable {

    private String resultCode;
    private String resultMessage;
    /**
     * Null until set; nothing here creates a default content object.
     */
    private ResponseContent responseContent;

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

    public ResponseContent getResponseContent() {
        return responseContent;
    }

    public void setResponseContent(ResponseContent responseContent) {
        this.responseContent = responseContent;
    }

    public static class ResponseContent implements Serializable {

        /**
         * Reuses a type defined in QcReportInfo, so the shape of the basic details is set there,
         * not here; serializing this object works only if the object held here is serializable
         * too.
         */
        private QcReportInfo.ResponseContent basicInfo;
        /**
         * Unlike the list in HistoryQcProblemListInfo, this one has no default and is null until
         * set.
         */
        private List<ProblemItem> maxTaskItemsList;

        public QcReportInfo.ResponseContent getBasicInfo() {
            return basicInfo;
        }

        public void setBasicInfo(QcReportInfo.ResponseContent basicInfo) {
            this.basicInfo = basicInfo;
        }

        public List<ProblemItem> getMaxTaskItemsList() {
            return maxTaskItemsList;
        }

        public void setMaxTaskItemsList(List<ProblemItem> maxTaskItemsList) {
            this.maxTaskItemsList = maxTaskItemsList;
        }

    }

    /**
     * Counts are strings, so "3" + "2" yields "32"; total them with Integer.parseInt, which throws
     * NumberFormatException on null or non-digit text.
     */
    public static class ProblemItem implements Serializable {

        private String ProjectID;
        private String MaxSubjectID;
        private String MaxSubjectName;
        private String IusseCounts;
        private String RectifyCounts;

        public String getProjectID() {
            return ProjectID;
        }

        public void setProjectID(String ProjectID) {
            this.ProjectID = ProjectID;
        }

        public String getMaxSubjectID() {
            return MaxSubjectID;
        }

        public void setMaxSubjectID(String MaxSubjectID) {
            this.MaxSubjectID = MaxSubjectID;
        }

        public String getMaxSubjectName() {
            return MaxSubjectName;
        }

        public void setMaxSubjectName(String MaxSubjectName) {
            this.MaxSubjectName = MaxSubjectName;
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
