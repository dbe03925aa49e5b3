/*
 * Builds tokens as the text "token." followed by a random UUID.
 */
package com.dalrotec.cwap.s.web.rest.token;

import java.util.UUID;

/**
 * Token生成规则
 */
public class SimpleTokenPolicy implements ITokenPolicy
{
	@Override
	public String build()
	{
		return "token." + UUID.randomUUID();
	}

	@Override
	public boolean valid(String token)
	{
		return true;
	}
}
