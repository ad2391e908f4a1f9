/*
 * Holds a list response: a result code and message plus a list of ResponseContentBean records,
 * each exposed only through getters and setters. Each record has the same field names and types as
 * PTJBean in ProgrammeCommentDetailViewData, yet it is a separate class, so a field added to one
 * is not added to the other. Field names copy the keys of the JSON sample in the class comment,
 * capital letters included. Nothing is parsed or checked, and String fields stay null while int
 * fields stay 0 until they are set.
 */
package com.green.main.programme.model.bean;

import java.util.List;

public class ProgrammeListResponseViewData {

    /**
     * resultCode :
     * resultMessage :
     * responseContent : [{"Id":"","ProjectId":"","HotelCode":"","HotelName":"","GuideDate":"","GuideTime":"","GuideType":"","JMSName":"","JMSPhone":"","Manager":"","ManagerPhone":"","ProManager":"","ProManagerPhone":"","ArriveDate":"","LeaveDate":"","JudgeNo":"","JudgeName":"","SumScore":0,"RealScore":0,"IsSendDZ":"","Comment":"","CreateJsId":"","CreateName":"","UpdateJsId":"","UpdateName":"","State":""}]
     */

    private String resultCode;
    private String resultMessage;
    /**
     * Starts as null rather than empty, so an instance that was never filled returns null from
     * getResponseContent.
     */
    private List<ResponseContentBean> responseContent;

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
     * Returns the stored list itself; changes made through it alter this object.
     */
    public List<ResponseContentBean> getResponseContent() {
        return responseContent;
    }

    /**
     * Keeps the given reference, so later edits to the caller's list show through here.
     */
    public void setResponseContent(List<ResponseContentBean> responseContent) {
        this.responseContent = responseContent;
    }

    /**
     * Static nested class, constructible without an outer instance; each instance is one element
     * of responseContent.
     */
    public static class ResponseContentBean {
        /**
         * Id :
         * ProjectId :
         * HotelCode :
         * HotelName :
         * GuideDate :
         * GuideTime :
         * GuideType :
         * JMSName :
         * JMSPhone :
         * Manager :
         * ManagerPhone :
         * ProManager :
         * ProManagerPhone :
         * ArriveDate :
         * LeaveDate :
         * JudgeNo :
         * JudgeName :
         * SumScore : 0
         * RealScore : 0
         * IsSendDZ :
         * Comment :
         * CreateJsId :
         * CreateName :
         * UpdateJsId :
         * UpdateName :
         * State :
         */

        private String Id;
        private String ProjectId;
        private String HotelCode;
        private String HotelName;
        /**
         * Date and time fields are raw Strings; no format is parsed or enforced.
         */
        private String GuideDate;
        private String GuideTime;
        private String GuideType;
        private String JMSName;
        private String JMSPhone;
        private String Manager;
        private String ManagerPhone;
        private String ProManager;
        private String ProManagerPhone;
        /**
         * ArriveDate and LeaveDate are not compared here; either may be set without the other.
         */
        private String ArriveDate;
        private String LeaveDate;
        private String JudgeNo;
        private String JudgeName;
        /**
         * An int, so a record whose score was never set reads as 0, the same as a real score of
         * zero.
         */
        private int SumScore;
        /**
         * Set independently of SumScore; no code here links the two values.
         */
        private int RealScore;
        /**
         * A String, not a boolean, so this class puts no limit on its values.
         */
        private String IsSendDZ;
        private String Comment;
        private String CreateJsId;
        private String CreateName;
        private String UpdateJsId;
        private String UpdateName;
        /**
         * Free text; this class defines no set of allowed states.
         */
        private String State;

        public String getId() {
            return Id;
        }

        /**
         * The this qualifier is needed because the parameter has the field's name; without it the
         * assignment would only touch the parameter.
         */
        public void setId(String Id) {
            this.Id = Id;
        }

        public String getProjectId() {
            return ProjectId;
        }

        public void setProjectId(String ProjectId) {
            this.ProjectId = ProjectId;
        }

        public String getHotelCode() {
            return HotelCode;
        }

        public void setHotelCode(String HotelCode) {
            this.HotelCode = HotelCode;
        }

        public String getHotelName() {
            return HotelName;
        }

        public void setHotelName(String HotelName) {
            this.HotelName = HotelName;
        }

        public String getGuideDate() {
            return GuideDate;
        }

        public void setGuideDate(String GuideDate) {
            this.GuideDate = GuideDate;
        }

        public String getGuideTime() {
            return GuideTime;
        }

        public void setGuideTime(String GuideTime) {
            this.GuideTime = GuideTime;
        }

        public String getGuideType() {
            return GuideType;
        }

        public void setGuideType(String GuideType) {
            this.GuideType = GuideType;
        }

        public String getJMSName() {
            return JMSName;
        }

        public void setJMSName(String JMSName) {
            this.JMSName = JMSName;
        }

        public String getJMSPhone() {
            return JMSPhone;
        }

        public void setJMSPhone(String JMSPhone) {
            this.JMSPhone = JMSPhone;
        }

        public String getManager() {
            return Manager;
        }

        public void setManager(String Manager) {
            this.Manager = Manager;
        }

        public String getManagerPhone() {
            return ManagerPhone;
        }

        public void setManagerPhone(String ManagerPhone) {
            this.ManagerPhone = ManagerPhone;
        }

        public String getProManager() {
            return ProManager;
        }

        public void setProManager(String ProManager) {
            this.ProManager = ProManager;
        }

        public String getProManagerPhone() {
            return ProManagerPhone;
        }

        public void setProManagerPhone(String ProManagerPhone) {
            this.ProManagerPhone = ProManagerPhone;
        }

        public String getArriveDate() {
            return ArriveDate;
        }

        public void setArriveDate(String ArriveDate) {
            this.ArriveDate = ArriveDate;
        }

        public String getLeaveDate() {
            return LeaveDate;
        }

        public void setLeaveDate(String LeaveDate) {
            this.LeaveDate = LeaveDate;
        }

        public String getJudgeNo() {
            return JudgeNo;
        }

        public void setJudgeNo(String JudgeNo) {
            this.JudgeNo = JudgeNo;
        }

        public String getJudgeName() {
            return JudgeName;
        }

        public void setJudgeName(String JudgeName) {
            this.JudgeName = JudgeName;
        }

        public int getSumScore() {
            return SumScore;
        }

        /**
         * Any int is accepted, negatives included.
         */
        public void setSumScore(int SumScore) {
            this.SumScore = SumScore;
        }

        public int getRealScore() {
            return RealScore;
        }

        /**
         * Stored as given; no range check against SumScore or zero.
         */
        public void setRealScore(int RealScore) {
            this.RealScore = RealScore;
        }

        public String getIsSendDZ() {
            return IsSendDZ;
        }

        public void setIsSendDZ(String IsSendDZ) {
            this.IsSendDZ = IsSendDZ;
        }

        public String getComment() {
            return Comment;
        }

        public void setComment(String Comment) {
            this.Comment = Comment;
        }

        public String getCreateJsId() {
            return CreateJsId;
        }

        public void setCreateJsId(String CreateJsId) {
            this.CreateJsId = CreateJsId;
        }

        public String getCreateName() {
            return CreateName;
        }

        public void setCreateName(String CreateName) {
            this.CreateName = CreateName;
        }

        public String getUpdateJsId() {
            return UpdateJsId;
        }

        public void setUpdateJsId(String UpdateJsId) {
            this.UpdateJsId = UpdateJsId;
        }

        public String getUpdateName() {
            return UpdateName;
        }

        public void setUpdateName(String UpdateName) {
            this.UpdateName = UpdateName;
        }

        public String getState() {
            return State;
        }

        /**
         * Stores null as readily as any other value; no check is made.
         */
        public void setState(String State) {
            this.State = State;
        }
    }
}
