/*
 * Filters the registered URL resources by role. With a session account, a resource is kept when
 * any of the account's roles appears in the resource's roles; a resource with no roles counts as
 * ROLE.SYS.COMMON. With a null account, every resource is kept. Unlike the parent, it does not
 * apply the cwap.menu.plugins filter.
 */
package com.dalrotec.cwap.s.web.spi;

import com.dalrotec.cwap.s.spi.GenericComponent;
import com.dalrotec.cwap.s.spi.bean.MenuItem;
import com.dalrotec.cwap.s.spi.bean.SessionAccount;
import com.dalrotec.cwap.s.spi.resource.ComponentRegistry;
import com.dalrotec.cwap.s.spi.resource.Resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

/**
 * 根据权限校验，查找所有静态注册的某连接
 * 
 *
 */
@Component("cwapSimpleMenuAuthProvider")
public class SimpleMenuAuthProvider extends SimpleMenuProvider{
	
	  protected static Logger logger = Logger.getLogger(SimpleMenuAuthProvider.class);
	@Override
	public List<MenuItem> findAll(SessionAccount sa) {
		List<MenuItem> list = new ArrayList<MenuItem>();		
		//获得资源
		Collection<Resource> items = ComponentRegistry.getInstance().getResources(GenericComponent.RES_TYPE_URL);
		for (Resource r : items) {
			//权限校验
			boolean allowed=true;
			if(sa!=null){
				String[] roles = r.getRoles();
				// For example, a resource with no roles is shown to an account holding
				// ROLE.SYS.COMMON but hidden from one holding only ROLE.SYS.GLOBE.
				if(roles==null||  roles.length==0  ){//为空，默认为普通用户
					roles = new String[]{"ROLE.SYS.COMMON"};
				}
				allowed = match(roles, sa.getRoles());
			}
			if(allowed){
				list.add(change(r));
			}
		}
		return list;
	}
	
	private boolean match(String[] objects,String[] subjects){
		// findAll always passes a non-empty array, but an empty or null one means allow-all.
		if(objects==null||objects.length==0)
			return true;
		boolean matched=false;
		// An account with null roles matches nothing.
		if(subjects!=null){
			List<String> list = Arrays.asList(objects);
			for (String subject : subjects) {
				matched = list.contains(subject);
				if(matched) 
					break;
			}
		}
		 return matched;
	}
	
}
