/*
 * Holds two strings, Score and Flag, stored and returned as given; both stay null until set.
 */
package com.green.bean;

public class ScoreBean {
    private String Score;
    private String Flag;

    public String getScore() {
        return Score;
    }

    public void setScore(String Score) {
        this.Score = Score;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String Flag) {
        this.Flag = Flag;
    }
}
