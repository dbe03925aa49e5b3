/*
 * Tests the stp helpers: the demo output of the Test class, chart series turned into SimpleMessage
 * data, reply codes, record handling and serialized copies, typed binding and bad JSON,
 * MessageUnit round trips, and handler notification through the registry and the asynchronous
 * queue.
 */
package com.dalrotec.cwap.s.stp;

import static org.junit.Assert.*;

import com.dalrotec.cwap.s.stp.spi.Token;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.SerializationUtils;
import org.junit.Test;

public class StpTest {

	/**
	 * Runs job with System.out pointed at a UTF-8 buffer and returns what it printed; finally
	 * restores the old stream even when job throws.
	 */
	private static String out(Runnable job) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			job.run();
		} finally {
			System.setOut(old);
		}
		return buf.toString("UTF-8");
	}

	@Test
	public void testMainPrintsModelRecords() throws Exception {
		// The demo class is named in full because the simple name Test refers to the imported
		// org.junit.Test.
		String json = out(() -> com.dalrotec.cwap.s.stp.Test.main(new String[0]));
		assertTrue(json, json.contains("{\"keys\":[\"M\",\"F\"],\"values\":[12,24],\"title\":\"男女生分布\"}"));
		assertTrue(json, json.contains("{\"keys\":[\"20131216\",\"20131217\"],\"values\":[12,24],\"title\":\"构件分布\"}"));
	}

	@Test
	public void testRecordsToJsonAndBack() throws Exception {
		// Lines are split on either line ending; the expected lines are the message JSON, then the
		// k1 value bound back, then the record count.
		String[] lines = out(com.dalrotec.cwap.s.stp.Test::testRecord).split("\\r?\\n");
		assertTrue(lines[0], lines[0].contains("\"data\":{\"k1\":\"v1\",\"k2\":\"v2\"},\"records\":[{\"token\":\"t1\"},{\"token\":\"t2\"},{\"token\":\"t3\"}]"));
		assertEquals("v1", lines[1]);
		assertEquals("3", lines[2]);
	}

	@Test
	public void testSingleSeriesToSimpleMessage() {
		ChartSeries cs = ChartSeries.instance("pm").add("a", 1).add("b", 2);
		SimpleMessage<?> sm = ChartModel.instance().set(cs).toSimpleMessage();
		assertEquals("pm", sm.getData("title"));
		assertEquals("[a, b]", sm.getData("keys"));
		assertEquals("[1, 2]", sm.getData("values"));
		assertEquals("", sm.getData("none"));
	}

	@Test
	public void testReplyCodes() {
		assertEquals(SimpleMessage.REP_OK, SimpleMessage.ok().getHead().getRep_code());
		assertEquals("", SimpleMessage.blank().getHead().getRep_code());
		SimpleMessage<?> err = SimpleMessage.error("boom");
		assertEquals(SimpleMessage.REP_ERROR, err.getHead().getRep_code());
		assertTrue(err.toJson().contains("\"rep_message\":\"boom\""));
	}

	@Test
	public void testNullRecordsAndCacheCopy() {
		// addRecords(null) leaves the single record. SerializationUtils.clone copies through Java
		// serialization, so the message, its head and Token must all be Serializable.
		SimpleMessage<Token> sm = new SimpleMessage<Token>().addRecord(new Token("t1")).addRecords(null);
		assertEquals(1, sm.getRecords().size());
		SimpleMessage<?> copy = (SimpleMessage<?>) SerializationUtils.clone(sm.set("k", "v"));
		assertEquals("v", copy.getData("k"));
		assertEquals("t1", ((Token) copy.getRecords().get(0)).getToken());
	}

	@Test
	public void testTypedBindAndBadJson() {
		String json = new SimpleMessage<Token>().addRecord(new Token("t9")).toJson();
		// The token type lets bind rebuild Token records, so the cast below works; an untyped bind
		// of a JSON array is expected to give null.
		SimpleMessage<?> sm = StpHelper.bind(json, StpHelper.TokenType);
		assertEquals("t9", ((Token) sm.getRecords().get(0)).getToken());
		assertNull(SimpleMessage.bind("[1,2]"));
	}

	@Test
	public void testMessageUnitJsonRoundTrip() {
		MessageHead head = MessageHead.blank().producer("p1").biztype("b1").uuid().add("k", "v");
		MessageUnit mu = MessageUnit.fromJson(MessageUnit.blank().head(head).body("hello").toJson());
		assertEquals("hello", mu.getBody());
		assertEquals("p1", mu.getHead().getProducer());
		assertEquals(head.getUuid(), mu.getHead().getUuid());
		assertEquals("v", mu.getHead().getProps().get("k"));
		assertNull(MessageUnit.fromJson("[1]"));
	}

	@Test
	public void testRegistryNotifiesHandlers() throws Exception {
		final CountDownLatch queued = new CountDownLatch(1);
		final MessageUnit[] topic = new MessageUnit[1];
		MessageUnit mu = MessageUnit.blank().body("m");
		// The topic result is checked as soon as notifyTopic returns, while the queue handler is
		// awaited for up to 5 seconds. The identity check keeps other units from counting the
		// latch down.
		MessageUnitHandlerRegistry.get().registerQueueHandler(m -> { if (m == mu) queued.countDown(); });
		MessageUnitHandlerRegistry.get().registerTopicHandler(m -> topic[0] = m);
		MessageUnitHandlerRegistry.get().notifyQueue(mu, true);
		MessageUnitHandlerRegistry.get().notifyTopic(mu, false);
		assertSame(mu, topic[0]);
		assertTrue(queued.await(5, TimeUnit.SECONDS));
	}

	@Test
	public void testQueueSurvivesFailingHandler() throws Exception {
		final CountDownLatch later = new CountDownLatch(1);
		// The first handler throws, and the second must still run within 5 seconds, so one failing
		// operation must not stop the queue.
		MessageUnitAsynQueue.get().put(new MessageUnitHandlerOperation(MessageUnit.blank(), m -> { throw new IllegalStateException("fails"); }));
		MessageUnitAsynQueue.get().put(new MessageUnitHandlerOperation(MessageUnit.blank(), m -> later.countDown()));
		assertTrue(later.await(5, TimeUnit.SECONDS));
	}
}
