/*
 * Holds a private copy of a collection and returns one page of it, optionally sorted by a bean
 * property. The constructor records the element count as the total in the paging parameters before
 * passing them to PagingParam.check. getItems sorts the copy in place before slicing it, so each
 * call sees the list in sort order.
 */
package com.dalrotec.cwap.s.spi.paging;

import com.dalrotec.cwap.s.util.PubString;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;
import org.springframework.util.Assert;

public class Paging
{
	protected Logger logger = Logger.getLogger(Paging.class);
	private List<Object> list;
	private PagingParam param;
	public Paging(Collection<?> coll, PagingParam param)
	{
		Assert.notNull(param);
		this.list=new ArrayList<Object>();
		this.list.addAll(coll);
		param.setTotal(list.size());
		this.param=PagingParam.check(param);
	}
	
	/**
	 * Page index counts from 1. With size 10, index 3 and total 25, start is 20 and end 30 is cut
	 * to 25, giving the elements at positions 20 to 24.
	 */
	public List<Object> getItems()
	{
		sort();
		
		List<Object> items = new ArrayList<Object>();
		
		
		int size = param.getSize();
		int current = param.getIndex();
		int total = param.getTotal();
		
		int start = (current - 1) * size ;
		int end = current * size;
		if(end >= total)
			end = total;
		
		for(int i=start;i<end;i ++)
		{
			items.add(list.get(i));
		}
		return items;
	}
	
	/**
	 * 按照指定的字段排序
	 */
	private void sort()
	{
		String field = this.param.getSortField();
		logger.debug("sorted field:" + field);
		if(!PubString.isNullOrSpace(field)){
			
			 Collections.sort(list, new FieldComparator(param));
		}
	}
	
	
	
	/**
	 * Orders beans by the named property, with the result multiplied by the sort direction. When
	 * the direction is positive, null values sort before others. Values that are not Comparable,
	 * and failed property reads, count as equal.
	 */
	class FieldComparator implements Comparator<Object>
	{
		private String field = "";
		private int dir = 1;
		public FieldComparator(PagingParam param)
		{
			this.field = param.getSortField();
			this.dir = param.getSortDirection();
		}
		public int compare(Object obj1, Object obj2)
		{
			try
			{
				obj1 = PropertyUtils.getProperty(obj1, field);
				obj2 = PropertyUtils.getProperty(obj2, field);
				
				if(obj1 == null && obj2 == null)
					return 0;
				if(obj1 == null)
					return -dir;
				if(obj2 == null)
					return dir;
				
				if(obj1 instanceof Comparable)
				{
					return dir * ((Comparable)obj1).compareTo(obj2);
				}
				return 0;
			}
			catch (IllegalAccessException e)
			{
				logger.error(e);
				return 0;
			}
			catch (InvocationTargetException e)
			{
				logger.error(e);
				return 0;
			}
			catch (NoSuchMethodException e)
			{
				logger.error(e);
				return 0;
			}
		}
	}
	
	
	public PagingParam getParam()
	{
		return param;
	}
}
