/*
 * Turns a JSON string into a filled model in two steps. JSONData2HashMap first converts the text
 * into HashMaps, Object[] arrays and strings. Object2Model then copies that tree into the model's
 * fields by name.
 */
package com.britenix.android.parse;

import com.britenix.android.exception.NotHashMapException;
import com.britenix.android.parse.auto.JSONData2HashMap;
import com.britenix.android.parse.auto.Object2Model;

import java.io.File;

public class AutoJSONParser implements ParserInterface {

	@Override
	public Object parse(String dataString, Object model) {
		Object parseObj = new JSONData2HashMap().parse(dataString);// 解析成HashMap
		Object2Model obj2Model = new Object2Model();
		try {
			return obj2Model.object2Model(model, parseObj);
		} catch (NotHashMapException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public Object parse(File file, Object handler) {
		return null;
	}

}
