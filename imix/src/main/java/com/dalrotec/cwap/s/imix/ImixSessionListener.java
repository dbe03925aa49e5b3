/*
 * Connects IMIX session callbacks to a CwapImixHandler. Each received message is logged and
 * wrapped with its session; when the data observer is enabled it also gets a uid and is recorded.
 * The message is then passed to the handler, and failures along the way are logged and not
 * rethrown. Session events are routed by type: a logon is accepted before the handler hears of it,
 * and in gateway mode READY and NOTREADY also go to ImixGateway.
 */
package com.dalrotec.cwap.s.imix;

import com.dalrotec.cwap.s.imix.core.ImixGateway;

import imix.Message;
import imix.internal.IMIXLog;
import imix.internal.SessionListener;
import imix.internal.connection.ConnectionEvent;
import imix.internal.connection.DoNotCommit;
import imix.internal.session.AbstractSession;
import imix.internal.session.SessionEvent;
import imix.internal.session.SessionEventType;

import java.util.UUID;

import org.apache.log4j.Logger;
import org.springframework.util.Assert;

/**
 * 会话监听类
 */
public final class ImixSessionListener extends SessionListener {

	private static Logger logger = Logger
			.getLogger(ImixSessionListener.class);

	/**
	 * Never null, because both constructors pass through Assert.notNull.
	 */
	private CwapImixHandler handler;//<<NotNull>>

	public ImixSessionListener(IMIXLog log, CwapImixHandler handler) {
		super(log);
		Assert.notNull(handler);
		this.handler = handler;
	}

	public ImixSessionListener(IMIXLog log, CwapImixHandler handler,
			boolean gateway) {
		this(log, handler);
		// The field initializer setting gateway to false runs before this constructor body,
		// whatever its position in the class, so this assignment wins.
		this.gateway = gateway;
	}

	public void onReload() {
	}

	/**
	 * Defaults to false; the agent turns it on only for the acceptor.
	 */
	private boolean gateway = false;

	/**
	 * 是否为网关模式(网关模式在onSessionEvent Event.READY及NOTREADY中会分别调用ImixGateway.get().onSessionReady(session)及ImixGateway.get().onSessionNotReady(session)
	 * @param gateway
	 */
	public void setGateway(boolean gateway) {
		this.gateway = gateway;
	}

	@Override
	public void onMessageReceived(Message message, AbstractSession session)
			throws DoNotCommit {
		try {
			
			String content = message.toString();
			// 直接打印进入log的消息
			logger.info(content);
			CwapImixMsg cim = new CwapImixMsg(message, session);
			
			//保持消息
			if(CwapImixHelper.imixConfig.isDataObserver()){
				// The uid comes from field 10235 when it can be read; otherwise a random UUID is
				// used. Either way, each recorded message gets a uid that handlers can pass to
				// notifyHandleSuccess or notifyHandleFail.
				String uid = null;
				try{
					uid = message.getString(10235);
				}catch (Exception e) {
					logger.error("没有10235域?\t" + content);
				}
				if(uid==null){
					uid = UUID.randomUUID().toString();
				}
				CwapImixHelper.getDataObserver().onReceive(uid, content);
				
				//可以按需选择向下传输
				cim.setUid(uid);
			}
			// Exceptions from the handler or the observer are caught just below and logged, not
			// passed back to the library.
			handler.onMessage(cim);
		} catch (Exception e) {
			logger.error(e);
		}
	}

	@Override
	public void onSessionEvent(SessionEvent se) {
		AbstractSession session = se.getSession();
		SessionEventType type = se.getType();
		logger.debug("onSessionEvent:\t" + session.getSessionID() + " = " + type);
		switch (type) {
		// The logon is accepted before the handler runs, so handler code here cannot refuse it.
		case LOGONRECEIVED://Logon消息进入后，立即accept,再回调handler
			session.accept();
			handler.onSessionLogon(se);
			break;
		case READY:
			handler.onSessionReady(se);
			// Only gateway-mode listeners update ImixGateway, and only for READY and NOTREADY;
			// LOGONRECEIVED and LOGOUTRECEIVED never reach it.
			if(gateway){
				ImixGateway.get().onSessionReady(session);
			}
			break;
		case LOGOUTRECEIVED:
			handler.onSessionLogout(se);
			break;
		case NOTREADY:
			handler.onSessionNotReady(se);
			if(gateway){
				ImixGateway.get().onSessionNotReady(session);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onConnectionEvent(ConnectionEvent connectionEvent) {
		super.onConnectionEvent(connectionEvent);
		logger.debug("onConnectionEvent:\t"
				+ connectionEvent.getConnection().getRemoteAddress());
	}

}
