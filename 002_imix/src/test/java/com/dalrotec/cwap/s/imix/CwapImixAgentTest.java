package com.dalrotec.cwap.s.imix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalrotec.cwap.s.imix.core.ImixConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

/**
 * CwapImixAgent.main: acceptor and initiator on 127.0.0.1 with the demo handlers, and a missing config file.
 */
public class CwapImixAgentTest {

	private final BlockingQueue<LoggingEvent> logged = new LinkedBlockingQueue<LoggingEvent>();

	private final AppenderSkeleton capture = new AppenderSkeleton() {
		@Override
		protected void append(LoggingEvent event) {
			logged.add(event);
		}

		@Override
		public void close() {
		}

		@Override
		public boolean requiresLayout() {
			return false;
		}
	};

	@Test
	public void mainLogsOnAndTheInitiatorHandlesTheRequestTheAcceptorSentOnLogon() throws Exception {
		Logger.getLogger(DemoImixHandlerInitiator.class).addAppender(capture);
		System.setProperty("cwap.imix.rootpath", "src/main/resources/");
		CwapImixAgent.main(new String[0]);

		LoggingEvent event = logged.poll(30, TimeUnit.SECONDS);
		assertNotNull("the initiator's handler got no message", event);
		String line = event.getRenderedMessage();
		assertTrue(line, line.startsWith("onMessage:FIX.4.4.CWAP-INITIATOR.CWAP-ACCEPTOR\t8=FIX.4.4\u0001"));
		assertTrue(line, line.contains("\u000135=V\u0001"));
		assertTrue(line, line.contains("\u000149=CWAP-ACCEPTOR\u0001"));
		assertTrue(line, line.contains("\u0001263=3\u0001"));
	}

	@Test
	public void aMissingConfigFileIsLoggedAndThatSideDoesNotStart() {
		Logger.getLogger(CwapImixAgent.class).addAppender(capture);
		ImixConfig ic = new ImixConfig();
		ic.setRootpath("src/main/resources/");
		ic.setAcceptorAuto(true);
		ic.setAcceptorLog("imix-log4j.properties");
		ic.setAcceptorConfig("no-such-acceptor.xml");
		ic.setDefaultAcceptorHandler(new DemoImixHandlerAcceptor());
		CwapImixAgent agent = new CwapImixAgent();
		agent.setImixConfig(ic);
		agent.initAndStart();

		String error = null;
		List<String> lines = new ArrayList<String>();
		for (LoggingEvent e : logged) {
			lines.add(e.getRenderedMessage());
			if (e.getLevel() == Level.ERROR) {
				error = e.getRenderedMessage();
			}
		}
		assertTrue(lines.toString(), error.startsWith("cannot load src/main/resources/no-such-acceptor.xml: "));
		assertFalse(lines.toString(), lines.contains("Acceptor started"));
		assertTrue(lines.toString(), lines.contains("Initiator did not start"));
	}
}
