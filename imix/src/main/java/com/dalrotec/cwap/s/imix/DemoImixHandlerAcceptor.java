/*
 * Demo acceptor handler that ignores incoming messages. As soon as a counterparty logs on, it
 * queues a MarketDataRequest with subscription request type '3' back to that session.
 */
package com.dalrotec.cwap.s.imix;

import imix.field.SubscriptionRequestType;
import imix.imix10.MarketDataRequest;
import imix.internal.session.SessionEvent;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

@Component("CwapDemoImixHandlerAcceptor")  
public class DemoImixHandlerAcceptor extends CwapImixHandler {
	
	private static Logger logger = Logger
			.getLogger(DemoImixHandlerAcceptor.class);

	@Override
	public void onMessage(CwapImixMsg cim) {
	}

	@Override
	public void onSessionLogon(SessionEvent se) {
		logger.debug("onSessionLogon==" + se.getConnectionID());
		// 发送
		MarketDataRequest request = new MarketDataRequest();
		request.set(new SubscriptionRequestType('3'));
		send(request, se.getSession());
	}

}
