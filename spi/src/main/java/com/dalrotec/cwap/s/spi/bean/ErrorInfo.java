/*
 * Serializable holder for one error message, built fluently as build().message(text) so it can be
 * kept in the session across a redirect.
 */
package com.dalrotec.cwap.s.spi.bean;

import java.io.Serializable;

/**
 * 错误信息，经重定向保存在Session中
 */
public class ErrorInfo implements Serializable {

	private static final long serialVersionUID = -4209358217404712236L;

	private String message;

	public static ErrorInfo build() {
		return new ErrorInfo();
	}

	public ErrorInfo message(String message) {
		this.message = message;
		return this;
	}

	public String getMessage() {
		return message;
	}
}
