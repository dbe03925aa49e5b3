package com.dalrotec.cwap.s.web.rest.token;

/**
 * Token生成规则
 */
public class SimpleTokenPolicy implements ITokenPolicy
{
	@Override
	public String build()
	{
		return "token." + System.currentTimeMillis();
	}

	@Override
	public boolean valid(String token)
	{
		return true;
	}
}
