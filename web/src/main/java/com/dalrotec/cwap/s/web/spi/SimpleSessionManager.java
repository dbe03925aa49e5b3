/*
 * Keeps the open sessions and the account logged on in each one in memory, in two concurrent maps
 * keyed by session id. Sessions are added on creation and removed on destruction together with
 * their account entry; accountLogin and accountLogout only touch the account map. ServletsTest
 * drives it through CwapSessionListener and reads it back with getSessions and getAccount.
 */
package com.dalrotec.cwap.s.web.spi;

import com.dalrotec.cwap.s.spi.session.ISessionManager;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

/**
 * 内存中的会话管理：在线会话及其上登录的账号，由CwapSessionListener调用
 *
 */
@Component("cwapSimpleSessionManager")
public class SimpleSessionManager implements ISessionManager {
	private static Logger logger = Logger.getLogger(SimpleSessionManager.class);

	/**
	 * Keyed by the session id current when the session was created.
	 */
	private final Map<String, HttpSession> sessions = new ConcurrentHashMap<String, HttpSession>();

	/**
	 * Keyed by the session id current at logon; ConcurrentHashMap rejects nulls, so a null account
	 * throws NullPointerException.
	 */
	private final Map<String, String> accounts = new ConcurrentHashMap<String, String>();

	@Override
	public void sessionCreated(HttpSession session) {
		sessions.put(session.getId(), session);
	}

	@Override
	public void sessionDestroyed(HttpSession session) {
		// 登录时会更换会话标识，按会话本身移除
		sessions.values().remove(session);
		// The account entry is removed under the session's id at the time of destruction.
		accounts.remove(session.getId());
		logger.info("sessionDestroyed SID=" + session.getId() + "\tsessions=" + sessions.size());
	}

	@Override
	public void accountLogin(HttpSession session, String account) {
		// A second logon in the same session replaces the earlier account.
		accounts.put(session.getId(), account);
		logger.info("accountLogin SID=" + session.getId() + "\t" + account + "\taccounts=" + accounts.size());
	}

	@Override
	public void accountLogout(HttpSession session, String account) {
		accounts.remove(session.getId());
		logger.info("accountLogout SID=" + session.getId() + "\t" + account + "\taccounts=" + accounts.size());
	}

	public Collection<HttpSession> getSessions() {
		// Returns the map's live values view rather than a copy, so it reflects sessions added or
		// removed afterwards.
		return sessions.values();
	}

	public String getAccount(HttpSession session) {
		return accounts.get(session.getId());
	}
}
