/*
 * Carries a Flag and a Result string beside a list of room management check score entries, each
 * holding one Score string. No rate is computed here; the class only transports these values, and
 * the score list stays null until its setter runs.
 */
package com.green.bean;

import java.util.List;

public class GetRoomManagementCheckPassRateBean {

    private String Flag;
    private String Result;
    private List<RoomManagementCheckScoresBean> RoomManagementCheckScores;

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

    public List<RoomManagementCheckScoresBean> getRoomManagementCheckScores() {
        return RoomManagementCheckScores;
    }

    public void setRoomManagementCheckScores(List<RoomManagementCheckScoresBean> RoomManagementCheckScores) {
        this.RoomManagementCheckScores = RoomManagementCheckScores;
    }

    /**
     * One score per entry, held as text; converting it to a number is left to the code that reads
     * it.
     */
    public static class RoomManagementCheckScoresBean {
        private String Score;

        public String getScore() {
            return Score;
        }

        public void setScore(String Score) {
            this.Score = Score;
        }
    }
}
