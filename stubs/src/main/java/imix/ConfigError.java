/*
 * Stand-in for imix.ConfigError of the CFETS IMIX engine (not served): a configuration
 * that cannot be loaded or started.
 */
package imix;

public class ConfigError extends Exception {

	private static final long serialVersionUID = 1L;

	public ConfigError(String message, Throwable cause) {
		super(message, cause);
	}
}
