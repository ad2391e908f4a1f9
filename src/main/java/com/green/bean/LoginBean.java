package com.green.bean;

/**
 * The login reply; it has the same shape as the quick login reply.
 */
public class LoginBean extends QuickLoginBean {
}
