/*
 * Holds a result string, a message string and one nested object of three strings: a full-room
 * flag, its tip text and a final price.
 */
package com.green.bean;

import java.io.Serializable;

/**
 * Title: 满房提示
 */
public class NextDayRoomPrice implements Serializable {
    private String result;
    private String message;
    /**
     * Null until setResponseData runs, so callers must check it before reading the flag or price.
     */
    private ResponseDataBean responseData;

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

    public static class ResponseDataBean implements Serializable{
        /**
         * IsTip: 是否满房； TipMessage: 提示满房的消息
         * FinalPrice: 最终价
         */
        private String IsTip;
        private String TipMessage;
        /**
         * FinalPrice is a string, so arithmetic or numeric formatting needs a parse first.
         */
        private String FinalPrice;
        public String getIsTip() {
            return IsTip;
        }
        public void setIsTip(String isTip) {
            IsTip = isTip;
        }
        public String getTipMessage() {
            return TipMessage;
        }
        public void setTipMessage(String tipMessage) {
            TipMessage = tipMessage;
        }
        public String getFinalPrice() {
            return FinalPrice;
        }
        public void setFinalPrice(String finalPrice) {
            FinalPrice = finalPrice;
        }
        /**
         * Only the nested class overrides toString. String concatenation prints a null field as
         * the text null, so an unset object renders as ResponseDataBean{IsTip='null',
         * TipMessage='null', FinalPrice='null'}.
         */
        @Override
        public String toString() {
            return "ResponseDataBean{" +
                    "IsTip='" + IsTip + '\'' +
                    ", TipMessage='" + TipMessage + '\'' +
                    ", FinalPrice='" + FinalPrice + '\'' +
                    '}';
        }
    }
}
