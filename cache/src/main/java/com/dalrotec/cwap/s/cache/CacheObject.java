/*
 * Wraps one cached value with its key, its lifetime dural and the wall-clock milliseconds at
 * creation, and is Serializable so RedisRepository can store it as Java-serialized bytes.
 */
package com.dalrotec.cwap.s.cache;

import java.io.Serializable;

public class CacheObject implements Serializable {
    
    /**
     * Changing this makes objects already stored in Redis fail to deserialize, and
     * RedisRepository.deserialize turns that failure into null.
     */
    private static final long serialVersionUID = 4646297899042491911L;
    /** 值 */
	private Object binding = null;
	/** 键 */
	private String key = null;
	/** 缓存时间 */
	private int dural = 0;

	private long birthTs = 0;

	public CacheObject(String key, Object binding, int dural) {
		this.key = key;
		this.dural = dural;
		this.binding = binding;
		this.birthTs = System.currentTimeMillis();
	}

	public Object getBinding() {
		return binding;
	}

	public void setBinding(Object binding) {
		this.binding = binding;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getDural() {
		return dural;
	}

	public void setDural(int dural) {
		this.dural = dural;
	}

	public long getBirthTs() {
		return birthTs;
	}

	public void setBirthTs(long birthTs) {
		this.birthTs = birthTs;
	}

}
