/*
 * Carries two String values, Flag and Rate, through plain getters and setters with no checks.
 */
package com.green.bean;

public class RateResultBean {
    private String Flag;
    private String Rate;

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }

    public String getRate() {
        return Rate;
    }

    public void setRate(String rate) {
        Rate = rate;
    }
}
