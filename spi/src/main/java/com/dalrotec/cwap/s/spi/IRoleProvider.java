/*
 * Returns the roles as Resource objects; SpiConfig resolves it from cwap.role.provider.
 */
package com.dalrotec.cwap.s.spi;

import com.dalrotec.cwap.s.spi.resource.Resource;

import java.util.List;

public interface IRoleProvider {
	public List<Resource> findAll();
}
