package com.green.bean;

import java.io.Serializable;

public class ThisWeekDataBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String result;
    private String message;
    private ResponseDataBean responseData;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    public static class ResponseDataBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String IsHaveDate;

        public String getIsHaveDate() {
            return IsHaveDate;
        }
    }
}
