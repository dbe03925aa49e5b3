package com.dalrotec.cwap.s.web.rest.token;

public interface ITokenPolicy
{
	/**
	 * 创建
	 * 
	 * @return
	 */
	String build();

	/**
	 * 验证token值
	 * 
	 * @param param
	 * @return
	 */
	boolean valid(String param);
}
