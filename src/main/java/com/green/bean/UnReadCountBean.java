package com.green.bean;

/**
 * The reply to the unread message count request: result, message and the count.
 */
public class UnReadCountBean extends CommBean {

    private String UnReadCount;

    public String getUnReadCount() {
        return UnReadCount;
    }
}
