/*
 * Checked exception that carries only a message and no cause.
 */
package com.dalrotec.cwap.s.util;

/**
 * 受检异常
 */
public class CwapException extends Exception {

	private static final long serialVersionUID = 1L;

	public CwapException(String message) {
		super(message);
	}
}
