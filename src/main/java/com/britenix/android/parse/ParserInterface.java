package com.britenix.android.parse;

import java.io.File;

/**
 * 数据解析器
 */
public interface ParserInterface {

	/**
	 * 解析字符串数据
	 * 
	 * @param dataString
	 *            请求到的数据
	 * @param object
	 *            解析的数据模型或解析类
	 * @return 解析后的对象
	 */
	public Object parse(String dataString, Object object);

	/**
	 * 解析文件中的数据
	 */
	public Object parse(File file, Object object);
}
