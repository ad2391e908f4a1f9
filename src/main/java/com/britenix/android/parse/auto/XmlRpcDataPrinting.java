/*
 * Writes a readable dump of a parsed tree into the given StringBuffer, recursing through nested
 * maps and arrays. Strings and booleans are appended as text, maps open a labelled block with one
 * line per entry, and arrays list each element with its index. Any other type is written as its
 * class name. Each map key is also printed to standard output as it is visited.
 */
package com.britenix.android.parse.auto;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 此类是用来学习解析到的对象内容，
 * 当你接口返回的数据在解析器中一直无法获取到成员变量应该查看自己的成员变量
 * 名与返回数据的名字相同。
 * 
 */
public final class XmlRpcDataPrinting {

	public static void decompile(StringBuffer buffer, Object xmlRpcData,
			String key) {
		if (xmlRpcData instanceof String) {
			buffer.append(xmlRpcData);
		} else if (xmlRpcData instanceof Map) {
			if (key == null || "".equals(key)) {
				buffer.append("Data is Map:[");
				buffer.append("\n");
			} else {
				buffer.append("[" + key + " ]== Data is Map:[");
				buffer.append("\n");
			}
			HashMap<String, Object> hashMap = (HashMap<String, Object>) xmlRpcData;
			Set<Map.Entry<String, Object>> entrySet = hashMap.entrySet();
			for (Iterator<Map.Entry<String, Object>> iterator = entrySet
					.iterator(); iterator.hasNext();) {
				Map.Entry<String, Object> entry = iterator.next();
				System.out.println("key: " + entry.getKey());
				// Only map and array values recurse. Other entry values go straight to append, so
				// a nested value of any other type shows its toString rather than its class name.
				if (entry.getValue() instanceof Map || entry.getValue() instanceof Object[]) {
					decompile(buffer, entry.getValue(), entry.getKey().toString());
				} else {
					buffer.append("[");
					buffer.append(entry.getKey());
					buffer.append("]");
					buffer.append(" == ");
					buffer.append(entry.getValue());
					buffer.append("\n");
				}
			}
			buffer.append("]");
			buffer.append("\n");
		} else if (xmlRpcData instanceof Boolean) {
			buffer.append(xmlRpcData.toString());
		} else if (xmlRpcData instanceof Object[]) {
			buffer.append("[" + key + " ]== Data is Array:\n{");
			buffer.append("\n");
			Object[] data = (Object[]) xmlRpcData;
			for (int i = 0; i < data.length; i++) {
				buffer.append(i + " == ");
				decompile(buffer, data[i], key);
				buffer.append(",\n");
			}
			buffer.append("}\n");
		} else {
			buffer.append(xmlRpcData.getClass().getName());
		}
	}
}
