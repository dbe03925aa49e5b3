/*
 * Stand-in for imix.internal.SessionListener of the CFETS IMIX engine (not served): what an
 * Application reports to: received messages, session events and connections.
 */
package imix.internal;

import imix.Message;
import imix.internal.connection.ConnectionEvent;
import imix.internal.connection.DoNotCommit;
import imix.internal.session.AbstractSession;
import imix.internal.session.SessionEvent;

public abstract class SessionListener {

	protected final IMIXLog log;

	public SessionListener(IMIXLog log) {
		this.log = log;
	}

	public abstract void onMessageReceived(Message message, AbstractSession session) throws DoNotCommit;

	public abstract void onSessionEvent(SessionEvent event);

	public void onConnectionEvent(ConnectionEvent event) {
		log.info("connected: " + event.getConnection().getRemoteAddress());
	}
}
