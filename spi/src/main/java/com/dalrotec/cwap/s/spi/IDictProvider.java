package com.dalrotec.cwap.s.spi;

import com.dalrotec.cwap.s.spi.resource.Resource;

import java.util.List;

/**
 * Looks up Resource objects from a dictionary, either all of one type or one by type and key.
 */
public interface IDictProvider {
	public List<Resource> getResources(String type);

	public Resource getResource(String type, String key);
}
