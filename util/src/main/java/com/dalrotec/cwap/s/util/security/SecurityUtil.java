/*
 * Flags a string that contains a single quote, a semicolon or "--" anywhere, by matching a regex
 * against the whole value.
 */
package com.dalrotec.cwap.s.util.security;

/**
 * 系统工具类:可统一定义为用来修复安全漏洞,等等之用
 */
public final class SecurityUtil {

	/**
	 * URL请求sql注入检测:单引号、分号或 "--"
	 */
    public final static String INJECT_CHECK = "(?s).*([';]+|(--)+).*";
    
    /**
     * 过滤请求的sql注入字符
     * @return 有注入返回true,否则false
     */
    public synchronized static boolean checkInject(String value)
	{
		// (?s) lets . match line breaks, so "a\n--b" returns true, while a single "-" returns
		// false; value must not be null.
		if (value.matches(INJECT_CHECK))
		{
			return true;
		}
		return false;
	}
}
