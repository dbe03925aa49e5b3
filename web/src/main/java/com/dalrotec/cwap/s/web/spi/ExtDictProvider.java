/*
 * Indexes the extension dictionary entries from SpiConfig once, at bean start-up. The entries are
 * grouped by type and also indexed by a combined "type.key" string. Lookups then read only these
 * two maps.
 */
package com.dalrotec.cwap.s.web.spi;

import com.dalrotec.cwap.s.spi.IDictProvider;
import com.dalrotec.cwap.s.spi.SpiConfig;
import com.dalrotec.cwap.s.spi.resource.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

/**
 * 从扩展配置中取得字典，按类型分组
 * 
 *
 */

@Component("cwapExtDictProvider")
public class ExtDictProvider implements IDictProvider {
	private static Logger logger = Logger.getLogger(ExtDictProvider.class);
	/**
	 * Keeps configuration order within each type.
	 */
	private Map<String,List<Resource>> dicts=new HashMap<String,List<Resource>>();
	private Map<String,Resource> map = new HashMap<String,Resource>();
	@PostConstruct
	private void init(){
		List<Resource> list = SpiConfig.getExtDicts();		
		logger.debug("dict size=="+list.size());
		for (Resource r : list){	
			String type = r.getType();
			String key = r.getKey();			
			List<Resource> items =  dicts.get(type);
			if(items==null){
				items = new ArrayList<Resource>();
				items.add(r);
				dicts.put(type, items);
			}else{
				items.add(r);
			}	
			// For example, type "sex" and key "1" give "sex.1". A later entry with the same type
			// and key replaces the earlier one here, but both stay in the type list.
			String mapKey = type+"."+key;
			map.put(mapKey, r);
		}
	}
	
	@Override
	public List<Resource> getResources(String type) {	
		// Returns null, not an empty list, for an unknown type.
		return dicts.get(type);
	}

	@Override
	public Resource getResource(String type, String key) {
		String mapKey = type+"."+key;
		return map.get(mapKey);
	}
}
