/*
 * Stand-in for imix.internal.IMIXLogFactory of the CFETS IMIX engine (not served).
 */
package imix.internal;

public interface IMIXLogFactory {

	IMIXLog getLogger(String name);
}
