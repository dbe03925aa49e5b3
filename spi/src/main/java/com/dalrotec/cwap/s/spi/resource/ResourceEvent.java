/*
 * Spring application event carrying a resource change or a message unit, with a key that listeners
 * match on. It also holds an optional owner and the resource before and after the change.
 */
package com.dalrotec.cwap.s.spi.resource;

import org.springframework.context.ApplicationEvent;

public class ResourceEvent extends ApplicationEvent
{
	private static final long serialVersionUID = -1374014862436173988L;
	private Object owner;
	private String key;
	private Resource original;
	private Resource current;
	
	public ResourceEvent(Object source)
	{
		super(source);
	}

	/**
	 * Used for message units, where the key is the topic or queue name.
	 */
	public ResourceEvent(Object source,String key)
	{
		super(source);
		this.key = key;
	}
	
	/**
	 * The current resource doubles as the event source, so getSource and getCurrent return the
	 * same object.
	 */
	public ResourceEvent(Object owner,String key,Resource source,Resource original)
	{
		super(source);
		this.current = source;
		this.key = key;
		this.original = original;
		this.owner = owner;
	}

	public Object getOwner()
	{
		return owner;
	}

	public void setOwner(Object owner)
	{
		this.owner = owner;
	}

	public String getKey()
	{
		return key;
	}

	public void setKey(String key)
	{
		this.key = key;
	}

	public Object getOriginal()
	{
		return original;
	}

	public void setOriginal(Resource original)
	{
		this.original = original;
	}

	public Resource getCurrent()
	{
		return current;
	}

	public void setCurrent(Resource current)
	{
		this.current = current;
	}
	
}
