/*
 * Models a reply whose ResponseData is a single object holding a title and a content string,
 * rather than a list. Each getter returns null for a field the reply omitted.
 */
package com.green.bean;

import java.io.Serializable;

public class LoadingScreenDetailBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String result;
    private String message;
    private ResponseDataBean ResponseData;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public ResponseDataBean getResponseData() {
        return ResponseData;
    }

    public static class ResponseDataBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String Title;
        private String Content;

        public String getTitle() {
            return Title;
        }

        public String getContent() {
            return Content;
        }
    }
}
