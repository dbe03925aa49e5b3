/*
 * Process-wide registry, reached through getInstance, that stores plugin components by plugin id,
 * resource bundles per plugin for two language tags, and resources grouped by type string.
 * Registering again under the same plugin id or language replaces the earlier entry, while add
 * appends resources to the list for their type.
 */
package com.dalrotec.cwap.s.spi.resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * 插件注册类
 */
public class ComponentRegistry
{
	public static void main(String[] args)
	{
		Locale l = Locale.US;
		System.out.println(l.toLanguageTag());
		
		
	}
	private  static Logger logger = Logger.getLogger(ComponentRegistry.class);
	private  Map<String,List<Resource>> resources = new HashMap<String,List<Resource>>();
	
	private  Map<String,ResourceBundle> i18nEn = new HashMap<String,ResourceBundle>();
	private  Map<String,ResourceBundle> i18nZh = new HashMap<String,ResourceBundle>();
	
	
	public static String I18N_EN = "en-US";
	public static String I18N_ZH = "zh-CN";
	
	public  String i18n = I18N_ZH;
	public String getI18n()
	{
		return i18n;
	}
	
	public void setI18n(String i18n)
	{
		this.i18n = i18n;
	}
	
	/**
	 * Only the exact tags en-US and zh-CN are stored, and any other tag is ignored without notice.
	 */
	public void register(String pluginId,ResourceBundle rb,String i18n)
	{
		if(i18n.equals(I18N_EN))
		{
			this.i18nEn.put(pluginId, rb);
		}
		else if(i18n.equals(I18N_ZH))
		{
			this.i18nZh.put(pluginId, rb);
		}
	}
	
	public ResourceBundle getResourceBundle(String pluginId,String i18n)
	{
		
		if(i18n.equals(ComponentRegistry.I18N_EN))
			return this.i18nEn.get(pluginId);
		else if(i18n.equals(ComponentRegistry.I18N_ZH))
			return this.i18nZh.get(pluginId);
		
		return null;
	}
	
	/**
	 * Any failure, such as no bundle for the plugin and tag or a missing key, is logged and yields
	 * an empty string.
	 */
	public String getI18nValue(String pluginId,String i18n,String key)
	{
		try {
			return getResourceBundle(pluginId,i18n).getString(key);
		} catch (Exception e) {
			logger.error(pluginId + "-" + i18n + "-" + key + " get value error");
			return "";
		}
	}
	
	
	private Map<String,IComponent> components = new HashMap<String,IComponent>();
	private static ComponentRegistry instance;
	
	
	
	/**
	 * Components with equal plugin ids overwrite each other.
	 */
	public void register(IComponent component)
	{
		this.components.put(component.getPluginId(),component);
	}
	
	public boolean existComponent(String pluginId)
	{
		return this.components.containsKey(pluginId);
	}
	
	public Iterator<IComponent> getAllComponents()
	{
		return this.components.values().iterator();
	}
	
	public Collection <IComponent> getComponents()
	{
		return this.components.values();
	}
	
	/**
	 * 获取指定类型的资源
	 */
	public Collection<Resource> getResources(String type)
	{
		// Returns null when nothing has been added for the type, whereas get below returns an
		// empty list instead.
		return resources.get(type);
	}
	
	
	public void add(String  type,Resource resource)
	{
		if(resources.containsKey(type) )
		{
			resources.get(type).add(resource);
		}
		else
		{
			List<Resource> list = new ArrayList<Resource>();
			list.add(resource);
			resources.put(type, list);
		}
	}
	
	/**
	 * The empty list made for an unknown type is not stored, so adding to it does not register
	 * anything.
	 */
	public List<Resource> get(String type)
	{
		List<Resource> list = resources.get(type);
		if(list == null)
			list = new ArrayList<Resource>();
		return list;
	}
	
	public synchronized static ComponentRegistry getInstance()
	{
		if (null == instance){
			instance = new ComponentRegistry();
		}
		return instance;
	}
	private ComponentRegistry(){}
}
