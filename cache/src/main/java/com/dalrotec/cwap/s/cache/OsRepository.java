/*
 * Adapts the OSCache administrator to IRepository. put stores the whole CacheObject under its key
 * with an expiry policy built from dural, and get returns it until OSCache reports it stale or
 * absent.
 */
package com.dalrotec.cwap.s.cache;

import com.opensymphony.oscache.base.EntryRefreshPolicy;
import com.opensymphony.oscache.base.NeedsRefreshException;
import com.opensymphony.oscache.general.GeneralCacheAdministrator;
import com.opensymphony.oscache.web.filter.ExpiresRefreshPolicy;

/**
 * OpenSymphony的缓存实现
 * 
 */
public class OsRepository extends GeneralCacheAdministrator implements
		IRepository {

	private static final long serialVersionUID = 8384565693728345320L;

	public OsRepository(int capacity) {
		this.setCacheCapacity(capacity);
	}

	@Override
	public void put(CacheObject co) {
		// The policy is built from dural, so each entry goes stale after its own lifetime rather
		// than after a cache-wide setting.
		EntryRefreshPolicy policy = new ExpiresRefreshPolicy(co.getDural());
		this.putInCache(co.getKey(), co, policy);
	}

	@Override
	public void remove(String key) {
		this.flushEntry(key);
	}

	@Override
	public void clear() {
		this.flushAll();
	}

	@Override
	public CacheObject get(String key) {
		try {
		    return (CacheObject) this.getFromCache(key);            
		} catch (NeedsRefreshException e) {
			// OSCache raises NeedsRefreshException for a missing or stale key and holds an update
			// lock for it. cancelUpdate releases that lock so other callers of getFromCache on the
			// same key do not block.
			this.cancelUpdate(key);
			return null;
		}
	}

	@Override
	public int getMemorySize() {
		return 0;
	}

	@Override
	public Object getValue(String key) {
		CacheObject co = get(key);
		if( co != null ) {
			return co.getBinding();
		}
		return null;
	}

	@Override
	public void put(String key, Object value, int durable) {
		put(new CacheObject(key, value, durable));		
	}

	@Override
	public void put(String key, Object value) {
    put(new CacheObject(key, value,  300)); 
		
	}

    public CacheConfig cacheConfig = null; 

    public CacheConfig getCacheConfig() {
        return cacheConfig;
    }

    @Override
    public void setCacheConfig(CacheConfig cacheConfig) {  
        this.cacheConfig = cacheConfig;        
    }

}
