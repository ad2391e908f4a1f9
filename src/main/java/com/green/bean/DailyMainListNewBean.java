/*
 * Holds a list response of result and message strings plus a ResponseDataBean. Its SalesDailys
 * list holds one SalesDailysBean per row, each with six descriptive strings and four count
 * strings. Both nested types are static, so they can be built alone (new
 * DailyMainListNewBean.ResponseDataBean()) without an enclosing object. Serializing them writes
 * only their own fields. Nothing here fills any value, so every field stays null until its setter
 * runs.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

/**
 * None of the three classes declares a serialVersionUID, so each derives its own from its
 * structure, and changing members breaks reading older serialized forms.
 */
public class DailyMainListNewBean   implements Serializable {

    private String result;
    private String message;
    private ResponseDataBean ResponseData;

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
         * A List with no default, so getSalesDailys returns null until set. setSalesDailys keeps
         * the caller's list rather than a copy, so later additions to it show through the getter.
         */
        private List<SalesDailysBean> SalesDailys;

        public List<SalesDailysBean> getSalesDailys() {
            return SalesDailys;
        }

        public void setSalesDailys(List<SalesDailysBean> SalesDailys) {
            this.SalesDailys = SalesDailys;
        }

        public static class SalesDailysBean implements Serializable{
            private String HotelCode;
            private String Name;
            private String SalesDate;
            private String CreatePerson;
            private String Status;
            private String HotelName;
            /**
             * The four counts are strings, so adding or comparing them needs parsing first.
             * Integer.parseInt throws NumberFormatException on null or on non-numeric text.
             */
            private String TotalCount;
            private String UnCheckCount;
            private String PassCount;
            private String UnPassCount;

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

            public String getTotalCount() {
                return TotalCount;
            }

            public void setTotalCount(String TotalCount) {
                this.TotalCount = TotalCount;
            }

            public String getUnCheckCount() {
                return UnCheckCount;
            }

            public void setUnCheckCount(String UnCheckCount) {
                this.UnCheckCount = UnCheckCount;
            }

            public String getPassCount() {
                return PassCount;
            }

            public void setPassCount(String PassCount) {
                this.PassCount = PassCount;
            }

            public String getUnPassCount() {
                return UnPassCount;
            }

            public void setUnPassCount(String UnPassCount) {
                this.UnPassCount = UnPassCount;
            }
        }
    }
}
