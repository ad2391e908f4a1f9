/*
 * Response for a list of records: result and message strings plus ResponseData, whose Items list
 * holds one Details per record. Each Details entry has a ticket number, room number, use type, use
 * date, effective date and staff name. Items is a List here, while most other beans in this
 * package use arrays.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

public class BreakfastRecordBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String result;
    private String message;
    private ResponseData ResponseData;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public ResponseData getResponseData() {
        return ResponseData;
    }

    public static class ResponseData implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * The getter returns this same list object, so changes made through it alter the bean.
         */
        private List<Details> Items;

        public List<Details> getItems() {
            return Items;
        }
    }

    public static class Details implements Serializable {
        private static final long serialVersionUID = 1L;
        private String TicketNo;
        private String RoomNo;
        private String UseType;
        private String UseDate;
        private String EffectiveDate;
        private String StaffName;

        public String getTicketNo() {
            return TicketNo;
        }

        public String getRoomNo() {
            return RoomNo;
        }

        public String getUseType() {
            return UseType;
        }

        public String getUseDate() {
            return UseDate;
        }

        public String getEffectiveDate() {
            return EffectiveDate;
        }

        public String getStaffName() {
            return StaffName;
        }
    }
}
