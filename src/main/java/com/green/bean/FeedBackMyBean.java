/*
 * Holds a feedback listing made of result and message strings and a ResponseDataBean whose
 * Feedbacks list holds entries. Each entry has a title, user name, time, id, status name and
 * picture path, all strings. All classes are Serializable and the nested ones are static, so they
 * can be created without an outer instance.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

public class FeedBackMyBean implements Serializable{

    private ResponseDataBean ResponseData;
    private String result;
    private String message;

    public ResponseDataBean getResponseData() {
        return ResponseData;
    }

    /**
     * The parameter shadows the field, so this. is needed; without it the assignment would set the
     * parameter to itself and leave the field null.
     */
    public void setResponseData(ResponseDataBean ResponseData) {
        this.ResponseData = ResponseData;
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

    public static class ResponseDataBean implements Serializable {
        /**
         * No default value, so getFeedbacks returns null until setFeedbacks is called; check
         * before iterating.
         */
        private List<FeedbacksBean> Feedbacks;

        public List<FeedbacksBean> getFeedbacks() {
            return Feedbacks;
        }

        public void setFeedbacks(List<FeedbacksBean> Feedbacks) {
            this.Feedbacks = Feedbacks;
        }

        public static class FeedbacksBean implements Serializable{

            /**
             * A single picture path string per entry, unlike the PicPathArr lists in the schedule
             * beans.
             */
            private String PicPath;
            private String UserName;
            private String FeedbackTime;
            /**
             * The id is a String, so comparing two ids needs equals rather than ==.
             */
            private String FeedbackId;
            private String StatusName;
            private String FeedbackTitle;
            public String getFeedbackTitle() {
                return FeedbackTitle;
            }

            public void setFeedbackTitle(String feedbackTitle) {
                FeedbackTitle = feedbackTitle;
            }


            public String getUserName() {
                return UserName;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }

            public String getFeedbackTime() {
                return FeedbackTime;
            }

            public void setFeedbackTime(String FeedbackTime) {
                this.FeedbackTime = FeedbackTime;
            }

            public String getFeedbackId() {
                return FeedbackId;
            }

            public void setFeedbackId(String FeedbackId) {
                this.FeedbackId = FeedbackId;
            }

            public String getStatusName() {
                return StatusName;
            }

            public void setStatusName(String StatusName) {
                this.StatusName = StatusName;
            }

            public String getPicPath() {
                return PicPath;
            }

            public void setPicPath(String PicPath) {
                this.PicPath = PicPath;
            }

        }
    }
}
