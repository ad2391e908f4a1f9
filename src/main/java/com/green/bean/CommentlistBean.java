/*
 * Response for a page of comments: result and message plus an EsponseData body holding total item
 * and page counts, an aggregate Score and a Comments array. Score carries an average and four
 * category points. Each Comments entry carries the commenter, card kind, phone, date, content,
 * score and any reply. Only the reply date and reply content have setters, so they are the only
 * values callers can change after the bean is built.
 */
package com.green.bean;

import java.io.Serializable;

public class CommentlistBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String result;
    private String message;
    private EsponseData ResponseData;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public EsponseData getResponseData() {
        return ResponseData;
    }

    public static class EsponseData implements Serializable {
        private static final long serialVersionUID = 1L;
        private String TotalItems;
        private String TotalPage;
        private Score Score;
        /**
         * This is an array rather than a List, and it stays null when absent.
         */
        private Comments[] Comments;

        public String getTotalItems() {
            return TotalItems;
        }

        public String getTotalPage() {
            return TotalPage;
        }

        public Score getScore() {
            return Score;
        }

        public Comments[] getComments() {
            return Comments;
        }
    }

    /**
     * All five points are strings, and none is parsed or bounded here.
     */
    public static class Score implements Serializable {
        private static final long serialVersionUID = 1L;
        private String AvgPoint;
        private String SleepPoint;
        private String ServicePoint;
        private String LavePoint;
        private String HealthPoint;

        public String getAvgPoint() {
            return AvgPoint;
        }

        public String getSleepPoint() {
            return SleepPoint;
        }

        public String getServicePoint() {
            return ServicePoint;
        }

        public String getLavePoint() {
            return LavePoint;
        }

        public String getHealthPoint() {
            return HealthPoint;
        }
    }

    public static class Comments implements Serializable {
        private static final long serialVersionUID = 1L;
        private String TopicId;
        private String Name;
        private String UserName;
        private String UserSex;
        private String CardKind;
        private String Telephone;
        private String Date;
        private String Content;
        private String Score;
        /**
         * These stay null unless supplied or set through setReplyDate and setReplyContent.
         */
        private String ReplyDate;
        private String ReplyContent;

        public String getTopicId() {
            return TopicId;
        }

        public String getName() {
            return Name;
        }

        public String getUserName() {
            return UserName;
        }

        public String getUserSex() {
            return UserSex;
        }

        public String getCardKind() {
            return CardKind;
        }

        public String getTelephone() {
            return Telephone;
        }

        public String getDate() {
            return Date;
        }

        public String getContent() {
            return Content;
        }

        public String getScore() {
            return Score;
        }

        public String getReplyDate() {
            return ReplyDate;
        }

        /**
         * Assigns the field as given; passing null clears the reply date.
         */
        public void setReplyDate(String replyDate) {
            ReplyDate = replyDate;
        }

        public String getReplyContent() {
            return ReplyContent;
        }

        /**
         * Overwrites the stored reply text in place, so every holder of this object sees the new
         * text.
         */
        public void setReplyContent(String replyContent) {
            ReplyContent = replyContent;
        }
    }
}
