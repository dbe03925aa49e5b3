/*
 * Stand-in for the connection type of the CFETS IMIX engine (not served): the socket
 * a session runs on.
 */
package imix.internal.connection;

public interface Connection {

	String getRemoteAddress();
}
