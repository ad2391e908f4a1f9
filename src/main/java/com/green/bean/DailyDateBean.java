/*
 * Holds a response wrapper of message, result and ResponseData, whose payload is an array of
 * SalesDailys rows, each a flat set of six strings. ResponseData and SalesDailys are non-static
 * inner classes, so a row needs an enclosing ResponseData and that needs an enclosing
 * DailyDateBean. Serializing a row also writes those enclosing objects.
 */
package com.green.bean;

import java.io.Serializable;

public class DailyDateBean implements Serializable {

    private String message;
    private String result;
    private ResponseData ResponseData;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public ResponseData getResponseData() {
        return ResponseData;
    }

    public void setResponseData(ResponseData ResponseData) {
        this.ResponseData = ResponseData;
    }

    public class ResponseData implements Serializable {
        /**
         * Begins as a zero-length array, so an unset payload loops zero times.
         * setSalesDailys(null) makes the getter return null instead.
         */
        private SalesDailys[] SalesDailys = new SalesDailys[0];

        public SalesDailys[] getSalesDailys() {
            return SalesDailys;
        }

        public void setSalesDailys(SalesDailys[] salesDailys) {
            SalesDailys = salesDailys;
        }

        /**
         * Fields are plain strings with no defaults, so each getter returns null until its setter
         * runs. SalesDate is text and must be parsed before any date comparison.
         */
        public class SalesDailys implements Serializable {

            private String HotelCode;
            private String Name;
            private String SalesDate;
            private String CreatePerson;
            private String Status;
            private String HotelName;

            public String getHotelCode() {
                return HotelCode;
            }

            public void setHotelCode(String HotelCode) {
                this.HotelCode = HotelCode;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getSalesDate() {
                return SalesDate;
            }

            public void setSalesDate(String SalesDate) {
                this.SalesDate = SalesDate;
            }

            public String getCreatePerson() {
                return CreatePerson;
            }

            public void setCreatePerson(String CreatePerson) {
                this.CreatePerson = CreatePerson;
            }

            public String getStatus() {
                return Status;
            }

            public void setStatus(String Status) {
                this.Status = Status;
            }

            public String getHotelName() {
                return HotelName;
            }

            public void setHotelName(String HotelName) {
                this.HotelName = HotelName;
            }
        }
    }
}
