/*
 * Feeds JSON text to a model that implements DefaultJSONData, and that model parses the text into
 * itself. The method returns the same model, or logs and returns null when an argument is null or
 * of the wrong type. The file variant reads the file line by line, joins the lines without
 * separators and hands the text to a new JSONParser from ParserFactory.
 */
package com.britenix.android.parse;

import com.britenix.android.tools.LogPrinter;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class JSONParser implements ParserInterface {

	@Override
	public Object parse(String dataString, Object dataModel) {
		if (dataModel == null) {
			LogPrinter.debugError("解析器不能为空");
			return null;
		}
		if (dataString == null) {
			LogPrinter.debugError("网络请求到的json数据为空");
			return null;
		}
		if (dataModel instanceof DefaultJSONData) {
			((DefaultJSONData) dataModel).parse(dataString);
			// The model is filled in place, so the caller gets back the same instance it passed
			// in.
			return dataModel;
		} else {
			LogPrinter.debugError("请传入正确的解析数据模型，必须实现引擎中的DefaultJSONData");
		}
		return null;
	}

	@Override
	public Object parse(File file, Object handler) {
		if (handler == null) {
			LogPrinter.debugError("解析器不能为空");
			return null;
		}
		String result = "";
		if (file.exists()) {
			InputStreamReader isr = null;
			try {
				isr = new InputStreamReader(file.toURI()
						.toURL().openStream());
				ParserInterface parser = new ParserFactory()
						.createParser(ParserFactory.PARSER_TYPE_JSON);
				BufferedReader reader = new BufferedReader(isr);
				StringBuffer stringBuffer = new StringBuffer();
				while ((result = reader.readLine()) != null) {
					stringBuffer.append(result);
				}
				reader.close();
				return parser.parse(stringBuffer.toString(), handler);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (isr != null) {
					try {
						isr.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			return null;
		}
		if (result == null) {
			LogPrinter.debugError("网络请求到的json数据为空");
		}
		return null;
	}

}
