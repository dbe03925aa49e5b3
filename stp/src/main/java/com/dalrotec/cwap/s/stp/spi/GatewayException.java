/*
 * Unchecked exception that carries a SimpleMessageHead; it sets no message text or cause, so
 * callers read the head through getHead.
 */
package com.dalrotec.cwap.s.stp.spi;

import com.dalrotec.cwap.s.stp.SimpleMessageHead;

public class GatewayException extends RuntimeException {

	private static final long serialVersionUID = -626884733328969303L;
	private SimpleMessageHead head;

	public GatewayException(SimpleMessageHead head) {
		this.head = head;
	}

	public SimpleMessageHead getHead() {
		return head;
	}

}
