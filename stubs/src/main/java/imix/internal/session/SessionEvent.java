/*
 * Stand-in for imix.internal.session.SessionEvent of the CFETS IMIX engine (not served).
 */
package imix.internal.session;

public class SessionEvent {

	private final SessionEventType type;

	private final AbstractSession session;

	public SessionEvent(SessionEventType type, AbstractSession session) {
		this.type = type;
		this.session = session;
	}

	public SessionEventType getType() {
		return type;
	}

	public AbstractSession getSession() {
		return session;
	}

	public String getConnectionID() {
		return session.getSessionID().toString();
	}
}
