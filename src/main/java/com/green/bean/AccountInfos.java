/*
 * Holds a parsed account response: a result string, a message and one ResponseDataBean carrying
 * four account figures. Every value is kept as a String, including ones that read like amounts, so
 * callers parse and null-check them before any arithmetic.
 */
package com.green.bean;

public class AccountInfos {

    private ResponseDataBean responseData;
    private String result;
    private String message;

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    public void setResponseData(ResponseDataBean responseData) {
        this.responseData = responseData;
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
     * Static nested, so it can be created without an enclosing AccountInfos instance.
     */
    public static class ResponseDataBean {

        private String storedValueRank;
        /**
         * Kept as text rather than a number, so a missing value stays null instead of defaulting
         * to zero.
         */
        private String cardMoney;
        private String sellCardAmount;
        private String cashCoupon;

        public String getStoredValueRank() {
            return storedValueRank;
        }

        public void setStoredValueRank(String storedValueRank) {
            this.storedValueRank = storedValueRank;
        }

        public String getCardMoney() {
            return cardMoney;
        }

        public void setCardMoney(String cardMoney) {
            this.cardMoney = cardMoney;
        }

        public String getSellCardAmount() {
            return sellCardAmount;
        }

        public void setSellCardAmount(String sellCardAmount) {
            this.sellCardAmount = sellCardAmount;
        }

        public String getCashCoupon() {
            return cashCoupon;
        }

        public void setCashCoupon(String cashCoupon) {
            this.cashCoupon = cashCoupon;
        }
    }
}
