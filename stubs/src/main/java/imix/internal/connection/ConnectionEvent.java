/*
 * Stand-in for imix.internal.connection.ConnectionEvent of the CFETS IMIX engine (not
 * served): a session's socket got connected.
 */
package imix.internal.connection;

public class ConnectionEvent {

	private final Connection connection;

	public ConnectionEvent(Connection connection) {
		this.connection = connection;
	}

	public Connection getConnection() {
		return connection;
	}
}
