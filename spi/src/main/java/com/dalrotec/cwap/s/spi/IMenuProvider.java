/*
 * Lists menu items, either in full or for a given session account; resolved through
 * cwap.menu.provider.
 */
package com.dalrotec.cwap.s.spi;

import com.dalrotec.cwap.s.spi.bean.MenuItem;
import com.dalrotec.cwap.s.spi.bean.SessionAccount;

import java.util.List;

public interface IMenuProvider {
	
	public List<MenuItem>  findAll();
	
	public List<MenuItem> findAll(final SessionAccount acc);
}
