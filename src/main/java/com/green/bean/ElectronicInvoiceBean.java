/*
 * Lists invoices: the outer bean holds result and message strings and a ResponseData whose Items
 * array has one entry per invoice. Each entry holds an id, a type, a time, header info and a
 * remark, all strings. None of the three classes implements Serializable.
 */
package com.green.bean;

public class ElectronicInvoiceBean {

    private String result;
    private String message;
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

    public ElectronicInvoiceBean.ResponseData getResponseData() {
        return ResponseData;
    }

    public void setResponseData(ElectronicInvoiceBean.ResponseData responseData) {
        ResponseData = responseData;
    }

    /**
     * Inner class of ElectronicInvoiceBean, so creating it needs an outer instance.
     */
    public class ResponseData {
        /**
         * Empty by default, so getItems().length is 0 on a fresh object rather than a null
         * dereference.
         */
        private Items[] Items = new Items[0];

        /**
         * The return type spells out the full nested path, because Items is also the name of the
         * field just above.
         */
        public ElectronicInvoiceBean.ResponseData.Items[] getItems() {
            return Items;
        }

        public void setItems(ElectronicInvoiceBean.ResponseData.Items[] items) {
            Items = items;
        }

        /**
         * Inner class two levels deep: a new instance needs an enclosing ResponseData, e.g.
         * responseData.new Items().
         */
        public class Items {

            private String ElectronicInvoiceId;
            private String ElectronicInvoiceType;
            /**
             * Stored as text, so sorting by this value compares strings and the order depends on
             * the format the value arrives in.
             */
            private String ElectronicInvoiceTime;
            private String ElectronicInvoiceHeaderInfo;
            private String ElectronicInvoiceRemark;

            public String getElectronicInvoiceId() {
                return ElectronicInvoiceId;
            }

            public void setElectronicInvoiceId(String electronicInvoiceId) {
                ElectronicInvoiceId = electronicInvoiceId;
            }

            public String getElectronicInvoiceType() {
                return ElectronicInvoiceType;
            }

            public void setElectronicInvoiceType(String electronicInvoiceType) {
                ElectronicInvoiceType = electronicInvoiceType;
            }

            public String getElectronicInvoiceTime() {
                return ElectronicInvoiceTime;
            }

            public void setElectronicInvoiceTime(String electronicInvoiceTime) {
                ElectronicInvoiceTime = electronicInvoiceTime;
            }

            public String getElectronicInvoiceHeaderInfo() {
                return ElectronicInvoiceHeaderInfo;
            }

            public void setElectronicInvoiceHeaderInfo(String electronicInvoiceHeaderInfo) {
                ElectronicInvoiceHeaderInfo = electronicInvoiceHeaderInfo;
            }

            public String getElectronicInvoiceRemark() {
                return ElectronicInvoiceRemark;
            }

            public void setElectronicInvoiceRemark(String electronicInvoiceRemark) {
                ElectronicInvoiceRemark = electronicInvoiceRemark;
            }
        }
    }
}
