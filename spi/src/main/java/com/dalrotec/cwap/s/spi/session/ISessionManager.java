/*
 * Callbacks for the creation and end of an HTTP session and for an account logging in or out
 * within one.
 */
package com.dalrotec.cwap.s.spi.session;

import javax.servlet.http.HttpSession;

/**
 * 会话管理接口，由CwapSessionListener调用
 */
public interface ISessionManager {

	public void sessionCreated(HttpSession session);

	public void sessionDestroyed(HttpSession session);

	public void accountLogin(HttpSession session, String account);

	public void accountLogout(HttpSession session, String account);
}
