package com.milevex.QPMS.bean;

/**
 * The reply to saving a QC report: resultCode and resultMessage.
 */
public class ReturnQcReportInfo extends CommonBean {
}
