/*
 * Supplies combo-box items for an HTTP session; SpiConfig looks implementations up by bean name.
 */
package com.dalrotec.cwap.s.spi;

import com.dalrotec.cwap.s.spi.bean.ComboxItem;

import java.util.List;

import javax.servlet.http.HttpSession;

public  interface IComboxProvider {
	
	
	public List<ComboxItem> findAll(HttpSession session);
	 


}
