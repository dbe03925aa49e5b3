/*
 * Callback the handler registry invokes with each delivered MessageUnit.
 */
package com.dalrotec.cwap.s.stp;

public interface IMessageUnitHandler {

	void handle(MessageUnit msg);
}
