/*
 * Stand-in for imix.imixapi.version.Version of the CFETS IMIX engine (not served): the
 * version of the engine underneath, QuickFIX/J.
 */
package imix.imixapi.version;

public class Version {

	public static String getVERSION() {
		return "QuickFIX/J " + quickfix.Session.class.getPackage().getImplementationVersion();
	}
}
