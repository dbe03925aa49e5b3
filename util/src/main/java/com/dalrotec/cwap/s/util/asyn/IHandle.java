package com.dalrotec.cwap.s.util.asyn;

/**
 * 
 * 设置下一个执行的操作
 */
public interface IHandle {

	/**
	 * 
	 * @param operation
	 */
	public void next(IOperation operation);
}
