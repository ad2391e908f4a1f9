/*
 * Holds a single track result as plain mutable data: a string result code and message, plus one
 * ResponseContent with ids, a type code, text fields and a photo list. Nothing is computed or
 * validated: getters return stored values and references, and unset fields stay null or 0.
 */
package com.milevex.OPMS.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this writes responseContent and its photo list, so that list must be a Serializable
 * implementation at that time.
 */
public class QcTrackInfo implements Serializable {

    private String resultCode;
    private String resultMessage;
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

    /**
     * Serializable, photo list included (QcReportInfo PhotoEntity objects). It carries CreateTime
     * where TrackEntity carries TypeName, and the two types are not interchangeable.
     */
    public static class ResponseContent implements Serializable {

        private int TrackID;
        private int ProjectID;
        private int Type;
        private String Remark;
        private String CreateTime;
        /**
         * Typed with the PhotoEntity nested in QcReportInfo.ResponseContent, so moving or renaming
         * that class breaks this field and both accessors below.
         */
        private List<QcReportInfo.ResponseContent.PhotoEntity> TaskPhotoList;

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public int getTrackID() {
            return TrackID;
        }

        public void setTrackID(int trackID) {
            TrackID = trackID;
        }

        public int getProjectID() {
            return ProjectID;
        }

        public void setProjectID(int projectID) {
            ProjectID = projectID;
        }

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public List<QcReportInfo.ResponseContent.PhotoEntity> getTaskPhotoList() {
            return TaskPhotoList;
        }

        /**
         * Stores the caller's list without copying; null and empty stay distinct.
         */
        public void setTaskPhotoList(List<QcReportInfo.ResponseContent.PhotoEntity> taskPhotoList) {
            TaskPhotoList = taskPhotoList;
        }

    }
}
