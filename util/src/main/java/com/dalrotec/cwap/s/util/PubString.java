/*
 * String helpers: blank tests, null-to-empty conversion, and splitting on a literal separator
 * while dropping blank items.
 */
package com.dalrotec.cwap.s.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串工具
 */
public final class PubString {

	private PubString() {
	}

	/**
	 * null 或去掉空格后为空
	 */
	public static boolean isNullOrSpace(Object o) {
		// Works on any object through toString. A whitespace-only value such as "  " counts as
		// empty.
		return o == null || o.toString().trim().length() == 0;
	}

	public static boolean isEmpty(Object o) {
		// Same test as isNullOrSpace under another name.
		return isNullOrSpace(o);
	}

	/**
	 * null 返回 ""
	 */
	public static String get(Object o) {
		return o == null ? "" : o.toString();
	}

	/**
	 * 以逗号分隔
	 */
	public static String[] stringToArray(String s) {
		return stringToArray(s, ",");
	}

	/**
	 * 分隔字符串，去掉空格和空项
	 */
	public static String[] stringToArray(String s, String sep) {
		List<String> list = new ArrayList<String>();
		if (s != null) {
			// Pattern.quote makes the separator literal, so "." or "|" split as plain text.
			// Example: " a, ,b ," with "," gives ["a","b"]. A null input gives an empty array.
			for (String item : s.split(java.util.regex.Pattern.quote(sep))) {
				if (!isNullOrSpace(item))
					list.add(item.trim());
			}
		}
		return list.toArray(new String[list.size()]);
	}
}
