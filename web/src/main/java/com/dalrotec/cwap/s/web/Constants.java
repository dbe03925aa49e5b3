/*
 * String constants for this web component: its plugin id and slash-prefixed path, resource type
 * markers and the captcha session attribute name.
 */
package com.dalrotec.cwap.s.web;

/**
 * <pre>
 * web组件的常量定义
 * </pre>
 * 
 */

public final class Constants{

	public static final String PLUGIN_ID = "cwap-s-web";

	public static final String PLUGIN_MAPPING = "/" + PLUGIN_ID;
	/**
	 * REST服务的标识
	 */
	public static final String RES_REST = "REST";

	/**
	 * WEB Controller中定义的action
	 */
	public static final String RES_BEAN = "BEAN";

	public static final String SESSION_KEY_CAPTCHA = "cwap.captcha";
	

}
