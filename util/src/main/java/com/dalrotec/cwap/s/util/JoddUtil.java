/*
 * Thin static wrappers over Jodd: formats dates with JDateTime patterns, matches strings against *
 * and ? wildcards alone or against a list, matches paths where ** spans directories, and fills
 * ${name} placeholders from a map. The two main methods only print sample results.
 */
package com.dalrotec.cwap.s.util;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jodd.datetime.JDateTime;
import jodd.util.StringTemplateParser;
import jodd.util.Wildcard;

import org.apache.log4j.Logger;

/**
 * jodd工具包封装，
 */
public final class JoddUtil {
	
	
	private static Logger logger = Logger.getLogger(JoddUtil.class);
	
	
	/**
	 * 发送邮件
	 */
	public static void sendMail(){
		 
	}
	
	

	/**
	 * 格式化日期
	 * @param date
	 * @param format
	 * @return
	 */
	public static String getDate(Date date,String format){
		JDateTime jdt = new JDateTime(date);		 
		// The pattern uses JDateTime syntax, which is why the demos pass "YYYY-MM-DD" rather than
		// SimpleDateFormat letters.
		return jdt.toString(format);
	}
	
	
	/**
	 * 格式化日期
	 * @param format
	 * @return
	 */
	public static String getDate(String format){
		JDateTime jdt = new JDateTime(System.currentTimeMillis());		 
		return jdt.toString(format);
	}
	
	
	/**
	 * 匹配，*或？
	 * 
	 * @param value
	 * @param expression
	 * @return
	 */
	public static boolean match(String value,String expression){
		return Wildcard.match(value, expression);
	}
	
	
	/**
	 * 匹配多个
	 * @param value
	 * @param expressions
	 * @return
	 */
	public static boolean match(String value,String[] expressions){ 
		// Returns true at the first pattern that matches; an empty array gives false.
		for (int i = 0; i < expressions.length; i++) {
			if(match(value,expressions[i])){
				return true;
			}
		}
		return false;
	}
	
	


	/**
	 * /*或者/**
	 * @param value
	 * @param expression
	 * @return
	 */
	public static boolean matchPath(String value,String expression){
		return Wildcard.matchPath(value, expression);
	}
	
	
	/**
	 * 表达式
	 * @param expression
	 * @param map
	 * @return
	 */
	public static String  parse(String expression,Map<String,String> map){
		StringTemplateParser stp = new StringTemplateParser();
		// Each ${key} is replaced from the map: "Hello ${foo}." with foo mapped to Jodd gives
		// "Hello Jodd.".
		return stp.parse(expression, StringTemplateParser.createMapMacroResolver(map));
	}
	
	public static void main1(String[] args) {
		
		String expression = "Hello ${foo}. Today is ${dayName}.";
		Map<String,String> map = new HashMap<String,String>();
		map.put("foo", "Jodd");
		map.put("dayName", "Sunday");
		String result = parse(expression, map);
		logger.debug(result);
		
		
		logger.debug(match("CfgOptions.class", "*C*g*cl*"));
		
		logger.debug(match("CfgOptions.class", "*g*c**s"));
		logger.debug(match("CfgOptions.class", "??gOpti*c?ass"));
		// The backslash escapes the star, so this pattern matches the literal "*" in the value.
		logger.debug(match("CfgOpti*class", "*gOpti\\*class"));

		logger.debug(match("CfgOptions.class", "C*ti*c?a?*"));
		
		
		logger.debug(matchPath("/foo/soo/doo/boo", "/**/bo*"));

		logger.debug(matchPath("/foo/one/two/three/boo", "**/t?o/**"));
		
		logger.debug(getDate("YYYY-MM-DD"));
		logger.debug(getDate("YYYY/MM/DD"));
		
		logger.debug(getDate(new Date(),"YYYY/MM/DD"));
	}
	
	public static void main(String[] args) {
		
		String requestURI = "cwap/cwap-s-web/logon.do";
		// "*" takes the leading "cwap" and "log*" takes "logon", so this prints true.
		boolean ignore = match(requestURI, "*/cwap-s-web/log*.do");
		System.out.println(ignore);
	}
	

}
