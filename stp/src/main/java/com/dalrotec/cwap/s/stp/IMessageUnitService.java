/*
 * Sends a MessageUnit to a named destination, or publishes it there.
 */
package com.dalrotec.cwap.s.stp;

public interface IMessageUnitService {

	final static String KEY_JMS_IMPL = "cwapJmsMessageUnitService";

	void send(String destination,MessageUnit msgUnit);
	
	void publish(String destination,MessageUnit msgUnit);
}
