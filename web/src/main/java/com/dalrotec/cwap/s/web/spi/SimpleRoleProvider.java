/*
 * Supplies two fixed roles, ROLE.SYS.GLOBE and ROLE.SYS.COMMON. Each is a blank resource whose
 * value is the role code and whose label is a display name. A new list is built on every call.
 */
package com.dalrotec.cwap.s.web.spi;

import com.dalrotec.cwap.s.spi.IRoleProvider;
import com.dalrotec.cwap.s.spi.resource.Resource;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * 提供基本角色信息
 *
 */
@Component("cwapSimpleRoleProvider")
public class SimpleRoleProvider implements IRoleProvider {

	public List<Resource> findAll() {
		 List<Resource> list = new ArrayList<Resource>();
		 list.add(Resource.blank().value("ROLE.SYS.GLOBE").label("超级管理员"));
		 list.add(Resource.blank().value("ROLE.SYS.COMMON").label("普通用户"));
		 return list;
	}

}
