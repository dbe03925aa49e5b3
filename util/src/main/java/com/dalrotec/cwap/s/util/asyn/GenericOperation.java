/*
 * Lets any executor run an IOperation as a Runnable.
 */
package com.dalrotec.cwap.s.util.asyn;

/**
 * 
 * 异步操作接口
 */
public abstract class GenericOperation implements IOperation,Runnable{

	@Override
	public void run() {
		execute();
	}

	@Override
	public abstract void execute();
	
}
