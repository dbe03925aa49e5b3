package com.dalrotec.cwap.s.util.asyn;

/**
 * 
 * 异步操作接口
 */
public interface IOperation {
	
	/**
	 * 执行
	 */
	public void execute();
	
}
