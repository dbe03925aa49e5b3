/*
 * Result of a login. LOGIN_SUCCESS is one shared successful instance with an empty message, and
 * error(msg) builds a failed one; the private constructor allows no other combination.
 */
package com.dalrotec.cwap.s.spi.bean;

/**
 * 登录结果
 */
public class LoginResult {

	public static final LoginResult LOGIN_SUCCESS = new LoginResult(true, "");

	private boolean success;
	private String errorMessage;

	private LoginResult(boolean success, String errorMessage) {
		this.success = success;
		this.errorMessage = errorMessage;
	}

	public static LoginResult error(String msg) {
		return new LoginResult(false, msg);
	}

	public boolean isSuccess() {
		return success;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
