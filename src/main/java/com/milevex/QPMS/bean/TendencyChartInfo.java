package com.milevex.QPMS.bean;

/**
 * The score trend reply, the same as the OPMS one.
 */
public class TendencyChartInfo extends com.milevex.OPMS.bean.TendencyChartInfo {
}
