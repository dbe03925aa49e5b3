/*
 * Stand-in for imix.internal.session.AbstractSession of the CFETS IMIX engine (not served):
 * one session with a counterparty (implemented by imix.internal.Application on QuickFIX/J).
 */
package imix.internal.session;

import imix.Message;
import imix.SessionID;
import imix.internal.connection.Connection;

public abstract class AbstractSession {

	public abstract SessionID getSessionID();

	/** sends the message; false if it could not be sent now */
	public abstract boolean send(Message message);

	/** accepts the Logon just received (reported as LOGONRECEIVED); without it the Logon is rejected */
	public abstract void accept();

	public abstract Connection getConnection();
}
