/*
 * Holds one detail response as plain mutable state: a result code and message, a single PTJBean
 * record and a list of DetaiListBean items, each reached only through getters and setters with no
 * logic of their own. Field names copy the keys of the JSON sample in the class comment, capital
 * letters included, so the outer fields and both nested types line up with that payload shape.
 * Nothing is validated or computed here, so whatever a caller stores is exactly what later getters
 * return. Unset references stay null, so an instance should be filled before anything relies on
 * PTJ or DetaiList being present.
 */
package com.green.main.programme.model.bean;

import java.util.List;

/**
 * Outer envelope for the result; resultCode and resultMessage are kept as Strings, so any
 * comparison against expected codes is left to the caller.
 */
public class ProgrammeCommentDetailViewData {

    /**
     * resultCode :
     * resultMessage :
     * PTJ : {"Id":"","ProjectId":"","HotelCode":"","HotelName":"","GuideDate":"","GuideTime":"","GuideType":"","JMSName":"","JMSPhone":"","Manager":"","ManagerPhone":"","ProManager":"","ProManagerPhone":"","ArriveDate":"","LeaveDate":"","JudgeNo":"","JudgeName":"","SumScore":0,"RealScore":0,"IsSendDZ":"","Comment":"","CreateJsId":"","CreateName":"","UpdateJsId":"","UpdateName":"","State":""}
     * DetaiList : [{"Id":"","TaskId":0,"Contents":"","ItemSumScore":0,"ItemRealScore":0,"CreateJsId":"","CreateName":"","UpdateJsId":"","UpdateName":"","State":""}]
     */

    private String resultCode;
    private String resultMessage;
    /**
     * A single nested record rather than a list; it is null until setPTJ is called, so getPTJ can
     * return null.
     */
    private PTJBean PTJ;
    /**
     * Elements are DetaiListBean items; the field starts as null, not as an empty list, so callers
     * must check it before iterating.
     */
    private List<DetaiListBean> DetaiList;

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

    public PTJBean getPTJ() {
        return PTJ;
    }

    /**
     * The this qualifier is required because the parameter shadows the field of the same name;
     * without it the parameter would be assigned to itself and PTJ would stay unchanged.
     */
    public void setPTJ(PTJBean PTJ) {
        this.PTJ = PTJ;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through the result changes
     * this object's contents.
     */
    public List<DetaiListBean> getDetaiList() {
        return DetaiList;
    }

    /**
     * Keeps the caller's list reference as given, so later changes to that list show through
     * getDetaiList; passing null clears the field.
     */
    public void setDetaiList(List<DetaiListBean> DetaiList) {
        this.DetaiList = DetaiList;
    }

    /**
     * Static nested class, so it can be created without an outer instance; its fields match the
     * keys of the PTJ object in the sample.
     */
    public static class PTJBean {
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
         * Dates and times are plain Strings with no parsing, so their format is whatever the
         * sender supplied.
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
         * Also a raw String; nothing here parses it or checks it against LeaveDate.
         */
        private String ArriveDate;
        private String LeaveDate;
        private String JudgeNo;
        private String JudgeName;
        /**
         * Held as an int, so a score that was never set reads as 0 and cannot be told apart from a
         * real score of zero.
         */
        private int SumScore;
        /**
         * Stored independently of SumScore; no code here relates the two, and each keeps whatever
         * value was set.
         */
        private int RealScore;
        /**
         * Kept as a String rather than a boolean, so this class places no limit on its values.
         */
        private String IsSendDZ;
        private String Comment;
        private String CreateJsId;
        private String CreateName;
        private String UpdateJsId;
        private String UpdateName;
        /**
         * Free text; this class enumerates no allowed states.
         */
        private String State;

        public String getId() {
            return Id;
        }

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
         * Accepts any int, negatives included; no range check is applied.
         */
        public void setSumScore(int SumScore) {
            this.SumScore = SumScore;
        }

        public int getRealScore() {
            return RealScore;
        }

        /**
         * Same as setSumScore: any int is stored unchanged.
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

        public void setState(String State) {
            this.State = State;
        }
    }

    /**
     * One scored line item within DetaiList; it shares the create and update fields of PTJBean but
     * is a separate class, so a change to one does not carry over to the other.
     */
    public static class DetaiListBean {
        /**
         * Id :
         * TaskId : 0
         * Contents :
         * ItemSumScore : 0
         * ItemRealScore : 0
         * CreateJsId :
         * CreateName :
         * UpdateJsId :
         * UpdateName :
         * State :
         */

        private String Id;
        /**
         * TaskId is an int here, unlike the String Id fields, so a missing value reads as 0.
         */
        private int TaskId;
        private String Contents;
        /**
         * ItemSumScore and ItemRealScore are held per item; nothing here adds them up into PTJ's
         * SumScore or RealScore.
         */
        private int ItemSumScore;
        private int ItemRealScore;
        private String CreateJsId;
        private String CreateName;
        private String UpdateJsId;
        private String UpdateName;
        private String State;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public int getTaskId() {
            return TaskId;
        }

        public void setTaskId(int TaskId) {
            this.TaskId = TaskId;
        }

        public String getContents() {
            return Contents;
        }

        public void setContents(String Contents) {
            this.Contents = Contents;
        }

        public int getItemSumScore() {
            return ItemSumScore;
        }

        /**
         * No range check; any int, including a negative one, is stored.
         */
        public void setItemSumScore(int ItemSumScore) {
            this.ItemSumScore = ItemSumScore;
        }

        public int getItemRealScore() {
            return ItemRealScore;
        }

        public void setItemRealScore(int ItemRealScore) {
            this.ItemRealScore = ItemRealScore;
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
