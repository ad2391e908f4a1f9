package com.milevex.QPMS.bean;

/**
 * The two numbers typed into one row of the staffing list.
 */
public class RvInputBean {
    private String val1;
    private String val2;

    public String getVal1() {
        return val1;
    }

    public void setVal1(String val1) {
        this.val1 = val1;
    }

    public String getVal2() {
        return val2;
    }

    public void setVal2(String val2) {
        this.val2 = val2;
    }
}
