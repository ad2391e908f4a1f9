package com.green.bean;

import java.util.List;

/**
 * The score list is null until set, not empty. Score is a string, so averaging or sorting needs
 * parsing first.
 */
public class QCFrontOfficeScoreList {

    private String Flag;
    private String Result;
    private List<QCFrontOfficeScoreBean> QCFrontOfficeScore;

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String Flag) {
        this.Flag = Flag;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public List<QCFrontOfficeScoreBean> getQCFrontOfficeScore() {
        return QCFrontOfficeScore;
    }

    public void setQCFrontOfficeScore(List<QCFrontOfficeScoreBean> QCFrontOfficeScore) {
        this.QCFrontOfficeScore = QCFrontOfficeScore;
    }

    public static class QCFrontOfficeScoreBean {

        private String Score;

        public String getScore() {
            return Score;
        }

        public void setScore(String Score) {
            this.Score = Score;
        }
    }
}
