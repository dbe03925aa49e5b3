/*
 * Binds one message to one handler so the queue can deliver it later through execute.
 */
package com.dalrotec.cwap.s.stp;

public class MessageUnitHandlerOperation {
	
	private IMessageUnitHandler handler;
	private MessageUnit msg;
	
	public MessageUnitHandlerOperation(MessageUnit msg,IMessageUnitHandler handler){
		this.handler = handler;
		this.msg = msg;
	}
	
	public void execute(){
		this.handler.handle(msg);
	}
}
