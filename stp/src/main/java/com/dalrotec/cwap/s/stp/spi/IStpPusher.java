/*
 * Delivers string messages, either to one session by id or broadcast to a scope.
 */
package com.dalrotec.cwap.s.stp.spi;

public interface IStpPusher {

	void push(String sessionId, String message);

	void broadcast(String scopeId, String message);

}
