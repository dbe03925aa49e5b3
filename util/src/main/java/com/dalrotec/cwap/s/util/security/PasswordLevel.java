/*
 * Rates a password L, M or H by how many of four character classes it contains: digits, upper-case
 * letters, lower-case letters and everything else. The two-argument form first forces L when the
 * trimmed length is below a minimum.
 */
package com.dalrotec.cwap.s.util.security;

import java.util.ArrayList;

/**
 * 检查密码等级
 */
public class PasswordLevel 
{
	public static final String PASSWORDLEVEL_L = "L";// 简单
	public static final String PASSWORDLEVEL_M = "M"; // 中等
	public static final String PASSWORDLEVEL_H = "H"; // 强

	public static final String CHARTYPE_NUMBER = "NUMBER";// 数字
	public static final String CHARTYPE_LOWER = "LOWER";// 小写字母
	public static final String CHARTYPE_UPPER = "UPPER";// 大写字母
	public static final String CHARTYPE_OTHER = "OTHER";// 其它

	/**
	 * 检查密码等级
	 * @param str 要检查的密码
	 * @param lowerCount 密码位数不满足长度，标记为简单
	 */
	public static String checkPasswordLevel(String str, int lowerCount) {
		// Length is measured after trimming, so "  ab  " with lowerCount 5 counts as 2 and returns
		// L; str must not be null here.
		if (str.trim().length() < lowerCount) {
			return PasswordLevel.PASSWORDLEVEL_L;
		}
		return checkPasswordLevel(str);
	}
	
	/**
	 * <pre>
	 * H：包含三种及以上字符类型
	 * M：包含两种字符类型
	 * L：其它
	 * </pre>
	 */
	public static String checkPasswordLevel(String str)
	{
		// This holds the distinct classes seen, so its size ranges from 0 to 4.
		ArrayList<String> list = new ArrayList<String>();
		// A null or empty string leaves the list empty and rates L.
		if (str != null && str.length() > 0)
		{
			for (int i = 0; i < str.length(); i++)
			{
				char c = str.charAt(i);
				String charType = checkCharType(c);
				if (!list.contains(charType))
				{
					list.add(charType);
				}
			}
		}
		// Worked examples: "wW2" gives LOWER, UPPER and NUMBER, so H; "wW" gives M; "w" gives L.
		if (list.size() >= 3)
		{
			return PasswordLevel.PASSWORDLEVEL_H;
		}
		else if (list.size() >= 2)
		{
			return PasswordLevel.PASSWORDLEVEL_M;
		}
		else
		{
			return PasswordLevel.PASSWORDLEVEL_L;
		}
	}

	/**
	 * <pre>
	 * 数字[0-9]       =>NUMBER
	 * 大写字母[A-Z]	=>UPPER
	 * 小写字母[a-z]	=>LOWER
	 * 其它字符        =>OTHER
	 * </pre>
	 */
	public static String checkCharType(char c)
	{
		// Only the ASCII ranges are checked, so spaces, accented letters and other non-ASCII
		// letters all count as OTHER.
		if (c >= '0' && c <= '9')
		{
			return CHARTYPE_NUMBER; // 数字
		}
		else if (c >= 'A' && c <= 'Z')
		{
			return CHARTYPE_UPPER; // 大写字母
		}
		else if (c >= 'a' && c <= 'z')
		{
			return CHARTYPE_LOWER; // 小写字母
		}
		else
		{
			return CHARTYPE_OTHER; // 其它
		}
	}

	/**
	 * The expected output is "" L, "w" L, "wW" M, "wW2" H and "wW2*" H.
	 */
	public static void main(String[] args)
	{
		String str = "";
		System.out.println(str + ":" + PasswordLevel.checkPasswordLevel(str));

		str = "w";
		System.out.println(str + ":" + PasswordLevel.checkPasswordLevel(str));
		str = "wW";
		System.out.println(str + ":" + PasswordLevel.checkPasswordLevel(str));

		str = "wW2";
		System.out.println(str + ":" + PasswordLevel.checkPasswordLevel(str));

		str = "wW2*";
		System.out.println(str + ":" + PasswordLevel.checkPasswordLevel(str));

	}

}
