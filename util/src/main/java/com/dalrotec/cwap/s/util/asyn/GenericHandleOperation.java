/*
 * Chain node: execute runs this node's executeContext, then the linked next operation, on the same
 * thread.
 */
package com.dalrotec.cwap.s.util.asyn;

/**
 * 队列中的处理节点
 */
public class GenericHandleOperation implements IOperation,IHandle{

	private IOperation next;
	
	@Override
	public void execute() {
		executeContext();
		if(next != null){
			next.execute();
		}
	}
	
	/**
	 * 序列中的当前需要处理的业务方法
	 */
	public void executeContext(){}

	@Override
	public void next(IOperation operation) {
		this.next = operation;
	}
	
}
