package com.milevex.OPMS.bean;

/**
 * The reply to the version check, the same as the QPMS one.
 */
public class VersonBean extends com.milevex.QPMS.bean.VersonBean {
}
