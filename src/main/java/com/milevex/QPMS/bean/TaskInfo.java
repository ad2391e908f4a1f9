/*
 * Models a task list response: a result code and message, a totalCount, and an array of
 * ResponseContent items, each pairing one HotelInfo with one Project. HotelInfo and Project
 * overlap in several fields, including HotelCode, HotelName, ProjectID, TaskSeq, SignatureState
 * and the area fields. Each keeps its own copy, and nothing here keeps the two in step. Both
 * override toString to render every declared field in a fixed text form; apart from that, every
 * member is a plain getter or setter. All types are mutable Serializable holders with no
 * validation.
 */
package com.milevex.QPMS.bean;

import java.io.Serializable;

public class TaskInfo implements Serializable {
    private String resultCode;
    private String resultMessage;
    /**
     * Stored as given and never compared with responseContent.length, so the two may differ.
     */
    private int totalCount;
    /**
     * The fully qualified name refers to the same nested ResponseContent as the declared type.
     * Starting with an empty array means getResponseContent returns length 0, not null, for a
     * fresh instance.
     */
    private ResponseContent[] responseContent = new com.milevex.QPMS.bean.TaskInfo.ResponseContent[0];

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
     * Returns the live array, not a copy; writes into its slots change this response.
     */
    public ResponseContent[] getResponseContent() {
        return responseContent;
    }

    public void setResponseContent(ResponseContent[] responseContent) {
        this.responseContent = responseContent;
    }

    /**
     * Both members start null. A chain such as
     * getResponseContent()[0].getHotelInfo().getHotelName() must check each level, and indexing
     * [0] on the default empty array throws ArrayIndexOutOfBoundsException.
     */
    public static class ResponseContent implements Serializable {
        private HotelInfo hotelInfo;
        private Project project;

        public HotelInfo getHotelInfo() {
            return hotelInfo;
        }

        public void setHotelInfo(HotelInfo hotelInfo) {
            this.hotelInfo = hotelInfo;
        }

        public Project getProject() {
            return project;
        }

        public void setProject(Project project) {
            this.project = project;
        }
    }

    /**
     * Store-side details of one task item. Dates, coordinates, Lastqcscore and StateID are all
     * kept as Strings, so no parsing happens here; a malformed value surfaces only where a caller
     * parses it.
     */
    public static class HotelInfo implements Serializable {
        private String HotelAddress;
        private String HotelBrand;
        /**
         * An int here and in Project alike; an unset value reads as 0.
         */
        private int HotelCode;
        private String HotelName;
        private String LastInspectDate;
        private String Lastqcscore;
        private String OpenDate;
        private int ProjectID;
        private String Projectstate;
        private int SignatureState;
        /**
         * A String, so compare it with equals; == compares references and can be false for equal
         * text.
         */
        private String StateID;
        private String StateName;
        private String TaskSeq;
        /**
         * bigarea, middleArea and smallArea are all int here, whereas Project holds smallarea as a
         * String. Copying between them needs a conversion such as Integer.parseInt, which throws
         * NumberFormatException on non-numeric text and on null.
         */
        private int bigarea;
        private int middleArea;
        private int smallArea;
        /**
         * Latitude and Longtitude (spelled as it stands) are Strings, so any numeric use must
         * parse them first. For example, Double.parseDouble("31.2") yields 31.2, and a null value
         * throws NullPointerException.
         */
        private String Latitude;
        private String Longtitude;

        public String getTaskSeq() {
            return TaskSeq;
        }

        public void setTaskSeq(String taskSeq) {
            TaskSeq = taskSeq;
        }

        public int getBigarea() {
            return bigarea;
        }

        public void setBigarea(int bigarea) {
            this.bigarea = bigarea;
        }

        public int getMiddleArea() {
            return middleArea;
        }

        public void setMiddleArea(int middleArea) {
            this.middleArea = middleArea;
        }

        public int getSmallArea() {
            return smallArea;
        }

        public void setSmallArea(int smallArea) {
            this.smallArea = smallArea;
        }

        public String getProjectstate() {
            return Projectstate;
        }

        public void setProjectstate(String projectstate) {
            Projectstate = projectstate;
        }

        public int getProjectID() {
            return ProjectID;
        }

        public void setProjectID(int projectID) {
            ProjectID = projectID;
        }

        public String getLastInspectDate() {
            return LastInspectDate;
        }

        public void setLastInspectDate(String lastInspectDate) {
            LastInspectDate = lastInspectDate;
        }

        public String getStateID() {
            return StateID;
        }

        public void setStateID(String stateID) {
            StateID = stateID;
        }

        public String getStateName() {
            return StateName;
        }

        public void setStateName(String stateName) {
            StateName = stateName;
        }

        public String getHotelAddress() {
            return HotelAddress;
        }

        public void setHotelAddress(String hotelAddress) {
            HotelAddress = hotelAddress;
        }

        public int getHotelCode() {
            return HotelCode;
        }

        public void setHotelCode(int hotelCode) {
            HotelCode = hotelCode;
        }

        public String getHotelName() {
            return HotelName;
        }

        public void setHotelName(String hotelName) {
            HotelName = hotelName;
        }

        public String getLastqcscore() {
            return Lastqcscore;
        }

        public void setLastqcscore(String lastqcscore) {
            Lastqcscore = lastqcscore;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String latitude) {
            Latitude = latitude;
        }

        public String getLongtitude() {
            return Longtitude;
        }

        public void setLongtitude(String longtitude) {
            Longtitude = longtitude;
        }

        public String getHotelBrand() {
            return HotelBrand;
        }

        public void setHotelBrand(String hotelBrand) {
            HotelBrand = hotelBrand;
        }

        public String getOpenDate() {
            return OpenDate;
        }

        public void setOpenDate(String openDate) {
            OpenDate = openDate;
        }

        public int getSignatureState() {
            return SignatureState;
        }

        public void setSignatureState(int signatureState) {
            SignatureState = signatureState;
        }

        /**
         * Concatenates all 18 fields in declaration order. String fields are wrapped in single
         * quotes, and numbers print bare. Unset Strings render as the text null inside the quotes,
         * so an untouched instance starts HotelInfo{HotelAddress='null', HotelBrand='null',
         * HotelCode=0. A new field does not appear in this output unless it is added here by hand.
         */
        @Override
        public String toString() {
            return "HotelInfo{" +
                    "HotelAddress='" + HotelAddress + '\'' +
                    ", HotelBrand='" + HotelBrand + '\'' +
                    ", HotelCode=" + HotelCode +
                    ", HotelName='" + HotelName + '\'' +
                    ", LastInspectDate='" + LastInspectDate + '\'' +
                    ", Lastqcscore='" + Lastqcscore + '\'' +
                    ", OpenDate='" + OpenDate + '\'' +
                    ", ProjectID=" + ProjectID +
                    ", Projectstate='" + Projectstate + '\'' +
                    ", SignatureState=" + SignatureState +
                    ", StateID='" + StateID + '\'' +
                    ", StateName='" + StateName + '\'' +
                    ", TaskSeq='" + TaskSeq + '\'' +
                    ", bigarea=" + bigarea +
                    ", middleArea=" + middleArea +
                    ", smallArea=" + smallArea +
                    ", Latitude='" + Latitude + '\'' +
                    ", Longtitude='" + Longtitude + '\'' +
                    '}';
        }
    }

    /**
     * Project and assignment side of a task item. Times are kept as Strings, most ids as ints, and
     * AssignmentID as a String.
     */
    public static class Project implements Serializable {
        private String AssignmentID;
        private String AssignmentName;
        private String AssignmentNo;
        private String BeginTime;
        private String CreateTime;
        /**
         * Primitive boolean, so an unset value reads false and cannot be told from an explicit
         * false.
         */
        private boolean DeleteFlg;
        private String EndTime;
        private String FinishTime;
        private int HotelCode;
        private String HotelName;
        /**
         * An int, while smallarea below is a String and bigarea an int, so the three area fields
         * here do not share one type.
         */
        private int Middlearea;
        private String ProjectNO;
        private String ProjectStatusDesc;
        private String TaskSeq;
        private String TrueName;
        private String UserName;
        /**
         * A String here, but an int in HotelInfo; converting between the two needs parsing or
         * String.valueOf.
         */
        private String smallarea;
        private int ProjectID;
        /**
         * The int code and ProjectStatusDesc are independent fields; the bean derives neither from
         * the other, so both must be set to stay consistent.
         */
        private int ProjectStatus;
        private int SignatureState;
        /**
         * This class gives U_id no getter or setter. It stays 0 unless filled by a route that
         * bypasses accessors, such as Java deserialization, and toString is the only member here
         * that reads it.
         */
        private int U_id;
        /**
         * Independent of U_id; both are ints and nothing here relates them.
         */
        private int UserID;
        private int bigarea;

        public String getTaskSeq() {
            return TaskSeq;
        }

        public void setTaskSeq(String taskSeq) {
            TaskSeq = taskSeq;
        }

        public boolean getDeleteFlg() {
            return DeleteFlg;
        }

        public void setDeleteFlg(boolean deleteFlg) {
            DeleteFlg = deleteFlg;
        }

        public int getMiddlearea() {
            return Middlearea;
        }

        public void setMiddlearea(int middlearea) {
            Middlearea = middlearea;
        }

        public String getAssignmentID() {
            return AssignmentID;
        }

        public void setAssignmentID(String assignmentID) {
            AssignmentID = assignmentID;
        }

        public String getSmallarea() {
            return smallarea;
        }

        public void setSmallarea(String smallarea) {
            this.smallarea = smallarea;
        }

        public int getBigarea() {
            return bigarea;
        }

        public void setBigarea(int bigarea) {
            this.bigarea = bigarea;
        }

        public String getTrueName() {
            return TrueName;
        }

        public void setTrueName(String trueName) {
            TrueName = trueName;
        }

        public String getHotelName() {
            return HotelName;
        }

        public void setHotelName(String hotelName) {
            HotelName = hotelName;
        }

        public String getProjectStatusDesc() {
            return ProjectStatusDesc;
        }

        public void setProjectStatusDesc(String projectStatusDesc) {
            ProjectStatusDesc = projectStatusDesc;
        }

        public String getAssignmentName() {
            return AssignmentName;
        }

        public void setAssignmentName(String assignmentName) {
            AssignmentName = assignmentName;
        }

        public String getAssignmentNo() {
            return AssignmentNo;
        }

        public void setAssignmentNo(String assignmentNo) {
            AssignmentNo = assignmentNo;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(String beginTime) {
            BeginTime = beginTime;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }

        public int getHotelCode() {
            return HotelCode;
        }

        public void setHotelCode(int hotelCode) {
            HotelCode = hotelCode;
        }

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int userID) {
            UserID = userID;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public int getProjectID() {
            return ProjectID;
        }

        public void setProjectID(int projectID) {
            ProjectID = projectID;
        }

        public String getProjectNO() {
            return ProjectNO;
        }

        public void setProjectNO(String projectNO) {
            ProjectNO = projectNO;
        }

        public int getProjectStatus() {
            return ProjectStatus;
        }

        public void setProjectStatus(int projectStatus) {
            ProjectStatus = projectStatus;
        }

        public String getFinishTime() {
            return FinishTime;
        }

        public void setFinishTime(String finishTime) {
            FinishTime = finishTime;
        }

        public int getSignatureState() {
            return SignatureState;
        }

        public void setSignatureState(int signatureState) {
            SignatureState = signatureState;
        }

        /**
         * Prints all 23 fields. The order differs from the declaration order, for example
         * ProjectStatus comes before ProjectStatusDesc and smallarea before bigarea, so a field
         * added to the class must be placed here by hand. DeleteFlg prints as true or false. Unset
         * Strings appear as 'null', so a fresh instance begins Project{AssignmentID='null',
         * AssignmentName='null'.
         */
        @Override
        public String toString() {
            return "Project{" +
                    "AssignmentID='" + AssignmentID + '\'' +
                    ", AssignmentName='" + AssignmentName + '\'' +
                    ", AssignmentNo='" + AssignmentNo + '\'' +
                    ", BeginTime='" + BeginTime + '\'' +
                    ", CreateTime='" + CreateTime + '\'' +
                    ", DeleteFlg=" + DeleteFlg +
                    ", EndTime='" + EndTime + '\'' +
                    ", FinishTime='" + FinishTime + '\'' +
                    ", HotelCode=" + HotelCode +
                    ", HotelName='" + HotelName + '\'' +
                    ", Middlearea=" + Middlearea +
                    ", ProjectID=" + ProjectID +
                    ", ProjectNO='" + ProjectNO + '\'' +
                    ", ProjectStatus=" + ProjectStatus +
                    ", ProjectStatusDesc='" + ProjectStatusDesc + '\'' +
                    ", SignatureState=" + SignatureState +
                    ", TaskSeq='" + TaskSeq + '\'' +
                    ", TrueName='" + TrueName + '\'' +
                    ", U_id=" + U_id +
                    ", UserID=" + UserID +
                    ", UserName='" + UserName + '\'' +
                    ", smallarea='" + smallarea + '\'' +
                    ", bigarea=" + bigarea +
                    '}';
        }
    }
}
