package com.green.bean;

/**
 * The reply to the picture code request: result, message and the picture (a Base64 PNG or JPEG).
 */
public class PictureCodeBean extends CommBean {

    private ResponseData ResponseData;

    public ResponseData getResponseData() {
        return ResponseData;
    }

    public static class ResponseData {
        private String PictureCode;

        public String getPictureCode() {
            return PictureCode;
        }
    }
}
