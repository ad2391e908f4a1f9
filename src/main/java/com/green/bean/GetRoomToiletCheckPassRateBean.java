/*
 * Carries a Flag and Result string with a list of room toilet check score entries, each a single
 * Score string. The list is null until set, and no pass rate is worked out inside the class.
 */
package com.green.bean;

import java.util.List;

public class GetRoomToiletCheckPassRateBean {

    /**
     * Declared public, so it can be read or assigned directly as well as through getFlag and
     * setFlag; both paths touch the same field.
     */
    public String Flag;
    private String Result;
    private List<RoomToiletCheckScoresBean> RoomToiletCheckScores;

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

    public List<RoomToiletCheckScoresBean> getRoomToiletCheckScores() {
        return RoomToiletCheckScores;
    }

    public void setRoomToiletCheckScores(List<RoomToiletCheckScoresBean> RoomToiletCheckScores) {
        this.RoomToiletCheckScores = RoomToiletCheckScores;
    }

    public static class RoomToiletCheckScoresBean {
        private String Score;

        public String getScore() {
            return Score;
        }

        public void setScore(String Score) {
            this.Score = Score;
        }
    }
}
