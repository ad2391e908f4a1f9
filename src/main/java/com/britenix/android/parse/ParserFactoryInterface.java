package com.britenix.android.parse;

/**
 * 解析器工厂
 */
public interface ParserFactoryInterface {

	/**
	 * 根据解析类型创建解析器
	 */
	public ParserInterface createParser(int type);
}
