/*
 * Checked exception with no constructor of its own, so it carries no message and getMessage()
 * returns null.
 */
package com.britenix.android.exception;

/**
 * 请求指令不存在时抛出
 */
public class UndefinedCommandException extends Exception {

	private static final long serialVersionUID = 1L;
}
