/*
 * Holds a response as plain mutable data: a wrapper with a result code, a result message, a
 * separate plan-detail text and one ResponseContent. ResponseContent carries scalar fields plus a
 * list of TrackEntity (each with its own PhotoEntity list) and a list of StaffsEntity. No method
 * computes, validates or converts anything: every getter returns the stored value or reference and
 * every setter overwrites it. Fields can therefore be set in any order, and a field never set
 * keeps the Java default (null for strings and lists, 0 for int and float). All classes are
 * Serializable, and QcTrackInfo reuses PhotoEntity, so a change to it alters both payloads.
 */
package com.milevex.OPMS.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this wrapper writes responseContent and every object reachable from it. Each nested
 * list must therefore be a Serializable List implementation at that moment, or ObjectOutputStream
 * throws NotSerializableException.
 */
public class QcReportInfo implements Serializable {

    /**
     * planDetailContent sits beside responseContent, not inside it; it is plain text that nothing
     * parses, and it stays null unless its setter is called.
     */
    private String planDetailContent;
    /**
     * resultCode is text, not a number, so a comparison with a status value must be a string
     * comparison; nothing here checks it before responseContent is read.
     */
    private String resultCode;
    private String resultMessage;
    /**
     * responseContent is null until set, and every report field is reached through
     * getResponseContent(), so callers need their own null check before reading any of them.
     */
    private ResponseContent responseContent;

    public String getPlanDetailContent() {
        return planDetailContent;
    }

    public void setPlanDetailContent(String planDetailContent) {
        this.planDetailContent = planDetailContent;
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

    public ResponseContent getResponseContent() {
        return responseContent;
    }

    public void setResponseContent(ResponseContent responseContent) {
        this.responseContent = responseContent;
    }

    /**
     * Report payload. It implements Serializable but declares no serialVersionUID, so the default
     * one is computed from the class structure. Adding, removing or retyping a field makes earlier
     * serialized copies unreadable. Its tracking, photo and staff entries are Serializable too.
     */
    public static class ResponseContent implements Serializable {

        /**
         * Int and float fields read 0 when never set, so 0 cannot be told apart from an absent
         * value; the String fields read null instead.
         */
        private int ReportID;
        private String ReportNo;
        private String ReportTitle;
        /**
         * This ProjectID is independent of the ProjectID held by each TrackEntity, PhotoEntity and
         * StaffsEntity; nothing here checks that they match.
         */
        private int ProjectID;
        private String OwnerName;
        private String OwnerPhone;
        /**
         * ArriveTime, LeaveTime, ModifyTime, CreateTime and the other time fields are raw strings
         * that nothing parses, so their format is whatever the setter was given, and ordering them
         * needs parsing first.
         */
        private String ArriveTime;
        /**
         * The X and Y axis values are strings too, stored separately for Arrive and Leave; nothing
         * pairs them, converts them to numbers or checks a range.
         */
        private String ArriveXaxis;
        private String ArriveYaxis;
        private String LeaveTime;
        private String LeaveXaxis;
        private String LeaveYaxis;
        private String ModifyTime;
        private String CreateTime;
        private String HotelName;
        private String HotelCode;
        private String HotelProperty;
        private String ManagerName;
        private String ManagerType;
        private String OpeningTime;
        private String CheckPeopleName;
        /**
         * EmployeesCount is stored independently of HotelStaffs; no code here keeps it equal to
         * the list size or to any count inside the staff entries.
         */
        private int EmployeesCount;
        /**
         * ActualRoomNum and InspectRoomNum are ints while RoomNum is a String, so arithmetic
         * across them needs RoomNum parsed first, and that parse fails on null or non-numeric
         * text.
         */
        private int ActualRoomNum;
        private String RoomNum;
        /**
         * OccupancyRate is a float with no range check; this class does not fix whether it holds a
         * fraction or a percentage.
         */
        private float OccupancyRate;
        /**
         * PhotoCount is not derived from the TaskPhotoList entries of Trackings; the two can
         * disagree unless the caller sets both.
         */
        private int PhotoCount;
        private int CheckInDays;
        /**
         * UserID is a String while ReportID and ProjectID are ints, so the identifiers in this
         * class do not share one type.
         */
        private String UserID;
        private String UserName;
        /**
         * LastQualityScore and LastReportScore are strings while the current scores are floats.
         * Comparing a previous score with TotalScore needs Float.parseFloat, which throws
         * NullPointerException on null and NumberFormatException on non-numeric text.
         */
        private String LastInspectionDate;
        private String LastQualityScore;
        /**
         * LastProjectID and LastQPMSProjectID are ints that read 0 when unset, the same value a
         * real 0 would have.
         */
        private int LastProjectID;
        private int LastQPMSProjectID;
        private String LastReportScore;
        private String QualityInspectionTime;
        private String SmallArea;
        /**
         * State is an int code, and RevokeFlg and RevisionState are strings; this class defines
         * none of their allowed values, and no setter restricts them.
         */
        private int State;
        private String RevokeFlg;
        private String RevisionState;
        private String AudioRemark;
        private String DifferenceRemark;
        /**
         * InspectionTime, QualityInspectionTime and CheckTime are three separate strings; setting
         * one fills none of the others.
         */
        private String InspectionTime;
        private String InspectionReason;
        private String CheckTime;
        private String CheckRemark;
        /**
         * These five scores are separate floats that nothing here averages or sums; an unset one
         * reads as 0.0f, like a genuine zero.
         */
        private float MeiTuanScore;
        private float ELONGScore;
        private float CTRIPScore;
        private float QUNAScore;
        private float AliScore;
        private int InspectRoomNum;
        /**
         * Communicatee and CommunicationDetail are free text with no length, format or null
         * checks.
         */
        private String Communicatee;
        private String CommunicationDetail;
        private String MenberCardNum;
        /**
         * Each of the five categories (HardWare, RoomItems, Clean, Service, BasicManage) has a
         * Score, a SupposedScore, an ActulScore and a Report text. The floats are stored as given,
         * no relation between them is enforced, and no setter recomputes another field.
         */
        private float HardWareScore;
        private float HardWareSupposedScore;
        private float HardWareActulScore;
        private String HardWareReport;
        private float RoomItemsScore;
        private float RoomItemsSupposedScore;
        private float RoomItemsActulScore;
        private String RoomItemsReport;
        private float CleanScore;
        private float CleanSupposedScore;
        private float CleanActulScore;
        private String CleanReport;
        private float ServiceScore;
        private float ServiceSupposedScore;
        private float ServiceActulScore;
        private String ServiceReport;
        private float BasicManageScore;
        private float BasicManageSupposedScore;
        private float BasicManageActulScore;
        private String BasicManageReport;
        /**
         * The Total fields are not sums of the category fields: no method adds them. After a
         * category score changes, the totals keep their old values until they are set explicitly.
         */
        private float TotalScore;
        private float TotalSupposedScore;
        private float TotalActulScore;
        /**
         * RecordID is a String and unrelated in code to the int ReportID; each is set on its own.
         */
        private String RecordID;
        /**
         * Trackings and HotelStaffs hold the caller's list reference. The getters hand back that
         * same list, so edits through either side change this object.
         */
        private List<TrackEntity> Trackings;
        private List<StaffsEntity> HotelStaffs;

        /**
         * The twelve reference fields form one actual/percentage pair per category plus the total.
         * Like the other scores, they are plain floats that nothing here derives, so a pair stays
         * consistent only if the caller sets both values.
         */
        private float HardWareRefActualScore;//硬件设施 参考得分
        private float HardWareRefScore;//硬件设施 参考得分 百分比
        private float RoomItemsRefActualScore;//房间用品 参考得分
        private float RoomItemsRefScore;//房间用品 参考得分 百分比
        private float CleanRefActualScore;//清洁生态 参考得分
        private float CleanRefScore;//清洁生态 参考得分 百分比
        private float ServiceRefActualScore;//服务执行 参考得分
        private float ServiceRefScore;//服务执行 参考得分 百分比
        private float BasicManageRefActualScore;//基础管理 参考得分
        private float BasicManageRefScore;//基础管理 参考得分 百分比
        private float TotalRefActualScore;//合计 参考得分
        private float TotalRefScore;//合计 参考得分 百分比

        public String getDifferenceRemark() {
            return DifferenceRemark;
        }

        /**
         * Setters like this one assign without this. because the parameter differs from the field
         * only in the case of its first letter. Renaming the parameter to the capitalised field
         * name would turn the line into a self-assignment and leave the field unchanged.
         */
        public void setDifferenceRemark(String differenceRemark) {
            DifferenceRemark = differenceRemark;
        }

        public String getAudioRemark() {
            return AudioRemark;
        }

        public void setAudioRemark(String audioRemark) {
            AudioRemark = audioRemark;
        }

        public String getInspectionTime() {
            return InspectionTime;
        }

        public void setInspectionTime(String inspectionTime) {
            InspectionTime = inspectionTime;
        }

        public String getInspectionReason() {
            return InspectionReason;
        }

        public void setInspectionReason(String inspectionReason) {
            InspectionReason = inspectionReason;
        }

        public String getRevisionState() {
            return RevisionState;
        }

        public void setRevisionState(String revisionState) {
            RevisionState = revisionState;
        }

        public String getRecordID() {
            return RecordID;
        }

        public void setRecordID(String recordID) {
            RecordID = recordID;
        }

        public String getCheckPeopleName() {
            return CheckPeopleName;
        }

        public void setCheckPeopleName(String checkPeopleName) {
            CheckPeopleName = checkPeopleName;
        }

        public String getCheckRemark() {
            return CheckRemark;
        }

        public void setCheckRemark(String checkRemark) {
            CheckRemark = checkRemark;
        }

        public String getCheckTime() {
            return CheckTime;
        }

        public void setCheckTime(String checkTime) {
            CheckTime = checkTime;
        }

        /**
         * Returns the flag text exactly as stored, or null when never set, so an equals check is
         * null-safe only when called on the constant.
         */
        public String getRevokeFlg() {
            return RevokeFlg;
        }

        public void setRevokeFlg(String revokeFlg) {
            RevokeFlg = revokeFlg;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String userID) {
            UserID = userID;
        }

        public String getHotelProperty() {
            return HotelProperty;
        }

        public void setHotelProperty(String hotelProperty) {
            HotelProperty = hotelProperty;
        }

        public String getArriveYaxis() {
            return ArriveYaxis;
        }

        public void setArriveYaxis(String arriveYaxis) {
            ArriveYaxis = arriveYaxis;
        }

        public String getArriveXaxis() {
            return ArriveXaxis;
        }

        public void setArriveXaxis(String arriveXaxis) {
            ArriveXaxis = arriveXaxis;
        }

        public String getLeaveYaxis() {
            return LeaveYaxis;
        }

        public void setLeaveYaxis(String leaveYaxis) {
            LeaveYaxis = leaveYaxis;
        }

        public String getLeaveXaxis() {
            return LeaveXaxis;
        }

        public void setLeaveXaxis(String leaveXaxis) {
            LeaveXaxis = leaveXaxis;
        }

        public float getHardWareRefActualScore() {
            return HardWareRefActualScore;
        }

        public void setHardWareRefActualScore(float hardWareRefActualScore) {
            HardWareRefActualScore = hardWareRefActualScore;
        }

        /**
         * Returns the stored value as is; it is not computed from HardWareRefActualScore or any
         * supposed score.
         */
        public float getHardWareRefScore() {
            return HardWareRefScore;
        }

        public void setHardWareRefScore(float hardWareRefScore) {
            HardWareRefScore = hardWareRefScore;
        }

        public float getRoomItemsRefActualScore() {
            return RoomItemsRefActualScore;
        }

        public void setRoomItemsRefActualScore(float roomItemsRefActualScore) {
            RoomItemsRefActualScore = roomItemsRefActualScore;
        }

        public float getRoomItemsRefScore() {
            return RoomItemsRefScore;
        }

        public void setRoomItemsRefScore(float roomItemsRefScore) {
            RoomItemsRefScore = roomItemsRefScore;
        }

        public float getCleanRefActualScore() {
            return CleanRefActualScore;
        }

        public void setCleanRefActualScore(float cleanRefActualScore) {
            CleanRefActualScore = cleanRefActualScore;
        }

        public float getCleanRefScore() {
            return CleanRefScore;
        }

        public void setCleanRefScore(float cleanRefScore) {
            CleanRefScore = cleanRefScore;
        }

        public float getServiceRefActualScore() {
            return ServiceRefActualScore;
        }

        public void setServiceRefActualScore(float serviceRefActualScore) {
            ServiceRefActualScore = serviceRefActualScore;
        }

        public float getServiceRefScore() {
            return ServiceRefScore;
        }

        public void setServiceRefScore(float serviceRefScore) {
            ServiceRefScore = serviceRefScore;
        }

        public float getBasicManageRefActualScore() {
            return BasicManageRefActualScore;
        }

        public void setBasicManageRefActualScore(float basicManageRefActualScore) {
            BasicManageRefActualScore = basicManageRefActualScore;
        }

        public float getBasicManageRefScore() {
            return BasicManageRefScore;
        }

        public void setBasicManageRefScore(float basicManageRefScore) {
            BasicManageRefScore = basicManageRefScore;
        }

        /**
         * TotalRefActualScore and TotalRefScore are likewise stored values, not sums of the
         * category reference fields.
         */
        public float getTotalRefActualScore() {
            return TotalRefActualScore;
        }

        public void setTotalRefActualScore(float totalRefActualScore) {
            TotalRefActualScore = totalRefActualScore;
        }

        public float getTotalRefScore() {
            return TotalRefScore;
        }

        public void setTotalRefScore(float totalRefScore) {
            TotalRefScore = totalRefScore;
        }

        /**
         * Returns the previous score text exactly as set, with no formatting or conversion.
         */
        public String getLastReportScore() {
            return LastReportScore;
        }

        public void setLastReportScore(String lastReportScore) {
            LastReportScore = lastReportScore;
        }

        public String getOpeningTime() {
            return OpeningTime;
        }

        public void setOpeningTime(String openingTime) {
            OpeningTime = openingTime;
        }

        public String getManagerType() {
            return ManagerType;
        }

        public void setManagerType(String managerType) {
            ManagerType = managerType;
        }

        public String getMenberCardNum() {
            return MenberCardNum;
        }

        public void setMenberCardNum(String menberCardNum) {
            MenberCardNum = menberCardNum;
        }

        public String getHotelCode() {
            return HotelCode;
        }

        public void setHotelCode(String hotelCode) {
            HotelCode = hotelCode;
        }

        /**
         * Returns the stored count only; counting actual photos means walking each TrackEntity's
         * TaskPhotoList, and any of those lists may be null.
         */
        public int getPhotoCount() {
            return PhotoCount;
        }

        public void setPhotoCount(int photoCount) {
            PhotoCount = photoCount;
        }

        public String getArriveTime() {
            return ArriveTime;
        }

        public void setArriveTime(String arriveTime) {
            ArriveTime = arriveTime;
        }

        public float getBasicManageActulScore() {
            return BasicManageActulScore;
        }

        public void setBasicManageActulScore(float basicManageActulScore) {
            BasicManageActulScore = basicManageActulScore;
        }

        public String getBasicManageReport() {
            return BasicManageReport;
        }

        public void setBasicManageReport(String basicManageReport) {
            BasicManageReport = basicManageReport;
        }

        public float getBasicManageScore() {
            return BasicManageScore;
        }

        public void setBasicManageScore(float basicManageScore) {
            BasicManageScore = basicManageScore;
        }

        public float getBasicManageSupposedScore() {
            return BasicManageSupposedScore;
        }

        public void setBasicManageSupposedScore(float basicManageSupposedScore) {
            BasicManageSupposedScore = basicManageSupposedScore;
        }

        /**
         * An int with no range check; a negative value is returned unchanged, and an unset one
         * reads 0.
         */
        public int getCheckInDays() {
            return CheckInDays;
        }

        public void setCheckInDays(int checkInDays) {
            CheckInDays = checkInDays;
        }

        public float getCleanActulScore() {
            return CleanActulScore;
        }

        public void setCleanActulScore(float cleanActulScore) {
            CleanActulScore = cleanActulScore;
        }

        public String getCleanReport() {
            return CleanReport;
        }

        public void setCleanReport(String cleanReport) {
            CleanReport = cleanReport;
        }

        public float getCleanScore() {
            return CleanScore;
        }

        public void setCleanScore(float cleanScore) {
            CleanScore = cleanScore;
        }

        public float getCleanSupposedScore() {
            return CleanSupposedScore;
        }

        public void setCleanSupposedScore(float cleanSupposedScore) {
            CleanSupposedScore = cleanSupposedScore;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public int getEmployeesCount() {
            return EmployeesCount;
        }

        public void setEmployeesCount(int employeesCount) {
            EmployeesCount = employeesCount;
        }

        /**
         * The Actul spelling in these accessor names matches the fields, so a mapper binding by
         * name sees only that spelling.
         */
        public float getHardWareActulScore() {
            return HardWareActulScore;
        }

        public void setHardWareActulScore(float hardWareActulScore) {
            HardWareActulScore = hardWareActulScore;
        }

        public String getHardWareReport() {
            return HardWareReport;
        }

        public void setHardWareReport(String hardWareReport) {
            HardWareReport = hardWareReport;
        }

        public float getHardWareScore() {
            return HardWareScore;
        }

        public void setHardWareScore(float hardWareScore) {
            HardWareScore = hardWareScore;
        }

        public float getHardWareSupposedScore() {
            return HardWareSupposedScore;
        }

        public void setHardWareSupposedScore(float hardWareSupposedScore) {
            HardWareSupposedScore = hardWareSupposedScore;
        }

        public String getHotelName() {
            return HotelName;
        }

        public void setHotelName(String hotelName) {
            HotelName = hotelName;
        }

        public String getLeaveTime() {
            return LeaveTime;
        }

        public void setLeaveTime(String leaveTime) {
            LeaveTime = leaveTime;
        }

        public String getManagerName() {
            return ManagerName;
        }

        public void setManagerName(String managerName) {
            ManagerName = managerName;
        }

        public String getModifyTime() {
            return ModifyTime;
        }

        public void setModifyTime(String modifyTime) {
            ModifyTime = modifyTime;
        }

        public float getOccupancyRate() {
            return OccupancyRate;
        }

        public void setOccupancyRate(float occupancyRate) {
            OccupancyRate = occupancyRate;
        }

        public String getOwnerName() {
            return OwnerName;
        }

        public void setOwnerName(String ownerName) {
            OwnerName = ownerName;
        }

        public String getOwnerPhone() {
            return OwnerPhone;
        }

        public void setOwnerPhone(String ownerPhone) {
            OwnerPhone = ownerPhone;
        }

        public int getProjectID() {
            return ProjectID;
        }

        public void setProjectID(int projectID) {
            ProjectID = projectID;
        }

        public String getQualityInspectionTime() {
            return QualityInspectionTime;
        }

        public void setQualityInspectionTime(String qualityInspectionTime) {
            QualityInspectionTime = qualityInspectionTime;
        }

        /**
         * Returns 0 for a response whose ReportID was never set.
         */
        public int getReportID() {
            return ReportID;
        }

        public void setReportID(int reportID) {
            ReportID = reportID;
        }

        public String getReportNo() {
            return ReportNo;
        }

        public void setReportNo(String reportNo) {
            ReportNo = reportNo;
        }

        public String getReportTitle() {
            return ReportTitle;
        }

        public void setReportTitle(String reportTitle) {
            ReportTitle = reportTitle;
        }

        public float getRoomItemsActulScore() {
            return RoomItemsActulScore;
        }

        public void setRoomItemsActulScore(float roomItemsActulScore) {
            RoomItemsActulScore = roomItemsActulScore;
        }

        public String getRoomItemsReport() {
            return RoomItemsReport;
        }

        public void setRoomItemsReport(String roomItemsReport) {
            RoomItemsReport = roomItemsReport;
        }

        public float getRoomItemsScore() {
            return RoomItemsScore;
        }

        public void setRoomItemsScore(float roomItemsScore) {
            RoomItemsScore = roomItemsScore;
        }

        public float getRoomItemsSupposedScore() {
            return RoomItemsSupposedScore;
        }

        public void setRoomItemsSupposedScore(float roomItemsSupposedScore) {
            RoomItemsSupposedScore = roomItemsSupposedScore;
        }

        public String getRoomNum() {
            return RoomNum;
        }

        public void setRoomNum(String roomNum) {
            RoomNum = roomNum;
        }

        public float getServiceActulScore() {
            return ServiceActulScore;
        }

        public void setServiceActulScore(float serviceActulScore) {
            ServiceActulScore = serviceActulScore;
        }

        public String getServiceReport() {
            return ServiceReport;
        }

        public void setServiceReport(String serviceReport) {
            ServiceReport = serviceReport;
        }

        public float getServiceScore() {
            return ServiceScore;
        }

        public void setServiceScore(float serviceScore) {
            ServiceScore = serviceScore;
        }

        public float getServiceSupposedScore() {
            return ServiceSupposedScore;
        }

        public void setServiceSupposedScore(float serviceSupposedScore) {
            ServiceSupposedScore = serviceSupposedScore;
        }

        /**
         * Returns the raw int; a State that was never set reads 0.
         */
        public int getState() {
            return State;
        }

        public void setState(int state) {
            State = state;
        }

        public float getTotalActulScore() {
            return TotalActulScore;
        }

        public void setTotalActulScore(float totalActulScore) {
            TotalActulScore = totalActulScore;
        }

        public float getTotalScore() {
            return TotalScore;
        }

        public void setTotalScore(float totalScore) {
            TotalScore = totalScore;
        }

        public float getTotalSupposedScore() {
            return TotalSupposedScore;
        }

        public void setTotalSupposedScore(float totalSupposedScore) {
            TotalSupposedScore = totalSupposedScore;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getLastQualityScore() {
            return LastQualityScore;
        }

        public void setLastQualityScore(String lastQualityScore) {
            LastQualityScore = lastQualityScore;
        }

        public String getSmallArea() {
            return SmallArea;
        }

        public void setSmallArea(String smallArea) {
            SmallArea = smallArea;
        }

        public String getLastInspectionDate() {
            return LastInspectionDate;
        }

        public void setLastInspectionDate(String lastInspectionDate) {
            LastInspectionDate = lastInspectionDate;
        }

        public float getMeiTuanScore() {
            return MeiTuanScore;
        }

        public void setMeiTuanScore(float meiTuanScore) {
            MeiTuanScore = meiTuanScore;
        }

        /**
         * Under JavaBeans naming, a name after get/set that starts with two capitals keeps them.
         * These accessors therefore expose ELONGScore, CTRIPScore and QUNAScore, while getReportID
         * yields reportID, so a property-based mapper sees mixed casing.
         */
        public float getELONGScore() {
            return ELONGScore;
        }

        /**
         * The parameter here has the field's exact name, so this. is required; without it the
         * parameter would be assigned to itself. The next two setters follow the same rule.
         */
        public void setELONGScore(float ELONGScore) {
            this.ELONGScore = ELONGScore;
        }

        public float getCTRIPScore() {
            return CTRIPScore;
        }

        public void setCTRIPScore(float CTRIPScore) {
            this.CTRIPScore = CTRIPScore;
        }

        public float getQUNAScore() {
            return QUNAScore;
        }

        public void setQUNAScore(float QUNAScore) {
            this.QUNAScore = QUNAScore;
        }

        public float getAliScore() {
            return AliScore;
        }

        public void setAliScore(float aliScore) {
            AliScore = aliScore;
        }

        public int getActualRoomNum() {
            return ActualRoomNum;
        }

        public void setActualRoomNum(int actualRoomNum) {
            ActualRoomNum = actualRoomNum;
        }

        public int getInspectRoomNum() {
            return InspectRoomNum;
        }

        public void setInspectRoomNum(int inspectRoomNum) {
            InspectRoomNum = inspectRoomNum;
        }

        public String getCommunicatee() {
            return Communicatee;
        }

        public void setCommunicatee(String communicatee) {
            Communicatee = communicatee;
        }

        public String getCommunicationDetail() {
            return CommunicationDetail;
        }

        public void setCommunicationDetail(String communicationDetail) {
            CommunicationDetail = communicationDetail;
        }

        public int getLastProjectID() {
            return LastProjectID;
        }

        public void setLastProjectID(int lastProjectID) {
            LastProjectID = lastProjectID;
        }

        public int getLastQPMSProjectID() {
            return LastQPMSProjectID;
        }

        public void setLastQPMSProjectID(int lastQPMSProjectID) {
            LastQPMSProjectID = lastQPMSProjectID;
        }

        /**
         * Returns the live list, or null when never set, so iterate only after a null check.
         */
        public List<TrackEntity> getTrackings() {
            return Trackings;
        }

        /**
         * Stores the reference without copying, so later changes the caller makes to the list show
         * up here and in any later serialization.
         */
        public void setTrackings(List<TrackEntity> trackings) {
            Trackings = trackings;
        }

        public List<StaffsEntity> getHotelStaffs() {
            return HotelStaffs;
        }

        /**
         * Same reference sharing as setTrackings; an empty list and null are kept distinct.
         */
        public void setHotelStaffs(List<StaffsEntity> hotelStaffs) {
            HotelStaffs = hotelStaffs;
        }

        /**
         * One tracking entry of a report.
         */
        public static class TrackEntity implements Serializable {
            /**
             * TrackID, ProjectID and Type read 0 when unset, and this ProjectID is not checked
             * against the enclosing response's ProjectID.
             */
            private int TrackID;
            private int ProjectID;
            /**
             * Type and TypeName are set independently, and nothing keeps them consistent, so
             * either may be present without the other.
             */
            private int Type;
            private String TypeName;
            private String Remark;
            /**
             * Holds PhotoEntity objects of the same type QcTrackInfo uses; the list is stored by
             * reference and is null until set.
             */
            private List<PhotoEntity> TaskPhotoList;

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

            public List<PhotoEntity> getTaskPhotoList() {
                return TaskPhotoList;
            }

            public void setTaskPhotoList(List<PhotoEntity> taskPhotoList) {
                TaskPhotoList = taskPhotoList;
            }

            public String getTypeName() {
                return TypeName;
            }

            public void setTypeName(String typeName) {
                TypeName = typeName;
            }
        }

        /**
         * Photo record shared by report trackings and QcTrackInfo.
         */
        public static class PhotoEntity implements Serializable {

            /**
             * TaskPhotoID and QIDetailID read 0 when unset, and no uniqueness is enforced across
             * the photos of one list.
             */
            private int TaskPhotoID;
            private int QIDetailID;
            private String FileName;
            /**
             * FileName and PhotoUrl are separate strings; nothing here builds one from the other
             * or checks the URL's form.
             */
            private String PhotoUrl;
            private String CreateTime;
            private int ProjectID;

            public int getProjectID() {
                return ProjectID;
            }

            public void setProjectID(int projectID) {
                ProjectID = projectID;
            }

            public int getTaskPhotoID() {
                return TaskPhotoID;
            }

            public void setTaskPhotoID(int taskPhotoID) {
                TaskPhotoID = taskPhotoID;
            }

            public int getQIDetailID() {
                return QIDetailID;
            }

            /**
             * this. is required in this setter and the three after it, because each parameter has
             * the field's exact name.
             */
            public void setQIDetailID(int QIDetailID) {
                this.QIDetailID = QIDetailID;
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

            /**
             * This CreateTime belongs to one photo and is independent of the response-level
             * CreateTime.
             */
            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }
        }

        /**
         * One staff entry: int ID and ProjectID plus a title name and two counts, all Serializable
         * with the enclosing response.
         */
        public static class StaffsEntity implements Serializable {

            /**
             * ID and ProjectID read 0 when unset. Under JavaBeans naming, getID exposes the
             * property ID rather than iD.
             */
            private int ID;
            private int ProjectID;
            private String TitlesName;
            /**
             * EhrCount and ActualCount are strings, so comparing them needs parsing, and null or
             * non-numeric text fails that parse.
             */
            private String EhrCount;
            private String ActualCount;

            public int getID() {
                return ID;
            }

            /**
             * this. is needed in every setter of this class, because each parameter reuses its
             * field's name exactly.
             */
            public void setID(int ID) {
                this.ID = ID;
            }

            public int getProjectID() {
                return ProjectID;
            }

            public void setProjectID(int ProjectID) {
                this.ProjectID = ProjectID;
            }

            public String getTitlesName() {
                return TitlesName;
            }

            public void setTitlesName(String TitlesName) {
                this.TitlesName = TitlesName;
            }

            public String getEhrCount() {
                return EhrCount;
            }

            public void setEhrCount(String EhrCount) {
                this.EhrCount = EhrCount;
            }

            /**
             * Returns the count text unparsed, or null when never set.
             */
            public String getActualCount() {
                return ActualCount;
            }

            public void setActualCount(String ActualCount) {
                this.ActualCount = ActualCount;
            }
        }
    }


}
