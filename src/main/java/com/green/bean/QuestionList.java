/*
 * Models a reply whose ResponseData is a list of questions directly, each with an id, content
 * description, creation time and verified type, all strings. The getters return the stored values,
 * so a key omitted from the reply yields null for that field.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

public class QuestionList implements Serializable {
    private static final long serialVersionUID = 1L;
    private String result;
    private String message;
    /**
     * This holds the list itself, not a wrapper around it.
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
        private String QuestionID;
        private String ContentDes;
        private String CreateTime;
        private String VerifiedType;

        public String getQuestionID() {
            return QuestionID;
        }

        public String getContentDes() {
            return ContentDes;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getVerifiedType() {
            return VerifiedType;
        }
    }
}
