/*
 * Stand-in for imix.internal.cfg.Config of the CFETS IMIX engine (not served): reads the
 * agent's XML config, one element such as
 * <imix role="acceptor" beginString="FIX.4.4" senderCompID="A" targetCompID="B" host="127.0.0.1" port="18810"/>
 * (role acceptor or initiator), into QuickFIX/J session settings.
 */
package imix.internal.cfg;

import imix.ConfigError;
import imix.internal.IMIXLog;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

import quickfix.SessionID;
import quickfix.SessionSettings;

public class Config {

	private final IMIXLog log;

	private String role;

	private SessionSettings settings;

	public Config(IMIXLog log) {
		this.log = log;
	}

	public void load(String path) throws ConfigError {
		try {
			Element e = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new File(path)).getDocumentElement();
			boolean acceptor = "acceptor".equals(e.getAttribute("role"));
			SessionID id = new SessionID(e.getAttribute("beginString"),
					e.getAttribute("senderCompID"), e.getAttribute("targetCompID"));
			settings = new SessionSettings();
			settings.setString(id, "ConnectionType", e.getAttribute("role"));
			settings.setString(id, "NonStopSession", "Y");
			settings.setString(id, "HeartBtInt", "30");
			settings.setString(id, "ReconnectInterval", "5");
			settings.setString(id, "UseDataDictionary", "N");
			settings.setString(id, acceptor ? "SocketAcceptAddress" : "SocketConnectHost", e.getAttribute("host"));
			settings.setString(id, acceptor ? "SocketAcceptPort" : "SocketConnectPort", e.getAttribute("port"));
			role = e.getAttribute("role");
			log.info("loaded " + path + ": " + role + " " + id);
		} catch (Exception ex) {
			throw new ConfigError("cannot load " + path + ": " + ex.getMessage(), ex);
		}
	}

	public String getRole() {
		return role;
	}

	public SessionSettings getSettings() {
		return settings;
	}
}
