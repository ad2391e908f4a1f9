/*
 * Checked exception that carries only a caller-supplied message, so any method throwing it forces
 * callers to catch or declare it.
 */
package com.britenix.android.exception;

/**
 * 网络不可用时抛出，HttpConnector在发送请求前检测
 */
public class NetworkUnavailableException extends Exception {

	private static final long serialVersionUID = 1L;

	public NetworkUnavailableException(String message) {
		super(message);
	}
}
