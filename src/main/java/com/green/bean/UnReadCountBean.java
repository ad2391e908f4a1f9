package com.green.bean;

/**
 * The reply to the unread message count request: result and message.
 */
public class UnReadCountBean extends CommBean {
}
