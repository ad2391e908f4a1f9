package com.britenix.android.net;

/**
 * 网络请求封装的工厂接口
 */
public interface INetworkWrapperFactory {

	/**
	 * 
	 * 根据api类型创建网络请求封装
	 * 
	 */
	public AbstractNetworkWrapper createNetworkWrapper(int type);
}
