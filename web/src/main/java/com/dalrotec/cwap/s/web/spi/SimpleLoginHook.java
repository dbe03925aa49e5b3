/*
 * Login lifecycle hook that only logs each event, with the account name, at debug level. It never
 * changes the session.
 */
package com.dalrotec.cwap.s.web.spi;

import com.dalrotec.cwap.s.spi.ILoginHook;
import com.dalrotec.cwap.s.util.CwapRuntimeException;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

/**
 * 实现一个最简单的钩子实例，用于对生命周期的一种观察。
 * 
 *
 */
@Component("cwapSimpleLoginHook")
public class SimpleLoginHook implements ILoginHook{
	private static Logger logger = Logger.getLogger(SimpleLoginHook.class);
	@Override
	public void onLoginBefore(HttpSession session,String account) throws CwapRuntimeException{
		logger.debug("onLoginBefore..."+account);
	}
	@Override
	public void onLoginError(HttpSession session,String account) {
		logger.debug("onLoginError..."+account);
	}
	@Override
	public void onLoginSuccess(HttpSession session,String account){
		logger.debug("onLoginSuccess..."+account);
	}
	public void onLogoutBefore(HttpSession session,String account){
		logger.debug("onLogoutBefore..."+account);
	}
	public void onLogoutAfter(HttpSession session,String account){
		logger.debug("onLogoutAfter..."+account);
	}

}
