package com.green.bean;

import com.milevex.QPMS.bean.CommonBean;

/**
 * The reply to saving a competing hotel: resultCode and resultMessage.
 */
public class HttpResponse extends CommonBean {
}
