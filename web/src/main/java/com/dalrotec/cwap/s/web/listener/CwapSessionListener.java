/*
 * Passes servlet session events to the ISessionManager Spring bean. Session creation and
 * destruction are forwarded as they are. Adding or removing the "cwap.account" attribute is
 * reported as an account login or logout, and replacing it is not forwarded.
 */
package com.dalrotec.cwap.s.web.listener;

import com.dalrotec.cwap.s.spi.bean.SessionAccount;
import com.dalrotec.cwap.s.spi.session.ISessionManager;
import com.dalrotec.cwap.s.util.spring.SpringContextFactory;

import javax.servlet.http.HttpSessionAttributeListener;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.apache.log4j.Logger;

public class CwapSessionListener implements HttpSessionListener, HttpSessionAttributeListener {
	
	protected static Logger logger = Logger.getLogger(CwapSessionListener.class);
	
	public CwapSessionListener() {
	}

	@Override
	public void sessionCreated(HttpSessionEvent se) {
		getSessionManager().sessionCreated(se.getSession());
	}

	@Override
	public void sessionDestroyed(HttpSessionEvent se) {
		getSessionManager().sessionDestroyed(se.getSession());
	}

	@Override
	public void attributeAdded(HttpSessionBindingEvent se) {
		if(se.getName().equals("cwap.account")){
			// The value under this name must be a SessionAccount, or the cast throws
			// ClassCastException.
			SessionAccount account = (SessionAccount)se.getValue();
			getSessionManager().accountLogin(se.getSession(), account.getAccount());
		}
	}

	@Override
	public void attributeRemoved(HttpSessionBindingEvent se) {
		if(se.getName().equals("cwap.account")){
			SessionAccount account = (SessionAccount)se.getValue();
			getSessionManager().accountLogout(se.getSession(), account.getAccount());
		}
	}

	@Override
	public void attributeReplaced(HttpSessionBindingEvent se) {
	}
	
	public ISessionManager getSessionManager(){
		// The manager is looked up from Spring on every event, so the Spring context must be ready
		// before the first session event.
		return SpringContextFactory.getSpringBean(ISessionManager.class);
	}
	

}
