/*
 * Holds a task-list response: a result code and message, an int totalCount, and an array of
 * groups, each with a max task ID, a subject name and its own array of MinTaskContent entries.
 * Each entry shares fourteen task fields with LitteTaskInfo.ResponseContent and adds IsSet0,
 * IsRectified and PhotoCounts, but stores ActualScore as an int. Both arrays start empty, so code
 * can walk group then entry without null checks unless a setter passes null.
 */
package com.milevex.OPMS.bean;

import java.io.Serializable;

/**
 * Minitask bean
 */

public class MiniTaskInfo implements Serializable {

    private String resultCode;
    private String resultMessage;
    /**
     * Set on its own, so it can differ from responseContent.length; for example it can be 40 while
     * the array holds 10 groups.
     */
    private int totalCount;
    /**
     * Zero-length default, so loops run zero times rather than throwing on null.
     */
    private ResponseContent[] responseContent = new ResponseContent[0];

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
     * Hands back the stored array itself, so changes by the caller show through.
     */
    public ResponseContent[] getResponseContent() {
        return responseContent;
    }

    public void setResponseContent(ResponseContent[] responseContent) {
        this.responseContent = responseContent;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }


    /**
     * One group of entries under a single maxTaskID; static, so it needs no outer instance.
     */
    public static class ResponseContent implements Serializable {
        /**
         * Lower-case maxTaskID here, while each MinTaskContent has its own upper-case MaxTaskID;
         * the two are separate fields and nothing here checks that they agree.
         */
        private int maxTaskID;
        private String minSubjectName;
        private MinTaskContent[] minTaskList = new MinTaskContent[0];

        public int getMaxTaskID() {
            return maxTaskID;
        }

        public void setMaxTaskID(int maxTaskID) {
            this.maxTaskID = maxTaskID;
        }

        public String getMinSubjectName() {
            return minSubjectName;
        }

        public void setMinSubjectName(String minSubjectName) {
            this.minSubjectName = minSubjectName;
        }

        public MinTaskContent[] getMinTaskList() {
            return minTaskList;
        }

        public void setMinTaskList(MinTaskContent[] minTaskList) {
            this.minTaskList = minTaskList;
        }
    }

    public static class MinTaskContent implements Serializable {

        /**
         * An int here, while LitteTaskInfo keeps ActualScore as a float; copying 8.5 from there
         * into this field needs a cast and drops it to 8.
         */
        private int ActualScore;
        private float InsectScore;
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
        /**
         * Under the boolean getter rule the is prefix goes on the field name as written, giving
         * isIsSet0; false is the value when unset.
         */
        private boolean IsSet0;
        /**
         * IsRectified and PhotoCounts are strings, not a boolean and an int, so a count such as
         * "3" must be parsed before arithmetic.
         */
        private String IsRectified;
        private String PhotoCounts;

        public String getIsRectified() {
            return IsRectified;
        }

        public void setIsRectified(String isRectified) {
            IsRectified = isRectified;
        }

        public String getPhotoCounts() {
            return PhotoCounts;
        }

        public void setPhotoCounts(String photoCounts) {
            PhotoCounts = photoCounts;
        }

        public boolean isIsSet0() {
            return IsSet0;
        }

        public void setIsSet0(boolean isSet0) {
            IsSet0 = isSet0;
        }

        public int getActualScore() {
            return ActualScore;
        }

        public void setActualScore(int ActualScore) {
            this.ActualScore = ActualScore;
        }

        public float getInsectScore() {
            return InsectScore;
        }

        public void setInsectScore(float InsectScore) {
            this.InsectScore = InsectScore;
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
    }
}
