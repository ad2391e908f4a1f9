package com.britenix.android.parse.auto;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自动格式化JSON数据类
 * 
 */
public class JSONData2HashMap implements IJSONData2HashMap {
	public JSONData2HashMap() {
	}

	/**
	 * Returns null for null or empty input. A syntax error in object text yields an empty HashMap,
	 * while a syntax error in array text yields null. Leading whitespace before '[' sends the text
	 * down the object branch.
	 */
	public Object parse(String res) {
		Object result = null;
		if (res == null || "".equals(res)) {
			Log.e("error", "json字符串为空");
			return result;
		}
		if (res.startsWith("[")) {
			// 是数组
			try {
				JSONArray jsonArray = new JSONArray(res);
				int len = jsonArray.length();
				result = new Object[len];
				for (int j = 0; j < len; j++) {
					((Object[]) result)[j] = decompile(jsonArray.get(j));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// 不是数组
			result = new HashMap<String, Object>();
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(res);
				Iterator<String> iterator = jsonObject.keys();
				while (iterator.hasNext()) {
					String key = iterator.next();
					((HashMap<String, Object>) result).put(key,
							decompile(jsonObject.get(key)));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 格式化JSON数据
	 * @param inputStream json数据流
	 */
	public Object parse(InputStream inputStream) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(
					new BufferedInputStream(inputStream), "UTF-8"));
			String line = "";
			StringBuffer stringBuffer = new StringBuffer();
			// The lines are joined without separators before parsing, which JSON tolerates outside
			// string values.
			while ((line = reader.readLine()) != null) {
				stringBuffer.append(line);
			}
			reader.close();
			return this.parse(stringBuffer.toString());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	private Object decompile(Object value) {
		Object result = null;
		if (value instanceof JSONArray) {
			int len = ((JSONArray) value).length();
			result = new Object[len];
			for (int i = 0; i < len; i++) {
				try {
					((Object[]) result)[i] = decompile(((JSONArray) value).get(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else if (value instanceof JSONObject) {
			result = new HashMap<String, Object>();
			try {
				Iterator<String> iterator = ((JSONObject) value).keys();
				while (iterator.hasNext()) {
					String key = iterator.next();
					((HashMap<String, Object>) result).put(key,
							decompile(((JSONObject) value).get(key)));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// Numbers, booleans and JSONObject.NULL all become strings here; for example, 12
			// becomes "12" and true becomes "true". So every leaf in a tree built by this class is
			// a string.
			result = String.valueOf(value);
		}
		return result;
	}
}
