/*
 * Process-wide registry mapping a name to an IRepository, reached through a lazily created
 * singleton.
 */
package com.dalrotec.cwap.s.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * 
          * 缓存工厂
 *
 */
public final class RepoFactory {
	
	private Map<String, IRepository> pool = new HashMap<String, IRepository>();
	
	public IRepository get(String key) {
		return pool.get(key);
	}
	
	/**
	 * Registering a name that is already present replaces its repository, and get on an unknown
	 * name returns null.
	 */
	public void register(String key, IRepository repo) {
		pool.put(key, repo);
	}
	//单例模式
	private RepoFactory() {
		
	}
	
	private static RepoFactory instance;

	public static synchronized RepoFactory getInstance() {

		if (instance == null) {
			instance = new RepoFactory();
		}
		return instance;
	}
	
	
	
}
