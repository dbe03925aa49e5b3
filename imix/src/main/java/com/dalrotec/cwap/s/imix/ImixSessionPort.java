/*
 * Describes one session tracked through ImixGateway: its id, the session object and a status
 * string. The id is built from the session's begin string, sender and target comp ids, in the same
 * format as CwapImixHelper.getSessionId. The status starts as NOTREADY, and CwapImixHelper.send
 * refuses any port whose status equals STATUS_NOTREADY.
 */
package com.dalrotec.cwap.s.imix;

import imix.SessionID;
import imix.internal.session.AbstractSession;

public final class ImixSessionPort {

	/** 交易对端标识 */
	private String id = "";

	private AbstractSession session = null;

	/**
	 * Statuses are compared with equals, so a port's status must use these exact strings for the
	 * send check to work.
	 */
	public static String STATUS_READY = "READY";
	public static String STATUS_LOGON = "LOGON";
	public static String STATUS_LOGOUT = "LOGOUT";
	public static String STATUS_NOTREADY = "NOTREADY";
	
	public static String getSessionId(AbstractSession session) {
		SessionID sid = session.getSessionID();
		return sid.getBeginString() + "." + sid.getSenderCompID() + "."
				+ sid.getTargetCompID();
	}

	private String status = ImixSessionPort.STATUS_NOTREADY;

	public ImixSessionPort(AbstractSession session) {
		this.session = session;
		this.id = getSessionId(session);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public AbstractSession getSession() {
		return session;
	}

	public void setSession(AbstractSession session) {
		this.session = session;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Goes through the session's connection on each call instead of storing an address, so it
	 * reports the connection the session has at that moment.
	 */
	public String getRemoteAddress() {
		return session.getConnection().getRemoteAddress();
	}

}
