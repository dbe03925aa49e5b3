/*
 * Starts the imix agent inside an annotation-based Spring context. The cwap.imix.* keys come from
 * an in-memory map: both sides run on loopback, each side's handler is a Recorder bean, and the
 * data observer is on, so messages are journalled in cwap_imix_data of the DEMO_MYSQL database.
 * start runs once for the class and creates the schema, refreshes the context and waits until the
 * acceptor port is ready. The tests send in both directions and check the uid, message type, field
 * 263, session id and journal status. They also cover reconnection and handler lookup.
 */
package com.dalrotec.cwap.s.imix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalrotec.cwap.s.imix.core.ImixGateway;
import com.dalrotec.cwap.s.util.db.JdbcProperty;

import imix.Message;
import imix.field.SubscriptionRequestType;
import imix.imix10.MarketDataRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.sql.DataSource;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.env.MapPropertySource;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

import quickfix.Session;
import quickfix.SessionID;

/**
 * The agent as Spring bean (cwap.imix.* keys): both sides log on over 127.0.0.1, messages cross both ways and
 * are journalled in cwap_imix_data on the local MariaDB.
 */
public class CwapImixSpringTest {

	/**
	 * This is the acceptor side's session id, used as the key for ImixGateway port lookups.
	 */
	static final String ACCEPTOR_PORT = "FIX.4.4.CWAP-ACCEPTOR.CWAP-INITIATOR";

	static class Recorder extends CwapImixHandler {
		final BlockingQueue<CwapImixMsg> received = new LinkedBlockingQueue<CwapImixMsg>();

		@Override
		public void onMessage(CwapImixMsg cim) {
			// Success is reported before the message is queued. A test that takes the message from
			// received and then reads its status therefore finds the outcome already recorded.
			notifyHandleSuccess(cim.getUid());
			received.add(cim);
		}
	}

	static final Recorder acceptor = new Recorder(), initiator = new Recorder();

	static final DataSource ds = JdbcProperty.DEMO_MYSQL.buildDS();

	@BeforeClass
	public static void start() throws Exception {
		// The schema script runs before the context starts, so the journal table exists before any
		// message arrives.
		new ResourceDatabasePopulator(new ClassPathResource("cwap-imix-schema.sql")).execute(ds);
		Map<String, Object> keys = new HashMap<String, Object>();
		for (String side : new String[] { "acceptor", "initiator" }) {
			keys.put("cwap.imix." + side + ".auto", "true");
			keys.put("cwap.imix." + side + ".config", "src/main/resources/imix-app-" + side + ".xml");
			keys.put("cwap.imix." + side + ".log", "src/main/resources/imix-log4j.properties");
			// The handler value is a bean name, and it matches the singletons registered below.
			keys.put("cwap.imix." + side + ".handler", side + "Recorder");
		}
		keys.put("cwap.imix.data.observer", "true");
		AnnotationConfigApplicationContext ctx = new AnnotationConfigApplicationContext();
		// addFirst gives these keys precedence over every other property source of the context.
		ctx.getEnvironment().getPropertySources().addFirst(new MapPropertySource("cwap", keys));
		ctx.getBeanFactory().registerSingleton("acceptorRecorder", acceptor);
		ctx.getBeanFactory().registerSingleton("initiatorRecorder", initiator);
		// Scanning and refresh come after the singleton registration, so the Recorder beans can
		// already be found by name when the agent starts.
		ctx.scan("com.dalrotec.cwap.s.imix", "com.dalrotec.cwap.s.util.spring");
		ctx.refresh();
		awaitPort(ImixSessionPort.STATUS_READY);
	}

	static void awaitPort(String status) throws InterruptedException {
		// Polls 400 times, 50 ms apart, which is about 20 seconds before the AssertionError.
		for (int i = 0; i < 400; i++) {
			ImixSessionPort port = ImixGateway.get().getSessionPort(ACCEPTOR_PORT);
			if (port != null && port.getStatus().equals(status)) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("port " + ACCEPTOR_PORT + " not " + status);
	}

	static Message request(String uid) {
		MarketDataRequest request = new MarketDataRequest();
		request.set(new SubscriptionRequestType('3'));
		// Tag 10235 carries the uid, which reappears as getUid on the receiving side.
		request.setString(10235, uid);
		return request;
	}

	static int status(String uid) {
		// queryForObject throws if there is no row for the uid.
		return new JdbcTemplate(ds).queryForObject("select status from cwap_imix_data where uid=?", Integer.class, uid);
	}

	@Test
	public void theSessionsLogOnOverLoopback() {
		ImixSessionPort port = ImixGateway.get().getSessionPort(ACCEPTOR_PORT);
		assertEquals(ImixSessionPort.STATUS_READY, port.getStatus());
		assertTrue(port.getRemoteAddress(), port.getRemoteAddress().startsWith("/127.0.0.1:"));
	}

	@Test
	public void aMessageSentOnOneSideIsHandledAndJournalledOnTheOther() throws Exception {
		String uid = UUID.randomUUID().toString();
		CwapImixHelper.send(ACCEPTOR_PORT, request(uid));
		CwapImixMsg got = initiator.received.poll(10, TimeUnit.SECONDS);
		assertNotNull(got);
		assertEquals(uid, got.getUid());
		assertEquals("V", CwapImixHelper.getMsgType(got.getMessage()));
		assertEquals("3", got.getMessage().getString(263));
		// Seen from the initiator, the sender and target are reversed compared with ACCEPTOR_PORT.
		assertEquals("FIX.4.4.CWAP-INITIATOR.CWAP-ACCEPTOR", CwapImixHelper.getSessionId(got.getSession()));
		// Status 9 is recorded after Recorder reported success for this uid.
		assertEquals(9, status(uid));

		String answer = UUID.randomUUID().toString();
		// Sending on the session the message came in on delivers the reply to the acceptor's
		// Recorder.
		initiator.send(request(answer), got.getSession());
		got = acceptor.received.poll(10, TimeUnit.SECONDS);
		assertNotNull(got);
		assertEquals(answer, got.getUid());
		assertEquals(9, status(answer));
	}

	@Test
	public void aReconnectedCounterpartyCanBeSentToAgain() throws Exception {
		// Dropping the acceptor side makes the port go to NOTREADY and then back to READY once the
		// sessions log on again.
		Session.lookupSession(new SessionID("FIX.4.4", "CWAP-ACCEPTOR", "CWAP-INITIATOR")).disconnect("test", false);
		awaitPort(ImixSessionPort.STATUS_NOTREADY);
		awaitPort(ImixSessionPort.STATUS_READY);

		String uid = UUID.randomUUID().toString();
		// broadcast needs no session id; the message still reaches the initiator after the
		// reconnect.
		CwapImixHelper.broadcast(request(uid));
		CwapImixMsg got = initiator.received.poll(10, TimeUnit.SECONDS);
		assertNotNull(got);
		assertEquals(uid, got.getUid());
	}

	@Test
	public void anUnknownHandlerBeanGivesNoHandler() {
		assertNull(CwapImixHelper.getHandler("noSuchHandler"));
		// A name with no bean and the name ImixDataObserver both give null, while a Recorder is
		// found by its registered bean name.
		assertNull(CwapImixHelper.getHandler("ImixDataObserver"));
		assertSame(acceptor, CwapImixHelper.getHandler("acceptorRecorder"));
	}
}
