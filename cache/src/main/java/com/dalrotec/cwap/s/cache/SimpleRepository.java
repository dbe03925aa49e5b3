/*
 * In-memory repository over a Hashtable that drops entries lazily: an expired entry is removed
 * only when get finds it.
 */
package com.dalrotec.cwap.s.cache;

import java.util.Hashtable;
import java.util.Map;

/**
 * 最简单的Cache 
 *
 */
public class SimpleRepository extends GenericRepository {
	/**
	 * 自己实现
	 */
	private Map<String,CacheObject> hash = new Hashtable<String, CacheObject>();

	@Override
	public synchronized void put(CacheObject co) {
	  hash.put(co.getKey(), co);
	}

	@Override
	public synchronized void remove(String key) {
	 
	    hash.remove(key);
	}

	@Override
	public synchronized void clear() {
	 
	  hash.clear();
	}

	@Override
	public synchronized CacheObject get(String key) {
		CacheObject co = hash.get(key);	
		if( co != null ) {
			long current = System.currentTimeMillis();
			long birthTs = co.getBirthTs();
			long diff = current - birthTs;			
			// Age is in milliseconds and is compared against dural, so with birthTs 1000, now 1400
			// and dural 300, diff is 400, the entry is removed and null is returned.
			if( diff > co.getDural() ) {
				//超时
				hash.remove(key);
				return null;
			}
			return co;
		} else {
		
		return null;
		}
	}

	@Override
	public  int getMemorySize() {
		return CacheSize.size(hash);
	}

	
	
	
	
}
