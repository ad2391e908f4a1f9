/*
 * Models a reply whose ResponseData is one item with a title, From, Date, image URL and content,
 * all strings. Date is a plain string, not java.util.Date, so no date parsing happens when it is
 * read.
 */
package com.green.bean;

import java.io.Serializable;

public class NewDetailBean implements Serializable {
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
        private String Title;
        private String From;
        private String Date;
        private String ImageUrl;
        /**
         * Content is returned exactly as stored, with no escaping or trimming.
         */
        private String Content;

        public String getTitle() {
            return Title;
        }

        public String getFrom() {
            return From;
        }

        public String getDate() {
            return Date;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public String getContent() {
            return Content;
        }
    }
}
