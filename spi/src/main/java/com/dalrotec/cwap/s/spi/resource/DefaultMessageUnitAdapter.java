/*
 * Base for message unit handlers that receive units through Spring resource events.
 */
package com.dalrotec.cwap.s.spi.resource;

import com.dalrotec.cwap.s.stp.IMessageUnitHandler;
import com.dalrotec.cwap.s.stp.MessageUnit;

public abstract class DefaultMessageUnitAdapter   extends ResourceListener implements IMessageUnitHandler
{
	/**
	 * 获取该消息单元对应的消息处理器
	 * @return
	 */
	public abstract String getListenerKey();
	
	public abstract void handle(MessageUnit mu);
	
	/**
	 * Handles an event only when its key equals getListenerKey and its source is a MessageUnit.
	 */
	@Override
	protected void onResourceEvent(ResourceEvent event)
	{
		
		 Object source = event.getSource();
		 if(event.getKey().equals(this.getListenerKey()) && source instanceof MessageUnit)
		{
			 handle((MessageUnit)source);
		}
	}
}
