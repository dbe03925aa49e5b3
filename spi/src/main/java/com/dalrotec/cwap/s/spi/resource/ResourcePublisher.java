/*
 * Spring bean, registered under IResourcePublisher.KEY_SPRING, that logs each resource event at
 * info level and then hands it to the application context. The context delivers it to listeners
 * such as ResourceListener subclasses.
 */
package com.dalrotec.cwap.s.spi.resource;

import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component(IResourcePublisher.KEY_SPRING)
public class ResourcePublisher implements IResourcePublisher,ApplicationContextAware
{
	private Logger logger = Logger.getLogger(ResourcePublisher.class);
	private ApplicationContext applicationContext;
	/**
	 * Spring calls this before the bean is used, and publish relies on the context being set.
	 */
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException
	{
	      this.applicationContext = applicationContext;
	}

	public void publish(ResourceEvent event)
	{
		this.log(event);
		this.applicationContext.publishEvent(event);
		
	}
	
	/**
	 * An event with key k, whose current resource has key r, label L, value v, type t and params
	 * a=1, and which has no owner, logs as k:r-L-v-t-(a=1,). The owner's toString is appended when
	 * present.
	 */
	private void log(ResourceEvent event)
	{
		StringBuilder sb = new StringBuilder();
		
		sb.append(event.getKey() + ":");
		if(event.getCurrent() != null)
		{
			sb.append(event.getCurrent().getKey() + "-");
			sb.append(event.getCurrent().getLabel() + "-");
			sb.append(event.getCurrent().getValue() + "-");
			sb.append(event.getCurrent().getType() + "-");
			
			Map<String,Object>  params = event.getCurrent().getParams();
			if(params != null && params.size() !=0)
			{
				sb.append("(");
				Iterator<String> keys = params.keySet().iterator();
				
				while(keys.hasNext())
				{
					String key = keys.next();
					Object value = params.get(key);
					sb.append(key+"=" + value + ",");
				}
				sb.append(")");
			}
		}
		if(event.getOwner() != null)
			sb.append(event.getOwner().toString());
		
		logger.info( sb.toString());
	}
	
	
}
