package com.dalrotec.cwap.s.cache;

public  interface IRepository { 
  /**
   * Cache唯一标准
   */
	String KEY_SPRING_MC = "cwapMcRepository";     //matches the Spring bean name
	String KEY_SPRING_REDIS = "cwapRedisRepository";
	
	/**
	 * 址Cache的地方
	 * 请注意
	 * 从数据库读出
	 * 必须先从Cache读取查询
	 */
	public CacheObject get(String key);
	
	/**
	 * 放Cache
	 */
	public void put( CacheObject co);
	
    /**
     * durable becomes the entry's dural lifetime.
     */
    public void put(String key, Object value, int durable);
	
	
	/**
	 * The lifetime is chosen by the implementation; OsRepository uses 300.
	 */
	public void put(String key, Object value);
	
	/**
	 * Cache Value
	 */
	public Object getValue(String key);
	
	/**
	 * 指定Key删除Cache对象
	 */
	public void remove(String key);
	
	/**
	 * 删除全部内容
	 */
	public void clear();
	
    /**
     * Cache中有没有内存资源?
     */
	public int getMemorySize();	
	
	
	/**
	 * cache配置
	 */
	public void setCacheConfig(CacheConfig cacheConfig);
}
