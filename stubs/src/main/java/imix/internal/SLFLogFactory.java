/*
 * Stand-in for imix.internal.SLFLogFactory of the CFETS IMIX engine (not served): configures
 * log4j from the given properties file and hands out SLF4J loggers (bound to log4j).
 */
package imix.internal;

import org.apache.log4j.PropertyConfigurator;
import org.slf4j.LoggerFactory;

public class SLFLogFactory implements IMIXLogFactory {

	public SLFLogFactory(String logConfigPath) {
		PropertyConfigurator.configure(logConfigPath);
	}

	@Override
	public IMIXLog getLogger(String name) {
		return new IMIXLog(LoggerFactory.getLogger(name));
	}
}
