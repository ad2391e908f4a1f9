/*
 * Holds one staff-establishment response as plain mutable state: a total count, a result code and
 * message, and a list of ResponseContentBean rows. Each row carries a task id, project and
 * inspection-detail ids, an inspection state, a subject name and two untyped remark fields. Values
 * move in through setters and out through getters unchanged, and toString renders the whole tree.
 */
package com.milevex.QPMS.bean;

import java.util.List;

public class GetStaffEstablishResponseModel {

    /**
     * 0 unless set; it is not kept in step with the size of responseContent.
     */
    private int totalCount;
    private String resultCode;
    private String resultMessage;
    /**
     * Null until set; the getter hands back this same list, not a copy.
     */
    private List<ResponseContentBean> responseContent;

    /**
     * Builds the text by concatenation, so null strings show as null and the list renders each row
     * via ResponseContentBean.toString.
     */
    @Override
    public String toString() {
        return "GetStaffEstablishResponseModel{" +
                "totalCount=" + totalCount +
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

    public static class ResponseContentBean {

        /**
         * Field names keep their exact spelling and case, such as MinTaskid with a lowercase id;
         * toString prints these names, so renaming a field changes that output.
         */
        private int MinTaskid;
        private int ProjectID;
        private int InspectionDetailID;
        /**
         * Defaults to 0 when never set, so an unset state reads the same as a state of 0.
         */
        private int InspectState;
        private String MinSubjectName;
        /**
         * Both remark fields are typed Object, so any value is stored as given and printed through
         * its own toString; readers cast it themselves.
         */
        private Object StaffingRemark;
        private Object EHRStaffingRemark;

        @Override
        public String toString() {
            return "ResponseContentBean{" +
                    "MinTaskid=" + MinTaskid +
                    ", ProjectID=" + ProjectID +
                    ", InspectionDetailID=" + InspectionDetailID +
                    ", InspectState=" + InspectState +
                    ", MinSubjectName='" + MinSubjectName + '\'' +
                    ", StaffingRemark=" + StaffingRemark +
                    ", EHRStaffingRemark=" + EHRStaffingRemark +
                    '}';
        }

        public int getMinTaskid() {
            return MinTaskid;
        }

        public void setMinTaskid(int MinTaskid) {
            this.MinTaskid = MinTaskid;
        }

        public int getProjectID() {
            return ProjectID;
        }

        public void setProjectID(int ProjectID) {
            this.ProjectID = ProjectID;
        }

        public int getInspectionDetailID() {
            return InspectionDetailID;
        }

        public void setInspectionDetailID(int InspectionDetailID) {
            this.InspectionDetailID = InspectionDetailID;
        }

        public int getInspectState() {
            return InspectState;
        }

        public void setInspectState(int InspectState) {
            this.InspectState = InspectState;
        }

        public String getMinSubjectName() {
            return MinSubjectName;
        }

        public void setMinSubjectName(String MinSubjectName) {
            this.MinSubjectName = MinSubjectName;
        }

        public Object getStaffingRemark() {
            return StaffingRemark;
        }

        public void setStaffingRemark(Object StaffingRemark) {
            this.StaffingRemark = StaffingRemark;
        }

        public Object getEHRStaffingRemark() {
            return EHRStaffingRemark;
        }

        public void setEHRStaffingRemark(Object EHRStaffingRemark) {
            this.EHRStaffingRemark = EHRStaffingRemark;
        }
    }
}
