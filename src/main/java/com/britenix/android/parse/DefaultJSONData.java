/*
 * Implementations fill their own fields from the raw JSON text given to parse().
 */
package com.britenix.android.parse;

/**
 * JSON数据模型，JSONParser把请求到的json字符串交给模型自己解析
 */
public interface DefaultJSONData {

	public void parse(String json);
}
