/*
 * Base class for application handlers. ImixSessionListener calls onMessage for every received
 * message and the onSession methods for session events; the default session methods only log.
 * Outgoing messages go through send, which hands them to the shared asynchronous queue instead of
 * writing to the session on the caller's thread. The notify methods report a message's outcome to
 * the data observer only when the config enables it, using the uid the listener set on receipt.
 */
package com.dalrotec.cwap.s.imix;

import imix.Message;
import imix.field.SubscriptionRequestType;
import imix.imix10.MarketDataRequest;
import imix.internal.session.AbstractSession;
import imix.internal.session.SessionEvent;

import org.apache.log4j.Logger;

/**
 * 接收协议消息及会话状态等
 */
public abstract class CwapImixHandler {

	private static Logger logger = Logger.getLogger(CwapImixAgent.class);

	/**
	 * 此方法为通用的消息入口
	 */
	public abstract void onMessage(CwapImixMsg cim);

	public void onSessionReady(SessionEvent se) {
		logger.debug("onSessionReady==" + se.getConnectionID());
		logger.info("暂没有向IH订阅消息,参阅subscribeCmds()方法调阅");
	}

	public void onSessionNotReady(SessionEvent se) {
		logger.debug("onSessionNotReady==" + se.getConnectionID());
		logger.info("暂没有向IH订阅消息,参阅subscribeCmds()方法调阅");
	}

	public void onSessionLogout(SessionEvent se) {
		logger.debug("onSessionLogout==" + se.getConnectionID());
	}
	
	public void onSessionLogon(SessionEvent se) {
		logger.debug("onSessionLogon==" + se.getConnectionID());
	}

	/**
	 * 单条发送消息
	 * 
	 * @param cim
	 */
	public void send(CwapImixMsg cim) {
		// Returns as soon as the message is queued; the actual send, and any failure, happen on
		// the queue thread.
		CwapImixAsynQueue.get().put(cim);
	}

	public void send(Message message, AbstractSession session) {
		send(new CwapImixMsg(message, session));
	}

	/**
	 * Queues a MarketDataRequest with subscription request type '3' to the event's session;
	 * subclasses call it, for example from onSessionReady.
	 */
	protected void subscribeCmds(SessionEvent se) {
		MarketDataRequest request = new MarketDataRequest();
		request.set(new SubscriptionRequestType('3'));
		// 发送
		send(request, se.getSession());
	}
	
	/**
	 * Depends on CwapImixHelper.imixConfig having been set by the agent. The uid passed in should
	 * be the one the listener put on the CwapImixMsg.
	 */
	public void notifyHandleSuccess(String uid){
		if(CwapImixHelper.imixConfig.isDataObserver()){
			CwapImixHelper.getDataObserver().onHandleSuccess(uid);
		}
	}
	
	public void notifyHandleFail(String uid){
		if(CwapImixHelper.imixConfig.isDataObserver()){
			CwapImixHelper.getDataObserver().onHandleFail(uid);
		}
	}
}
