/*
 * Holds a list-style response: a result code and message, a total count, and an array of photo
 * records, each carrying a file name, photo address, identifiers and a creation time. Values pass
 * through unchanged, and no accessor checks or converts anything.
 */
package com.milevex.OPMS.bean;

import java.io.Serializable;

public class CarfapiaoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String resultCode;
    private String resultMessage;
    /**
     * A plain int that is 0 until set. It is stored apart from the array, so setting one leaves
     * the other unchanged, and totalCount need not equal responseContent.length.
     */
    private int totalCount;
    /**
     * Starts as an empty array so callers can loop over it without a null check;
     * setResponseContent(null) takes that away.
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
     * Returns the stored array itself, so writing into an element position through the result
     * changes this bean's contents.
     */
    public ResponseContent[] getResponseContent() {
        return responseContent;
    }

    public void setResponseContent(ResponseContent[] responseContent) {
        this.responseContent = responseContent;
    }

    public static class ResponseContent implements Serializable {
        private static final long serialVersionUID = 1L;
        private String FileName;
        private String PhotoUrl;
        private String QIDetailID;
        /**
         * An int here, so a record whose id was never set reads as 0 rather than null.
         */
        private int TaskPhotoID;
        private String CreateTime;
        private String ProjectID;

        public String getProjectID() {
            return ProjectID;
        }

        public void setProjectID(String projectID) {
            ProjectID = projectID;
        }

        public int getTaskPhotoID() {
            return TaskPhotoID;
        }

        public void setTaskPhotoID(int taskPhotoID) {
            TaskPhotoID = taskPhotoID;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getFileName() {
            return FileName;
        }

        public void setFileName(String fileName) {
            FileName = fileName;
        }

        public String getPhotoUrl() {
            return PhotoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            PhotoUrl = photoUrl;
        }

        public String getQIDetailID() {
            return QIDetailID;
        }

        public void setQIDetailID(String qIDetailID) {
            QIDetailID = qIDetailID;
        }

    }
}
