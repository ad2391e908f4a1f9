/*
 * Holds a list-style response of inspection records: a result code and message, a total count, and
 * an array of entries. Each entry carries record and project identifiers, an inspection result and
 * time, two person names, planned dates, a submit time, and a hotel code and name. Everything is a
 * string except the count, and no accessor transforms a value.
 */
package com.milevex.OPMS.bean;

import java.io.Serializable;

public class CheckReportBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String resultCode;
    private String resultMessage;
    /**
     * Defaults to 0 and is kept apart from the array, so it is not updated when
     * setResponseContent() replaces the entries.
     */
    private int totalCount;
    /**
     * Empty by default, so a bean that was never filled yields zero loop iterations instead of a
     * NullPointerException.
     */
    private ResponseContent[] responseContent = new ResponseContent[]{};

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

    /**
     * The array is returned without copying, so changing an element through the result changes
     * this bean's entries.
     */
    public ResponseContent[] getResponseContent() {
        return responseContent;
    }

    public void setResponseContent(ResponseContent[] responseContent) {
        this.responseContent = responseContent;
    }

    /**
     * Static and Serializable with its own fixed serialVersionUID, so the entries serialize
     * together with the outer bean's array.
     */
    public static class ResponseContent implements Serializable {
        private static final long serialVersionUID = 1L;
        private String RecoredID;//巡检记录ID
        private String ProjectID;//项目ID
        private String CheckRemark;//巡检结果
        /**
         * CheckPeopleName and TrueName are two separate person fields set independently; nothing
         * keeps them consistent.
         */
        private String CheckPeopleName;//巡检人
        private String CheckTime;//巡检时间
        private String TrueName;//巡检员
        /**
         * Dates and times are plain strings with no format check, so comparing or sorting them
         * needs parsing by the caller.
         */
        private String BeginDate;//预计开始日期
        private String FinishDate ;//预计结束日期
        private String SubmitTime;//提交时间
        private String HotelCode;
        private String HotelName;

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

        public String getTrueName() {
            return TrueName;
        }

        public void setTrueName(String trueName) {
            TrueName = trueName;
        }

        public String getBeginDate() {
            return BeginDate;
        }

        public void setBeginDate(String beginDate) {
            BeginDate = beginDate;
        }

        public String getFinishDate() {
            return FinishDate;
        }

        public void setFinishDate(String finishDate) {
            FinishDate = finishDate;
        }

        public String getSubmitTime() {
            return SubmitTime;
        }

        public void setSubmitTime(String submitTime) {
            SubmitTime = submitTime;
        }

        public String getRecoredID() {
            return RecoredID;
        }

        public void setRecoredID(String recoredID) {
            RecoredID = recoredID;
        }

        public String getProjectID() {
            return ProjectID;
        }

        public void setProjectID(String projectID) {
            ProjectID = projectID;
        }

        public String getCheckRemark() {
            return CheckRemark;
        }

        public void setCheckRemark(String checkRemark) {
            CheckRemark = checkRemark;
        }

        public String getCheckPeopleName() {
            return CheckPeopleName;
        }

        public void setCheckPeopleName(String checkPeopleName) {
            CheckPeopleName = checkPeopleName;
        }

        public String getCheckTime() {
            return CheckTime;
        }

        public void setCheckTime(String checkTime) {
            CheckTime = checkTime;
        }


       }
}
