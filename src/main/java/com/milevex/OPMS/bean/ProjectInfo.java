/*
 * Holds one response envelope: a result code, a result message, a total count and an array of
 * per-project records, each with an inspection state, a highest task ID, a project ID and a
 * subject name. Values are stored and returned with no checks, so totalCount need not match the
 * array length.
 */
package com.milevex.OPMS.bean;

import java.io.Serializable;

public class ProjectInfo implements Serializable {
    private String resultCode;
    private String resultMessage;
    private int totalCount;
    /**
     * Starts as an empty array so the getter returns non-null unless null is set; the setter keeps
     * the caller's array itself, not a copy.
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

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public ResponseContent[] getResponseContent() {
        return responseContent;
    }

    public void setResponseContent(ResponseContent[] responseContent) {
        this.responseContent = responseContent;
    }

    /**
     * Serializable too, because serializing the outer object also writes each array element.
     */
    public static class ResponseContent implements Serializable {
        private int InspectState;
        private int MaxTaskID;
        private int ProjectID;
        private String SubjectName;



        /**
         * This accessor pair names the bean property maxTaskId while the field is MaxTaskID, so
         * introspection and field-based access see different names.
         */
        public int getMaxTaskId() {
            return MaxTaskID;
        }

        public void setMaxTaskId(int maxTaskId) {
            this.MaxTaskID = maxTaskId;
        }

        public int getInspectState() {
            return InspectState;
        }

        public void setInspectState(int inspectState) {
            this.InspectState = inspectState;
        }
        public String getSubjectName() {
            return SubjectName;
        }

        public void setSubjectName(String subjectName) {
            this.SubjectName = subjectName;
        }
        public int getProjectID() {
            return ProjectID;
        }

        public void setProjectID(int projectID) {
            ProjectID = projectID;
        }



    }
}
