package com.dalrotec.cwap.s.web.rest.token;

/**
 * Creates token values and checks them. TokenManager holds one policy shared by all callers.
 */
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
	 * @param token
	 * @return
	 */
	boolean valid(String token);
}
