/*
 * Declares lookup of resources, either all of them or by type.
 */
package com.dalrotec.cwap.s.spi.resource;

import java.util.List;

/**
 * 资源提供者接口 多种类型的资源
 */
public interface IResourceProvider
{
	public List<Resource> findAll();

	public List<Resource> findAll(String type);
}
