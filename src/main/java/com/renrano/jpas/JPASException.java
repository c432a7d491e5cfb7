/*
 * Checked exception with an optional second string; getErrorCode returns null when the
 * one-argument constructor was used.
 */
package com.renrano.jpas;

/**
 * 业务异常：errorCode 作为 Struts 消息资源的 key 显示给用户
 */
public class JPASException extends Exception {

	private String errorCode;

	public JPASException(String message) {
		super(message);
	}

	public JPASException(String message, String errorCode) {
		super(message);
		this.errorCode = errorCode;
	}

	public String getErrorCode() {
		return errorCode;
	}
}
