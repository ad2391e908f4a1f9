/*
 * Models a repair list reply: result and message strings plus an EngineeringRepair holding an
 * Items array. Each entry is one repair record with location, people, times, cost and state, all
 * as Strings. The getters and setters only store values; nothing is parsed, validated or defaulted
 * except the empty Items array. EngineeringRepair and Items are inner, not static, classes, so
 * each instance is tied to an enclosing one and must be created through it, for example
 * repairBean.new EngineeringRepair() and then engineering.new Items().
 */
package com.green.bean;

import java.io.Serializable;

public class RepairBean implements Serializable {

    private String result;
    private String message;
    /**
     * The field is named ResponseData but typed EngineeringRepair; it is null until
     * setResponseData is called.
     */
    private EngineeringRepair ResponseData;

    public String getResult() {
        return this.result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public EngineeringRepair getResponseData() {
        return this.ResponseData;
    }

    public void setResponseData(EngineeringRepair repair) {
        this.ResponseData = repair;
    }

    /**
     * Because this is a non-static inner class, each instance keeps a hidden reference to its
     * RepairBean. Java serialization writes that enclosing object along with it, which works
     * because RepairBean is Serializable too.
     */
    public class EngineeringRepair implements Serializable {
        /**
         * Empty by default so getItems never returns null for a freshly made object, though
         * setItems accepts null.
         */
        private EngineeringRepair.Items[] Items = new EngineeringRepair.Items[0];

        public EngineeringRepair() {
        }

        /**
         * Returns the array the object holds, so element changes made by a caller are visible
         * through this object.
         */
        public EngineeringRepair.Items[] getItems() {
            return this.Items;
        }

        public void setItems(EngineeringRepair.Items[] items) {
            this.Items = items;
        }

        /**
         * As an inner class of EngineeringRepair, making an Items needs an existing
         * EngineeringRepair. Serializing one also writes that EngineeringRepair and, through it,
         * the RepairBean.
         */
        public class Items implements Serializable {
            private String RoomState;
            private String RepairType;
            /**
             * Cost is kept as a String; converting it to a number is left to whoever reads it.
             */
            private String CostAmount;
            private String RepairRemark;
            private String CheckName;
            private String CheckTime;
            private String CheckRemark;
            private String State;
            private String ModifyTime;
            private String RepairPersonId;
            private String RepairPersonName;

            /**
             * Every field, above and below, starts null; no setter trims, checks or converts its
             * argument.
             */
            private String AssignTaskId;
            private String HotelCode;
            private String BuildingNo;
            private String Floor;
            private String RoomNo;
            private String CreateTime;
            private String UserId;
            private String UserName;
            private String EngineeringRepairId;
            /**
             * The only lowercase-named field in this class, held as a single String, whereas
             * RepairDetailBean keeps picUrl as a list of strings.
             */
            private String picUrl;
            private String Remark;

            public String getState() {
                return State;
            }

            public void setState(String state) {
                State = state;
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

            /**
             * Here the parameter has the field's exact name, so this. is needed; without it the
             * assignment would target the parameter.
             */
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

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }


            public String getEngineeringRepairId() {
                return EngineeringRepairId;
            }

            /**
             * The parameter name differs only in case, so the this. prefix is optional here,
             * unlike the setters whose parameter matches the field exactly.
             */
            public void setEngineeringRepairId(String engineeringRepairId) {
                this.EngineeringRepairId = engineeringRepairId;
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

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public String getUserName() {
                return UserName;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }

            public String getRepairPersonId() {
                return RepairPersonId;
            }

            public void setRepairPersonId(String repairPersonId) {
                this.RepairPersonId = repairPersonId;
            }

            public String getRepairPersonName() {
                return RepairPersonName;
            }

            public void setRepairPersonName(String repairPersonName) {
                this.RepairPersonName = repairPersonName;
            }
        }
    }
}
