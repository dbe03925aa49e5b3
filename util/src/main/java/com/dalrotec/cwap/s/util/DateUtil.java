/*
 * Formats a date with the given pattern. A new SimpleDateFormat is built for each call, so no
 * formatter instance is shared between threads.
 */
package com.dalrotec.cwap.s.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public final class DateUtil {

	private DateUtil() {
	}

	public static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
