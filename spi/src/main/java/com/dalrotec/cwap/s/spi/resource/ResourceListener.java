/*
 * Spring listener that passes only ResourceEvent instances on to onResourceEvent. The default
 * handler just logs the event key at debug level, and subclasses override it to act.
 */
package com.dalrotec.cwap.s.spi.resource;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.ApplicationListener;

/**
 * 信息事件监听器 ApplicationListener
 * 
 */
public class ResourceListener implements ApplicationListener<ApplicationEvent>
{
	private Logger logger = Logger.getLogger(ResourceListener.class);
	public void onApplicationEvent(ApplicationEvent event)
	{
		if (event instanceof ResourceEvent)
		{
			onResourceEvent((ResourceEvent) event);
		}
	}
	

	/**
	 * ResourceEvent需要侦听处理的时候，继承ResourceListener并实现该方式
	 * @param event
	 */
	protected void onResourceEvent(ResourceEvent event)
	{
		logger.debug("onResourceEvent:" + event.getKey());
	}
}
