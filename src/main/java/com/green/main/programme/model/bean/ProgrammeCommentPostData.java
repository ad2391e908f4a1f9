/*
 * Collects what a caller submits for a comment: a task id, comment text, judge fields and a list
 * of DetailsBean entries, each with an id, content and score. Every value, scores included, is a
 * String that is stored and returned unchanged.
 */
package com.green.main.programme.model.bean;

import java.util.List;

public class ProgrammeCommentPostData {

    /**
     * Comments :
     * JudgeName :
     * JudgeNo :
     * Details : [{"Id":"","Score":""}]
     */

    private String TaskId;
    private String Comments;
    private String JudgeName;
    private String JudgeNo;
    private List<DetailsBean> Details;

    public String getTaskId() {
        return TaskId;
    }

    /**
     * The parameter is spelled taskId, so the unqualified TaskId on the left resolves to the field
     * without needing this.
     */
    public void setTaskId(String taskId) {
        TaskId = taskId;
    }

    public String getComments() {
        return Comments;
    }

    public void setComments(String Comments) {
        this.Comments = Comments;
    }

    public String getJudgeName() {
        return JudgeName;
    }

    public void setJudgeName(String JudgeName) {
        this.JudgeName = JudgeName;
    }

    public String getJudgeNo() {
        return JudgeNo;
    }

    public void setJudgeNo(String JudgeNo) {
        this.JudgeNo = JudgeNo;
    }

    public List<DetailsBean> getDetails() {
        return Details;
    }

    public void setDetails(List<DetailsBean> Details) {
        this.Details = Details;
    }

    public static class DetailsBean {
        /**
         * Id :
         * Score :
         */

        private String Id;
        private String Content;
        /**
         * Score is a String here, unlike the int scores of the view data classes, so any numeric
         * conversion happens outside this class.
         */
        private String Score;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public String getScore() {
            return Score;
        }

        public void setScore(String Score) {
            this.Score = Score;
        }
    }
}
