package com.britenix.android.net;

import java.io.IOException;
import java.util.HashMap;

/**
 * 网络请求封装的基类，子类用不同的网络api发送请求并返回响应字符串
 */
public abstract class AbstractNetworkWrapper {

	/** GET请求方式 */
	public static final int HTTP_TYPE_GET = 1;

	/** POST请求方式 */
	public static final int HTTP_TYPE_POST = 2;

	/** 请求方式，GET、POST */
	protected int mMethod;

	public AbstractNetworkWrapper(int method) {
		this.mMethod = method;
	}

	/**
	 * 发送请求
	 * 
	 * @param path
	 *            请求的URL地址
	 * @param hashMap
	 *            请求的参数
	 * @return 返回的响应字符串
	 */
	public abstract String requestData(String path, HashMap<String, String> hashMap) throws IOException;

	/**
	 * 断开连接
	 */
	public abstract void disconnect();
}
