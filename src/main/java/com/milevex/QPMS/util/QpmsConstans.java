/*
 * Extends OpmsConstans with the quality system's own server URL and the request codes for its
 * query-condition screen.
 */
package com.milevex.QPMS.util;

import com.green.common.Constans;
import com.milevex.OPMS.util.OpmsConstans;

/**
 * 质检系统的常量。流程状态 state 和运营系统共用（OpmsConstans.state），地址是质检系统自己的。
 */
public class QpmsConstans extends OpmsConstans {
	public static final String URL = Constans.URL_LC_QPMS;

	public static int COSERACH_REQ = 112; // 流程界面到查询条件选择界面
	public static int CORESULT_REQ = 113; // 查询条件选择界面返回结果
}
