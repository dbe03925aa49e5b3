/*
 * Current time in the JVM's default zone as an eight-digit date, a space, and a six-digit 24-hour
 * time.
 */
package com.dalrotec.cwap.s.util;

import java.util.Date;

/**
 * 时间工具
 */
public final class TimeUtil {

	private TimeUtil() {
	}

	/**
	 * 当前时间 yyyyMMdd HHmmss
	 */
	public static String getNow() {
		return DateUtil.format(new Date(), "yyyyMMdd HHmmss");
	}
}
