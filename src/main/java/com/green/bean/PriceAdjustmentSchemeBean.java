package com.green.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper holding result, message and a ResponseData that carries the scheme list. Every
 * field starts null. Nothing here checks result before ResponseData is read.
 */
public class PriceAdjustmentSchemeBean implements Serializable {

    /**
     * Field names keep their leading capitals. A field-based mapper reads and writes under these
     * exact names, so renaming a field changes its key.
     */
    private ResponseDataBean ResponseData;
    private String result;
    private String message;

    public ResponseDataBean getResponseData() {
        return ResponseData;
    }

    public void setResponseData(ResponseDataBean ResponseData) {
        this.ResponseData = ResponseData;
    }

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

    public static class ResponseDataBean implements Serializable {
        /**
         * This list is not initialised, so the getter returns null, not an empty list, until
         * something assigns it. The setter stores the caller's list reference without copying it.
         */
        private List<PriceAdjustmentSchemesBean> PriceAdjustmentSchemes;

        public List<PriceAdjustmentSchemesBean> getPriceAdjustmentSchemes() {
            return PriceAdjustmentSchemes;
        }

        public void setPriceAdjustmentSchemes(List<PriceAdjustmentSchemesBean> PriceAdjustmentSchemes) {
            this.PriceAdjustmentSchemes = PriceAdjustmentSchemes;
        }

        /**
         * One price-adjustment entry. Every value here is a raw string, including price, discount,
         * week days and dates. None is parsed or range-checked, so any format passes through
         * unchanged and an absent value stays null.
         */
        public static class PriceAdjustmentSchemesBean implements Serializable {

            private String Type;
            private String HotelCode;
            private String RoomTypeId;
            private String RoomTypeName;
            private String StartDate;
            private String EndDate;
            private String RoomPrice;
            private String WeekDays;
            private String Discount;
            private String SubmitDate;
            private String CheckState;
            private String CheckTime;
            private String NeedCheckReason;
            private String HotelSituationNote;
            private String AdjustPriceReason;
            private String CheckRemark;

            /**
             * HotelName and Guid follow the other fields but behave like the rest. Field order has
             * no effect on the accessors.
             */
            private String HotelName; // 酒店名称
            private String Guid;


            public String getCheckRemark() {
                return CheckRemark;
            }

            public void setCheckRemark(String checkRemark) {
                CheckRemark = checkRemark;
            }

            public String getType() {
                return Type;
            }

            public void setType(String type) {
                Type = type;
            }

            public String getHotelCode() {
                return HotelCode;
            }

            public void setHotelCode(String hotelCode) {
                HotelCode = hotelCode;
            }

            public String getHotelName() {
                return HotelName;
            }

            public void setHotelName(String hotelName) {
                HotelName = hotelName;
            }

            public String getRoomTypeId() {
                return RoomTypeId;
            }

            public void setRoomTypeId(String RoomTypeId) {
                this.RoomTypeId = RoomTypeId;
            }

            public String getRoomTypeName() {
                return RoomTypeName;
            }

            public void setRoomTypeName(String RoomTypeName) {
                this.RoomTypeName = RoomTypeName;
            }

            public String getStartDate() {
                return StartDate;
            }

            public void setStartDate(String StartDate) {
                this.StartDate = StartDate;
            }

            public String getEndDate() {
                return EndDate;
            }

            public void setEndDate(String EndDate) {
                this.EndDate = EndDate;
            }

            public String getRoomPrice() {
                return RoomPrice;
            }

            public void setRoomPrice(String RoomPrice) {
                this.RoomPrice = RoomPrice;
            }

            public String getWeekDays() {
                return WeekDays;
            }

            public void setWeekDays(String WeekDays) {
                this.WeekDays = WeekDays;
            }

            public String getDiscount() {
                return Discount;
            }

            public void setDiscount(String Discount) {
                this.Discount = Discount;
            }

            public String getSubmitDate() {
                return SubmitDate;
            }

            public void setSubmitDate(String SubmitDate) {
                this.SubmitDate = SubmitDate;
            }

            public String getCheckState() {
                return CheckState;
            }

            public void setCheckState(String CheckState) {
                this.CheckState = CheckState;
            }

            public String getCheckTime() {
                return CheckTime;
            }

            public void setCheckTime(String CheckTime) {
                this.CheckTime = CheckTime;
            }

            public String getNeedCheckReason() {
                return NeedCheckReason;
            }

            public void setNeedCheckReason(String NeedCheckReason) {
                this.NeedCheckReason = NeedCheckReason;
            }

            public String getHotelSituationNote() {
                return HotelSituationNote;
            }

            public void setHotelSituationNote(String HotelSituationNote) {
                this.HotelSituationNote = HotelSituationNote;
            }

            public String getAdjustPriceReason() {
                return AdjustPriceReason;
            }

            public void setAdjustPriceReason(String AdjustPriceReason) {
                this.AdjustPriceReason = AdjustPriceReason;
            }

            public String getGuid() {
                return Guid;
            }

            public void setGuid(String guid) {
                Guid = guid;
            }
        }
    }
}
