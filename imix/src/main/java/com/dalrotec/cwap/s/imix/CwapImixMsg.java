/*
 * Pairs an imix Message with the AbstractSession it belongs to. The uid is not set by the
 * constructor and stays null until setUid is called.
 */
package com.dalrotec.cwap.s.imix;

import imix.Message;
import imix.internal.session.AbstractSession;

/**
 * 协议消息及其会话(接收时带消息唯一键uid)
 */
public class CwapImixMsg {

	private Message message;

	private AbstractSession session;

	private String uid;

	public CwapImixMsg(Message message, AbstractSession session) {
		this.message = message;
		this.session = session;
	}

	public Message getMessage() {
		return message;
	}

	public AbstractSession getSession() {
		return session;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
