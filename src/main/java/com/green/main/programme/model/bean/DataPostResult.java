package com.green.main.programme.model.bean;

import com.milevex.QPMS.bean.CommonBean;

/**
 * The reply to posting a programme comment or score: resultCode and resultMessage.
 */
public class DataPostResult extends CommonBean {
}
