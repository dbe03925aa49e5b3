/*
 * Callbacks around login and logout, each given the session and user name. SpiConfig.getLoginHooks
 * builds the list in the order the bean names appear in cwap.login.hooks.
 */
package com.dalrotec.cwap.s.spi;

import com.dalrotec.cwap.s.util.CwapRuntimeException;

import javax.servlet.http.HttpSession;

/**
 * 扩展登录/登出钩子
 */
public interface ILoginHook {


	public void onLoginBefore(HttpSession session,String user) throws CwapRuntimeException;

	public void onLoginError(HttpSession session,String user);

	public void onLoginSuccess(HttpSession session,String user);

	public void onLogoutBefore(HttpSession session,String user);

	public void onLogoutAfter(HttpSession session,String user);

}
