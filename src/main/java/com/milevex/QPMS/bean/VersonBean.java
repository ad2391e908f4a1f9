package com.milevex.QPMS.bean;

/**
 * The reply to the version check: resultCode and resultMessage.
 */
public class VersonBean extends CommonBean {
}
