/*
 * Keeps one lazily created shared instance that stores token-to-binding strings in the Spring bean
 * "cwapRedisRepository" and shares one static SimpleTokenPolicy for building tokens.
 */
package com.dalrotec.cwap.s.web.rest.token;

import com.dalrotec.cwap.s.cache.IRepository;
import com.dalrotec.cwap.s.util.spring.SpringContextFactory;

public class TokenManager
{
	public void setCache(String token, String binding)
	{
		getCache().put(token, binding);
	}

	public String getCache(String token)
	{
		return (String) getCache().getValue(token);
	}

	
	/** 生成规则 */
	private static ITokenPolicy policy = new SimpleTokenPolicy();

	public ITokenPolicy getPolicy()
	{
		return policy;
	}

	private static TokenManager instance;

	public IRepository getCache()
	{
		// The bean is looked up again on every call, so setCache and getCache need the Spring
		// context to be ready.
		return (IRepository) SpringContextFactory.getSpringBean("cwapRedisRepository");
	}

	public static synchronized TokenManager get()
	{
		if (instance == null)
		{
			instance = new TokenManager();
		}

		return instance;
	}

	private TokenManager()
	{
	}

}
