package com.dalrotec.cwap.s.imix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalrotec.cwap.s.imix.core.ImixConfig;

import imix.Message;
import imix.SessionID;
import imix.imix10.MarketDataRequest;
import imix.internal.connection.Connection;
import imix.internal.session.AbstractSession;
import imix.internal.session.SessionEvent;
import imix.internal.session.SessionEventType;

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
 * CwapImixAgent.main: acceptor and initiator on 127.0.0.1 with the demo handlers, and a missing config file;
 * the demo handlers and the send queue on a session that records or fails what it is given.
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

	/** records the messages it is given, or throws when it is closed */
	static class Sink extends AbstractSession {
		final BlockingQueue<Message> sent = new LinkedBlockingQueue<Message>();
		final boolean closed;

		Sink(boolean closed) {
			this.closed = closed;
		}

		@Override
		public SessionID getSessionID() {
			return new SessionID(new quickfix.SessionID("FIX.4.4", "CWAP-ACCEPTOR", "CWAP-INITIATOR"));
		}

		@Override
		public boolean send(Message message) {
			if (closed) {
				throw new IllegalStateException("session closed");
			}
			return sent.add(message);
		}

		@Override
		public void accept() {
		}

		@Override
		public Connection getConnection() {
			return null;
		}
	}

	@Test
	public void aMessageWhoseSendingFailsDoesNotStopTheLaterOnes() throws Exception {
		DemoImixHandlerInitiator handler = new DemoImixHandlerInitiator();
		Sink closed = new Sink(true), open = new Sink(false);
		handler.send(new MarketDataRequest(), closed);
		handler.send(new MarketDataRequest(), open);
		assertNotNull(open.sent.poll(10, TimeUnit.SECONDS));
	}

	@Test(timeout = 10000)
	public void theDemoHandlersSendTheirRequestAndReturnAtOnce() throws Exception {
		Sink acceptor = new Sink(false), initiator = new Sink(false);
		new DemoImixHandlerAcceptor().onSessionLogon(new SessionEvent(SessionEventType.LOGONRECEIVED, acceptor));
		new DemoImixHandlerInitiator().onSessionReady(new SessionEvent(SessionEventType.READY, initiator));
		assertTrue(acceptor.sent.take().toString().contains("\u000135=V\u0001"));
		assertTrue(initiator.sent.take().toString().contains("\u0001263=3\u0001"));
	}
}
