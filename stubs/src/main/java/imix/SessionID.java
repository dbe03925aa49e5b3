/*
 * Stand-in for imix.SessionID of the CFETS IMIX engine (not served): BeginString,
 * SenderCompID and TargetCompID of a session, as QuickFIX/J's SessionID.
 */
package imix;

public class SessionID extends quickfix.SessionID {

	private static final long serialVersionUID = 1L;

	public SessionID(quickfix.SessionID id) {
		super(id.getBeginString(), id.getSenderCompID(), id.getTargetCompID());
	}
}
