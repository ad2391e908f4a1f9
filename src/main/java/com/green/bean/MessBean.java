package com.green.bean;

/**
 * The reply to the SMS code request: result and message.
 */
public class MessBean extends CommBean {
}
