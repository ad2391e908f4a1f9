/*
 * Holds a reply envelope whose ResponseData carries an array of Items, each with a ticket number,
 * guest name, effective date and a flog string that starts at "0". The nested classes are inner,
 * so each Items needs a ResponseData instance, and each ResponseData a SearchBreakBean instance,
 * to be created. The Items array starts empty, not null.
 */
package com.green.bean;

public class SearchBreakBean {

    private String result;

    private String message;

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

    public void setResponseData(ResponseData ResponseData) {
        this.ResponseData = ResponseData;
    }

    public class ResponseData {
        /**
         * The empty-array start means getItems() returns length 0 rather than null until setItems
         * replaces it.
         */
        private Items[] Items = new Items[0];

        public Items[] getItems() {
            return Items;
        }

        public void setItems(Items[] Items) {
            this.Items = Items;
        }

        public class Items {
            private String TicketNo;
            /**
             * Starts at "0", so an Items built without a setFlog call reports "0", not null.
             */
            private String flog="0";
            private String guestName;
            private String effectiveDate;

            public String getGuestName() {
                return guestName;
            }

            public void setGuestName(String guestName) {
                this.guestName = guestName;
            }

            public String getEffectiveDate() {
                return effectiveDate;
            }

            public void setEffectiveDate(String effectiveDate) {
                this.effectiveDate = effectiveDate;
            }

            public String getTicketNo() {
                return TicketNo;
            }

            public void setTicketNo(String TicketNo) {
                this.TicketNo = TicketNo;
            }

            public String getFlog() {
                return flog;
            }

            public void setFlog(String flog) {
                this.flog = flog;
            }
        }
    }
}
