/*
 * Mutable menu entry holding an id, a display name and a url, all filled through setters.
 */
package com.dalrotec.cwap.s.spi.bean;

/**
 * 菜单项
 */
public class MenuItem {

	private String id;
	private String name;
	private String url;

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
