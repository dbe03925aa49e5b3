/*
 * Unchecked exception with an optional message; no constructor takes a cause.
 */
package com.dalrotec.cwap.s.util;

/**
 * 运行时异常
 */
public class CwapRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * One shared instance whose stack trace is recorded when the class loads, not where it is
	 * thrown.
	 */
	public static final CwapRuntimeException NOT_IMPLEMENTED = new CwapRuntimeException("not implemented");

	public CwapRuntimeException() {
		super();
	}

	public CwapRuntimeException(String message) {
		super(message);
	}
}
