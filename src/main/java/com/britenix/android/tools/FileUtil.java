/*
 * Copies an input stream into a file in 4 KB chunks. It closes the given input stream as well as
 * the file, even when a read or write fails, so the caller must not reuse the stream.
 */
package com.britenix.android.tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

	/**
	 * 将输入流保存为文件，目录不存在时先创建，已有文件被覆盖
	 */
	public static void saveStreamAsFile(InputStream is, File file) throws IOException {
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		FileOutputStream fos = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[4096];
			int len;
			while ((len = is.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
			}
		} finally {
			fos.close();
			is.close();
		}
	}
}
