/*
 * Response for banners: result and message strings plus ResponseData, whose BannerList array holds
 * one Banner per entry with an id, url and description. Every nested class is Serializable, so the
 * whole response can be serialized as one object graph.
 */
package com.green.bean;

import java.io.Serializable;

public class BannerBean implements Serializable {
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
         * Nothing here replaces a missing array, so a null BannerList stays null.
         */
        private Banner[] BannerList;

        public Banner[] getBannerList() {
            return BannerList;
        }
    }

    public static class Banner implements Serializable {
        private static final long serialVersionUID = 1L;
        private String BannerId;
        private String BannerUrl;
        private String Description;

        public String getBannerId() {
            return BannerId;
        }

        public String getBannerUrl() {
            return BannerUrl;
        }

        public String getDescription() {
            return Description;
        }
    }
}
