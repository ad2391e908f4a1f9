/*
 * Holds a reply envelope whose ResponseData lists RoomRatesBean rows, each with date, price, price
 * notes, WeekDays, IsShowRed and four price strings split into Common and Interface columns with
 * Now and WillSubmit variants. It is a smaller form of the row layout in RoomPriceList, keeping
 * only the plain price group. Values are stored and returned as given, with no parsing or
 * defaults.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

public class RoomRateInfoBean implements Serializable {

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

    /**
     * Static nested, so instances are created on their own with new
     * RoomRateInfoBean.ResponseDataBean() and hold no link to an outer instance.
     */
    public static class ResponseDataBean {
        /**
         * Kept and returned as the same list reference; null and empty are distinct states a
         * caller has to tell apart.
         */
        private List<RoomRatesBean> RoomRates;

        public List<RoomRatesBean> getRoomRates() {
            return RoomRates;
        }

        public void setRoomRates(List<RoomRatesBean> RoomRates) {
            this.RoomRates = RoomRates;
        }

        public static class RoomRatesBean {

            private String Date;
            private String Price;
            private String PriceInfo;
            /**
             * The four price fields are separate strings: storing a WillSubmit value leaves the
             * matching Now value as it was, and Common and Interface never feed each other.
             */
            private String CommonPriceNow;
            private String InterfacePriceNow;
            private String CommonPriceWillSubmit;
            private String InterfacePriceWillSubmit;

            private String WeekDays;

            public String getWeekDays() {
                return WeekDays;
            }

            public void setWeekDays(String weekDays) {
                WeekDays = weekDays;
            }

            /**
             * A String rather than a boolean, so callers see exactly the stored text; null until
             * set.
             */
            private String IsShowRed;

            public String getIsShowRed() {
                return IsShowRed;
            }

            /**
             * The lowercase parameter lets the bare assignment reach the field; the Date, Price
             * and PriceInfo setters use same-named parameters and so need this.
             */
            public void setIsShowRed(String isShowRed) {
                IsShowRed = isShowRed;
            }

            public String getDate() {
                return Date;
            }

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
        }
    }
}
