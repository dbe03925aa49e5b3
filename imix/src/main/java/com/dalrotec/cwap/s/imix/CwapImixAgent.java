/*
 * Starts the IMIX acceptor and initiator from one ImixConfig, either as a Spring bean after
 * injection or from the standalone main method. setImixConfig stores the config and also copies it
 * into CwapImixHelper's static field, so it must run before initAndStart and before any handler or
 * listener reads that static. initAndStart fills a missing root path and then starts the acceptor,
 * then the initiator. Each side builds a log factory, loads its own config file, picks a handler,
 * wraps it in an ImixSessionListener and starts an Application. Only the acceptor's listener is
 * built in gateway mode.
 */
package com.dalrotec.cwap.s.imix;

import com.dalrotec.cwap.s.imix.core.ImixConfig;
import com.dalrotec.cwap.s.util.SystemUtil;

import imix.ConfigError;
import imix.internal.Application;
import imix.internal.IMIXLog;
import imix.internal.IMIXLogFactory;
import imix.internal.SLFLogFactory;
import imix.internal.SessionListener;
import imix.internal.cfg.Config;

import javax.annotation.PostConstruct;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.DependsOn;
import org.springframework.stereotype.Component;

@Component("cwapImixAgent")  
@DependsOn("springContextFactory")
public final class CwapImixAgent {

	private static Logger logger = Logger
			.getLogger(CwapImixAgent.class);

	private ImixConfig imixConfig;
	
	/**
	 * Standalone entry that builds a config enabling both sides with the demo handlers, then runs
	 * the same start path Spring would. The root path comes from the system property
	 * cwap.imix.rootpath and falls back to a fixed default.
	 */
	public static void main(String args[]){
		
		ImixConfig ic = new ImixConfig();
		ic.setAcceptorAuto(true);
		ic.setAcceptorLog("imix-log4j.properties");
		ic.setAcceptorConfig("imix-app-acceptor.xml");
		ic.setDefaultAcceptorHandler(new DemoImixHandlerAcceptor());
		ic.setInitiatorAuto(true);
		ic.setInitiatorLog("imix-log4j.properties");
		ic.setInitiatorConfig("imix-app-initiator.xml");
		ic.setDefaultInitiatorHandler(new DemoImixHandlerInitiator());
		
		String rootpath = System.getProperty("cwap.imix.rootpath", "C:/workspace/cwap-s-imix10/src/main/java/META-INF/imix/");
		ic.setRootpath(rootpath);
		
		// The config goes in through the setter rather than the field, so
		// CwapImixHelper.imixConfig is filled too; listeners read it on every received message.
		CwapImixAgent agent = new CwapImixAgent();
		agent.setImixConfig(ic);
		agent.initAndStart();
		
	}

	@PostConstruct
	public void initAndStart() {
		try {
			// Only a null root path is replaced by the web application path; an empty string is
			// kept as is.
			if(imixConfig.getRootpath()==null){
				imixConfig.setRootpath(SystemUtil.getWebAppPath());
			}
			logger.info("imixConfig.rootpath==" + imixConfig.getRootpath());
			// The acceptor starts before the initiator. A ConfigError on either side is logged
			// inside its start method and does not stop the other side. Any other exception ends
			// here and is rethrown as IllegalStateException, which fails the bean's initialization
			// under Spring.
			startAcceptor();
			startInitiator();
			logger.info("CwapImixAgent started successfully!");
		} catch (Exception e) {
			throw new IllegalStateException("CwapImixAgent did not start", e);
		}
	}

	private void startAcceptor() {
		try {
			if (imixConfig.isAcceptorAuto()) {
				IMIXLogFactory logFactory = new SLFLogFactory(
						imixConfig.getAcceptorLog());
				IMIXLog log = logFactory.getLogger("CwapImixAgent-Acceptor");

				Config config = new Config(log);
				config.load(imixConfig.getAcceptorConfig());

				// A handler named in the config is looked up as a Spring bean. The helper returns
				// null when that lookup fails, and the default acceptor handler is used instead.
				CwapImixHandler handler = CwapImixHelper
						.getHandler(imixConfig.getAcceptorHandler());
				if (handler == null) {
					handler = imixConfig.getDefaultAcceptorHandler();
				}
				// The third argument puts the listener in gateway mode, so READY and NOTREADY
				// events on acceptor sessions also go to ImixGateway.
				SessionListener listener = new ImixSessionListener(log,
						handler, true);

				Application application = new Application(config, listener,
						logFactory);
				application.start();
				logger.info("Acceptor started");
			} else {
				logger.info("Acceptor did not start");
			}
		} catch (ConfigError e) {
			logger.error(e.getMessage(), e);
		}
	}

	private void startInitiator() {
		try {
			if (imixConfig.isInitiatorAuto()) {
				IMIXLogFactory logFactory = new SLFLogFactory(
						imixConfig.getInitiatorLog());
				IMIXLog log = logFactory.getLogger("CwapImixAgent-Initiator");

				Config config = new Config(log);
				config.load(imixConfig.getInitiatorConfig());

				// Same lookup-then-default fallback as the acceptor, using the initiator keys.
				CwapImixHandler handler = CwapImixHelper
						.getHandler(imixConfig.getInitiatorHandler());
				if (handler == null) {
					handler = imixConfig.getDefaultInitiatorHandler();
				}
				// Built without the gateway flag, so this listener does not pass initiator
				// sessions to ImixGateway.
				SessionListener listener = new ImixSessionListener(log, handler);

				Application application = new Application(config, listener,
						logFactory);
				application.start();
				logger.info("Initiator started");
			} else {
				logger.info("Initiator did not start");
			}
		} catch (ConfigError e) {
			logger.error(e.getMessage(), e);
		}
	}

	private ImixConfig getImixConfig() {
		return imixConfig;
	}

	/**
	 * Besides storing the config, this mirrors it into the static CwapImixHelper.imixConfig used
	 * by handlers and listeners.
	 */
	@Autowired
	public void setImixConfig(ImixConfig imixConfig) {
		this.imixConfig = imixConfig;
		CwapImixHelper.imixConfig = imixConfig;
	}

}
