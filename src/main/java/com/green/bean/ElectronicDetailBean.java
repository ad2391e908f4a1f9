/*
 * Describes a single electronic invoice record: result and message strings, and one ResponseData
 * object rather than an array. That object holds billing date, receiving party, invoice number and
 * code, pay amount, a PDF URL and an email. Every value, the amount included, is a String, so
 * arithmetic or date handling must convert it first. Neither class implements Serializable.
 */
package com.green.bean;

public class ElectronicDetailBean {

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

    public ElectronicDetailBean.ResponseData getResponseData() {
        return ResponseData;
    }

    public void setResponseData(ElectronicDetailBean.ResponseData responseData) {
        ResponseData = responseData;
    }

    /**
     * Inner class, built through an enclosing ElectronicDetailBean; all seven fields start null
     * until their setters run.
     */
    public class ResponseData {

        private String BillingDate;
        private String ReceivingParty;
        private String EInvoiceNo;
        /**
         * Kept as text; a value such as "12.50" must be parsed to a number before it is summed or
         * compared.
         */
        private String PayAmount;
        private String PdfUrl;
        private String Email;
        private String EInvoiceCode;

        public String getBillingDate() {
            return BillingDate;
        }

        public void setBillingDate(String billingDate) {
            BillingDate = billingDate;
        }

        public String getReceivingParty() {
            return ReceivingParty;
        }

        public void setReceivingParty(String receivingParty) {
            ReceivingParty = receivingParty;
        }

        public String getEInvoiceNo() {
            return EInvoiceNo;
        }

        public void setEInvoiceNo(String eInvoiceNo) {
            EInvoiceNo = eInvoiceNo;
        }

        public String getPayAmount() {
            return PayAmount;
        }

        public void setPayAmount(String payAmount) {
            PayAmount = payAmount;
        }

        public String getPdfUrl() {
            return PdfUrl;
        }

        public void setPdfUrl(String pdfUrl) {
            PdfUrl = pdfUrl;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String email) {
            Email = email;
        }

        public String getEInvoiceCode() {
            return EInvoiceCode;
        }

        public void setEInvoiceCode(String eInvoiceCode) {
            EInvoiceCode = eInvoiceCode;
        }
    }
}
