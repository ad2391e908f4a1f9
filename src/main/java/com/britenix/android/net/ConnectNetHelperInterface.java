/*
 * Contract each request helper fulfils: DataRequestTask calls the success and failure callbacks
 * and simulationData, while the remaining methods describe the parser, URL, parameters and headers
 * of a request.
 */
package com.britenix.android.net;

import java.util.HashMap;

public interface ConnectNetHelperInterface {
	/**
	 * 
	 * 请求成功时响应函数
	 * 
	 */
	public abstract void requestSuccess(Object object);

	/**
	 * 
	 * 响应的数据解析器
	 * 
	 */
	public abstract Object initParser();

	/**
	 * 
	 * 请求的地址
	 * 
	 */
	public abstract String initServerUrl();

	/**
	 * 
	 * 请求的数据
	 * 
	 */
	public abstract HashMap<String, String> initParameter();

	/**
	 * 
	 * 请求数据失败响应
	 * 
	 */
	public abstract void requestNetDataFail(ErrorInfo errorInfo);

	/**
	 * 
	 * 请求头信息
	 * 
	 */
	public HashMap<String, String> getHeader();

	/**
	 * 
	 * 模拟数据请求地址
	 * 
	 */
	public String simulationData();
}
