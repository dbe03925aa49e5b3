/*
 * Stand-in for imix.internal.IMIXLog of the CFETS IMIX engine (not served): the engine's
 * log, written through SLF4J.
 */
package imix.internal;

import org.slf4j.Logger;

public class IMIXLog {

	private final Logger logger;

	public IMIXLog(Logger logger) {
		this.logger = logger;
	}

	public void info(String message) {
		logger.info(message);
	}

	public void error(String message, Throwable t) {
		logger.error(message, t);
	}
}
