/*
 * Models one response envelope: a result code and message plus a single ResponseContent record,
 * which holds scores, state codes, identifiers, text fields and an array of TaskPhotoList photo
 * entries. The three types are plain mutable holders that share no state. Callers fill them
 * through setters and read them back through getters, and no call has to come before another.
 * Nothing is validated or computed. Each type implements Serializable without declaring
 * serialVersionUID, so the runtime derives one from the class shape. Adding, removing or retyping
 * a field therefore stops instances serialized before the change from being read back.
 */
package com.milevex.QPMS.bean;

import java.io.Serializable;

/**
 * 门店某条检查表结果Bean
 */
public class ShopLitteTaskBean implements Serializable {
    /**
     * Kept as a String, so checking it means a string comparison with equals, not ==; it is null
     * until setResultCode is called.
     */
    private String resultCode;
    private String resultMessage;
    /**
     * No default object is created here, unlike the photo array inside the record, so
     * getResponseContent returns null until set and callers must check before dereferencing it.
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

    /**
     * Static nested, so it can be created and serialized on its own without an enclosing
     * ShopLitteTaskBean instance.
     */
    public static class ResponseContent implements Serializable {
        private String IsSet0;
        /**
         * Primitive fields such as this default to false, 0 or 0.0f. A record whose setters were
         * never called therefore cannot be told apart from one explicitly given false or zero.
         */
        private boolean LookPassFlg;
        private String LookRemark;
        private String TaskPhotoPrefix;
        /**
         * ActualScore, InsectWeight and InsectScore are float, so a decimal such as 0.1 is held
         * only approximately. An exact == comparison between a computed sum and a stored value can
         * fail where a comparison within a small tolerance succeeds.
         */
        private float ActualScore;
        private float InsectWeight;
        private int InspectState;
        private int InspectionDetailID;
        private int MaxTaskID;
        private String MinSubjectName;
        private String MinSubjectNo;
        private int MinTaskid;
        private String NoUnifyMatterDetail;
        private int ProjectID;
        private String Standards;
        private String SubjectName;
        private String UnifyMatterType;
        private float InsectScore;
        private String Remark;
        /**
         * Starts as an empty array, so getTaskPhotoList().length is 0 rather than throwing for a
         * fresh record; a later setTaskPhotoList(null) still replaces it with null.
         */
        private TaskPhotoList[] TaskPhotoList = new TaskPhotoList[0];

        public String getIsSet0() {
            return IsSet0;
        }

        public void setIsSet0(String isSet0) {
            IsSet0 = isSet0;
        }

        public boolean getLookPassFlg() {
            return LookPassFlg;
        }

        public void setLookPassFlg(boolean lookPassFlg) {
            LookPassFlg = lookPassFlg;
        }

        public String getLookRemark() {
            return LookRemark;
        }

        public void setLookRemark(String lookRemark) {
            LookRemark = lookRemark;
        }

        public String getTaskPhotoPrefix() {
            return TaskPhotoPrefix;
        }

        public void setTaskPhotoPrefix(String taskPhotoPrefix) {
            TaskPhotoPrefix = taskPhotoPrefix;
        }

        public float getActualScore() {
            return ActualScore;
        }

        public void setActualScore(float actualScore) {
            ActualScore = actualScore;
        }

        public float getInsectWeight() {
            return InsectWeight;
        }

        public void setInsectWeight(float insectWeight) {
            InsectWeight = insectWeight;
        }

        public int getInspectState() {
            return InspectState;
        }

        public void setInspectState(int inspectState) {
            InspectState = inspectState;
        }

        public int getInspectionDetailID() {
            return InspectionDetailID;
        }

        public void setInspectionDetailID(int inspectionDetailID) {
            InspectionDetailID = inspectionDetailID;
        }

        public int getMaxTaskID() {
            return MaxTaskID;
        }

        public void setMaxTaskID(int maxTaskID) {
            MaxTaskID = maxTaskID;
        }

        public String getMinSubjectName() {
            return MinSubjectName;
        }

        public void setMinSubjectName(String minSubjectName) {
            MinSubjectName = minSubjectName;
        }

        public String getMinSubjectNo() {
            return MinSubjectNo;
        }

        public void setMinSubjectNo(String minSubjectNo) {
            MinSubjectNo = minSubjectNo;
        }

        public int getMinTaskid() {
            return MinTaskid;
        }

        public void setMinTaskid(int minTaskid) {
            MinTaskid = minTaskid;
        }

        public String getNoUnifyMatterDetail() {
            return NoUnifyMatterDetail;
        }

        public void setNoUnifyMatterDetail(String noUnifyMatterDetail) {
            NoUnifyMatterDetail = noUnifyMatterDetail;
        }

        public int getProjectID() {
            return ProjectID;
        }

        public void setProjectID(int projectID) {
            ProjectID = projectID;
        }

        public String getStandards() {
            return Standards;
        }

        public void setStandards(String standards) {
            Standards = standards;
        }

        public String getSubjectName() {
            return SubjectName;
        }

        public void setSubjectName(String subjectName) {
            SubjectName = subjectName;
        }

        public String getUnifyMatterType() {
            return UnifyMatterType;
        }

        public void setUnifyMatterType(String unifyMatterType) {
            UnifyMatterType = unifyMatterType;
        }

        public float getInsectScore() {
            return InsectScore;
        }

        public void setInsectScore(float insectScore) {
            InsectScore = insectScore;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        /**
         * Returns the stored array itself, not a copy, so assigning to one of its slots changes
         * this record.
         */
        public TaskPhotoList[] getTaskPhotoList() {
            return TaskPhotoList;
        }

        /**
         * Keeps the caller's array by reference; later writes the caller makes into that array
         * show up in this record.
         */
        public void setTaskPhotoList(TaskPhotoList[] taskPhotoList) {
            TaskPhotoList = taskPhotoList;
        }
    }

    /**
     * Top-level nested type of the envelope, not of ResponseContent; CreateTime is held as
     * unparsed text, and the two ids are ints that default to 0 when unset.
     */
    public static class TaskPhotoList implements Serializable {
        private String CreateTime;
        private String FileName;
        private String PhotoUrl;
        private int QIDetailID;
        private int TaskPhotoID;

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

        public int getQIDetailID() {
            return QIDetailID;
        }

        /**
         * The parameter has the same name as the field, so the this. qualifier is required;
         * without it the assignment would copy the parameter onto itself and the field would stay
         * 0.
         */
        public void setQIDetailID(int QIDetailID) {
            this.QIDetailID = QIDetailID;
        }

        public int getTaskPhotoID() {
            return TaskPhotoID;
        }

        public void setTaskPhotoID(int taskPhotoID) {
            TaskPhotoID = taskPhotoID;
        }
    }
}
