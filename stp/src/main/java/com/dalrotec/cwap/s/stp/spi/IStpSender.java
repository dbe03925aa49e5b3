/*
 * Sends a MessageUnit to one session by id, or publishes it to a scope.
 */
package com.dalrotec.cwap.s.stp.spi;

import com.dalrotec.cwap.s.stp.MessageUnit;

public interface IStpSender {

	void send(String sessionId, MessageUnit message);

	void publish(String scopeId, MessageUnit message);

}
