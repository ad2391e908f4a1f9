package com.green.main.qiqian.model;

import com.green.bean.CommBean;

/**
 * The reply to submitting a customer visit: result and message.
 */
public class SubmitVisitingResponseModel extends CommBean {
}
