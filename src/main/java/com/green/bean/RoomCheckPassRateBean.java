/*
 * Holds a Result string and a list of RoomCheckScoresBean entries, each carrying one Score kept as
 * a String.
 */
package com.green.bean;

import java.util.List;

public class RoomCheckPassRateBean {
    private String Result;
    /**
     * Has no initializer, so the list is null until set, unlike the array fields elsewhere that
     * start empty.
     */
    private List<RoomCheckScoresBean> RoomCheckScores;

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public List<RoomCheckScoresBean> getRoomCheckScores() {
        return RoomCheckScores;
    }

    public void setRoomCheckScores(List<RoomCheckScoresBean> RoomCheckScores) {
        this.RoomCheckScores = RoomCheckScores;
    }

    public static class RoomCheckScoresBean {
        private String Score;

        public String getScore() {
            return Score;
        }

        public void setScore(String Score) {
            this.Score = Score;
        }
    }
}
