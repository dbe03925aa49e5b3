/*
 * Stand-in for imix.DataDictionary of the CFETS IMIX engine (not served): the message
 * dictionary, read by QuickFIX/J from a file or the classpath.
 */
package imix;

public class DataDictionary extends quickfix.DataDictionary {

	public DataDictionary(String location) throws quickfix.ConfigError {
		super(location);
	}
}
