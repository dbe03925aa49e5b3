/*
 * Stand-in for imix.internal.session.SessionEventType of the CFETS IMIX engine (not served).
 */
package imix.internal.session;

public enum SessionEventType {
	/** a Logon came in; the listener accepts it with AbstractSession.accept() */
	LOGONRECEIVED,
	/** logged on both ways: messages can be sent */
	READY,
	/** a Logout came in */
	LOGOUTRECEIVED,
	/** logged out or disconnected */
	NOTREADY
}
