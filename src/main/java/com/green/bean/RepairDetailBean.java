/*
 * Models the reply for one repair record: result and message, then a ResponseData wrapping a
 * single RepairInfo. RepairInfo has the same field names as RepairBean's Items, except that picUrl
 * is a list. Values are stored and returned unchanged, all as Strings apart from that list.
 * ResponseData and RepairInfo are non-static inner classes, so a RepairInfo needs a ResponseData,
 * which in turn needs a RepairDetailBean, e.g. bean.new ResponseData() then data.new RepairInfo().
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

public class RepairDetailBean implements Serializable {
    private String result;
    private String message;
    /**
     * Holds a single ResponseData, not an array, and is null until set; the field and the nested
     * type share the name ResponseData.
     */
    private ResponseData ResponseData;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResponseData getResponseData() {
        return ResponseData;
    }

    /**
     * The this. prefix is what writes the field, because the parameter carries the same name.
     */
    public void setResponseData(ResponseData ResponseData) {
        this.ResponseData = ResponseData;
    }

    /**
     * As an inner class, each instance refers to its RepairDetailBean. Serializing it also writes
     * that outer object, which succeeds only because RepairDetailBean implements Serializable as
     * well.
     */
    public class ResponseData implements Serializable {
        /**
         * Null until setRepairInfo runs; there is no default instance, so callers reading it must
         * allow for null.
         */
        private RepairInfo RepairInfo;

        public RepairInfo getRepairInfo() {
            return RepairInfo;
        }

        public void setRepairInfo(RepairInfo RepairInfo) {
            this.RepairInfo = RepairInfo;
        }

        /**
         * Nested one level deeper, a RepairInfo keeps a reference to its ResponseData, which keeps
         * one to the bean. Serializing a RepairInfo alone therefore writes the whole chain.
         */
        public class RepairInfo implements Serializable {
            private String RoomState;
            /**
             * The amount stays a String here too, so any arithmetic needs the caller to parse it
             * first.
             */
            private String CostAmount;
            private String RepairType;
            private String RepairRemark;
            private String Remark;
            private String CheckName;
            private String CheckTime;
            private String CheckRemark;
            private String AssignTaskId;
            private String ModifyTime;
            private String HotelCode;
            private String BuildingNo;
            private String Floor;
            private String RoomNo;
            private String CreateTime;
            private String UserId;
            private String UserName;
            private String State;
            private String RepairPersonId;
            private String RepairPersonName;
            private String EngineeringRepairId;
            /**
             * A List rather than the single String used in RepairBean's Items. It has no default,
             * so it is null until set, and the getter returns the same list object, so changes
             * made through it reach this bean.
             */
            private List<String> picUrl;

            public String getState() {
                return State;
            }

            /**
             * The parameter is lowercase, so the bare field name on the left already refers to the
             * field.
             */
            public void setState(String state) {
                State = state;
            }

            public String getRepairPersonId() {
                return RepairPersonId;
            }

            /**
             * Parameter and field names match exactly here, so dropping this. would leave the
             * field untouched.
             */
            public void setRepairPersonId(String RepairPersonId) {
                this.RepairPersonId = RepairPersonId;
            }

            public String getRepairPersonName() {
                return RepairPersonName;
            }

            public void setRepairPersonName(String RepairPersonName) {
                this.RepairPersonName = RepairPersonName;
            }

            public String getModifyTime() {
                return ModifyTime;
            }

            public void setModifyTime(String modifyTime) {
                ModifyTime = modifyTime;
            }

            public String getRepairType() {
                return RepairType;
            }

            public void setRepairType(String repairType) {
                RepairType = repairType;
            }

            public String getRoomState() {
                return RoomState;
            }

            public void setRoomState(String RoomState) {
                this.RoomState = RoomState;
            }

            public String getCostAmount() {
                return CostAmount;
            }

            public void setCostAmount(String CostAmount) {
                this.CostAmount = CostAmount;
            }

            public String getRepairRemark() {
                return RepairRemark;
            }

            public void setRepairRemark(String RepairRemark) {
                this.RepairRemark = RepairRemark;
            }

            public String getCheckName() {
                return CheckName;
            }

            public void setCheckName(String CheckName) {
                this.CheckName = CheckName;
            }

            public String getCheckTime() {
                return CheckTime;
            }

            public void setCheckTime(String CheckTime) {
                this.CheckTime = CheckTime;
            }

            public String getCheckRemark() {
                return CheckRemark;
            }

            public void setCheckRemark(String CheckRemark) {
                this.CheckRemark = CheckRemark;
            }


            public String getAssignTaskId() {
                return AssignTaskId;
            }

            public void setAssignTaskId(String AssignTaskId) {
                this.AssignTaskId = AssignTaskId;
            }

            public String getHotelCode() {
                return HotelCode;
            }

            public void setHotelCode(String HotelCode) {
                this.HotelCode = HotelCode;
            }

            public String getBuildingNo() {
                return BuildingNo;
            }

            public void setBuildingNo(String BuildingNo) {
                this.BuildingNo = BuildingNo;
            }

            public String getFloor() {
                return Floor;
            }

            public void setFloor(String Floor) {
                this.Floor = Floor;
            }

            public String getRoomNo() {
                return RoomNo;
            }

            public void setRoomNo(String RoomNo) {
                this.RoomNo = RoomNo;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getUserId() {
                return UserId;
            }

            public void setUserId(String UserId) {
                this.UserId = UserId;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String remark) {
                Remark = remark;
            }

            public String getUserName() {
                return UserName;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }


            public String getEngineeringRepairId() {
                return EngineeringRepairId;
            }

            public void setEngineeringRepairId(String engineeringRepairId) {
                this.EngineeringRepairId = engineeringRepairId;
            }

            public List<String> getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(List<String> picUrl) {
                this.picUrl = picUrl;
            }
        }
    }
}
