/*
 * Response whose ResponseData is a list of currencies, each with a code and a name, with result
 * and message as plain strings beside it.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

public class CurrencyTypeLis implements Serializable {
    private static final long serialVersionUID = 1L;
    private String result;
    private String message;
    /**
     * Here ResponseData is the list itself rather than a wrapper object.
     */
    private List<ResponseDataBean> ResponseData;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<ResponseDataBean> getResponseData() {
        return ResponseData;
    }

    public static class ResponseDataBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String CurrencyCode;
        private String CurrencyName;

        public String getCurrencyCode() {
            return CurrencyCode;
        }

        public String getCurrencyName() {
            return CurrencyName;
        }
    }
}
