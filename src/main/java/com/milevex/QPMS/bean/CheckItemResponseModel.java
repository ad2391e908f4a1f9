/*
 * Holds one check-item response as plain mutable state: a total count, a project id, a result code
 * and message, and a list of ResponseContentBean rows. Each row carries task ids, a sequence
 * number, an inspection state, a subject name and an untyped task list. Callers fill fields
 * through setters and read them back through getters with nothing computed or validated, and
 * toString renders the whole tree.
 */
package com.milevex.QPMS.bean;

import java.util.List;

public class CheckItemResponseModel {

    /**
     * Defaults to 0 when never set, so a zero count cannot be told apart from a missing one;
     * nothing ties it to the size of responseContent.
     */
    private int totalCount;
    private String ProjectId;
    private String resultCode;
    private String resultMessage;
    /**
     * Null until setResponseContent is called; getResponseContent then hands back this same list
     * object, so changes made through it show up here.
     */
    private List<ResponseContentBean> responseContent;

    /**
     * Builds the text by concatenation, so null strings appear as null and the list is rendered by
     * its own toString, which prints each row through ResponseContentBean.toString.
     */
    @Override
    public String toString() {
        return "CheckItemResponseModel{" +
                "totalCount=" + totalCount +
                ", ProjectId='" + ProjectId + '\'' +
                ", resultCode='" + resultCode + '\'' +
                ", resultMessage='" + resultMessage + '\'' +
                ", responseContent=" + responseContent +
                '}';
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String ProjectId) {
        this.ProjectId = ProjectId;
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

    public List<ResponseContentBean> getResponseContent() {
        return responseContent;
    }

    public void setResponseContent(List<ResponseContentBean> responseContent) {
        this.responseContent = responseContent;
    }

    /**
     * Static, so rows can be created without an enclosing model instance.
     */
    public static class ResponseContentBean {

        private int MaxTaskID;
        private int Seq;
        private int ProjectID;
        private int InspectState;
        private String SubjectName;
        /**
         * Typed as Object, so whatever value is stored is kept unchanged and printed only through
         * its own toString; readers must cast it themselves.
         */
        private Object MinTaskList;

        @Override
        public String toString() {
            return "ResponseContentBean{" +
                    "MaxTaskID=" + MaxTaskID +
                    ", Seq=" + Seq +
                    ", ProjectID=" + ProjectID +
                    ", InspectState=" + InspectState +
                    ", SubjectName='" + SubjectName + '\'' +
                    ", MinTaskList=" + MinTaskList +
                    '}';
        }

        public int getMaxTaskID() {
            return MaxTaskID;
        }

        public void setMaxTaskID(int MaxTaskID) {
            this.MaxTaskID = MaxTaskID;
        }

        public int getSeq() {
            return Seq;
        }

        public void setSeq(int Seq) {
            this.Seq = Seq;
        }

        public int getProjectID() {
            return ProjectID;
        }

        public void setProjectID(int ProjectID) {
            this.ProjectID = ProjectID;
        }

        public int getInspectState() {
            return InspectState;
        }

        public void setInspectState(int InspectState) {
            this.InspectState = InspectState;
        }

        public String getSubjectName() {
            return SubjectName;
        }

        public void setSubjectName(String SubjectName) {
            this.SubjectName = SubjectName;
        }

        public Object getMinTaskList() {
            return MinTaskList;
        }

        public void setMinTaskList(Object MinTaskList) {
            this.MinTaskList = MinTaskList;
        }


    }

}
