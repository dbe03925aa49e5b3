package com.dalrotec.cwap.s.util.pool;

/**
 * 资源池
 * 
 * @param <T>
 */
public interface IPool<T extends Handle> {
	/**
	 * 获取Handle
	 */
	public T doTake(String bizId);

	/**
	 * 释放Handle
	 * 
	 * @param id
	 */
	public void doRelease(String id);

	/**
	 * 垃圾回收
	 */
	public void doGarbage();

	/**
	 * 计划内的句柄增加
	 */
	public void doIncrease();

	/**
	 * 初始化资源池
	 */
	public void doInit(PoolConfig config);
}
