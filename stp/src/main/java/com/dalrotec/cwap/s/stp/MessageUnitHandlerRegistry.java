/*
 * Process-wide singleton holding two handler lists, one for queue messages and one for topic
 * messages. Each notify method walks its list in registration order. Depending on asyn, it either
 * calls every handler on the current thread or wraps each handler in an operation for the shared
 * asynchronous queue.
 */
package com.dalrotec.cwap.s.stp;

import java.util.ArrayList;
import java.util.List;

public class MessageUnitHandlerRegistry {

	private List<IMessageUnitHandler> queueHandlers = new ArrayList<IMessageUnitHandler>();
	private List<IMessageUnitHandler> topicHandlers = new ArrayList<IMessageUnitHandler>();
	
	private static MessageUnitHandlerRegistry instance;
	
	public void registerQueueHandler(IMessageUnitHandler handler){
		queueHandlers.add(handler);
	}
	
	public void registerTopicHandler(IMessageUnitHandler handler){
		topicHandlers.add(handler);
	}
	
	/**
	 * With asyn false, an exception from one handler ends the loop, and later handlers are not
	 * called.
	 */
	public void notifyQueue(MessageUnit msg,boolean asyn){
		for(IMessageUnitHandler handler:queueHandlers){
			if(asyn){
				MessageUnitAsynQueue.get().put(new MessageUnitHandlerOperation(msg,handler));
			}else{
				handler.handle(msg);
			}
		}
	}
	
	public void notifyTopic(MessageUnit msg,boolean asyn){
		for(IMessageUnitHandler handler:topicHandlers){
			if(asyn){
				MessageUnitAsynQueue.get().put(new MessageUnitHandlerOperation(msg,handler));
			}else{
				handler.handle(msg);
			}
		}
	}
	
	public static synchronized MessageUnitHandlerRegistry get(){
		if(instance==null){
			instance = new MessageUnitHandlerRegistry();
		}
		return instance;
	}
	private MessageUnitHandlerRegistry(){
		
	}
}
