/*
 * Demo initiator handler that logs each received message with its session id at debug level, and
 * subscribes through subscribeCmds once a session becomes ready.
 */
package com.dalrotec.cwap.s.imix;

import imix.internal.session.SessionEvent;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

@Component("CwapDemoImixHandlerInitiator")  
public class DemoImixHandlerInitiator extends CwapImixHandler {
	
	private static Logger logger = Logger
			.getLogger(DemoImixHandlerInitiator.class);

	@Override
	public void onMessage(CwapImixMsg cim) {
		// The id has the form beginString.senderCompID.targetCompID.
		String sid = CwapImixHelper.getSessionId(cim.getSession());
		String data = cim.getMessage().toString();
		logger.debug("onMessage:" + sid + "\t" + data);
	}

	@Override
	public void onSessionReady(SessionEvent se) {
		subscribeCmds(se);
	}
	
}
