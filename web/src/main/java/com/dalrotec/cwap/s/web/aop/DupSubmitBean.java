/*
 * Session-stored state of one duplicate-submit token: the token string, the page to redirect to,
 * whether the token is still unused (existed) and whether a duplicate was seen.
 * DupSubmitInterceptor creates it on an ADD request and clears existed on the first REMOVE
 * request.
 */
package com.dalrotec.cwap.s.web.aop;

import java.io.Serializable;

/**
 * 
 * Description:存储在SESSION中的键值对</br>
 */
public class DupSubmitBean implements Serializable{
	
	/**
	 * Session中存放当前重复提交KEY的属性名
	 */
	public static final String SESSION_DUP_KEY ="cwap.dup.key";
	
	/**
	 * Session中TOKEN存储键的前缀
	 */
	public static final String SESSION_DUP_TOKEN ="cwap.dup.token";
	
	private static final long serialVersionUID = -597710731970735412L;
	/**
	 * 标识Session中存储的TOKEN键
	 */
	private  String token = "";
	/**
	 * 重定向到的页面
	 */
	private  String url = "";
	/**
	 * 此TOKEN是否正常存在
	 */
	private  boolean existed = true;
	/**
	 * 是否重复提交过,默认不重复提交
	 */
	private  boolean dup = false;
	
	
	public String getToken() {
		return token;
	}


	public void setToken(String token) {
		this.token = token;
	}


	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Synchronized together with setExisted, so reads and writes of the flag lock on the bean
	 * itself, the same monitor that the interceptor's synchronized block holds.
	 */
	public synchronized boolean isExisted() {
		return existed;
	}

	public synchronized void setExisted(boolean existed) {
		this.existed = existed;
	}


	public boolean isDup() {
		return dup;
	}


	public void setDup(boolean dup) {
		this.dup = dup;
	}
	
}
