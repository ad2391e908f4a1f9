package com.milevex.QPMS.util;

/**
 * 登陆记住用户名, the same remembered user as the operations login.
 */
public class RemmberLoginUtil extends com.milevex.OPMS.util.RemmberLoginUtil {
}
