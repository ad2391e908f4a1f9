package com.green.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Same response shape as PriceAdjustmentSchemeBean, and both nested types implement
 * Serializable. This lets the whole object graph go through Java serialization. Its entries add
 * AdjustPriceType, CurrencyType and IsUpdateInterface to the shared fields.
 */
public class PriceAdjustmentSchemeList implements Serializable {

    /**
     * Field names keep their leading capitals. A field-based mapper keys on these exact names, so
     * renaming one changes what is read or written.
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

    public static class ResponseDataBean  implements Serializable {
        /**
         * Null until set. The setter keeps the given list reference, so later changes to that list
         * show through here.
         */
        private List<PriceAdjustmentSchemesBean> PriceAdjustmentSchemes;

        public List<PriceAdjustmentSchemesBean> getPriceAdjustmentSchemes() {
            return PriceAdjustmentSchemes;
        }

        public void setPriceAdjustmentSchemes(List<PriceAdjustmentSchemesBean> PriceAdjustmentSchemes) {
            this.PriceAdjustmentSchemes = PriceAdjustmentSchemes;
        }

        /**
         * All values stay raw strings. RoomPrice and Discount are not numbers here, so any
         * arithmetic needs the caller to parse them and to handle null. CurrencyType is kept apart
         * from RoomPrice, so a price string alone does not say which currency it is in.
         */
        public static class PriceAdjustmentSchemesBean implements Serializable {

            private String Type;
            private String HotelCode;
            private String HotelName; // 酒店名称
            private String RoomTypeId;
            private String RoomTypeName; // 房型名称
            private String StartDate; // 开始时间
            private String EndDate; // 结束时间
            private String RoomPrice;
            private String WeekDays; // 星期
            private String Discount; // 折扣
            private String SubmitDate; // 提交日期
            private String CheckState; // 审核状态
            private String CheckTime; // 审核日期
            private String NeedCheckReason; // 审核原因
            private String CheckRemark; // 审核备注
            private String HotelSituationNote; // 酒店情况
            private String AdjustPriceReason; // 调价原因
            private String Guid;
            private String AdjustPriceType; // 调价类型
            private String CurrencyType; // 币种

            /**
             * This is a string, not a boolean. Whatever text arrives is stored unchanged, and an
             * absent value is null rather than false.
             */
            private String IsUpdateInterface;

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

            public void setRoomTypeId(String roomTypeId) {
                RoomTypeId = roomTypeId;
            }

            public String getRoomTypeName() {
                return RoomTypeName;
            }

            public void setRoomTypeName(String roomTypeName) {
                RoomTypeName = roomTypeName;
            }

            public String getStartDate() {
                return StartDate;
            }

            public void setStartDate(String startDate) {
                StartDate = startDate;
            }

            public String getEndDate() {
                return EndDate;
            }

            public void setEndDate(String endDate) {
                EndDate = endDate;
            }

            public String getRoomPrice() {
                return RoomPrice;
            }

            public void setRoomPrice(String roomPrice) {
                RoomPrice = roomPrice;
            }

            public String getWeekDays() {
                return WeekDays;
            }

            public void setWeekDays(String weekDays) {
                WeekDays = weekDays;
            }

            public String getDiscount() {
                return Discount;
            }

            public void setDiscount(String discount) {
                Discount = discount;
            }

            public String getSubmitDate() {
                return SubmitDate;
            }

            public void setSubmitDate(String submitDate) {
                SubmitDate = submitDate;
            }

            public String getCheckState() {
                return CheckState;
            }

            public void setCheckState(String checkState) {
                CheckState = checkState;
            }

            public String getCheckTime() {
                return CheckTime;
            }

            public void setCheckTime(String checkTime) {
                CheckTime = checkTime;
            }

            public String getNeedCheckReason() {
                return NeedCheckReason;
            }

            public void setNeedCheckReason(String needCheckReason) {
                NeedCheckReason = needCheckReason;
            }

            public String getCheckRemark() {
                return CheckRemark;
            }

            public void setCheckRemark(String checkRemark) {
                CheckRemark = checkRemark;
            }

            public String getHotelSituationNote() {
                return HotelSituationNote;
            }

            public void setHotelSituationNote(String hotelSituationNote) {
                HotelSituationNote = hotelSituationNote;
            }

            public String getAdjustPriceReason() {
                return AdjustPriceReason;
            }

            public void setAdjustPriceReason(String adjustPriceReason) {
                AdjustPriceReason = adjustPriceReason;
            }

            public String getGuid() {
                return Guid;
            }

            public void setGuid(String guid) {
                Guid = guid;
            }

            public String getAdjustPriceType() {
                return AdjustPriceType;
            }

            public void setAdjustPriceType(String adjustPriceType) {
                AdjustPriceType = adjustPriceType;
            }

            public String getCurrencyType() {
                return CurrencyType;
            }

            public void setCurrencyType(String currencyType) {
                CurrencyType = currencyType;
            }

            public String getIsUpdateInterface() {
                return IsUpdateInterface;
            }

            public void setIsUpdateInterface(String isUpdateInterface) {
                IsUpdateInterface = isUpdateInterface;
            }

            /**
             * Prints every field in declaration order, each value in single quotes. A null prints
             * as the text null: Type null and HotelCode "H1" give "Type='null', HotelCode='H1'".
             * An empty string shows as '' and null shows as 'null', so the two stay
             * distinguishable in logs. A field added to the class and not added here will not
             * appear in the output.
             */
            @Override
            public String toString() {
                return "PriceAdjustmentSchemesBean{" +
                        "Type='" + Type + '\'' +
                        ", HotelCode='" + HotelCode + '\'' +
                        ", HotelName='" + HotelName + '\'' +
                        ", RoomTypeId='" + RoomTypeId + '\'' +
                        ", RoomTypeName='" + RoomTypeName + '\'' +
                        ", StartDate='" + StartDate + '\'' +
                        ", EndDate='" + EndDate + '\'' +
                        ", RoomPrice='" + RoomPrice + '\'' +
                        ", WeekDays='" + WeekDays + '\'' +
                        ", Discount='" + Discount + '\'' +
                        ", SubmitDate='" + SubmitDate + '\'' +
                        ", CheckState='" + CheckState + '\'' +
                        ", CheckTime='" + CheckTime + '\'' +
                        ", NeedCheckReason='" + NeedCheckReason + '\'' +
                        ", CheckRemark='" + CheckRemark + '\'' +
                        ", HotelSituationNote='" + HotelSituationNote + '\'' +
                        ", AdjustPriceReason='" + AdjustPriceReason + '\'' +
                        ", Guid='" + Guid + '\'' +
                        ", AdjustPriceType='" + AdjustPriceType + '\'' +
                        ", CurrencyType='" + CurrencyType + '\'' +
                        ", IsUpdateInterface='" + IsUpdateInterface + '\'' +
                        '}';
            }
        }
    }
}
