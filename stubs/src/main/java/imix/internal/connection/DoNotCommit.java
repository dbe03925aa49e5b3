/*
 * Stand-in for imix.internal.connection.DoNotCommit of the CFETS IMIX engine (not served):
 * thrown by a listener so that the received message is not committed (its sequence number
 * is not taken, and the counterparty is asked to send it again).
 */
package imix.internal.connection;

public class DoNotCommit extends Exception {

	private static final long serialVersionUID = 1L;
}
