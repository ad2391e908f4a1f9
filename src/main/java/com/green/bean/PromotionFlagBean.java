package com.green.bean;

/**
 * Both values are raw strings. Days is not parsed, so non-numeric text passes through unchanged.
 */
public class PromotionFlagBean {

    private String Flag;

    private String Days;

    public String getDays() {
        return Days;
    }

    public void setDays(String Days) {
        this.Days = Days;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String Flag) {
        this.Flag = Flag;
    }

}
