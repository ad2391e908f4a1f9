/*
 * Holds one response: a result code and message plus a single nested record of string fields
 * covering hotel, assignment, project, fare and reimbursement data. Nothing here computes,
 * validates or converts a value. Each getter returns what its setter last stored, and every field
 * except the nested record starts as null. The nested record is created eagerly, so a caller can
 * read its fields right after construction without a null check on getResponseContent(). Both
 * classes implement Serializable, and the outer bean can only be written if the nested record can
 * be too.
 */
package com.milevex.OPMS.bean;

import java.io.Serializable;

public class BillItemBean implements Serializable {

    /**
     * The fixed value keeps the serialization stream identifier the same when fields are added or
     * removed, so data written before a field was added reads back with that field as null instead
     * of failing with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Neither result field has a default or a check: both stay null until set, and any string,
     * including an empty one or null, is stored as given.
     */
    private String resultCode;
    private String resultMessage;
    /**
     * Created at construction so that getResponseContent() returns a usable object even when no
     * content was ever set; calling setResponseContent(null) gives up that guarantee.
     */
    private ResponseContent responseContent = new ResponseContent();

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
     * Static, so an instance holds no hidden reference to a BillItemBean and can be created or
     * serialized on its own. It must implement Serializable itself, because default serialization
     * of the outer bean writes this field and would otherwise throw NotSerializableException.
     */
    public static class ResponseContent implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Field names keep an upper-case first letter while the accessors follow bean naming. Code
         * that reads fields by name therefore sees PhotoInspectionDetailID, while code that goes
         * through the getters sees photoInspectionDetailID, so rename both together.
         */
        private String PhotoInspectionDetailID;//票据ID
        private String HotelCode;//酒店编号
        private String HotelName;//酒店名称
        private String AssignmentNo;//任务号
        private String AssignmentName;//任务名称
        private String AssignmentID;//任务ID
        private String UserID;
        private String UserName;//巡检人员
        private String TrueName;
        private String ProjectNO;//项目编号
        private String ProjectID;//项目ID
        private String ProjectStatus;//项目状态
        private String ProjectStatusDesc;//项目状态描述
        /**
         * Kept as text, not a number, so callers must parse it themselves and decide what an empty
         * or non-numeric value means.
         */
        private String TotalScore;//评测分数
        private String BeginTime;//项目启动时间
        private String EndTime;//项目完成时间
        private String CreateTime;//创建时间
        private String FinishTime;//提交时间
        /**
         * All fare amounts are strings. Nothing here parses or adds them, so arithmetic and
         * rounding are left to the caller.
         */
        private String MealFare;//餐费金额
        private String MealDays;//天数
        private String CooperatorsFare;//同事餐费
        private String WashFare;//洗衣费
        private String CarFare;//私车补助
        private String ReimburseState;//报销状态
        private String ReimburseStateDesc;//报销状态描述
        /**
         * Stored as received, not derived from the individual fares above. Setting MealFare or
         * CarFare leaves TotalFare unchanged, so the two can disagree.
         */
        private String TotalFare;//总金额
        /**
         * The photo counts are strings too, so a value such as "3" must be parsed before use, and
         * no range is enforced here.
         */
        private String MealPhotoCount;//餐费图片数量
        private String TicketPhotoCount;//票面图片数量
        private String ReimburseSubmitTime;//报销提交时间
        private String CheckRemark;//报销意见
        private String CheckTime;//巡检时间
        private String CheckPeople;//巡检人
        private String ReimburseRemark;//报销备注
        private String Middlearea;//巡检范围
        private String bigarea;//巡检范围的描述
        private String smallarea;//区域
        private String UserAreaName;
        private String DeleteFlg;//删除标识

        public String getDeleteFlg() {
            return DeleteFlg;
        }

        /**
         * No this. is needed, because the parameter name differs from the field only in case,
         * which Java treats as a different identifier.
         */
        public void setDeleteFlg(String deleteFlg) {
            DeleteFlg = deleteFlg;
        }

        public String getMiddlearea() {
            return Middlearea;
        }

        public void setMiddlearea(String middlearea) {
            Middlearea = middlearea;
        }

        public String getAssignmentID() {
            return AssignmentID;
        }

        public void setAssignmentID(String assignmentID) {
            AssignmentID = assignmentID;
        }

        public String getUserAreaName() {
            return UserAreaName;
        }

        public void setUserAreaName(String userAreaName) {
            UserAreaName = userAreaName;
        }

        public String getSmallarea() {
            return smallarea;
        }

        /**
         * Here this. is required: the parameter has exactly the field's name, and a bare smallarea
         * = smallarea would assign the parameter to itself and leave the field null.
         */
        public void setSmallarea(String smallarea) {
            this.smallarea = smallarea;
        }

        public String getBigarea() {
            return bigarea;
        }

        public void setBigarea(String bigarea) {
            this.bigarea = bigarea;
        }

        public String getTrueName() {
            return TrueName;
        }

        public void setTrueName(String trueName) {
            TrueName = trueName;
        }

        public String getProjectID() {
            return ProjectID;
        }

        public void setProjectID(String projectID) {
            ProjectID = projectID;
        }

        public String getHotelName() {
            return HotelName;
        }

        public void setHotelName(String hotelName) {
            HotelName = hotelName;
        }

        public String getHotelCode() {
            return HotelCode;
        }

        public void setHotelCode(String hotelCode) {
            HotelCode = hotelCode;
        }

        public String getAssignmentNo() {
            return AssignmentNo;
        }

        public void setAssignmentNo(String assignmentNo) {
            AssignmentNo = assignmentNo;
        }

        public String getAssignmentName() {
            return AssignmentName;
        }

        public void setAssignmentName(String assignmentName) {
            AssignmentName = assignmentName;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String userID) {
            UserID = userID;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getProjectNO() {
            return ProjectNO;
        }

        public void setProjectNO(String projectNO) {
            ProjectNO = projectNO;
        }

        public String getProjectStatus() {
            return ProjectStatus;
        }

        public void setProjectStatus(String projectStatus) {
            ProjectStatus = projectStatus;
        }

        public String getProjectStatusDesc() {
            return ProjectStatusDesc;
        }

        public void setProjectStatusDesc(String projectStatusDesc) {
            ProjectStatusDesc = projectStatusDesc;
        }

        public String getTotalScore() {
            return TotalScore;
        }

        public void setTotalScore(String totalScore) {
            TotalScore = totalScore;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(String beginTime) {
            BeginTime = beginTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getFinishTime() {
            return FinishTime;
        }

        public void setFinishTime(String finishTime) {
            FinishTime = finishTime;
        }

        public String getMealFare() {
            return MealFare;
        }

        public void setMealFare(String mealFare) {
            MealFare = mealFare;
        }

        public String getMealDays() {
            return MealDays;
        }

        public void setMealDays(String mealDays) {
            MealDays = mealDays;
        }

        public String getCooperatorsFare() {
            return CooperatorsFare;
        }

        public void setCooperatorsFare(String cooperatorsFare) {
            CooperatorsFare = cooperatorsFare;
        }

        public String getWashFare() {
            return WashFare;
        }

        public void setWashFare(String washFare) {
            WashFare = washFare;
        }

        public String getReimburseStateDesc() {
            return ReimburseStateDesc;
        }

        public void setReimburseStateDesc(String reimburseStateDesc) {
            ReimburseStateDesc = reimburseStateDesc;
        }

        public String getTotalFare() {
            return TotalFare;
        }

        public void setTotalFare(String totalFare) {
            TotalFare = totalFare;
        }

        public String getPhotoInspectionDetailID() {
            return PhotoInspectionDetailID;
        }

        public void setPhotoInspectionDetailID(String photoInspectionDetailID) {
            PhotoInspectionDetailID = photoInspectionDetailID;
        }

        public String getMealPhotoCount() {
            return MealPhotoCount;
        }

        public void setMealPhotoCount(String mealPhotoCount) {
            MealPhotoCount = mealPhotoCount;
        }

        public String getTicketPhotoCount() {
            return TicketPhotoCount;
        }

        public void setTicketPhotoCount(String ticketPhotoCount) {
            TicketPhotoCount = ticketPhotoCount;
        }

        public String getReimburseSubmitTime() {
            return ReimburseSubmitTime;
        }

        public void setReimburseSubmitTime(String reimburseSubmitTime) {
            ReimburseSubmitTime = reimburseSubmitTime;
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

        public String getCheckPeople() {
            return CheckPeople;
        }

        public void setCheckPeople(String checkPeople) {
            CheckPeople = checkPeople;
        }

        public String getReimburseRemark() {
            return ReimburseRemark;
        }

        public void setReimburseRemark(String reimburseRemark) {
            ReimburseRemark = reimburseRemark;
        }

        public String getReimburseState() {
            return ReimburseState;
        }

        public void setReimburseState(String reimburseState) {
            ReimburseState = reimburseState;
        }

        public String getCarFare() {
            return CarFare;
        }

        public void setCarFare(String carFare) {
            CarFare = carFare;
        }
    }
}
