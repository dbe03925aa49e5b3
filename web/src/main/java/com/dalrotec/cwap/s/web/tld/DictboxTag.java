/*
 * A combox whose items come from dictionary resources of the given category, supplied by the
 * Spring bean cwapExtDictProvider. Each Resource is converted to a ComboxItem built from its label
 * and key. The list is cached per category on this tag instance, and rendering is inherited
 * unchanged from ComboxTag.
 */
package com.dalrotec.cwap.s.web.tld;

import com.dalrotec.cwap.s.spi.IDictProvider;
import com.dalrotec.cwap.s.spi.bean.ComboxItem;
import com.dalrotec.cwap.s.spi.resource.Resource;
import com.dalrotec.cwap.s.util.spring.SpringContextFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class DictboxTag extends ComboxTag {

	private static final long serialVersionUID = 6037168450658263456L;

	protected Logger logger = Logger.getLogger(DictboxTag.class);

	/**
	 * The cache lives as long as this tag instance, so a category is fetched from the provider
	 * only on its first lookup and later changes to the dictionary are not seen.
	 */
	private Map<String, List<ComboxItem>> map = new HashMap<String,List<ComboxItem>>();
	
	protected List<ComboxItem> getComboxItems() {
		List<ComboxItem> items = map.get(category);
		if(items == null)
		{
			List<Resource> list = getDictProvider().getResources(category);
			items = new ArrayList<ComboxItem>();
			for (Resource r : list) {
				items.add(new ComboxItem(r.getLabel(), r.getKey()));
			}
			// A category whose resource list is empty is cached as an empty list, so it is not
			// fetched again either.
			map.put(category, items);
		}
		return items;
	}

	protected String category = "";

	protected String plugin = "";

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getPlugin() {
		return plugin;
	}

	public void setPlugin(String plugin) {
		this.plugin = plugin;
	}

	private IDictProvider getDictProvider()
	{
		return (IDictProvider) SpringContextFactory.getSpringBean("cwapExtDictProvider");
	}
}
