/*
 * Turns every resource registered under the URL resource type in ComponentRegistry into a combox
 * item of label and value, in the registry's list order. The session argument is not read.
 */
package com.dalrotec.cwap.s.spi.resource;

import com.dalrotec.cwap.s.spi.GenericComponent;
import com.dalrotec.cwap.s.spi.IComboxProvider;
import com.dalrotec.cwap.s.spi.bean.ComboxItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpSession;

import org.springframework.stereotype.Component;

/**
 * 获取指定类型的资源，该Provider的内部实现，调用的缓存器中的方法。
 */
@Component("ResUrlComboxProvider")
public class ResUrlComboxProvider implements IComboxProvider
{
	@Override
	public List<ComboxItem> findAll(HttpSession session)
	{
		List<ComboxItem> list = new ArrayList<ComboxItem>();
		Collection <Resource> items = ComponentRegistry.getInstance().getResources(GenericComponent.RES_TYPE_URL);
		// No resources of that type yields an empty list rather than null.
		if (items == null)
			return list;
		for (Resource res : items)
		{
			ComboxItem ci = new ComboxItem(res.getLabel(),res.getValue());
			list.add(ci);
		}
		
		return list;
	}
	
}
