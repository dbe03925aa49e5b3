/*
 * Runs the asynchronous helpers end to end: named and default AsynQueue queues, AsynExecutor,
 * Pipe, MultiPipeManager and HandlePool. The queue and pipe tests run work on other threads, so
 * each waits on a CountDownLatch with a five-second cap before asserting, and collects results in
 * synchronized lists. AsynQueue, MultiPipeManager and HandlePool are shared singletons, so state
 * left by one test is visible to later ones.
 */
package com.dalrotec.cwap.s.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import com.dalrotec.cwap.s.util.asyn.AsynExecutor;
import com.dalrotec.cwap.s.util.asyn.AsynQueue;
import com.dalrotec.cwap.s.util.asyn.GenericHandleOperation;
import com.dalrotec.cwap.s.util.asyn.GenericOperation;
import com.dalrotec.cwap.s.util.pipe.IPipeConsumer;
import com.dalrotec.cwap.s.util.pipe.MultiPipeManager;
import com.dalrotec.cwap.s.util.pipe.Pipe;
import com.dalrotec.cwap.s.util.pipe.PipeMsg;
import com.dalrotec.cwap.s.util.pool.Handle;
import com.dalrotec.cwap.s.util.pool.HandlePool;
import com.dalrotec.cwap.s.util.pool.PoolConfig;

public class AsynPipePoolTest {

	/**
	 * Three operations go onto the same named queue. The test expects all three to run on the
	 * single thread "test-q-1" and in the order they were added.
	 */
	@Test
	public void namedQueueRunsOperationsInOrderOnItsThread() throws Exception {
		final List<String> seen = Collections.synchronizedList(new ArrayList<String>());
		// Counts down once per operation, so the assertions run only after all three have
		// executed.
		final CountDownLatch done = new CountDownLatch(3);
		for (int i = 0; i < 3; i++) {
			// A final copy of i lets each anonymous operation capture its own index.
			final int n = i;
			AsynQueue.get().addQueue("test-q", new GenericOperation() {
				@Override
				public void execute() {
					seen.add(Thread.currentThread().getName() + ":" + n);
					done.countDown();
				}
			});
		}
		assertTrue(done.await(5, TimeUnit.SECONDS));
		assertEquals("[test-q-1:0, test-q-1:1, test-q-1:2]", seen.toString());
	}

	/**
	 * The second operation is linked only through next(), so reaching a count of 2 proves that
	 * putting the first one also runs the chained one.
	 */
	@Test
	public void defaultQueueRunsHandleChain() throws Exception {
		final CountDownLatch done = new CountDownLatch(2);
		GenericHandleOperation first = new GenericHandleOperation() {
			@Override
			public void executeContext() {
				done.countDown();
			}
		};
		first.next(new GenericHandleOperation() {
			@Override
			public void executeContext() {
				done.countDown();
			}
		});
		AsynQueue.get().put(first);
		assertTrue(done.await(5, TimeUnit.SECONDS));
	}

	@Test
	public void shutdownStopsDefaultQueueRunner() throws Exception {
		// A private instance is built by reflection, so shutting it down does not stop the shared
		// AsynQueue.get() that other tests use.
		Constructor<AsynQueue> make = AsynQueue.class.getDeclaredConstructor();
		make.setAccessible(true);
		AsynQueue q = make.newInstance();
		Field pool = AsynQueue.class.getDeclaredField("cachePool");
		pool.setAccessible(true);
		q.shutdown();
		// awaitTermination returning true within five seconds shows that shutdown stopped the
		// executor held in cachePool.
		assertTrue(((ExecutorService) pool.get(q)).awaitTermination(5, TimeUnit.SECONDS));
	}

	/**
	 * got is checked right after execute() without waiting, so the test expects onReceived to have
	 * run with 42 (6 × 7) before execute() returns.
	 */
	@Test
	public void asynExecutorHandsResultOn() {
		final List<Integer> got = new ArrayList<Integer>();
		new AsynExecutor<Integer>() {
			protected Integer asynCall() {
				return 6 * 7;
			}

			protected void onReceived(Integer ret) {
				got.add(ret);
			}
		}.execute();
		assertEquals("[42]", got.toString());
	}

	@Test
	public void pipeDeliversToConsumers() throws Exception {
		final CountDownLatch done = new CountDownLatch(2);
		final List<String> seen = Collections.synchronizedList(new ArrayList<String>());
		// Consumer and messages are added before start(), so the test checks that queued messages
		// are delivered in order once the pipe starts.
		Pipe<PipeMsg> pipe = new Pipe<PipeMsg>("test-pipe");
		pipe.add(new IPipeConsumer() {
			public void consume(PipeMsg msg) {
				seen.add(msg.getInfo());
				done.countDown();
			}
		});
		for (int i = 0; i < 2; i++) {
			PipeMsg msg = new PipeMsg();
			msg.setFrom("a");
			msg.setTo("b");
			msg.setTitle("m" + i);
			pipe.add(msg);
		}
		pipe.start();
		assertTrue(done.await(5, TimeUnit.SECONDS));
		assertEquals("[a->b:m0, a->b:m1]", seen.toString());
	}

	@Test
	public void multiPipeManagerRefusesUnregisteredQueue() throws Exception {
		final CountDownLatch done = new CountDownLatch(1);
		// Only a registered name accepts work. Putting to the unregistered "nope" is expected to
		// throw CwapRuntimeException whose message contains that name.
		MultiPipeManager.getInstance().register("mq", 0);
		MultiPipeManager.getInstance().put("mq", new GenericOperation() {
			public void execute() {
				done.countDown();
			}
		});
		assertTrue(done.await(5, TimeUnit.SECONDS));
		try {
			MultiPipeManager.getInstance().put("nope", null);
			org.junit.Assert.fail();
		} catch (CwapRuntimeException e) {
			assertTrue(e.getMessage().contains("nope"));
		}
	}

	@Test
	public void handlePoolGrowsAndReleases() {
		// A very large garbage beat is set before doInit.
		PoolConfig config = new PoolConfig(3, 1, 1);
		config.setGarbageBeat(100000);
		HandlePool pool = HandlePool.getInstance();
		pool.doInit(config);
		Handle h1 = pool.doTake("b1");
		Handle h2 = pool.doTake("b2");
		assertEquals("b2", h2.getBindingId());
		assertTrue(!h1.getId().equals(h2.getId()));
		// After h1 is released, the next take is expected to get h1's id back, so released handles
		// are reused before new ones are made.
		pool.doRelease(h1.getId());
		assertEquals(h1.getId(), pool.doTake("b3").getId());
	}
}
