package com.milevex.QPMS.bean;

/**
 * The reply to deleting a staff photo or appearance check: resultCode and resultMessage.
 */
public class HttpResult extends CommonBean {
}
