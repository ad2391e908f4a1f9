/*
 * Holds a reply with result and message strings plus a ResponseData part listing feedback
 * categories, each with an id, a name and a description. It has the same result, message and
 * ResponseData layout as FeedBackToDoBean, with accessors only and no checks, so unset values read
 * as null.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

public class FeedbackCategoryBean implements Serializable {

    private ResponseDataBean ResponseData;
    private String result;
    private String message;

    public ResponseDataBean getResponseData() {
        return ResponseData;
    }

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

    public static class ResponseDataBean {
        /**
         * No list is created by default, so getFeedbackCategorys returns null rather than an empty
         * list until setFeedbackCategorys is called.
         */
        private List<FeedbackCategorysBean> FeedbackCategorys;

        public List<FeedbackCategorysBean> getFeedbackCategorys() {
            return FeedbackCategorys;
        }

        public void setFeedbackCategorys(List<FeedbackCategorysBean> FeedbackCategorys) {
            this.FeedbackCategorys = FeedbackCategorys;
        }

        /**
         * CategoryId is a String, so ids compare with equals: "01" and "1" count as different
         * categories.
         */
        public static class FeedbackCategorysBean implements Serializable {

            private String CategoryId;
            private String CategoryName;
            private String CategoryDescription;

            public String getCategoryId() {
                return CategoryId;
            }

            public void setCategoryId(String CategoryId) {
                this.CategoryId = CategoryId;
            }

            public String getCategoryName() {
                return CategoryName;
            }

            public void setCategoryName(String CategoryName) {
                this.CategoryName = CategoryName;
            }

            public String getCategoryDescription() {
                return CategoryDescription;
            }

            public void setCategoryDescription(String CategoryDescription) {
                this.CategoryDescription = CategoryDescription;
            }
        }
    }
}
