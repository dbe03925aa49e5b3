/*
 * Looks up localized text by plugin and key, and holds the locale tags for English and Chinese as
 * constants.
 */
package com.dalrotec.cwap.s.spi;

public interface II18nProvider {
	
	// 英文
	public static final String I18N_EN ="en-US";
	// 中文
	public static final String I18N_ZH ="zh-CN";
	
	
	// 国际化信息
	public String getValue(String plugin,String key);
	public String getValue(String plugin,String key,String label);
}
