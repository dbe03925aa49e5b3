/*
 * Base repository whose storage methods do nothing and whose get returns null. Subclasses override
 * the storage methods they support, and the convenience put overloads and getValue then route
 * through those overrides.
 */
package com.dalrotec.cwap.s.cache;

import org.springframework.beans.factory.annotation.Autowired;

public  class GenericRepository implements IRepository {	

	@Override
	public   CacheObject get(String key) {
		return null;
	}
	

	@Override
	public void remove(String key) {
		
	}
	
	@Override
	public void put(CacheObject co) {
	}


	@Override
	public void clear() {
		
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
		// With no lifetime given, the entry gets a dural of 300.
		put(new CacheObject(key, value,  300)); 
	}


    public CacheConfig cacheConfig = null; 

    public CacheConfig getCacheConfig() {
        return cacheConfig;
    }

    @Override
    @Autowired
    public void setCacheConfig(CacheConfig cacheConfig) {  
        this.cacheConfig = cacheConfig;        
    }	
}
