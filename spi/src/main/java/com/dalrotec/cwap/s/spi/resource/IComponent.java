package com.dalrotec.cwap.s.spi.resource;

/**
 * 插件接口
 * 
 */
public interface IComponent {
	/**
	 * 获取插件ID
	 */
	public String getPluginId();

	/**
	 * 获取菜单路径
	 */
	public String getPluginPath();

	/**
	 * 获取菜单标签
	 */
	public String getPluginLabel();

	
	/**
	 * 初始化插件
	 */
	void init();
}
