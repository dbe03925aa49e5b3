/*
 * Builds a Paging for a request, reusing a collection stored in the HTTP session when the request
 * asks for a specific page. Data is cached per session under the class name plus the request URI.
 * A request lacking index or size, or with no cached data, calls the supplied fetcher and replaces
 * the cached collection. Callers use the static paging method, which goes through a lazily created
 * single instance.
 */
package com.dalrotec.cwap.s.spi.paging;

import com.dalrotec.cwap.s.util.PubString;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * 入口类，根据request参数确定是从缓存还是直接取数据源
 */
public class PagingFactory
{
	protected Logger logger = Logger.getLogger(PagingFactory.class);
	private  Map<String,Collection<?>> cache = new HashMap<String,Collection<?>>();
	private static PagingFactory instance;
	
	
	private void putCollection(String key,Collection<?> coll)
	{
		cache.put(key, coll);
	}
	
	private Collection<?> getCollection(String key)
	{
		return cache.get(key);
	}
	private Paging getHandler(HttpServletRequest req,IPaging fetcher)
	{
		PagingParam param = new PagingParam();
		
		String key = req.getRequestURI();//根据当前url确定是否需要获取新的数据源
		logger.debug("url:" + key);
		String index = req.getParameter("index");
		String size = req.getParameter("size");
		param.setLink(key);
		
		HttpSession session = req.getSession();
		String cacheKey = PagingFactory.class.getName() + ":" + key;
		Collection<?> cached = (Collection<?>) session.getAttribute(cacheKey);
		
		// Both parameters must be present and non-blank, and Integer.parseInt throws
		// NumberFormatException for non-numeric values.
		if(!PubString.isNullOrSpace(index) && !PubString.isNullOrSpace(size) && cached != null)//从缓存中获取
		{
			logger.debug("obtain data from cache");
			
			//来自于参数
			param.setIndex(Integer.parseInt(index));
			param.setSize(Integer.parseInt(size));
			
			return new Paging(cached,param);
		}
		logger.debug("obtain data that user specify the data source");
		Collection<?> coll = fetcher.fetch(req);
		session.setAttribute(cacheKey, coll);
		
		// Index and size keep the PagingParam defaults here.
		return new Paging(coll,param);
	}
	
	private synchronized static PagingFactory getInstance()
	{
		if(instance == null)
		{
			instance = new PagingFactory();
		}
		return instance;
	}
	
	private  PagingFactory()
	{}
	
	public  static Paging paging(HttpServletRequest req,IPaging fetcher)
	{
		return getInstance().getHandler(req,fetcher);
	}
}
