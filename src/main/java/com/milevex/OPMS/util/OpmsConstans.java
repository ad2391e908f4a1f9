package com.milevex.OPMS.util;

import com.green.common.Constans;

public class OpmsConstans {
	public static final String key = "YOUR_KEY_HERE";
	public static final String URL = Constans.URL_LC_OPMS;
	// 流程状态 1通过 2驳回 3代办 4待报批 5审批
	public static int state = 1;
	
	public static int PICTURE_TWO = 101; // 检查界面点击弹出拍照 修改  发起审议
	
	public static int RECOMMEND_PEOPLE = 102;
	public static int RESULT_PEOPLE = 103;
	
	public static int RECOMMEND_PROJECT = 104; // 工作流上一界面请求
	public static int RESULT_PROJECT = 105; // 工作流上一界面返回结果

	public static int SERACH_REQ = 106; // 流程界面到查询界面
	public static int RESULT_REQ = 107; // 查询界面到流程界面

	public static int REQUEST_BILL = 109; // 显示已签订合同信息
	public static int RESULT_BILL = 108; // 显示已签订合同信息
	
	
	public static int ADD_PEOPLE = 110;
	public static int ADD_PROJECT = 111;
	
}
