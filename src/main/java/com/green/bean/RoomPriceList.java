/*
 * Carries a reply envelope (result, message, ResponseData) whose RoomRates list holds one
 * RoomRatesBean per row with a date, a price, price notes, a WeekDays string, an IsShowRed string
 * and 32 price and discount fields. Those 32 fields form a grid of eight groups (Base, MS, CX,
 * Average, plain Price, VipDis, AgreementDis, AgencyDis), each with a Common and an Interface
 * column, each in a Now and a WillSubmit variant. Every value is a String, so no parsing, range
 * check or rounding happens here. The classes only store and hand back what they are given, and
 * nothing links one field to another.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * a field changes it, and instances serialized before the change then fail to deserialize with
 * InvalidClassException.
 */
public class RoomPriceList implements Serializable {

    /**
     * Null until setResponseData is called, so a caller reading getResponseData().getRoomRates()
     * has to check both levels.
     */
    private ResponseDataBean ResponseData;
    /**
     * result and message are independent of ResponseData; setting one never clears or fills
     * another.
     */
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
         * The list reference is kept as passed and returned unchanged, so adding through
         * getRoomRates() changes this bean; null and an empty list are distinct states.
         */
        private List<RoomRatesBean> RoomRates;

        public List<RoomRatesBean> getRoomRates() {
            return RoomRates;
        }

        public void setRoomRates(List<RoomRatesBean> RoomRates) {
            this.RoomRates = RoomRates;
        }

        /**
         * Each instance is one row, and all 37 fields are Strings with no defaults, so any of them
         * can be null right after construction; the row serializes along with its parents as long
         * as the List object holding it is itself serializable.
         */
        public static class RoomRatesBean  implements Serializable {

            /**
             * Date is free text; nothing checks its format or sorts rows by it, so list order is
             * whatever order the setter received.
             */
            private String Date;
            /**
             * This single Price is separate from the four CommonPrice/InterfacePrice fields below;
             * setting one updates none of the others.
             */
            private String Price;
            private String PriceInfo;
            /**
             * Base group: a Common and an Interface column, each with a Now and a WillSubmit
             * value. The four strings are independent, so a pending WillSubmit value stays apart
             * from its Now value until a caller copies it over.
             */
            private String CommonBasePriceNow;
            private String InterfaceBasePriceNow;
            private String CommonBasePriceWillSubmit;
            private String InterfaceBasePriceWillSubmit;

            /**
             * MS group, same four-way layout as Base: Common or Interface, times Now or
             * WillSubmit.
             */
            private String CommonMSPriceNow;
            private String InterfaceMSPriceNow;
            private String CommonMSPriceWillSubmit;
            private String InterfaceMSPriceWillSubmit;

            /**
             * CX group, laid out the same way as Base and MS.
             */
            private String CommonCXPriceNow;
            private String InterfaceCXPriceNow;
            private String CommonCXPriceWillSubmit;
            private String InterfaceCXPriceWillSubmit;

            /**
             * Average group, same four-way layout; like the others, it is not computed from the
             * rows' prices and holds only what was set.
             */
            private String CommonAveragePriceNow;
            private String InterfaceAveragePriceNow;
            private String CommonAveragePriceWillSubmit;
            private String InterfaceAveragePriceWillSubmit;
            /**
             * Plain price group: four values beside the single Price field above, none derived
             * from it or from each other.
             */
            private String CommonPriceNow;
            private String InterfacePriceNow;
            private String CommonPriceWillSubmit;
            private String InterfacePriceWillSubmit;
            /**
             * VipDis, AgreementDis and AgencyDis groups follow, each again Common/Interface by
             * Now/WillSubmit, which brings the grid to 8 groups × 4 = 32 fields.
             */
            private String CommonVipDisNow;
            private String InterfaceVipDisNow;
            private String CommonVipDisWillSubmit;
            private String InterfaceVipDisWillSubmit;
            private String CommonAgreementDisNow;
            private String InterfaceAgreementDisNow;
            private String CommonAgreementDisWillSubmit;
            private String InterfaceAgreementDisWillSubmit;
            private String CommonAgencyDisNow;
            private String InterfaceAgencyDisNow;
            private String CommonAgencyDisWillSubmit;
            private String InterfaceAgencyDisWillSubmit;

            /**
             * Declared between methods; Java instance fields are visible to every method of the
             * class wherever they appear, so this placement changes nothing.
             */
            private String WeekDays;

            public String getWeekDays() {
                return WeekDays;
            }

            public void setWeekDays(String weekDays) {
                // The parameter begins lowercase, so the bare assignment reaches the field; a
                // parameter spelled WeekDays would shadow the field, the line would assign the
                // parameter to itself, and the field would stay null.
                WeekDays = weekDays;
            }

            /**
             * A String rather than a boolean, so callers compare the text themselves; null is
             * possible and matches no flag value.
             */
            private String IsShowRed;

            public String getDate() {
                return Date;
            }

            /**
             * Here the parameter shares the field's name, so this.Date is required; without this
             * the setter would leave the field untouched.
             */
            public void setDate(String Date) {
                this.Date = Date;
            }

            public String getPrice() {
                return Price;
            }

            public void setPrice(String Price) {
                this.Price = Price;
            }

            public String getPriceInfo() {
                return PriceInfo;
            }

            public void setPriceInfo(String PriceInfo) {
                this.PriceInfo = PriceInfo;
            }

            /**
             * Returns the raw string as stored; no conversion to a boolean happens here.
             */
            public String getIsShowRed() {
                return IsShowRed;
            }

            public void setIsShowRed(String IsShowRed) {
                this.IsShowRed = IsShowRed;
            }

            public String getCommonBasePriceNow() {
                return CommonBasePriceNow;
            }

            /**
             * From here on the setters pair lowercase parameters with bare field assignments, the
             * same pattern as setWeekDays, so renaming a parameter to the field's exact spelling
             * would silently break it.
             */
            public void setCommonBasePriceNow(String commonBasePriceNow) {
                CommonBasePriceNow = commonBasePriceNow;
            }

            public String getInterfaceBasePriceNow() {
                return InterfaceBasePriceNow;
            }

            public void setInterfaceBasePriceNow(String interfaceBasePriceNow) {
                InterfaceBasePriceNow = interfaceBasePriceNow;
            }

            /**
             * A WillSubmit getter returns only what its own setter stored; it never falls back to
             * the matching Now value when null.
             */
            public String getCommonBasePriceWillSubmit() {
                return CommonBasePriceWillSubmit;
            }

            public void setCommonBasePriceWillSubmit(String commonBasePriceWillSubmit) {
                CommonBasePriceWillSubmit = commonBasePriceWillSubmit;
            }

            public String getInterfaceBasePriceWillSubmit() {
                return InterfaceBasePriceWillSubmit;
            }

            public void setInterfaceBasePriceWillSubmit(String interfaceBasePriceWillSubmit) {
                InterfaceBasePriceWillSubmit = interfaceBasePriceWillSubmit;
            }

            /**
             * MS accessors mirror the Base ones: each pair reads and writes exactly one field.
             */
            public String getCommonMSPriceNow() {
                return CommonMSPriceNow;
            }

            public void setCommonMSPriceNow(String commonMSPriceNow) {
                CommonMSPriceNow = commonMSPriceNow;
            }

            public String getInterfaceMSPriceNow() {
                return InterfaceMSPriceNow;
            }

            public void setInterfaceMSPriceNow(String interfaceMSPriceNow) {
                InterfaceMSPriceNow = interfaceMSPriceNow;
            }

            public String getCommonMSPriceWillSubmit() {
                return CommonMSPriceWillSubmit;
            }

            public void setCommonMSPriceWillSubmit(String commonMSPriceWillSubmit) {
                CommonMSPriceWillSubmit = commonMSPriceWillSubmit;
            }

            public String getInterfaceMSPriceWillSubmit() {
                return InterfaceMSPriceWillSubmit;
            }

            public void setInterfaceMSPriceWillSubmit(String interfaceMSPriceWillSubmit) {
                InterfaceMSPriceWillSubmit = interfaceMSPriceWillSubmit;
            }

            /**
             * CX accessors follow the same one-field-per-pair pattern.
             */
            public String getCommonCXPriceNow() {
                return CommonCXPriceNow;
            }

            public void setCommonCXPriceNow(String commonCXPriceNow) {
                CommonCXPriceNow = commonCXPriceNow;
            }

            public String getInterfaceCXPriceNow() {
                return InterfaceCXPriceNow;
            }

            public void setInterfaceCXPriceNow(String interfaceCXPriceNow) {
                InterfaceCXPriceNow = interfaceCXPriceNow;
            }

            public String getCommonCXPriceWillSubmit() {
                return CommonCXPriceWillSubmit;
            }

            public void setCommonCXPriceWillSubmit(String commonCXPriceWillSubmit) {
                CommonCXPriceWillSubmit = commonCXPriceWillSubmit;
            }

            public String getInterfaceCXPriceWillSubmit() {
                return InterfaceCXPriceWillSubmit;
            }

            public void setInterfaceCXPriceWillSubmit(String interfaceCXPriceWillSubmit) {
                InterfaceCXPriceWillSubmit = interfaceCXPriceWillSubmit;
            }

            /**
             * Average accessors return the stored text; no averaging is done here.
             */
            public String getCommonAveragePriceNow() {
                return CommonAveragePriceNow;
            }

            public void setCommonAveragePriceNow(String commonAveragePriceNow) {
                CommonAveragePriceNow = commonAveragePriceNow;
            }

            public String getInterfaceAveragePriceNow() {
                return InterfaceAveragePriceNow;
            }

            public void setInterfaceAveragePriceNow(String interfaceAveragePriceNow) {
                InterfaceAveragePriceNow = interfaceAveragePriceNow;
            }

            public String getCommonAveragePriceWillSubmit() {
                return CommonAveragePriceWillSubmit;
            }

            public void setCommonAveragePriceWillSubmit(String commonAveragePriceWillSubmit) {
                CommonAveragePriceWillSubmit = commonAveragePriceWillSubmit;
            }

            public String getInterfaceAveragePriceWillSubmit() {
                return InterfaceAveragePriceWillSubmit;
            }

            public void setInterfaceAveragePriceWillSubmit(String interfaceAveragePriceWillSubmit) {
                InterfaceAveragePriceWillSubmit = interfaceAveragePriceWillSubmit;
            }

            /**
             * Accessors for the plain price group; none of them touch the single Price field.
             */
            public String getCommonPriceNow() {
                return CommonPriceNow;
            }

            public void setCommonPriceNow(String commonPriceNow) {
                CommonPriceNow = commonPriceNow;
            }

            public String getInterfacePriceNow() {
                return InterfacePriceNow;
            }

            public void setInterfacePriceNow(String interfacePriceNow) {
                InterfacePriceNow = interfacePriceNow;
            }

            public String getCommonPriceWillSubmit() {
                return CommonPriceWillSubmit;
            }

            public void setCommonPriceWillSubmit(String commonPriceWillSubmit) {
                CommonPriceWillSubmit = commonPriceWillSubmit;
            }

            public String getInterfacePriceWillSubmit() {
                return InterfacePriceWillSubmit;
            }

            public void setInterfacePriceWillSubmit(String interfacePriceWillSubmit) {
                InterfacePriceWillSubmit = interfacePriceWillSubmit;
            }

            /**
             * VipDis accessors, each reading or writing only its own field.
             */
            public String getCommonVipDisNow() {
                return CommonVipDisNow;
            }

            public void setCommonVipDisNow(String commonVipDisNow) {
                CommonVipDisNow = commonVipDisNow;
            }

            public String getInterfaceVipDisNow() {
                return InterfaceVipDisNow;
            }

            public void setInterfaceVipDisNow(String interfaceVipDisNow) {
                InterfaceVipDisNow = interfaceVipDisNow;
            }

            public String getCommonVipDisWillSubmit() {
                return CommonVipDisWillSubmit;
            }

            public void setCommonVipDisWillSubmit(String commonVipDisWillSubmit) {
                CommonVipDisWillSubmit = commonVipDisWillSubmit;
            }

            public String getInterfaceVipDisWillSubmit() {
                return InterfaceVipDisWillSubmit;
            }

            public void setInterfaceVipDisWillSubmit(String interfaceVipDisWillSubmit) {
                InterfaceVipDisWillSubmit = interfaceVipDisWillSubmit;
            }

            /**
             * AgreementDis accessors, same pattern.
             */
            public String getCommonAgreementDisNow() {
                return CommonAgreementDisNow;
            }

            public void setCommonAgreementDisNow(String commonAgreementDisNow) {
                CommonAgreementDisNow = commonAgreementDisNow;
            }

            public String getInterfaceAgreementDisNow() {
                return InterfaceAgreementDisNow;
            }

            public void setInterfaceAgreementDisNow(String interfaceAgreementDisNow) {
                InterfaceAgreementDisNow = interfaceAgreementDisNow;
            }

            public String getCommonAgreementDisWillSubmit() {
                return CommonAgreementDisWillSubmit;
            }

            public void setCommonAgreementDisWillSubmit(String commonAgreementDisWillSubmit) {
                CommonAgreementDisWillSubmit = commonAgreementDisWillSubmit;
            }

            public String getInterfaceAgreementDisWillSubmit() {
                return InterfaceAgreementDisWillSubmit;
            }

            public void setInterfaceAgreementDisWillSubmit(String interfaceAgreementDisWillSubmit) {
                InterfaceAgreementDisWillSubmit = interfaceAgreementDisWillSubmit;
            }

            /**
             * AgencyDis accessors close the grid; a new group would need four fields and eight
             * accessors written the same way.
             */
            public String getCommonAgencyDisNow() {
                return CommonAgencyDisNow;
            }

            public void setCommonAgencyDisNow(String commonAgencyDisNow) {
                CommonAgencyDisNow = commonAgencyDisNow;
            }

            public String getInterfaceAgencyDisNow() {
                return InterfaceAgencyDisNow;
            }

            public void setInterfaceAgencyDisNow(String interfaceAgencyDisNow) {
                InterfaceAgencyDisNow = interfaceAgencyDisNow;
            }

            public String getCommonAgencyDisWillSubmit() {
                return CommonAgencyDisWillSubmit;
            }

            public void setCommonAgencyDisWillSubmit(String commonAgencyDisWillSubmit) {
                CommonAgencyDisWillSubmit = commonAgencyDisWillSubmit;
            }

            public String getInterfaceAgencyDisWillSubmit() {
                return InterfaceAgencyDisWillSubmit;
            }

            public void setInterfaceAgencyDisWillSubmit(String interfaceAgencyDisWillSubmit) {
                InterfaceAgencyDisWillSubmit = interfaceAgencyDisWillSubmit;
            }
        }
    }
}
