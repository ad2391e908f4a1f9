package com.britenix.android.parse.auto;

/**
 * 自动格式化JSON数据接口
 * 
 */
public interface IJSONData2HashMap {

}
