/*
 * Checked exception that holds only a message; any method throwing it forces callers to catch or
 * declare it.
 */
package com.britenix.android.exception;

/**
 * 自动解析时数据既不是Map也不是数组时抛出
 */
public class NotHashMapException extends Exception {

	private static final long serialVersionUID = 1L;

	public NotHashMapException(String message) {
		super(message);
	}
}
