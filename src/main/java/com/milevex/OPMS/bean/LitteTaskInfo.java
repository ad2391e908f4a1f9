/*
 * Holds one task-detail response: a result code and message plus a single content object for a
 * sub-task. That object has scores, a weight, a state, several integer IDs, subject names and
 * numbers, standards, remark text, a photo prefix and an array of photo records. Scores and weight
 * are floats and IDs and state are ints, so unset ones read as 0 or 0.0 and cannot be told apart
 * from a real zero. The photo array starts empty, and each TaskPhotoList record holds a creation
 * time, file name, photo URL and two integer IDs.
 */
package com.milevex.OPMS.bean;

import java.io.Serializable;

public class LitteTaskInfo implements Serializable {

    private String resultCode;
    private String resultMessage;
    /**
     * Null until set; no default content is created, unlike the photo array inside it.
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
     * Static nested, so it can be created and serialized without a LitteTaskInfo instance.
     */
    public static class ResponseContent implements Serializable {

        /**
         * A float keeps about seven significant digits, so 9.1 is stored as roughly 9.1000004;
         * compare scores with a tolerance rather than ==.
         */
        private float ActualScore;
        private float InsectScore;
        private float InsectWeight;
        /**
         * An int defaulting to 0; what each state number means is not defined here.
         */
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
        private String Remark;
        /**
         * The field shares its name with the nested TaskPhotoList type: in type positions the name
         * means the class, in expressions it means this field, so static members of the class need
         * the LitteTaskInfo.TaskPhotoList prefix here. Starting as a zero-length array lets loops
         * run zero times instead of failing on null.
         */
        private TaskPhotoList[] TaskPhotoList = new TaskPhotoList[0];
        /**
         * Kept apart from each item's PhotoUrl; this class does not join the two.
         */
        private String TaskPhotoPrefix;

        public String getTaskPhotoPrefix() {
            return TaskPhotoPrefix;
        }

        public void setTaskPhotoPrefix(String taskPhotoPrefix) {
            TaskPhotoPrefix = taskPhotoPrefix;
        }

        public float getActualScore() {
            return ActualScore;
        }

        public void setActualScore(float ActualScore) {
            this.ActualScore = ActualScore;
        }

        public float getInsectWeight() {
            return InsectWeight;
        }

        public void setInsectWeight(float InsectWeight) {
            this.InsectWeight = InsectWeight;
        }

        public int getInspectState() {
            return InspectState;
        }

        public void setInspectState(int InspectState) {
            this.InspectState = InspectState;
        }

        public int getInspectionDetailID() {
            return InspectionDetailID;
        }

        public void setInspectionDetailID(int InspectionDetailID) {
            this.InspectionDetailID = InspectionDetailID;
        }

        public int getMaxTaskID() {
            return MaxTaskID;
        }

        public void setMaxTaskID(int MaxTaskID) {
            this.MaxTaskID = MaxTaskID;
        }

        public String getMinSubjectName() {
            return MinSubjectName;
        }

        public void setMinSubjectName(String MinSubjectName) {
            this.MinSubjectName = MinSubjectName;
        }

        public String getMinSubjectNo() {
            return MinSubjectNo;
        }

        public void setMinSubjectNo(String MinSubjectNo) {
            this.MinSubjectNo = MinSubjectNo;
        }

        public int getMinTaskid() {
            return MinTaskid;
        }

        public void setMinTaskid(int MinTaskid) {
            this.MinTaskid = MinTaskid;
        }

        public String getNoUnifyMatterDetail() {
            return NoUnifyMatterDetail;
        }

        public void setNoUnifyMatterDetail(String NoUnifyMatterDetail) {
            this.NoUnifyMatterDetail = NoUnifyMatterDetail;
        }

        public int getProjectID() {
            return ProjectID;
        }

        public void setProjectID(int ProjectID) {
            this.ProjectID = ProjectID;
        }

        public String getStandards() {
            return Standards;
        }

        public void setStandards(String Standards) {
            this.Standards = Standards;
        }

        public String getSubjectName() {
            return SubjectName;
        }

        public void setSubjectName(String SubjectName) {
            this.SubjectName = SubjectName;
        }

        public String getUnifyMatterType() {
            return UnifyMatterType;
        }

        public void setUnifyMatterType(String UnifyMatterType) {
            this.UnifyMatterType = UnifyMatterType;
        }

        public float getInsectScore() {
            return InsectScore;
        }

        public void setInsectScore(float insectScore) {
            this.InsectScore = insectScore;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        /**
         * Returns the stored array itself, so writing into it changes this object.
         */
        public TaskPhotoList[] getTaskPhotoList() {
            return TaskPhotoList;
        }

        /**
         * Accepts null as well, which undoes the empty-array default.
         */
        public void setTaskPhotoList(TaskPhotoList[] taskPhotoLists) {
            TaskPhotoList = taskPhotoLists;
        }
    }

    /**
     * Static nested type whose name matches the field above; each instance is one photo record,
     * with int IDs defaulting to 0.
     */
    public static class TaskPhotoList implements Serializable {

        /**
         * CreateTime is text, unlike the int IDs below.
         */
        private String CreateTime;
        private String FileName;
        private String PhotoUrl;
        private int QIDetailID;
        private int TaskPhotoID;

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getFileName() {
            return FileName;
        }

        public void setFileName(String FileName) {
            this.FileName = FileName;
        }

        public String getPhotoUrl() {
            return PhotoUrl;
        }

        public void setPhotoUrl(String PhotoUrl) {
            this.PhotoUrl = PhotoUrl;
        }

        public int getQIDetailID() {
            return QIDetailID;
        }

        public void setQIDetailID(int QIDetailID) {
            this.QIDetailID = QIDetailID;
        }

        public int getTaskPhotoID() {
            return TaskPhotoID;
        }

        public void setTaskPhotoID(int TaskPhotoID) {
            this.TaskPhotoID = TaskPhotoID;
        }
    }
}
