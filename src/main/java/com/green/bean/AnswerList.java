/*
 * Holds an answer list response: a result, a message and a list of ResponseDataBean entries, each
 * with an AnswerID, ContentDes, VerifiedType, Name, CreateTime and RawImgURL, all as strings. Both
 * classes are Serializable, and the nested class is static.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 回答列表
 */
public class AnswerList implements Serializable {
    private String result;
    private String message;

    /**
     * Stays null when nothing sets it, so callers check it before iterating; the setter keeps the
     * caller's list itself rather than a copy.
     */
    private List<ResponseDataBean> responseData;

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

    public List<ResponseDataBean> getResponseData() {
        return responseData;
    }

    public void setResponseData(List<ResponseDataBean> responseData) {
        this.responseData = responseData;
    }

    public static class ResponseDataBean implements Serializable {
        private String AnswerID;
        private String ContentDes;
        /**
         * VerifiedType is raw text, and this class maps it to nothing.
         */
        private String VerifiedType;
        private String Name;
        private String CreateTime;
        /**
         * RawImgURL is kept as given, so an absent image leaves null rather than an empty string.
         */
        private String RawImgURL;

        public String getAnswerID() {
            return AnswerID;
        }

        public void setAnswerID(String AnswerID) {
            this.AnswerID = AnswerID;
        }

        public String getContentDes() {
            return ContentDes;
        }

        public void setContentDes(String ContentDes) {
            this.ContentDes = ContentDes;
        }

        public String getVerifiedType() {
            return VerifiedType;
        }

        public void setVerifiedType(String VerifiedType) {
            this.VerifiedType = VerifiedType;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getRawImgURL() {
            return RawImgURL;
        }

        public void setRawImgURL(String RawImgURL) {
            this.RawImgURL = RawImgURL;
        }
    }
}
