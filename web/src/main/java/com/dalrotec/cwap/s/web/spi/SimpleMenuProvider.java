/*
 * Builds menu items from the URL resources in the ComponentRegistry. The no-argument findAll
 * returns all of them. The account-aware findAll ignores the account and keeps only resources
 * whose plugin is listed in the cwap.menu.plugins property, or keeps all of them when that
 * property is blank. change is the shared conversion that the subclass also uses.
 */
package com.dalrotec.cwap.s.web.spi;

import com.dalrotec.cwap.s.spi.GenericComponent;
import com.dalrotec.cwap.s.spi.IMenuProvider;
import com.dalrotec.cwap.s.spi.SpiConfig;
import com.dalrotec.cwap.s.spi.bean.MenuItem;
import com.dalrotec.cwap.s.spi.bean.SessionAccount;
import com.dalrotec.cwap.s.spi.resource.ComponentRegistry;
import com.dalrotec.cwap.s.spi.resource.Resource;
import com.dalrotec.cwap.s.util.PubString;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

/**
 * 查找所有静态注册的某连接
 * 
 *
 */
@Component("cwapSimpleMenuProvider")
public class SimpleMenuProvider implements IMenuProvider {

	protected static Logger logger = Logger.getLogger(SimpleMenuProvider.class);

	public List<MenuItem> findAll() {
		List<MenuItem> list = new ArrayList<MenuItem>();
		// 获得资源
		Collection<Resource> items = ComponentRegistry.getInstance()
				.getResources(GenericComponent.RES_TYPE_URL);
		for (Resource r : items) {
			// 转换
			list.add(change(r));
		}
		return list;
	}

	@Override
	public List<MenuItem> findAll(SessionAccount sa) {
		List<MenuItem> list = new ArrayList<MenuItem>();
		// Null means no plugin list is configured, so every resource passes.
		Map<String, String> map = this.getSupportPlugins();

		// 获得资源
		Collection<Resource> items = ComponentRegistry.getInstance()
				.getResources(GenericComponent.RES_TYPE_URL);
		// 资源过滤
		for (Resource r : items) {
			boolean supported = true;
			// If cwap.menu.plugins names only plugin "a", a resource from plugin "b" is dropped.
			if (map != null && !map.containsKey(r.getPlugin()))
				supported = false;
			if (supported) {
				// 转换
				list.add(change(r));
			}
		}
		return list;
	}

	protected MenuItem change(Resource r) {
		MenuItem mi = new MenuItem();
		// The resource key becomes the item id, the label its name and the value's string form its
		// URL.
		mi.setId(r.getKey());
		mi.setName(r.getLabel());
		mi.setUrl(r.getValue().toString());
		return mi;
	}

	private Map<String, String> getSupportPlugins() {
		Map<String, String> map = null;
		// 得到的插件列表
		String propKeyValue = SpiConfig.getPropValue("cwap.menu.plugins", "");
		if (!PubString.isNullOrSpace(propKeyValue)) {
			map = new HashMap<String, String>();
			String[] plugins = PubString.stringToArray(propKeyValue);
			for (String plugin : plugins) {
				// The map serves as a set, so repeated plugin names collapse into one entry.
				map.put(plugin, plugin);
			}
		}
		return map;
	}
}
