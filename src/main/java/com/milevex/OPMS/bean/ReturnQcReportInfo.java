package com.milevex.OPMS.bean;

/**
 * The reply to saving a QC report, the same as the QPMS one.
 */
public class ReturnQcReportInfo extends com.milevex.QPMS.bean.ReturnQcReportInfo {
}
