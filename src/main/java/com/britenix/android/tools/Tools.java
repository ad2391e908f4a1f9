/*
 * Buffers the whole stream in memory and decodes it once as UTF-8, so a multi-byte character split
 * across two 4 KB reads stays intact.
 */
package com.britenix.android.tools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Tools {

	/**
	 * 将输入流按UTF-8读成字符串，读完后关闭流
	 */
	public static String InputStreamToString(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[4096];
			int len;
			while ((len = is.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			is.close();
		}
		return out.toString("UTF-8");
	}
}
